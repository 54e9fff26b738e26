/*
 * Web action for user management and sign-in, built on BasicAction with SysUserInfoService as its
 * service and user_id as the key. doLogin checks the input, a one-time verify code, the user's
 * status, other open sessions, a password hash, the bound IP and permissions. It then records the
 * user as online and stores a LoginInfoBean under the session key login_session_name, which
 * doLogout reads before deleting the online record and clearing the key. The activate and lock
 * actions apply to the keys from getAfPk and then redisplay the list through doList; return values
 * are view names.
 */
package com.pritator.framework.permissions.action.user;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.basic.bean.UserDataResourceBean;
import com.pritator.framework.permissions.service.datauserview.DataUserViewService;
import com.pritator.framework.permissions.service.datauserview.DataUserViewVO;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempLogic;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.syslog.SysLogService;
import com.pritator.framework.permissions.service.syslog.SysLogServiceLogic;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.user.SysUserInfoService;
import com.pritator.framework.permissions.service.user.SysUserInfoServiceLogic;
import com.pritator.framework.permissions.service.user.SysUserInfoVO;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineServiceLogic;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.MD5;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用户Action
 */
public class SysUserInfoAction extends BasicAction<SysUserInfoVO, SysUserInfoAF> {
	private static final Logger logger = Logger.getLogger(SysUserInfoAction.class);

	private static final long serialVersionUID = 1L;
	// 登录失败返回
	private static final String LOGIN_FAILE = "login_faile";

	@Override
	protected BasicServiceLogic<SysUserInfoVO> getServiceInstance() {
		return SysUserInfoService.getInstance();
	}

	@Override
	protected Class<SysUserInfoVO> getVoClass() {
		return SysUserInfoVO.class;
	}

	@Override
	protected void setVoPk(SysUserInfoVO vo, Object key) {
		// The key is parsed from its string form, so a non-numeric key throws
		// NumberFormatException.
		vo.setUser_id(Integer.valueOf(key.toString()));
	}

	@Override
	protected Object getVoPk(SysUserInfoVO vo) {
		return vo.getUser_id();
	}

	@Override
	protected SysUserInfoVO getInsertVo(SysUserInfoAF af)
			throws ActionException {
		return null;
	}

	@Override
	protected SysUserInfoVO getQueryVo(SysUserInfoAF af)
			throws ActionException {
		return null;
	}

	@Override
	protected SysUserInfoVO getUpdateVo(SysUserInfoAF af)
			throws ActionException {
		return null;
	}

	/**
	 * 用户管理首页, 加载当前用户创建的角色
	 * 
	 */
	public String doIndex() throws ActionException {
		SysRoleInfoVO vo = new SysRoleInfoVO();
		// Lists only roles whose owner is the logged-in user's id; the page data goes to the
		// request as role_info.
		vo.setOwner(((LoginInfoBean) super.getLoginInfo()).getUser_id());
		try {
			super.setReqAttribute("role_info", SysRoleInfoService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData());
			return "list";
		} catch (ServiceException e) {
			Log.error(logger, e, "获取角色失败!");
			throw new ActionException(e);
		}
	}

	public String doMain() {
		return "index";
	}

