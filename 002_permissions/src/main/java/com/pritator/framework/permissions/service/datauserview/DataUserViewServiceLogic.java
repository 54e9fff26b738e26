/*
 * Service contract for the user data view, with only the inherited operations.
 */
package com.pritator.framework.permissions.service.datauserview;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface DataUserViewServiceLogic extends BasicServiceLogic<DataUserViewVO> {
	
}
