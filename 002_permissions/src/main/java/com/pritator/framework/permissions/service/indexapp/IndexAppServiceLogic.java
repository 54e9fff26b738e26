/*
 * Service contract for home-page app entries, with only the inherited operations.
 */
package com.pritator.framework.permissions.service.indexapp;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface IndexAppServiceLogic  extends BasicServiceLogic<IndexAppVO> {

}
