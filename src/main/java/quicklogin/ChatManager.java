/*
 * Connects the local chat store with the server for one app-wide instance: lookups, inserts,
 * updates and deletes pass straight to the message and session DAOs. sendMessage posts a message
 * through ChatRepository and turns the server reply into a stored send type plus a
 * ChatMsgSendEvent. The DAO references are static and filled by the first constructor, so every
 * instance shares them. A sent message is tracked by the token in SendChatMsgParam. That token
 * must match a message already stored, or the status update finds nothing and only the event is
 * posted.
 */
package quicklogin;

import android.text.TextUtils;

import app.db.dao.ChatMessageDao;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.SendChatMsgParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import app.common2.DebugLog;
import app.common2.ThreadPoolManager;

import app.db.DatabaseManager;

import app.repository.ChatRepository;

import app.event2.ChatMsgSendEvent;

import app.db.dao.ChatSessionDao;

public class ChatManager {
    public static final String LOG_TAG = "i";

    /**
     * Created lazily by getInstance. The constructor is public, so a further instance can exist;
     * it reuses the static DAOs but makes its own ChatRepository.
     */
    public static ChatManager instance;

    public static ChatMessageDao messageDao;
    public static ChatSessionDao sessionDao;

    public ChatRepository chatApi;

    public static ChatSessionDao getSessionDao() {
        return sessionDao;
    }

    /**
     * Server msgType values compared in sendMessage's callback. STATUS_OK, STATUS_FAILED and
     * CODE_SEND_SUCCESS also serve as the status codes that updateSendStatus and notifySendStatus
     * turn into send types 0, 2 and 3.
     */
    public static final int STATUS_OK = 0;

    public static final int STATUS_FAILED = -1;

    public static final int CODE_SEND_SUCCESS = 1203;

    public static final int CODE_RECEIVED = 1202;

    public static final int CODE_FORBID_PIC = 1204;

    public static final int CODE_SENSITIVE_WORD = 1301;

    public static final int CODE_SENSITIVE_WORD_ALT = 1302;

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Each DAO is fetched only while its static field is still null, so a later constructor keeps
     * the references the first one stored.
     */
    public ChatManager() {
        if (messageDao == null) {
            messageDao = DatabaseManager.getChatMessageDao();
        }

        if (sessionDao == null) {
            sessionDao = DatabaseManager.getChatSessionDao();
        }

        if (chatApi == null) {
            chatApi = new ChatRepository();
        }
    }

    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void updateMessage(ChatMessage message) {
        messageDao.update(message);
    }

    public void updateSession(ChatSession session) {
        sessionDao.update(session);
    }

    public void deleteMessagesByChat(String mineUuid, String chatUuid) {
        messageDao.deleteByChat(mineUuid, chatUuid);
    }

    /**
     * When content is null, wapperContent runs before the insert; a message that already has
     * content is inserted unchanged.
     */
    public void saveMessage(ChatMessage message) {
        if (message.getContent() == null)  {
            message.wapperContent();
        }
        messageDao.insert(message);
    }

    /**
     * Applies the same null-content step as saveMessage to each item, then writes the whole list
     * in one insertAll call; an empty list still reaches insertAll.
     */
    public void saveMessages(List<ChatMessage> messageList) {
        for (ChatMessage message : messageList) {
            if (message.getContent() == null)  {
                message.wapperContent();
            }
        }
        System.currentTimeMillis();
        messageDao.insertAll(messageList);
    }

    public void saveSession(ChatSession session) {
        sessionDao.insert(session);
    }

    public List<ChatMessage> findMessagesByChat(String mineUuid, String chatUuid) {
        return messageDao.getByChat(mineUuid, chatUuid);
    }

    /**
     * Looks the message up with getByToken, which is how updateSendStatus finds a message sent
     * under its token.
     */
    public ChatMessage findMessageByUuid(String uuId) {
        return messageDao.getByToken(uuId);
    }

