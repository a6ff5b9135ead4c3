/*
 * Asks for the menu items of one module.
 */
package com.evtalor.threebears.model.request_entity;

public class MineMenuListReq {

    private String module; // (String): 菜单所在模块, 如 mine

    public void setModule(String module) {
        this.module = module;
    }
}
