package com.pritator.framework.permissions.service.sysparam;

import com.pritator.framework.permissions.basic.bean.StaticBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 从缓存中获取系统静态参数的工具类
 */
public class SysParam {

	/**
	 * 是否为默认值为：是
	 */
	private final static Integer IS_DEFAULT = 1;

	/**
	 * 根据组ID获取参数组列表（不判断是否为默认）
	 * 
	 * @param groupID
	 *            组ID
	 * @return 返回组的列表
	 */
	public synchronized static List<SysParamVO> getGroup(String groupID) {
		return StaticBean.SYS_PARAM.get(groupID);
	}

	/**
	 * 获取值以固定字符串开头，并且长度大于传入字符串的值，例子及适用场景：在授权功能中使用，传入左前缀字符串='1.2'，
	 * 获取大于'1.2'的所有值的列表，比如在在授权功能中授权个人用户时获取所有含个人用户信息的列表范围
	 * 
	 * @param groupID
	 *            组ID
	 * @param valueLeftLike
	 *            参数左前缀值
	 * @return 返回参数列表
	 */
	public synchronized static List<SysParamVO> getGroup(String groupID,
			String valueLeftLike) {
		// An unknown groupID gives null, as the other lookups do.
		List<SysParamVO> vos = getGroup(groupID);
		if (vos == null) {
			return null;
		}
		List<SysParamVO> newVos = new ArrayList<SysParamVO>();
		for (SysParamVO vo : vos) {
			// Only a value that starts with the prefix counts; a match found further into the
			// value is ignored.
			if (vo.getValue().indexOf(valueLeftLike) == 0) {
				// A value equal to the prefix is left out, so "1.2" returns "1.2.x" but not "1.2"
				// itself. With "1.2", a value such as "1.20" also starts with it and is kept.
				if (vo.getValue().length() != valueLeftLike.length()) {
					newVos.add(vo);
				}
			}
		}
		return newVos;
	}

	/**
	 * 根据组ID和内部名从缓存中获取参数值，找不到时返回该组的默认值（没有默认值则返回null）
	 * 
	 * @param groupID
	 *            组ID
	 * @param innername
	 *            参数内部名
	 * @return 返回参数值
	 */
	public synchronized static String getValue(String groupID, String innername) {
		String defaultValue = null;
		List<SysParamVO> vos = StaticBean.SYS_PARAM.get(groupID);
		if (vos == null) {
			return null;
		}
		for (SysParamVO vo : StaticBean.SYS_PARAM.get(groupID)) {
			// The default is remembered while scanning, so a matching innername returns its own
			// value whether it comes before or after the default row.
			if (IS_DEFAULT.equals(vo.getIsdefault())) {
				defaultValue = vo.getValue();
			}
			if (vo.getInnername().equals(innername)) {
				return vo.getValue();
			}
		}
		// Reached only when no innername matches. If several rows are marked default, the last one
		// wins.
		return defaultValue;
	}

	/**
	 * 根据组ID和参数值从缓存中获取参数的显示名，找不到时返回该组默认值的显示名（没有默认值则返回null）
	 * 
	 * @param groupID
	 *            组ID
	 * @param value
	 *            参数值
	 * @return 返回显示名
	 */
	public synchronized static String getName(String groupID, String value) {
		String defaultName = null;
		List<SysParamVO> vos = StaticBean.SYS_PARAM.get(groupID);
		if (vos == null) {
			return null;
		}
		for (SysParamVO vo : vos) {
			if (IS_DEFAULT.equals(vo.getIsdefault())) {
				defaultName = vo.getOutername();
			}
			// Compares value against the argument, so a row with a null value throws here.
			if (vo.getValue().equals(value)) {
				return vo.getOutername();
			}
		}
		return defaultName;
	}

	/**
	 * 根据组和内部名获得显示名
	 * 
	 * @param groupID
	 *            组ID
	 * @param innername
	 *            参数内部名
	 * @return 返回名字
	 */
	public synchronized static String getNameByInnerName(String groupID,
			String innername) {
		List<SysParamVO> vos = StaticBean.SYS_PARAM.get(groupID);
		if (vos == null) {
			return null;
		}
		for (SysParamVO vo : vos) {
			if (vo.getInnername().equals(innername)) {
				return vo.getOutername();
			}
		}
		// Unlike getName, there is no fallback to the group default.
		return null;
	}
}