    /**
     * Keyed by the owner's uuid and the other user's uuid, unlike findSession, which takes a chat
     * uuid.
     */
    public ChatSession findSessionByUsers(String mineUuid, String otherUuid) {
        return sessionDao.getByOtherUuid(mineUuid,otherUuid);
    }

    public ChatSession findSession(String ownerId, String chatUuid) {
        return sessionDao.getByChat(ownerId,chatUuid);
    }

    public void delete(ChatMessage message) {
        messageDao.delete(message);
    }

    public void delete(ChatSession session) {
        sessionDao.delete(session);
    }

    public void deleteMessageById(String id) {
        messageDao.deleteByToken(id);
    }

    public List<ChatMessage> loadMessagesPage(String mineId, String otherId, int page, int size) {
        return messageDao.getPageByChat(mineId,otherId,page,size);
    }

    public List<ChatMessage> loadMessagesBefore(String mineId, String otherId, long beforeTime, int page, int size) {
        return messageDao.getOlderMessages(mineId, otherId, beforeTime, page, size);
    }

    public List<ChatMessage> loadMessagesAround(String mineId, String otherId, long targetTime, int before, int after, int displayBuffer) {
        return messageDao.getOlderMessagesByType(mineId, otherId, targetTime, before, after, displayBuffer);
    }

    public List<ChatMessage> loadAllMessages() {
        return messageDao.getAll();
    }

    /**
     * Returns the stored messages among uuids for the given user; ChatMessageSaver treats a
     * non-empty result as already saved.
     */
    public List<ChatMessage> findExistingMessages(List<String> uuids, String currentUserId) {
        return messageDao.getByUuids(uuids, currentUserId);
    }

    public ResponseModel<List<ChatMsgBean>> fetchChatMsgList(ChatMsgListParam param) {
        return chatApi.fetchMsgListSync(param);
    }

