/*
 * Enforces the login user's data permissions on a list of VO objects and on the query conditions
 * that go with it. checkDatas is the entry point. It stores the login bean and VO class in
 * instance fields. getDataResource then maps the user's permission request names to bean
 * properties and loads the data-type codes. After that, write paths check or fill property values
 * on each object, and every non-insert path adds or narrows where conditions in the SpecialField.
 * General and table types need an exact match with a granted value, tree types need a prefix match
 * with a granted tree-head value, and any failure ends in PermissionsCheckException.
 */
package com.pritator.framework.permissions.service.permissions;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.SpecialField;
import com.pritator.framework.basic.bean.special.bean.AbstractQueryBean;
import com.pritator.framework.basic.bean.special.bean.In;
import com.pritator.framework.basic.bean.special.bean.RightLike;
import com.pritator.framework.basic.service.PermissionsCheckException;
import com.pritator.framework.basic.service.PermissionsCheckLogic;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.datauserview.DataUserViewVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Instance state is written during each checkDatas call, and the property map is kept once built,
 * so later calls on the same instance reuse the mapping made for the first VO class seen.
 */
public class PermissionCheck implements PermissionsCheckLogic{
	
	private final static Logger logger = Logger.getLogger(PermissionCheck.class);
	
	//requestField 所指向的 voField 属性值,Map(valueA,PropertyDescriptor)
	private Map<String,PropertyDescriptor> fields;
	
	//全局型数据类型,用于判断
	private Integer general;
	//列表型数据类型,用于判断
	private Integer table;
	//树状结构类型,用于判断
	private Integer treeTable;
	//是执行参数中的YES,用于判断
	@SuppressWarnings("unused")
	private Integer param_yes;
	
	/**
	 * Set by checkDatas; all request-name, type and value helpers read through it, so they only
	 * work after that assignment.
	 */
	private LoginInfoBean loginInfoBean;
	
	/**
	 * Only read while fields is still null, when its bean properties are introspected.
	 */
	private Class<?> voClass;
	

