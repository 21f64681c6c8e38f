/*
 * Holds five independent values, each set only through its own setter: a recipient uuid and device
 * id, an int appAction, a channel code and an uploadContent string.
 */
package com.veldato.maiduidui.http.params;

public class OpeninstallSaveDataParam extends BaseParam {
    private String recipientUuid;
    private String recipientDeviceId;
    /**
     * Primitive int, so it reads 0 when never set, while the four string fields read null.
     */
    private int appAction;
    private String channelCode;
    /**
     * Kept as an opaque string; this class neither builds nor checks its contents.
     */
    private String uploadContent;

    public int getAppAction() {
        return appAction;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getRecipientDeviceId() {
        return recipientDeviceId;
    }

    public String getRecipientUuid() {
        return recipientUuid;
    }

    public String getUploadContent() {
        return uploadContent;
    }

    public void setAppAction(int appAction) {
        this.appAction = appAction;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setRecipientDeviceId(String recipientDeviceId) {
        this.recipientDeviceId = recipientDeviceId;
    }

    public void setRecipientUuid(String recipientUuid) {
        this.recipientUuid = recipientUuid;
    }

    public void setUploadContent(String uploadContent) {
        this.uploadContent = uploadContent;
    }
}
