/*
 * Serves Ajax calls that manage user accounts for the logged-in user: changing the password,
 * looking up sub-accounts, roles and parent accounts, and creating, updating, deleting, activating
 * and locking users. Each method reads the caller from getLoginInfo, cast to LoginInfoBean, and
 * hands the work to SysUserInfoService or UserRoleService. Any ServiceException is logged and
 * rethrown as a plain Exception whose message can be shown to the user. Most lookups first call
 * isChildUser with the caller's user_id and refuse when it returns false.
 */
package com.pritator.framework.permissions.action.user;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.user.SysUserInfoService;
import com.pritator.framework.permissions.service.user.SysUserInfoServiceLogic;
import com.pritator.framework.permissions.service.user.SysUserInfoVO;
import com.pritator.framework.permissions.service.userrole.UserRoleService;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.MD5;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title:用户信息ajax</p>
 *
 */
public class SysUserInfoAjax extends BasicAjax{
    /**
     * 日志对象
     */
    private static final Logger logger = Logger.getLogger(SysUserInfoAjax.class);

    /**
     * @Description 修改当前用户的密码
     *
     * @param password_old
     *            用户原始密码
     * @param password_new
     *            新密码
     * @param verify
     *            验证码
     * @return boolean 成功 / 异常
     * @throws Exception
     */
    public boolean modifyUserPassword(String password_old, String password_new,
                                      String verify) throws Exception {

        // All three inputs are checked together before the session is read, so an empty value
        // never reaches the captcha or password checks.
        if (PublicMethod.isEmptyStr(password_old, password_new, verify)) {
            //判断所有数据都不为NULL
            throw new Exception("信息为空");
        }

        Object verifyCode = super.getSessionValue("session_verify_code");
        // The input is lowercased and compared with String.equals against the session object, so a
        // stored code must be lowercase to match, and a missing session value (null) never
        // matches.
        if (!verify.toLowerCase().equals(verifyCode)) {
            throw new Exception("验证码错误");
        }

        // The session login info must be a LoginInfoBean, or this cast throws ClassCastException.
        LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();// 登录用户信息

        SysUserInfoVO sysVO = new SysUserInfoVO(); // 系统用户信息对象
        sysVO.setUser_id(loginBean.getUser_id()); // 设置用户ID

        try {
            // The full record is reloaded by primary key because the stored password hash is
            // needed for the comparison below; the result replaces sysVO.
            sysVO = SysUserInfoService.getInstance().findByPk(
                                                              sysVO,
                                                              this.getOtherParam());
        } catch (ServiceException e) {
            Log.error(logger, e, "findByPk失败");
            throw new Exception("修改密码失败.系统错误.");
        }// 根据用户ID查询系统用户

        String key = null; // 原密码
        MD5 md5 = new MD5(); // md5转换器
        try {
            // The old password is hashed with the same MD5 helper, since the stored value is
            // compared in hashed form.
            key = md5.parse(password_old);
        } catch (Exception e) {
            Log.error(logger, e, "Password MD5 转换失败!");
            throw new Exception("修改密码失败!密码MD5转换失败!");
        }

        // A null stored password fails this test and falls through to the "original password
        // wrong" exception, just like a mismatch.
        if (sysVO.getPassword() != null && sysVO.getPassword().equals(key)) {
            // Hashing the new password happens outside any try, so a failure here propagates
            // unwrapped.
            sysVO.setPassword(md5.parse(password_new)); // 设置密码

            // Only "password" is passed as a field to update, and the list holds the single
            // reloaded record.
            List<String> upFields = new ArrayList<String>(); // 更新字段集合
            upFields.add("password"); // 更新用户密码

            List<SysUserInfoVO> voList = new ArrayList<SysUserInfoVO>(); // 更新用户对象
            voList.add(sysVO);
            try {
                SysUserInfoService.getInstance().updateByPk(voList, upFields, this.getOtherParam());
            } catch (ServiceException e) {
                Log.error(logger, e, "updateByPk失败");
                throw new Exception("修改密码失败.系统错误.");
            }// 更新用户密码

            // Login info is removed only after updateByPk returns without error.
            removeLoginInfo();
            return true;
        }

        throw new Exception("原始密码错误.");
    }

