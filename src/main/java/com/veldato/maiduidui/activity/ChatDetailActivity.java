/*
 * Shows one private chat: a pull-to-refresh list of chat bubbles above a bottom input bar, driven
 * by ChatDetailPresenter. The presenter loads, sends, resends and deletes messages, and calls back
 * through the ChatDetailView methods here, which change the shared datas list and refresh the
 * adapter. onCreate builds the views first, then creates the presenter, reads the intent extras
 * and calls initChat. Keyboard show and hide events store the keyboard state and height, then
 * schedule ChangeListLayoutRunnable through the handler. That runnable checks how far the visible
 * bubbles reach and resizes or re-margins the list. Scroll events trigger loading of older
 * messages and show or hide the scroll-to-end button.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ChatDetailAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.util.statusBar.StatusBarHelper;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.dialog.ChatMsgErrorDialog;
import com.veldato.maiduidui.dialog.ChatMsgMoreDialog;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ChatDetailPopup;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import app.analytics.LetterPageLogger;

import app.guide3.AnimationEndListener;

import ad.shortvideo.pendant.ChatBubbleType;

import app.account.ChatDetailPresenter;

import app.common.ClipboardUtils;
import app.common.DebugLog2;

import app.dialog2.CommonDialog;

import app.event.ChatMsgSendEvent;
import app.event.LastMsgChangeEvent;
import app.event2.LoginEvent;

import app.flutter.FlutterBoostManager;

import app.login.LoginRouter;

import app.navigation.MddRouter;

import app.common.toast.ToastUtils;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SoftKeyboardWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class ChatDetailActivity extends BaseActivity implements ChatDetailPresenter.ChatDetailView {
    /**
     * Log tag for the DebugLog2 output written while measuring the list against the keyboard.
     */
    private final String TAG = ChatDetailActivity.class.getSimpleName();
    /**
     * One logger is shared by this screen, the presenter and the adapter; its context is set in
     * onCreate before either of them is created.
     */
    private final LetterPageLogger chatDetailLog = new LetterPageLogger();
    private PullToRefreshRecyclerView pull;                //下拉刷新
    private RecyclerView recyclerView;                     //列表
    private LinearLayoutManager linearLayoutManager;       //布局管理器
    private ChatDetailAdapter adapter;
    private ChatDetailPopup longClickPop;
    /**
     * The same list object is given to the adapter and returned by getDatas, so it must be changed
     * in place and then notified. Index 0 is the oldest message and the last index the newest:
     * full loads are reversed into it, sends are appended, and older pages are prepended.
     */
    private List<ChatBubbleType> datas = new ArrayList<>();

    private TextView tvTitle;                 //标题
    private View btnSelectPhoto;              //照片
    private EditText editText;
    private TextView btnSendMsg;              //发送消息
    private View viewRightMore;               //更多布局
    private View viewScrollEnd;               //滚动到最后一个区域
    /**
     * Written only by the keyboard watcher callbacks. The layout runnable, the list touch listener
     * and the dialogs read it to decide whether the keyboard must be counted or hidden.
     */
    private boolean keyBoardShow = false;

    private View vMask;
    private ChatMsgErrorDialog chatMsgErrorDialog;       //错误提示

    private ChatMsgMoreDialog chatMsgMoreDialog;       //更多窗口
    private CommonDialog clearDialog; //清除数据弹框
    private CommonDialog blockDialog;  //屏蔽弹框
    private CommonDialog delMsgDialog;        //删除消息弹框

    /**
     * Handler message codes: one re-checks the scroll-to-end button, the other hides the
     * pull-to-refresh indicator.
     */
    private final int HANDLER_BUTTON_VIEW = 21;
    private final int HIDE_PULL_LOAD = 22;
    private View layoutBottomInput;
    private View layoutStatus;
    private View layoutLimitOther;
    private View layoutFollowOther;
    /**
     * Bubble of the most recent long-press. The popup's copy, report and delete actions read it
     * when tapped, not when the popup is created, so one listener serves every later long-press.
     */
    private ChatBubbleType longClickBean = null;
    /**
     * Its height is pinned once after the first layout (see the listener at the end of initView),
     * and resetLayoutParams sizes the list from that height.
     */
    public View mainLayout = null;

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, which is the
     * main thread. Each branch first removes pending copies of its own message, so a burst of
     * requests collapses into one run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int opt = msg.what;
            if (opt == HANDLER_BUTTON_VIEW) {
                removeMessages(HANDLER_BUTTON_VIEW);
                handlerShowToButton();
            } else if (opt == HIDE_PULL_LOAD) {
                removeMessages(HIDE_PULL_LOAD);
                hidePullRefresh();
            }
        }
    };

    private static final String CHAT_UUID = "CHAT_UUID";
    private static final String MEMBER_UUID = "MEMBER_UUID";
    /**
     * When the extra is absent, onCreate reads chatType as -1.
     */
    private static final String CHAT_TYPE = "CHAT_TYPE";       //0：管理员 1：默认
    private ChatDetailPresenter controller;
    private String chatUuid;
    private String memberUuid;
    private int chatType;

    /**
     * 启动私聊
     */
    public static void start(Context ctx, String chatUuid) {
        // Sends only the chat id, so onCreate reads a null memberUuid and a chatType of -1.
        Intent intent = new Intent(ctx, ChatDetailActivity.class);
        intent.putExtra(CHAT_UUID, chatUuid);
        ctx.startActivity(intent);
    }

    /**
     * 进入管理员的私聊界面
     */
    @Deprecated
    public static void startAdmin(Context ctx, String chatUuid, String memberUuid) {
        // Same as startDefault, except that the chat type extra is 0.
        Intent intent = new Intent(ctx, ChatDetailActivity.class);
        ChatDetailPresenter.logDebug("startAdmin:" + chatUuid + " " + memberUuid);
        intent.putExtra(MEMBER_UUID, memberUuid);
        intent.putExtra(CHAT_UUID, chatUuid);
        intent.putExtra(CHAT_TYPE, 0);
        ctx.startActivity(intent);
    }

    /**
     * 进入私聊界面
     */
    public static void startDefault(Context ctx, String chatUuid, String memberUuid) {
        // Carries both ids and a chat type of 1.
        Intent intent = new Intent(ctx, ChatDetailActivity.class);
        ChatDetailPresenter.logDebug("startDefault:" + chatUuid + " " + memberUuid);
        intent.putExtra(MEMBER_UUID, memberUuid);
        intent.putExtra(CHAT_UUID, chatUuid);
        intent.putExtra(CHAT_TYPE, 1);
        ctx.startActivity(intent);
    }

    /**
     * 通过会话跳转
     */
    public static void startSession(Context ctx, String chatUuid) {
        // Builds the same intent as start.
        Intent intent = new Intent(ctx, ChatDetailActivity.class);
        intent.putExtra(CHAT_UUID, chatUuid);
        ctx.startActivity(intent);
    }

    /**
     * After any login change, the input mask is recomputed, because its visibility depends on the
     * login kind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent data) {
        initInputMask();
    }

    /**
     * 更新消息状态
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChatMsgStatus(ChatMsgSendEvent data) {
        // Delivered on the main thread (ThreadMode.MAIN), so anything the presenter does with the
        // views in response runs there too.
        controller.onMessageStatusChanged(data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById below depends on it.
        setContentView(R.layout.activity_chat_detial);
        chatDetailLog.setContext(this);
        // The views, adapter and listeners exist before the presenter is created. The listeners
        // that call controller fire only on later user actions, layout or scroll events.
        initView();
        initInputMask();
        controller = new ChatDetailPresenter(this, this, chatDetailLog);
        controller.onCreate(savedInstanceState);
        //参数
        memberUuid = getIntent().getStringExtra(MEMBER_UUID);
        chatUuid = getIntent().getStringExtra(CHAT_UUID);
        // Defaults to -1 when the screen was opened through start or startSession.
        chatType = getIntent().getIntExtra(CHAT_TYPE, -1);
        DebugLog2.printToConsole("", "chat param:" + memberUuid + " " + chatUuid + " " + chatType);
        // memberUuid may be null here when the caller passed only a chat id.
        controller.initChat(chatUuid, memberUuid, chatType);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DebugLog2.printToConsole("", "私聊 onRestart:" + memberUuid);
        // Each return from the stopped state reloads the message list through the same call that
        // the pull-up refresh uses.
        controller.loadMessageList(null);
    }

    /**
     * 初始化
     */
    private void initView() {
        layoutStatus = findViewById(R.id.layout_status);
        layoutLimitOther = findViewById(R.id.layout_limit_other);
        layoutFollowOther = findViewById(R.id.layout_follow_other);
        // Both top bars route to onClick, which dispatches on the view id.
        layoutLimitOther.setOnClickListener(this);
        layoutFollowOther.setOnClickListener(this);

        mainLayout = findViewById(R.id.mainLayout);

        tvTitle = findViewById(R.id.tv_title);
        btnSendMsg = findViewById(R.id.btn_send_msg);
        viewRightMore = findViewById(R.id.view_right_more);
        viewScrollEnd = findViewById(R.id.view_scroll_end);
        // The send button gets a rounded gradient background with a 6f corner value, running from
        // top-left to bottom-right.
        DrawableUtils.applyBackground(btnSendMsg, DrawableUtils.roundedGradientRect(context, new int[]{Color.parseColor("#FF7DCEFF"), Color.parseColor("#FF00A9FF")}, 6f, GradientDrawable.Orientation.TL_BR));

        vMask = findViewById(R.id.vMask);

        pull = findViewById(R.id.pull);
        recyclerView = pull.getRefreshableView();
        // Only the end-side pull is enabled. The start-side callback just completes immediately,
        // while the end-side pull asks the presenter to load messages.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                controller.loadMessageList(null);
            }
        });
        // A plain vertical, non-reversed manager, so adapter position 0 is drawn at the top and
        // the newest message sits at the bottom.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        //------底部发送区域
        btnSelectPhoto = findViewById(R.id.btn_select_photo);
        editText = findViewById(R.id.bar_edit_text);
        btnSelectPhoto.setOnClickListener(this);
        viewScrollEnd.setOnClickListener(this);
        viewRightMore.setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);

        // The adapter keeps the datas reference, so it sees every change made in this class once a
        // notify call follows.
        adapter = new ChatDetailAdapter(this, datas, chatDetailLog);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                ChatDetailPresenter.logDebug("消息列表刷新了");
            }
        });
        adapter.setCallBack(new ChatDetailAdapter.ChatCallback() {
            @Override
            public void onMsgClick(View view) {
                // The adapter stores the bubble in the view tag R.id.tag_object. Taps on a bubble
                // without a message are ignored.
                ChatBubbleType tag = (ChatBubbleType) view.getTag(R.id.tag_object);
                if (tag.getMessage() == null) {
                    return;
                }
                controller.openSharedContent(tag.getMessage());
            }


            @Override
            public void onMsgLongClick(View view) {
                // The popup and its listener are built on the first long-press only. Later
                // long-presses reuse them and just swap longClickBean.
                if (longClickPop == null) {
                    longClickPop = new ChatDetailPopup(context);
                    longClickPop.setListener(new ChatDetailPopup.ChatDetailListener() {

                        @Override
                        public void onCopy(int position) {

                                if(longClickBean==null){
                                    return;
                                }
                                ChatBubbleType tagItem = longClickBean;
                                if (tagItem.getMessage() == null) {
                                    return;
                                }
                                // Only message type 0 is copied, using its text content. Other
                                // types return without touching the clipboard.
                                if(tagItem.getMessage().getType()!=0 ){ //目前只支持文本复制
                                    return;
                                }
                                ClipboardUtils.copyText(context,tagItem.getMessage().getTextData().getContent());


                        }

                        @Override
                        public void onAccusation(int position) {
                            // A guest who taps report gets the login dialog, and no report page
                            // opens.
                            if (!UserSession.isLoggedIn()) {
                                // 未登录
                                LoginRouter.showDefaultLoginDialog(ChatDetailActivity.this);
                                return;
                            }
                            if(longClickBean==null){
                                return;
                            }
                            ChatBubbleType tagItem =longClickBean;
                            if (tagItem.getMessage() == null) {
                                return;
                            }
                            String chatMessageUuid = tagItem.getMessage().getUuid();
                            String chatSenderUuid = tagItem.getMessage().getSenderId();

                            // The reported sender id and message id are passed under these two
                            // keys to the Flutter page named chatAccusationPage.
                            Map<String, Object> params = new HashMap<>();
                            params.put("toAccusationMemberUuid", chatSenderUuid);
                            params.put("toAccusationChatMessageUuid", chatMessageUuid);

                            FlutterBoostManager.open( ChatDetailActivity.this,"chatAccusationPage",params);
                        }

                        @Override
                        public void onDelete(int position) {
                            // The confirmation dialog deletes whatever longClickBean holds when OK
                            // is tapped.
                            showDelItemMsg();
                        }
                    });
                }
                // longClickBean is replaced before the null-message check, so even an ignored
                // long-press changes what the popup actions will act on.
                longClickBean = (ChatBubbleType) view.getTag(R.id.tag_object);
                ChatBubbleType tagItem = longClickBean;
                if (tagItem.getMessage() == null) {
                    return;
                }
                // Copy is offered only for type 0 messages. Report is hidden when the sender id
                // equals the current user's uuid, so users cannot report their own messages.
                longClickPop.setCopyVisible(tagItem.getMessage().getType()==0);
                longClickPop.setAccusationVisible(!TextUtils.equals(tagItem.getMessage().getSenderId(), UserSession.getUuid()));
                longClickPop.showAtCenter(view);


            }

            @Override
            public void onChatStatusClick(ChatBubbleType item) {
                showErrorMsgDialog(item);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(datas.size() - 1);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the keyboard is up, a drag over the list hides it, rate-limited by
                // ClickThrottle. Returning false in every case lets the RecyclerView still handle
                // the touch and scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE & keyBoardShow) {
                    if (!ClickThrottle.isFastClickAllowed()) {
                        return false;
                    }
                    hideKeyBord();
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step checks whether older messages should be loaded and whether the
                // scroll-to-end button should show.
                handlerScroll();
                handlerShowToButton();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        softKeyboardListener();
        //---底部刷新
        layoutBottomInput = findViewById(R.id.layout_bottom_input);
        // lastWidth and lastHeight start at 0, so the first non-empty layout counts as a change.
        // Any size change reschedules the list layout 10 ms later, and removing the pending run
        // first merges rapid changes into one.
        layoutBottomInput.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            int lastWidth;
            int lastHeight;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (lastHeight != v.getHeight() || lastWidth != v.getWidth()) {
                    handler.removeCallbacks(changeListLayoutRunnable);
                    handler.postDelayed(changeListLayoutRunnable, 10);
                }
                lastHeight = v.getHeight();
                lastWidth = v.getWidth();
            }
        });
        //游客
        if (UserSession.isVisitorLogin()) {
            layoutBottomInput.setVisibility(View.GONE);
        } else {
            layoutBottomInput.setVisibility(View.VISIBLE);

        }

        // This runs once, because the listener removes itself. It fixes mainLayout's height to the
        // first measured pixel value, so later window resizes from the keyboard do not change that
        // value, which resetLayoutParams uses as its base.
        mainLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mainLayout.removeOnLayoutChangeListener(this);
                ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                params.height = mainLayout.getHeight();
                mainLayout.setLayoutParams(params);
            }
        });

    }

    @Override
    public void showLoadItem() {
    }

    @Override
    public void onRefreshComplete() {
        // Hiding the refresh indicator waits 300 ms; another call within that time restarts the
        // wait.
        handler.removeMessages(HIDE_PULL_LOAD);
        handler.sendEmptyMessageDelayed(HIDE_PULL_LOAD, 300);
    }

    private void hidePullRefresh() {
        // Only a list that is still refreshing is told to complete.
        if (pull != null && pull.isRefreshing()) {
            pull.onRefreshComplete();
        }
    }

    private void hideLoadViewInRecycleView() {
        // Walks the adapter positions from the first to the last visible one and hides each
        // holder's view_load child. It stops at the first position without a bound holder, so
        // later positions in the range are left as they are.
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int diff = linearLayoutManager.findLastVisibleItemPosition() - firstItemPosition;
        for (int i = 0; i <= diff; i++) {
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstItemPosition + i);
            if (holder == null) {
                return;
            }
            View loadView = holder.getView(R.id.view_load);
            if (loadView != null) {
                loadView.clearAnimation();
                loadView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public List<ChatBubbleType> getDatas() {
        // Returns the live list, not a copy, so callers share the adapter's data.
        return datas;
    }

    /**
     * A single instance, so handler.removeCallbacks on this reference can cancel a pending run
     * before a new one is posted.
     */
    private ChangeListLayoutRunnable changeListLayoutRunnable = new ChangeListLayoutRunnable();

    public class ChangeListLayoutRunnable implements Runnable {
        /**
         * -1 until the first update or reset call stores the input bar height. After that it marks
         * that the first-time full-height setup is done.
         */
        public int inputHeight = -1;  //底部输入栏高度
        /**
         * Written by both keyboard callbacks. On hide it receives whatever height the watcher
         * reports, which isEnoughMsg and the margin code then use.
         */
        public int keyboardHeight = 0;   //键盘高度
        public int lastEnoughState = -1; //-1无 0false 1true
        /**
         * True when the last keyboard-up measurement found no bubble reaching the keyboard line
         * (result -1). The next keyboard-down then resets the list height, and afterAddNewMsgEvent
         * also resets it.
         */
        public boolean waitingForMsg = false;

        @Override
        public void run() {
            // Keyboard up: a result of 1 pins the list at full height and animates its margin, 0
            // resizes the list to the space left, and -1 only sets waitingForMsg. Keyboard down: a
            // pending wait or any stored state below 1 resets, while a stored 1 animates back.
            // Example: with 20 messages filling the screen the result is 1, so lastEnoughState
            // becomes 1, and when the keyboard closes the margin animates down.
            if (keyBoardShow) {//键盘弹起
                int result = isEnoughMsg();
                DebugLog2.printToConsole(TAG, "isEnoughMsg : " + result);
                // True only for a result of 1, since isEnoughMsg returns only -1, 0 or 1.
                boolean enough = result == -1 || result == 0 ? false : true;
                lastEnoughState = result;
                if (result == -1) {
                    waitingForMsg = true;
                } else {
                    waitingForMsg = false;
                    if (enough) {  //占满屏幕
                        updateLayoutParams();
                    } else {
                        resetLayoutParams();
                    }
                }
            } else {
                if (waitingForMsg) {
                    resetLayoutParams();
                } else if (lastEnoughState > 0) {//键盘收起之前满屏
                    updateLayoutParams();
                } else {
                    resetLayoutParams();
                }

            }
        }

        /**
         * 有足以占满设备
         */
        public void updateLayoutParams() {
            // For a list already full of messages, only the bottom margin moves and the height
            // stays fixed. On the first call it sets both the margin and a fixed height. On later
            // calls animateInputHeight moves the margin frame by frame.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pull.getLayoutParams();
            if (keyBoardShow) {
                params.bottomMargin = layoutBottomInput.getHeight() + keyboardHeight;
            } else {
                params.bottomMargin = layoutBottomInput.getHeight();
            }
            if (inputHeight == -1) {
                //初始化
                inputHeight = layoutBottomInput.getHeight();
                // Window height minus 48dp, minus 1 px, minus the status bar height and the input
                // bar height. Example: 2000 − 144 (at density 3) − 1 − 72 − 150 = 1633 px.
                params.height = DisplayUtils.getWindowHeight(context) - DisplayUtils.dpToPx(context, 48) - 1 - DisplayUtils.getStatusBarHeight(context) - inputHeight;
                pull.setLayoutParams(params);
            } else {
                animateInputHeight(keyBoardShow, keyboardHeight);
            }
        }


        /**
         * 消息不足以占满设备
         */
        public void resetLayoutParams() {
            // For a list shorter than the screen, the list height shrinks to the space above the
            // keyboard and input bar, so the short list stays bottom-aligned against them.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pull.getLayoutParams();
            if (keyBoardShow) {
                params.bottomMargin = layoutBottomInput.getHeight() + keyboardHeight;
            } else {
                params.bottomMargin = layoutBottomInput.getHeight();
            }
            if (inputHeight == -1) {
                //初始化
                inputHeight = layoutBottomInput.getHeight();
            }
            int keyboard = 0;
            if (keyBoardShow) {
                keyboard = keyboardHeight;
            }

            // Example: a pinned mainLayout of 1800 px with an 800 px keyboard and a 150 px input
            // bar gives a list height of 850 px. The fallback, used before mainLayout is measured,
            // takes the window height minus 48dp and 1 px instead, without subtracting the status
            // bar.
            if (mainLayout != null && mainLayout.getHeight() > 0) {
                params.height = mainLayout.getHeight() - keyboard - inputHeight;
            } else {
                params.height = DisplayUtils.getWindowHeight(context) - DisplayUtils.dpToPx(context, 48) - 1 - 0 - keyboard - inputHeight;
            }
            pull.setLayoutParams(params);
            if (keyBoardShow) {
                // The jump to the newest message is posted, so it runs after the new height has
                // been laid out and the last bubble stays visible above the keyboard.
                pull.post(new Runnable() {
                    @Override
                    public void run() {
                        if (datas.size() > 0) {
                            recyclerView.scrollToPosition(datas.size() - 1);
                        }
                    }
                });
            }
        }

        /**
         * 使用动画改变list高度
         *
         * @param state
         * @param keyboard
         */
        public final void animateInputHeight(boolean state, int keyboard) {
            // Animates the list's bottom margin over 150 ms, between the current input bar height
            // and that height plus the keyboard height. Example: with a 150 px bar and an 800 px
            // keyboard it runs 150→950 when the keyboard shows and 950→150 when it hides.
            int height = layoutBottomInput.getHeight();
            ValueAnimator animator;
            if (state) {
                animator = ValueAnimator.ofInt(height, height + keyboard);
            } else {
                animator = ValueAnimator.ofInt(height + keyboard, height);
            }
            animator.setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pull.getLayoutParams();
                    params.bottomMargin = (int) valueAnimator.getAnimatedValue();
                    pull.setLayoutParams(params);
                }
            });
            animator.start();
        }


        /**
         * list 位移: 实际高度不变，键盘弹出高度移到键盘下方
         */
        public void animateTranslateInput(boolean state, int keyboard) {
            // A view TranslateAnimation only moves the drawing, not the layout. So when it ends,
            // the real bottom margin is written from the current keyboard state.
            pull.clearAnimation();
            int length = layoutBottomInput.getHeight();
            TranslateAnimation animationUp;
            if (state) {
                animationUp = new TranslateAnimation(0, 0, keyboard, 0);
            } else {//下降
                animationUp = new TranslateAnimation(0, 0, 0, keyboard);
            }
            animationUp.setDuration(150);
            animationUp.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pull.getLayoutParams();
                    if (keyBoardShow) {
                        params.bottomMargin = layoutBottomInput.getHeight() + keyboardHeight;
                    } else {
                        params.bottomMargin = layoutBottomInput.getHeight();
                    }
                    pull.setLayoutParams(params);
                }
            });
            pull.startAnimation(animationUp);
        }
    }

    /**
     * Returns the runnable's stored result: -1 for none yet or no bubble at the keyboard line, 0
     * for not full, 1 for full.
     */
    private static int getLastEnoughState(ChangeListLayoutRunnable runnable) {
        return runnable.lastEnoughState;
    }


    private void handlerToSend() {
        // At most one send per 1000 ms. Text that is empty, or that consists only of spaces and
        // newlines, is ignored and left in the field. For example, "  \n" is stripped to "", so
        // nothing is sent.
        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        String sendString = editText.getText().toString();
        if (TextUtils.isEmpty(sendString)) {
            return;
        }
        if (TextUtils.isEmpty(sendString.replace(" ", "").replace("\n", ""))) {
            return;
        }
        // The field is cleared before the presenter call. The text is sent exactly as typed,
        // including any leading or trailing spaces.
        editText.setText("");
        controller.sendTextMessage(sendString);
    }

    private void toScrollEndIndex() {
        // A smooth scroll alone may stop short, so a hard jump to the last index follows 300 ms
        // later. That jump checks for emptiness again, because the list may have been cleared in
        // between.
        if (datas == null || datas.size() == 0) {
            return;
        }
        recyclerView.smoothScrollToPosition(datas.size() - 1);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (datas.size() == 0) {
                    return;
                }
                recyclerView.scrollToPosition(datas.size() - 1);
            }
        }, 300);
    }

    private void showDelItemMsg() {
        // The dialog is built once and reused. The OK listener is set again on each show, and it
        // deletes whatever longClickBean holds when OK is tapped.
        if (delMsgDialog == null) {
            delMsgDialog = new CommonDialog(context);
        }
        delMsgDialog.show();
        delMsgDialog.setMessageText("是否删除");
        delMsgDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.deleteMessage(longClickBean);
                delMsgDialog.dismiss();
            }
        });
    }

    /**
     * 清除消息
     */
    private void showClearDialog() {
        // A single reused dialog. Confirming asks the presenter to clear every message in this
        // chat.
        if (clearDialog == null) {
            clearDialog = new CommonDialog(context);
        }
        clearDialog.show();
        clearDialog.setMessage(R.string.mine_msg_clear_chat_history_tips);
        clearDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.clearAllMessages();
                clearDialog.dismiss();
            }
        });
    }

    /**
     * 显示屏蔽弹框
     */
    private void showBlockDialog() {
        if (blockDialog == null) {
            blockDialog = new CommonDialog(context);
        }
        blockDialog.show();
        // The prompt reflects the current block state: unblock text when the member is already
        // blocked, block text otherwise. OK then toggles that state.
        if (controller.isBlockedValue()) {
            blockDialog.setMessage(R.string.settings_user_block_list_remove_tips);
        } else {
            blockDialog.setMessage(R.string.settings_user_block_list_add_tips);
        }
        blockDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.toggleBlockMember();
                blockDialog.dismiss();
            }
        });
    }

    /**
     * 展示错误弹框
     */
    private void showErrorMsgDialog(ChatBubbleType item) {
        // Fast repeated taps are dropped, and an open keyboard is hidden before the dialog
        // appears.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (keyBoardShow) {  //取消键盘
            hideKeyBord();
        }

        // The callback reads the dialog's tag data when tapped, so the one instance can be reused.
        // Resend and delete both act on the bubble set just before show.
        if (chatMsgErrorDialog == null) {
            chatMsgErrorDialog = new ChatMsgErrorDialog();
            chatMsgErrorDialog.setCallBack(new ChatMsgErrorDialog.Callback2() {
                @Override
                public void onResend() {
                    controller.resendMessage(chatMsgErrorDialog.getTagData());
                    chatMsgErrorDialog.dismiss();
                }

                @Override
                public void onDelete() {
                    controller.deleteMessage(chatMsgErrorDialog.getTagData());
                    chatMsgErrorDialog.dismiss();
                }
            });
        }
        chatMsgErrorDialog.setTagData(item);
        chatMsgErrorDialog.show(getSupportFragmentManager());
    }

    /**
     * 展示更多弹框
     */
    private void showChatMoreDialog() {
        // Built once. Its three actions close it after starting the clear, report or block flow.
        if (chatMsgMoreDialog == null) {
            chatMsgMoreDialog = new ChatMsgMoreDialog();
            chatMsgMoreDialog.setCallBack(new ChatMsgMoreDialog.Callback2() {
                @Override
                public void onClear() {
                    showClearDialog();
                    chatMsgMoreDialog.dismiss();
                }

                @Override
                public void onReply() {
                    toAccusationMember();
                    chatMsgMoreDialog.dismiss();
                }

                @Override
                public void onLimit() {
                    showBlockDialog();
                    chatMsgMoreDialog.dismiss();
                }
            });
        }
        // A second show while it is already visible is skipped. The block flag is refreshed before
        // each show, so the label matches the current state.
        if (chatMsgMoreDialog.isVisible()) {
            return;
        }
        chatMsgMoreDialog.setBlock(controller.isBlockedValue());
        chatMsgMoreDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示/隐藏到底按钮
     *
     * @param visible
     * @param disabledFinger
     */
    private void showScrollEndAnim(boolean visible, boolean disabledFinger) {
        // Calls from scrolling (disabledFinger false) are throttled to one per 1500 ms. A rejected
        // call schedules a re-check 500 ms later, which runs handlerShowToButton again. The tap
        // path (disabledFinger true) ignores the throttle's result and always proceeds.
        if (!disabledFinger) {  //非手指按钮
            if (!ClickThrottle.isClickAllowed(1500)) {
                handler.removeMessages(HANDLER_BUTTON_VIEW);
                handler.sendEmptyMessageDelayed(HANDLER_BUTTON_VIEW, 500);
                return;
            }
        } else {
            ClickThrottle.isFastClickAllowed();
        }
        // The button slides 96dp in from or out to the right over 300 ms. If it is already in the
        // requested state, nothing happens.
        int orginTranslateX = DisplayUtils.dpToPx(context, 96);
        if (visible) {
            if (viewScrollEnd.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation animation = new TranslateAnimation(orginTranslateX, 0, 0, 0);
            animation.setDuration(300);
            viewScrollEnd.startAnimation(animation);
            viewScrollEnd.setVisibility(View.VISIBLE);
        } else {
            if (viewScrollEnd.getVisibility() == View.GONE) {
                return;
            }
            Animation animation = new TranslateAnimation(0, orginTranslateX, 0, 0);
            animation.setDuration(300);
            viewScrollEnd.startAnimation(animation);
            viewScrollEnd.setVisibility(View.GONE);
        }
    }

    private void hideKeyBord() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int opt = v.getId();
        if (opt == R.id.btn_select_photo) {
            // The presenter decides whether images may be sent. If not, a toast explains why and
            // the picker is not opened.
            if (!controller.canSendImageValue()) {
                ToastUtils.showResString(context, R.string.mine_msg_chat_forbid_send_pic_tips);
                return;
            }
            SelectMediaDataActivity.startChatPhoto(context, "chat", getString(R.string.comment_input_send));
        } else if (opt == R.id.view_scroll_end) { //滑动到底部
            // The same smooth-then-hard scroll as toScrollEndIndex, here with a 600 ms delay. Then
            // the button is hidden through the path that skips the throttle.
            recyclerView.smoothScrollToPosition(datas.size() - 1);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(datas.size() - 1);
                }
            }, 600);
            showScrollEndAnim(false, true);
        } else if (opt == R.id.view_right_more) { //更多
            // With the keyboard open, the more dialog appears 500 ms after the hide request, not
            // straight away.
            if (keyBoardShow) {
                hideKeyBord();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChatMoreDialog();
                    }
                }, 500);
            } else {
                showChatMoreDialog();
            }
        } else if (opt == R.id.btn_send_msg) { //发送消息
            handlerToSend();
        } else if (opt == R.id.layout_limit_other) {
            clickTopLimit();

        } else if (opt == R.id.layout_follow_other) {
            clickTopFollow();

        } else if (opt == R.id.vMask) {
            handleMaskClick();

        }


    }

    /**
     * 被其他人限制操作提示
     */
    private void clickTopLimit() {
        showBlockDialog();
    }

    private void clickTopFollow() {
        // The follow bar is hidden at once, before the presenter's follow request runs.
        layoutStatus.setVisibility(View.GONE);
        controller.followMember();
    }


    /**
     * Lifts the input bar by setting its bottom margin: the keyboard height when the keyboard
     * shows, 0 when it hides. The boolean argument is not read.
     */
    private void changeInputLayout(boolean add, int padding) {
        FrameLayout.LayoutParams params;
        params = (FrameLayout.LayoutParams) layoutBottomInput.getLayoutParams();
        params.bottomMargin = padding;
        layoutBottomInput.setLayoutParams(params);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        // Drops every pending handler message and every Runnable posted through the handler,
        // including the layout runnable and the delayed more dialog, so none of them runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // A non-empty draft opens the leave confirmation and consumes the back press.
        if (exitLimit()) {
            return;
        }
        super.onBackPressed();
    }

    //====================LIST相关======================
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when visible extent plus scroll offset reaches the total range. Example: extent
        // 1000 + offset 2000 ≥ range 3000 means the list is at the bottom.
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * True when the list has no child at all, or when position 0 is the first visible item and its
     * top is exactly at 0. Any other layout manager type gives false.
     */
    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstChildView = recyclerView.getChildAt(0);
                if (firstChildView == null) {
                    return true;
                }
                if (firstItemPosition != 0 || firstChildView.getTop() != 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private void handlerScroll() {
        // Needs at least 6 items. When the first visible position is below 5, the presenter is
        // asked to load older messages. Example: with 40 items and first visible position 3, a
        // load is requested. This fires on every scroll callback while the list is in that zone.
        if (datas.size() < 6) {
            return;
        }
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition < 5) {
            ChatDetailPresenter.logDebug("显示 加载:5 " + firstItemPosition + "  " + datas.size());
            controller.autoLoadMore();
        } else {
            ChatDetailPresenter.logDebug("显示 不加载:5 " + firstItemPosition + "  " + datas.size());
        }
    }

    /**
     * 处理是否显示 到底按钮
     */
    private void handlerShowToButton() {
        // The button shows when more than 10 items lie below the last visible one. Example: with
        // 50 items, last visible 35 gives 15, so it shows; last visible 42 gives 8, so it hides.
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (datas.size() - lastItemPosition > 10) {
            showScrollEndAnim(true, false);
        } else {
            showScrollEndAnim(false, false);
        }
    }

    @Override
    public void removeItem(ChatBubbleType item) {
        datas.remove(item);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(datas.size() - 1);
    }

    @Override
    public void changeTitle(String title) {
        // A null or empty title falls back to "聊天".
        if (tvTitle != null) {
            String titleString = title;
            if (TextUtils.isEmpty(titleString)) {
                titleString = "聊天";
            }
            tvTitle.setText(titleString);
        }
    }

    @Override
    public void clearUIData() {
        // The list is cleared, then an empty type 0 last-message event is posted for this chat.
        datas.clear();
        adapter.notifyDataSetChanged();
        LastMsgChangeEvent.post(controller.getChatUuidValue(), 0, "");
    }

    @Override
    public void sendMsgLoading(ChatMessage data) {
        // The layout is reset first if needed, then the pending bubble is appended and the list
        // jumps to it.
        afterAddNewMsgEvent();
        datas.add(new ChatBubbleType(data));
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(datas.size() - 1);
    }

    @Override
    public void initAdapterData(String mineUuid, String mineHeader, String mineName, String otherHeader, String otherName) {
        // Ignored if the adapter does not exist yet.
        if (adapter == null) {
            return;
        }
        adapter.initUserData(mineUuid, mineHeader, mineName, otherHeader, otherName);
    }

    @Override
    public void addNewItemDatas(List<ChatMessage> listData) {
        // The incoming list is newest first: its index 0 is compared with the current last bubble.
        // If the ids match, the data is treated as unchanged and nothing is rebuilt.
        if (!datas.isEmpty() && listData != null && !listData.isEmpty()) {
            DebugLog2.printToConsole("", "test:" + listData.size());
            ChatMessage lastData = listData.get(0);
            ChatBubbleType oldLastData = datas.get(datas.size() - 1);
            if (oldLastData != null && oldLastData.getMessage() != null && lastData != null && lastData.getId() == oldLastData.getMessage().getId()) {
                return;
            }
        }
        // On a rebuild the list is cleared, the presenter's load-finished flag is set to false,
        // and each item is inserted at 0, which reverses the order. Example: [m3, m2, m1] becomes
        // [m1, m2, m3].
        datas.clear();
        controller.setLoadFinishedFlag(false);
        for (ChatMessage item : listData) {
            datas.add(0, new ChatBubbleType(item));
        }


        // After the rebuild, shared posts are checked, the chat is marked read, and the newest
        // message is announced. Type 0 sends its text, type 1 sends " ", other types send nothing,
        // and an empty list sends "".
        getNotStatusPost(datas);
        controller.markChatRead();
        if (!datas.isEmpty()) {
            ChatBubbleType msgTypeT = datas.get(datas.size() - 1);
            if (msgTypeT == null) {
                return;
            }
            ChatMessage msg = msgTypeT.getMessage();
            if (msg == null) {
                return;
            }
            if (msg.getType() == 0) {
                LastMsgChangeEvent.post(controller.getChatUuidValue(), 0, msg.getTextData().getContent());
            } else if (msg.getType() == 1) {
                LastMsgChangeEvent.post(controller.getChatUuidValue(), 1, " ");
            }
        } else {
            LastMsgChangeEvent.post(controller.getChatUuidValue(), 0, "");
        }
        // Posted so the adapter's user data is refreshed from the session, the list redrawn, and
        // the view moved to the newest message after the current frame.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && controller.getSessionValue() != null) {
                    ChatSession result = controller.getSessionValue();
                    adapter.initUserData(result.getOtherUuid(), result.getMineLogo(), result.getMineName(), result.getOtherLogo(), result.getOtherName());

                }
                if (adapter != null && recyclerView != null) {
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(datas.size() - 1);
                }

            }
        });
    }

    @Override
    public void loadMoreMsgData(List<ChatBubbleType> listData) {
        // Only the new batch is checked for shared posts.
        getNotStatusPost(listData);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The older batch goes in front of the existing bubbles. The item now at index
                // listData.size(), which was previously first, is rebound too. Example: 20 loaded
                // means the old first bubble is refreshed at index 20.
                datas.addAll(0, listData);
                adapter.notifyItemRangeInserted(0, listData.size());
                adapter.notifyItemChanged(listData.size());
                ChatDetailPresenter.logDebug("自动加载完成，数据刷新");
                // If the list sits exactly at its top, it is nudged up by 30dp. The presenter's
                // loading flag is cleared 100 ms later.
                if (isRecyclerViewTop(recyclerView)) {
                    recyclerView.smoothScrollBy(0, -DisplayUtils.dpToPx(context, 30));
                }
                controller.stopLoadingDelayed(100);
            }
        });

    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null && recyclerView != null) {
            ChatDetailPresenter.logDebug("activity 消息刷新结束");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reSendMsgLoading(ChatBubbleType data) {
        // Moves the resent bubble from its old place to the end, then jumps there.
        datas.remove(data);
        datas.add(data);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(datas.size() - 1);
    }

    @Override
    public void addSelectLocalPhoto(List<ChatBubbleType> listData) {
        // The layout check runs even when the list is empty. Non-empty photo bubbles are appended,
        // and a type 1 preview with " " is posted.
        afterAddNewMsgEvent();
        if (listData == null || listData.isEmpty()) {
            return;
        }
        datas.addAll(listData);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(datas.size() - 1);
        LastMsgChangeEvent.post(controller.getChatUuidValue(), 1, " ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only a successful result carrying the
        // "extra_result_selection_path" list is sent on to the presenter.
        if (resultCode == RESULT_OK && data != null) {
            final ArrayList<String> selectedImagePath = data.getStringArrayListExtra("extra_result_selection_path");
            if (selectedImagePath == null) {
                return;
            }
            if (controller != null) {
                controller.sendSelectedPhotos(selectedImagePath);
            }
        }
    }

    private void toAccusationMember() {
        // A guest sees a toast and is sent to login instead of the report dialog.
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShortMessage(context, getString(R.string.login_no_login_tips));
            toLoginActivity();
            return;
        }
        CommonReportDialog rdialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        // The chosen reason's type is sent to the presenter to report the other member of the
        // chat.
        rdialog.setReportCallback((type) -> {
            controller.reportMember(type.getType());
        });
        rdialog.show(getSupportFragmentManager());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private int isEnoughMsg() {
        // Returns 1 when a visible bubble reaches near the input bar, 0 when one reaches only the
        // keyboard line, and -1 when neither is true or nothing is laid out. Example: window 2000
        // and keyboard 800 put the keyboard line at 1200. An input bar of 150 gives a limit of
        // 1850, so the threshold is 1800. A bubble bottom of 1300 returns 0; one of 1820 returns
        // 1.
        if (recyclerView == null || linearLayoutManager == null) {
            return -1;
        }
        boolean enoughMsg = false;
        boolean hasMsg = false;
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstItemPosition < 0 || lastItemPosition < 0) {
            return -1;
        }
        int diff = lastItemPosition - firstItemPosition;
        int windowHeight = DisplayUtils.getWindowHeight(this);        //整体高度
        int inputLength = layoutBottomInput.getHeight();
        int limitHeight = windowHeight - inputLength;           //限制高度
        int keyboardHeightTemp = windowHeight - changeListLayoutRunnable.keyboardHeight;           //键盘位置
        DebugLog2.printToConsole(TAG, "屏幕高度:" + windowHeight + " " + changeListLayoutRunnable.keyboardHeight + " / " + keyboardHeightTemp);
        for (int i = 0; i <= diff; i++) {
            // Children are taken by child index, not adapter position, one for each visible
            // position from first to last.
            View childView = linearLayoutManager.getChildAt(i);
            if (childView != null) {
                //控件在屏幕顶部还是底部
                int childLocation[] = new int[2];
                childView.getLocationOnScreen(childLocation);
                // The on-screen bottom of the bubble: its top y plus its height.
                int childLocationY = childLocation[1] + childView.getHeight();
                DebugLog2.printToConsole(TAG, "聊天的位置:" + keyboardHeightTemp + " " + childLocationY);
                if (childLocationY >= keyboardHeightTemp) {
                    hasMsg = true;
                    DebugLog2.printToConsole(TAG, "键盘弹起，足够消息:" + windowHeight + " " + limitHeight + "  " + childLocationY);
                    if (childLocationY >= limitHeight - 50) {  //占满
                        enoughMsg = true;
                    }
                }
            }
        }

        if (enoughMsg) {
            return 1;
        } else if (hasMsg) {
            return 0;
        }
        return -1;
    }

    @Override
    public boolean isSupportedSkin() {
        // Opts this screen into skinning, which initStatusBar relies on through getSkinColor.
        return true;
    }


    public void testClick(View view) {
        // Logs the current measurement result.
        DebugLog2.printToConsole(TAG, "isEnoughMsg : " + isEnoughMsg());
    }

    private void softKeyboardListener() {
        SoftKeyboardWatcher.createWithKeyboard(context, new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                ChatDetailPresenter.logDebug("键盘隐藏:" + keyboardHeight);
                // The flag and height are stored and the input bar is dropped back to margin 0
                // before the runnable is scheduled, so the runnable sees the hidden state.
                keyBoardShow = false;
                changeListLayoutRunnable.keyboardHeight = keyboardHeight;
                changeInputLayout(false, 0);
                toChangeListLayout();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                ChatDetailPresenter.logDebug("键盘弹起:" + keyboardHeight);
                // This check runs before keyboardHeight is updated below, so it measures against
                // the height stored by the previous keyboard event, which is 0 on the first show.
                if (isEnoughMsg() > 0) {
                    toScrollEndIndex();
                }
                keyBoardShow = true;
                changeInputLayout(true, keyboardHeight);
                changeListLayoutRunnable.keyboardHeight = keyboardHeight;
                toChangeListLayout();
            }
        });
    }

    private void toChangeListLayout() {
        // Cancels any pending run, so repeated keyboard events within 10 ms lead to a single
        // layout pass.
        handler.removeCallbacks(changeListLayoutRunnable);
        //通过画面检查滑动
        handler.postDelayed(changeListLayoutRunnable, 10);
    }

    private boolean afterAddNewMsgEvent() {
        // When the last measurement found no bubble at the keyboard line, or none has run yet, the
        // list is resized before a new message is added. Always returns true.
        if (changeListLayoutRunnable.waitingForMsg
                || getLastEnoughState(changeListLayoutRunnable) == -1) {
            changeListLayoutRunnable.resetLayoutParams();
        }
        return true;
    }

    private void getNotStatusPost(List<ChatBubbleType> listData) {
        // Collects the unique share ids of type 5 messages whose share has extra type 10 and post
        // status 0. Example: three such bubbles sharing two ids lead to one fetch with 2 ids. No
        // match means no request.
        List<String> postIds = new ArrayList<>();
        for (ChatBubbleType item : listData) {
            if (item.getMessage() == null) {
                continue;
            }
            ChatMessage msg = item.getMessage();
            if (msg.getType() != 5) {
                continue;
            }
            ChatShareData share = msg.getShareData();
            if (share.getExtraType() == 10 && share.getPostStatus() == 0) {
                if (!postIds.contains(share.getUuid())) {
                    postIds.add(share.getUuid());
                }
            }
        }
        if (postIds.isEmpty()) {
            return;
        }
        controller.fetchPosts(postIds);
    }

    private boolean exitLimit() {
        // Any non-empty draft, even one that is only spaces, triggers the confirmation. A new
        // dialog is built each time, and OK finishes the activity.
        if (editText == null) {
            return false;
        }
        String sendString = editText.getText().toString();
        if (!TextUtils.isEmpty(sendString)) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            dialog.setMessage(R.string.mine_msg_chat_leave_tips);
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    public void initInputMask() {
        // Third-party logins get a visible, clickable mask over the input area. Its taps reach
        // onClick and then handleMaskClick. Any other login hides the mask.
        if (UserSession.isThirdLogin()) {
            vMask.setVisibility(View.VISIBLE);
            vMask.setFocusable(true);
            vMask.setClickable(true);
            vMask.setOnClickListener(this);
        } else {
            vMask.setVisibility(View.GONE);
        }
    }

    private void handleMaskClick() {
        // The login kind is checked again at tap time. The dialog's OK button opens the
        // phone-binding flow.
        if (UserSession.isThirdLogin()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setTitle(getString(R.string.warm_tips));
            builder.setMessage(getString(R.string.bind_phone_tips_dialog_content));
            builder.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
            builder.setNoText(getString(R.string.cancel));
            builder.setShowCloseButton(true);
            builder.setOkClickListener((v) -> {
                MddRouter.getService().thirdBindingPhone();
            });
            SimpleDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void initStatusBar() {
        boolean night = isNight();
        // The skin's title color is applied only when setStatusBarMode returns a positive value.
        if (StatusBarHelper.setStatusBarMode(this, night) > 0) {
            StatusBarHelper.setStatusBarColor(this, getSkinColor(R.color.biz_chat_page_title));
        }
        // From Android M on, night mode clears all system UI flags and day mode requests dark
        // status-bar icons. Older versions get a gray status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (night) {
                getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            getWindow().setStatusBarColor(Color.GRAY);
        }
        // Navigation bar colors follow night mode, with light icons only in day mode.
        NavigationBarUtil.INSTANCE.setNavigationBarColorMode(this, night, shouldMakeNavigationBarTransparent());
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), !night);
    }

    @Override
    public void updateFollowStatus(boolean follow, boolean block) {
        // Following or blocking hides the follow bar and removes the first bubble's extra top
        // padding. Otherwise the bar shows, and that padding is set to the bar's layout height.
        if (follow || block) {
            layoutStatus.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setFirstMsgTopPaddingOffset(0);
            }
        } else {
            layoutStatus.setVisibility(View.VISIBLE);
            if (adapter != null && layoutStatus != null && layoutStatus.getLayoutParams() != null) {
                adapter.setFirstMsgTopPaddingOffset(layoutStatus.getLayoutParams().height);
            }

        }
    }

    @Override
    public String getLogPageName() {
        // Page name used by the page logging.
        return "letter_page";
    }
}
