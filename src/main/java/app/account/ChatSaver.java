/*
 * Stores a chat message pushed from the server. On the IO executor it makes sure a local session
 * exists for the two members. It drops the message if its uuid is already saved for this owner,
 * and otherwise converts it and inserts it through ChatManager. isValidChat guards the member
 * lookups that follow.
 */
package app.account;

import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatBean;
import com.veldato.maiduidui.http.model.ChatMsgBean;

import java.util.ArrayList;
import java.util.List;

import app.util5.Logger2;
import app.util5.IoExecutor;

public class ChatSaver {

    /**
     * True only when the chat and both member infos are present, because the save reads uuids and
     * profiles from each of them.
     */
    public final boolean isValidChat(ChatBean chat) {
        if (chat == null) {
            return false;
        }
        if (chat.getMemberInfo() == null) {
            return false;
        }
        if (chat.getChatMemberInfo() == null) {
            return false;
        }
        return true;
    }

    public void saveReceivedMessage(ChatMsgBean message){
        if(message==null){
            return;
        }
        IoExecutor.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The message's embedded chat supplies both members: memberInfo is the
                        // local user and chatMemberInfo is the peer.
                        ChatBean bean=message.getChatSession();
                        if (bean == null) {
                            return;
                        }
                        if (!isValidChat(bean)) {
                            return;
                        }
                        String myUuid = bean.getMemberInfo().getUuid();
                        String otherUuid = bean.getChatMemberInfo().getUuid();
                        ChatSession exist = ChatManager.getInstance().findSessionBetween(myUuid, otherUuid);
                        // A session is created only when none exists between these two uuids; an
                        // existing one is left untouched, including its update time.
                        if (exist == null) {
                            ChatSession session = new ChatSession();
                            session.setChatUuid(bean.getChatUuid());
                            session.setCreateTime(System.currentTimeMillis());
                            session.setUpdateTime(System.currentTimeMillis());
                            session.setOwnerId(myUuid);
                            session.setMineName(bean.getMemberInfo().getNickName());
                            session.setMineLogo(bean.getMemberInfo().getHeadimgurl());
                            session.setMineUuid(bean.getMemberInfo().getUuid());
                            session.setOtherName(bean.getChatMemberInfo().getNickName());
                            session.setOtherLogo(bean.getChatMemberInfo().getHeadimgurl());
                            session.setOtherUuid(bean.getChatMemberInfo().getUuid());
                            session.setChatType(bean.getChatType());
                            session.setIsFollow(bean.getIsFollow());
                            ChatManager.getInstance()
                                    .saveSession(session);
                        }
                        // The single message is wrapped in a list to reuse the batch uuid lookup
                        // and ChatMsgBean.copy; any match for this owner means it was saved
                        // before, so it is skipped.
                        List<ChatMsgBean> dataList=new ArrayList<>();
                        dataList.add(message);
                        List<String> uuids = new ArrayList<>();
                        for (ChatMsgBean chat : dataList) {
                            uuids.add(chat.getUuid());
                        }
                        List<ChatMessage> existList = ChatManager.getInstance().findSavedMessages(uuids, myUuid);
                        if (!existList.isEmpty()) {
                            Logger2.log("", "消息已经保存过");
                            return;
                        }
                        List<ChatMessage> messages = ChatMsgBean.copy(dataList, myUuid);
                        // Each copy gets send state 3 and the local receive time, overwriting
                        // whatever create time the copy carried.
                        for (ChatMessage m : messages) {
                            m.setSendType(3);
                            m.setCreateTime(System.currentTimeMillis());
                        }
                        ChatManager.getInstance().saveMessages(messages);
                    }
                });
    }

}
