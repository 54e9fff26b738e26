/*
 * Loads every system parameter row, keeps the active ones and publishes them, grouped by group ID,
 * in StaticBean.SYS_PARAM, where SysParam reads them. SysParam lookups only see the rows loaded by
 * the latest successful call.
 */
package com.pritator.framework.permissions.service.sysparam;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.SpecialField;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.StaticBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统参数服务实现类
 */
public class SysParamService extends BasicService<SysParamVO> implements
		SysParamServiceLogic {

	@Override
	public void initAllStaticParam() throws ServiceException {
		// A fresh map is filled and then replaces the old one, so readers never see a partial
		// cache, and a failed query keeps the old one.
		Map<String, List<SysParamVO>> params = new HashMap<String, List<SysParamVO>>();
		SpecialField special = new SpecialField();
		Map<String, String> orderBy = special.getOrderBySpecial();
		// Rows come back ordered by sort and are appended in that order. This matters to
		// SysParam.getValue: the first row whose inner name matches wins, and without a match it
		// falls back to the last default row seen.
		orderBy.put("sort", "");
		OtherParam otherParam = OtherParam.getInstance();
		otherParam.setSpecialField(special);
		PageBean<SysParamVO> pageBean = super.queryForPageByVo(new SysParamVO(), otherParam);
		for (SysParamVO vo : pageBean.getData()) {
			// 只缓存有效状态的参数
			if (1 == vo.getStatus().intValue()) {
				List<SysParamVO> vos = params
						.get(vo.getGroupid());
				if (vos != null) {
					vos.add(vo);
				} else {
					vos = new ArrayList<SysParamVO>();
					vos.add(vo);
					params.put(vo.getGroupid(), vos);
				}
			}
		}
		StaticBean.SYS_PARAM = params;
	}

	/**
	 * 自己new实例
	 * 
	 * @return SysParamServiceLogic实例
	 */
	public static SysParamServiceLogic getInstance() {
		return BasicService.getBean(SysParamServiceLogic.class, "sysParamServiceImpl");
	}

}
