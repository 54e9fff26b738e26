/*
 * Service contract for UserOnlineVO, adding no operations beyond the inherited ones.
 */
package com.pritator.framework.permissions.service.useronline;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface UserOnlineServiceLogic extends BasicServiceLogic<UserOnlineVO>{
  
}
