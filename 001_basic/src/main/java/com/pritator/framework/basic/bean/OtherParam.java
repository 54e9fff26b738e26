/*
 * Bundles a login bean with a new SpecialField. The user factory requires a non-null bean and
 * clears its system flag. The system factory creates the LoginBean subclass named by the
 * login_info_bean_child system property and sets its system flag. Because the constructor is
 * protected, outside callers obtain instances through these factories.
 */
package com.pritator.framework.basic.bean;

import com.pritator.framework.unitl.Log;

import org.apache.log4j.Logger;

/**
 * Basic 其他一些参数...<br/>
 * 目前面包含 SpecialField  ||  LoginInfoBean 两个实体
 */
public class OtherParam{

	private static final Logger logger = Logger.getLogger(OtherParam.class);

	private SpecialField specialField;

	private LoginBean loginInfoBean;

	protected OtherParam() {
	}

	/**
	 * 产生新的OtherParam实例
	 * @param loginInfoBean  当前登录的用户对象
	 * @return  新的OtherParam实例
	 * @throws NullPointerException  当前没有登录用户则抛出
	 */
	public static OtherParam getInstance(LoginBean loginInfoBean)
			throws NullPointerException {
		if (loginInfoBean == null)
			throw new NullPointerException("LoginInfoBean Is Null");
		// This changes the caller's bean, so a bean once used for a system instance is reset here.
		loginInfoBean.setSystem(false);
		OtherParam otherParam = new OtherParam();
		otherParam.loginInfoBean = loginInfoBean;
		otherParam.specialField = new SpecialField();

		return otherParam;
	}

	/**
	 * 产生新的OtherParam实例(系统级别)<br>
	 * 系统级别中，LoginBean为系统登录用户
	 * @return 新的OtherParam实例
	 */
	public static OtherParam getInstance() {
		OtherParam otherParam = new OtherParam();

		LoginBean loginInfoBean = null;
		try {
			// The named class needs an accessible no-argument constructor. An unset property makes
			// forName throw; that failure, a missing class or a non-LoginBean class is logged, and
			// null is returned.
			loginInfoBean = (LoginBean) Class.forName(
					System.getProperty("login_info_bean_child"))
					.newInstance();
		} catch (Exception e) {
			Log.error(logger, e, "System Property:login_info_bean_child Error!");
			return null;
		}
		loginInfoBean.setSystem(true);
		otherParam.loginInfoBean = loginInfoBean;

		otherParam.specialField = new SpecialField();

		return otherParam;
	}

	public SpecialField getSpecialField() {
		return specialField;
	}

	public void setSpecialField(SpecialField specialField) {
		this.specialField = specialField;
	}

	public LoginBean getLoginBean() {
		return loginInfoBean;
	}
}
