/*
 * Lists database tables for a code generator and turns the chosen ones into a zip of Java sources,
 * Spring and Struts config and pages. doList fetches tables, optionally narrowed by a name prefix,
 * for the list page. generationCode first clears the session's work folder. For each selected
 * table it then builds a data map and renders templates through TemplateGeneration into folders
 * checked by getTargetDir, and finally zips the folder and sends it as a download. The CRUD hooks
 * from BasicAction return null or do nothing.
 */
package com.pritator.framework.permissions.action.code;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.dao.Table;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.code.GenerationCodeServiceLogic;
import com.pritator.framework.unitl.PublicMethod;
import com.pritator.framework.unitl.TemplateGeneration;
import com.pritator.framework.unitl.ZipHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * GenerationCodeAction
 * </p>
 * <b>Description: 自动化生成代码</b></br>
 * <b>分隔符只能够是"_"--以其他字符来分割的话可能会产生错误</b></br>
 * 
 */
public class GenerationCodeAction extends
        BasicAction<Object, GenerationCodeAF> {
    /**
     * 代码模版路径
     */
    private static final String TEMPLATE_PATH = "WEB-INF/shtml/framework/permissions/code/template/";
    /**
     * 代码生成临时文件夹
     */
    private static final String TEMP_PATH = "temp/generation/";

    /**
     * 编码
     */
    private static final String CODING = "UTF-8";
    private static final long serialVersionUID = 5312585487428756041L;
    /**
     * Injected through the setter below; doList and generationCode both read tables through it.
     */
    private GenerationCodeServiceLogic generationCodeService;

    public void setGenerationCodeService(
            GenerationCodeServiceLogic generationCodeService) {
        this.generationCodeService = generationCodeService;
    }

    protected BasicServiceLogic<Object> getServiceInstance() {
        return null;
    }

    protected Class<Object> getVoClass() {
        return null;
    }

    @Override
    protected Object getInsertVo(GenerationCodeAF af) throws ActionException {
        return null;
    }

    @Override
    protected Object getUpdateVo(GenerationCodeAF af) throws ActionException {
        return null;
    }

    @Override
    protected Object getQueryVo(GenerationCodeAF af) throws ActionException {
        return null;
    }

    protected void setVoPk(Object vo, Object key) {
    }

    protected Object getVoPk(Object vo) {
        return null;
    }

    @Override
    public String doList() throws ActionException {
        try {
            // A non-empty filter gets % appended so the service receives a prefix pattern, e.g.
            // sys becomes sys%. An empty or missing filter sends null instead. The map's values,
            // not the map, go to the page under table.
            Map<String, Table> tables = generationCodeService
                    .getTable((PublicMethod.isEmptyStr(af.getTablename()) ? null
                            : af.getTablename() + "%"));
            super.setReqAttribute("table", tables.values());
        } catch (ServiceException e) {
            throw new ActionException(e.getMessage());
        }
        return "list";

    }

    /**
     * 自动化生成代码
     * 
     * @throws ActionException
     */
    public void generationCode() throws ActionException {
        // Each session works in its own folder, so that users generating at once keep apart.
        String workPath = super.getRealPath() + TEMP_PATH + super.getSession().getId() + "/";
        String tempPath = workPath + "code" + "/";
        // Templates are read from subfolders of this path: src/service, src/action, config/spring,
        // config/struts and shtml.
        String templatePath = super.getRealPath() + TEMPLATE_PATH;
        // 创建临时文件
        File tempFile = new File(tempPath);
        // 删除临时文件的历史文件
        try {
            PublicMethod.del(tempPath);
        } catch (IOException e) {
            throw new ActionException("清楚文件历史文件失败:" + e.getMessage());
        }
        // The folder is cleared and recreated before the selection check, so an empty selection
        // still leaves an empty code folder behind.
        tempFile.mkdirs();
        // 如果没有选择表那么报错
        if (af.getPks() == null || af.getPks().length < 1) {
            throw new ActionException("未选择表");
        }
        // The checked values are matched against table names, so the list holds the names of the
        // ticked rows.
        List<String> pks = new ArrayList<String>();
        for (String pk : af.getPks()) {
            pks.add(pk);
        }
        // i walks table_names and also indexes service_packages, model_name, function_name,
        // function_cnname and action_packages, so those must line up row by row. Unticked rows
        // still advance i, which keeps the indexes aligned.
        for (int i = 0; i < af.getTable_names().length; i++) {
            String table_name = af.getTable_names()[i];
            // 如果不是被选中的pk表那么过滤
            if (pks.indexOf(table_name) == -1) {
                continue;
            }
            /* 表操作 */
            Table table = null;
            try {
                Map<String, Table> tables = generationCodeService
                        .getTable(table_name);
                // The name is passed without a wildcard. The table is used only when exactly one
                // entry comes back; otherwise the row is skipped with no output and no error.
                if (tables.size() == 1) {
                    table = tables.get(table_name);
                } else {
                    continue;
                }
            } catch (ServiceException e) {
                throw new ActionException(e.getMessage());
            }
            String tableName = getTableName(table_name);
            // A new map per table keeps values from carrying over between tables. Keys are added
            // as each step runs, so later templates also see names set earlier; e.g. the action
            // template can use vo_name and service_name.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("table_name", table_name);
            data.put("tableName", tableName);
            data.put("id_field", table.getPkfeld());
            data.put("fields", table.getFields());
            /* service操作 */
            String service_package = af.getService_packages()[i];
            data.put("service_package", service_package);
            // Dots become folders, e.g. com.a.service gives code/com/a/service/. The dotted form
            // stays in data for the template.
            service_package = service_package.replace(".", "/");
            String service_path = tempPath + service_package + "/";
            File serviceFile = getTargetDir(tempPath, service_path);
            serviceFile.mkdirs();

            // vo
            String vo_name = tableName + "VO";
            data.put("vo_name", vo_name);
            // The four service-layer sources all land in service_path, named from tableName, e.g.
            // SysUserVO.java, SysUserSqlHelper.java, SysUserServiceLogic.java and
            // SysUserService.java.
            TemplateGeneration.analysisTemplate(templatePath + "src/service",
                    "vo.template", service_path + vo_name + ".java", CODING,
                    data);

            // vosqlhelper
            String vosqlhelper_name = tableName + "SqlHelper";
            data.put("vosqlhelper_name", vosqlhelper_name);
            TemplateGeneration.analysisTemplate(templatePath + "src/service",
                    "sqlhelper.template", service_path + vosqlhelper_name
                            + ".java", CODING, data);

            // servicelogic
            String servicelogic_name = tableName + "ServiceLogic";
            data.put("servicelogic_name", servicelogic_name);
            TemplateGeneration.analysisTemplate(templatePath + "src/service",
                    "servicelogic.template", service_path + servicelogic_name
                            + ".java", CODING, data);
           
            // service
            String service_name = tableName + "Service";
            data.put("service_name", service_name);
            TemplateGeneration.analysisTemplate(templatePath + "src/service",
                        "service.template", service_path + service_name + ".java",
                        CODING, data);
           

            /* spring操作 */
            String spring_path = tempPath + "spring/"
                    + af.getModel_name()[i] + "/"
                    + af.getFunction_name()[i] + "/";
            // Model and function names are used as folder names unchanged, so this is where a name
            // containing .. would be refused.
            File springFile = getTargetDir(tempPath, spring_path);
            springFile.mkdirs();

            // service_bean.xml
            TemplateGeneration.analysisTemplate(templatePath + "config/spring",
                    "service_bean.template", spring_path + "service_bean.xml",
                    CODING, data);

            /* action操作 */
            String action_package = af.getAction_packages()[i];
            // A row with no action package stops here. Its service sources and service_bean.xml
            // are kept, but no AF, Action, action_bean.xml, struts file or pages are written.
            if (PublicMethod.isEmptyStr(action_package)) {
                continue;
            }

            data.put("action_package", action_package);
            action_package = action_package.replace(".", "/");
            String action_path = tempPath + action_package + "/";
            File actionFile = getTargetDir(tempPath, action_path);
            actionFile.mkdirs();

            // af
            String af_name = tableName + "AF";
            // action_bean.xml below shares spring_path with service_bean.xml and is rendered after
            // af_name and action_name are in data.
            data.put("af_name", af_name);
            TemplateGeneration.analysisTemplate(templatePath + "src/action",
                    "af.template", action_path + af_name + ".java", CODING,
                    data);

            // action
            String action_name = tableName + "Action";
            data.put("action_name", action_name);
            data.put("serialVersionUID", "-1l");
            TemplateGeneration.analysisTemplate(templatePath + "src/action",
                    "action.template", action_path + action_name + ".java",
                    CODING, data);

            // action_bean.xml
            TemplateGeneration.analysisTemplate(templatePath + "config/spring",
                    "action_bean.template", spring_path + "action_bean.xml",
                    CODING, data);

            /* struts操作 */
            String struts_path = tempPath + "struts2/"
                    + af.getModel_name()[i] + "/";
            File strutsFile = getTargetDir(tempPath, struts_path);
            strutsFile.mkdirs();
            // The namespace joins model and function names, e.g. sys and user give /sys/user. The
            // struts folder uses only the model name, so files there differ by lower-cased class
            // name, e.g. sysuser.xml.
            data.put("action_namespace", "/" + af.getModel_name()[i] + "/"
                    + af.getFunction_name()[i]);
            TemplateGeneration.analysisTemplate(templatePath + "config/struts",
                    "struts.template", struts_path + tableName.toLowerCase()
                            + ".xml", CODING, data);

            /* shtml操作 */
            String shtml_path = tempPath + "shtml/"
                    + af.getModel_name()[i] + "/"
                    + af.getFunction_name()[i] + "/";
            File shtmlFile = getTargetDir(tempPath, shtml_path);
            shtmlFile.mkdirs();
            // The three pages are named from the lower-cased class name, e.g.
            // sysuser_content.shtml, sysuser_list.shtml and sysuser_view.shtml.
            data.put("function_cnname", af.getFunction_cnname()[i]);
            TemplateGeneration.analysisTemplate(templatePath + "shtml",
                    "content.template", shtml_path + tableName.toLowerCase()
                            + "_content.shtml", CODING, data);
            TemplateGeneration.analysisTemplate(templatePath + "shtml",
                    "list.template", shtml_path + tableName.toLowerCase()
                            + "_list.shtml", CODING, data);
            TemplateGeneration.analysisTemplate(templatePath + "shtml",
                    "view.template", shtml_path + tableName.toLowerCase()
                            + "_view.shtml", CODING, data);
        }
        try {
            // The zip sits in workPath, one level above code/, so the folder being archived never
            // contains the archive itself.
            String zipPath = workPath + "code.zip";
            ZipHelper codeZip = new ZipHelper(zipPath);
            codeZip.addDirectory(tempFile);
            codeZip.zip();
            // 删除临时文件
            PublicMethod.del(tempPath);
            // The source folder is already deleted at this point, so only the zip is left for the
            // download.
            super.downLoadFile(true, zipPath);
            // File.delete removes a directory only when it is empty and otherwise returns false
            // without throwing.
            new File(workPath).delete();
        } catch (IOException e) {
            throw new ActionException(e.getMessage());
        }
    }

    /**
     * 获取临时文件夹下的目标目录
     * 
     * @param basePath
     * @param path
     * @return
     * @throws ActionException
     */
    private File getTargetDir(String basePath, String path)
            throws ActionException {
        // Both paths are made canonical, so . and .. parts and symbolic links are resolved before
        // comparing. The target must equal base, as with an empty package, or start with base plus
        // a separator, which also rejects a sibling such as code2. E.g. model ../../x gives
        // W/code/spring/../../x/f/, canonical W/x/f, which is refused. The directory is not
        // created here.
        File dir = new File(path);
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = dir.getCanonicalPath();
            if (!target.equals(base)
                    && !target.startsWith(base + File.separator)) {
                throw new ActionException("无效的路径:" + path);
            }
        } catch (IOException e) {
            throw new ActionException(e.getMessage());
        }
        return dir;
    }

    /**
     * 将数据库的表名转换成java的类格式 例如：sys_user转化成SysUser <br/>
     * 
     * @param table_name
     * @return
     */
    private String getTableName(String table_name) {
        // Splits on _ and upper-cases each part's first letter, keeping the rest as given:
        // sys_user gives SysUser, SYS_USER gives SYSUSER. Each part must be non-empty, since
        // substring(0, 1) throws on an empty part from a leading or doubled underscore; split
        // drops trailing ones.
        StringBuffer name = new StringBuffer("");
        String[] nameParts = table_name.split("_");
        for (String part : nameParts) {
            name.append(part.substring(0, 1).toUpperCase()
                    + part.substring(1));
        }
        return name.toString();
    }

}
