/*
 * Declares the data-resource Ajax endpoint, which adds nothing to BasicAjax.
 */
package com.pritator.framework.permissions.action.dataresources;

import com.pritator.framework.basic.action.BasicAjax;

public class DataResourcesAjax extends BasicAjax {

}
