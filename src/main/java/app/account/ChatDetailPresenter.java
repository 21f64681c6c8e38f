/*
 * Drives a one-to-one chat screen: it loads the conversation header and messages, sends text,
 * image and share messages, and keeps a local database of messages and sessions in step with the
 * server. Opening runs as a fixed chain: onCreate binds the view models, initChat asks for the
 * cached session, that observer applies it and then requests the server detail, and the first
 * applied detail requests the newest message page. Database and network work runs on IoExecutor,
 * and view updates from that work go back through the handler. A message's local copy and its
 * server send are matched by a token string built from the send time. The session's list of synced
 * time ranges decides whether paging back reads the database or the server.
 */
package app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.download5.FileSizeFormatter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.db.entity.chatBean.ChatImgData;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.db.entity.chatBean.ChatTextData;
import com.veldato.maiduidui.db.entity.chatBean.SyncTimeData;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.ChatClearAllMsgModel;
import com.veldato.maiduidui.http.model.ChatDetailModel;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.DelMsgModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.IsFollowMeModel;
import com.veldato.maiduidui.http.model.MemberAccustionModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.ChatClearAllMsgParam;
import com.veldato.maiduidui.http.params.ChatDetailParam;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.DelMsgParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.IsFollowMeParam;
import com.veldato.maiduidui.http.params.LoadCacheChatMsgParam;
import com.veldato.maiduidui.http.params.MemberAccustionParam;
import com.veldato.maiduidui.http.params.PostFetchParam;
import com.veldato.maiduidui.http.params.SendChatMsgParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ChatDetailViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.UploadHelper;
import app.analytics.LetterPageLogger;
import com.veldato.maiduidui.log.LogManager;
import app.common.HeifConverter;
import app.common.JumpRouter;
import app.common.ResponseChecker;
import app.common2.CachePaths;
import app.common.toast.ToastUtils;
import app.event.ChatMsgSendEvent;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import ad.shortvideo.pendant.ChatBubbleType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that are written both on the calling thread and inside IoExecutor
 * tasks. onDestroy nulls the activity, view and database manager, and the background tasks and
 * posted runnables that check those fields stop when they find them null.
 */
public class ChatDetailPresenter implements LifecycleListener {

    public static int FOLLOW_CHECK_INTERVAL;

    static {
        FOLLOW_CHECK_INTERVAL = 1000;
    }

    public static final String TAG = "h";

    /**
     * initChat sets these from the caller, and applyChatDetail replaces them with the values in
     * each cached or server detail, so later requests use the detail's ids and type.
     */
    private String chatUuid;
    private Integer chatType;
    private String targetUuid;
    /**
     * Local session row for this pair of members. saveChatSession fills it after a server detail,
     * and loadMoreFromCache and recordSyncRanges look it up by (myUuid, targetUuid) while it is
     * still null. Its sync time list records which createTime spans are already stored locally.
     */
    private ChatSession session;
    private BaseActivity activity;
    private ChatDetailView view;

    private ChatDetailViewModel chatDetailViewModel;
    private MessageViewModel messageViewModel;
    private MemberPageViewModel memberPageViewModel;

    /**
     * Read once at construction; used as sender and owner id for every local message and query.
     */
    private String myUuid;

    /**
     * loadingMore keeps autoLoadMore from starting overlapping loads. It is set when a load starts
     * and cleared only by a MSG_STOP_LOADING message. loadFinished stops further paging once a
     * server-backed page comes back empty, or when the view sets it.
     */
    private boolean loadingMore = false;
    private boolean loadFinished = false;

    /**
     * Start as the detail's blockStatus == 1 and isFollow == 1. The block and follow observers
     * update them, and isBlockedValue and isFollowingValue expose them.
     */
    private boolean blocked;
    private boolean following;  // 是否关注了对方

    /**
     * Last detail handed to applyChatDetail. While it is still null, an empty or failed server
     * detail ends the screen through showCreateFailed.
     */
    private ChatDetailModel chatDetail;

    private LetterPageLogger shareListener;
    /**
     * Singleton captured at construction and nulled in onDestroy; loadMoreFromCache and
     * recordSyncRanges stop early when it is null.
     */
    private ChatManager chatDbManager;

    /**
     * Starts true. For chat type 1, isFollowMeObserver replaces it with the server's flag, and
     * canSendImageValue exposes it. loadable is set by the view through setLoadableFlag and is one
     * of the two conditions for showing the delayed loading dialog.
     */
    private boolean canSendImage = true;
    private boolean loadable = true;

    /**
     * The three message codes the handler reacts to; it ignores every other value.
     */
    private final int MSG_START_LOADING = 68;
    private final int MSG_STOP_LOADING = 69;
    private final int MSG_CHECK_LOADING = 101;

