/*
 * Resource-table service whose one added operation removes a resource together with all its
 * descendants, linked through parent_id.
 */
package com.pritator.framework.permissions.service.resource;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;

public class ResourceService extends BasicService<ResourceVO> implements ResourceServiceLogic {

	/**
	 * 构造函数
	 */
	public ResourceService() {
		super();
	}

	/**
	 * @return ResourceServiceLogic
	 */
	public static ResourceServiceLogic getInstance() {
		return getBean(ResourceServiceLogic.class, "resourceServiceImpl");
	}

	@Override
	public void deleteResource(Integer resourceid) throws ServiceException {
		OtherParam otherParam = OtherParam.getInstance();
		ResourceVO vo = new ResourceVO();
		vo.setResources_id(resourceid);
		// Deletes this node first, then recurses into each row whose parent_id is this id, so
		// removal runs depth-first. For node 10 with children 11 and 12, where 11 has child 13,
		// the order is 10, 11, 13, 12. A node with no children ends the recursion.
		super.deleteByPk(vo, otherParam);
		ResourceVO qvo = new ResourceVO();
		qvo.setParent_id(vo.getResources_id());
		PageBean<ResourceVO> rPageBean = super.queryForPageByVo(qvo, otherParam);
		if (rPageBean.getDataSize() > 0) {
			for (ResourceVO cvo : rPageBean.getData()) {
				this.deleteResource(cvo.getResources_id());
			}
		} else {
			return;
		}
	}
}