    /**
     * 根据父ID查询所有子帐号
     * @param parentID
     * @return
     * @throws Exception
     */
    public List<SysUserInfoVO> getUserInfoByParentId(Integer parentID) throws Exception{
    	SysUserInfoServiceLogic service = SysUserInfoService.getInstance();
    	OtherParam otherParam = OtherParam.getInstance();
        try {
			// A parentID of 0 returns a one-element list holding the caller's own record, with
			// parent_id overwritten to 0 in the returned object; a null parentID throws
			// NullPointerException here.
			if(parentID.equals(0)){
			    SysUserInfoVO vo = new SysUserInfoVO();
			    vo.setUser_id(((LoginInfoBean)super.getLoginInfo()).getUser_id());
			    List<SysUserInfoVO> vos = new ArrayList<SysUserInfoVO>();
			    vo = service.findByPk(vo, otherParam);
			    vo.setParent_id(0);
			    vos.add(vo);
			    return vos;
			} else {
				// For any other parentID the caller must pass isChildUser, and the access-denied
				// Exception is not a ServiceException, so it escapes the catch below unchanged.
				if(!service.isChildUser(((LoginInfoBean)super.getLoginInfo()).getUser_id(), parentID, true)){
					throw new Exception("只能读取自己帐号下或子帐号信息!");
				}

				SysUserInfoVO vo = new SysUserInfoVO();
				vo.setParent_id(parentID);
				// Children are found by filtering on parent_id alone, and only the data list of
				// the page result is returned.
				return SysUserInfoService.getInstance().queryForPageByVo(vo, otherParam).getData();
			}
		} catch (ServiceException e) {
			Log.error(logger, e, "queryForPageByVo失败");
			throw new Exception("查询失败！"+e.getMessage());
		}
    }

    /**
     * 根据用户ID查询用户信息
     * @param userID
     * @return
     * @throws Exception
     */
    public SysUserInfoVO getUserInfoById(Integer userID) throws Exception{
    	SysUserInfoServiceLogic service = SysUserInfoService.getInstance();
        try {
			// Same access check as the child query; the caller's id is the first argument and the
			// requested id the second.
			if(!service.isChildUser(((LoginInfoBean)super.getLoginInfo()).getUser_id(), userID, true)){
				throw new Exception("只能读取自己帐号下或子帐号信息!");
			}

		    SysUserInfoVO vo = new SysUserInfoVO();
		    vo.setUser_id(userID);

		    return service.findByPk(vo, OtherParam.getInstance());
		} catch (ServiceException e) {
			Log.error(logger, e, "findByPk失败");
			throw new Exception("查询失败！"+e.getMessage());
		}
    }

    /**
     * @Description 根据用户ID查询对应的角色列表信息
     *
     * @param userID
     *            用户ID
     * @return List<UserRoleVO> 用户角色列表信息
     * @throws Exception
     *             异常
     */
    public List<UserRoleVO> getUserRoleInfo(Integer userID) throws Exception {
    	 SysUserInfoServiceLogic service = SysUserInfoService.getInstance();
         try {
			// The userID is unboxed with intValue, so a null id throws NullPointerException before
			// the service is reached.
			if(!service.isChildUser(((LoginInfoBean)super.getLoginInfo()).getUser_id(), userID.intValue(), true)){
				throw new Exception("只能读取自己帐号下或子帐号的角色信息!");
			}

	        UserRoleVO vo = new UserRoleVO();
	        vo.setUser_id(userID);
	        // Roles are selected by filtering UserRoleVO on user_id and returning the page data.
	        return UserRoleService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData();
		 } catch (ServiceException e) {
			 Log.error(logger, e, "isChildUser失败");
			 throw new Exception("查询失败！"+e.getMessage());
		 }
    }

