// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. Marks a text message as the pick of a robot menu entry.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class RobotMenuIdInfo implements Content {
    private final JSONObject extra;
    private String menuId;

    RobotMenuIdInfo(JSONObject extra) {
        this.extra = extra;
    }

    public RobotMenuIdInfo setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    public String getMenuId() {
        return menuId;
    }
}