	/**
	 * Returns other unchanged for system users, for users with no data-user entries, and for VOs
	 * with no permission property. INSERT checks or fills values and returns early; every other
	 * type, DELETE included, reaches setSpecialField.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public OtherParam checkDatas(List<?> datas, OtherParam other,Class<?> vo,Integer type,String entityName) throws PermissionsCheckException {
		if(other==null||other.getLoginBean()==null){
			throw new PermissionsCheckException("OtherParam Or LoginInfoBean Is Null");
		}
		loginInfoBean = (LoginInfoBean)other.getLoginBean();
		
		if(loginInfoBean.isSystem()){	
			Log.debug(logger, "LoginInfoBean Is System Permission,Do Not Check Datas Permissions");
			return other;
		}
		
		// Must be set before getDataResource, which introspects this class the first time the
		// property map is built.
		this.voClass = vo;
		
		Log.debug(logger, "LoginInfoBean="+loginInfoBean.getLogin_name());
		
		if(!this.getDataResource()){
			return other;
		}
		
		SpecialField special = other.getSpecialField();
	
		//------------------根据 数据类型 分别为 datas赋值---------------
		//新增时,需要把新增数据的权限字段设置为当前用户所拥有的数据权限/如果拥有的权限数据大于1 且vo中的属性字段数据为空,即无法设置权限相关数据。必须提供必须的值
		if(INSERT.equals(type)){
			this.checkVoValue(datas);
			return other;
		}
		
		//修改时,修改的数据中,如果权限所需验证的字段值与当前用户所拥有的该字段的数据权限不符合,提示无权限修改
		if(UPDATE.equals(type)){
			// UPDATE does not return here, so after the value checks it also gets the
			// where-condition narrowing below.
			this.checkVoValue(datas);
		}
		
		//查询时需要添加特殊查询条件,以阻止相应不正确的数据返回.
		if(QUERY.equals(type)){
			// Only the first element of datas is inspected, as a query template whose tree parent
			// value may be cleared.
			this.checkTreeDataEntity(datas, entityName, special.getWhereSpecial());
		}
		//DELETE不作处理
		
		other.setSpecialField(this.setSpecialField(special));
		return other;
	}
	
	/**
	 * 准备
	 * @return 是否继续验证
	 * @throws PermissionsCheckException
	 */
	private boolean getDataResource() throws PermissionsCheckException{
		// Returning false makes checkDatas hand back other untouched, so no restriction is applied
		// at all.
		if(loginInfoBean.getUserDataResource().getDataUser().size()<1){//如果没有数据权限资源,直接返回数据
			return false;
		}
		
		// Built only while null; an IntrospectionException during the build is logged and rethrown
		// as PermissionsCheckException.
		if(fields==null){
			try {
				PropertyDescriptor[] descriptors = Introspector.getBeanInfo(voClass).getPropertyDescriptors();
				fields = new HashMap<String,PropertyDescriptor>();
				// Names are compared exactly with property names: request names [dept_code,
				// area_id] against a VO that only has dept_code give a one-entry map.
				for(String key:this.getRequestName()){//获取需验证权限的字段值
					for(PropertyDescriptor field:descriptors){//先验证字段是否存在
						if(field.getName().equals(key)){
							// Request names with no matching bean property are left out of fields
							fields.put(key, field);
						}
					}
				}
			} catch (IntrospectionException e) {
				Log.error(logger, e);
				throw new PermissionsCheckException("验证权限失败:"+e.getMessage());
			} 
		}
		
		// If no request name matches a property, permissions are skipped for this VO rather than
		// rejected.
		if(fields.size()<1){
			String info = "不进行数据权限验证:在指定VO中不存在需要验证权限的字段.";
			Log.debug(logger, info,"vo:",voClass,"requestName:",PublicMethod.listToString(this.getRequestName(), ","));
			return false;
		}
		
		// The type codes are re-read from system parameters on each passing call, and the
		// per-request types below are compared to them with equals.
		this.general = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.DATA_RESOURCE_TYPE.getGroup(), StaticBean.DATA_RESOURCE_TYPE.GENERAL.toString()));
		this.table = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.DATA_RESOURCE_TYPE.getGroup(), StaticBean.DATA_RESOURCE_TYPE.TABLE.toString()));
		this.treeTable = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.DATA_RESOURCE_TYPE.getGroup(), StaticBean.DATA_RESOURCE_TYPE.TREETABLE.toString()));
		
		this.param_yes = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.YES.toString()));
		
		return true;
	}
	
	/**
	 * 验证新增、修改或删除的数据中是否存在不允许写操作的数据
	 */
	@SuppressWarnings("unused")
	private void checkWrite(List<?> datas,Integer type) throws PermissionsCheckException{
		for(DataUserViewVO vo:loginInfoBean.getUserDataResource().getDataUser()){
			if(!param_yes.equals(vo.getIswrite())){	
				if (UPDATE.equals(type)||DELETE.equals(type)||INSERT.equals(type)) {
					//尝试验证 数据是否允许写操作,如果该写字段值的不允许写操作，则提示
					for(Object data:datas){
						PropertyDescriptor field = fields.get(vo.getRequest_name());
						try {
							Object obValue = field.getReadMethod().invoke(data);
							if(obValue!=null){
								String value = obValue.toString();
								if(value.equals(vo.getDatavalue())||value.indexOf(vo.getDatavalue())!=-1){
									throw new PermissionsCheckException("验证权限失败,提交的数据中存在不允许执行写操作的数据.");
								}
							}
						} catch (Exception e) {
							Log.error(logger, e);
							throw new PermissionsCheckException("验证权限失败:读取值失败:"+e.getMessage());
						}
					}
				}
			}
		}
	}
	
	/**
	 * 准备special数据,用于搜索阶段限制数据
	 */
	@SuppressWarnings("unchecked")
	private SpecialField setSpecialField(SpecialField special) throws PermissionsCheckException{
		// This map is changed in place, and the same SpecialField object is returned to
		// checkDatas.
		Map<String, AbstractQueryBean> whereSpecial = special.getWhereSpecial();
		//循环数据权限资源
		for(String key: this.getRequestName()){
			// Iterates all request names, including ones that have no property in the VO.
			Integer type=this.getRequestType(key);//数据资源类型
			
			AbstractQueryBean condition = whereSpecial.get(key);
			// A condition the caller already put on a permission column is narrowed, not replaced.
			if(condition!=null&&condition.getValues()!=null){//已存在对任意列的特殊处理
				if (general.equals(type)||table.equals(type)) {
					for (int i = 0; i < condition.getValues().size(); i++) {
						// Every supplied value must be granted; a single miss throws, for example
						// a value "30" against grants ["10","20"].
						this.checkGeneralAndTableData(key, condition.getValues().get(i));
					}
				}else if(treeTable.equals(type)){
					//只保留 树状节点中 有自身及其 子节点的权限的 数据,其余置为null
					for(int i=0;i<condition.getValues().size();i++){
						// Values outside the tree are set to null, not removed: with head ["001"],
						// the values ["001002","005"] become ["001002", null].
						String value = this.checkTreeData(key, condition.getValues().get(i));
						condition.getValues().set(i, value);
					}
				}else{
					throw new PermissionsCheckException("验证权限失败,数据资源类型错误.");
				}	
			}else{//添加对权限资源字段的特殊处理
				if(general.equals(type)||table.equals(type)){
					 // With no caller condition, general and table types limit the column to the
					 // granted list, and tree types limit it to values starting with a granted
					 // head.
					 whereSpecial.put(key,new In(key,this.getRequestValue(key)));
				}else if(treeTable.equals(type)){
					//添加某字段开始的数据筛选
					whereSpecial.put(key, new RightLike(key,this.getTreeHeadValue(key)));
				}else{
					throw new PermissionsCheckException("验证权限失败,数据资源类型错误.");
				}
			}
		}
		return special;
	}
	
	@SuppressWarnings("unchecked")
	private void checkVoValue(List<?> datas) throws PermissionsCheckException{
		// A null or empty list is left alone without error.
		if(datas!=null&&datas.size()>0){
			//循环所有数据获取相应字段数据,并进行比对
			for(Object data:datas){
				//循环数据权限资源,根据资源字段获取在VO中声明的相应字段值并比较
				for(String key:this.getRequestName()){					 
					PropertyDescriptor field = fields.get(key);
					// Request names with no matching property are skipped for this object.
					if (field == null) {
						continue;
					}
					Integer type =this.getRequestType(key);
					try {
						Object fieldValue = field.getReadMethod().invoke(data);//判断数据中是否用到了此字段
						// An empty value is filled in automatically, but only when exactly one
						// value is granted. With no granted values, get(0) throws, and the catch
						// below reports that as a PermissionsCheckException.
						if (PublicMethod.isEmptyStr(fieldValue)) {
							//如果非空赋值
							List<String> grantedValues = this.getRequestValue(key);
							if(grantedValues.size()>1){//如果存在多个权限数据
								throw new PermissionsCheckException("验证权限失败:当前帐号为"+key+"分配了大于1个数据资源,无法自动设置,必须提供必须的值.");
							}else{
								//如果只有一个值,则用这个值赋值,
								Object newValue = grantedValues.get(0);	
								// Only Long and Integer properties are converted: a grant "15"
								// becomes 15L on a Long property, and any other property type
								// receives the String unchanged.
								if(field.getPropertyType().equals(Long.class)){
									newValue = Long.valueOf(newValue.toString());
								}else if(field.getPropertyType().equals(Integer.class)){
									newValue = Integer.valueOf(newValue.toString());
								}
								field.getWriteMethod().invoke(data,newValue);
							}
						} else {
							//验证字段值是否在当前用户的数据权限范围内
							if (general.equals(type)||table.equals(type)) {
								checkGeneralAndTableData(key, fieldValue);
							}else if(treeTable.equals(type)){
								//如果是树状结构类型,判断当前数据是否 是权限节点或其子数据(权限往下遗传),否则置为null
								fieldValue = this.checkTreeData(key, fieldValue.toString());
								
								// Writes back the value or null, so a tree value outside the
								// user's heads is cleared rather than rejected.
								field.getWriteMethod().invoke(data,fieldValue);
							}else{
								throw new PermissionsCheckException("验证权限失败,数据资源类型错误.");
							}
						}
					} catch (Exception e) {
						Log.error(logger, e);
						// Also catches the PermissionsCheckException thrown above and rewraps it
						// with the read-failure prefix.
						throw new PermissionsCheckException("验证权限失败:读取值失败:"+e.getMessage());
					} 
				}
			}
		}
	}
	
	/**
	 * 比较树状结构的父节点值与root值,相等则设置条件: id in 树状权限的id
	 * @param datas
	 * @param entityName
	 * @param whereSpecial
	 * @throws PermissionsCheckException
	 */
	@SuppressWarnings("unchecked")
	private void checkTreeDataEntity(List<?> datas,String entityName,Map<String, AbstractQueryBean> whereSpecial) throws PermissionsCheckException{
		if(datas!=null&&datas.size()>=1){
			//获取第一条数据,判断其树状结构数据权限的相关字段
			Object data = datas.get(0);
			// Only tree-type entries whose table name equals entityName are considered.
			for(DataUserViewVO vo:loginInfoBean.getUserDataResource().getDataUser()){
				//如果是该表的树状类型限制:如果parent_field=root_value 则 id_field in request_name的树状id ,且parent置为null 不进行where条件拼接
				if (treeTable.equals(vo.getData_type())&&entityName.equals(vo.getTable_name())){
					try {
						PropertyDescriptor parentProperty = PublicMethod.getProperty(data, vo.getParent_field());
						Object parentValue = parentProperty.getReadMethod().invoke(data);
						//如果parentField属性值为空,跳出
						if(parentValue!=null){
							//获取parent值时等于root的话,则放入 { id in rootId }的数据范围条件.
							if (parentValue.toString().equals(vo.getRoot_value())) {
								//赋值:parent_field=null,置为空值
								parentProperty.getWriteMethod().invoke(data,new Object[]{null});
								whereSpecial.put(vo.getId_field(), new In(vo.getId_field(),this.getTreeHeadValueID(vo.getRequest_name())));
							}else{//不是root节点,不处理
							}
						}else{
							// A null parent ends the loop, so any remaining data-user entries are
							// not examined.
							break;
						}
					} catch (Exception e) {
						Log.error(logger, e);
						throw new PermissionsCheckException("验证权限失败:读取值失败:"+e.getMessage());
					} 
				}				
			}
			
		}
	}
	
	/**
	 * 检查全局和列表型的权限数据值
	 * @param requestName
	 * @param value
	 * @throws PermissionsCheckException
	 */
	private void checkGeneralAndTableData(String requestName,Object value) throws PermissionsCheckException{
		// The value is matched as a string, so Integer 20 passes against grants ["10","20"].
		List<String> values = this.getRequestValue(requestName);
		if(values.indexOf(value.toString())==-1){
			throw new PermissionsCheckException("验证权限失败:不允许此部分数据:"+value);
		}
	}
	
	/**
	 * 检查树状数据权限,值以某个树状权限根节点值开头时返回该值,否则返回null
	 * @param requestName
	 * @param value
	 * @return
	 * @throws PermissionsCheckException
	 */
	private String checkTreeData(String requestName,String value) throws PermissionsCheckException{
		//当前数据是否在权限列表中
		List<String> values = getTreeHeadValue(requestName);
		
		// Prefix test: with heads ["001","002003"], "001005" is returned, "00" is skipped by the
		// length guard (which also keeps substring in range), and "002004" finds no match.
		for(String checkValue:values){
			//判断当前节点值是否在权限范围内
			if(value.length()<checkValue.length()||!value.substring(0,checkValue.length()).equals(checkValue)) {
				continue;
			}
			return value;
		}

		// Callers write this null back into the value list or the VO property.
		return null;
	}
	
	private List<String> getRequestName(){
		return loginInfoBean.getUserDataResource().getRequestName();
	}
	
	private Integer getRequestType(String requestName){
		return loginInfoBean.getUserDataResource().getRequestType(requestName);
	}
	
	private List<String> getRequestValue(String requestName){
		return loginInfoBean.getUserDataResource().getRequestValue(requestName);
	}
	
	/**
	 * Granted tree-head prefixes for this request name, used both for RightLike conditions and for
	 * prefix checks.
	 */
	private List<String> getTreeHeadValue(String requestName){
		return loginInfoBean.getUserDataResource().getTreeHeaderValue().get(requestName);
	}
	
	/**
	 * Tree node IDs for the request name, used for the In condition when a query targets the root.
	 */
	private List<String> getTreeHeadValueID(String requestName){
		return loginInfoBean.getUserDataResource().getTreeHeaderValueID().get(requestName);
	}

}
