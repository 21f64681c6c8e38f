/*
 * Runs a one-to-one private chat screen. It resolves the chat's session and members, pages
 * messages between the local store (through ChatManager) and the server, sends text, image and
 * share messages, and routes taps on shared content. Control starts at onCreate, which registers
 * the LiveData observers; initChat then asks for the cached session, whose observer applies it and
 * requests the network detail, and the first apply triggers the first message page. Store and
 * network work runs on ThreadPoolManager, and results reach the view through the Handler. A list
 * of synced time ranges kept on the ChatSession records which spans of history are already stored,
 * and loadMoreHistory reads it to decide whether the store alone can serve older pages.
 */
package quicklogin;

import app.analytics.LetterPageLogger;
import com.veldato.maiduidui.log.LogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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

import app.network.Resource;

import app.common.HeifUtil;
import app.common.JumpRouter;
import app.common2.CachePaths;
import app.common.ResponseChecker;

import app.util5.ClickThrottle;
import app.common2.DebugLog;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.SvgaImageCache;
import app.common2.JsonUtil;
import app.common2.NumberUtils;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;

import app.event2.ChatMsgSendEvent;
import app.shared.MemberApi;

import ad.bean.ChatItem;

import app.image.placeholder.Toaster;

import app.download5.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私信聊天详情页的 Presenter：负责消息的加载、发送、重发以及同步区间的维护。
 */
public class ChatDetailPresenter implements LifecycleListener {
    /**
     * Tag passed to DebugLog.printLine for the invalid-parameter and delete-result lines.
     */
    public static final String TAG = "h";
    public static int INTERVAL_MILLIS = 1000;
    /**
     * Set by initChat and then overwritten by applyChatDetail from the chat detail. Value 0 is
     * handled as a system chat, and value 1 triggers the follow-me check that decides whether
     * images may be sent.
     */
    private Integer chatType;
    /**
     * Guards autoLoadHistory against overlapping history loads. autoLoadHistory sets it, and only
     * the Handler clears it, on MSG_STOP_LOADING.
     */
    private boolean isAutoLoading = false;
    /**
     * Becomes true when a network-backed history page leaves no older rows in the store. From then
     * on autoLoadHistory returns at once.
     */
    private boolean isAllLoaded =false;
    /**
     * Exposed to the view through canSendImageValue. It is set to true before the follow-me
     * request, and for chatType 1 isFollowMeObserver then replaces it with the server flag.
     */
    private boolean canSendImage=true;

    public static void log(String msg){

    }
    /**
     * 判断详情模型是否有效
     *
     * @param chatDetailModel 聊天详情模型
     * @return 如果模型有效返回true，否则返回false
     */
    private boolean isValidDetail(ChatDetailModel chatDetailModel) {
        // Each level is checked in turn because applyChatDetail and saveChatSession dereference
        // getChat().getMemberInfo() and getChatMemberInfo() with no further checks once this
        // returns true.
        if (chatDetailModel == null) {
            return false;
        }
        if (chatDetailModel.getChat() == null) {
            return false;
        }
        if (chatDetailModel.getChat().getMemberInfo() == null) {
            return false;
        }
        if (chatDetailModel.getChat().getChatMemberInfo() == null) {
            return false;
        }
        return true;
    }

    /**
     * 记录关注状态日志
     *
     * @param follow 关注状态码
     * @param res    请求结果码
     */
    private void logFollowEvent(int follow, int res) {
        // The label joins the other member's uuid with the result code. followStatusObserver
        // passes res 1 for a successful request and 0 for an error.
        String convert = LogFormatter.joinObjects2(otherUuid, res);
        String action;
        if (follow == 1) {
            action = "member_follow";
        } else {
            action = "member_unfollow";
        }
        LogManager.addDefaultActionLog(activity, "letter_page", action, convert, LogFormatter.emptyLogRecord());
    }

