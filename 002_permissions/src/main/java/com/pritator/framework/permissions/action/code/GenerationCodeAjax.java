/*
 * Serves the table list to Ajax calls, fetching all tables through the same service the generator
 * action uses. A ServiceException is rethrown as a plain Exception carrying only its message.
 */
package com.pritator.framework.permissions.action.code;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.dao.Table;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.code.GenerationCodeServiceLogic;

import java.util.Map;

/**
 * <p>
 * GenerationCodeAjax
 * </p>
 * <b>Description: 表--获取表 Ajax</b></br>
 */

public class GenerationCodeAjax extends BasicAjax {
    private GenerationCodeServiceLogic generationCodeService;
    public void setGenerationCodeService(GenerationCodeServiceLogic generationCodeService) {
        this.generationCodeService = generationCodeService;
    }

    /**
     * 获取表与字段的对应关系
     * 
     * @return
     * @throws Exception
     */
    public Map<String, Table> getTable() throws Exception {
        try {
            // Passes null, the same value doList sends when its filter is empty.
            return generationCodeService.getTable(null);
        } catch (ServiceException e) {
            throw new Exception(e.getMessage());
        }
    }

}