    /**
     * A null param is ignored with no status update or event. Otherwise Retrofit calls exactly one
     * of onResponse or onFailure, and each branch updates the stored row and posts one event.
     */
    public void sendMessage(SendChatMsgParam param) {
        if (param == null) {
            return;
        }
        chatApi.sendMsg(param, new Callback<ResponseModel<ChatMsgBean>>() {
            @Override
            public void onResponse(Call<ResponseModel<ChatMsgBean>> call, Response<ResponseModel<ChatMsgBean>> response) {
                // A missing response or body counts as a failed send: send type 2 is stored and
                // the event carries code STATUS_FAILED with no message.
                if (response == null || response.body() == null) {
                    updateSendStatus(null, param.getToken(), STATUS_FAILED);
                    notifySendStatusDefault(param.getChatUuid(), param.getToken(), STATUS_FAILED);
                    return;
                }

                ResponseModel<ChatMsgBean> responseModel = response.body();
                if (responseModel == null) {
                    updateSendStatus(null, param.getToken(), STATUS_FAILED);
                    notifySendStatusDefault(param.getChatUuid(), param.getToken(), STATUS_FAILED);
                    return;
                }

                // Data may be null here; it is only used in the STATUS_OK branch, which requires
                // it.
                ChatMsgBean msgBean = response.body().getData();

                int msgType = responseModel.getMsgType();
                // Both 1203 and 1202 are recorded as CODE_SEND_SUCCESS, which updateSendStatus
                // stores as send type 3.
                if (msgType == CODE_SEND_SUCCESS || msgType == CODE_RECEIVED) {
                    updateSendStatus(null, param.getToken(), CODE_SEND_SUCCESS);
                    notifySendStatusDefault(param.getChatUuid(), param.getToken(), CODE_SEND_SUCCESS);
                } else if (msgType == CODE_FORBID_PIC) {
                    //错误码1204：禁止发送图片
                    updateSendStatus(null, param.getToken(), STATUS_FAILED);
                    // For a forbidden picture the event carries a localized tip from the string
                    // resources instead of the server's msg.
                    notifySendStatus(param.getChatUuid(), param.getToken(), STATUS_FAILED,
                            MddApplication.app.getString(R.string.mine_msg_chat_forbid_send_pic_tips));
                }  else if ((msgType == CODE_SENSITIVE_WORD || msgType == CODE_SENSITIVE_WORD_ALT)) {
                    //包含敏感词时显示服务器返回的msg内容，为空则显示默认提示
                    String msg = responseModel.getMsg();
                    // Example: msgType 1301 with an empty msg sends the built-in hint text; a
                    // non-empty server msg is passed through as is.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "发表内容涉及敏感词，建议您检查后删除再尝试";
                    }
                    updateSendStatus(null, param.getToken(), STATUS_FAILED);
                    notifySendStatus(param.getChatUuid(), param.getToken(), STATUS_FAILED, msg);
                } else if (msgType ==STATUS_OK &&  msgBean != null) {
                   updateSendStatus(msgBean, param.getToken(), STATUS_OK);
                   notifySendStatusDefault(param.getChatUuid(), param.getToken(), STATUS_OK);
                } else {
                    //发送失败
                    updateSendStatus(null, param.getToken(), STATUS_FAILED);
                    // Any other msgType is a failure whose event carries the server's msg, which
                    // may be null.
                    notifySendStatus(param.getChatUuid(), param.getToken(), STATUS_FAILED, responseModel.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<ChatMsgBean>> call, Throwable t) {
                // A network or conversion failure is treated like a missing body: send type 2 and
                // an event without a message.
                updateSendStatus(null, param.getToken(), STATUS_FAILED);
                notifySendStatusDefault(param.getChatUuid(), param.getToken(), STATUS_FAILED);
            }
        });
    }

    /**
     * The lookup and write run on the thread pool, so they finish after this method returns. If no
     * message has token uUid, nothing is written. Example: a bean with uuid U and sendStatus 0
     * gives the row uuid U, the server create timestamp and send type 0.
     */
    public void updateSendStatus(ChatMsgBean serverBean, String uUid, int sendStatus) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatMessage message = findMessageByUuid(uUid);

                if (message == null) {
                    return;
                }

                if (serverBean != null) {
                    message.setUuid(serverBean.getUuid());
                    message.setCreateTime(serverBean.getCreateTimestamp());
                    message.setSendType(0);
                }

                // The status decides the final send type even when a bean was applied: 0 for
                // STATUS_OK, 3 for CODE_SEND_SUCCESS, and 2 for STATUS_FAILED or any other code.
                if (sendStatus == STATUS_OK) {
                    message.setSendType(0);
                } else if (sendStatus == STATUS_FAILED) {
                    message.setSendType(2);
                } else if (sendStatus == CODE_SEND_SUCCESS) {
                    message.setSendType(3);
                } else {
                    message.setSendType(2);
                }

                //保存消息到本地
                updateMessage(message);

            }
        });
    }

    /**
     * Uses the same code-to-send-type mapping as updateSendStatus, so the event and the stored row
     * agree. msg is passed through and is null when called via notifySendStatusDefault.
     */
    public void notifySendStatus(String chatUuid, String tempUuid, int code, String msg) {
        if (code == STATUS_OK) {
            //当前发送状态为成功
            ChatMsgSendEvent.postDelayed(chatUuid, tempUuid, 0, msg);
        } else if (code == STATUS_FAILED) {
            //聊天消息发送失败
            ChatMsgSendEvent.postDelayed(chatUuid, tempUuid, 2, msg);
        } else if (code == CODE_SEND_SUCCESS) {
            ChatMsgSendEvent.postDelayed(chatUuid, tempUuid, 3, msg);
        } else {
            ChatMsgSendEvent.postDelayed(chatUuid, tempUuid, 2, msg);
        }
    }

    public void notifySendStatusDefault(String chatUuid, String uUid, int sendStatus) {
        notifySendStatus(chatUuid, uUid, sendStatus, null);
    }

    /**
     * Reads every session on the pool thread and writes the list to the debug log under LOG_TAG;
     * nothing is returned to the caller.
     */
    public void logMessageList() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatSession> chatSessionList = getSessionDao().getAll();
                DebugLog.printLine(getLogTag(), "获取列表:" + chatSessionList);
            }
        });
    }
}
