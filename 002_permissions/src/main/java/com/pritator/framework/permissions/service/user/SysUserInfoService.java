/*
 * Manages user accounts that form a tree, where each row holds a parent_id and a user_code made
 * from the parent's code plus its own id. Every mutating operation first calls isChildUser, which
 * walks parent_id links upward, to confirm that the operator is an ancestor of the target.
 * Creating users and changing quotas is limited by a max_child allotment, and getChildSum adds up
 * how much of that allotment the direct children use. Activation rebuilds a user's links and
 * home-page apps from its roles' resources. Deletion clears dependent tables for every account
 * that getChild returns.
 */
package com.pritator.framework.permissions.service.user;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.special.bean.RightLike;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.datauser.DataUserServiceLogic;
import com.pritator.framework.permissions.service.datauser.DataUserVO;
import com.pritator.framework.permissions.service.indexappresourceview.IndexAppResourceViewServiceLogic;
import com.pritator.framework.permissions.service.indexappresourceview.IndexAppResourceViewVO;
import com.pritator.framework.permissions.service.role.SysRoleInfoServiceLogic;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewServiceLogic;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.userindexapp.UserIndexAppServiceLogic;
import com.pritator.framework.permissions.service.userindexapp.UserIndexAppVO;
import com.pritator.framework.permissions.service.userlink.UserLinkServiceLogic;
import com.pritator.framework.permissions.service.userlink.UserLinkVO;
import com.pritator.framework.permissions.service.useronline.UserOnlineServiceLogic;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.permissions.service.userrole.UserRoleServiceLogic;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;
import com.pritator.framework.unitl.MD5;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends BasicService for the CRUD calls on SysUserInfoVO rows (findByPk, insert, updateByPk,
 * deleteByPk, queryForPageByVo), and adds the permission-tree logic on top.
 */
