// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. Makes message contents.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public final class ContentFactory {
    private ContentFactory() {
    }

    public static RobotMenuIdInfo createRobotMenuIdInfo(JSONObject extra) {
        return new RobotMenuIdInfo(extra);
    }
}
