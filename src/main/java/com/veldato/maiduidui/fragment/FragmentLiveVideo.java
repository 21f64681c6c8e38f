/*
 * Drives the overlay drawn over a live video: an audience avatar strip, a chat message list,
 * floating hearts, and buttons that open dialogs or hand actions to the host through
 * OnLiveVideoClickListener. Incoming chat goes from onReceiveMessage and onClientListChange into a
 * ChatMessageDispatcher, whose display callbacks (showIMItem, showClientItem) fill messageDatas
 * and clientDatas, which the two inner adapters render. Taps on the message area count likes
 * locally, and a Handler merges them into at most one sendLike call every two seconds. Orientation
 * and soft-keyboard changes resize the message list through its RelativeLayout params. The host
 * supplies the listener, liveUuid, serviceId and anchor summary through setters, and initView, run
 * from onCreateView, reads the isLive argument written by newInstance.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.callback.TopicActionListener;
import app.common.ChatMessageDispatcher;
import app.common.DebugLog2;
import app.common.HeartAnimController;
import app.common.LiveGiftManager;
import app.common2.DensityUtils;
import com.opensource.svgaplayer.SVGACallback;
import app.util5.ClickThrottle;
import app.util5.DrawableUtils;
import app.util5.SoftKeyboardWatcher;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveStarLightActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.dialog.GiftSelectDialog;
import com.veldato.maiduidui.dialog.LiveClientSendDialog;
import com.veldato.maiduidui.dialog.LiveFollowUserDialog;
import com.veldato.maiduidui.dialog.LiveManagerUserDialog;
import com.veldato.maiduidui.dialog.LiveUserDetialDialog;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.LiveGiftInfo;
import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;
import com.veldato.maiduidui.libs.im.entity.MemberInfoSet;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.videoplayer.view.LiveReoprtClientDialog;
import com.veldato.maiduidui.videoplayer.view.LiveReportRoomDialog;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.like.TCHeartLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the dispatcher's display listener, so every list change the dispatcher decides on comes
 * back into this fragment on the calls showIMItem and showClientItem.
 */
public class FragmentLiveVideo extends BaseFragment implements ChatMessageDispatcher.ChatDisplayListener {
    private static final String TAG = FragmentLiveVideo.class.getName();
    public ImageView testGift1,testGift2,remove0,remove1,roomLogo,imgChangeCamera;
    private TextView textStarLiveNum, roomHotValue;
    public TextView roomName, textNewMessage;
    private View rootLayout, buttonSizeView, layoutRoomHead, layoutLightNum;
    public View nameLayout;
    public ImageView inputImg, imgExit, imgToFull;
    private ImageView imgGiftSelect, imgShare;
    private SVGAImageView imgTopFollow;
    private RecyclerView clientList;
    public ClientAdapter clientAdapter;
    public MessageAdapter messageAdapter;
    private TCHeartLayout tcHeartLayout;
    /**
     * 用来显示IM消息以及点赞以及进入直播间等
     */
    public RecyclerView messageRecycleView;
    public GiftNewGroupView layoutGift;
    /**
     * Backing list shared by reference with ClientAdapter; showClientItem and setMemberList
     * replace its contents wholesale, and ClientAdapter.selectedPosition indexes into it.
     */
    public List<MemberInfoSet> clientDatas = new ArrayList<>();
    /**
     * IM消息的列表
     */
    public List<ChatMsgEntity> messageDatas = new ArrayList<>();

    /**
     * Created in initView with this fragment as its listener; onReceiveMessage and
     * onClientListChange drop their input when it is still null.
     */
    private ChatMessageDispatcher imMsgShowController;
    /**
     * Wraps the current heart layout; onConfigurationChanged builds a new TCHeartLayout and must
     * repoint this controller, or later hearts would go to a detached view.
     */
    private HeartAnimController heartShowController;
    /**
     * The dialogs below are built lazily on first use and reused; hideDialogWindow dismisses
     * whichever of them are visible.
     */
    private LiveClientSendDialog liveVideoSendDialog;
    private GiftSelectDialog giftSelectDialog;
    private LiveUserDetialDialog liveUserDetialDialog;
    private LiveReportRoomDialog liveReportRoomDialog;
    private LiveReoprtClientDialog liveReoprtClientDialog;
    private LiveManagerUserDialog liveManagerUserDialog;
    private LiveFollowUserDialog liveFollowUserDialog;
    /**
     * Kept as a field because showIMItem flips its stackFromEnd flag depending on how many
     * messages are present.
     */
    private LinearLayoutManager msgLayoutManager;

    /**
     * 主播信息
     */
    private GetAnchorSummaryModel summaryModel;

    /**
     * Highest star value shown so far; setStarValue ignores anything not above it, so the label
     * only grows, and a value of zero or below is never displayed.
     */
    private int tagStarValue = 0;

    private RelativeLayout heardParentLayout;

    /**
     * Read from the arguments in initView; true hides the follow and gift buttons and picks the
     * host-side dialog types and log topic.
     */
    private boolean isLive;

    public OnLiveVideoClickListener onLiveVideoClickListener;

    /**
     * Set by the host and passed on to LiveStarLightActivity and the follow-list dialog; null
     * until setServiceId is called.
     */
    private String serviceId;

    /**
     * Set by the host and passed to LiveStarLightActivity and the manager dialog; null until
     * setLiveUuid is called.
     */
    private String liveUuid;

    /**
     * Number of showIMItem calls that arrived while the user was scrolled away, so it counts
     * batches rather than single messages; capped at 99 and reset when the list returns to the
     * bottom or the banner is tapped.
     */
    private int newCount = 0;

    /**
     * Whether new messages should scroll the list to the end; the scroll listener sets it false
     * when scrolling stops away from the bottom.
     */
    private boolean isShowLastMsg = true;

