/*
 * Maintains the logged-in user's custom links: it saves the page the user last requested as a
 * named link, lists the user's links, and deletes them by id. Adding reads the request URL,
 * parameters and action id from the LoginInfoBean, then checks that the matching resource's
 * iscreatelink equals the system parameter value for "yes" before inserting. Listing and deleting
 * filter on the caller's user_id, and every ServiceException is logged and rethrown as a plain
 * Exception.
 */
package com.pritator.framework.permissions.action.userlink;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.userlink.UserLinkService;
import com.pritator.framework.permissions.service.userlink.UserLinkServiceLogic;
import com.pritator.framework.permissions.service.userlink.UserLinkVO;
import com.pritator.framework.permissions.service.userlinkview.UserLinkViewService;
import com.pritator.framework.permissions.service.userlinkview.UserLinkViewVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;

import org.apache.log4j.Logger;

public class UserLinkAjax extends BasicAjax{
	private static final Logger logger = Logger.getLogger(UserLinkAjax.class);

	/**添加自定义链接
	 * @param linkName
	 * @throws Exception
	 */
	public void addUserLink(String linkName,Integer linkSort) throws Exception{
		LoginInfoBean bean = (LoginInfoBean) super.getLoginInfo();

		UserLinkVO vo = new UserLinkVO();
		// The link URL is the stored request URL concatenated directly with the stored request
		// parameters, with nothing added between them.
		vo.setLinkurl(bean.getRequesturl()+bean.getRequestparam());
		vo.setLinkname(linkName);
		vo.setResources_id(PublicMethod.objectToInteger(bean.getRequestactionid()));
		vo.setLinksort(linkSort);
		vo.setUser_id(bean.getUser_id());

		//系统参数中"是"对应的值
		Integer param_yes = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.YES.toString()));
		// The resource id comes from the request action id, and a null id stops the link before
		// any service call.
		if(vo.getResources_id() == null){
			throw new Exception("资源ID为空,不允许创建链接");
		}
		try {
			ResourceVO resourceVO = new ResourceVO();
			resourceVO.setResources_id(vo.getResources_id());

			resourceVO = ResourceService.getInstance().findByPk(resourceVO, OtherParam.getInstance());
			// The resource's iscreatelink must equal the "yes" value looked up from system
			// parameters; any other value, including null, is refused with the resource id and
			// name in the message.
			if(!param_yes.equals(resourceVO.getIscreatelink())){
				throw new Exception("当前资源["+resourceVO.getResources_id()+"]["+resourceVO.getResources_name()+"]不允许创建链接");
			}
			
			// The insert runs only after the resource check passes.
			UserLinkService.getInstance().insert(vo, OtherParam.getInstance());
		} catch (ServiceException e) {
			Log.error(logger, e, "addUserLink fail");
			throw new Exception("添加自定义链接失败:"+e.getMessage());
		}
	}

	/**读取自定义链接
	 * @return
	 * @throws Exception
	 */
	public List<UserLinkViewVO> getUserLink() throws Exception{
		UserLinkViewVO vo = new UserLinkViewVO();
		vo.setUser_id(((LoginInfoBean)super.getLoginInfo()).getUser_id());
		try {
			OtherParam otherParam = OtherParam.getInstance();
			// Puts "linksort" into the order-by map with an empty value, so results are sorted by
			// linksort.
			otherParam.getSpecialField().getOrderBySpecial().put("linksort", "");
			return UserLinkViewService.getInstance().queryForPageByVo(vo, otherParam).getData();
		} catch (ServiceException e) {
			Log.error(logger, e, "queryForPageByVo fail");
			throw new Exception("读取自定义链接失败:"+e.getMessage());
		}
	}

	/**删除自定义链接
	 * @param linkid
	 * @throws Exception
	 */
	public void deleteUserLink(String[] linkid) throws Exception{
		LoginInfoBean bean = (LoginInfoBean) super.getLoginInfo();
		UserLinkServiceLogic service = UserLinkService.getInstance();
		OtherParam otherParam = OtherParam.getInstance();

		try {
			// Each id is parsed with Integer.valueOf, so a non-numeric id throws
			// NumberFormatException, which this catch does not wrap. The caller's user_id is set
			// next to linkid in the delete criteria. Ids are deleted one at a time, and the first
			// failure stops the rest.
			for(String id : linkid){
				UserLinkVO vo = new UserLinkVO();
				vo.setLinkid(Integer.valueOf(id));
				vo.setUser_id(bean.getUser_id());
				service.deleteByVo(vo, otherParam);
			}
		} catch (ServiceException e) {
			Log.error(logger, e, "deleteUserLink fail");
			throw new Exception("删除链接失败:"+e.getMessage());
		}
	}
}