	/**
	 * 登陆验证
	 * 
	 */
	public String doLogin() throws ActionException {
		// 判断用户名和密码是否为空
		if (PublicMethod.isEmptyStr(af.getLogin_name(), af.getPassword())) {
			super.setErrorMsg("用户名密码为空");
			return LOGIN_FAILE;
		}

		// 请求IP
		String ip = PublicMethod.getIpAddr(super.getRequest());
		//记录登录动作
		SysLogServiceLogic syslog = SysLogService.getInstance();
		// Logged before any check, so every submission, failed or not, leaves an entry.
		syslog.log(
				StaticBean.LOG_TYPE.SYS, 
				af.getLogin_name(), 
				ip, 
				"用户登录", 
				"用户名", 
				af.getLogin_name(), 
				"尝试登录");
		// 判断验证码是否正确
		Object verifyCode = super.getSessionValue("session_verify_code");
		// A verify code serves one login attempt.
		super.getSession().removeAttribute("session_verify_code");
		// The submitted code is lowercased but the session value is not, so a match needs the
		// stored code to be in lower case; a missing session code always fails.
		if (verifyCode == null || af.getVerify_code() == null || !verifyCode.toString().equals(af.getVerify_code().toLowerCase())) {
			super.setErrorMsg("验证码错误!");
			return LOGIN_FAILE;
		}

		//服务类
		OtherParam otherParam = OtherParam.getInstance();
		//用户信息
		SysUserInfoVO userVo = new SysUserInfoVO();
		userVo.setLogin_name(af.getLogin_name());
		try {
			PageBean<SysUserInfoVO> pageBean = SysUserInfoService.getInstance().queryForPageByVo(userVo, otherParam);
			// Exactly one match is required; zero users and several users with this login name
			// fail with the same message.
			if (pageBean.getDataSize() != 1) {
				super.setErrorMsg("登录失败!登录名不存在或不唯一");
				return LOGIN_FAILE;
			}
			// Next, only a status equal to the NORMAL system parameter lets the login go on; a
			// null status is refused like any other value.
			userVo = pageBean.getData().get(0);
		} catch (ServiceException e1) {
			Log.error(logger,e1,"queryForPageByVo登录失败");
			throw new ActionException("登录失败!系统异常!");
		}
		
		// 判断该用户是否可登录
		if (userVo.getStatus() != null
				&& userVo
						.getStatus()
						.toString()
						.equals(SysParam.getValue(
								StaticBean.SYS_USER_STATUS.getGroup(),
								StaticBean.SYS_USER_STATUS.NORMAL.toString()))) {
			//是否允许同时在线
			UserOnlineServiceLogic userOnlineService = UserOnlineService.getInstance();
			UserOnlineVO online = new UserOnlineVO();
			online.setUser_id(userVo.getUser_id());
			try {
				PageBean<UserOnlineVO> bean = userOnlineService.queryForPageByVo(online, otherParam);
				// Only the first online record is compared. From the same IP the old record is
				// deleted, so the new login replaces it. From another IP, users whose
				// sametimeonline equals YES go on and the old record stays, while others are
				// logged and refused with an ActionException.
				if(bean.getDataSize() > 0){
					//该用户允许同时在线
					if (PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.YES.toString())).equals(userVo.getSametimeonline())) {
						if (ip.equals(bean.getData().get(0).getLogin_ip())) {
							online.setLogin_ip(ip);
							userOnlineService.deleteByVo(online, otherParam);
						}
					} else {
						if (ip.equals(bean.getData().get(0).getLogin_ip())) {
							online.setLogin_ip(ip);
							userOnlineService.deleteByVo(online, otherParam);
						} else {
							syslog.log(
									StaticBean.LOG_TYPE.SYS, 
									af.getLogin_name(), 
									ip, 
									"用户登录", 
									"用户名", 
									af.getLogin_name(), 
									"已经在:" + bean.getData().get(0).getLogin_ip()+"上登录");
							throw new ActionException("登录失败!" + userVo.getLogin_name() + "已经在:" + bean.getData().get(0).getLogin_ip() + "上登录");
						}
					}
				}
			} catch (ServiceException e1) {
				Log.error(logger,e1,"getCountByVo登录失败");
				throw new ActionException("登录失败!系统异常!");
			}
			// MD5
			MD5 md5 = new MD5();
			String key = null;
			try {
				// The expected value is the MD5 of the stored password followed by the verify code
				// as typed, so the client sends that hash, not the plain password; for stored "p1"
				// and code "ab12" it must send md5("p1ab12"), which changes with every code.
				key = md5.parse(userVo.getPassword() + af.getVerify_code());
			} catch (Exception e) {
				Log.error(logger, e, "Password MD5 转换失败!");
				throw new ActionException("登录失败!密码MD5转换失败!");
			}
			// 验证密码
			if (key == null || !key.equals(af.getPassword())) {
				super.setErrorMsg("登录失败!用户名密码错误!!");
				syslog.log(
						StaticBean.LOG_TYPE.SYS, 
						af.getLogin_name(), 
						ip, 
						"用户登录", 
						"用户名", 
						af.getLogin_name(), 
						"用户名密码错误");
				return LOGIN_FAILE;
			} else {
				// The session gets a new id once the password is right.
				super.getRequest().changeSessionId();
				// 登录信息Bean
				LoginInfoBean loginBean = new LoginInfoBean();
				loginBean.setLogin_name(af.getLogin_name());
				loginBean.setLogin_time(new Date());
				loginBean.setName(userVo.getName());
				// Read after changeSessionId, so the bean, the permission lookup and the online
				// record all use the new session id.
				loginBean.setSession_id(super.getRequest().getSession().getId());
				loginBean.setUser_id(userVo.getUser_id());
				loginBean.setUser_type(userVo.getUser_type());
				loginBean.setLogin_ip(ip);
				
				//验证IP
				//如果是管理员:不验证IP
				//IP不受限制的存0.0.0.0  未存的为0.0.0.1
				//登录前去除0.0.0.1前存入登录IP
				if(!loginBean.getUser_type().toString().equals(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()))){
					if(!PublicMethod.isEmptyStr(userVo.getIpaddr())){
						if(!SysUserInfoServiceLogic.NOJUDGE_IP.equals(userVo.getIpaddr())){
							if(SysUserInfoServiceLogic.FIRST_IP.equals(userVo.getIpaddr())){
								List<String> fields = new ArrayList<String>();
								fields.add("ipaddr");
								SysUserInfoVO upvo = new SysUserInfoVO();
								upvo.setUser_id(userVo.getUser_id());
								upvo.setIpaddr(ip);
								List<SysUserInfoVO> upvos = new ArrayList<SysUserInfoVO>();
								upvos.add(upvo);
								try {
									SysUserInfoService.getInstance().updateByPk(upvos, fields, otherParam);
								} catch (ServiceException e) {
									Log.error(logger,e,"updateByPk登录失败");
									throw new ActionException("登录失败!系统异常!");
								}
							}else{
								if(!userVo.getIpaddr().equals(ip)){
									super.setErrorMsg("此帐号不允许在IP["+ip+"]登录");
									return LOGIN_FAILE;
								}
							}
						}
					}
				
				}

