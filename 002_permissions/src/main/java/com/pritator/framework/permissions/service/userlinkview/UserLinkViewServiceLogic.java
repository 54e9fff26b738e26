/*
 * Contract for UserLinkViewVO services, with only the inherited BasicServiceLogic operations.
 */
package com.pritator.framework.permissions.service.userlinkview;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface UserLinkViewServiceLogic extends BasicServiceLogic<UserLinkViewVO> {

}
