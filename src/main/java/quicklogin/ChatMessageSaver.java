/*
 * Stores one chat message pushed from the server in the local database on a pool thread. It first
 * creates the local session when none exists for the owner and the other member. It then inserts
 * the message only when its uuid is not already stored for that owner. All database work goes
 * through the ChatManager singleton.
 */
package quicklogin;

import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatBean;
import com.veldato.maiduidui.http.model.ChatMsgBean;

import java.util.ArrayList;
import java.util.List;

import app.common2.DebugLog;
import app.common2.ThreadPoolManager;

public class ChatMessageSaver {
    /**
     * 校验聊天数据是不是可用
     *
     * @param sessionBean ChatBean
     * @return 是否可用
     */
    public final boolean hasMemberInfo(ChatBean sessionBean) {
        if (sessionBean == null) {
            return false;
        }
        if (sessionBean.getMemberInfo() == null) {
            return false;
        }
        if (sessionBean.getChatMemberInfo() == null) {
            return false;
        }
        return true;
    }

    /**
     * 保存消息到本地数据库
     *
     * @param chatMsgBean ChatMsgBean
     */
    public void saveChatMessage(ChatMsgBean chatMsgBean) {
        if (chatMsgBean == null) {
            return;
        }
        // Everything below runs on the pool thread, so the method returns before the session or
        // message is written, and a bean without session or member info is dropped silently.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatBean sessionBean = chatMsgBean.getChatSession();
                if (sessionBean == null) {
                    return;
                }
                if (!hasMemberInfo(sessionBean)) {
                    return;
                }

                // The owner is the bean's member; the session lookup pairs that uuid with the
                // other member's uuid, while a new session stores the bean's own chat uuid.
                String ownerId = sessionBean.getMemberInfo().getUuid();
                String chatUuid = sessionBean.getChatMemberInfo().getUuid();

                ChatSession chatSession = ChatManager.getInstance().findSessionByUsers(ownerId, chatUuid);

                // Only a missing session is created; an existing session is neither updated nor
                // touched before the message insert.
                if (chatSession == null) {
                    chatSession = new ChatSession();
                    chatSession.setChatUuid(sessionBean.getChatUuid());
                    chatSession.setCreateTime(System.currentTimeMillis());
                    chatSession.setUpdateTime(System.currentTimeMillis());
                    chatSession.setOwnerId(ownerId);
                    chatSession.setMineName(sessionBean.getMemberInfo().getNickName());
                    chatSession.setMineLogo(sessionBean.getMemberInfo().getHeadimgurl());
                    chatSession.setMineUuid(sessionBean.getMemberInfo().getUuid());
                    chatSession.setOtherName(sessionBean.getChatMemberInfo().getNickName());
                    chatSession.setOtherLogo(sessionBean.getChatMemberInfo().getHeadimgurl());
                    chatSession.setOtherUuid(sessionBean.getChatMemberInfo().getUuid());
                    chatSession.setChatType(sessionBean.getChatType());
                    chatSession.setIsFollow(sessionBean.getIsFollow());

                    ChatManager.getInstance().saveSession(chatSession);
                }

                // Wrapped in a one-item list so the list-based uuid lookup and ChatMsgBean.copy
                // can be reused.
                List<ChatMsgBean> chatMsgBeans = new ArrayList<>();
                chatMsgBeans.add(chatMsgBean);

                List<String> uuids = new ArrayList<>();
                for (ChatMsgBean msgBean : chatMsgBeans) {
                    uuids.add(msgBean.getUuid());
                }

                List<ChatMessage> existingMessages = ChatManager.getInstance().findExistingMessages(uuids, ownerId);
                // Example: a repeated push of uuid m1 for the same owner finds the stored row and
                // returns here, so the duplicate is not inserted.
                if (!existingMessages.isEmpty()) {
                    DebugLog.printLine("", "消息已经保存过");
                    return;
                }

                List<ChatMessage> chatMessages = ChatMsgBean.copy(chatMsgBeans, ownerId);

                // Each copied message gets send type 3, the value ChatManager also stores for
                // CODE_SEND_SUCCESS, and a create time from the local clock that replaces whatever
                // copy set.
                for (ChatMessage message : chatMessages) {
                    message.setSendType(3);
                    message.setCreateTime(System.currentTimeMillis());
                }

                ChatManager.getInstance().saveMessages(chatMessages);
            }
        });
    }
}
