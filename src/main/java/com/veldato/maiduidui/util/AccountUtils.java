package com.veldato.maiduidui.util;

/**
 * Account values that requests name as the acting member.
 */
public class AccountUtils {

    /**
     * The member who performs a live-room action (mute, kick): the signed-in user's uuid.
     */
    public static String getOperator() {
        return UserSession.getUuid();
    }
}
