/*
 * Holds the chat data layer. It wraps the message and session DAOs for local reads and writes, and
 * the chat repository for network calls. Sending goes through sendMessage, whose callback turns
 * the server's result code into a local send state. It writes that state to the stored message on
 * the IO executor via updateSendStatus and posts a ChatMsgSendEvent through notifySendResult. The
 * two DAOs are static and shared by every instance, while getInstance lazily creates the single
 * cached instance that ChatSaver uses.
 */
package app.account;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.SendChatMsgParam;

import java.util.List;

import app.event.ChatMsgSendEvent;
import app.db.AppDatabaseHolder;
import app.db.dao.ChatMessageDao;
import app.db.dao.ChatSessionDao;
import app.repository.ChatRepository;
import app.util5.Logger2;
import app.util5.IoExecutor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class ChatManager {
    public static final String TAG = "i";
    public static ChatManager instance;
    public static ChatMessageDao messageDao;
    public static ChatSessionDao sessionDao;
    public ChatRepository chatApi;

    /**
     * 0 and -1 are local outcomes; the other codes are compared with the msgType the server
     * returns for a send.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_BLOCKED = 1203;
    public static final int STATUS_SENT = 1202;
    //禁止发送图片
    public static final int STATUS_PIC_FORBIDDEN = 1204;
    //敏感词
    public static final int STATUS_SENSITIVE = 1301;
    public static final int STATUS_SENSITIVE_ALT = 1302;

    /**
     * The static DAOs are fetched only while still null, so later instances reuse the first ones;
     * chatApi is an instance field and is built anew for each instance.
     */
    public ChatManager() {
        if (messageDao == null) {
            messageDao = AppDatabaseHolder.getChatMessageDao();
        }
        if (sessionDao == null) {
            sessionDao = AppDatabaseHolder.getChatSessionDao();
        }
        if (chatApi == null) {
            chatApi = new ChatRepository();
        }
    }

    /**
     * Creates the instance on the first call and returns the cached one afterwards.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    public static ChatSessionDao getSessionDao() {
        return sessionDao;
    }

    public ResponseModel<List<ChatMsgBean>> fetchChatMsgList(ChatMsgListParam param) {
        return chatApi.fetchMsgListSync(param);
    }

    public void clearChatMessages(String myUuid, String otherUuid) {
        messageDao.deleteByChat(myUuid, otherUuid);
    }

    public void removeMessageByUuid(String uuid) {
        messageDao.deleteByToken(uuid);
    }

    public ChatSession getSession(String ownerId, String chatUuid) {
        return sessionDao.getByChat(ownerId, chatUuid);
    }

    public ChatSession findSessionBetween(String master, String other) {
        return sessionDao.getByOtherUuid(master, other);
    }

    public ChatMessage getMessageByUuid(String uuid) {
        return messageDao.getByToken(uuid);
    }

    public List<ChatMessage> getMessages(String ownerId, String chatUuid) {
        return messageDao.getByChat(ownerId, chatUuid);
    }

    /**
     * Shorthand for notifySendResult with no text, for outcomes where the status alone is enough.
     */
    public void notifySendCode(String chatUuid, String uuid, int status) {
        notifySendResult(chatUuid, uuid, status, null);
    }

    public List<ChatMessage> getMessagesPage(String ownerId, String chatUuid, int offset, int limit) {
        return messageDao.getPageByChat(ownerId, chatUuid, offset, limit);
    }

    public List<ChatMessage> getAllMessages() {
        return messageDao.getAll();
    }

    /**
     * Pages messages older than time, passing offset and limit straight to the DAO;
     * getMessagesPageBefore below also filters by msgType.
     */
    public List<ChatMessage> getMessagesBefore(String ownerId, String chatUuid, long time, int offset, int limit) {
        return messageDao.getOlderMessages(ownerId, chatUuid, time, offset, limit);
    }

    public List<ChatMessage> getMessagesPageBefore(String ownerId, String chatUuid, long time, int offset, int limit, int msgType) {
        return messageDao.getOlderMessagesByType(ownerId, chatUuid, time, offset, limit, msgType);
    }

    public List<ChatMessage> findSavedMessages(List<String> uuids, String ownerId) {
        return messageDao.getByUuids(uuids, ownerId);
    }

    public void saveSession(ChatSession session) {
        sessionDao.insert(session);
    }

    /**
     * 发送的聊天消息
     */
    public void sendMessage(final SendChatMsgParam p) {
        // A null parameter sends nothing and posts no event, so the pending message keeps whatever
        // state it has.
        if (p == null) {
            return;
        }
        chatApi.sendMsg(p, new Callback<ResponseModel<ChatMsgBean>>() {
            @Override
            public void onResponse(Call<ResponseModel<ChatMsgBean>> call, Response<ResponseModel<ChatMsgBean>> response) {
                // A missing response or body counts as a failure: the stored message, found by the
                // local token, is marked failed and a failed event is posted.
                if (response == null || response.body() == null) {
                    updateSendStatus(null, p.getToken(), STATUS_FAILED);
                    notifySendCode(p.getChatUuid(), p.getToken(), STATUS_FAILED);
                    return;
                }
                ResponseModel<ChatMsgBean> rm = response.body();
                if (rm == null) {
                    updateSendStatus(null, p.getToken(), STATUS_FAILED);
                    notifySendCode(p.getChatUuid(), p.getToken(), STATUS_FAILED);
                    return;
                }
                ChatMsgBean msg = response.body().getData();
                int msgType = rm.getMsgType();
                // The server's msgType carries the outcome; both 1203 and 1202 are stored and
                // reported as blocked, which is send state 3.
                if (msgType == STATUS_BLOCKED || msgType == STATUS_SENT) {
                    updateSendStatus(null, p.getToken(), STATUS_BLOCKED);
                    notifySendCode(p.getChatUuid(), p.getToken(), STATUS_BLOCKED);
                } else if (msgType == STATUS_PIC_FORBIDDEN) {
                    //禁止发送图片
                    updateSendStatus(null, p.getToken(), STATUS_FAILED);
                    // A refused picture is stored as failed, but the event carries the localized
                    // tip text so the user learns why.
                    notifySendResult(p.getChatUuid(), p.getToken(), STATUS_FAILED,
                            MddApplication.app.getString(R.string.mine_msg_chat_forbid_send_pic_tips));
                } else if (msgType == STATUS_SENSITIVE || msgType == STATUS_SENSITIVE_ALT) {
                    // Both sensitive-word codes use the server's message, falling back to fixed
                    // text when it is null or empty.
                    String emsg = rm.getMsg();
                    if (TextUtils.isEmpty(emsg)) {
                        emsg = "发表内容涉及敏感词，建议您检查后删除再尝试";
                    }
                    updateSendStatus(null, p.getToken(), STATUS_FAILED);
                    notifySendResult(p.getChatUuid(), p.getToken(), STATUS_FAILED, emsg);
                } else if (msgType == STATUS_OK && msg != null) {
                    // Success needs both code 0 and data; the returned bean lets updateSendStatus
                    // swap in the server uuid and timestamp. Code 0 without data falls to the
                    // generic failure below.
                    updateSendStatus(msg, p.getToken(), STATUS_OK);
                    notifySendCode(p.getChatUuid(), p.getToken(), STATUS_OK);
                } else {
                    // Any other code is a failure and passes the server's message, which may be
                    // null.
                    updateSendStatus(null, p.getToken(), STATUS_FAILED);
                    notifySendResult(p.getChatUuid(), p.getToken(), STATUS_FAILED, rm.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<ChatMsgBean>> call, Throwable t) {
                // Network or conversion errors reported by Retrofit also end as failed.
                updateSendStatus(null, p.getToken(), STATUS_FAILED);
                notifySendCode(p.getChatUuid(), p.getToken(), STATUS_FAILED);
            }
        });
    }

    /**
     * Maps a code to the event state: 0 for success, 3 for blocked, and 2 for failed and every
     * other code. For example, sendMessage passes STATUS_FAILED for the picture code 1204, so it
     * reaches the event as 2.
     */
    public void notifySendResult(String chatUuid, String token, int code, String msg) {
        if (code == STATUS_OK) {
            //发送成功
            ChatMsgSendEvent.postDelayed(chatUuid, token, 0, msg);
            return;
        }
        if (code == STATUS_FAILED) {
            //发送失败
            ChatMsgSendEvent.postDelayed(chatUuid, token, 2, msg);
            return;
        }
        if (code == STATUS_BLOCKED) {
            ChatMsgSendEvent.postDelayed(chatUuid, token, 3, msg);
            return;
        }
        //其他失败
        ChatMsgSendEvent.postDelayed(chatUuid, token, 2, msg);
    }

    /**
     * Builds content for each message still missing it before the batch insert; the list must not
     * be null.
     */
    public void saveMessages(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            if (message.getContent() == null) {
                message.wapperContent();
            }
        }
        System.currentTimeMillis();
        messageDao.insertAll(messages);
    }

    public void saveMessage(ChatMessage message) {
        if (message.getContent() == null) {
            message.wapperContent();
        }
        messageDao.insert(message);
    }

    public void updateMessage(ChatMessage message) {
        messageDao.update(message);
    }

    public void updateSession(ChatSession session) {
        sessionDao.update(session);
    }

    /**
     * Runs on the IO executor, so it returns before the row changes, and sendMessage posts its
     * event without waiting for this write. If no message is stored under the token, nothing is
     * updated.
     */
    public void updateSendStatus(ChatMsgBean msgBean, String token, int code) {
        IoExecutor.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        ChatMessage m = ChatManager.this.getMessageByUuid(token);
                        if (m == null) {
                            return;
                        }
                        // A server bean replaces the local uuid and create time with the server's
                        // values.
                        if (msgBean != null) {
                            m.setUuid(msgBean.getUuid());
                            m.setCreateTime(msgBean.getCreateTimestamp());
                            m.setSendType(0);
                        }
                        // Send state follows the same mapping as notifySendResult: 0 success, 3
                        // blocked, 2 failed or any other code.
                        if (code == STATUS_OK) {
                            m.setSendType(0);
                        } else if (code == STATUS_FAILED) {
                            m.setSendType(2);
                        } else if (code == STATUS_BLOCKED) {
                            m.setSendType(3);
                        } else {
                            m.setSendType(2);
                        }
                        ChatManager.this.updateMessage(m);
                    }
                });
    }

    /**
     * Reads all sessions on the IO executor only to log them; nothing is changed.
     */
    public void logSessionList() {
        IoExecutor.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatSession> sessions = ChatManager.getSessionDao()
                                .getAll();
                        Logger2.log(ChatManager.getTag(), "获取列表:" + sessions);
                    }
                });
    }

    public void delete(ChatSession session) {
        sessionDao.delete(session);
    }

    public void delete(ChatMessage message) {
        messageDao.delete(message);
    }
}
