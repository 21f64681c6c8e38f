// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement. Looks conversations up by id.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** Ids are "c2c_<userID>" or "group_<groupID>"; any other id is an error. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        if (conversationID == null || !(conversationID.startsWith("c2c_") || conversationID.startsWith("group_"))) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversation id: " + conversationID);
            return;
        }
        manager.succeed(callback, manager.conversation(conversationID));
    }
}