    /**
     * Stays true until the first non-loading message-list result arrives, so a delayed loading
     * check that fires after that result shows no dialog.
     */
    private boolean active = true;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter.
     * IoExecutor tasks post their view updates through it, and onDestroy clears it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_START_LOADING) {
                loadingMore = true;
            } else if (msg.what == MSG_STOP_LOADING) {
                loadingMore = false;
            } else if (msg.what == MSG_CHECK_LOADING) {
                // Drops any other queued checks, so a burst of scheduled checks asks for the
                // dialog at most once.
                removeMessages(MSG_CHECK_LOADING);
                if (loadable && active) {
                    if (null != activity) {
                        activity.showLoadingDialog();
                    }
                }
            }
        }
    };

    /**
     * Makes only the first applied detail request the newest message page; resetFirstLoad re-arms
     * it.
     */
    private boolean firstLoad = true;

    /**
     * Upper time bound of the latest page request. recordSyncRanges stretches a stored range up to
     * it and then moves it down to the range start.
     */
    private Long endTimestamp = null;

    /**
     * At most 30 merged sync ranges are kept per session, and each database page and each
     * cache-versus-network decision uses 20 messages.
     */
    private final int MAX_SYNC_RANGES = 30;
    private final int PAGE_SIZE = 20;

    /**
     * Makes the letter_page event fire once per presenter instance, on the first valid detail.
     */
    private boolean letterPageReported = false; // 频道上报

    /**
     * Clearing the is_follow_me throttle timestamp lets the first applyChatDetail pass
     * ClickThrottle and request the follow-back check at once, even if a call under the same key
     * happened within the last second.
     */
    public ChatDetailPresenter(BaseActivity activity, ChatDetailView view, LetterPageLogger listener) {
        this.activity = activity;
        this.view = view;
        this.shareListener = listener;
        myUuid = UserSession.getUuid();
        chatDbManager = ChatManager.getInstance();
        ClickThrottle.removeTimestamp("is_follow_me");
    }

    /**
     * Screen callbacks the presenter drives. Work on IoExecutor threads reads getDatas directly;
     * other calls from background work are posted through the handler.
     */
    public interface ChatDetailView {

        void addNewItemDatas(List<ChatMessage> datas);

        /**
         * Returns the adapter's live list. deleteMessage removes from it, and
         * onMessageStatusChanged and updateSharedPosts change its items in place and then call
         * notifyDataSetChanged.
         */
        List<ChatBubbleType> getDatas();

        void notifyDataSetChanged();

        void hideLoadingDialog();

        /**
         * 更新关注状态
         *
         * @param followStatus 是否是关注的状态
         */
        void updateFollowStatus(boolean followStatus, boolean isBlocked);

        /**
         * 初始化会话
         *
         * @param memberHeadUrl     用户头像
         * @param memberNickName    用户昵称
         * @param chatMemberHeadUrl 朋友头像
         * @param chatMemberNickName 联系人昵称
         */
        void initAdapterData(String chatMemberUuid, String memberHeadUrl, String memberNickName,
                             String chatMemberHeadUrl, String chatMemberNickName);

        /**
         * 发送消息loading
         *
         * @param message 需要发送的消息
         */
        void sendMsgLoading(ChatMessage message);

        /**
         * 重发消息显示loading
         *
         * @param item
         */
        void reSendMsgLoading(ChatBubbleType item);

        /**
         * 添加本地图片
         *
         * @param items 需要发送的图片
         */
        void addSelectLocalPhoto(List<ChatBubbleType> items);

        /**
         * 刷新完成
         */
        void onRefreshComplete();

        /**
         * 更改标题
         *
         * @param title 会话title
         */
        void changeTitle(String title);

        /**
         * 显示加载item
         */
        void showLoadItem();

        /**
         * 加载更多消息
         *
         * @param datas 加载更多数据
         */
        void loadMoreMsgData(List<ChatBubbleType> datas);

        /**
         * 移除消息
         *
         * @param item 删除消息item
         */
        void removeItem(ChatBubbleType item);

        /**
         * 清空数据
         */
        void clearUIData();
    }

    /**
     * 调试日志，当前不输出
     */
    public static void logDebug(String log) {
    }

    /**
     * Must run before initChat or any request method, because those use the view models that
     * bindViewModels creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindViewModels();
    }

    /**
     * 初始化数据
     *
     * @param chatUuid 回话的uuid
     * @param memberId 联系人uuid
     */
    public void initChat(String chatUuid, String memberId, Integer chatType) {
        this.chatUuid = chatUuid;
        targetUuid = memberId;
        this.chatType = chatType;
        // chatType is an Integer, so a null value throws here when it is unboxed for the
        // comparison.
        if (chatType == 0) {
            canSendImage = true;
        }

        // The reply arrives in sessionObserver, which applies any cached session and then always
        // sends the server detail request with the same kind of parameters.
        ChatDetailParam chatDetailParam = new ChatDetailParam(chatUuid, memberId, 0, 20, chatType);
        chatDetailParam.setOwnerId(myUuid);

        logDebug("数据库缓存参数:" + chatDetailParam);

        chatDetailViewModel.getChatDetailFromDB(chatDetailParam);
    }

    /**
     * 发送文本消息
     *
     * @param text 待发送的文本
     */
    public void sendTextMessage(String text) {
        // Sending needs the chat, target and own ids. Until initChat or a detail has supplied
        // them, the text is dropped with only a log line.
        if (!hasChatParams()) {
            Logger2.log(TAG, "参数无效");
            return;
        }
        final ChatMessage message = new ChatMessage();
        long currentTimeMillis = System.currentTimeMillis();
        message.setCreateTime(currentTimeMillis);
        message.setChatUuid(chatUuid);
        message.setSenderId(myUuid);
        message.setReceiveId(targetUuid);

        message.setOwnerId(myUuid);

        ChatTextData textData = new ChatTextData();
        textData.setContent(text);
        message.setTextData(textData);
        message.setType(0);
        message.setIsRead(1);
        message.setIsDelete(0);
        message.setSendType(1);
        // The send time doubles as the token, so a send at 5000 ms carries "5000". The same string
        // goes on the network param, so send-status events can be matched back to this bubble in
        // onMessageStatusChanged.
        message.setToken(String.valueOf(currentTimeMillis));

        logDebug("设置token:" + currentTimeMillis);

        // The bubble is shown before the save and the send, so the pending state appears
        // immediately. The database save and the network send do not wait for each other.
        if (null != view) {
            view.sendMsgLoading(message);
        }

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().saveMessage(message);
            }
        });
        //发送网络
        logDebug("chat param send msg:" + targetUuid);
        SendChatMsgParam sendChatMsgParam = SendChatMsgParam
                .createTextMsg(chatUuid, targetUuid, text, chatType);
        sendChatMsgParam.setToken(String.valueOf(currentTimeMillis));
        //调用远程接口发送
        ChatManager.getInstance().sendMessage(sendChatMsgParam);
    }

    /**
     * Returns true only when all three ids are non-empty; right after construction chatUuid is
     * still null, so the result is false.
     */
    private boolean hasChatParams() {
        if (!TextUtils.isEmpty(chatUuid)) {
            if (!TextUtils.isEmpty(targetUuid)) {
                if (!TextUtils.isEmpty(myUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发送选中的图片
     *
     * @param paths
     */
    public void sendSelectedPhotos(List<String> paths) {
        // Size probing, the database save and the uploads all run inside one IoExecutor task, and
        // the uploads run one after another within it.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatBubbleType> chatBubbleTypes = new ArrayList<>();
                final List<ChatMessage> saves = new ArrayList<>();
                long currentTimeMillis = System.currentTimeMillis();
                if (paths != null) {
                    for (String path : paths) {
                        // Each photo gets a createTime and token one millisecond apart. A batch of
                        // three started at 1000 uses 1001, 1002 and 1003, so tokens in a batch
                        // never collide.
                        currentTimeMillis += 1;
                        logDebug("选择图片" + path);
                        final ChatBubbleType bubbleType = new ChatBubbleType(3);
                        int[] imgSize = SvgaImageCache.getImageSize(path);
                        // Either side falls back to 500 when the size probe returns zero or less.
                        // sendImageMessage later sends these stored dimensions to the server.
                        int width = imgSize[0] > 0 ? imgSize[0] : 500;
                        int height = imgSize[1] > 0 ? imgSize[1] : 500;
                        final ChatMessage message = new ChatMessage();
                        message.setCreateTime(currentTimeMillis);
                        message.setChatUuid(chatUuid);
                        message.setSenderId(myUuid);
                        message.setReceiveId(targetUuid);
                        message.setOwnerId(myUuid);
                        ChatImgData imgData = new ChatImgData();
                        // url and thumbnail stay null until the upload succeeds;
                        // updateImageMessage then fills both with the uploaded address.
                        imgData.setUrl(null);
                        imgData.setThumbnail(null);
                        imgData.setWidth(width);
                        imgData.setHeight(height);
                        imgData.setFilePath(path);
                        message.setImgData(imgData);
                        message.setType(1);
                        message.setIsRead(1);
                        message.setIsDelete(0);
                        message.setSendType(1);
                        message.setToken(String.valueOf(currentTimeMillis));
                        bubbleType.setMessage(message);

                        saves.add(message);
                        chatBubbleTypes.add(bubbleType);
                    }
                }

                // The view update is posted to the handler instead of being made on this worker
                // thread. A null paths list still posts an empty list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != view) {
                            view.addSelectLocalPhoto(chatBubbleTypes);
                        }
                    }
                });

                // Messages are stored before any upload starts, because updateImageMessage and
                // sendImageMessage find them again by token.
                ChatManager.getInstance().saveMessages(saves);

                // count becomes the index in the compressed file name, which keeps names distinct
                // within one batch.
                int count = 0;
                for (ChatMessage chatMessage : saves) {
                    uploadImage(chatMessage.getImgData().getFilePath(), chatMessage.getToken(), count);
                    count++;
                }
            }
        });
    }

    public void setLoadableFlag(boolean loadableFlag) {
        this.loadable = loadableFlag;
    }

    public void setLoadFinishedFlag(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * Uploads one selected image and then sends it as a chat message. Every failure path,
     * including a missing source file, gives the message status -1 through updateSendStatus and
     * notifySendCode keyed by the token. Only a response that is not failed and has msgType 0 goes
     * on to updateImageMessage and sendImageMessage.
     */
    private void uploadImage(String filePath, String token, int index) {
        logDebug("开始上传:" + filePath);
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            HeifConverter heifConverter = HeifConverter.INSTANCE;
            String realFilePath = filePath;
            // HEIF input is converted to a temporary JPEG only when conversion is enabled and
            // succeeds; otherwise the original path is uploaded unchanged.
            if (heifConverter.isHeifFile(filePath)) {
                if (heifConverter.isHeifConversionEnabled()) {
                    String tempJpegPath = heifConverter.createTempJpegPath(activity, file.getName());
                    boolean success = heifConverter.convertHeifToJpegSafe(filePath, tempJpegPath);
                    if (success) {
                        realFilePath = tempJpegPath;
                        file = new File(realFilePath);
                    }
                }
            }
            long fileSize = file.length();
            long sizeInMb = FileSizeFormatter.sizeInMb(fileSize);
            // Compression applies from 5 MB up, as measured by FileSizeFormatter.sizeInMb, and
            // only to JPEG or PNG. Smaller files and other formats are uploaded as they are.
            if (sizeInMb >= 5) {
                ImageType imageType = SvgaImageCache.getImageType(realFilePath);
                if (ImageType.JPEG == imageType || ImageType.PNG == imageType) {
                    //进行压缩
                    realFilePath = compressImageFile(realFilePath, index);
                    logDebug("压缩图片地址:" + realFilePath);
                } else {
                    logDebug("该格式 不进行压缩:" + realFilePath);
                }
            } else {
                logDebug("图片过小 不进行压缩:" + realFilePath);
            }
            String token1 = null;
            JSONObject response;
            boolean failed;
            try {
                // The stored login token is read here and passed to UploadHelper.uploadImage
                // below.
                token1 = LegacySpUtil.getStringOrDefault("TOKEN", "");
                JSONObject jsonData = new JSONObject();
                jsonData.put("token", token1);
                jsonData.put("imageType", "headimageurl");
                JSONObject header = DigestUtils.signJson(jsonData, "headimageurl");
                Map<String, String> params = new HashMap<>();
                // 添加 header 参数
                Iterator<String> iterator = header.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    String param = header.getString(next);
                    params.put(next, param);
                }
                //将路径的文件转换为File
                File uploadFile = new File(realFilePath);
                // Re-checks the file that will actually be uploaded, because conversion or
                // compression may have produced a new path.
                if (!uploadFile.exists() || !uploadFile.isFile()) {
                    // 发送通知
                    ChatManager.getInstance().updateSendStatus(null, token, -1);
                    ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                    return;
                }
                try {
                    response = UploadHelper.uploadImage(UploadHelper.uploadImagePath, token1,
                            uploadFile, null);
                    // Removes the converted or compressed copy once the upload call returns,
                    // whatever the response says. The original file is kept, because
                    // deleteThumbnail skips equal paths.
                    deleteThumbnail(filePath, realFilePath);
                    failed = ResponseChecker.isFailed(response);
                } catch (Exception e) {
                    // 发送通知
                    ChatManager.getInstance().updateSendStatus(null, token, -1);
                    ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                    logDebug("处理发送失败:" + filePath + "  " + token1);
                    return;
                }
            } catch (Exception e) {
                // 发送通知
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                return;
            }
            try {
                if (!failed) {
                    int msgType = response.optInt("msgType");
                    // On msgType 0 the URL is written into the stored message before the send, so
                    // the local copy already points at the uploaded image when the status events
                    // arrive.
                    if (msgType == 0) {
                        JSONObject respJson = response.getJSONObject("data");
                        String accessUrl = respJson.optString("accessUrl");
                        // 上传成功
                        logDebug("上传图片成功:" + accessUrl);
                        updateImageMessage(accessUrl, token);
                        sendImageMessage(accessUrl, token);
                    } else {
                        // 发消息去更新UI
                        String msg = response.optString("msg");
                        logDebug("上传图片失败");
                        ChatManager.getInstance().updateSendStatus(null, token, -1);
                        ChatManager.getInstance().notifySendResult(chatUuid, token, -1, msg);
                    }
                } else {
                    // 发送通知
                    logDebug("上传图片失败");
                    ChatManager.getInstance().updateSendStatus(null, token, -1);
                    ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                }
            } catch (JSONException e) {
                // 发送通知
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                e.printStackTrace();
            } catch (Exception e) {
                // 发送通知
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
                logDebug("处理发送失败:" + filePath + "  " + token1);
            }
        } else {
            // 发送通知
            ChatManager.getInstance().updateSendStatus(null, token, -1);
            ChatManager.getInstance().notifySendCode(chatUuid, token, -1);
        }
    }

    /**
     * 自动加载更多
     */
    public void autoLoadMore() {
        // Returns at once when paging is finished or a load is in progress. Otherwise it marks a
        // load as in progress, and only a MSG_STOP_LOADING message undoes that.
        if (loadFinished) {
            logDebug("已经加载完成");
            return;
        }
        if (loadingMore) {
            logDebug("自动加载中");
            return;
        }
        logDebug("开始自动加载");
        loadingMore = true;
        if (null != view) {
            view.showLoadItem();
        }
        List<ChatBubbleType> allDatas = view.getDatas();
        // An empty list gives no oldest message to page back from, so no request is made.
        if (allDatas != null && !allDatas.isEmpty()) {
            loadMoreFromCache();
        }
    }

    /**
     * 标记消息为已读
     */
    public void markChatRead() {
        // The result goes to markReadObserver, which only logs it.
        if (messageViewModel != null) {
            ChatSessionParam param = new ChatSessionParam();
            param.setChatUuid(chatUuid);
            messageViewModel.markChatRead(param);
        }
    }

    /**
     * 重发消息
     *
     * @param item 重发消息的item
     */
    public void resendMessage(ChatBubbleType item) {
        // Only items that pass canResendMessage are resent. The message gets a new send time and
        // token, and its id is reset to 0 before it is saved again. The row stored under the old
        // token is removed on IoExecutor.
        if (item == null) {
            return;
        }
        final ChatMessage message = item.getMessage();
        if (message == null) {
            return;
        }
        if (!canResendMessage(message)) {
            ToastUtils.showShortMessage(activity, "该消息不支持重发");
            return;
        }
        String oldToken = message.getToken();
        long currentTimeMillis = System.currentTimeMillis();

        message.setSendType(1);
        message.setCreateTime(currentTimeMillis);
        message.setToken(String.valueOf(currentTimeMillis));
        message.setId(0L);
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().removeMessageByUuid(oldToken);
            }
        });
        // Text is resent as a fresh send carrying the new token, so later status events update
        // this same bubble.
        if (message.getType() == 0) {
            IoExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().saveMessage(message);
                }
            });
            // 发送网络
            SendChatMsgParam sendChatMsgParam = SendChatMsgParam.createTextMsg(chatUuid, targetUuid,
                    message.getTextData().getContent(), chatType);
            sendChatMsgParam.setToken(message.getToken());
            ChatManager.getInstance().sendMessage(sendChatMsgParam);
            if (null != view) {
                view.reSendMsgLoading(item);
            }
        } else if (message.getType() == 1) {
            // Images are not resent in place. The bubble is removed and the file path goes back
            // through sendSelectedPhotos, which builds a new message, token and upload.
            if (null != view) {
                view.removeItem(item);
            }
            List<String> paths = new ArrayList<>();
            paths.add(message.getImgData().getFilePath());
            sendSelectedPhotos(paths);
        } else if (message.getType() == 5) {
            ChatShareData shareData = message.getShareData();
            IoExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().saveMessage(message);
                }
            });
            SendChatMsgParam sendChatMsgParam = SendChatMsgParam
                    .createShareMsg(chatUuid, targetUuid, shareData.getExtraType());
            sendChatMsgParam.setToken(message.getToken());
            // Each supported extraType picks the param field that carries the shared uuid: 0
            // setVodUuid, 1 setArticleUuid, 6 setTopicUuid, 7 setServiceUuid, 8 setThemeUuid, 10
            // setPostUuid, 11 setUserUuid.
            if (shareData.getExtraType() == 0) {
                sendChatMsgParam.setVodUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 1) {
                sendChatMsgParam.setArticleUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 6) {
                //话题
                sendChatMsgParam.setTopicUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 7) {
                //MDA
                sendChatMsgParam.setServiceUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 8) {
                //专题
                sendChatMsgParam.setThemeUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 10) {
                //帖子
                sendChatMsgParam.setPostUuid(shareData.getUuid());
            } else if (shareData.getExtraType() == 11) {
                //用户
                sendChatMsgParam.setUserUuid(shareData.getUuid());
            } else {
                if (activity != null) {
                    ToastUtils.showShortMessage(activity, "暂不支持发送该消息");
                }
                return;
            }
            ChatManager.getInstance().sendMessage(sendChatMsgParam);
            if (null != view) {
                view.reSendMsgLoading(item);
            }
        }
    }

    /**
     * Accepts types 0 and 1 outright, and type 5 only for extraType 0, 1, 6, 7, 8, 10 or 11, the
     * same set resendMessage maps. A share with extraType 12, which openSharedContent can open,
     * returns false. Type 5 expects getShareData to be non-null.
     */
    private boolean canResendMessage(ChatMessage message) {
        if (message.getType() == 0) {
            return true;
        } else if (message.getType() == 1) {
            return true;
        } else if (message.getType() == 5) {
            ChatShareData shareData = message.getShareData();
            if (shareData.getExtraType() == 0) {
                return true;
            } else if (shareData.getExtraType() == 1) {
                return true;
            } else if (shareData.getExtraType() == 6) {
                return true;
            } else if (shareData.getExtraType() == 7) {
                return true;
            } else if (shareData.getExtraType() == 8) {
                return true;
            } else if (shareData.getExtraType() == 10) {
                return true;
            } else if (shareData.getExtraType() == 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the other member for this chat. reportObserver shows the outcome as a success string
     * or as the error message.
     */
    public void reportMember(int accusationType) {
        MemberAccustionParam param = new MemberAccustionParam();
        param.setAccusationType(accusationType);
        param.setChatUuid(chatUuid);
        param.setReportedMemberUuid(targetUuid);
        chatDetailViewModel.memberAccustion(param);
    }

    /**
     * Opens the target of a share message (type 5) according to its extraType; 999 and types not
     * listed do nothing. When a LetterPageLogger was given, the click is reported to it before
     * navigating, except for types 11 and 12.
     */
    public void openSharedContent(ChatMessage message) {
        if (message.getType() != 5) {
            return;
        }
        ChatShareData shareData = message.getShareData();
        if (shareData.getExtraType() == 999) {
            return;
        }
        if (shareData.getExtraType() == 0) {
            // Video and article targets are rebuilt from the share's stored JSON. If that JSON
            // does not parse to a model, the click is still reported but nothing opens.
            VideoContentModel vod = VideoContentModel.toBean(shareData.getSourceContentJson());
            if (null != shareListener) {
                shareListener.vodClick(shareData.getUuid());
            }
            if (null != vod) {
                JumpRouter.playVideoDefault(activity, vod);
            }
        } else if (shareData.getExtraType() == 1) {
            if (null != shareListener) {
                shareListener.articleClick(shareData.getUuid());
            }
            ArticleModel article = ArticleModel.toBean(shareData.getSourceContentJson());
            if (null != article) {
                JumpRouter.openArticleDefault(activity, article);
            }
        } else if (shareData.getExtraType() == 6) {
            //话题
            if (null != shareListener) {
                shareListener.topicClick(shareData.getUuid());
            }
            TopicMainActivity.startIntent(activity, shareData.getUuid());
        } else if (shareData.getExtraType() == 7) {
            //MDA
            if (null != shareListener) {
                shareListener.mdaClick(shareData.getUuid());
            }
            PeopleHomeActivity.startIntent(activity, shareData.getUuid());
        } else if (shareData.getExtraType() == 8) {
            //专题
            if (null != shareListener) {
                shareListener.stClick(shareData.getUuid());
            }
            MoreSpecialActivity.startIntent(activity, shareData.getUuid(), shareData.getTitle());
        } else if (shareData.getExtraType() == 10) {
            //帖子
            if (null != shareListener) {
                shareListener.subjClick(shareData.getUuid());
            }
            // A post with postStatus 0 opens only for its own author, judged from the owner in the
            // stored JSON. Anyone else, or a post without parseable JSON or an owner, sees the
            // in-review string. Any other postStatus opens the post directly.
            if (shareData.getPostStatus() == 0) {
                PostModel post = PostModel.toBean(shareData.getSourceContentJson());
                if (null == post) {
                    ToastUtils.showResString(activity, R.string.post_content_in_review);
                } else {
                    if (post.getOwnerMemberInfo() == null) {
                        ToastUtils.showResString(activity, R.string.post_content_in_review);
                        return;
                    }
                    if (TextUtils.equals(UserSession.getUuid(),
                            post.getOwnerMemberInfo().getUuid())) {
                        NewPostDetailActivity.startIntent(activity, shareData.getUuid());
                    } else {
                        ToastUtils.showResString(activity, R.string.post_content_in_review);
                    }
                }
            } else {
                NewPostDetailActivity.startIntent(activity, shareData.getUuid());
            }
        } else if (shareData.getExtraType() == 11) {
            //用户
            MemberPageActivity.startIntent(activity, shareData.getUuid());
        } else if(shareData.getExtraType() == 12) {
            LiveRoomActivity.startPlay(activity, shareData.getUuid());
        }
    }

    /**
     * Reads this chat's messages on IoExecutor and passes each one to logDebug. logDebug's body is
     * empty, so the only effect is the database read.
     */
    public void logCurrentChatMessages() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> currentMessages = ChatManager.getInstance()
                        .getMessages(chatUuid, myUuid);
                logDebug("当前回话数量:" + currentMessages.size());
                for (ChatMessage chat :
                        currentMessages) {
                    logDebug("消息:" + chat);
                }
            }
        });
    }

    /**
     * Same pattern as logCurrentChatMessages, applied to ChatManager.getAllMessages().
     */
    public void logDbMessages() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = ChatManager.getInstance().getAllMessages();
                logDebug("获取数据库数量:" + messages.size());
                logDebug("数据库消息item:" + messages);
                for (ChatMessage chat : messages) {
                    logDebug("消息:" + chat);
                }
            }
        });
    }

    /**
     * Applies one detail, either cached (isCache true, from sessionObserver) or from the server
     * (false). A detail without its chat or either member info is stored in chatDetail but
     * otherwise ignored. Only server details are written to the session table and set the follow
     * and block state for non-zero chat types, so the cache cannot override them. Chat type 0
     * always shows as followed and not blocked.
     */
    private void applyChatDetail(ChatDetailModel chatData, boolean isCache) {

        if (chatData == null) {
            return;
        }

        this.chatDetail = chatData;

        if (!isValidDetail(this.chatDetail)) {
            noOp();
            return;
        }

        // 初始化参数信息
        chatUuid = this.chatDetail.getChat().getChatUuid();
        targetUuid = this.chatDetail.getChat().getChatMemberInfo().getUuid();
        chatType = this.chatDetail.getChat().getChatType();
        blocked = this.chatDetail.getChat().getBlockStatus() == 1;
        following = this.chatDetail.getChat().getIsFollow() == 1;

        if (null != view) {
            MemberInfoModel mine = this.chatDetail.getChat().getMemberInfo();
            MemberInfoModel friend = this.chatDetail.getChat().getChatMemberInfo();
            if(mine != null && friend != null) {
                view.initAdapterData(friend.getUuid(), mine.getHeadimgurl(), mine.getNickName(),
                        friend.getHeadimgurl(), friend.getNickName());
            }
        }

        if (!isCache) {
            //更新会话数据
            saveChatSession();
        }

        // Only the first applied detail, cached or from the server, requests the newest page;
        // resetFirstLoad allows one more.
        if (firstLoad) {
            firstLoad = false;
            //加载最新的消息
            loadLatestMessages();
        }

        if (null != view) {
            if (chatType == 0) {
                view.updateFollowStatus(true, false);
                view.changeTitle(this.chatDetail.getChat().getChatMemberInfo().getNickName());
            } else {
                if (!isCache) {
                    view.updateFollowStatus(following, blocked);
                    view.changeTitle(this.chatDetail.getChat().getChatMemberInfo().getNickName());
                }
            }
        }
        // Gated by ClickThrottle under the is_follow_me key with a 1000 ms window. For chat type 1
        // it sets canSendImage to true for now and asks whether the other member follows back, and
        // isFollowMeObserver then replaces the flag.
        if (ClickThrottle.isActionAllowed("is_follow_me", 1000L)) {
            //检测对方是否关注自己
            if (chatType == 1) {
                canSendImage = true;
                chatDetailViewModel.isFollowMe(new IsFollowMeParam(targetUuid));
                logDebug("检测是否发送图片");
            } else {
                logDebug("可以发送图片");
                canSendImage = true;
            }
        }
        if (!letterPageReported) {
            //频道上报
            letterPageReported = true;
            // The event carries both member ids; the flag set just above keeps it to once per
            // presenter.
            String eventInfos = LogFormatter.joinObjects2(myUuid, targetUuid);
            String logRecord = LogFormatter.emptyLogRecord();
            LogManager.logEvent(MddApplication.getApp(),
                    "letter_page",
                    "letter_communicate",
                    eventInfos,
                    logRecord);
        }
    }

    /**
     * Requests the newest page without an end time and schedules a check after 500 ms. If no
     * message-list result has arrived by then (active still true) and loadable holds, the loading
     * dialog is shown, so fast replies never show it.
     */
    private void loadLatestMessages() {
        //请求最新的消息列表
        loadMessageList(null);
        handler.sendEmptyMessageDelayed(MSG_CHECK_LOADING, 500);
    }

    /**
     * A detail counts as usable only with a chat, the own member info and the other member's info
     * all non-null, which every later getChat() chain relies on.
     */
    private boolean isValidDetail(ChatDetailModel chatDetailModel) {
        if (chatDetailModel == null) {
            return false;
        }
        if (chatDetailModel.getChat() == null) {
            return false;
        }
        if (chatDetailModel.getChat().getMemberInfo() == null) {
            return false;
        }
        return chatDetailModel.getChat().getChatMemberInfo() != null;
    }

    /**
     * The view models come from the activity's ViewModelProviders scope, so they survive
     * configuration changes. Every observer is registered against the activity lifecycle, so
     * results are delivered on the main thread while the activity is at least started.
     */
    private void bindViewModels() {
        chatDetailViewModel = ViewModelProviders.of(activity).get(ChatDetailViewModel.class);
        messageViewModel = ViewModelProviders.of(activity).get(MessageViewModel.class);
        memberPageViewModel = ViewModelProviders.of(activity).get(MemberPageViewModel.class);

        messageViewModel.markChatReadResults().observe(activity, markReadObserver);
        chatDetailViewModel.chatDetailResults().observe(activity, chatDetailObserver);
        chatDetailViewModel.chatMsgListResults().observe(activity, chatMsgListObserver);
        chatDetailViewModel.chatDetailFromDBResults().observe(activity, sessionObserver);
        chatDetailViewModel.memberAccustionResults().observe(activity, reportObserver);
        chatDetailViewModel.chatClearAllMsgResults().observe(activity, clearAllObserver);
        chatDetailViewModel.chatBlockMemberResults().observe(activity, blockMemberObserver);
        chatDetailViewModel.postFetchResults().observe(activity, postFetchObserver);
        chatDetailViewModel.delMsgObserver().observe(activity, delMsgObserver);
        chatDetailViewModel.isFollowMe().observe(activity, isFollowMeObserver);
        memberPageViewModel.followMemberResult().observe(activity, followStatusObserver);
    }

    /**
     * 恢复储存空间
     *
     * @param path      原始文件
     * @param thumbPath 文件
     */
    private void deleteThumbnail(String path, String thumbPath) {
        // Nothing is deleted when no converted or compressed copy was made, because the paths are
        // then equal. Deletion errors are printed and swallowed.
        if (TextUtils.equals(path, thumbPath)) {
            return;
        }
        try {
            FileUtil.deleteFile(thumbPath);
            logDebug("删除缩略图:" + thumbPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // With activity and view null, posted runnables and IoExecutor tasks that check them stop
        // quietly. removeCallbacksAndMessages(null) already clears every queued runnable and
        // message, including a pending loading check.
        activity = null;
        chatDbManager = null;
        view = null;
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(MSG_START_LOADING);
        handler.removeMessages(MSG_STOP_LOADING);
        handler.removeMessages(MSG_CHECK_LOADING);
    }

    /**
     * Joins the ids with a trailing comma, so [a, b] becomes "a,b,". Null or empty input, or
     * unbound view models, sends nothing. Results go to postFetchObserver and then to
     * updateSharedPosts.
     */
    public void fetchPosts(List<String> dynamicUuids) {
        if (dynamicUuids != null && !dynamicUuids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String url : dynamicUuids) {
                sb.append(url);
                sb.append(",");
            }
            if (chatDetailViewModel == null) {
                return;
            }
            chatDetailViewModel.postFetch(new PostFetchParam(sb.toString()));
        }
    }

    private Observer<Resource<IsFollowMeModel>> isFollowMeObserver = new Observer<Resource<IsFollowMeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<IsFollowMeModel> resource) {
            // Only a successful reply with data changes canSendImage; errors leave the value set
            // in applyChatDetail.
            if (resource.status == Status.SUCCESS && resource.data != null) {
                IsFollowMeModel isFollowMeModel = resource.data;
                canSendImage = isFollowMeModel.isFlag();
            }
        }
    };

    /**
     * A successful reply with no model, or with no followed member uuid, is ignored. followType 0
     * or below means not following and is logged as an unfollow with status 1; above 0 is logged
     * as a follow with status 1. An error is logged as a follow with status 0.
     */
    private Observer<Resource<FollowStatusModel>> followStatusObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
            if (resource.status == Status.SUCCESS) {
                FollowStatusModel model = resource.data;
                if (model == null) {
                    return;
                }
                if (model.getFollowMemberUuid() == null) {
                    return;
                }
                //0: 未关注  1: 已关注
                if (model.getFollowType() <= 0) {
                    following = false;
                    reportFollowEvent(0, 1);
                } else {
                    following = true;
                    reportFollowEvent(1, 1);
                }
            } else if (resource.status == Status.ERROR) {
                reportFollowEvent(1, 0);
            }
        }
    };

    private Observer<Resource<DelMsgModel>> delMsgObserver = new Observer<Resource<DelMsgModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DelMsgModel> resource) {
            if (resource.status == Status.SUCCESS) {
                Logger2.log(TAG, "删除:" + resource.data);
            }
        }
    };

    private Observer<Resource<List<PostModel>>> postFetchObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> resource) {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                updateSharedPosts(resource.data);
            }
        }
    };

    /**
     * A successful reply sets blocked from blockStatus == 1 and redraws the follow/block header
     * with the current following value.
     */
    private Observer<Resource<ChatBlockMemberModel>> blockMemberObserver = new Observer<Resource<ChatBlockMemberModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatBlockMemberModel> resource) {
            if (resource.status == Status.SUCCESS) {
                logDebug("屏蔽用户");
                if (resource.data != null) {
                    blocked = resource.data.getBlockStatus() == 1;
                    if (blocked) {
                    }
                    if (null != view) {
                        view.updateFollowStatus(following, blocked);
                    }
                }
            }
        }
    };

    private Observer<Resource<ChatSessionHandleModel>> markReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            if (resource.status == Status.SUCCESS) {
                logDebug("消息已读");
            }
        }
    };

    private Observer<Resource<ChatClearAllMsgModel>> clearAllObserver = new Observer<Resource<ChatClearAllMsgModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatClearAllMsgModel> resource) {
            // Runs only after the server confirms. Local rows for this chat and owner are cleared
            // on IoExecutor, and the list is emptied at once.
            if (resource.status == Status.SUCCESS) {
                logDebug("清空记录");
                // 删除数据库记录
                IoExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ChatManager.getInstance().clearChatMessages(chatUuid, myUuid);
                    }
                });

                if (null != view) {
                    view.clearUIData();
                }
                ToastUtils.showShortMessage(activity, "已清空");
            }
        }
    };

    private Observer<Resource<MemberAccustionModel>> reportObserver = new Observer<Resource<MemberAccustionModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberAccustionModel> resource) {
            if (resource.status == Status.SUCCESS) {
                logDebug("举报用户成功");
                if (activity != null) {
                    ToastUtils.showResString(activity, R.string.vod_report_success_tips);
                }
            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };

    /**
     * Receives the cached session for initChat, which may be null. A cached session is applied
     * first, so the header and first page can appear before the network answers, and loadCacheMsg
     * is asked for cached messages. The server detail request is sent either way, using the ids as
     * possibly just replaced by the cached detail.
     */
    private Observer<ChatSession> sessionObserver = new Observer<ChatSession>() {
        @Override
        public void onChanged(@Nullable ChatSession chatSession) {
            logDebug("数据库获取回话:" + chatSession);
            // 初始化信息
            if (null != chatSession) {
                applyChatDetail(ChatDetailModel.create(chatSession), true);
                //加载更多
                chatDetailViewModel.loadCacheMsg(new LoadCacheChatMsgParam(chatUuid, myUuid, 1, 0));
            }

            ChatDetailParam chatDetailParam = new ChatDetailParam(chatUuid,
                    targetUuid, 0, 20, chatType);
            chatDetailViewModel.getChatDetail(chatDetailParam);
        }
    };

    private Observer<Resource<ChatDetailModel>> chatDetailObserver = new Observer<Resource<ChatDetailModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatDetailModel> resource) {
            // A server detail with data is always applied. An empty reply or an error ends the
            // screen only when nothing, not even a cached detail, has been applied yet.
            if (resource.status == Status.SUCCESS) {
                if (null != resource.data) {
                    // 对数据缓存
                    chatDetail = resource.data;
                    applyChatDetail(chatDetail, false);
                } else {
                    // 返回空数据
                    if (chatDetail == null) {
                        showCreateFailed();
                    }
                }
            } else if (resource.status == Status.ERROR) {
                if (chatDetail == null) {
                    showCreateFailed();
                }
            }
        }
    };

    /**
     * Waits one second, then shows the failure toast and finishes the activity. If onDestroy runs
     * first, the runnable is removed or finds activity null.
     */
    public void showCreateFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    ToastUtils.showShortMessage(activity, "创建回话失败");
                    activity.finish();
                }
            }
        }, 1000);
    }

    /**
     * Clears loadingMore after the delay so autoLoadMore can start another load; loadMoreFromCache
     * uses 2000 ms after a network failure.
     */
    public void stopLoadingDelayed(int delayTime) {
        handler.sendEmptyMessageDelayed(MSG_STOP_LOADING, delayTime);
    }

    private Observer<Resource<List<ChatMsgBean>>> chatMsgListObserver = new Observer<Resource<List<ChatMsgBean>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatMsgBean>> resource) {
            // Any final result, success or error, sets active to false, which stops a pending
            // delayed check from showing the dialog, and ends the refresh state.
            if (resource.status != Status.LOADING) {
                active = false;
                if (null != view) {
                    view.hideLoadingDialog();
                    view.onRefreshComplete();
                }
            }
            if (resource.status == Status.SUCCESS) {
                List<ChatMsgBean> chatMsgBeans = resource.data;
                if (chatMsgBeans == null) {
                    return;
                }
                // Server beans are converted with myUuid as the owner. saveAndRefresh stores them
                // and shows the newest stored page rather than this raw list.
                List<ChatMessage> messages = ChatMsgBean.copy(chatMsgBeans, myUuid);
                saveAndRefresh(messages);
            } else if (resource.status == Status.ERROR) {
                // On error, an empty list is filled from the newest stored page so the screen is
                // not left blank; a non-empty list is left alone.
                if (view != null
                        && view.getDatas().isEmpty()) {
                    loadRecentMessagesFromDb();
                }
            }
        }
    };

    /**
     * Clears only the local rows for this chat. clearAllMessages instead asks the server first and
     * clears locally in clearAllObserver.
     */
    public void clearAllMessagesLocal() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().clearChatMessages(chatUuid, myUuid);
            }
        });
    }

    public void clearAllMessages() {
        ChatClearAllMsgParam chatClearAllMsgParam = new ChatClearAllMsgParam();
        chatClearAllMsgParam.setChatUuid(chatUuid);
        chatDetailViewModel.chatClearAllMsg(chatClearAllMsgParam);
    }

    /**
     * Applies a send-status event to the bubble with the same token in this chat. Events for other
     * chats, or events arriving after onDestroy, are ignored. The list is scanned from its last
     * item backwards and only the first match changes, for example to status -1 after a failed
     * upload.
     */
    public void onMessageStatusChanged(ChatMsgSendEvent event) {
        if (activity == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!TextUtils.equals(chatUuid, event.getChatUuid())) {
            return;
        }
        if (!TextUtils.isEmpty(event.getToastInfo())) {
            ToastUtils.showShortMessage(activity, event.getToastInfo());
        }
        List<ChatBubbleType> datas = view.getDatas();
        if (datas == null) {
            return;
        }
        logDebug("开始更新消息item");
        int count = datas.size();
        for (int i = count - 1; i >= 0; i--) {
            ChatBubbleType item = datas.get(i);
            if (item.getMessage() != null && TextUtils.equals(item.getMessage().getToken(), event.getToken())) {
                item.getMessage().setSendType(event.getStatus());
                if (null != view) {
                    view.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 请求消息列表
     *
     * @param endTime 截止时间戳，可为空
     */
    public void loadMessageList(Long endTime) {
        // Remembers endTime so recordSyncRanges can stretch the stored range up to the requested
        // bound. A null endTime fetches the newest 20 rows.
        endTimestamp = endTime;
        ChatMsgListParam listParam = new ChatMsgListParam(chatUuid);
        listParam.setRows(20);
        if (endTime != null) {
            listParam.setEndTimestamp(endTime);
        }
        chatDetailViewModel.getChatMsgList(listParam);
    }

    private void saveChatSession() {
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (chatDetail == null) {
                    return;
                }
                if (!isValidDetail(chatDetail)) {
                    return;
                }
                String createId = chatDetail.getChat().getMemberInfo().getUuid();
                String chatMemberUuid = chatDetail.getChat().getChatMemberInfo().getUuid();
                // Looks the session up by the two member ids rather than by chat id. It then
                // inserts a new row or refreshes the stored chat id, names, logos, type and follow
                // flag, and the result becomes the session field, which carries its sync ranges.
                ChatSession newSession = ChatManager.getInstance().findSessionBetween(createId, chatMemberUuid);

                if (newSession == null) {
                    newSession = new ChatSession();
                    newSession.setChatUuid(chatDetail.getChat().getChatUuid());
                    newSession.setCreateTime(System.currentTimeMillis());
                    newSession.setUpdateTime(System.currentTimeMillis());
                    newSession.setOwnerId(createId);

                    newSession.setMineName(chatDetail.getChat().getMemberInfo().getNickName());
                    newSession.setMineLogo(chatDetail.getChat().getMemberInfo().getHeadimgurl());
                    newSession.setMineUuid(chatDetail.getChat().getMemberInfo().getUuid());

                    newSession.setOtherName(chatDetail.getChat().getChatMemberInfo().getNickName());
                    newSession.setOtherLogo(chatDetail.getChat().getChatMemberInfo().getHeadimgurl());
                    newSession.setOtherUuid(chatDetail.getChat().getChatMemberInfo().getUuid());
                    newSession.setChatType(chatDetail.getChat().getChatType());
                    newSession.setIsFollow(chatDetail.getChat().getIsFollow());
                    ChatManager.getInstance().saveSession(newSession);
                } else {
                    newSession.setChatUuid(chatDetail.getChat().getChatUuid());
                    newSession.setUpdateTime(System.currentTimeMillis());
                    newSession.setOwnerId(createId);
                    newSession.setIsFollow(chatDetail.getChat().getIsFollow());

                    newSession.setMineName(chatDetail.getChat().getMemberInfo().getNickName());
                    newSession.setMineLogo(chatDetail.getChat().getMemberInfo().getHeadimgurl());
                    newSession.setMineUuid(chatDetail.getChat().getMemberInfo().getUuid());

                    newSession.setOtherName(chatDetail.getChat().getChatMemberInfo().getNickName());
                    newSession.setOtherLogo(chatDetail.getChat().getChatMemberInfo().getHeadimgurl());
                    newSession.setOtherUuid(chatDetail.getChat().getChatMemberInfo().getUuid());
                    newSession.setChatType(chatDetail.getChat().getChatType());
                    ChatManager.getInstance().updateSession(newSession);
                }
                session = newSession;
            }
        });
    }

    /**
     * 重新加载数据
     */
    private void loadRecentMessagesFromDb() {
        // Loads the newest 20 stored messages (offset 0) and hands them to the view on the handler
        // thread.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatMessage> newChatMessages = ChatManager.getInstance()
                        .getMessagesPage(chatUuid, myUuid, PAGE_SIZE, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //添加新的数据
                        if (null != view) {
                            view.addNewItemDatas(newChatMessages);
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载更多网络
     */
    private void loadMoreFromCache() {
        // Pages back one step from the first item in the list. It serves the page from the
        // database when the stored messages are already known to be synced, and otherwise fetches
        // from the server synchronously on this worker thread, stores the result and then re-reads
        // the database. Both paths end in loadMoreMsgData.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (chatDbManager == null) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                if (null == view) {
                    return;
                }
                List<ChatBubbleType> allDatas = view.getDatas();
                if (allDatas != null && !allDatas.isEmpty()) {
                    //直接获取最早的一条消息时间
                    if (session == null) {
                        session = ChatManager.getInstance().findSessionBetween(myUuid, targetUuid);
                    }
                    if (session == null) {
                        return;
                    }
                    // The anchor for the server request is the first item, in list order, that has
                    // a server uuid and lies in the session's first sync range. If none qualifies,
                    // the first list item is used.
                    ChatBubbleType firstData = null;//已同步最早期的时间戳
                    for (ChatBubbleType chatData : allDatas) {
                        if (chatData.getMessage() == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(chatData.getMessage().getUuid())) {
                            continue;
                        }
                        if (isInSyncRange(chatData.getMessage().getCreateTime())) {
                            firstData = chatData;
                            break;
                        }
                    }
                    if (firstData == null) {
                        firstData = allDatas.get(0);
                    }
                    long currentTimestamp = firstData.getMessage().getCreateTime();
                    // The database is always queried before the createTime of the first list item,
                    // independent of the anchor chosen above.
                    long localCurrentTimestamp = allDatas.get(0).getMessage().getCreateTime();
                    // 数据库查询， DB CURSOR
                    List<ChatMessage> messages = ChatManager.getInstance()
                            .getMessagesBefore(chatUuid, myUuid,
                                    localCurrentTimestamp, PAGE_SIZE, 0);
                    boolean wantLoadNet;//是否加载网络数据
                    logDebug("加载缓存数量:" + messages.size());
                    // The cache is used only for a full page in which every message with a server
                    // uuid lies in the first sync range. For example, 12 rows, or 20 rows with one
                    // server message outside that range, go to the network.
                    if (messages.size() >= PAGE_SIZE) {
                        wantLoadNet = false;
                        for (ChatMessage message : messages) {
                            if (TextUtils.isEmpty(message.getUuid())) {
                                continue;
                            }
                            if (!isInSyncRange(message.getCreateTime())) {
                                wantLoadNet = true;
                                break;
                            }
                        }
                    } else {
                        wantLoadNet = true;
                    }
                    logDebug("wantLoadNet:" + wantLoadNet);
                    if (!wantLoadNet) {
                        //使用缓存数据
                        if (null != activity) {
                            final List<ChatBubbleType> cacheItems = new ArrayList<>();
                            for (ChatMessage message : messages) {
                                // Inserting at index 0 reverses the database order, so rows read
                                // as [m1, m2, m3] reach the view as [m3, m2, m1].
                                cacheItems.add(0, new ChatBubbleType(message));
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != view) {
                                        view.loadMoreMsgData(cacheItems);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    ChatMsgListParam listParam = new ChatMsgListParam(chatUuid, currentTimestamp);
                    ResponseModel<List<ChatMsgBean>> data = chatDbManager
                            .fetchChatMsgList(listParam);
                    // endTimestamp is set to the request bound before recordSyncRanges, so the
                    // stored range reaches up to the anchor time.
                    endTimestamp = currentTimestamp;
                    if (data != null
                            && data.getData() != null) {
                        List<ChatMsgBean> chatMsgBeans = data.getData();
                        List<ChatMessage> networkMessages = ChatMsgBean
                                .copy(chatMsgBeans, myUuid);
                        recordSyncRanges(networkMessages);
                        List<ChatMessage> chatMessages = ChatManager.getInstance()
                                .getMessagesBefore(chatUuid, myUuid,
                                        localCurrentTimestamp, PAGE_SIZE, 0);
                        if (null != view) {
                            final List<ChatBubbleType> cacheItems = new ArrayList<>();
                            for (ChatMessage message : chatMessages) {
                                cacheItems.add(0, new ChatBubbleType(message));
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != view) {
                                        view.loadMoreMsgData(cacheItems);
                                    }
                                }
                            });
                            // An empty re-read after a successful fetch means nothing older
                            // remains, so autoLoadMore stops from now on.
                            if (chatMessages.size() == 0) {
                                //数据加载完毕
                                loadFinished = true;
                            }
                        }
                    } else {
                        //显示加载失败
                        logDebug("获取网络信息失败");
                        // A null response or null data shows the network toast and releases
                        // loadingMore after two seconds.
                        showLoadErrorMessage("由于网络原因无法加载");
                        stopLoadingDelayed(2000);
                    }
                }
            }
        });
    }

    /**
     * Posts the toast to the handler thread and skips it once the activity has been released.
     */
    private void showLoadErrorMessage(final String message) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        ToastUtils.showShortMessage(activity, message);
                    }
                }
            });
        }
    }

    private void noOp() {
    }

    /**
     * Checks createTime against only the first range after Collections.sort in SyncTimeData's own
     * order; both ends are inclusive. With that range at [1000, 5000], 3000 is inside and 6000 is
     * not. Sorting reorders the session's list in place.
     */
    private boolean isInSyncRange(long createTime) {
        if (session == null) return false;
        List<SyncTimeData> syncList = session.getSyncTimeList();
        if (syncList == null || syncList.isEmpty()) return false;
        Collections.sort(syncList);
        SyncTimeData data = syncList.get(0);
        return createTime <= data.getEndTime() && createTime >= data.getStartTime();
    }

    /**
     * Records a fetched batch as synced. It takes the batch's earliest and latest createTime,
     * stores only the messages whose uuid is not yet stored, and merges the new span into the
     * session's ranges, which are saved as JSON.
     */
    private void recordSyncRanges(List<ChatMessage> chats) {
        List<String> messageUuids = new ArrayList<>();
        long startTime = -1;
        long endTime = -1;
        for (ChatMessage chat : chats) {
            messageUuids.add(chat.getUuid());
            if (startTime == -1) {
                startTime = chat.getCreateTime();
            }
            if (endTime == -1) {
                endTime = chat.getCreateTime();
            }
            // Keeps the smallest and largest createTime: times 300, 100, 200 give start 100 and
            // end 300.
            startTime = startTime >= chat.getCreateTime() ? chat.getCreateTime() : startTime;
            endTime = endTime <= chat.getCreateTime() ? chat.getCreateTime() : endTime;
        }

        // Extends the span up to the requested bound. A page requested before 500 that returns 100
        // to 300 is recorded as [100, 500], because nothing exists between 300 and 500.
        if (endTimestamp != null && endTime < endTimestamp) {
            endTime = endTimestamp;
        }
        if (chatDbManager == null) return;
        //检测是否保存消息存盘
        List<ChatMessage> storeChats = chatDbManager.findSavedMessages(messageUuids, myUuid);
        final List<ChatMessage> chatMessages = new ArrayList<>();
        for (ChatMessage chat : chats) {
            boolean find = false;
            for (ChatMessage storeChat : storeChats) {
                if (TextUtils.equals(storeChat.getUuid(), chat.getUuid())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                chatMessages.add(chat);
            }
        }

        if (chatDbManager != null) {
            chatDbManager.saveMessages(chatMessages);
        }

        if (session == null) {
            session = ChatManager.getInstance().findSessionBetween(myUuid, targetUuid);
        }
        if (session == null) return;
        //检测是否需要合并
        List<SyncTimeData> resultDatas = new ArrayList<>();
        List<SyncTimeData> localSyncList = session.getSyncTimeList();
        SyncTimeData currentSyncDatas = new SyncTimeData(startTime, endTime);
        localSyncList.add(currentSyncDatas);
        Collections.sort(localSyncList);
        logDebug("合并前区间:" + localSyncList);
        boolean needInsertData = true;
        if (localSyncList.size() > 1) {
            SyncTimeData firstSyncData = localSyncList.get(0);
            localSyncList.remove(firstSyncData);
            for (SyncTimeData syncTimeData : localSyncList) {
                if (syncTimeData.getEndTime() >= firstSyncData.getStartTime()) {
                    resultDatas.add(new SyncTimeData(Math.min(syncTimeData.getStartTime(), firstSyncData.getStartTime()), Math.max(firstSyncData.getEndTime(), syncTimeData.getEndTime())));
                    needInsertData = false;
                } else {
                    resultDatas.add(syncTimeData);
                }
                // Stops adding once 30 ranges are collected, so the stored list stays bounded.
                if (resultDatas.size() >= MAX_SYNC_RANGES) {
                    break;
                }
            }
            if (needInsertData) {
                resultDatas.add(0, firstSyncData);
            }
            logDebug("合并后区间:" + resultDatas);
        } else {
            resultDatas.addAll(localSyncList);
        }

        // The next request's bound becomes this batch's start, so a following page stretches its
        // range up to here.
        endTimestamp = startTime;
        session.setSyncData(SyncTimeData.toJson(resultDatas));
        session.setSyncTimeList(resultDatas);
        if (null != chatDbManager) {
            chatDbManager.updateSession(session);
        }
    }

    /**
     * A null list does nothing. An empty list skips range recording but still re-reads and shows
     * the newest stored page.
     */
    private void saveAndRefresh(final List<ChatMessage> instantMessages) {
        if (instantMessages == null) {
            return;
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (instantMessages.size() > 0) {
                    recordSyncRanges(instantMessages);
                }
                final List<ChatMessage> newChatMessages = ChatManager.getInstance()
                        .getMessagesPage(chatUuid, myUuid, PAGE_SIZE, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //添加新的数据
                        if (null != view) {
                            view.addNewItemDatas(newChatMessages);
                        }
                    }
                });
            }
        });
    }

    private void reportFollowEvent(int type, int status) {
        //上报关注
        String logInfos = LogFormatter
                .joinObjects2(targetUuid, status);
        // type 1 logs member_follow and any other value logs member_unfollow; status is logged
        // with the target id.
        String event = type == 1 ? "member_follow"
                : "member_unfollow";
        LogManager.logEvent(activity,
                "letter_page",
                event,
                logInfos,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Refreshes shared-post bubbles that were stored while their post had status 0. For each such
     * bubble whose post came back with a non-zero status, it copies the post's fields into the
     * share data, saves the message on IoExecutor, and redraws the list once at the end if any
     * bubble changed.
     */
    private void updateSharedPosts(List<PostModel> posts) {
        if (view == null) {
            return;
        }
        List<ChatBubbleType> items = view.getDatas();
        boolean isMsgDataUpdated = false;
        for (ChatBubbleType item : items) {
            if (item.getMessage() == null) {
                continue;
            }
            final ChatMessage tempMessage = item.getMessage();
            if (tempMessage.getType() != 5) {
                continue;
            }
            final ChatShareData shareData = tempMessage.getShareData();
            if (shareData.getExtraType() != 10) {
                continue;
            }
            if (shareData.getPostStatus() == 0) {
                PostModel foundPost = findPostByUuid(shareData.getUuid(), posts);
                if (foundPost == null) {
                    continue;
                }
                if (foundPost.getStatus() == 0) {
                    continue;
                }
                shareData.setPostStatus(1);
                //帖子分享模式
                shareData.setUuid(foundPost.getUuid());
                shareData.setTitle(foundPost.getTitle());
                shareData.setInfo(foundPost.getContent());
                shareData.setPostStatus(foundPost.getStatus());
                // Cover choice: postType 1 uses the first vote image, otherwise contentType 1 uses
                // the first image, and everything else uses the cover image.
                if (foundPost.getPostType() == 1) {
                    shareData.setCoverImage(foundPost.getFirstVoteImageURL());
                } else if (foundPost.getContentType() == 1) {
                    shareData.setCoverImage(foundPost.getFirstImageURL());
                } else {
                    shareData.setCoverImage(foundPost.getCoverImg());
                }
                shareData.setContentType(foundPost.getContentType());
                shareData.setPostType(foundPost.getPostType());
                shareData.setAudioUrl(foundPost.getAudioUrl());
                shareData.setVideoUrl(foundPost.getVideoUrl());
                shareData.setVoteNum(foundPost.getVoteNum());
                shareData.setVoteReadNum(foundPost.getClickNum());
                shareData.setSourceContentJson(JsonUtils2.toJson4(foundPost));
                if (foundPost.getOwnerMemberInfo() != null) {
                    shareData.setOwnerUuid(foundPost.getOwnerMemberInfo().getUuid());
                }
                // The message content is cleared and rebuilt from the updated share data before
                // the database update, so the stored content matches the post.
                IoExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        shareData.setSourceContentJson(JsonUtils2.toJson4(foundPost));
                        tempMessage.setContent(null);
                        tempMessage.wapperContent();
                        ChatManager.getInstance().updateMessage(tempMessage);
                    }
                });
                isMsgDataUpdated = true;
            }
        }

        //刷新界面
        if (isMsgDataUpdated) {
            if (null != view) {
                view.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search that returns the first post with a matching uuid, or null when none matches.
     */
    private PostModel findPostByUuid(String uuid, List<PostModel> posts) {
        for (PostModel model : posts) {
            if (TextUtils.equals(model.getUuid(), uuid)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Lets the next applied detail request the newest page again.
     */
    public void resetFirstLoad() {
        firstLoad = true;
    }

    public void setCanSendImageFlag(boolean canSendImage) {
        this.canSendImage = canSendImage;
    }

    /**
     * Looks up the stored image message by token so the width and height captured at selection are
     * sent. Reusing the token lets the status events update the original bubble; if no message is
     * found, nothing is sent.
     */
    private void sendImageMessage(String url, String token) {
        ChatMessage message = ChatManager.getInstance().getMessageByUuid(token);
        if (message == null) {
            return;
        }
        int width = message.getImgData().getWidth();
        int height = message.getImgData().getHeight();
        SendChatMsgParam sendChatMsgParam = SendChatMsgParam
                .createImgMsg(chatUuid, targetUuid, url, width, height, chatType);
        sendChatMsgParam.setToken(message.getToken());
        ChatManager.getInstance().sendMessage(sendChatMsgParam);
    }

    /**
     * Sets both thumbnail and url to the uploaded address and re-serializes the image data into
     * the stored content.
     */
    private void updateImageMessage(String url, String token) {
        ChatMessage message = ChatManager.getInstance().getMessageByUuid(token);
        if (message == null) {
            return;
        }
        ChatImgData imgData = message.getImgData();
        imgData.setThumbnail(url);
        imgData.setUrl(url);
        message.setContent(imgData.toJson());
        ChatManager.getInstance().updateMessage(message);
    }

    public void toggleBlockMember() {
        ChatBlockMemberParam param = new ChatBlockMemberParam();
        param.setBlockMemberUuid(targetUuid);
        // Sends 0 when currently blocked and 1 otherwise, so each call flips the state;
        // blockMemberObserver then updates blocked and the header.
        param.setOperation(isBlockedValue() ? 0 : 1);
        chatDetailViewModel.chatBlockMember(param);
    }

    public void followMember() {
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(targetUuid);
        // The result arrives in followStatusObserver, which updates following and logs the event.
        memberPageViewModel.followMember(param);
    }

    public boolean canSendImageValue() {
        return canSendImage;
    }

    public boolean isBlockedValue() {
        return blocked;
    }

    public boolean isFollowingValue() {
        return following;
    }

    /**
     * Writes a compressed copy into the cache directory named "photo_" + index + original name, so
     * index 2 and IMG.jpg give photo_2IMG.jpg. The parent directory is created if missing. If
     * compression returns null, the original path is returned, and deleteThumbnail then skips
     * deletion.
     */
    private String compressImageFile(String filePath, int index) {
        File originFile = new File(filePath);
        String parentDir = CachePaths.getCacheDirPath(activity) + File.separatorChar;
        String newFileName = "photo_" + index + originFile.getName();
        String cmprFilePath = parentDir + newFileName;

        File cmprFile = new File(cmprFilePath);
        String cmprParent = cmprFile.getParent();
        //创建父目录
        File cmprParentFile = new File(cmprParent);
        if (!cmprParentFile.exists()) {
            cmprParentFile.mkdirs();
        }
        ImageType imageType = SvgaImageCache.getImageType(filePath);
        // uploadImage calls this only for JPEG or PNG, so the flag is true on that path.
        boolean optByBlurKit = imageType != ImageType.WEBP;
        File compressFile = SvgaImageCache.getInstance()
                .compressImage(filePath, cmprFilePath, optByBlurKit);
        if (compressFile == null) {
            return filePath;
        }
        return compressFile.toString();
    }

    /**
     * Asks the server to delete the message by uuid and removes the bubble from the list at once.
     * On IoExecutor it then removes any row stored under the message's token and deletes the
     * message entity.
     */
    public void deleteMessage(ChatBubbleType item) {
        if (item == null) {
            return;
        }
        final ChatMessage message = item.getMessage();
        if (message == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (chatDetailViewModel != null) {
            chatDetailViewModel.delMsg(new DelMsgParam(message.getUuid()));
        }
        view.getDatas().remove(item);
        view.notifyDataSetChanged();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message.getToken())) {
                    ChatManager.getInstance().removeMessageByUuid(message.getToken());
                }
                ChatManager.getInstance().delete(message);
            }
        });
    }

    public ChatSession getSessionValue() {
        return session;
    }

    public String getChatUuidValue() {
        return chatUuid;
    }

}