				// 设置权限
				try {
					SysPermissionsTempLogic tempService = SysPermissionsTempService.getInstance();
					// Permissions are looked up by the new session id and user id. With no roles,
					// non-admins are refused while admins go on through getAllResources, and the
					// null or empty role list is still stored on the bean.
					List<SysRoleInfoVO> role = tempService.getUserPermissions(loginBean.getSession_id(), loginBean.getUser_id());
					if (role == null || role.size() < 1) {
						if (!loginBean.getUser_type().toString().equals(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()))) {
							super.setErrorMsg("无可用权限!!");
							return LOGIN_FAILE;
						} else {
							tempService.getAllResources(loginBean.getUser_id());
						}
					}
					loginBean.setRole(role);// 保存角色信息
				} catch (ServiceException e) {
					Log.error(logger, e, "获取权限失败");
					throw new ActionException("获取权限失败");
				}
				// 设置该用户数据权限
				DataUserViewVO dataUserViewVO = new DataUserViewVO();
				dataUserViewVO.setLogin_name(loginBean.getLogin_name());
				try {
					// Data permissions are every DataUserView row for this login name, wrapped in
					// a UserDataResourceBean.
					loginBean.setUserDataResource(new UserDataResourceBean(DataUserViewService.getInstance().queryForPageByVo(dataUserViewVO, otherParam).getData()));
				} catch (ServiceException e) {
					Log.error(logger, e, "获取数据权限失败");
					throw new ActionException("获取数据权限失败");
				}
				Integer no = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(),StaticBean.PARAM_YESNO.NO.toString()));
				//用户在线状态
				UserOnlineVO onlineVO = new UserOnlineVO();
				onlineVO.setLogin_name(loginBean.getLogin_name());
				onlineVO.setLogin_time(new Date());
				onlineVO.setIsexpired(no);//是否过期: false 没过期
				onlineVO.setLogin_ip(ip);
				onlineVO.setSession_id(super.getSession().getId());
				onlineVO.setUser_id(loginBean.getUser_id());
				onlineVO.setUser_name(loginBean.getName());
				try {
					// This record is what later logins compare against and what doLogout deletes;
					// if the insert fails, the login fails although the session id has already
					// changed.
					userOnlineService.insert(onlineVO, otherParam);
				} catch (ServiceException e) {
					Log.error(logger, e, "记录登录状态失败");
					throw new ActionException("记录登录状态失败!");
				}
				//记录登录动作
				syslog.log(
						StaticBean.LOG_TYPE.SYS, 
						af.getLogin_name(), 
						ip, 
						"用户登录", 
						"用户名", 
						af.getLogin_name(), 
						"登录成功");
				
				// Set only after every check has passed, so none of the failure paths above stores
				// a new bean.
				super.setSessionValue("login_session_name", loginBean);
				super.setReqAttribute("user_info", loginBean);
				return "login_success";
			}
		} else {
			super.setErrorMsg("该用户不允许登录!");
			return LOGIN_FAILE;
		}
	}

	public String doLogout() {
		Object loginInfo = super.getSession().getAttribute("login_session_name");
		if(loginInfo != null){
			// Deletes the online record for this user id and the current request IP, so a record
			// made from another IP stays; delete errors are only logged and logout still
			// completes.
			LoginInfoBean loginBean = (LoginInfoBean)loginInfo;
			UserOnlineVO onlineVO = new UserOnlineVO();
			onlineVO.setUser_id(loginBean.getUser_id());
			onlineVO.setLogin_ip(PublicMethod.getIpAddr(super.getRequest()));
			try {
				UserOnlineService.getInstance().deleteByVo(onlineVO, super.getOtherParam());
			} catch (ServiceException e) {
				Log.error(logger, e, "deleteByVo删除在线记录失败");
			}
		}
		// Cleared even when no login bean was present.
		super.setSessionValue("login_session_name", null);// 退出登录删除SESSION
		return "logout";
	}

	/**
	 * 激活用户
	 * 
	 */
	public String doActivationUser() throws ActionException {
		try {
			// Each selected key that parses to an integer is activated with the current user as
			// operator plus the content path; keys that don't parse are skipped. A
			// ServiceException stops the loop, and users handled before it stay activated.
			LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();
			String contentPath = super.getContentPath();
			for (String userid : super.getAfPk()) {
				Integer id = PublicMethod.stringToInteger(userid);
				if (id != null) {
					SysUserInfoService.getInstance().activationUser(
							id,
							loginBean.getUser_id(),
							contentPath);
				}
			}
		} catch (ServiceException e) {
			Log.error(logger, e, "activationUser激活用户失败");
			throw new ActionException("激活用户失败:" + e.getMessage());
		}
		return super.doList();
	}

	/**
	 * 锁定用户
	 * 
	 */
	public String doLockUser() throws ActionException {
		// The lock status is the LOCK system parameter value; only the status column is written,
		// with one updateByPk call per id, and a failure stops the loop as in activation.
		Integer lock = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.SYS_USER_STATUS.getGroup(),StaticBean.SYS_USER_STATUS.LOCK.toString()));
		List<String> fields = new ArrayList<String>();
		fields.add("status");
		try {
			for (String userid : super.getAfPk()) {
				Integer id = PublicMethod.stringToInteger(userid);
				if (id != null) {
					List<SysUserInfoVO> voList = new ArrayList<SysUserInfoVO>();
					SysUserInfoVO vo = new SysUserInfoVO();
					vo.setUser_id(id);
					vo.setStatus(lock);
					voList.add(vo);
					SysUserInfoService.getInstance().updateByPk(
							voList,
							fields,
							OtherParam.getInstance());
				}
			}
		} catch (ServiceException e) {
			Log.error(logger,e,"updateByPk锁定用户失败");
			throw new ActionException("锁定用户失败:" + e.getMessage());
		}
		return super.doList();
	}

	public String doSelectList() throws ActionException {
		// doList runs for the list data it prepares; its view name is discarded in favour of
		// select_list.
		super.doList();
		return "select_list";
	}
	
	public String doListForData() throws ActionException{		
		return "list_data";
	}
}