    /**
     * 根据用户ID查询父帐号信息
     * @param userID
     * @return
     * @throws Exception
     */
    public SysUserInfoVO getParentInfoById(Integer userID) throws Exception{
    	SysUserInfoServiceLogic service = SysUserInfoService.getInstance();
        try {
			if(!service.isChildUser(((LoginInfoBean)super.getLoginInfo()).getUser_id(), userID.intValue(), true)){
				throw new Exception("只能读取自己帐号下或子帐号信息!");
			}
			OtherParam otherParam = OtherParam.getInstance();

		    SysUserInfoVO vo = new SysUserInfoVO();
		    vo.setUser_id(userID);
		    vo=service.findByPk(vo, otherParam);
		    // When the user's parent_id is 0 the user's own full record is returned instead of a
		    // parent.
		    if(vo.getParent_id().equals(0)){
		    	return vo;
		    }
		    SysUserInfoVO parentVo = new SysUserInfoVO();
		    parentVo.setUser_id(vo.getParent_id());
		    parentVo = service.findByPk(parentVo, otherParam);
		    // For a real parent, a fresh VO is returned carrying only the parent's name and
		    // user_id; every other field is left unset.
		    SysUserInfoVO parentInfo = new SysUserInfoVO();
		    parentInfo.setName(parentVo.getName());
		    parentInfo.setUser_id(parentVo.getUser_id());
		    return parentInfo;
		} catch (ServiceException e) {
			Log.error(logger, e, "isChildUser失败");
			throw new Exception("查询失败！"+e.getMessage());
		}

    }

    /**
     * @Description 添加或修改用户
     *
     * @param vo
     *            用户对象
     * @param roleids
     *            角色ID列表
     * @return 用户对象
     * @throws Exception
     *             异常
     */
    public SysUserInfoVO addOrUpdateUser(SysUserInfoVO vo, List<Integer> roleids) throws Exception {
    	LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();

    	try {
    		SysUserInfoServiceLogic service = SysUserInfoService.getInstance();
			// A null user_id selects creation; any other value is treated as an update. Both pass
			// the caller's user_id to the service.
			if(vo.getUser_id() == null){
				return service.addNewUser(vo,roleids,loginBean.getUser_id());
			} else{
				return service.updateUser(vo,roleids,loginBean.getUser_id());
			}
		} catch (ServiceException e) {
			Log.error(logger, e, "添加或修改失败");
			throw new Exception("添加或修改失败！"+e.getMessage());
		}

    }

    /**
     * Returns true only when the service call completes without throwing; a ServiceException
     * becomes an Exception with the service message.
     */
    public boolean deleteUser(Integer userID) throws Exception{
    	try {
    		SysUserInfoService.getInstance().deleteUser(userID,((LoginInfoBean) super.getLoginInfo()).getUser_id());
    		return true;
		} catch (ServiceException e) {
			Log.error(logger, e, "deleteByPk失败");
			throw new Exception("删除失败！"+e.getMessage());
		}
    }
    
    /**
     * The content path and login bean are read once, then each id is activated in turn; the first
     * failure stops the loop, and earlier activations are not undone here.
     */
    public void activationUser(Integer [] userID)throws Exception{
    	
    	try {
    		String contentPath = super.getContentPath();
    		LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();
    		for(Integer userid : userID){
    			
    			SysUserInfoService.getInstance().activationUser(userid,loginBean.getUser_id(),contentPath);
    		}
		} catch (ServiceException e) {
			Log.error(logger, e, "activationUser激活用户失败");
			throw new Exception("激活用户失败:"+e.getMessage());
		}
    }
   
    /**
     * Locks each id in order with the caller's user_id; as with activation, a failure ends the
     * loop and leaves earlier locks in place.
     */
    public void lockUser(Integer [] userID)throws Exception{
    	try {
    		LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();
    		for(Integer userid : userID){
    			SysUserInfoService.getInstance().lockUser(userid,loginBean.getUser_id());
    		}
		} catch (ServiceException e) {
			Log.error(logger, e, "updateByPk锁定用户失败");
			throw new Exception("锁定用户失败:"+e.getMessage());
		}
    }


}