    /**
     * Merges like taps into batched sendLike calls; its message and posted runnables are cleared
     * in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Worked case: last send at 10,000 ms, a tap at 11,000 queues a tick for 11,500; 1,500
            // is not over 2,000, so it retries at 12,000 (2,000, still not over) and again at
            // 12,500, where 2,500 passes and the accumulated likeCount is sent.
            if (msg.what == SEND_HEART_HTTP) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastSendLikeTime > SEND_LIKE_WAIT_TIME) {
                    if (onLiveVideoClickListener != null)
                        onLiveVideoClickListener.sendLike(likeCount);
                    // Reset right after handing the count over, so taps made after this point
                    // start the next batch.
                    likeCount = 0;
                    lastSendLikeTime = nowTime;
                } else {
                    // Removing first collapses every queued tick (one per tap) into this single
                    // retry.
                    handler.removeMessages(SEND_HEART_HTTP);
                    handler.sendEmptyMessageDelayed(SEND_HEART_HTTP, 500);
                }
            }
        }
    };

    /**
     * Starts at 0, so the first tick always passes the time check because the current time is far
     * beyond two seconds after epoch.
     */
    private long lastSendLikeTime = 0;

    /**
     * Taps counted since the last sendLike; incremented in toClickLike and zeroed when a batch is
     * sent.
     */
    private int likeCount = 0;
    private static final int SEND_HEART_HTTP = 0x55;
    private static final int SEND_LIKE_WAIT_TIME = 2 * 1000;


    /**
     * Stores isLive in the fragment arguments; initView reads it back with a default of false, so
     * an instance made with the bare constructor behaves as the viewer side.
     */
    public static FragmentLiveVideo newInstance(boolean isLive) {
        FragmentLiveVideo fragment = new FragmentLiveVideo();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sizes in dp, turned into pixels with DensityUtils.dp2px before being written to layout
     * params; the VERTICAL set is for portrait, the HORIZONTAL set for landscape.
     */
    private final int VERTICAL_MSG_BOTTOM = 50;
    private final int VERTICAL_MSG_HEIGHT = 200;
    private final int VERTICAL_NEW_BOTTOM = 50;

    private final int HORIZONTAL_MSG_BOTTOM = 30;
    private final int HORIZONTAL_MSG_HEIGHT = 70;
    private final int HORIZONTAL_NEW_BOTTOM = 10;

    /**
     * Landscape style: full-screen icon switches to its back state, the size row hides, and the
     * message list becomes shorter and sits lower; the casts require these views to sit directly
     * in a RelativeLayout.
     */
    private void changeLanscapeStyle() {
        imgToFull.setBackgroundResource(R.drawable.live_btn_back_full);
        buttonSizeView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(context, HORIZONTAL_MSG_BOTTOM);
        layoutParams.height = DensityUtils.dp2px(context, HORIZONTAL_MSG_HEIGHT);
        // Mutating the params object alone does not relayout the view; setLayoutParams requests
        // the new layout.
        messageRecycleView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) textNewMessage.getLayoutParams();
        newParams.bottomMargin = DensityUtils.dp2px(context, HORIZONTAL_NEW_BOTTOM);
        textNewMessage.setLayoutParams(newParams);
    }

