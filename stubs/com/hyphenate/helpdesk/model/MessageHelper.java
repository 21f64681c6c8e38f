// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. Reads contents off a message.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public final class MessageHelper {
    private MessageHelper() {
    }

    /** The robot menu that the message carries, or null. */
    public static RobotMenuInfo getRobotMenu(Message message) {
        if (message == null) {
            return null;
        }
        for (Content content : message.getContents()) {
            if (content instanceof RobotMenuInfo) {
                return (RobotMenuInfo) content;
            }
        }
        return null;
    }
}