    /**
     * 加载本地缓存的消息数据
     */
    private void loadLocalMessages() {
        // Fallback used when the first network page fails and nothing is shown yet. It reads the
        // newest PAGE_SIZE (20) rows at offset 0 on a pool thread and hands them to the view on
        // the Handler's thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatMessage> chatMessages = ChatManager.getInstance().loadMessagesPage(chatUuid, myUuid, PAGE_SIZE, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy may have nulled view before this posted task runs.
                        if (view !=null){
                            view.addNewItemDatas(chatMessages);
                        }
                    }
                });
            }
        });
    }

    /**
     * Public, and also set from the chat detail (blockStatus == 1) and from block results.
     * toggleBlockMember reads it to choose between block and unblock.
     */
    public boolean isBlocked;

    public void setAllLoaded(boolean allLoaded) {
        isAllLoaded = allLoaded;
    }

    public void setCanSendImage(boolean canSendImage) {
        this.canSendImage = canSendImage;
    }

    /**
     * Gates the delayed loading dialog, so a paused screen does not show it.
     */
    private boolean isResumed = true;
    public void setResumed(boolean resumed) {
        this.isResumed = resumed;
    }
    /**
     * 加载更多历史消息
     */
    public void loadMoreHistory(){
        // Runs on the pool thread. Database access and the blocking fetchMessageList call stay off
        // the UI thread, and the loaded pages reach the view through the handler.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // onDestroy nulls chatDbManager, activity and view, so a load that starts after
                // teardown does nothing.
                if (chatDbManager==null){
                    return;
                }else if (activity ==null){
                    return;
                }else if (view ==null){
                    return;
                }
                // The list must be non-empty because its item 0 supplies the anchor time for both
                // the store query and the network request.
                List<ChatItem> datas = view.getDatas();
                if (datas==null || datas.isEmpty()){
                    return;
                }
                // saveChatSession assigns chatSession on a pool thread, so it may still be unset
                // here. In that case the session is looked up by the member pair.
                if (chatSession==null){
                    chatSession =ChatManager.getInstance().findSessionByUsers(myUuid,otherUuid);
                }
                if (chatSession==null){
                    return;
                }
                //查找第一条已在同步区间内的消息
                ChatItem target =null;
                // Messages without a uuid are skipped, for example locally created ones that only
                // carry a token. Only server messages count as proof that a span was synced.
                for (ChatItem chatItem : datas) {
                    ChatMessage chatMessage = chatItem.getMessage();
                    if (chatMessage ==null){
                        continue;
                    }
                    if (TextUtils.isEmpty(chatMessage.getUuid())){
                        continue;
                    }
                    if (isInSyncRange(chatMessage.getCreateTime())){
                        target =chatItem;
                        break;
                    }

                }
                //以查找到的消息的创建时间 为网络请求的结束时间，找不到时用第一条消息的创建时间
                long endTimeStamp ;
                // Example: shown times 1000, 2000, 3000 with the first synced range [1500, 5000]
                // give target 2000, so endTimeStamp = 2000. With no match, endTimeStamp falls back
                // to item 0, which is 1000.
                if (target ==null){
                    endTimeStamp=datas.get(0).getMessage().getCreateTime();
                }else {
                    endTimeStamp=target.getMessage().getCreateTime();
                }
                //以第一条消息的创建时间 为数据库查询的结束时间
                long startTime =datas.get(0).getMessage().getCreateTime();

                // Reads up to 20 stored rows older than the list's item 0, at offset 0.
                List<ChatMessage> chatMessages = ChatManager.getInstance().loadMessagesBefore(chatUuid, myUuid, startTime, PAGE_SIZE, 0);
                log("加载缓存数量:"+chatMessages.size());
                // The network is needed when the store returns less than a full page, or when any
                // server row in it lies outside the first synced range. For example, 12 rows means
                // 12 < 20, so the request goes out. A full page of in-range rows is served from
                // the store alone.
                boolean wantLoadNet=chatMessages.size()<PAGE_SIZE;
                if (!wantLoadNet){
                    for (ChatMessage chatMessage : chatMessages) {
                        if (TextUtils.isEmpty(chatMessage.getUuid())){
                            continue;
                        }
                        if (!isInSyncRange(chatMessage.getCreateTime())){
                            wantLoadNet =true;
                            break;
                        }
                    }
                }
                log("wantLoadNet:"+wantLoadNet);
                if (!wantLoadNet){
                    if (activity !=null){
                        // add(0, …) reverses the order the store returned before loadMoreMsgData
                        // receives the page.
                        final List<ChatItem> dataList=new ArrayList<>();
                        for (ChatMessage chatMessage : chatMessages) {
                            dataList.add(0,new ChatItem(chatMessage));
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view !=null){
                                    view.loadMoreMsgData(dataList);
                                }
                            }
                        });
                    }
                    return;
                }

                // The request ends at the first synced message, or at item 0 when none is synced.
                // This fills the gap below that point rather than refetching what is already
                // stored.
                ChatMsgListParam param = new ChatMsgListParam(chatUuid,endTimeStamp);
                ResponseModel<List<ChatMsgBean>> responseModel = chatDbManager.fetchMessageList(param);
                // This is set before merging so that mergeSyncRange stretches the new range's end
                // up to this bound. The whole requested span is then marked as synced.
                lastTimestamp=endTimeStamp;
                // On failure the toast is posted to the UI thread, and isAutoLoading is cleared
                // 2000 ms later through MSG_STOP_LOADING. isAllLoaded is left false, so a later
                // scroll can retry.
                if (responseModel == null || responseModel.getData()==null){
                    log("获取网络信息失败");
                    showToastOnUi("由于网络原因无法加载");
                    stopLoadingDelayed(2000);
                    return;
                }
                List<ChatMsgBean> data = responseModel.getData();
                // Converts the server beans into ChatMessage rows owned by myUuid, ready for the
                // store.
                List<ChatMessage> copy = ChatMsgBean.copy(data, myUuid);
                //合并
                mergeSyncRange(copy);
                // The store is read again after the merge, with the same startTime anchor. The
                // page then holds both older cached rows and the rows just saved, deduplicated by
                // the store.
                List<ChatMessage> moreChatMessage = ChatManager.getInstance().loadMessagesBefore(chatUuid, myUuid, startTime, PAGE_SIZE, 0);
                if (view !=null){
                    final List<ChatItem> dataList=new ArrayList<>();
                    for (ChatMessage chatMessage : moreChatMessage) {
                        dataList.add(0,new ChatItem(chatMessage));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view !=null){
                                view.loadMoreMsgData(dataList);
                            }
                        }
                    });
                    // An empty store page after a network fill means no older history remains.
                    // This is set from the pool thread.
                    int size = moreChatMessage.size();
                    if (size==0){
                        setAllLoaded(true);
                    }
                }
            }
        });
    }

    //判断时间是否落在第一个已同步区间内
    private boolean isInSyncRange(long curCreateTime){
        if (chatSession ==null){
            return false;
        }
        List<SyncTimeData> syncTimeList = chatSession.getSyncTimeList();
        if (syncTimeList ==null || syncTimeList.isEmpty()){
            return false;
        }
        Collections.sort(syncTimeList);
        SyncTimeData syncTimeData = syncTimeList.get(0);
        if (curCreateTime>syncTimeData.getEndTime()){
            return false;
        }else if (curCreateTime<syncTimeData.getStartTime()){
            return false;
        }
        return true;
    }

    /**
     * MSG_START_LOADING and MSG_STOP_LOADING set and clear isAutoLoading. MSG_SHOW_LOADING_DIALOG
     * shows the loading dialog.
     */
    public static final int MSG_START_LOADING=68;
    public static final int MSG_STOP_LOADING=69;
    public static final int MSG_SHOW_LOADING_DIALOG=101;
    /**
     * Stays true until the first non-LOADING message-list response. A dialog scheduled 500 ms
     * after the first request is then suppressed if the response has already arrived.
     */
    private boolean isRefreshing=true;

    /**
     * The no-argument constructor binds to the looper of the thread that builds the presenter.
     * Runnables posted from pool threads therefore run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_START_LOADING) {
                isAutoLoading=true;
            }else if (msg.what==MSG_STOP_LOADING){
                isAutoLoading=false;
            }else if (msg.what == MSG_SHOW_LOADING_DIALOG) {
                // Drops any further pending dialog requests so that one show covers them all.
                removeMessages(MSG_SHOW_LOADING_DIALOG);
                if (isResumed && isRefreshing){
                    if (activity !=null){
                        activity.showLoadingDialog();
                    }
                }
            }
        }
    };
    /**
     * Ensures loadInitialMessages runs once per reset. applyChatDetail usually runs twice, once
     * for the cached detail and once for the network detail.
     */
    private boolean isFirstLoad=true;

    /**
     * Makes the next applyChatDetail request the newest message page again.
     */
    public void resetFirstLoad() {
        this.isFirstLoad = true;
    }

    private MemberPageViewModel memberPageViewModel;
    private ChatDetailViewModel chatDetailViewModel;
    private MessageViewModel messageViewModel;
    /**
     * Nulled by onDestroy, and checked by most UI paths before use.
     */
    private BaseActivity activity;
    private ChatDetailView view;
    private String chatUuid;
    private String myUuid;
    private String otherUuid;
    /**
     * The same singleton that ChatManager.getInstance() returns, but nulled by onDestroy.
     * loadMoreHistory and mergeSyncRange then stop using it, while calls made through
     * getInstance() are unaffected.
     */
    private ChatManager chatDbManager;

    /**
     * 当前用户 是否关注过 otherUuid
     */
    private boolean isFollowing;
    /**
     * Holds the last detail passed to applyChatDetail, from the store or the network, even an
     * invalid one. chatDetailObserver uses null here to mean that nothing was ever received, and
     * only then closes the screen.
     */
    private ChatDetailModel chatDetailModel;

    public ChatSession getChatSessionValue() {
        return chatSession;
    }

    public String getChatUuidValue() {
        return chatUuid;
    }

    /**
     * Holds the stored session and its synced time ranges. It is assigned on pool threads by
     * saveChatSession, loadMoreHistory and mergeSyncRange.
     */
    private ChatSession chatSession;

    public boolean isFollowingValue() {
        return isFollowing;
    }

    public boolean isBlockedValue() {
        return isBlocked;
    }

    public boolean canSendImageValue() {
        return canSendImage;
    }
    /**
     * 分享内容的点击事件监听器
     */
    private LetterPageLogger shareListener;

    /**
     * Contract the screen implements. getDatas returns the live list, which the presenter reads
     * from pool threads and edits directly: deleteMessage removes items, and updateSharedPosts and
     * onSendStatusUpdated change messages in place before notifyDataSetChanged.
     */
    public interface ChatDetailView {
        List<ChatItem> getDatas();

        void initAdapterData(String otherUuid, String mineLogo, String mineName,
                             String otherLogo, String otherName);

        void removeItem(ChatItem chatItem);

        void sendMsgLoading(ChatMessage msg);

        void addNewItemDatas(List<ChatMessage> dataIndex);

        void reSendMsgLoading(ChatItem chatItem);

        void addSelectLocalPhoto(List<ChatItem> chatMessages);

        void loadMoreMsgData(List<ChatItem> chatItems);

        void notifyDataSetChanged();

        void updateFollowStatus(boolean follow, boolean block);

        void changeTitle(String title);

        void onRefreshComplete();

        void showLoadItem();

        void hideLoadingDialog();

        void clearUIData();
    }

    /**
     * 最近一次消息列表请求的截止时间
     */
    private Long lastTimestamp =null;
    /**
     * Reads the current user's uuid once. It clears the "is_follow_me" throttle key so that the
     * first applyChatDetail on this screen can run the follow-me check.
     */
    public ChatDetailPresenter(BaseActivity activity, ChatDetailView view, LetterPageLogger listener) {
        this.activity = activity;
        this.view = view;
        this.shareListener = listener;
        this.myUuid = UserSession.getUuid();
        chatDbManager = ChatManager.getInstance();
        ClickThrottle.clear("is_follow_me");
    }

    /**
     * Deletes only this chat's stored messages for the current owner, on a pool thread. The
     * session's synced ranges are not touched.
     */
    public void refreshCache() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().deleteMessagesByChat(chatUuid,myUuid);
            }
        });
    }

    /**
     * Dumps every stored message of every chat through log, from a pool thread.
     */
    public void logDbMessages() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> chatMessages = ChatManager.getInstance().loadAllMessages();
                log("获取数据库数量:" + chatMessages.size());
                log("数据库消息item:" + chatMessages);
                for (ChatMessage chatMessage : chatMessages) {
                    log("消息:" + chatMessage);
                }
            }
        });
    }

    /**
     * Same dump as logDbMessages, limited to this chat and owner.
     */
    public void logCurrentChatMessages() {
        //运行在线程池中
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> chatMessages = ChatManager.getInstance().listMessagesByChat(chatUuid,myUuid);
                log("当前回话数量:" + chatMessages.size());
                for (ChatMessage chatMessage : chatMessages) {
                    log("消息:" + chatMessage);
                }
            }
        });
    }

    /**
     * 注册 ViewModel 的观察者
     */
    private void observeViewModels() {
        // The ViewModels are scoped to the activity, so other components of the same activity
        // share them. This must run (from onCreate) before initChat and the request methods, which
        // dereference these fields.
        chatDetailViewModel = ViewModelProviders.of(activity).get(ChatDetailViewModel.class);
        messageViewModel = ViewModelProviders.of(activity).get(MessageViewModel.class);
        memberPageViewModel = ViewModelProviders.of(activity).get(MemberPageViewModel.class);
        //标记会话已读
        messageViewModel.markChatReadResults().observe(activity, markReadObserver);
        // 接口 成功失败 都要监听
        chatDetailViewModel.chatDetailResults().observe(activity, chatDetailObserver);
        chatDetailViewModel.chatMsgListResults().observe(activity, chatMsgListObserver);
        chatDetailViewModel.chatDetailFromDBResults().observe(activity, chatFromDbObserver);
        chatDetailViewModel.memberAccustionResults().observe(activity, reportObserver);
        chatDetailViewModel.chatClearAllMsgResults().observe(activity, clearAllObserver);
        chatDetailViewModel.chatBlockMemberResults().observe(activity, blockMemberObserver);
        //分享 动态 查询 动态状态操作
        chatDetailViewModel.postFetchResults().observe(activity, postFetchObserver);
        chatDetailViewModel.delMsgObserver().observe(activity, delMsgObserver);

        //关联动作。关注用户
        chatDetailViewModel.isFollowMe().observe(activity, isFollowMeObserver);
        memberPageViewModel.followMemberResult().observe(activity, followStatusObserver);
    }


    /**
     * @param chatUuid 聊天UUID
     * @param otherId  对方用户ID
     * @param chatType 回话类型
     */
    public void initChat(String chatUuid, String otherId, Integer chatType) {
        // Must follow onCreate. chatFromDbObserver continues the flow once the store lookup
        // answers.
        this.chatUuid = chatUuid;
        this.otherUuid = otherId;
        this.chatType= chatType;
        // System chats (type 0) may send images without a follow-me check.
        if (chatType==0){
            canSendImage =true;
        }
        // Offset 0 with PAGE_SIZE (20) rows. The owner id limits the lookup to the current user's
        // copy.
        ChatDetailParam param = new ChatDetailParam(chatUuid, otherId, 0, PAGE_SIZE, chatType);
        param.setOwnerId(myUuid);
        log("数据库缓存参数:" + param);
        chatDetailViewModel.getChatDetailFromDB(param);
    }

    /**
     * 发送文本消息
     *
     * @param sendTxtMsg
     */
    public void sendTextMessage(String sendTxtMsg) {
        // The send is optimistic. The message is shown with sendType 1, written to the store and
        // sent, and the token (creation time in ms as text) later matches the send result in
        // onSendStatusUpdated.
        if (!checkParamsValid()) {
            DebugLog.printLine(TAG, "参数无效");
            return;
        }
        final ChatMessage message = new ChatMessage();
        long curTime = System.currentTimeMillis();
        message.setCreateTime(curTime);
        message.setChatUuid(chatUuid);
        //消息的发送者
        message.setSenderId(myUuid);
        //消息的接收者
        message.setReceiveId(otherUuid);
        message.setOwnerId(myUuid);

        ChatTextData data = new ChatTextData();
        data.setContent(sendTxtMsg);

        message.setTextData(data);
        message.setType(0);
        message.setIsRead(1);//已读状态
        message.setIsDelete(0);//是否删除
        message.setSendType(1);//发送中
        // Example: curTime 123456 gives token "123456" on both the stored row and the send param.
        message.setToken(String.valueOf(curTime));
        log("设置token:"+curTime);
        if (view != null) {
            //加载当前数据
            view.sendMsgLoading(message);
        }

        //发送消息时,立即向数据库添加一条数据
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().saveMessage(message);
            }
        });

        log("chat param send msg:" + otherUuid);
        // chatType is passed with the request so the server can tell system chats from member
        // chats.
        SendChatMsgParam param = SendChatMsgParam.createTextMsg(chatUuid, otherUuid, sendTxtMsg,chatType);
        param.setToken(String.valueOf(curTime));
        //最后发送消息
        ChatManager.getInstance().sendMessage(param);
    }

    /**
     * 跳转 共享 数据
     */
    public void onShareItemClick(ChatMessage chatMessage) {
        // Only share messages (type 5) are handled, and extraType picks the destination: 0 video,
        // 1 article, 6 topic, 7 people, 8 special, 10 post, 11 member page, 12 live room. 999 is
        // ignored. Types 11 and 12 open their screens without a click log.
        if (chatMessage.getType() != 5) {
            return;
        }
        ChatShareData shareData = chatMessage.getShareData();
        if (shareData.getExtraType() == 999) {
            return;
        }
        if (shareData.getExtraType() == 0) {
            // 跳转视频 详情
            VideoContentModel contentModel = VideoContentModel.toBean(shareData.getSourceContentJson());
            if (shareListener != null) {
                shareListener.logVideoShareClick(shareData.getUuid());
            }
            if (contentModel != null) {
                JumpRouter.playVideoContentDefault(activity, contentModel);
            }
        } else if (shareData.getExtraType() == 1) {
            if (shareListener != null) {
                shareListener.logArticleShareClick(shareData.getUuid());
            }
            // 跳转文章 详情
            ArticleModel articleModel = ArticleModel.toBean(shareData.getSourceContentJson());
            if (articleModel != null) {
                JumpRouter.openArticleDefault(activity, articleModel);
            }
        } else if (shareData.getExtraType() == 6) {
            //跳转话题详情
            if (shareListener != null) {
                shareListener.logTopicShareClick(shareData.getUuid());
            }
            TopicMainActivity.startIntent(activity, shareData.getUuid());
        } else if (shareData.getExtraType() == 7) {
            //跳转人物详情
            if (shareListener != null) {
                shareListener.logPeopleShareClick(shareData.getUuid());
            }
            PeopleHomeActivity.startIntent(activity, shareData.getUuid());
        } else if (shareData.getExtraType() == 8) {
            if (shareListener != null) {
                shareListener.logSpecialShareClick(shareData.getUuid());
            }
            MoreSpecialActivity.startIntent(activity, shareData.getUuid(), shareData.getTitle());
        } else if (shareData.getExtraType() == 10) {
            //共享的 动态
            if (shareListener != null) {
                shareListener.logPostShareClick(shareData.getUuid());
            }
            //审核中的动态 只有作者本人可以查看
            if (shareData.getPostStatus() == 0) {
                // Example: a post still in review whose owner uuid matches the signed-in user
                // opens. Any other viewer, or a share with missing JSON or owner, gets the
                // in-review toast.
                PostModel bean = PostModel.toBean(shareData.getSourceContentJson());
                if (bean == null) {
                    Toaster.showShortRes(activity, R.string.post_content_in_review);
                    return;
                }
                if (bean.getOwnerMemberInfo() == null) {
                    Toaster.showShortRes(activity, R.string.post_content_in_review);
                    return;
                }
                String ownerUuid = bean.getOwnerMemberInfo().getUuid();
                if (TextUtils.equals(UserSession.getUuid(), ownerUuid)) {
                    NewPostDetailActivity.startIntent(activity, shareData.getUuid());
                } else {
                    Toaster.showShortRes(activity, R.string.post_content_in_review);
                }
            } else {
                NewPostDetailActivity.startIntent(activity, shareData.getUuid());
            }
        } else if (shareData.getExtraType() == 11) {
            //用户主页
            MemberPageActivity.startIntent(activity, shareData.getUuid());
        } else if (shareData.getExtraType() == 12) {
            //聊天界面 共享直播间
            LiveRoomActivity.startPlay(activity, shareData.getUuid());
        }
    }

    /**
     * Each uuid is followed by a comma, so ["a","b"] becomes "a,b,". A null or empty list sends
     * nothing. Results arrive in postFetchObserver and then updateSharedPosts.
     */
    public void fetchPosts(List<String> postUuids) {
        StringBuilder sb = new StringBuilder();
        if (postUuids != null && !postUuids.isEmpty()) {
            for (int i = 0; i < postUuids.size(); i++) {
                String postUuid = postUuids.get(i);
                sb.append(postUuid);
                sb.append(",");
            }
            if (chatDetailViewModel == null) {
                return;
            }
            chatDetailViewModel.postFetch(new PostFetchParam(sb.toString()));
        }
    }

    /**
     * 关注用户
     */
    public void followMember() {
        // The result arrives in followStatusObserver, which updates isFollowing and logs the
        // outcome.
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(otherUuid);
        memberPageViewModel.followMember(param);
    }

    /**
     * 举报用户
     *
     * @param accusationType 举报类型
     */
    public void reportMember(String accusationType) {
        // The type text is parsed with NumberUtils.toInt. The result arrives in reportObserver.
        MemberAccustionParam param = new MemberAccustionParam();
        param.setAccusationType(NumberUtils.toInt(accusationType));
        param.setChatUuid(chatUuid);
        param.setReportedMemberUuid(otherUuid);
        chatDetailViewModel.memberAccustion(param);
    }

    /**
     * 标记会话已读
     */
    public void markChatRead() {
        // Skipped before onCreate has created the ViewModels. The result only reaches
        // markReadObserver, which logs it.
        if (messageViewModel != null) {
            ChatSessionParam param = new ChatSessionParam();
            param.setChatUuid(chatUuid);
            messageViewModel.markChatRead(param);
        }
    }

    /**
     * Only a successful response with data changes canSendImage. Errors leave the value set in
     * applyChatDetail, which is true.
     */
    Observer<Resource<IsFollowMeModel>> isFollowMeObserver = new Observer<Resource<IsFollowMeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<IsFollowMeModel> isFollowMeModelResource) {
            if (isFollowMeModelResource.status == Status.SUCCESS) {
                if (isFollowMeModelResource.data != null) {
                    canSendImage =isFollowMeModelResource.data.isFlag();
                }
            }
        }
    };

    /**
     * A followType of 0 or less means not following, and any positive value means following.
     * Responses without data or a follow uuid are ignored. The view is not refreshed here.
     */
    private Observer<Resource<FollowStatusModel>> followStatusObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> followStatusModelResource) {
            if (followStatusModelResource.status == Status.SUCCESS) {
                if (followStatusModelResource.data == null) {
                    return;
                }
                if (followStatusModelResource.data.getFollowMemberUuid() == null) {
                    return;
                }
                if (followStatusModelResource.data.getFollowType()<= 0){
                    isFollowing =false;
                    logFollowEvent(0, 1);
                }else {
                    isFollowing =true;
                    logFollowEvent(1, 1);
                }
            } else if (followStatusModelResource.status == Status.ERROR) {
                logFollowEvent(1, 0);
            }
        }
    };
    /**
     * 删除消息 观察者
     */
    private Observer<Resource<DelMsgModel>> delMsgObserver = new Observer<Resource<DelMsgModel>>() {
        // Only logs the server result. The row was already removed from the list and the store by
        // deleteMessage.
        @Override
        public void onChanged(@Nullable Resource<DelMsgModel> delMsgModelResource) {
            if (delMsgModelResource.status == Status.SUCCESS) {
                DebugLog.printLine(TAG, "删除:" + String.valueOf(delMsgModelResource.data));
            }
        }
    };
    /**
     * 查询动作
     */
    Observer<Resource<List<PostModel>>> postFetchObserver = new Observer<Resource<List<PostModel>>>() {
        // Ignores failures and null data, so shares stay in their current state.
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data != null) {
                    updateSharedPosts(listResource.data);
                }
            }
        }
    };

    /**
     * 通过查询 最新 更新动态状态
     */
    private void updateSharedPosts(List<PostModel> models) {
        // Refreshes only post shares (type 5, extraType 10) still marked in review (postStatus 0).
        // When the fetched post now has a non-zero status, its fields are copied into the share in
        // place and written back to the store. The list is refreshed once at the end.
        if (view == null) {
            return;
        }
        boolean isUpdate = false;
        List<ChatItem> datas = view.getDatas();
        for (ChatItem data : datas) {
            if (data.getMessage() == null) {
                continue;
            }
            ChatMessage chatMessage = data.getMessage();
            if (chatMessage.getType() != 5) {
                continue;
            }
            ChatShareData shareData = chatMessage.getShareData();
            if (shareData.getExtraType() != 10) {
                continue;
            }
            if (shareData.getPostStatus() != 0) {
                continue;
            }
            PostModel bean = findPostByUuid(shareData.getUuid(), models);
            if (bean == null) {
                continue;
            }
            if (bean.getStatus() == 0) {
                continue;
            }
            // The status written last (bean.getStatus()) is the value that remains.
            shareData.setPostStatus(1);
            shareData.setUuid(bean.getUuid());
            shareData.setTitle(bean.getTitle());
            shareData.setInfo(bean.getContent());
            shareData.setPostStatus(bean.getStatus());
            // Cover choice: vote posts (postType 1) use the first vote image; otherwise
            // contentType 1 uses the first image, and any other content type uses the cover image.
            if (bean.getPostType() == 1) {
                //投票 帖子
                shareData.setCoverImage(bean.getFirstVoteImageURL());
            } else {
                // 普通帖子
                if (bean.getContentType() == 1) {
                    shareData.setCoverImage(bean.getFirstImageURL());
                } else {
                    shareData.setCoverImage(bean.getCoverImg());
                }
            }
            shareData.setContentType(bean.getContentType());
            shareData.setPostType(bean.getPostType());
            shareData.setAudioUrl(bean.getAudioUrl());
            shareData.setVideoUrl(bean.getVideoUrl());
            shareData.setVoteNum(bean.getVoteNum());
            //点击数替换成阅读数
            shareData.setVoteReadNum(bean.getClickNum());
            shareData.setSourceContentJson(JsonUtil.toJson4(bean));
            if (bean.getOwnerMemberInfo() != null) {
                shareData.setOwnerUuid(bean.getOwnerMemberInfo().getUuid());
            }
            // Effectively final copies that the pool-thread runnable can capture.
            final ChatShareData finalShareData = shareData;
            final PostModel finalBean = bean;
            final ChatMessage finalChatMessage = chatMessage;
            // The store write runs off the UI thread. The in-memory share data is already updated,
            // so the list refresh does not wait for it.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    finalShareData.setSourceContentJson(JsonUtil.toJson4(finalBean));
                    finalChatMessage.setContent(null);
                    finalChatMessage.wapperContent();
                    //更新数据库数据
                    ChatManager.getInstance().updateMessage(finalChatMessage);
                }
            });
            isUpdate = true;
        }
        // One notify covers all shares changed in the loop.
        if (isUpdate) {
            if (view != null) {
                view.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear scan that returns the first post with an equal uuid, or null. TextUtils.equals
     * tolerates null uuids.
     */
    private PostModel findPostByUuid(String uuid, List<PostModel> models) {
        for (PostModel postModel : models) {
            if (TextUtils.equals(postModel.getUuid(), uuid)) {
                return postModel;
            }
        }
        return null;
    }

    /**
     * 屏蔽用户的观察者
     */
    private Observer<Resource<ChatBlockMemberModel>> blockMemberObserver = new Observer<Resource<ChatBlockMemberModel>>() {
        // Block status 1 means blocked. The header is redrawn with the current follow flag and the
        // new block flag.
        @Override
        public void onChanged(@Nullable Resource<ChatBlockMemberModel> chatBlockMemberModelResource) {
            if (chatBlockMemberModelResource.status == Status.SUCCESS) {
                log("屏蔽用户");
                if (chatBlockMemberModelResource.data != null) {
                    isBlocked = chatBlockMemberModelResource.data.getBlockStatus() == 1;
                    if (view != null) {
                        view.updateFollowStatus(isFollowing, isBlocked);
                    }
                }
            }
        }
    };
    /**
     * 标记已读的观察者
     */
    Observer<Resource<ChatSessionHandleModel>> markReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        // Success only produces a log line. Failures are not handled.
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> chatSessionHandleModelResource) {
            if (chatSessionHandleModelResource.status == Status.SUCCESS) {
                log("消息已读");
            }
        }
    };
    /**
     * 删除所有消息
     */
    private Observer<Resource<ChatClearAllMsgModel>> clearAllObserver = new Observer<Resource<ChatClearAllMsgModel>>() {
        // Local history is removed only after the server confirms. The store delete runs on a pool
        // thread while the UI is cleared at once. On failure nothing local changes.
        @Override
        public void onChanged(@Nullable Resource<ChatClearAllMsgModel> chatClearAllMsgModelResource) {
            if (chatClearAllMsgModelResource.status == Status.SUCCESS) {
                log("清空记录");
                // 清空数据库 中该会话的聊天记录
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ChatManager.getInstance().deleteMessagesByChat(chatUuid,myUuid);
                    }
                });
                if (view != null) {
                    view.clearUIData();
                }

                Toaster.showShortToast(activity, "已清空");
            }
        }
    };
    /**
     * 举报用户
     */
    private Observer<Resource<MemberAccustionModel>> reportObserver = new Observer<Resource<MemberAccustionModel>>() {
        // On error the toast shows the server's message text.
        @Override
        public void onChanged(@Nullable Resource<MemberAccustionModel> memberAccustionModelResource) {
            if (memberAccustionModelResource.status == Status.SUCCESS) {
                log("举报用户成功");
                if (activity != null) {
                    Toaster.showShortRes(activity, R.string.vod_report_success_tips);
                }
            } else if (memberAccustionModelResource.status == Status.ERROR) {
                Toaster.showShortToast(activity, memberAccustionModelResource.message);
            }
        }
    };

    /**
     * CHAT 详情 维护初始化 状态
     */
    private Observer<ChatSession> chatFromDbObserver = new Observer<ChatSession>() {
        // A cached session is applied first with fromDB true: nothing is saved back, and
        // member-chat headers are left for the network detail. The network detail is requested in
        // every case, so a missing cache still reaches chatDetailObserver.
        @Override
        public void onChanged(@Nullable ChatSession chatSession) {
            log("数据库获取回话:" + chatSession);
            if (chatSession != null) {
                applyChatDetail(ChatDetailModel.create(chatSession), true);
                // 尝试加载缓存信息
                chatDetailViewModel.loadCacheMsg(new LoadCacheChatMsgParam(chatUuid, myUuid, 1, 0));
            }

            // 网络请求 获取会话详情
            chatDetailViewModel.getChatDetail(new ChatDetailParam(chatUuid, otherUuid, 0, PAGE_SIZE,chatType));
        }
    };
    /**
     * chat 详情 维护 完整信息
     */
    private Observer<Resource<ChatDetailModel>> chatDetailObserver = new Observer<Resource<ChatDetailModel>>() {
        // Success with data applies it as network data. Success without data, or an error, closes
        // the screen only when no detail was ever applied, cached or not.
        @Override
        public void onChanged(@Nullable Resource<ChatDetailModel> chatDetailModelResource) {
            if (chatDetailModelResource.status == Status.SUCCESS) {
                if (chatDetailModelResource.data !=null){
                    chatDetailModel = chatDetailModelResource.data;
                    applyChatDetail(chatDetailModel, false);
                }else {
                    if (chatDetailModel==null){
                        showCreateFailed();
                    }
                }
            }else if (chatDetailModelResource.status == Status.ERROR){
                if (chatDetailModel ==null){
                    //异常了。 需要关闭 页面，显示错误信息
                    showCreateFailed();
                }
            }
        }
    };

    /**
     * 显示会话创建失败 然后尝试关闭页面
     */
    public void showCreateFailed() {
        // The 1000 ms delay lets the toast show before finish. onDestroy's
        // removeCallbacksAndMessages cancels a pending close.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity !=null){
                    Toaster.showShortToast(activity,"创建回话失败");
                    activity.finish();
                }
            }
        },1000);
    }

    /**
     * 改变 chatDetailModel的 状态。
     *
     * @param chatDetailModelResource
     */
    private void applyChatDetail(ChatDetailModel chatDetailModelResource, boolean fromDB) {
        // Order matters. The model is stored, then validated; ids and flags are copied, the
        // adapter is initialised, and network data is saved. The first page loads once, the header
        // is updated, the throttled image check runs, and the one-time log record is written.
        if (chatDetailModelResource==null){
            return;
        }
        chatDetailModel =chatDetailModelResource;
        // The model stays stored even when invalid, which keeps chatDetailObserver from closing
        // the screen later.
        if (!isValidDetail(chatDetailModel)) {
            noOp();
            return;
        }
        // These overwrite the values given to initChat, so later requests use the ids from the
        // detail.
        chatUuid = chatDetailModel.getChat().getChatUuid();
        otherUuid = chatDetailModel.getChat().getChatMemberInfo().getUuid();
        chatType = chatDetailModel.getChat().getChatType();
        isBlocked = chatDetailModel.getChat().getBlockStatus() == 1;
        isFollowing = chatDetailModel.getChat().getIsFollow() == 1;

        if (view!=null){
            MemberInfoModel mineInfo = chatDetailModel.getChat().getMemberInfo();
            MemberInfoModel otherInfo = chatDetailModel.getChat().getChatMemberInfo();
            if (mineInfo!=null && otherInfo!=null){
                view.initAdapterData(otherInfo.getUuid(), mineInfo.getHeadimgurl(), mineInfo.getNickName(), otherInfo.getHeadimgurl(), otherInfo.getNickName());
            }
        }

        //非数据库来源时 保存会话信息
        if (!fromDB) {
            saveChatSession();
        }
        // The first apply, usually from the cache, starts the newest-page request. Later applies
        // skip it until resetFirstLoad.
        if (isFirstLoad){
            isFirstLoad =false;
            //加载 聊天 记录
            loadInitialMessages();
        }

        // A system chat always shows as followed and unblocked. For member chats the follow, block
        // and title updates come only from network detail.
        if (view !=null){
            //刷新信息
            if (chatType==0){
                //系统消息
                view.updateFollowStatus(true,false);
                view.changeTitle(chatDetailModel.getChat().getChatMemberInfo().getNickName());
            }else {
                if (!fromDB) {
                    view.updateFollowStatus(isFollowing, isBlocked);
                    view.changeTitle(chatDetailModel.getChat().getChatMemberInfo().getNickName());
                }
            }
        }
        /**
         * 发图片限制
         */
        if (ClickThrottle.canClick("is_follow_me", 1000L)) {
            // Images are allowed until the follow-me answer arrives, and isFollowMeObserver then
            // replaces the flag.
            if (chatType==1){
                canSendImage =true;
                chatDetailViewModel.isFollowMe(new IsFollowMeParam(otherUuid));
                log("检测是否发送图片");
            }else {
                log("可以发送图片");
                canSendImage =true;
            }
        }
        // Writes one letter_communicate record per presenter, however many times the detail is
        // applied.
        if (!hasLoggedChat){
            hasLoggedChat=true;
            String mergedLabel = LogFormatter.joinObjects2(myUuid, otherUuid);
            String extraInfo = LogFormatter.emptyLogRecord();
            LogManager.addDefaultActionLog(MddApplication.getApp(), "letter_page", "letter_communicate", mergedLabel, extraInfo);
        }
    }

    private void noOp(){

    }
    private boolean hasLoggedChat=false;

    /**
     * Upserts the session on a pool thread, keyed by the owner and other member pair. An insert
     * stamps both times, and an update refreshes the names, logos and ids but keeps the create
     * time and stored sync ranges. chatSession is assigned last, so sync range code then works on
     * the stored row.
     */
    private void saveChatSession() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (chatDetailModel == null) {
                    return;
                }
                if (!isValidDetail(chatDetailModel)) {
                    return;
                }
                ChatSession session;
                String ownerUuid = chatDetailModel.getChat().getMemberInfo().getUuid();
                // This local shadows the field of the same name. Both come from the same detail at
                // this point.
                String otherUuid = chatDetailModel.getChat().getChatMemberInfo().getUuid();
                session = ChatManager.getInstance().findSessionByUsers(ownerUuid, otherUuid);
                if (session == null) {
                    session = new ChatSession();
                    session.setChatUuid(chatDetailModel.getChat().getChatUuid());
                    session.setCreateTime(System.currentTimeMillis());
                    session.setUpdateTime(System.currentTimeMillis());
                    session.setOwnerId(ownerUuid);
                    session.setMineName(chatDetailModel.getChat().getMemberInfo().getNickName());
                    session.setMineLogo(chatDetailModel.getChat().getMemberInfo().getHeadimgurl());

                    session.setMineUuid(chatDetailModel.getChat().getMemberInfo().getUuid());
                    session.setOtherName(chatDetailModel.getChat().getChatMemberInfo().getNickName());
                    session.setOtherLogo(chatDetailModel.getChat().getChatMemberInfo().getHeadimgurl());
                    session.setOtherUuid(chatDetailModel.getChat().getChatMemberInfo().getUuid());
                    session.setChatType(chatDetailModel.getChat().getChatType());
                    session.setIsFollow(chatDetailModel.getChat().getIsFollow());
                    ChatManager.getInstance().saveSession(session);
                } else {
                    session.setChatUuid(chatDetailModel.getChat().getChatUuid());
                    session.setUpdateTime(System.currentTimeMillis());
                    session.setOwnerId(ownerUuid);
                    session.setIsFollow(chatDetailModel.getChat().getIsFollow());

                    session.setMineName(chatDetailModel.getChat().getMemberInfo().getNickName());
                    session.setMineLogo(chatDetailModel.getChat().getMemberInfo().getHeadimgurl());
                    session.setMineUuid(chatDetailModel.getChat().getMemberInfo().getUuid());

                    session.setOtherName(chatDetailModel.getChat().getChatMemberInfo().getNickName());
                    session.setOtherLogo(chatDetailModel.getChat().getChatMemberInfo().getHeadimgurl());
                    session.setOtherUuid(chatDetailModel.getChat().getChatMemberInfo().getUuid());
                    session.setChatType(chatDetailModel.getChat().getChatType());
                    ChatManager.getInstance().updateSession(session);
                }
                chatSession = session;
            }
        });
    }

    /**
     * 加载第一页消息
     */
    private void loadInitialMessages() {
        // A null end timestamp asks for the newest page. The dialog shows 500 ms later only if the
        // response has not arrived and the screen is resumed.
        loadMessages(null);
        //延迟显示对话框
        handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING_DIALOG, 500);
    }

    /**
     * 请求消息列表
     *
     * @param endTimestamp 截至时间
     */
    public void loadMessages(Long endTimestamp) {
        // Recorded for mergeSyncRange. A null value (first page) adds no stretch, while a given
        // end, for example 5000, makes the merged range reach 5000.
        lastTimestamp =endTimestamp;
        ChatMsgListParam param = new ChatMsgListParam(chatUuid);
        param.setRows(PAGE_SIZE);
        if (endTimestamp != null) {
            param.setEndTimestamp(endTimestamp);
        }
        chatDetailViewModel.getChatMsgList(param);
    }

    /**
     * 聊天信息列表观察者
     */
    private Observer<Resource<List<ChatMsgBean>>> chatMsgListObserver = new Observer<Resource<List<ChatMsgBean>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatMsgBean>> response) {
            // Any final status (success or error) ends the refresh state. isRefreshing false also
            // stops a still-pending delayed dialog from appearing.
            if (response.status != Status.LOADING) {
                //关闭加载框。
                isRefreshing = false;
                if (view != null) {
                    view.hideLoadingDialog();
                    view.onRefreshComplete();
                }
            }

            // Null data leaves the list as it is. An empty list still goes through
            // loadNewMessages, which re-reads the stored newest page.
            if (response.status == Status.SUCCESS) {
                if (response.data == null) {
                    return;
                }
                List<ChatMsgBean> data = response.data;
                List<ChatMessage> copy = ChatMsgBean.copy(data, myUuid);
                //应用新数据
                loadNewMessages(copy);
            } else if (response.status == Status.ERROR) {
                // 页面没有任何数据时 从本地数据库加载
                if (view != null) {
                    // The stored page is used only when the screen shows nothing, so existing
                    // items are not replaced after an error.
                    if (view.getDatas().isEmpty()) {
                        loadLocalMessages();
                    }
                }
            }
        }
    };

    /**
     * 合并新消息 然后刷新第一页
     *
     * @param mCopy
     */
    private void loadNewMessages(List<ChatMessage> mCopy) {
        // The view receives what the store holds after merging, not the raw server list. An empty
        // server list records no new synced range.
        if (mCopy == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!mCopy.isEmpty()){
                    mergeSyncRange(mCopy);
                }
                final List<ChatMessage> chatMessages = ChatManager.getInstance().loadMessagesPage(chatUuid, myUuid, PAGE_SIZE, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view !=null){
                            view.addNewItemDatas(chatMessages);
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存新消息 并合并已同步的时间区间
     */
    private void mergeSyncRange(List<ChatMessage> chatMessages) {
        // Finds the batch's oldest and newest createTime, using -1 as the unset marker, then
        // stores unseen messages and folds the span into the session's range list. Example: times
        // 300, 100, 200 give start 100 and end 300.
        List<String> messageUuids =new ArrayList<>();
        long startTime=-1;
        long endTime=-1;
        for (ChatMessage chatMessage : chatMessages) {
            messageUuids.add(chatMessage.getUuid());
            if (startTime==-1){
                startTime=chatMessage.getCreateTime();
            }
            if (endTime==-1){
                endTime=chatMessage.getCreateTime();
            }
            if (startTime>=chatMessage.getCreateTime()){
                startTime=chatMessage.getCreateTime();
            }
            if (endTime<=chatMessage.getCreateTime()){
                endTime=chatMessage.getCreateTime();
            }
        }
        // With lastTimestamp 500, the end 300 becomes 500, so the span between the newest returned
        // row and the request bound counts as synced. With an empty batch, start stays -1 and the
        // end becomes the request bound.
        if (lastTimestamp !=null){
            if (endTime<lastTimestamp){
                endTime =lastTimestamp;
            }
        }

        if (chatDbManager ==null){
            return;
        }
        //查找已经存在的消息
        List<ChatMessage> exits = chatDbManager.findMessagesByUuids(messageUuids, myUuid);
        List<ChatMessage> needSaves=new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            boolean isExit=false;
            for (ChatMessage message : exits) {
                if (TextUtils.equals(message.getUuid(),chatMessage.getUuid())){
                    isExit=true;
                    break;
                }
            }
            if (!isExit){
                needSaves.add(chatMessage);
            }
        }

        if (chatDbManager !=null){
            chatDbManager.saveMessages(needSaves);
        }
        // Looks the session up by member pair if saveChatSession has not assigned it yet. Without
        // a session only the messages are saved.
        if (chatSession ==null){
            chatSession=ChatManager.getInstance().findSessionByUsers(myUuid,otherUuid);
        }
        if (chatSession==null){
            return;
        }
        //再合并区间

        List<SyncTimeData> newStoreSyncTimeList=new ArrayList<>();
        // This is the session's own list, so the add and the sort change it in place before it is
        // replaced below.
        List<SyncTimeData> synList = chatSession.getSyncTimeList();
        SyncTimeData curSync=new SyncTimeData(startTime,endTime);
        synList.add(curSync);
        Collections.sort(synList);
        log("合并前区间:"+synList);
        // The range that sorts first is taken out. Every other range whose end is at or after its
        // start is replaced by the union of the two, and the rest are kept. Example: first [400,
        // 600] with others [100, 500] and [10, 50] gives [100, 600] and [10, 50]. The first range
        // is kept only when nothing overlapped.
        if (synList.size()>1){
            SyncTimeData firstData = synList.get(0);
            synList.remove(firstData);
            boolean startValid=false;
            for (int i = 0; i < synList.size(); i++) {
                SyncTimeData indexData = synList.get(i);
                //进行合并
                if (indexData.getEndTime()>=firstData.getStartTime()){
                    startValid=true;
                    SyncTimeData merged =new SyncTimeData(Math.min(indexData.getStartTime(),firstData.getStartTime()),Math.max(firstData.getEndTime(),indexData.getEndTime()));
                    newStoreSyncTimeList.add(merged);
                }else {
                    newStoreSyncTimeList.add(indexData);
                }
                // Stops copying once MAX_SYNC_RANGES (30) entries are collected, and drops any
                // remaining ranges.
                if (newStoreSyncTimeList.size()>=MAX_SYNC_RANGES){
                    break;
                }
            }
            if (!startValid){
                newStoreSyncTimeList.add(0,firstData);
            }

            log("合并后区间:"+newStoreSyncTimeList);
        }else {
            newStoreSyncTimeList.addAll(synList);
        }
        // The next request end becomes the oldest time in this batch.
        lastTimestamp =startTime;
        // The ranges are kept both as JSON for the stored row and as the in-memory list that
        // isInSyncRange reads.
        chatSession.setSyncData(SyncTimeData.toJson(newStoreSyncTimeList));
        chatSession.setSyncTimeList(newStoreSyncTimeList);
        if (chatDbManager!=null){
            chatDbManager.updateSession(chatSession);

        }

    }

    //最多保留的同步区间数量
    private final int MAX_SYNC_RANGES =30;
    /**
     * Rows per page, both for server requests and for store reads.
     */
    private final int PAGE_SIZE=20;

    /**
     * The store and UI are cleared only in clearAllObserver, after the server confirms.
     */
    public void clearAllMessages() {
        ChatClearAllMsgParam param = new ChatClearAllMsgParam();
        param.setChatUuid(chatUuid);
        chatDetailViewModel.chatClearAllMsg(param);
    }

    /**
     * Operation 0 unblocks when currently blocked, and 1 blocks otherwise. isBlocked changes only
     * when blockMemberObserver receives the result.
     */
    public void toggleBlockMember() {
        ChatBlockMemberParam param = new ChatBlockMemberParam();
        param.setBlockMemberUuid(otherUuid);
        param.setOperation(isBlockedValue() ? 0 : 1);
        chatDetailViewModel.chatBlockMember(param);
    }

    /**
     * The server delete uses the message uuid. The item leaves the live list at once, and the
     * store rows are removed on a pool thread, first by token when one exists, then by the entity
     * itself.
     */
    public void deleteMessage(final ChatItem chatItem) {
        if (chatItem==null){
            return;
        }
        final ChatMessage chatMessage = chatItem.getMessage();
        if (chatMessage ==null){
            return;
        }
        if (activity ==null){
            return;
        }
        if (chatDetailViewModel!=null){
            chatDetailViewModel.delMsg(new DelMsgParam(chatMessage.getUuid()));
        }
        view.getDatas().remove(chatItem);
        view.notifyDataSetChanged();
        //删除数据库 指定消息
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(chatMessage.getToken())){
                    ChatManager.getInstance().deleteMessageById(chatMessage.getToken());
                }
                ChatManager.getInstance().delete(chatMessage);
            }
        });
    }


    /**
     * Reuses the failed item with a new time-based token and id 0, after deleting the stored row
     * under the old token. Text and share messages are saved and sent again. Image messages are
     * removed and rebuilt through sendLocalPhotos from the original file path.
     */
    public void resendMessage(final ChatItem chatItem) {
        if (chatItem ==null){
            return;
        }
        final ChatMessage chatMessage = chatItem.getMessage();
        if (chatMessage ==null){
            return;
        }
        if (!canResend(chatMessage)){
            Toaster.showShortToast(activity,"该消息不支持重发");
            return;
        }
        // Captured before the token is overwritten, so the old stored row can still be found.
        final String oldToken =chatMessage.getToken();
        //重新生成消息
        long curTime = System.currentTimeMillis();
        //设置为发送中
        chatMessage.setSendType(1);
        chatMessage.setCreateTime(curTime);
        //重新设置 token
        chatMessage.setToken(String.valueOf(curTime));
        chatMessage.setId(0L);

        //删除原有的消息
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChatManager.getInstance().deleteMessageById(oldToken);
            }
        });

        // Sends with the new token, so onSendStatusUpdated can match the result to this item.
        if (chatMessage.getType()==0){
            //执行 更新数据库。然后调用接口。
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().saveMessage(chatMessage);
                }
            });
            //调用发送 信息。
            SendChatMsgParam param = SendChatMsgParam.createTextMsg(chatUuid, otherUuid, chatMessage.getTextData().getContent(),chatType);
            param.setToken(chatMessage.getToken());
            ChatManager.getInstance().sendMessage(param);

            if (view !=null){
                //更新 UI的 是正在加载
                view.reSendMsgLoading(chatItem);
            }
        }else if (chatMessage.getType()==1){
            //当消息类型，为图片时，和 创建消息是一样的
            if (view!=null){
                // The image path creates a fresh item, so the old one is removed here rather than
                // marked as loading.
                view.removeItem(chatItem);
            }
            List<String> pathList=new ArrayList<>();
            ChatImgData imgData = chatMessage.getImgData();

            pathList.add(imgData.getFilePath());
            sendLocalPhotos(pathList);
        }else if (chatMessage.getType()==5){
            ChatShareData shareData = chatMessage.getShareData();
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().saveMessage(chatMessage);
                }
            });
            //调用发送 信息。
            SendChatMsgParam param = SendChatMsgParam.createShareMsg(chatUuid, otherUuid ,shareData.getExtraType());
            param.setToken(chatMessage.getToken());
            if (shareData.getExtraType()==0){
                param.setVodUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==1){
                param.setArticleUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==6){
                param.setTopicUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==7){
                param.setServiceUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==8){
                param.setThemeUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==10){
                param.setPostUuid(shareData.getUuid());
            }else if (shareData.getExtraType()==11){
                param.setUserUuid(shareData.getUuid());
            }else {
                if (activity !=null){
                    Toaster.showShortToast(activity,"暂不支持发送该消息");
                }
                return;
            }
            ChatManager.getInstance().sendMessage(param);
            if (view!=null){
                view.reSendMsgLoading(chatItem);
            }
        }
    }

    /**
     * Accepts text (0), image (1), and share (5) messages whose extraType is 0, 1, 6, 7, 8, 10 or
     * 11. Everything else, such as live room shares (12), returns false.
     */
    private boolean canResend(ChatMessage chatMessage) {
        if (chatMessage.getType()==0){
            return true;
        }else if (chatMessage.getType()==1){
            return true;
        }else if (chatMessage.getType()==5){
            ChatShareData shareData = chatMessage.getShareData();
            if (shareData.getExtraType()==0){
                return true;
            }else if (shareData.getExtraType()==1){
                return true;
            }else if (shareData.getExtraType()==6){
                return true;
            }else if (shareData.getExtraType()==7){
                return true;
            }else if (shareData.getExtraType()==8){
                return true;
            }else if (shareData.getExtraType()==10){
                return true;
            }else if (shareData.getExtraType()==11){
                return true;
            }
        }
        return false;
    }


    /**
     * On a pool thread, builds one image message per path with times curTime+1, curTime+2, and so
     * on, so the tokens are unique within a batch. Example: curTime 1000 and three paths give
     * tokens "1001", "1002" and "1003". Items are shown, saved together, then uploaded one by one.
     */
    public void sendLocalPhotos(List<String> pathList) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatItem> chatItems = new ArrayList<>();
                final List<ChatMessage> messages = new ArrayList<>();
                long curTime = System.currentTimeMillis();
                if (pathList != null) {
                    for (String path : pathList) {
                        curTime = curTime + 1;
                        log("选择图片" + path);
                        final ChatItem chatItem = new ChatItem(3);
                        // Element 0 becomes the width and element 1 the height. A value of 0 or
                        // less falls back to 500.
                        int[] imgHeightWidth = SvgaImageCache.getImageSize(path);
                        if (imgHeightWidth[0] <= 0) {
                            imgHeightWidth[0] = 500;
                        }
                        if (imgHeightWidth[1] <= 0) {
                            imgHeightWidth[1] = 500;
                        }

                        final ChatMessage message = new ChatMessage();

                        message.setCreateTime(curTime);
                        message.setChatUuid(chatUuid);
                        //消息的发送者
                        message.setSenderId(myUuid);
                        //消息的接收者
                        message.setReceiveId(otherUuid);
                        message.setOwnerId(myUuid);

                        ChatImgData chatImgData = new ChatImgData();
                        chatImgData.setUrl(null);
                        chatImgData.setThumbnail(null);
                        chatImgData.setWidth(imgHeightWidth[0]);
                        chatImgData.setHeight(imgHeightWidth[1]);
                        chatImgData.setFilePath(path);

                        message.setImgData(chatImgData);
                        message.setType(1);
                        message.setIsRead(1);//已读状态
                        message.setIsDelete(0);//是否删除
                        message.setSendType(1);//发送中
                        message.setToken(String.valueOf(curTime));
                        chatItem.setMessage(message);
                        messages.add(message);
                        chatItems.add(chatItem);
                    }
                }

                // The UI shows the pending images before the store write. Saving and uploading
                // continue on this pool thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.addSelectLocalPhoto(chatItems);
                        }
                    }
                });
                //发送消息时,立即 数据库添加一条 新数据
                ChatManager.getInstance().saveMessages(messages);
                // The index keeps compressed file names apart when one batch holds several files
                // with the same name.
                int index = 0;
                for (ChatMessage message : messages) {
                    //进行上传 图片
                    uploadImage(message.getImgData().getFilePath(), message.getToken(), index);
                    index++;
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param filePath
     * @param token
     */
    private void uploadImage(String filePath, final String token, int index) {
        // Runs on the pool thread that sendLocalPhotos uses. Each failure path marks the message
        // by token with status -1 in the store and notifies listeners. Success updates the stored
        // image and then sends the chat message.
        log("开始上传:" + filePath);
        File imageFile = new File(filePath);
        // A missing source file fails before any conversion or network work.
        if (!imageFile.exists() || !imageFile.isFile()) {
            // 上传失败
            ChatManager.getInstance().updateSendStatus(null, token, -1);
            ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
            return;
        }
        String fileSourcePath = filePath;
        // HEIF 图片先转换为 JPEG
        if (HeifUtil.INSTANCE.isHeifFile(filePath) && HeifUtil.INSTANCE.isHeifConversionEnabled()) {
            String convertedPath = HeifUtil.INSTANCE.createTempJpegPath(activity, imageFile.getName());
            if (HeifUtil.INSTANCE.convertHeifToJpegNullable(filePath, convertedPath)) {
                fileSourcePath = convertedPath;
                imageFile = new File(convertedPath);
            }
        }
        // Compression starts at 5 MB and applies only to JPEG or PNG. For example, a 6 MB JPEG is
        // compressed, a 3 MB JPEG is not, and a 6 MB WEBP is sent as it is.
        if (FileSizeFormatter.toMegabytes(imageFile.length()) >= 5) {
            ImageType imageType = SvgaImageCache.getImageType(fileSourcePath);
            if (ImageType.JPEG == imageType || ImageType.PNG == imageType) {
                fileSourcePath = compressImage(fileSourcePath, index);
                log("压缩图片地址:" + fileSourcePath);
            } else {
                log("该格式 不进行压缩:" + fileSourcePath);
            }
        } else {
            log("图片过小 不进行压缩:" + fileSourcePath);
        }
        String token2;
        File file;
        try {
            // This session token comes from preferences, defaulting to empty, and is separate from
            // the message token used to track the send.
            token2 = PreferenceUtils.getString("TOKEN", "");
            //提交数据
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", token2);
            jsonObj.put("imageType", "headimageurl");

            JSONObject callParams = DigestUtils.signJson(jsonObj, "headimageurl");
            Map<String, String> params = new HashMap<>();
            Iterator<String> iterator = callParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, callParams.getString(key));
            }

            file = new File(fileSourcePath);
            // Checks the final path, which may be the converted or compressed copy.
            if (!file.exists() || !file.isFile()) {
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
                return;
            }
        } catch (Exception e) {
            ChatManager.getInstance().updateSendStatus(null, token, -1);
            ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
            return;
        }
        try {
            JSONObject responseBody = MemberApi.uploadImage(MemberApi.uploadImagePath,
                    token2, file, null);
            //不论上传图片成功，失败。都需要删除 原始地址的压缩文件
            deleteThumbnail(filePath, fileSourcePath);

            if (ResponseChecker.isFailed(responseBody)) {
                log("上传图片失败");
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
                return;
            }
            try {
                // msgType 0 means the upload worked, and data.accessUrl holds the remote image
                // address.
                final int msgType = responseBody.optInt("msgType");
                if (msgType == 0) {
                    JSONObject jsonObject = responseBody.getJSONObject("data");
                    final String photoPath = jsonObject.optString("accessUrl");
                    log("上传图片成功:" + photoPath);
                    // 更新本地消息的图片信息 然后发送图片消息
                    updateImageMessage(photoPath, token);
                    // The stored row is updated first, then sendImageMessage looks it up by token
                    // to read the image size.
                    sendImageMessage(photoPath, token);
                } else {
                    String error = responseBody.optString("msg");
                    log("上传图片失败");
                    ChatManager.getInstance().updateSendStatus(null, token, -1);
                    ChatManager.getInstance().notifySendStatus(chatUuid, token, -1, error);
                }
                return;
            } catch (JSONException e) {
                ChatManager.getInstance().updateSendStatus(null, token, -1);
                ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            // 上传或处理结果异常 统一按发送失败处理
        }
        // Reached after an exception in the upload or in result handling. The message is marked
        // failed, and the attempt is repeated if that itself throws.
        try {
            ChatManager.getInstance().updateSendStatus(null, token, -1);
            ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
            log("处理发送失败:" + filePath);
        } catch (Exception e) {
            ChatManager.getInstance().updateSendStatus(null, token, -1);
            ChatManager.getInstance().notifySendStatusDefault(chatUuid, token, -1);
        }
    }

    /**
     * Lets pool-thread code show a toast on the Handler's thread.
     */
    private void showToastOnUi(final String msg) {
        Handler uiHandler = handler;
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        Toaster.showShortToast(activity, msg);
                    }
                }
            });
        }
    }

    /**
     * The original file is kept. Only a converted or compressed copy, whose path differs from it,
     * is deleted.
     */
    private void deleteThumbnail(String filePath, String fileSourcePath) {
        if (TextUtils.equals(filePath, fileSourcePath)) {
            return;
        }
        try {
            FileUtil.deleteRegularFile(fileSourcePath);
            log("删除缩略图:" + fileSourcePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片
     *
     * @param sourceImageUrl 原始地址
     * @param index          下标，用于区分压缩后的文件名
     * @return 压缩后的地址，压缩失败时返回原始地址
     */
    private String compressImage(String sourceImageUrl, int index) {
        // The output goes to the cache directory as "photo_" + index + the source name, so index 2
        // and "a.jpg" give "photo_2a.jpg". WEBP input is compressed with reserveJpg false. When
        // compression returns null, the source path is uploaded.
        File sourceImageFile = new File(sourceImageUrl);
        //压缩路径
        String compressOutPath = CachePaths.getCacheDirPath(activity) + File.separatorChar + "photo_" + index +
                sourceImageFile.getName();
        File compressFile = new File(compressOutPath);
        File parentFile = new File(compressFile.getParent());
        //创建路径
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        ImageType imageType = SvgaImageCache.getImageType(sourceImageUrl);
        boolean reserveJpg = true;
        if (ImageType.WEBP == imageType) {
            reserveJpg = false;
        }
        File compressImg = SvgaImageCache.getInstance().compressImage(sourceImageUrl, compressOutPath, reserveJpg);
        if (compressImg == null) {
            return sourceImageUrl;
        }
        return compressImg.toString();
    }
    /**
     * 发送图片消息
     * @param photoPath 发送图片消息保存的地址
     * @param uuid
     */
    private void sendImageMessage(String photoPath, String uuid) {
        // The uuid argument receives the message token from uploadImage. Width and height come
        // from the stored image data set in sendLocalPhotos.
        ChatMessage chatMessage = ChatManager.getInstance().findMessageByUuid(uuid);
        if (chatMessage == null) {
            return;
        }
        int widht = chatMessage.getImgData().getWidth();
        int height = chatMessage.getImgData().getHeight();
        SendChatMsgParam param = SendChatMsgParam.createImgMsg(chatUuid, otherUuid, photoPath, widht, height,chatType);
        param.setToken(chatMessage.getToken());
        //最后发送消息
        ChatManager.getInstance().sendMessage(param);
    }
    /**
     * 更新db 中本地 图片信息
     */
    private void updateImageMessage(String photoPath, String uuid) {
        // The token from uploadImage finds the stored row. Both url and thumbnail point to the
        // uploaded address, and the content JSON is rebuilt before saving.
        ChatMessage localmessage = ChatManager.getInstance().findMessageByUuid(uuid);
        if (localmessage==null){
            return;
        }
        ChatImgData imgData = localmessage.getImgData();
        imgData.setThumbnail(photoPath);
        imgData.setUrl(photoPath);

        localmessage.setContent(imgData.toJson());
        ChatManager.getInstance().updateMessage(localmessage);
    }

    /**
     * Events for other chats are ignored. The optional toast is shown, and the first item found
     * with the event's token takes the new send status.
     */
    public void onSendStatusUpdated(final ChatMsgSendEvent event) {
        if (activity ==null){
            return;
        }
        if (event ==null){
            return;
        }
        if (!TextUtils.equals(chatUuid,event.getChatUuid())){
            return;
        }
        if (!TextUtils.isEmpty(event.getToastInfo())){
            Toaster.showShortToast(activity,event.getToastInfo());
        }
        List<ChatItem> datas = view.getDatas();
        if (datas==null){
            return;
        }
        log("开始更新消息item");
        // Searches from the end of the list and stops at the first item with a matching token.
        for (int i = datas.size()-1; i >=0; i--) {
            ChatItem chatItem = datas.get(i);
            if (chatItem.getMessage()==null){
                continue;
            }
            ChatMessage chatMessage = chatItem.getMessage();
            if (TextUtils.equals(chatMessage.getToken(),event.getToken())){
                chatMessage.setSendType(event.getStatus());
                if (view !=null){
                    view.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    //校验参数有效性
    private boolean checkParamsValid() {
        // Text sends are refused until initChat or the chat detail has supplied both ids and a
        // signed-in user uuid exists.
        if (TextUtils.isEmpty(chatUuid)) {
            return false;
        }
        if (TextUtils.isEmpty(otherUuid)) {
            return false;
        }
        if (TextUtils.isEmpty(myUuid)) {
            return false;
        }
        return true;
    }
    /**
     * Observers must be registered before initChat, because its result arrives through
     * chatFromDbObserver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        observeViewModels();
    }

    @Override
    public void onDestroy() {
        // Later callbacks see null here and return early. removeCallbacksAndMessages(null) cancels
        // every pending message and runnable, including delayed closes and dialog shows.
        activity = null;
        chatDbManager =null;
        view =null;
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(MSG_START_LOADING);
        handler.removeMessages(MSG_STOP_LOADING);
        handler.removeMessages(MSG_SHOW_LOADING_DIALOG);
    }

    /**
     * Skipped when all history is loaded or a load is still running. The loading flag is set
     * before delegating, and stays set until stopLoadingDelayed posts MSG_STOP_LOADING.
     */
    public void autoLoadHistory(){
        if (isAllLoaded){
            log("已经加载完成");
            return;
        }else if (isAutoLoading){
            log("自动加载中");
            return;
        }
        log("开始自动加载");
        isAutoLoading=true;
        if (view!=null){
            view.showLoadItem();
        }
        List<ChatItem> datas = view.getDatas();
        if (datas==null){
            return;
        }else if (datas.isEmpty()){
            return;
        }
        loadMoreHistory();
    }

    /**
     * Clears isAutoLoading after delayTime ms, so the next scroll can trigger autoLoadHistory
     * again.
     */
    public void stopLoadingDelayed(int delayTime) {
        handler.sendEmptyMessageDelayed(MSG_STOP_LOADING, delayTime);
    }
}
