// Stand-in for the Getui push SDK's manager (no registry serves the SDK): push is not rebuilt.
// Nothing registers with a push server and nothing is delivered, so no client id is ever assigned;
// the on/off switch and the registered classes are only kept in memory.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn = true;
    private Class<?> pushActivity;
    private Class<?> userService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushActivity(Context context, Class<?> activityClass) {
        this.pushActivity = activityClass;
    }

    public void registerUserService(Context context, Class<?> serviceClass) {
        this.userService = serviceClass;
    }

    /** Null: no push server assigned a client id. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** Not registered, so nothing is sent: answers false. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    /** Not registered: the tags go nowhere, answered with a non-zero (failure) code. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }

    /** Not registered: answers false. */
    public boolean bindAlias(Context context, String alias, String sn) {
        return false;
    }
}
