/*
 * Runs a generic new, save, edit, update, delete, view and list flow for Struts2 actions over a VO
 * type and a form type. Struts injects the form through setAf, which also keeps it as a BasicAF.
 * Each doXxx method then converts the form with a subclass hook and calls the service from
 * getServiceInstance or getViewServiceInstance. Each call passes an OtherParam built from the
 * session login and the form. The result goes into a request attribute and the method returns a
 * result name. ServiceException is logged and rethrown as ActionException with a prefixed message.
 * Request, session and file or ZIP download helpers share the same thread-bound request.
 */
package com.pritator.framework.basic.action;

import com.opensymphony.xwork2.ActionSupport;
import com.pritator.framework.basic.bean.LoginBean;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.Special;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;
import com.pritator.framework.unitl.ZipHelper;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * struts2 基类 action，提供新建、保存、修改、删除、查看、列表等基本操作
 * @param <Tvo>
 * @param <Taf>
 */
public abstract class BasicAction<Tvo, Taf> extends ActionSupport {

	/** logger */
	private static final Logger logger = Logger.getLogger(BasicAction.class);
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * 当前系统执行路径下的临时下载目录
	 */
	private static final String DOWNLOAD_TEMP_PATH = "temp/download/";
	/*******************************************************************/
	/*                              Action返回值                         */
	/******************************************************************/
	/** 新建、编辑页面 */
	protected static final String RET_CONTENT = "content";
	/** 列表页面 */
	protected static final String RET_LIST = "list";
	/** 视图  放 detal 或自定义页面 */
	protected static final String RET_VIEW = "view";
	/** 放在首页 */
	protected static final String RET_INDEX = "index";
	/*******************************************************************/
	/*                              Request属性                         */
	/******************************************************************/
	/** Value Object数据对象 */
	public static final String REQ_VO = "req_vo";
	/**
	 * Action Form数据对象
	 */
	public static final String REQ_AF = "req_af";
	/**
	 * PageBean 对象
	 */
	public static final String REQ_PAGE = "req_page";
	/**
	 * 此次操作是编辑还是新建
	 */
	public static final String CONTENT_TYPE = "content_type";

	/**
	 * 编辑页面
	 */
	public static final String CONTENT_EDIT = "content_edit";

	/**
	 * 新建页面
	 */
	public static final String CONTENT_NEW = "content_new";

	/**
	 * 编辑和新建页面
	 */
	public static final String CONTENT_ALL = "content_all";

	/**
	 * 错误信息
	 */
	public static final String REQ_ERROR_MSG = "req_error_msg";


	/**
	 * Session中保存用户登陆信息的名称
	 */
	public static final String LOGIN_SESSION_NAME = "login_session_name";

	/**
	 * 当前构造的Action Form
	 */
	protected Taf af;

	/**
	 * 强制转换成BasicAF
	 */
	private BasicAF basicAf;

	/**
	 * @return the request 获取当前request
	 */
	public HttpServletRequest getRequest() {
		// ServletActionContext binds the request to the current thread, so this and every helper
		// built on it only work while Struts is running an action.
		return ServletActionContext.getRequest();
	}
	