public class SysUserInfoService extends BasicService<SysUserInfoVO> implements
		SysUserInfoServiceLogic {

	/**
	 * Collaborating services for the role, link, home-app, online and data-user tables; they are
	 * filled only through the setters at the end of the class, so each one is null until it has
	 * been injected.
	 */
	private UserRoleServiceLogic userRoleService;
	private SysRoleInfoServiceLogic sysRoleInfoService;
	private IndexAppResourceViewServiceLogic indexAppResourceViewService;
	private UserLinkServiceLogic userLinkService;
	private UserIndexAppServiceLogic userIndexAppService;
	private RoleResourcesViewServiceLogic roleResourcesViewService;
	private UserOnlineServiceLogic userOnlineService;
	private DataUserServiceLogic dataUserService;
	
	@SuppressWarnings("static-access")
	public static SysUserInfoServiceLogic getInstance() {
		// Fetches the bean registered as "sysUserInfoServiceImpl" rather than creating an
		// instance, so callers receive the instance with its service fields already injected.
		return SysUserInfoService.getBean(
				SysUserInfoServiceLogic.class,"sysUserInfoServiceImpl");
	}

	@Override
    public void activationUser(Integer userId, Integer operUserid,String contentPath)
            throws ServiceException {
		
	    //判断需要激活的用户是否属于自己帐户下的子帐户
		if(userId == null){
		    throw new ServiceException("用户ID为空");
		}
		// Passing isEqual=false means an operator cannot activate their own account; only strict
		// descendants qualify.
		if(!this.isChildUser(operUserid, userId,false)){
		    throw new ServiceException("只能激活自己帐号下的子帐号");
		}
		
		//标准查询
		OtherParam otherParam = OtherParam.getInstance();
		// Status codes are looked up at runtime from SysParam groups instead of being hard-coded,
		// so NORMAL here and LOCK elsewhere must both be configured.
		Integer user_normal = PublicMethod.objectToInteger(
                SysParam.getValue(StaticBean.SYS_USER_STATUS.getGroup(),StaticBean.SYS_USER_STATUS.NORMAL.toString()));
		//分配用户状态为正常
		SysUserInfoVO userInfoVO = new SysUserInfoVO();
		userInfoVO.setUser_id(userId);
		userInfoVO = super.findByPk(userInfoVO, otherParam);
		//判断用户状态是否为锁定
		if(user_normal.equals(userInfoVO.getStatus())){
		    throw new ServiceException("用户"+userInfoVO.getName()+"状态为正常,不需要激活");
		}
		
		//分配用户角色
		UserRoleVO userRoleVO = new UserRoleVO();
		userRoleVO.setUser_id(userId);
		PageBean<UserRoleVO> userRole = userRoleService.queryForPageByVo(userRoleVO, otherParam);
		// Activation needs at least one role, because the links and home apps below come entirely
		// from the resources of the user's roles.
		if(userRole.getDataSize()<1){
		    throw new ServiceException("用户"+userInfoVO.getName()+"未分配角色");
		}
		List<Integer> resourceIDs = new ArrayList<Integer>();
		List<UserLinkVO> userLinkVOs = new ArrayList<UserLinkVO>();
		Integer param_yes = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(),
                StaticBean.PARAM_YESNO.YES.toString()));
		Integer menu = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.RESOURCE_TYPE.getGroup(),
                StaticBean.RESOURCE_TYPE.MENU.toString()));
		// Gathers every resource id reachable through the user's roles; an id shared by two roles
		// is added twice, which does no harm to the indexOf membership test below.
		for(UserRoleVO roleVO : userRole.getData()){
			RoleResourcesViewVO roleResourceVO = new RoleResourcesViewVO();
			roleResourceVO.setRole_id(roleVO.getRole_id());
			PageBean<RoleResourcesViewVO> roleResource = this.roleResourcesViewService.queryForPageByVo(roleResourceVO,otherParam);
			for(RoleResourcesViewVO viewVO : roleResource.getData()){
				resourceIDs.add(viewVO.getResources_id());
                // A default link is made only for a resource that is flagged YES as default link,
                // has the MENU resource type and has a non-null command.
                if(param_yes.equals(viewVO.getIsdefaultlink())
                   && menu.equals(viewVO.getResources_type())
                   && viewVO.getCommand()!=null){
                    UserLinkVO linkVO = new UserLinkVO();
                    linkVO.setLinkname(viewVO.getResources_name());
                    StringBuffer url = new StringBuffer(contentPath);
                    url.append(viewVO.getCommand());
                    // Picks the separator by whether the command already carries a query string.
                    // With contentPath "/app" and resource 12, "list.do" gives
                    // "/app/list.do?af.actionid=12", while "list.do?x=1" gives
                    // "/app/list.do?x=1&af.actionid=12".
                    if(viewVO.getCommand().indexOf("?")!=-1){
                        url.append("&af.actionid=");
                    }else{
                        url.append("?af.actionid=");
                    }
                    url.append(viewVO.getResources_id());
                    linkVO.setLinkurl(url.toString());
                    linkVO.setResources_id(viewVO.getResources_id());
                    linkVO.setUser_id(userId);
                    userLinkVOs.add(linkVO);
                }
			}
		}
		
		//添加首页应用
		PageBean<IndexAppResourceViewVO> appViewPage = this.indexAppResourceViewService.queryForPageByVo(new IndexAppResourceViewVO(), otherParam);
		List<UserIndexAppVO> userAppVOs = new ArrayList<UserIndexAppVO>();
		for(IndexAppResourceViewVO viewVO : appViewPage.getData()){
	        // Keeps only the home-page apps whose resource is among the role resources gathered
	        // above.
	        if(resourceIDs.indexOf(viewVO.getResources_id())!=-1){
	            UserIndexAppVO vo = new UserIndexAppVO();
	            vo.setAppid(viewVO.getAppid());
	            vo.setUserid(userId);
	            userAppVOs.add(vo);
	        }
	    }
		
		//删除所有个性化超链接
		UserLinkVO deleteLink = new UserLinkVO();
		deleteLink.setUser_id(userId);
		// Deletes the old links before inserting the new ones, so activation replaces the user's
		// personal links instead of adding to them; the insert is skipped when the list is empty.
		this.userLinkService.deleteByVo(deleteLink,otherParam);
		if(userLinkVOs.size()>0){
		    this.userLinkService.insert(userLinkVOs,otherParam);
		}
		
		//删除所有首页应用
		UserIndexAppVO deleteApp = new UserIndexAppVO();
		deleteApp.setUserid(userId);
		// Home apps are replaced the same way: all old rows are deleted, then the filtered list is
		// inserted if it is not empty.
		this.userIndexAppService.deleteByVo(deleteApp,otherParam);;
		if(userAppVOs.size()>0){
		    this.userIndexAppService.insert(userAppVOs,otherParam);
		}
		
		//激活用户
		userInfoVO.setStatus(user_normal);
		// Only the "status" column is written, so the user's other fields loaded above are left as
		// stored.
		List<String> fields = new ArrayList<String>();
		fields.add("status");
		List<SysUserInfoVO> voList = new ArrayList<SysUserInfoVO>();
		voList.add(userInfoVO);
		super.updateByPk(voList,fields,OtherParam.getInstance());
    }

    @Override
	public void lockUser(Integer userID, Integer operUserID)
			throws ServiceException {

		if(userID == null){
		    throw new ServiceException("用户ID为空");
		}
		// As in activation, isEqual=false stops an operator from locking themselves.
		if(!this.isChildUser(operUserID, userID,false)){
		    throw new ServiceException("只能锁定自己帐号下的子帐号");
		}
		List<SysUserInfoVO> voList = new ArrayList<SysUserInfoVO>();
		SysUserInfoVO userInfoVO = new SysUserInfoVO();
		userInfoVO.setUser_id(userID);
		// Builds a VO that holds only the key and the LOCK status code, and updates only "status"
		// through the container-managed instance.
		userInfoVO.setStatus(PublicMethod.objectToInteger(SysParam.getValue(
						StaticBean.SYS_USER_STATUS.getGroup(),
						StaticBean.SYS_USER_STATUS.LOCK.toString())));
		voList.add(userInfoVO);
		List<String> fields = new ArrayList<String>();
		fields.add("status");
		SysUserInfoService.getInstance().updateByPk(voList,fields,OtherParam.getInstance());
		// 锁定该用户
	}

    @Override
    public boolean isChildUser(Integer userID, Integer childID,boolean isEqual) throws ServiceException {
        // 判断childID用户是否是userID的子用户
        if(userID.equals(childID) && !isEqual){
            return false;
        }else if(userID.equals(childID) && isEqual){
            return true;
        }
        Integer parent_id = childID;
        OtherParam otherParam = OtherParam.getInstance();
        // Walks upward from childID one findByPk per level until the walk reaches userID (true) or
        // a parent_id of 0, which marks the root (false). Example: userID 1, childID 5 with parent
        // 3, and 3 with parent 1. The loop checks 5, then 3, then reaches 1 and returns true.
        do{
            if(userID.equals(parent_id)) return true;
            SysUserInfoVO vo = new SysUserInfoVO();
            vo.setUser_id(parent_id);
            vo = super.findByPk(vo, otherParam);
            parent_id = vo.getParent_id();
        }while(!parent_id.equals(0));
        return false;
    }

    @Override
	public SysUserInfoVO addNewUser(SysUserInfoVO ivo,List<Integer> roleids, Integer userID)
			throws ServiceException {

		// 对参数进行校验 用户名 密码 姓名 不能为空
	    if(PublicMethod.isEmptyStr(new Object[]{ivo.getLogin_name(),ivo.getPassword(),ivo.getName()})){
	        throw new ServiceException("信息不完整,登录名,密码,姓名不能为空");
	    }
		// 检查当前父ID是否为该用户的子用户
	    if(!this.isChildUser(userID, ivo.getParent_id(), true)){
	        throw new ServiceException("父帐号错误,只能在自己帐号下添加子帐号!");
	    }
	    //标准查询
	    OtherParam otherParam = OtherParam.getInstance();
	    //判断用户是否已经存在
	    SysUserInfoVO vo = new SysUserInfoVO();
	    vo.setLogin_name(ivo.getLogin_name());
	    try{
	        // Login names must be unique across all users, not only within one parent's subtree.
	        if(super.getCountByVo(vo, otherParam)>0){
	            throw new ServiceException(ivo.getLogin_name()+"已经存在");
	        }
	    }catch(ServiceException e){
	        throw new ServiceException("系统异常!"+e.getMessage(),e);
	    }
	  //若父用户非管理员,判断剩余子帐号数量是否还能添加该账号
		vo.setParent_id(ivo.getParent_id());
        // A null or negative max_child is stored as 0, meaning the new account may not have
        // children of its own.
        vo.setMax_child(ivo.getMax_child()==null||ivo.getMax_child()<0 ? 0 : ivo.getMax_child());
		Integer admin = PublicMethod.stringToInteger
				(SysParam.getValue(StaticBean.USER_TYPE.getGroup(),StaticBean.USER_TYPE.ADMIN.toString()));
	    
	    SysUserInfoVO parentVO = new SysUserInfoVO();
	    parentVO.setUser_id(vo.getParent_id());
        parentVO = super.findByPk(parentVO, otherParam);
		// Parents of ADMIN type skip the quota check and can take any number of accounts.
		if(!admin.equals(parentVO.getUser_type())){
			
			Integer childSum = this.getChildSum(vo.getParent_id());
			// The new account takes max_child slots, or one slot when it may have no children.
			if(parentVO.getMax_child()-childSum < Math.max(vo.getMax_child(), 1)){
				throw new ServiceException("父帐号允许:"	+ parentVO.getMax_child()
						+ "个子帐号,当前已添加或分配:" + childSum +"个" );
			}
		}
        //初始化VO
        vo.setAddr(ivo.getAddr());
        vo.setDescription(ivo.getDescription());
        vo.setEmail(ivo.getEmail());
        vo.setName(ivo.getName());
        vo.setPasskey(ivo.getPasskey());
        vo.setPasstips(ivo.getPasstips());
        vo.setSametimeonline(ivo.getSametimeonline());
        vo.setIpaddr(PublicMethod.isEmptyStr(ivo.getIpaddr())?FIRST_IP:ivo.getIpaddr());
        try {
            vo.setPassword(new MD5().parse(ivo.getPassword()));
        } catch (Exception e) {
            throw new ServiceException("密码MD5转换失败!",e);
        }
        vo.setPhone(ivo.getPhone());
        // New accounts start LOCK with the OPERATOR type, so they stay locked until activationUser
        // sets them to NORMAL.
        vo.setStatus(Integer.valueOf(SysParam.getValue(
                StaticBean.SYS_USER_STATUS.getGroup(), StaticBean.SYS_USER_STATUS.LOCK.toString())));
        vo.setUser_type(Integer.valueOf(SysParam.getValue(
                StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.OPERATOR.toString())));
        vo.setCreatetime(new Date());
        // The insert must come before the code is built, because the code uses the user_id that
        // insert has filled into vo.
        super.insert(vo, otherParam);
        
        //设置编码: the parent's code, the id and a closing ".", so that a code is the prefix of its
        //descendants' codes alone
        SysUserInfoVO codeVO = new SysUserInfoVO();
        codeVO.setUser_id(vo.getUser_id());
        // Example: parent code "1.3." and new id 17 give "1.3.17.".
        codeVO.setUser_code(parentVO.getUser_code()+vo.getUser_id()+".");
        super.updateByPk(codeVO, otherParam);
        
		// 对该用户分配角色,条件必须是该用户下的子集角色
		this.updateUserRole(vo.getUser_id(), userID, roleids);
		return vo;
	}

    @Override
	public SysUserInfoVO updateUser(SysUserInfoVO uvo,List<Integer> roleids, Integer userID)
			throws ServiceException {

		// 检查当前父ID是否为该用户的子用户
		if(!this.isChildUser(userID, uvo.getUser_id(), true)){
		    throw new ServiceException("父帐号错误,只能修改自己帐号下的子帐号!");
		}
		//标准查询
		OtherParam otherParam = OtherParam.getInstance();
		//初始化VO
        SysUserInfoVO vo = new SysUserInfoVO();
        vo.setUser_id(uvo.getUser_id());
        vo.setAddr(uvo.getAddr());
        vo.setDescription(uvo.getDescription());
        vo.setEmail(uvo.getEmail());
        vo.setName(uvo.getName());
        vo.setPasskey(uvo.getPasskey());
        vo.setPasstips(uvo.getPasstips());
        vo.setPhone(uvo.getPhone());
        vo.setSametimeonline(uvo.getSametimeonline());
        // A null ipaddr falls back to FIRST_IP; unlike addNewUser, an empty string is kept as
        // given.
        vo.setIpaddr(uvo.getIpaddr()==null?FIRST_IP:uvo.getIpaddr());

        
        // The quota block runs only when the target is someone other than the operator, so
        // operators cannot change their own max_child through this path.
        if(!uvo.getUser_id().equals(userID)){
            //不能修改自己,因为会影响到数量算法
            vo.setMax_child(uvo.getMax_child()==null||uvo.getMax_child()<0 ? 0 : uvo.getMax_child());
            Integer admin = PublicMethod.stringToInteger
                    (SysParam.getValue(StaticBean.USER_TYPE.getGroup(),StaticBean.USER_TYPE.ADMIN.toString()));
            //获取用户原有信息
            SysUserInfoVO oldVO = super.findByPk(uvo, otherParam);
            if(!vo.getMax_child().equals(oldVO.getMax_child())){
                //子帐号数量发生了改变,进行判断
                if(vo.getMax_child()<oldVO.getMax_child()){
                    Integer childSum = this.getChildSum(oldVO.getUser_id());
                    if(vo.getMax_child()<childSum){
                        throw new ServiceException("当前减少的子帐号数不能小于已经分配的"
                                +childSum+"个子帐号,请删除多余子帐号,再减少子帐号数量.");
                    }
                }else{
                    SysUserInfoVO parentVO = new SysUserInfoVO();
                    parentVO.setUser_id(oldVO.getParent_id());
                    parentVO = super.findByPk(parentVO, otherParam);
                    // When the quota grows, only the increase must fit in the parent's free slots,
                    // and ADMIN parents are exempt. Example: old 2, new 5, parent max_child 10
                    // with 8 taken leaves 2 free, which is less than 3, so the change is rejected.
                    if(!admin.equals(parentVO.getUser_type())){
                        Integer childSum = this.getChildSum(oldVO.getParent_id());
                        if(parentVO.getMax_child()-childSum < vo.getMax_child()-oldVO.getMax_child()){
                            throw new ServiceException("父帐号允许:"
                                    + parentVO.getMax_child()
                                    + "个子帐号,当前已添加或分配:" + childSum+"个");
                        }
                    }
                }
            }
        }
		// The password is re-hashed only when a non-empty one is given; otherwise it is not set on
		// vo.
		if(!PublicMethod.isEmptyStr(uvo.getPassword())){
			MD5 md5 = new MD5();
			try{
			    vo.setPassword(md5.parse(uvo.getPassword()));
			}catch(Exception e){
			    throw new ServiceException("密码MD5转换失败!",e);
			}
		}
		super.updateByPk(vo, otherParam);
		//对该用户分配角色,条件必须是该用户下的子集角色
		this.updateUserRole(uvo.getUser_id(), userID, roleids);
		return vo;
	}
	
	private void updateUserRole(Integer userID,Integer operUserID,List<Integer> roleids)
			throws ServiceException {
		
	    // A null or empty role list leaves the user's current roles untouched.
	    if(roleids == null|| roleids.size()<1){
	        return ;
	    }
		//标准查询
		OtherParam otherParam = OtherParam.getInstance();
		SysRoleInfoVO rvo = new SysRoleInfoVO();
		// The allowed roles are those whose owner is the operator; requested ids outside that set
		// are dropped without an error.
		rvo.setOwner(operUserID);
		List<Integer> ids = new ArrayList<Integer>();
		PageBean<SysRoleInfoVO> rPageBean = this.sysRoleInfoService.queryForPageByVo(rvo, otherParam);
		for(SysRoleInfoVO vo : rPageBean.getData()){
		    ids.add(vo.getRole_id());
		}
		List<UserRoleVO> urvos = new ArrayList<UserRoleVO>();
		for(Integer id : roleids){
		    if(ids.indexOf(id)!=-1){
		        UserRoleVO vo = new UserRoleVO();
		        vo.setRole_id(id);
		        vo.setUser_id(userID);
		        urvos.add(vo);
		    }
		}
		// Throws before anything is deleted, so a request in which every role id is invalid keeps
		// the existing role assignments.
		if(urvos.size()<1){
		    throw new ServiceException("分配的角色中,合法角色为空!");
		}
		UserRoleVO dvo = new UserRoleVO();
		dvo.setUser_id(userID);
		//先删除,再添加
		this.userRoleService.deleteByVo(dvo,otherParam);
		this.userRoleService.insert(urvos, otherParam);
	}

	@Override
	public void deleteUser(Integer userID, Integer operUserID)
			throws ServiceException {
		
	    //检查当前用户是否是该用户下的子用户
	    if(!this.isChildUser(operUserID, userID, true)){
	        throw new ServiceException("父帐号错误,只能删除自己帐号下的子帐号!");
	    }
	    //标准查询
	    OtherParam otherParam = OtherParam.getInstance();
	    //获取当前用户信息
	    SysUserInfoVO vo = new SysUserInfoVO();
	    vo.setUser_id(userID);
	    vo = super.findByPk(vo, otherParam);
	    //获取所有子帐号信息
	    List<SysUserInfoVO> userList = this.getChild(vo.getUser_id());
	    // The delete calls share one fresh OtherParam instead of reusing the one used for the
	    // lookup above.
	    OtherParam delOtherParam = OtherParam.getInstance();
	    for(SysUserInfoVO uservo : userList){
	        //删除UserLink表中的个性化超链接
	        UserLinkVO linkvo = new UserLinkVO();
	        linkvo.setUser_id(uservo.getUser_id());
	        this.userLinkService.deleteByVo(linkvo, delOtherParam);
	        //删除在线表中的信息
	        UserOnlineVO onlinevo = new UserOnlineVO();
	        onlinevo.setUser_id(uservo.getUser_id());
	        this.userOnlineService.deleteByVo(onlinevo, delOtherParam);
	        //删除数据用户
	        DataUserVO datavo = new DataUserVO();
	        datavo.setUser_id(uservo.getUser_id());
	        this.dataUserService.deleteByVo(datavo, delOtherParam);
	        //删除首页应用
	        UserIndexAppVO appvo = new UserIndexAppVO();
	        appvo.setUserid(uservo.getUser_id());
	        this.userIndexAppService.deleteByVo(appvo, delOtherParam);
	        //删除用户角色关系表
	        UserRoleVO rolevo = new UserRoleVO();
	        rolevo.setUser_id(uservo.getUser_id());
	        this.userRoleService.deleteByVo(rolevo, delOtherParam);
	        //删除用户
	        super.deleteByPk(uservo, delOtherParam);
	    }
	}
	
	//统计已分配的子帐号数量: the direct children's allotments, which hold their own descendants
	private Integer getChildSum(Integer userID) throws ServiceException{
	    List<SysUserInfoVO> child = this.getChild(userID);
	    Integer childSum = 0;
	    for(SysUserInfoVO vo : child){
	        // getChild can return deeper descendants, so this test keeps only direct children.
	        // Each child counts as its max_child, or as 1 when that is 0. Example: children with 0
	        // and 5 give 1 + 5 = 6.
	        if(userID.equals(vo.getParent_id())){
	            if(vo.getMax_child()==0){
	                childSum = childSum + 1;
	            }else{
	                childSum = childSum + vo.getMax_child();
	            }
	        }
	    }
        return childSum;
	}
	
	//获取子帐号可用编码
	@SuppressWarnings("unused")
    private String getUserCode_w(Integer userID) throws ServiceException{
	    SysUserInfoVO vo = new SysUserInfoVO();
        vo.setUser_id(userID);
        OtherParam otherParam = OtherParam.getInstance();
        vo = super.findByPk(vo, otherParam);
        //查询数据库,获取父用户已经分配子帐号的最终编码
        otherParam.getSpecialField().getOrderBySpecial().put("user_id","desc");
        otherParam.getSpecialField().getWhereSpecial().put("user_code", 
                new RightLike("user_code", vo.getUser_code()));
        PageBean<SysUserInfoVO> pageBean = 
                super.queryForPageByVo(new SysUserInfoVO(), otherParam,1,1,false);
        SysUserInfoVO qvo = pageBean.getData().get(0);
        Integer code = 1;
        if(!qvo.getUser_code().equals(vo.getUser_code())){
            code = PublicMethod.objectToInteger(qvo.getUser_code()
                    .replace(vo.getUser_code(), ""))+1;
        }
        return vo.getUser_code()+code;
	}
	
	//获取所有子帐号
	private List<SysUserInfoVO> getChild(Integer userID) throws ServiceException{
	    // Looks up the user's own user_code, then queries every row whose user_code matches it
	    // through RightLike; the code format set in addNewUser makes a parent's code the leading
	    // part of every descendant's code.
	    OtherParam otherParam = OtherParam.getInstance();
        SysUserInfoVO vo = new SysUserInfoVO();
        vo.setUser_id(userID);
        vo = super.findByPk(vo, otherParam);
        otherParam.getSpecialField().getWhereSpecial().put("user_code",
                new RightLike("user_code", vo.getUser_code()));
        return super.queryForPageByVo(new SysUserInfoVO(), otherParam).getData();
	}

	/**
	 * Setters through which the container injects the collaborating services; each one must be
	 * called before any method that uses that service.
	 */
	public void setUserRoleService(UserRoleServiceLogic userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setIndexAppResourceViewService(
			IndexAppResourceViewServiceLogic indexAppResourceViewService) {
		this.indexAppResourceViewService = indexAppResourceViewService;
	}

	public void setUserLinkService(UserLinkServiceLogic userLinkService) {
		this.userLinkService = userLinkService;
	}

	public void setUserIndexAppService(
			UserIndexAppServiceLogic userIndexAppService) {
		this.userIndexAppService = userIndexAppService;
	}

	public void setRoleResourcesViewService(
			RoleResourcesViewServiceLogic roleResourcesViewService) {
		this.roleResourcesViewService = roleResourcesViewService;
	}

	public void setSysRoleInfoService(SysRoleInfoServiceLogic sysRoleInfoService) {
		this.sysRoleInfoService = sysRoleInfoService;
	}
	public void setUserOnlineService(UserOnlineServiceLogic userOnlineService) {
        this.userOnlineService = userOnlineService;
    }
    public void setDataUserService(DataUserServiceLogic dataUserService) {
        this.dataUserService = dataUserService;
    }
}