    /**
     * Portrait counterpart of changeLanscapeStyle, restoring the VERTICAL sizes and showing the
     * size row again.
     */
    private void changePortrailStyle() {
        imgToFull.setBackgroundResource(R.drawable.live_btn_to_full);
        buttonSizeView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(context, VERTICAL_MSG_BOTTOM);
        layoutParams.height = DensityUtils.dp2px(context, VERTICAL_MSG_HEIGHT);
        messageRecycleView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) textNewMessage.getLayoutParams();
        newParams.bottomMargin = DensityUtils.dp2px(context, VERTICAL_NEW_BOTTOM);
        textNewMessage.setLayoutParams(newParams);
    }

    /**
     * Lifts the message list above the soft keyboard, portrait only; keyboardHeight is added
     * without dp conversion, e.g. at 3x density with keyboardHeight 800 the bottom margin becomes
     * 150 + 800 = 950.
     */
    public void changeMessageLayout(boolean isShowKeyboard, int keyboardHeight) {
        if (!DensityUtils.isPortrait(context)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        if (isShowKeyboard) {
            layoutParams.bottomMargin = DensityUtils.dp2px(context, VERTICAL_MSG_BOTTOM) + keyboardHeight;
            DebugLog2.logTrace(TAG, "键盘改变 消息11:" + keyboardHeight);
        } else {
            layoutParams.bottomMargin = DensityUtils.dp2px(context, VERTICAL_MSG_BOTTOM);
            DebugLog2.logTrace(TAG, "键盘改变 消息22:" + keyboardHeight);
        }
        messageRecycleView.setLayoutParams(layoutParams);
    }

    /**
     * Binds views, styles and listeners, then builds both lists and the dispatcher, and finally
     * applies isLive; the message list must exist before the dispatcher can deliver showIMItem.
     */
    public void initView(View view) {
        clientList = (RecyclerView) view.findViewById(R.id.clientList);
        messageRecycleView = (RecyclerView) view.findViewById(R.id.messageRecycleView);
        layoutGift = (GiftNewGroupView) view.findViewById(R.id.layoutGift);
        textNewMessage = (TextView) view.findViewById(R.id.textNewMessage);
        nameLayout = view.findViewById(R.id.name_layout);
        roomHotValue = (TextView) view.findViewById(R.id.roomHotValue);


        imgShare = (ImageView) view.findViewById(R.id.imgShare);


        imgToFull = (ImageView) view.findViewById(R.id.imgToFull);


        messageRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returns false so the RecyclerView still handles scrolling; every finger lift, including
        // the end of a scroll drag, counts as a like.
        messageRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    toClickLike();
                }
                return false;
            }
        });

        messageRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE: once scrolling stops, reaching the bottom
                // clears the banner and resumes auto-follow, and stopping elsewhere pauses it.
                if (newState == 0) {
                    if (isVisBottom(messageRecycleView)) {
                        newCount = 0;
                        textNewMessage.setVisibility(View.GONE);
                        isShowLastMsg = true;
                        DebugLog2.printToConsole(TAG, "滚动设置:" + isShowLastMsg);
                    } else {
                        isShowLastMsg = false;
                        DebugLog2.printToConsole(TAG, "滚动设置:" + isShowLastMsg);
                    }
                }
            }
        });
        testGift1 = (ImageView) view.findViewById(R.id.testGift1);
        testGift2 = (ImageView) view.findViewById(R.id.testGift2);
        remove0 = (ImageView) view.findViewById(R.id.remove0);
        remove1 = (ImageView) view.findViewById(R.id.remove1);
        inputImg = (ImageView) view.findViewById(R.id.inputImg);
        roomLogo = (ImageView) view.findViewById(R.id.roomLogo);
        buttonSizeView = view.findViewById(R.id.buttonSizeView);
        rootLayout = view.findViewById(R.id.rootLayout);
        imgChangeCamera = (ImageView) view.findViewById(R.id.imgChangeCamera);

        imgGiftSelect = (ImageView) view.findViewById(R.id.imgGiftSelect);
        tcHeartLayout = (TCHeartLayout) view.findViewById(R.id.heart_layout);
        heardParentLayout = (RelativeLayout) view.findViewById(R.id.heardParentLayout);

        layoutLightNum = view.findViewById(R.id.layoutLightNum);
        textStarLiveNum = (TextView) view.findViewById(R.id.textStarLiveNum);
        layoutRoomHead = view.findViewById(R.id.layoutRoomHead);
        imgTopFollow = (SVGAImageView) view.findViewById(R.id.imgTopFollow);

        imgExit = (ImageView) view.findViewById(R.id.img_exit);
        roomName = (TextView) view.findViewById(R.id.roomName);

        heartShowController = new HeartAnimController(tcHeartLayout);

        // Rounded translucent black backgrounds (radius 15 and 60) behind the star counter and
        // room header, and a white rounded pill behind the new-message banner.
        DrawableUtils.applyBackground(layoutLightNum, DrawableUtils.strokedRoundedColored(getContext()
                , Color.parseColor("#55000000"), Color.parseColor("#55000000")
                , 0, 15f));

        DrawableUtils.applyBackground(layoutRoomHead, DrawableUtils.strokedRoundedColored(getContext()
                , Color.parseColor("#55000000"), Color.parseColor("#55000000")
                , 0, 60f));

        DrawableUtils.applyBackground(textNewMessage, DrawableUtils.strokedRoundedColored(getContext()
                , Color.WHITE, Color.WHITE, 0, 30));


        // Orientation is checked once at creation because onConfigurationChanged only reports
        // later changes.
        if (!DensityUtils.isPortrait(getActivity())) {
            DebugLog2.logTrace(TAG, "f横屏切换");
            changeLanscapeStyle();
        }

        // All these views share the fragment's onClick, which tells them apart by identity.
        nameLayout.setOnClickListener(this);
        testGift1.setOnClickListener(this);
        testGift2.setOnClickListener(this);
        remove0.setOnClickListener(this);
        remove1.setOnClickListener(this);
        inputImg.setOnClickListener(this);
        roomLogo.setOnClickListener(this);

        imgGiftSelect.setOnClickListener(this);
        imgChangeCamera.setOnClickListener(this);

        imgTopFollow.setOnClickListener(this);
        textNewMessage.setOnClickListener(this);
        imgExit.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgToFull.setOnClickListener(this);
        layoutLightNum.setOnClickListener(this);

        //消息区域的点赞
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                toClickLike();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The keyboard watcher is created from getActivity(), so initView must run while the
        // fragment is attached.
        softKeyboardListnenr();
        initClientList();
        initMesssageList();
        imMsgShowController = new ChatMessageDispatcher();
        imMsgShowController.setListener(this);

        // Arguments are read here, so isLive keeps its field default of false until initView has
        // run.
        if (getArguments() != null) {
            this.isLive = getArguments().getBoolean("isLive", false);
        }
        if (isLive) {
            imgTopFollow.setVisibility(View.GONE);
            imgGiftSelect.setVisibility(View.GONE);
        } else {
            imgTopFollow.setVisibility(View.VISIBLE);
            imgGiftSelect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点赞
     */
    private void toClickLike() {
        DebugLog2.logTrace(TAG, "测试点赞:" + System.currentTimeMillis());
        // Each tap shows a heart at once and queues its own handler tick 500 ms later; ticks are
        // not deduplicated here, handleMessage merges them.
        tcHeartLayout.addHeart();
        handler.sendEmptyMessageDelayed(SEND_HEART_HTTP, 500);
        likeCount++;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_live_video, null);
        initView(view);
        return view;
    }

    /**
     * Horizontal strip bound to clientDatas; the adapter holds the same list object, so clearing
     * and refilling clientDatas then notifying is enough to refresh it.
     */
    private void initClientList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clientAdapter = new ClientAdapter(clientDatas);
        clientList.setLayoutManager(layoutManager);
        clientList.setAdapter(clientAdapter);
    }

    /**
     * Seeds the list with one system tip of type -12 before attaching the adapter, so the chat
     * never starts empty; stackFromEnd keeps a short list at the bottom.
     */
    private void initMesssageList() {
        msgLayoutManager = new LinearLayoutManager(getContext());
        msgLayoutManager.setStackFromEnd(true);

        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.setContent(getString(R.string.living_room_sys_tips));
        chatMsgEntity.setMessageType(-12);
        messageDatas.add(chatMsgEntity);
        messageRecycleView.setLayoutManager(msgLayoutManager);
        messageAdapter = new MessageAdapter(messageDatas);
        messageRecycleView.setAdapter(messageAdapter);
    }

    /**
     * Replaces the strip with the given members; a null list would make ArrayList.addAll throw.
     */
    @Override
    public void showClientItem(List<MemberInfoSet> members) {
        if (clientDatas != null && clientAdapter != null) {
            clientDatas.clear();
            clientDatas.addAll(members);
            clientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否到底部的方法
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        // True only when at least one child is laid out, the last visible index is the last
        // adapter index and the list is idle, e.g. 40 items with last visible 39 while idle gives
        // true, and the same during a fling gives false; the cast requires a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        boolean isDown = false;
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            isDown = true;
        }
        DebugLog2.printToConsole(TAG, "是否到底底部:" + lastVisibleItemPosition + "  " + totalItemCount + "  " + isDown);
        return isDown;
    }

    /**
     * Appends a batch from the dispatcher: adjusts stacking, trims old entries, then either
     * follows the newest message or, if the user is scrolled away, shows the unread banner
     * instead.
     */
    @Override
    public void showIMItem(List<ChatMsgEntity> list) {
        // Under six items the list stacks from the end so a few bubbles sit at the bottom; from
        // six on it lays out from the top normally.
        if (messageDatas.size() < 6) {
            msgLayoutManager.setStackFromEnd(true);
        } else {
            msgLayoutManager.setStackFromEnd(false);
        }
        int size = messageDatas.size();
        // The trim uses the size before appending, so the list can briefly exceed 100; e.g. 100
        // plus a batch of 5 gives 105, and the next call removes the 5 oldest before adding.
        if (size > 100) {
            int count = size - 100;
            // 移除最早的消息
            for (int i = 0; i < count; i++) {
                messageDatas.remove(0);
            }
        }
        DebugLog2.printToConsole(TAG, "移除IM元素成功:" + size + "  " + messageDatas.size());
        // The banner path only applies once six or more messages exist; below that every batch
        // scrolls to the end regardless of isShowLastMsg.
        if (!isShowLastMsg && messageDatas.size() >= 6) {
            messageDatas.addAll(list);
            messageAdapter.notifyDataSetChanged();
            newCount++;
            // Caps the shown count at 99 so the banner text stays short.
            if (newCount > 99) {
                newCount = 99;
            }
            textNewMessage.setText(newCount + "条新消息");
            textNewMessage.setVisibility(View.VISIBLE);
        } else {
            messageDatas.addAll(list);
            messageAdapter.notifyDataSetChanged();
            // getItemCount() - 1 is the newest message; the list is never empty here because the
            // batch was just appended to a list seeded with the system tip.
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public void keyBoardHideListener() {

    }


    /**
     * Dispatches by view identity, except the gift button, which is matched by id; every branch
     * ends in the analytics click tracking call.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == testGift1) {

        } else if (view == testGift2) {

        } else if (view == remove0) {

        } else if (view == remove1) {
            // Shows a heart without touching likeCount, so nothing is sent to the host.
            tcHeartLayout.addHeart();
        } else if (view == inputImg) {
            showClientEditTextDialog();
        } else if (view == roomLogo) {
            showUserInfoDialog(0);
        } else if (view.getId() == R.id.imgGiftSelect) {
            showGiftDialog();
        } else if (view == nameLayout) {
            showUserInfoDialog(0);
        } else if (view == imgChangeCamera) {
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.changeCamera();
            }
        } else if (view == imgTopFollow) {
            // Plays the follow_loading SVGA on the follow button; svgaCallback hides the button
            // when the animation finishes or repeats, while the follow request goes to the host.
            SvgaImageCache.getInstance().loadSvga(getContext(), imgTopFollow, "follow_loading.svga", svgaCallback);
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.followService();
            }
        } else if (view == textNewMessage) {
            // Jumps to the newest message and clears the unread state, the same as scrolling to
            // the bottom by hand.
            DebugLog2.logTrace(TAG, "是否到达底部:" + isVisBottom(messageRecycleView));
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
            textNewMessage.setVisibility(View.GONE);
            newCount = 0;
            isShowLastMsg = true;
        } else if (view == imgExit) {
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.exitLive();
            }
        } else if (view == imgShare) {
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.shareLive();
            }
        } else if (view == imgToFull) {
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.clickToFull();
            }
        } else if (view == layoutLightNum) {
            // Opens the star-light screen with the ids the host set; both are null if the setters
            // were never called.
            LiveStarLightActivity.start(getContext(), liveUuid, serviceId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Restyles for the new orientation, closes the send dialog, and 500 ms later rebuilds the
     * heart layout so hearts are drawn in the new geometry.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            DebugLog2.logTrace(TAG, "f竖屏切换");

            changePortrailStyle();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            DebugLog2.logTrace(TAG, "f横屏切换");
            changeLanscapeStyle();
        }
        if (liveVideoSendDialog != null) {
            liveVideoSendDialog.dismiss();
        }
        // Delayed by 500 ms so the new orientation has been laid out first; the task is dropped if
        // onDestroy clears the handler before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tcHeartLayout.clearHearts();
                tcHeartLayout.clearAnimation();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tcHeartLayout.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(context, 60);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT; the old view's params object is
                // reused for the replacement after these fields are changed.
                layoutParams.height = -1;
                layoutParams.bottomMargin = DensityUtils.dp2px(context, 30);

                heardParentLayout.removeAllViews();
                tcHeartLayout = new TCHeartLayout(context, null);
                // Repointing the controller before adding the view keeps incoming hearts from
                // targeting the removed layout.
                heartShowController.setHeartLayout(tcHeartLayout);
                heardParentLayout.addView(tcHeartLayout, layoutParams);
            }
        }, 500);

    }

    /**
     * 软键盘监听
     */
    private void softKeyboardListnenr() {
        // Shown and hidden events resize the message list through changeMessageLayout; hiding
        // passes 0 so the margin returns to its base value.
        SoftKeyboardWatcher.createWithKeyboard(getActivity(), new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyBoardHideListener();
                changeMessageLayout(false, 0);
                DebugLog2.logTrace(TAG, "键盘隐藏:" + keyboardHeight);
                // Closing the keyboard also closes the send dialog when it is showing.
                if (liveVideoSendDialog != null && liveVideoSendDialog.isVisible()) {
                    liveVideoSendDialog.dismiss();
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                changeMessageLayout(true, keyboardHeight);
                DebugLog2.logTrace(TAG, "键盘弹起:" + keyboardHeight);
            }
        });
    }

    /**
     * Renders audience avatars; the first three positions get gold, silver and copper badges, and
     * tapping an avatar records its position and opens the type-2 user dialog.
     */
    public class ClientAdapter extends BaseAdapter<MemberInfoSet> implements View.OnClickListener {
        /**
         * -1 means no avatar chosen yet; showUserInfoDialog bounds-checks it against clientDatas
         * before reading.
         */
        public int selectedPosition = -1;

        public ClientAdapter(List<MemberInfoSet> data) {
            super(R.layout.item_live_client, data);
        }

        @Override
        public void convert(BaseHolder holder, MemberInfoSet data) {
            ImageView headImage = holder.getView(R.id.headImage);
            ImageView imgTopHeadLevel = holder.getView(R.id.imgTopHeadLevel);
            // Badges follow list position, so the order of clientDatas decides who gets them;
            // views are recycled, hence the explicit GONE for the rest.
            if (holder.getAdapterPosition() == 0) {
                imgTopHeadLevel.setVisibility(View.VISIBLE);
                imgTopHeadLevel.setImageResource(R.drawable.ic_live_gold);
            } else if (holder.getAdapterPosition() == 1) {
                imgTopHeadLevel.setVisibility(View.VISIBLE);
                imgTopHeadLevel.setImageResource(R.drawable.ic_live_silver);
            } else if (holder.getAdapterPosition() == 2) {
                imgTopHeadLevel.setVisibility(View.VISIBLE);
                imgTopHeadLevel.setImageResource(R.drawable.ic_live_copper);
            } else {
                imgTopHeadLevel.setVisibility(View.GONE);
            }
            SvgaImageCache.getInstance().loadImage(FragmentLiveVideo.this.context, headImage, data.getHeadimgurl());
            // The tag holds the position at bind time; notifyDataSetChanged in showClientItem and
            // setMemberList rebinds rows and refreshes it.
            headImage.setTag(R.id.tag_first, holder.getAdapterPosition());
            headImage.setOnClickListener(this);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            selectedPosition = ((int) view.getTag(R.id.tag_first));

            showUserClientInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Renders chat rows by message type into one TextView, styling system-like rows as shadowed
     * text and the rest as translucent bubbles; tapping a row opens the sender's info.
     */
    public class MessageAdapter extends BaseAdapter<ChatMsgEntity> implements View.OnClickListener {
        public final int translucentColor = Color.parseColor("#55000000");
        public final GradientDrawable roundBackground = DrawableUtils.strokedRoundedColored(FragmentLiveVideo.this.getContext()
                , Color.parseColor("#55000000"), Color.parseColor("#55000000")
                , 0, 15f);
        public final int transparentColor = Color.parseColor("#00ffffff");

        public MessageAdapter(List<ChatMsgEntity> data) {
            super(R.layout.item_live_message, data);
        }

        @Override
        public void convert(BaseHolder holder, ChatMsgEntity data) {
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(R.id.tag_first, holder.getAdapterPosition());

            // User text is HTML-escaped so markup typed by a user shows literally inside the
            // Html.fromHtml template, e.g. "<b>" becomes "&lt;b&gt;"; a null value stays null and
            // string concatenation then shows it as "null".
            String nickName = escapeHtml(data.getNickName());
            String content = escapeHtml(data.getContent());
            TextView textView = holder.getView(R.id.msg);
            View lineTop = holder.getView(R.id.lineTop);
            View lineButton = holder.getView(R.id.lineButton);
            // Types handled: 0 nickname with an entry phrase, 5 nickname with the gift name
            // (getGiftInfo must be non-null), 3 nickname and content, 6 announcement content, 1
            // nickname with a follow phrase, -12 the local system tip with its content unescaped;
            // anything else shows a fixed placeholder.
            if (data.getMessageType() == 0) {
                textView.setText(Html.fromHtml("<font color='#FFF3B3' >" + nickName + " </font>进入直播间"));
            } else if (data.getMessageType() == 5) {
                textView.setText(Html.fromHtml("<font color='#FFF3B3' >" + nickName + " : </font>赠送了 <font color='#c8ffad' size='24'>" + data.getGiftInfo().getGiftName() + " </font>"));
            } else if (data.getMessageType() == 3) {
                textView.setText(Html.fromHtml("<font color='#FFF3B3' >" + nickName + " : </font>" + content));
            } else if (data.getMessageType() == 6) {
                textView.setText(Html.fromHtml("<font color='#97e0f2' > 直播公告 : " + content + " </font>"));
            } else if (data.getMessageType() == 1) {
                textView.setText(Html.fromHtml("<font color='#FFF3B3' >" + nickName + " </font> 关注了主播"));
            } else if (data.getMessageType() == -12) {

                textView.setText(Html.fromHtml("<font color='#FF9D12' >" + data.getContent() + " </font>"));
            } else {
                textView.setText("未知消息");
            }
            textView.setTag(R.id.tag_first, holder.getAdapterPosition());

            // Both branches set shadow, background and divider visibility because rows are
            // recycled and would otherwise keep the previous row's look.
            if (data.getMessageType() == 0 || data.getMessageType() == 1 || data.getMessageType() == -12) {
                textView.setShadowLayer(8, 2, 2, Color.BLACK);
                lineButton.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
                textView.setBackgroundColor(transparentColor);
            } else {
                DrawableUtils.applyBackground(textView, DrawableUtils.strokedRoundedColored(FragmentLiveVideo.this.getContext()
                        , translucentColor, translucentColor
                        , 0, 15f));
                lineButton.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
                textView.setShadowLayer(0, 0, 0, Color.WHITE);
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // Rows without a position tag are ignored but still tracked.
            if (view.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            int position = (int) view.getTag(R.id.tag_first);

            // Uses the bind-time position to read from messageDatas; system tips (type -12) have
            // no sender and open nothing.
            ChatMsgEntity chatMsgEntity = messageDatas.get(position);
            if (chatMsgEntity.getMessageType() == -12) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showIMUserInfoDialog(chatMsgEntity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Same lookup as MessageAdapter.onClick but without the type -12 check; it is the target of
     * the imClick span.
     */
    public View.OnClickListener IMClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (view.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            int index = (int) view.getTag(R.id.tag_first);

            ChatMsgEntity chatMsgEntity = messageDatas.get(index);
            showIMUserInfoDialog(chatMsgEntity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Span wrapper around IMClickListener for clickable text.
     */
    private LinkClickSpan imClick = new LinkClickSpan(IMClickListener);

    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * ClickableSpan that forwards clicks to a plain OnClickListener and draws its text without an
     * underline.
     */
    public class LinkClickSpan extends ClickableSpan implements View.OnClickListener {

        public final View.OnClickListener clickListener;

        public LinkClickSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            this.clickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the underline is removed; link color and other paint settings stay as
            // ClickableSpan sets them.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 显示查看个人信息
     */
    public void showUserInfoDialog(int type) {
        // Throttled: a click too soon after the previous one is dropped before the dialog is
        // touched.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        createUserInfoDialog();
        // Types 0 and 1 show the anchor's room info, filled only once initAnchorSummaryData has
        // stored a model; other types show the audience member selected in the avatar strip.
        if (type == 0 || type == 1) {
            if (summaryModel != null){
                if (onLiveVideoClickListener != null){
                    onLiveVideoClickListener.onShowRoomInfo();
                }
                liveUserDetialDialog.setLiveRoomInfo(summaryModel.getServicePhoto(), summaryModel.getServiceName(), summaryModel.isFollower(),summaryModel.getFollowerCount());
            }
        } else {
            if (clientAdapter != null) {
                int position = clientAdapter.selectedPosition;
                // Guards against no selection (-1) and against the strip shrinking after the
                // avatar was tapped.
                if (position >= 0 && position < clientDatas.size()) {
                    MemberInfoSet memberInfoSet = clientDatas.get(clientAdapter.selectedPosition);
                    liveUserDetialDialog.setUserInfo(memberInfoSet.getUuid(), memberInfoSet.getHeadimgurl(), memberInfoSet.getNickName());
                }
            }
        }
        liveUserDetialDialog.setType(type);

        liveUserDetialDialog.show(getChildFragmentManager());
    }

    /**
     * Opens the user dialog for a chat message's sender: the viewer's own messages show room info
     * (type 1 for host, 0 for viewer), others show the sender (type 4 for host, 2 for viewer).
     */
    public void showIMUserInfoDialog(ChatMsgEntity chatMsgEntity) {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        createUserInfoDialog();
        // Self-detection compares the message's member uuid through LiveGiftManager.
        if (LiveGiftManager.getInstance().isSelf(chatMsgEntity.getMemberUuid())) {
            if (isLive) {
                liveUserDetialDialog.setType(1);
            } else {
                liveUserDetialDialog.setType(0);
            }

            if (summaryModel != null){
                if (onLiveVideoClickListener != null){
                    onLiveVideoClickListener.onShowRoomInfo();
                }
                liveUserDetialDialog.setLiveRoomInfo(summaryModel.getServicePhoto(), summaryModel.getServiceName(), summaryModel.isFollower(),summaryModel.getFollowerCount());
            }
        } else {
            if (isLive) {
                liveUserDetialDialog.setType(4);
            } else {
                liveUserDetialDialog.setType(2);
            }

            liveUserDetialDialog.setUserInfo(chatMsgEntity.getMemberUuid(), chatMsgEntity.getHeadImage(), chatMsgEntity.getNickName());
        }
        // If the dialog is already showing, its type and data are still updated above, but show is
        // not called a second time.
        if (liveUserDetialDialog.isVisible()) {
            return;
        }
        liveUserDetialDialog.show(getChildFragmentManager());
    }

    /**
     * 创建个人信息对话框
     */
    private void createUserInfoDialog() {
        // Built once; its callbacks route manage to the manager dialog, follow to the host's
        // followService, the follow title to the follow list and report to the client report
        // dialog.
        if (liveUserDetialDialog == null) {
            liveUserDetialDialog = new LiveUserDetialDialog();
            liveUserDetialDialog.setCallBack(new LiveUserDetialDialog.LiveUserDetialCallBack() {
                @Override
                public void onManage(String forbidUuid) {
                    showManagerUserDialog(forbidUuid);
                }

                @Override
                public void onFollow() {
                    onLiveVideoClickListener.followService();
                }

                @Override
                public void onFollowTitle() {
                    showFollowListDialog();
                }

                @Override
                public void onReport() {
                    showReportClientDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the controllers and gift view, then clears every pending handler message and
        // runnable so a batched like, heart-layout rebuild or follow-hide cannot run after
        // destruction.
        super.onDestroy();
        if (heartShowController != null)
            heartShowController.release();

        if (layoutGift != null)
            layoutGift.reset();

        if (imMsgShowController != null)
            imMsgShowController.release();

        if (handler != null) {
            handler.removeMessages(SEND_HEART_HTTP);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示礼物对话框
     */
    public void showGiftDialog() {
        // Built lazily with a listener that sends the chosen gift with a count of 1; the throttle
        // is checked after creation, so a dropped click still leaves the dialog ready.
        if (giftSelectDialog == null) {
            giftSelectDialog = new GiftSelectDialog();
            giftSelectDialog.setListener(new GiftSelectDialog.GiftChosenListener() {
                @Override
                public void onGiftSelected(LiveGiftInfo giftInfo) {
                    if (onLiveVideoClickListener != null) {
                        onLiveVideoClickListener.sendGift(giftInfo.getGiftCode(), 1);
                    }
                }
            });
        }
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        giftSelectDialog.setLive(isLive);
        if (onLiveVideoClickListener != null) {
            onLiveVideoClickListener.onGiftDialogShow();
        }
        giftSelectDialog.show(getChildFragmentManager());

        // Logs the opening under a host or viewer topic, with seven "-1" fields joined by
        // LogFormatter and the room id from LiveGiftManager.
        String topicId = isLive ? "live_page_host" : "live_page";
        String extData = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(getContext(), topicId, "gift_list_open", LiveGiftManager.getInstance().getLiveRoomId(), extData);
    }

    private void showFollowListDialog() {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (liveFollowUserDialog == null) {
            liveFollowUserDialog = new LiveFollowUserDialog();
        }
        // serviceId is pushed on every show so the list reflects the latest value the host set.
        liveFollowUserDialog.setServiceId(serviceId);
        liveFollowUserDialog.show(getChildFragmentManager());
    }

    private void showClientEditTextDialog() {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (liveVideoSendDialog == null) {
            liveVideoSendDialog = new LiveClientSendDialog();
            // isLiveAll maps to showType 3 and otherwise 2 when forwarded to the host.
            liveVideoSendDialog.setCallBack(new LiveClientSendDialog.SendCallBack() {
                @Override
                public void onSend(boolean isLiveAll, String content) {
                    if (onLiveVideoClickListener != null)
                        onLiveVideoClickListener.sendMessage(isLiveAll ? 3 : 2, content);
                }
            });
        }
        // Shown under the tag "editDialogFragment"; keyboard hiding and orientation changes
        // dismiss it.
        liveVideoSendDialog.show(getChildFragmentManager(), "editDialogFragment");
    }

    /**
     * 进行举报
     */
    private void showReportRoomDialog() {
        // The instance is created before the throttle check, so a throttled click still leaves it
        // built for next time.
        if (liveReportRoomDialog == null) {
            liveReportRoomDialog = new LiveReportRoomDialog();
        }
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        liveReportRoomDialog.show(getChildFragmentManager());
    }

    private void showReportClientDialog() {
        // Opened from the user dialog's report callback; same create-then-throttle order as the
        // room report dialog.
        if (liveReoprtClientDialog == null) {
            liveReoprtClientDialog = new LiveReoprtClientDialog();
        }
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        liveReoprtClientDialog.show(getChildFragmentManager());
    }

    /**
     * 显示管理用户对话框
     */
    private void showManagerUserDialog(String forbidUuid) {
        // The listener is attached once; the target member uuid and liveUuid are written on every
        // show so the dialog acts on the latest selection.
        if (liveManagerUserDialog == null) {
            liveManagerUserDialog = new LiveManagerUserDialog();
            liveManagerUserDialog.setListener(new LiveManagerUserDialog.ManagerUserListener() {
                @Override
                public void onJoin(String uuid) {
                    if (onLiveVideoClickListener != null)
                        onLiveVideoClickListener.onManagerJoin(uuid);
                }

                @Override
                public void onCommentToggle(String uuid, int type) {
                    if (onLiveVideoClickListener != null)
                        onLiveVideoClickListener.onManagerCommentToggle(uuid, type);
                }
            });
        }
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        liveManagerUserDialog.setForbidMemberUuid(forbidUuid);
        liveManagerUserDialog.setLiveUuid(liveUuid);
        liveManagerUserDialog.show(getChildFragmentManager());
    }

    /**
     * Puts text into the send dialog's input only while that dialog is added; otherwise the text
     * is dropped.
     */
    public void showChatMsgInClientEdit(String msg) {
        if (liveVideoSendDialog == null)
            return;
        if (liveVideoSendDialog.isAdded()) {
            liveVideoSendDialog.setSendInputText(msg);
        }
    }

    public void showUserClientInfo() {
        // Type 2 makes showUserInfoDialog read the member at ClientAdapter.selectedPosition.
        showUserInfoDialog(2);
    }

    /**
     * Each dialog is dismissed only if it has been built and is visible, so calling this with none
     * open does nothing.
     */
    public void hideDialogWindow() {
        if (giftSelectDialog != null && giftSelectDialog.isVisible()) {
            giftSelectDialog.dismiss();
        }
        if (liveVideoSendDialog != null && liveVideoSendDialog.isVisible()) {
            liveVideoSendDialog.dismiss();
        }
        if (liveUserDetialDialog != null && liveUserDetialDialog.isVisible()) {
            liveUserDetialDialog.dismiss();
        }
        if (liveReportRoomDialog != null && liveReportRoomDialog.isVisible()) {
            liveReportRoomDialog.dismiss();
        }
        if (liveReoprtClientDialog != null && liveReoprtClientDialog.isVisible()) {
            liveReoprtClientDialog.dismiss();
        }
        if (liveManagerUserDialog != null && liveManagerUserDialog.isVisible()) {
            liveManagerUserDialog.dismiss();
        }
        if (liveFollowUserDialog != null && liveFollowUserDialog.isVisible()) {
            liveFollowUserDialog.dismiss();
        }
    }

    /**
     * 粉丝举动
     *
     * @param isFollower 0：非粉丝、1：粉丝
     */
    public void setFollow(final int isFollower, int count) {
        // Keeps the stored model in step so later dialogs show the new state; 0 shows the follow
        // button and any other value hides it through hideFollowAnim after 200 ms.
        if (summaryModel != null) {
            summaryModel.setIsFollower(isFollower);
            summaryModel.setFollowerCount(count);
        }
        if (isFollower == 0) {
            imgTopFollow.setVisibility(View.VISIBLE);
        } else {
            hideFollowAnim();
        }
        if (liveUserDetialDialog != null && liveUserDetialDialog.isVisible()) {
            liveUserDetialDialog.updateFollowNum(count);
        }
    }

    /**
     * 加载主播信息
     */
    public void initAnchorSummaryData(GetAnchorSummaryModel anchorSummary) {
        // The model is stored before the view checks, so dialogs can use it even when it arrives
        // before initView; the views are filled only once initView has bound them.
        if (anchorSummary == null) {
            return;
        }
        summaryModel = anchorSummary;
        if (imgTopFollow == null) {
            return;
        }
        if (roomName == null) {
            return;
        }

        if (roomName != null) {
            roomName.setText(anchorSummary.getShortServiceName());
        }
        SvgaImageCache.getInstance().loadImage(getContext(), roomLogo, anchorSummary.getServicePhoto());

        // The host never sees the follow button; for viewers it shows only while isFollower is 0.
        if (isLive) {
            imgTopFollow.setVisibility(View.GONE);
        } else {
            if (anchorSummary.getIsFollower() == 0) {
                imgTopFollow.setVisibility(View.VISIBLE);
            } else {
                imgTopFollow.setVisibility(View.GONE);
            }
            if (liveUserDetialDialog != null && liveUserDetialDialog.isVisible()) {
                liveUserDetialDialog.updateFollowNum(anchorSummary.getFollowerCount());
            }
        }
    }

    public void setHotValue(int count) {
        if (roomHotValue != null) {
            // Null check covers calls made before initView has bound the view.
            roomHotValue.setText("热度:" + count);
        }
    }

    /**
     * Messages arriving before initView are dropped, since the dispatcher does not exist yet.
     */
    public void onReceiveMessage(ChatMsgEntity chatMsgEntity) {
        if (imMsgShowController == null)
            return;
        imMsgShowController.addImMessage(chatMsgEntity);
    }

    public void onReceiveHeart(ChatMsgEntity chatMsgEntity) {
        if (tcHeartLayout == null)
            return;
        // Hearts go through the controller, which is kept pointed at the current heart layout.
        heartShowController.addHearts(chatMsgEntity);
    }

    public void onReceiveGift(ChatMsgEntity chatMsgEntity) {
        chatMsgEntity.getGiftInfo().getGiftType();
    }

    public void setOnLiveVideoClickListener(OnLiveVideoClickListener onLiveVideoClickListener) {
        this.onLiveVideoClickListener = onLiveVideoClickListener;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Posted through the handler, so the visibility change runs on its looper; the null check
     * covers a post that runs before initView.
     */
    public void setCanFullWindow(final boolean enable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imgToFull == null) return;
                if (enable) {
                    imgToFull.setVisibility(View.VISIBLE);
                } else {
                    imgToFull.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Finishing or repeating the follow animation hides the button; steps and pause are ignored.
     */
    public SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void onFinished() {
            hideFollowAnim();
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

            hideFollowAnim();
        }
    };

    /**
     * After 200 ms calls C on the follow button, clears any view animation, hides it and restores
     * the static follow icon so a later reappearance starts from the image rather than the SVGA.
     */
    private void hideFollowAnim() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imgTopFollow.C();
                imgTopFollow.clearAnimation();
                imgTopFollow.setVisibility(View.GONE);
                imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
            }
        }, 200);

    }

    /**
     * A null list or an adapter not yet built makes this a no-op, so members sent before initView
     * are not kept.
     */
    public void setMemberList(List<MemberInfoSet> members) {
        if (members == null) {
            return;
        }
        if (clientAdapter == null) {
            return;
        }
        clientDatas.clear();
        clientDatas.addAll(members);
        clientAdapter.notifyDataSetChanged();
    }

    /**
     * Passes membership changes to the dispatcher, which reports back through showClientItem.
     */
    public void onClientListChange(ChatMsgEntity chatMsgEntity) {
        if (imMsgShowController != null) {
            imMsgShowController.addClientMembers(chatMsgEntity);
        }
    }

    /**
     * Only increases are shown, e.g. 12 displays "12 >", a later 10 is ignored and 15 replaces it;
     * the value is recorded even when the view is not yet bound.
     */
    public void setStarValue(int starValue) {
        if (starValue <= tagStarValue) {
            return;
        }
        tagStarValue = starValue;
        if (textStarLiveNum == null) {
            return;
        }
        textStarLiveNum.setText(starValue + " >");
    }

    /**
     * The screen's actions that the host carries out: the topic actions and those of the live room
     * (likes, gifts, messages, camera, exit, room info, managers).
     */
    public interface OnLiveVideoClickListener extends TopicActionListener {
        /**
         * Receives the number of taps merged since the previous call, at most once every two
         * seconds.
         */
        void sendLike(int likeCount);

        void changeCamera();

        void exitLive();

        void onShowRoomInfo();

        /**
         * The gift dialog always passes a count of 1.
         */
        void sendGift(String giftCode, int count);

        void onGiftDialogShow();

        /**
         * showType is 3 when the send dialog's isLiveAll flag is set and 2 otherwise.
         */
        void sendMessage(int showType, String content);

        void onSendMessage(int showType, String message);

        /**
         * Receives the uuid chosen in the manager dialog.
         */
        void onManagerJoin(String uuid);

        /**
         * Passes the uuid and type from the manager dialog's comment toggle straight through.
         */
        void onManagerCommentToggle(String uuid, int type);
    }
}