	/**
	 * @return 获取当前 response
	 */
	public HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}
	/**
	 * 
	 * @return 当前 sesion
	 */
	public HttpSession getSession() {
		return getRequest().getSession();
	}

	/**
	 * 获取登陆用户等信息
	 * 
	 * @return 登陆信息
	 */
	protected LoginBean getLoginInfo() {

		// Yields null when no login bean has been stored under LOGIN_SESSION_NAME.
		return (LoginBean) getSession().getAttribute(LOGIN_SESSION_NAME);

	}
	/**
	 * 移除登陆用户等信息
	 */
	protected void removeLoginInfo() {

		getSession().removeAttribute(LOGIN_SESSION_NAME);

	}

	/*******************************************************************/
	/*                              Request属性处理                         */
	/******************************************************************/

	/**
	 * 设置request属性
	 * @param key
	 *            名称
	 * @param value
	 *            值
	 */
	protected void setReqAttribute(String key, Object value) {
		getRequest().setAttribute(key, value);
	}
	
	/**
	 * 把错误信息放在req_error_msg里面
	 * @param msg
	 */
	protected void setErrorMsg(String msg) {
		getRequest().setAttribute(REQ_ERROR_MSG, msg);
	}

	/**
	 * 获取session中的值
	 * 
	 * @param key
	 * @return session key 的 值
	 */
	protected Object getSessionValue(String key) {
		return getRequest().getSession().getAttribute(key);
	}

	/**
	 * 保存session值
	 * 
	 * @param key
	 * @param obj
	 */
	protected void setSessionValue(String key, Object obj) {
		getRequest().getSession().setAttribute(key, obj);
	}

	/**
	 * 获取虚拟路径
	 * 
	 * @return 协议、主机、端口和上下文路径
	 */
	protected String getContentPath() {
		StringBuffer content = new StringBuffer();
		HttpServletRequest request = getRequest();
		content.append(request.getScheme());
		content.append("://");
		content.append(request.getServerName());
		content.append(":");
		content.append(request.getServerPort());	
		content.append(request.getContextPath());
		return content.toString();
	}

	/**
	 * 系统运行绝对路径
	 * @return 绝对路径
	 */
	protected String getRealPath() {
		// downLoadZip appends DOWNLOAD_TEMP_PATH right after this value, so the result must end
		// with a separator, as in /opt/app/ plus temp/download/.
		String path = getRequest().getSession().getServletContext().getRealPath("/");
		// some containers give the root without its trailing separator
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	/**
	 * 获取request属性值
	 * @param key
	 * @return 属性值
	 */
	protected Object getReqeuestValue(String key) {
		return getRequest().getAttribute(key);
	}

	/**
	 * Form表单超类
	 * 
	 * @return Form
	 */
	public Taf getAf() {
		return af;
	}

	/**
	 * 设置Form超类,同时转换成BasicAF基类
	 * @param af
	 */
	@SuppressWarnings("unchecked")
	public void setAf(Taf af) {
		
		this.af = af;
		// Taf must be a BasicAF subclass or this cast fails at injection time. Paging and key
		// helpers read basicAf, so the form must be injected before any doXxx method runs.
		basicAf = (BasicAF) af;
	}

	

	/**
	 * 子类必须制定当前action的服务逻辑类处理，通过 BasicServiceLogic实例来实现 
	 * 
	 * @return service层接口(BasicServiceLogic<Tvo>)
	 */
	protected abstract BasicServiceLogic<Tvo> getServiceInstance();
	/**
	 * 子类必须制定当前action的View服务逻辑类处理，通过 BasicServiceLogic实例来实现
	 * @return service层接口(BasicServiceLogic<Tvo>)
	 */
	protected BasicServiceLogic<Object> getViewServiceInstance() {
		// By default views and lists use the same service as writes; override to point them at
		// another service.
		return (BasicServiceLogic<Object>) getServiceInstance();
	}

	/**
	 * 子类必须制定当前action的VO Class 用来注入
	 * 
	 * @return VO Class
	 */
	protected abstract Class<Tvo> getVoClass();
	/**
	 * 子类必须制定当前action的VO Class 用来注入
	 * 主要用于View页面Entity处理时，注入VOClass
	 * @return VO Class
	 */
	@SuppressWarnings("unchecked")
	protected Class<?> getViewVoClass() {
		// By default the view class is the VO class. getView and getPageBean pass this class with
		// a VO to PublicMethod.createBean before querying.
		return getVoClass();
	}
	/**
	 * 保存时候，Form 转换成为 VO
	 * 
	 * @param af
	 * @return VO
	 */
	protected abstract Tvo getInsertVo(Taf af) throws ActionException;

	/**
	 * 修改保存时候，Form 转换成为 VO
	 * 
	 * @param af
	 * @return VO
	 */
	protected abstract Tvo getUpdateVo(Taf af) throws ActionException;

	/**
	 * 查询时候，Form 转换成为 VO
	 * 
	 * @param af
	 * @return VO
	 */
	protected abstract Tvo getQueryVo(Taf af) throws ActionException;
	
	/**
	 * 设置VO的PK
	 * 
	 * @param addObj
	 * @param objId
	 */
	protected abstract void setVoPk(Tvo addObj, Object objId);

	/**
	 * 获取VO的PK
	 * 
	 * @param addObj
	 * @return PK
	 */
	protected abstract Object getVoPk(Tvo addObj);

	/**
	 * 新建Struts2 Action得到基本操作 如果不够用户可以重新overwrite
	 * @return
	 * @throws ActionException
	 */
	public String doNew() throws ActionException {
		// The form itself goes under REQ_VO, so the content page reads the same attribute for new
		// and edit, telling them apart by CONTENT_TYPE.
		setReqAttribute(CONTENT_TYPE, CONTENT_NEW);
		setReqAttribute(REQ_VO, af);
		return RET_CONTENT;
	}

	/**
	 * 保存Struts2 Action得到基本操作 如果不够用户可以重新overwrite
	 * 
	 * @return
	 * @throws ActionException
	 */
	public String doSave() throws ActionException {
		// 保存动作
		Tvo vo = this.getInsertVo(af);
		// getInsertVo runs before this try, so its ActionException passes through without the
		// save-failure prefix.
		try {
			this.getServiceInstance().insert(vo, this.getOtherParam());
		} catch (ServiceException e) {
			Log.error(logger, e, "insert");
			throw new ActionException("新建保存失败!" + e.getMessage());
		}
		// 刷新新建之后的Form pk
		this.setAfPk(this.getVoPk(vo).toString());
		// Must follow setAfPk: getView takes the first form key, which now holds only the new
		// record's key, so the inserted record is shown.
		getView();
		return RET_VIEW;
	}

	/**
	 * 修改Struts2 Action得到基本操作 如果不够用户可以重新overwrite
	 * 
	 * @return
	 * @throws ActionException
	 */
	public String doEdit() throws ActionException {
		// Only the first key is used; with several selected keys the rest are ignored.
		Tvo vo = createVO();
		this.setVoPk(vo, this.getAfPk()[0]);

		try {
			vo = this.getServiceInstance().findByPk(vo, this.getOtherParam());
		} catch (ServiceException e) {
			Log.error(logger, e, "findByPk");
			throw new ActionException("修改失败!" + e.getMessage());
		}

		this.setReqAttribute(REQ_VO, vo);
		this.setReqAttribute(CONTENT_TYPE, CONTENT_EDIT);
		return RET_CONTENT;
	}
	
	/**
	 * doUpdate
	 * @return	String
	 */
	public String doUpdate() throws ActionException {
		// 更新动作
		Tvo vo = this.getUpdateVo(af);
		try {
			this.getServiceInstance().updateByPk(vo, this.getOtherParam());
		} catch (ServiceException e) {
			Log.error(logger, e, "updateByPk");
			throw new ActionException("修改保存失败!" + e.getMessage());
		}
		// The view is reloaded from the form's key after the update, so the page shows what the
		// service stored.
		getView();
		return RET_VIEW;
	}

	/**
	 * 删除Struts2 Action得到基本操作 如果不够用户可以重新overwrite
	 * 
	 * @return
	 * @throws ActionException
	 */
	public String doDelete() throws ActionException {
		// One VO is built per key, and all of them are deleted in a single service call.
		List<Tvo> voList = new ArrayList<Tvo>();
		String[] pks = getAfPk();
		for (String pk : pks) {
			Tvo vo = createVO();
			this.setVoPk(vo, pk);
			voList.add(vo);
		}
		try {
			this.getServiceInstance().deleteByPk(voList, this.getOtherParam());
		} catch (ServiceException e) {
			Log.error(logger, e, "deleteByPk");
			throw new ActionException("删除失败!" + e.getMessage());
		}
		// Reloads the list with the form's query values so the page shows the remaining records.
		this.getPageBean();
		return RET_LIST;
	}

	/**
	 * 取得细画面的Struts2 Action得到基本操作 如果不够用户可以重新overwrite
	 * 
	 * @return
	 * @throws ActionException
	 */
	public String doView() throws ActionException {
		getView();
		return RET_VIEW;
	}

	/**
	 * 通过getViewServiceInstance()和getViewVoClass()取得详细信息，放入request的req_vo
	 * @throws ActionException
	 */
	@SuppressWarnings("unchecked")
	protected void getView() throws ActionException {
		// The probe VO carries only the first key. Its data are carried into an instance of the
		// view class, which is then looked up by key.
		Tvo vo = this.createVO();
		this.setVoPk(vo, this.getAfPk()[0]);
		Object viewVo = PublicMethod.createBean(this.getViewVoClass(), vo);
		List<String> fields = this.getQueryFields();
		try {
			// Null from getQueryFields selects the overload without a field list, which per its
			// doc means all fields.
			if (fields == null) {
				viewVo = this.getViewServiceInstance().findByPk(viewVo, this.getOtherParam());
			} else {
				viewVo = this.getViewServiceInstance().findByPk(viewVo, fields, this.getOtherParam());
			}
		} catch (ServiceException e) {
			Log.error(logger, e, "findByPk");
			throw new ActionException("取详细信息失败!" + e.getMessage());
		}
		this.setReqAttribute(REQ_VO, viewVo);
	}

	/**
	 * 列表
	 */
	public String doList() throws ActionException {
		getPageBean();
		return RET_LIST;
	}
	/**
	 * 用户首页，放入空的PageBean
	 * @return
	 * @throws ActionException
	 */
	public String doIndex() throws ActionException {
		// Shows the list page with an empty PageBean and runs no query.
		setReqAttribute(REQ_PAGE, new PageBean<Object>());
		return RET_LIST;
	}
	/**
	 * 通过getViewServiceInstance()和getViewVoClass()分页查询，放入request的req_page
	 * @throws ActionException
	 */
	@SuppressWarnings("unchecked")
	protected void getPageBean() throws ActionException {
		
		// getQueryVo runs outside the try, so its ActionException is not wrapped.
		Object vo = PublicMethod.createBean(getViewVoClass(), getQueryVo(af));
		List<String> fields = this.getQueryFields();
		
		PageBean<Object> pageBean = null;
		try {
			OtherParam otherParam=this.getOtherParam();
			if (fields == null) {
				// For example currentpage "2" and pagesize "12" request page 2 of 12 rows. A
				// NumberFormatException from parsing is not caught here, since only
				// ServiceException is handled.
				pageBean = this.getViewServiceInstance().queryForPageByVo(vo, otherParam, Integer.valueOf(basicAf.getCurrentpage()).intValue(),
						Integer.valueOf(basicAf.getPagesize()).intValue());
			} else {
				pageBean = this.getViewServiceInstance().queryForPageByVo(vo, fields, otherParam, 
						Integer.valueOf(basicAf.getCurrentpage()).intValue(),
						Integer.valueOf(basicAf.getPagesize()).intValue());
			}
				
		} catch (ServiceException e) {
			Log.error(logger, e, "queryForPageByVo");
			throw new ActionException("取列表失败!" + e.getMessage());
		}
		
		this.setReqAttribute(REQ_PAGE, pageBean);
	}

	/**
	 * 自定义查询字段信息
	 * 
	 * @return 查询字段，null 表示全部
	 */
	protected List<String> getQueryFields() {
		return null;
	}

	/**
	 * 创建一个VO
	 * 
	 * @return VO
	 */
	protected Tvo createVO() throws ActionException {
		try {
			// Needs an accessible no-argument constructor on the VO class; any failure is logged
			// and rethrown with the original message.
			return (Tvo) Class.forName(getVoClass().getName()).newInstance();
		} catch (Exception e) {
			Log.error(logger, e);
			throw new ActionException(e.getMessage());
		}

	}
	/**
	 * 返回Service处理的其他参数
	 * 设置登录信息，设置 special字段；在针对VO class特别设置special字段
	 * @return OtherParam
	 */
	@SuppressWarnings("unchecked")
	protected OtherParam getOtherParam(Class<?> voClass) {
		// The login bean may be null when nobody is logged in. af must already be set, since its
		// class and values feed the Special lookup.
		OtherParam otherParam = OtherParam.getInstance(this.getLoginInfo());
		
		// 设置特定字段
		Special<Taf,?> special = new Special(af.getClass(),voClass);
		
		otherParam.setSpecialField(special.getSpecialField(af));
		
		return otherParam;
	}
	/**
	 * 返回Service处理的其他参数
	 * 设置登录信息，设置 special字段；在针对VO class特别设置special字段
	 * @return OtherParam
	 */
	@SuppressWarnings("unchecked")
	protected OtherParam getOtherParam() {
		// Every service call from this class, including insert, update and delete, builds its
		// special fields against the view VO class.
		return getOtherParam(getViewVoClass());
	}

	/**
	 * 获取Form基类的Pk，pks为空时取 getIDName() 对应属性的值
	 * @return PK 数组
	 */
	protected String[] getAfPk() throws ActionException {
		// Example: with no pks and getIDName() returning "userId" whose getter yields 5, the
		// result is {"5"}. A null value or a missing getter fails inside the try and becomes
		// ActionException("PK Is Null").
		if (basicAf.getPks() != null && basicAf.getPks().length > 0) {
			return basicAf.getPks();
		} else {
			try {
				PropertyDescriptor[] fields = Introspector.getBeanInfo(
						basicAf.getClass()).getPropertyDescriptors();
				for (PropertyDescriptor f : fields) {
					if (basicAf.getIDName().equals(f.getName())) {
						return new String[] { f.getReadMethod().invoke(basicAf).toString() };
					}
				}
			} catch (Exception e) {
				Log.error(logger, e, "getAfPk() error "+e.getMessage());
				throw new ActionException("PK Is Null");
			}
		}
		
		// Reached when pks is empty and no bean property name equals getIDName().
		return null;
	}

	/**
	 * 设置Form基类的Pk
	 * 如用户增加一条记录 把新ID传递给Form
	 * @param pk
	 */
	protected void setAfPk(String pk) throws ActionException {
		// pks is reset first so getAfPk returns the new key at once. The ID property's setter is
		// then invoked with a String; any reflection error is rethrown as ActionException.
		basicAf.setPks(new String[]{pk});
		try {
			PropertyDescriptor[] fields = Introspector.getBeanInfo(basicAf.getClass()).getPropertyDescriptors();
			for (PropertyDescriptor f : fields) {
				if (basicAf.getIDName().equals(f.getName())) {
					 f.getWriteMethod().invoke(basicAf, pk);
				}
			}
			
		} catch (Exception e) {
			Log.error(logger, e, "setAfPk() error "+e.getMessage());
			throw new ActionException(e.getMessage());
		}

	}
	/**
	 * 压缩ZIP文件，存放在temp/download/中，然后下载
	 * @param	deleteFile 是否删除源文件
	 * @param 	filePath 需要压缩的文件路径
	 * @throws 	ActionException
	 */
	protected void downLoadZip(boolean deleteFile,String ... filePath) throws ActionException {
		// Builds realPath plus temp/download/ plus a formatted timestamp plus ".zip", so two calls
		// with the same timestamp share one file name.
		StringBuffer zipPath = new StringBuffer(this.getRealPath());
		// 临时下载文件夹全路径 "当前执行路径/temp/download/"
		zipPath.append(DOWNLOAD_TEMP_PATH);
		// 创建文件夹
		File folder=new File(zipPath.toString());
		// mkdirs also creates temp/ when it is absent.
		if(!folder.exists()){
			folder.mkdirs();
		}
			
		zipPath.append(PublicMethod.formatDateStr("yyyyMMddHHssmm"));
		zipPath.append(".zip");
						
		ZipHelper zip= null;
			try {
				zip = new ZipHelper(zipPath.toString());
				 for(String path:filePath){
					 File file =new File(path);
					 // Paths that do not exist are skipped without error. With deleteFile set,
					 // each source is deleted right after it is added to the ZIP.
					 if(file.exists()){
						 zip.addFile(file);
						 if(deleteFile)
							 file.delete();
					 }
				 }
				 
				 
				 zip.zip();
			} catch (IOException e1) {
				throw new ActionException("压缩ZIP文件失败,"+e1.getMessage()); 
			}
			// The same flag is passed on, so with deleteFile true the ZIP is also removed after it
			// is sent.
			this.downLoadFile(deleteFile, zip.getZipFile());
		 
	}
	/**
	 * 下载文件
	 * @param deleteFile			是否删除源文件 ， false则不删除 。true删除 , 
	 * @param filePath 				文件路径
	 * @throws ActionException
	 */
	protected void downLoadFile(boolean deleteFile,String filePath) throws ActionException {
		
		File file = new File(filePath);
		if (!file.exists()) {
			throw new ActionException("文件不存在");
		}

		String filename = file.getName();
		try {
			// The name is URL-encoded as UTF-8 for the header, e.g. "a b.zip" becomes "a+b.zip".
			filename = URLEncoder.encode(filename, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			throw new ActionException(e1);
		}
		HttpServletResponse response = null;
		BufferedInputStream in =null;
		BufferedOutputStream bos =null;
		try {
			response = this.getResponse();
			// reset drops any buffered output and headers so only the file bytes are sent; it must
			// come before the headers below. The second setContentType replaces the first.
			response.reset();
			response.setContentType("bin");
			response.setContentType("application/octet-stream;name=\""
					+ filename + "\"");
			response.addHeader("Content-Disposition", "attachment; filename=\""
					+ filename + "\"");
			response.setHeader("Accept-ranges", "bytes");
			response.addHeader("Content-Length", String.valueOf(file.length()));
			response.setCharacterEncoding("UTF-8");
			FileInputStream fileInput = new FileInputStream(file);
			in = new BufferedInputStream(fileInput);
			bos = new BufferedOutputStream(response.getOutputStream());
			int c;
			// Copies one byte at a time; the buffered streams group the actual reads and writes.
			while ((c = in.read()) != -1) {
				bos.write(c);
			}
			bos.flush();
			bos.close();
			in.close();
		} catch (IOException e) {
			Log.error(logger, e ,"downLoadFile error");
			throw new ActionException("读取文件失败!"+e.getMessage());
		}finally {
			// The streams are closed again in finally with any error ignored, so cleanup also runs
			// after a failed copy.
			try{
				if(bos!=null){bos.flush();bos.close();}
				if(in!=null)in.close();
			}catch(Exception e){
				
			}
			// With deleteFile true the file is removed even when sending failed.
			if(deleteFile){
				file.delete();
				
			}
		}
	}
}
