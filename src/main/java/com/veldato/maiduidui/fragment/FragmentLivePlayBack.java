/*
 * Shows the overlay for replaying a recorded live stream: a playback bar, a top row of room
 * members, a scrolling chat list, floating hearts, a follow button and the user-info dialogs. The
 * host player drives it by calling onProgressUpdate and onStateChanged, and the fragment reports
 * user actions back through the LiveRoomListener. Chat history comes in per playback position: a
 * cache miss asks LiveRoomViewModel for history, its observer fills cacheMsg, and a later update
 * at that position passes the cached messages to ChatMessageDispatcher. The dispatcher then calls
 * showIMItem with batches and showClientItem with member lists. initData, setCanFull and the
 * listener may be set before the view exists; initView applies any stored values.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;
import app.playback.TimeFormatter;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.dialog.GiftSelectDialog;
import com.veldato.maiduidui.dialog.LiveFollowUserDialog;
import com.veldato.maiduidui.dialog.LiveUserDetialDialog;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.GetLiveVideoInfoModel;
import com.veldato.maiduidui.http.model.LiveGiftInfo;
import com.veldato.maiduidui.http.model.MessageHistoryModel;
import com.veldato.maiduidui.http.params.MessageHistoryParam;
import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;
import com.veldato.maiduidui.libs.im.entity.MemberInfoSet;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SoftKeyboardWatcher;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGACallback;

import app.callback.LiveRoomListener;

import app.common.ChatMessageDispatcher;
import app.common.DebugLog2;
import app.common.HeartAnimController;
import app.common.LiveGiftManager;
import app.common.LiveUtils;

import app.login.LoginRouter;

import app.network.Resource;

/**
 * Acts as the dispatcher's display listener, so chat and member updates arrive through showIMItem
 * and showClientItem rather than being pushed into the lists directly.
 */
public class FragmentLivePlayBack extends BaseFragment implements ChatMessageDispatcher.ChatDisplayListener {
    public ClientAdapter clientAdapter;
    /**
     * Backing list shared with clientAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    public List<MemberInfoSet> clientDatas = new ArrayList<>();
    public View nameLayout;
    private TextView roomHotValue;
    public TextView textNewMessage;
    private LinearLayout videoControllerBottom;
    private RecyclerView clientList;
    public RecyclerView messageRecycleView;
    public MessageAdapter messageAdapter;
    /**
     * Backing list of messageAdapter, trimmed in showIMItem and emptied when a seek is detected in
     * onProgressUpdate.
     */
    public List<ChatMsgEntity> messageDatas = new ArrayList<>();
    public GiftNewGroupView layoutGift;
    private ImageView imgShare, imgToFull;
    /**
     * Stored so that setCanFull can be called before the view is inflated; initView applies it to
     * imgToFull.
     */
    private boolean canFull = false;
    private TextView textPlayTime, textPlayDuration;
    private ImageView imgExit;
    /**
     * Receives every user action the fragment does not handle itself (seek, pause, share, exit,
     * follow, full screen); each call site checks it for null first.
     */
    public LiveRoomListener onLiveVideoClickListener;
    private View layoutLightNum;
    private SeekBar seekBar;
    private ImageView playerPause;
    private TextView roomName;
    private ImageView roomLogo;
    private TextView textStarLiveNum;
    private GetAnchorSummaryModel summaryModel;
    private GetLiveVideoInfoModel liveVideoInfoModel;
    private SVGAImageView imgTopFollow; // 关注按钮
    private View layoutRoomHead; //顶部头部
    private static final String TAG = FragmentLivePlayBack.class.getName();
    /**
     * Created on the thread that constructs the fragment; used for the delayed follow-button hide
     * and the delayed heart-layout rebuild.
     */
    private Handler handler = new Handler();

    /**
     * Dimensions in dp, converted to pixels with DensityUtils when the orientation changes.
     */
    private final int VERTICAL_MSG_BOTTOM = 50;
    private final int VERTICAL_MSG_HEIGHT = 200;

    private final int VERTICAL_NEW_BOTTOM = 50;

    private final int HORIZONTAL_MSG_BOTTOM = 30;
    private final int HORIZONTAL_MSG_HEIGHT = 70;

    private final int HORIZONTAL_NEW_BOTTOM = 10;

    /**
     * Number of showIMItem batches that arrived while the user was scrolled away from the bottom;
     * shown in the new-message banner and capped at 99.
     */
    private int newCount = 0;
    private TCHeartLayout tcHeartLayout;//点赞爱心展示
    private RelativeLayout heardParentLayout;
    private HeartAnimController heartShowController;
    private View rootLayout;
    private boolean isLive = false; //是否直播
    private ChatMessageDispatcher imMsgShowController;
    private LiveFollowUserDialog liveFollowUserDialog; //粉丝列表
    private LiveUserDetialDialog liveUserDetialDialog;
    private String serviceId = null; //主播ID
    private String liveUuid = null; //直播ID
    private LinearLayoutManager msgLayoutManager;
    /**
     * Playback position seen on the previous throttled pass of onProgressUpdate; a jump of more
     * than 3 from it counts as a seek.
     */
    private int tagPlayIndex = 0; //用于判断快进
    /**
     * Wall-clock time of the last throttled pass of onProgressUpdate, in milliseconds.
     */
    private long showLastTime = 0l;
    /**
     * True while the chat list sits at its bottom, so new batches auto-scroll; false once the user
     * scrolls up, so batches raise the banner instead.
     */
    private boolean isShowLastMsg = true;
    private GiftSelectDialog giftSelectDialog;
    private LiveRoomViewModel viewModel;

    /**
     * The isLive flag travels in the arguments bundle so it survives re-creation; initView reads
     * it back under the key "isLive".
     */
    public static FragmentLivePlayBack newInstance(boolean isLive) {
        FragmentLivePlayBack f = new FragmentLivePlayBack();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        f.setArguments(bundle);
        return f;
    }


    /**
     * Registered in initView; only SUCCESS results are stored, so failed or loading history
     * requests leave the cache untouched.
     */
    public Observer<Resource<List<MessageHistoryModel>>> messageHistoryModelObserver = new Observer<Resource<List<MessageHistoryModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<MessageHistoryModel>> resource) {

            if (resource.status == Status.SUCCESS) {
                showMessageHistory(resource.data);
            }
        }
    };

    /**
     * Files each history block under its time key, so onProgressUpdate can find it by the exact
     * progress value; a block for an existing key replaces the older one.
     */
    private void showMessageHistory(List<MessageHistoryModel> models) {

        if (models == null) return;
        for (MessageHistoryModel model : models) {
            cacheMsg.put(model.getTimes(), model.getImChartMessageList());
        }
    }

    /**
     * Maps a playback position to the chat messages recorded at that point; keys must match the
     * progress values given to onProgressUpdate exactly.
     */
    private Map<Integer, List<ChatMsgEntity>> cacheMsg = new HashMap<>();// 缓存历史消息

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initView then wires all views before the view is returned.
        View contentView = inflater.inflate(R.layout.fragment_live_play_back, null);

        initView(contentView);
        return contentView;
    }

    private void initClientList() {
        // Horizontal strip of room members fed by clientDatas.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        clientAdapter = new ClientAdapter(clientDatas);
        clientList.setLayoutManager(manager);
        clientList.setAdapter(clientAdapter);
    }


    private void initMesssageList() {
        msgLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short chat list aligned to the bottom; showIMItem switches
        // this off once there are six or more messages.
        msgLayoutManager.setStackFromEnd(true);
        messageRecycleView.setLayoutManager(msgLayoutManager);
        messageAdapter = new MessageAdapter(messageDatas);
        messageRecycleView.setAdapter(messageAdapter);
    }

    /**
     * Member avatars; the first three positions get a rank badge and tapping an avatar opens the
     * user dialog for that member.
     */
    public class ClientAdapter extends BaseAdapter<MemberInfoSet> implements View.OnClickListener {
        public ClientAdapter(List<MemberInfoSet> datas) {
            super(R.layout.item_live_client, datas);
        }

        /**
         * Last tapped position, read by showUserInfoDialog(2); -1 means nothing has been tapped
         * yet.
         */
        public int selectedPosition = -1;

        @Override
        public void convert(BaseHolder holder, MemberInfoSet bean) {
            ImageView headImage = (ImageView) holder.getView(R.id.headImage);
            ImageView imgTopHeadLevel = (ImageView) holder.getView(R.id.imgTopHeadLevel);
            // Positions 0, 1 and 2 get the gold, silver and copper drawables; any later position
            // hides the badge so recycled views lose a stale one.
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
            SvgaImageCache.getInstance().loadDefaultLogo(FragmentLivePlayBack.this.context, headImage, bean.getHeadimgurl());
            // The adapter position is stored on the view so the shared onClick knows which member
            // was tapped.
            headImage.setTag(R.id.tag_first, holder.getAdapterPosition());
            headImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Holds the position from bind time; showUserInfoDialog checks it against
            // clientDatas.size() before use, because the list may have been refilled since.
            selectedPosition = (int) view.getTag(R.id.tag_first);
            showUserClientInfo();
        }
    }

    public void showUserClientInfo() {
        showUserInfoDialog(2);
    }

    /**
     * Escapes text before it goes into Html.fromHtml markup, so names or content holding tags show
     * as text; String.valueOf turns a null into the literal text "null" instead of throwing.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }


    /**
     * Chat rows rendered as HTML text; the message type picks the wording and colours, and tapping
     * a row opens the sender's info dialog.
     */
    public class MessageAdapter extends BaseAdapter<ChatMsgEntity> implements View.OnClickListener {

        public MessageAdapter(List<ChatMsgEntity> datas) {
            super(R.layout.item_live_message, datas);
        }

        public int selectedIndex = -1;
        public final int maskColor = Color.parseColor("#55000000");
        /**
         * Rounded background built once from maskColor with radius 15.
         */
        public final GradientDrawable background = DrawableUtils.strokedRoundedColored(FragmentLivePlayBack.this.getContext(), maskColor, maskColor, 0, 15);

        public final int transparentColor = Color.parseColor("#00ffffff");

        @Override
        public void convert(BaseHolder holder, ChatMsgEntity bean) {
            // The row position is stored as a tag so onClick can look the message up in
            // messageDatas.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(R.id.tag_first, holder.getAdapterPosition());
            String name = htmlText(bean.getNickName());
            String content = htmlText(bean.getContent());
            TextView tx = (TextView) holder.getView(R.id.msg);
            View lineTop = holder.getView(R.id.lineTop);
            View lineButton = holder.getView(R.id.lineButton);

            // Type 0 renders as a room-entry line, 5 as a gift line with the escaped gift name, 3
            // as name plus content, 6 as an announcement and 1 as a follow line; any other type
            // shows a fixed placeholder.
            if (bean.getMessageType() == 0) {
                tx.setText(Html.fromHtml("<font color='#FFF3B3' size='24'>" + name + " </font>进入直播间"));
            } else if (bean.getMessageType() == 5) {
                tx.setText(Html.fromHtml("<font color='#FFF3B3' size='24'>" + name + " : </font>"
                        + "赠送了 <font color='#c8ffad' size='24'>" + htmlText(bean.getGiftInfo().getGiftName()) + " </font>"));
            } else if (bean.getMessageType() == 3) {
                tx.setText(Html.fromHtml("<font color='#FFF3B3' size='24'>" + name + " : </font>" + content));
            } else if (bean.getMessageType() == 6) {
                tx.setText(Html.fromHtml("<font color='#97e0f2' size='24'> 直播公告 : " + content + " </font>"));
            } else if (bean.getMessageType() == 1) {
                tx.setText(Html.fromHtml("<font color='#FFF3B3' size='24'>" + name + " </font> 关注了主播"));
            } else {
                tx.setText("未知消息");
            }

            tx.setTag(R.id.tag_first, holder.getAdapterPosition());

            // Entry and follow lines get a text shadow and no background; all other types get the
            // rounded mask background and the separator views, and the shadow is cleared so
            // recycled rows don't keep it.
            if (bean.getMessageType() == 0 || bean.getMessageType() == 1) {
                tx.setShadowLayer(8, 2, 2, Color.BLACK);
                lineButton.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
                tx.setBackgroundColor(transparentColor);
            } else {
                DrawableUtils.applyBackground(tx, DrawableUtils.strokedRoundedColored(FragmentLivePlayBack.this.getContext(), maskColor, maskColor, 0, 15));
                lineButton.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
                tx.setShadowLayer(0, 0, 0, Color.WHITE);
            }
        }

        @Override
        public void onClick(View view) {
            // A row bound before its tag was set has nothing to look up, so the click is ignored.
            if (view.getTag(R.id.tag_first) == null) return;
            int index = (int) view.getTag(R.id.tag_first);
            // The index comes from bind time; if messageDatas was trimmed or cleared since then,
            // it may no longer point at the same message.
            showIMUserInfoDialog(messageDatas.get(index));
        }
    }

    public View.OnClickListener IMClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getTag(R.id.tag_first) == null) return;
            int index = (int) view.getTag(R.id.tag_first);
        }
    };
    /**
     * Wraps IMClickListener so it can be attached as a clickable span without an underline.
     */
    private ClickListenerSpan imClick = new ClickListenerSpan(IMClickListener);



    /**
     * 初始化界面
     * @param view
     */
    public void initView(View view) {
        // The view model is tied to this fragment, and the history observer is registered before
        // any progress update can request history.
        viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        viewModel.getMessageHistoryResult().observe(this, messageHistoryModelObserver);

        imgToFull = view.findViewById(R.id.imgToFull);
        layoutRoomHead = view.findViewById(R.id.layoutRoomHead);
        imgExit = view.findViewById(R.id.img_exit);
        clientList = view.findViewById(R.id.clientList);
        messageRecycleView = view.findViewById(R.id.messageRecycleView);
        layoutGift = view.findViewById(R.id.layoutGift);

        imgShare = view.findViewById(R.id.imgShare);

        textNewMessage = view.findViewById(R.id.textNewMessage);
        textStarLiveNum = view.findViewById(R.id.textStarLiveNum);

        imgTopFollow = view.findViewById(R.id.imgTopFollow);
        nameLayout = view.findViewById(R.id.name_layout);
        roomHotValue = view.findViewById(R.id.roomHotValue);
        videoControllerBottom = view.findViewById(R.id.video_controller_bottom);
        seekBar = view.findViewById(R.id.player_seek_bar);
        textPlayTime = view.findViewById(R.id.textPlayTime);
        textPlayDuration = view.findViewById(R.id.textPlayDuration);

        playerPause = view.findViewById(R.id.player_pause);
        layoutLightNum = view.findViewById(R.id.layoutLightNum);
        roomName = view.findViewById(R.id.roomName);
        roomLogo = view.findViewById(R.id.roomLogo);

        seekBar.setOnSeekBarChangeListener(mSeekListener);

        imgToFull.setOnClickListener(this);
        // Applies a full-screen flag that setCanFull may have stored before the view existed.
        imgToFull.setVisibility(canFull ? View.VISIBLE : View.GONE);
        messageRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Returning false leaves touch events to the RecyclerView, so scrolling still works while
        // each finger lift also adds a heart.
        messageRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    FragmentLivePlayBack.this.toClickLike();
                }
                return false;
            }
        });

        // Rounded translucent backgrounds: radius 15 for the star-light badge and 30 for the room
        // header; the new-message banner gets a white one.
        DrawableUtils.applyBackground(layoutLightNum,
                DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), 0, 15));
        DrawableUtils.applyBackground(layoutRoomHead,
                DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), 0, 30));
        DrawableUtils.applyBackground(textNewMessage,
                DrawableUtils.strokedRoundedColored(getContext(), Color.WHITE, Color.WHITE, 0, 30));

        // 滚动消息
        messageRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops at the bottom,
                // the banner and count reset and auto-scroll comes back on; stopping anywhere else
                // turns auto-scroll off.
                if (newState == 0) {
                    if (isVisBottom(messageRecycleView)) {
                        newCount = 0;
                        textNewMessage.setVisibility(View.GONE);
                        isShowLastMsg = true;
                        DebugLog2.printToConsole(getTagName(), "滚动设置:" + isShowLastMsg);
                    } else {
                        isShowLastMsg = false;
                        DebugLog2.printToConsole(getTagName(), "滚动设置:" + isShowLastMsg);
                    }
                }
            }
        });

        rootLayout = view.findViewById(R.id.rootLayout);

        tcHeartLayout = view.findViewById(R.id.heart_layout);
        heardParentLayout = view.findViewById(R.id.heardParentLayout);
        // The controller keeps a reference to this layout; onConfigurationChanged later swaps in a
        // new layout through setHeartLayout.
        heartShowController = new HeartAnimController(tcHeartLayout);

        // 名字
        nameLayout.setOnClickListener(this);
        playerPause.setOnClickListener(this);
        layoutLightNum.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        textNewMessage.setOnClickListener(this);
        imgExit.setOnClickListener(this);
        imgTopFollow.setOnClickListener(this);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClickLike();
            }
        });

        softKeyboardListnenr();
        initClientList();
        initMesssageList();
        imMsgShowController = new ChatMessageDispatcher();
        imMsgShowController.setListener(this);
        // isLive changes which follow-button and dialog types are used; it stays false without
        // arguments.
        if (getArguments() != null) {
            isLive = getArguments().getBoolean("isLive", false);
        }
        // initData may have run before the view existed and returned early after storing the
        // model; this call fills the room views now that they exist.
        if (liveVideoInfoModel != null) {
            initData(liveVideoInfoModel);
        }
    }



    /**
     * Only drags by the user update the time label; the final position is sent to the player when
     * the drag ends, not on each step.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            DebugLog2.printToConsole(getTagName(), "SeekBar onProgressChanged:" + progress + "  " + fromUser);

            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Shows the dragged position live, since onProgressUpdate keeps overwriting the bar
            // with the player's own position.
            textPlayTime.setText(TimeFormatter.formatClock(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            DebugLog2.printToConsole(getTagName(), "SeekBar onStartTrackingTouch:" + seekBar.getProgress());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            DebugLog2.printToConsole(getTagName(), "SeekBar onStopTrackingTouch :" + seekBar.getProgress());
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.toSeek(seekBar.getProgress());
            }
        }
    };


    private void hideFollowAnim() {
        // After 200 ms the follow button is hidden and its static icon restored, so a later
        // setFollow(0) shows the icon rather than the loading animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏关注按钮
                imgTopFollow.C();
                imgTopFollow.setVisibility(View.GONE);
                imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
            }
        }, 200);
    }


    @Override
    public void showIMItem(List<ChatMsgEntity> chatMsgEntities) {
        // With fewer than six messages the list stays stacked at the bottom; from six on, normal
        // top-down layout is used.
        if (messageDatas.size() < 6) {
            msgLayoutManager.setStackFromEnd(true);
        } else {
            msgLayoutManager.setStackFromEnd(false);
        }
        int totalSize = messageDatas.size();
        // Trims the list to 100 before appending: with 103 items the loop runs for i = 100, 101,
        // 102 and removes three from the front. The new batch is then added on top, so the list
        // can briefly hold more than 100.
        if (totalSize > 100) {
            for (int i = 100; i < totalSize; i++) {
                messageDatas.remove(0); //移除第一个
            }
        }
        DebugLog2.printToConsole(TAG, "移除IM元素成功:" + totalSize + "  " + messageDatas.size());

        // Auto-scrolls to the last row when the user is at the bottom or the list is short;
        // otherwise the batch is still appended, but only the banner announces it.
        if (isShowLastMsg || messageDatas.size() < 6) { //全部添加
            messageDatas.addAll(chatMsgEntities);
            messageAdapter.notifyDataSetChanged();
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        } else { // 提示更新
            messageDatas.addAll(chatMsgEntities);
            messageAdapter.notifyDataSetChanged();
            // Counts one per batch, however many messages it holds; for example, 120 batches while
            // scrolled up show as 99.
            newCount += 1; // 新消息数量加以
            if (newCount > 99) newCount = 99;
            textNewMessage.setText(newCount + "条新消息");
            textNewMessage.setVisibility(View.VISIBLE);
        }
    }

    private void toClickLike() {
        tcHeartLayout.addHeart();
    }

    public void hideDialogWindow() {

    }

    /**
     * Programmatic setProgress gives fromUser false, so mSeekListener neither updates the label
     * nor sends a seek.
     */
    public void seekTo(int time) {
        seekBar.setProgress(time);
    }

    public void keyBoardHideListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (nameLayout == v) {
            showUserInfoDialog(0);
        } else if (playerPause == v) {
            if (null != onLiveVideoClickListener) {
                // The listener's return value picks the icon: true shows the play drawable, false
                // the pause drawable.
                if (onLiveVideoClickListener.pausePlayClick()) {
                    playerPause.setImageResource(R.drawable.live_btn_play);
                } else {
                    playerPause.setImageResource(R.drawable.live_btn_pause);
                }
            }
        } else if (v == textNewMessage) {
            DebugLog2.logTrace(TAG, "是否到达底部:" + isVisBottom(messageRecycleView));
            // Jumping to the last row also restores auto-scroll and clears the banner count, the
            // same as scrolling there by hand.
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
            textNewMessage.setVisibility(View.GONE);
            newCount = 0;
            isShowLastMsg = true;
        } else if (layoutLightNum == v) {
            if (null != onLiveVideoClickListener) {
                onLiveVideoClickListener.showStarLight();
            }
        } else if (imgShare == v) {
            if (null != onLiveVideoClickListener) {
                onLiveVideoClickListener.shareLive();
            }
        } else if (imgExit == v) {
            if (null != onLiveVideoClickListener) {
                onLiveVideoClickListener.exitRoom();
            }
        } else if (imgTopFollow == v) {
            // 关注
            if (UserSession.isLoggedIn()) {
                // 显示加载动画
                SvgaImageCache.getInstance().loadSvga(getContext(), imgTopFollow, "follow_loading.svga", new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {
                        // Whichever comes first, the end of the animation or its first repeat,
                        // schedules the delayed hide.
                        hideFollowAnim();
                    }

                    @Override
                    public void onFinished() {
                        hideFollowAnim();

                    }
                });
                if (null != onLiveVideoClickListener) {
                    onLiveVideoClickListener.followService();
                }
            } else {
                LoginRouter.showDefaultLoginDialog(getActivity());
            }
        } else  if(v == imgToFull){
            if (null != onLiveVideoClickListener) {
                onLiveVideoClickListener.clickToFull();
            }
        }
    }


    /**
     * Stores the anchor summary used by the user-info dialogs and by setFollow. In live mode the
     * top follow button is always hidden; in replay it shows only when getIsFollower() returns 0.
     */
    public void initAnchorSummaryData(GetAnchorSummaryModel model) {
        if (model == null) return;
        this.summaryModel = model;
        this.serviceId = model.getServiceId();
        roomName.setText(model.getShortServiceName());
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), roomLogo, model.getServicePhoto());
        if(isLive){
            imgTopFollow.setVisibility(View.GONE);
        }else{
            if (model.getIsFollower() == 0) {
                imgTopFollow.setVisibility(View.VISIBLE);
            } else {
                imgTopFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The model and live id are stored before the view check, so a call made before onCreateView
     * is not lost; initView calls this again once roomName exists.
     */
    public void initData(GetLiveVideoInfoModel model) {
        if (model == null) return;
        this.liveVideoInfoModel = model;
        liveUuid = model.getLiveId();
        if (roomName == null) return;
        roomName.setText(model.getServiceInfo().getServiceName());
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), roomLogo, model.getServiceInfo().getServicePhoto());
        // Play count formatted by LiveUtils.formatCountWan, followed by a fixed suffix.
        roomHotValue.setText(LiveUtils.formatCountWan(model.getPlayNum()) + "人看过");
        textStarLiveNum.setText(model.getStarValue() + " >");
    }


    public void onReceiveHeart(ChatMsgEntity chatMsgEntity) {
        // Heart events arriving before initView created the layout are dropped.
        if (tcHeartLayout == null) return;
        heartShowController.addHearts(chatMsgEntity);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes move the chat list, progress bar and banner through fixed dp
        // margins.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DebugLog2.logTrace(TAG, "f竖屏切换");
            changePortrailStyle();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DebugLog2.logTrace(TAG, "f横屏切换");
            changeLanscapeStyle();
        }

        // 延迟处理，先做布局处理，再处理爱心布局
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                FragmentLivePlayBack.this.tcHeartLayout.clearHearts();
                FragmentLivePlayBack.this.tcHeartLayout.clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tcHeartLayout.getLayoutParams();
                params.width = DensityUtils.dpToPx(context, 60);
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.bottomMargin = DensityUtils.dpToPx(context, 30);

                heardParentLayout.removeAllViews();
                tcHeartLayout = new TCHeartLayout(context, null);
                heartShowController.setHeartLayout(tcHeartLayout);
                heardParentLayout.addView(tcHeartLayout, params);
            }
        }, 500);
    }

    private void changeLanscapeStyle() {
        imgToFull.setBackgroundResource(R.drawable.live_btn_back_full);

        RelativeLayout.LayoutParams layoutParamsMsg = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        layoutParamsMsg.bottomMargin = DensityUtils.dpToPx(context, HORIZONTAL_MSG_BOTTOM);
        layoutParamsMsg.height = DensityUtils.dpToPx(context, HORIZONTAL_MSG_HEIGHT);
        messageRecycleView.setLayoutParams(layoutParamsMsg);

        // 进度条位置
        RelativeLayout.LayoutParams layoutParamsSeek = (RelativeLayout.LayoutParams) videoControllerBottom.getLayoutParams();
        // In landscape the progress bar starts 300 dp from the left; portrait sets 12 dp.
        layoutParamsSeek.leftMargin = DisplayUtils.dpToPx(getContext(), 300);
        videoControllerBottom.setLayoutParams(layoutParamsSeek);

        //新消息
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textNewMessage.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(context, HORIZONTAL_NEW_BOTTOM);
        textNewMessage.setLayoutParams(layoutParams);
    }

    private void changePortrailStyle() {

        // 图标
        imgToFull.setBackgroundResource(R.drawable.live_btn_to_full);
        // 消息布局
        RelativeLayout.LayoutParams layoutParamsMsg = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        layoutParamsMsg.bottomMargin = DensityUtils.dpToPx(context, VERTICAL_MSG_BOTTOM);
        // Portrait chat height is set to 150 dp here.
        layoutParamsMsg.height = DensityUtils.dpToPx(context, 150);
        messageRecycleView.setLayoutParams(layoutParamsMsg);

        //进度条
        RelativeLayout.LayoutParams layoutParamsSeek = (RelativeLayout.LayoutParams) videoControllerBottom.getLayoutParams();
        layoutParamsSeek.leftMargin = DisplayUtils.dpToPx(getContext(), 12);
        videoControllerBottom.setLayoutParams(layoutParamsSeek);

        //新消息
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textNewMessage.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(context, VERTICAL_NEW_BOTTOM);
        textNewMessage.setLayoutParams(layoutParams);
    }

    /**
     * Called by the host player with the current position and length, in the same units as the
     * cacheMsg keys and the seek bar.
     */
    public void onProgressUpdate(int progress, int duration, int bufferedPercent) {
        seekBar.setMax(duration);
        seekBar.setProgress(progress);
        textPlayTime.setText(TimeFormatter.formatClock(progress));
        textPlayDuration.setText(TimeFormatter.formatClock(duration));

        long currentTime = System.currentTimeMillis();
        // The bar and labels update on every call; the rest runs at most once per 1000 ms of
        // wall-clock time.
        if(currentTime-showLastTime<1000){ // 下边逻辑一秒执行一次
            return;
        }
        showLastTime = currentTime;

        // A wall-clock based pseudo-random heart burst: at a time ending in ...123, 123 % 10 = 3
        // is below 5, so hearts are added with a count of 123 % 30 = 3. Counts range from 0 to 29.
        if(currentTime%10 <5){
            ChatMsgEntity chatMsgEntity  = new ChatMsgEntity();
            chatMsgEntity .setHeartNum((int)(currentTime%30));
            heartShowController.addHearts(chatMsgEntity);
        }
        // Treats a jump of more than 3 between throttled passes as a seek. From 40 to 120, the
        // difference is 80, so gifts, queued IM messages and the visible chat are cleared and
        // auto-scroll is restored, because messages from the old position would be out of place.
        if (Math.abs(tagPlayIndex - progress) > 3) {
            DebugLog2.printToConsole(TAG, "快进了 " +progress);
            //快进了
            layoutGift.clearGifts(); // 礼物
            imMsgShowController.clearImMessages(); // IM
            messageDatas.clear();
            messageAdapter.notifyDataSetChanged();
            newCount = 0;
            textNewMessage.setVisibility(View.GONE);
            isShowLastMsg=true;
        }else{
            DebugLog2.printToConsole(TAG, "默认播放 " +progress);
        }
        tagPlayIndex = progress;

        // 查询缓存加载数据
        List<ChatMsgEntity> chatMsgEntityList = cacheMsg.get(progress);
        if (chatMsgEntityList == null) {
            if (liveVideoInfoModel == null) return;
            viewModel.getMessageHistory(new MessageHistoryParam(liveVideoInfoModel.getLiveId(), progress));
        } else {
            for (ChatMsgEntity chatMsgEntity : chatMsgEntityList) {
               // Cached messages go through the dispatcher rather than straight into messageDatas;
               // the dispatcher later calls showIMItem.
               imMsgShowController.addImMessage(chatMsgEntity);
                if(chatMsgEntity.getMessageType() == 5){
                    int giftType =chatMsgEntity.getGiftInfo().getGiftType();
                }
       }
            messageAdapter.notifyDataSetChanged();

            // 预加载后面的消息(val+= 10)
            int precessTime = progress+10;
            if(precessTime >duration){
                precessTime = duration;
            }
            if (cacheMsg.get(precessTime) == null) {
                if (liveVideoInfoModel == null) return;
                viewModel.getMessageHistory(new MessageHistoryParam(liveVideoInfoModel.getLiveId(), precessTime));
            }
        }
    }


    /**
     * 当前播放状态
     * @param playerState
     */
    public void onStateChanged(int playerState) {
        // Only states 3, 4 and 5 change the button; other values leave it unchanged. State 5 also
        // sets the time label to the bar's maximum.
        switch (playerState) {
            case 3:
                playerPause.setImageResource(R.drawable.live_btn_play);
                break;
            case 4:
                playerPause.setImageResource(R.drawable.live_btn_pause);
                break;
            case 5:
                playerPause.setImageResource(R.drawable.live_btn_pause);
                textPlayTime.setText(TimeFormatter.formatClock(seekBar.getMax()));
                break;
        }
    }

    public void playBackCompleted() {
        seekBar.setProgress(0);
        textPlayTime.setText("00:00");
    }

    /**
     * Safe to call before the view exists: the flag is stored and initView applies it.
     */
    public void setCanFull(boolean isViewFull) {
        this.canFull = isViewFull;
        if (imgToFull == null) return;
        imgToFull.setVisibility(canFull ? View.VISIBLE : View.GONE);
    }

    public void setHotValue(int hotValue) {
        roomHotValue.setText("热度:" + hotValue);
    }

    private void showFollowListDialog() {
        // Throttled with ClickThrottle; a single dialog instance is created lazily and reused,
        // with serviceId reapplied on each show because it may have changed.
        if (ClickThrottle.isFastClickAllowed() == false) return;
        if (liveFollowUserDialog == null) {
            liveFollowUserDialog = new LiveFollowUserDialog();
        }
        liveFollowUserDialog.setServiceId(serviceId);
        liveFollowUserDialog.show(getChildFragmentManager());
    }


    private void createUserInfoDialog() {
        // Created only once and reused by both info-dialog paths; the callback forwards follow
        // actions to the host and opens the follower list.
        if (liveUserDetialDialog == null) {
            liveUserDetialDialog = new LiveUserDetialDialog();
            liveUserDetialDialog.setHideManager(true);
            liveUserDetialDialog.setCallBack(new LiveUserDetialDialog.LiveUserDetialCallBack() {
                @Override
                public void onManage(String type) {
                }

                @Override
                public void onReport() {

                }

                @Override
                public void onFollow() {
                    onLiveVideoClickListener.followService();
                }

                @Override
                public void onFollowTitle() {
                    showFollowListDialog();
                }
            });
        }
    }

    public void showGiftDialog() {

        if (giftSelectDialog == null) {
            giftSelectDialog = new GiftSelectDialog();
            giftSelectDialog.setListener(new GiftSelectDialog.GiftChosenListener() {
                @Override
                public void onGiftSelected(LiveGiftInfo liveGiftInfo) {

                }
            });
        }
        // The throttle is checked after the lazy creation, so a throttled click still builds the
        // dialog but does not show it.
        if (ClickThrottle.isFastClickAllowed() == false) return;
        giftSelectDialog.setLive(isLive);
        giftSelectDialog.show(getChildFragmentManager());
    }



    /**
     * 显示用户信息
     * @param type 弹窗类型
     */
    public void showUserInfoDialog(int type) {

        if (ClickThrottle.isFastClickAllowed() == false) return;

        createUserInfoDialog();

        // Types 0 and 1 show the anchor's room info from summaryModel (skipped while it is null);
        // any other type shows the member selected in clientAdapter, only if its position is still
        // inside clientDatas.
        if(type == 0 || type == 1){
            if(summaryModel !=null){
                liveUserDetialDialog.setLiveRoomInfo(summaryModel.getServicePhoto(), summaryModel.getServiceName(), summaryModel.isFollower(),summaryModel.getFollowerCount());

            }
        }else{
            if(clientAdapter !=null && clientAdapter.selectedPosition>=0 && clientAdapter.selectedPosition<clientDatas.size()){
                MemberInfoSet model = clientDatas.get(clientAdapter.selectedPosition);
                liveUserDetialDialog.setUserInfo(model.getUuid(),model.getHeadimgurl(),model.getNickName());
            }

        }
        liveUserDetialDialog.setType(type);
        liveUserDetialDialog.show(getChildFragmentManager());
    }


    /**
     * 显示 列表 中 用户的信息
     * @param bean
     */
    public void showIMUserInfoDialog(ChatMsgEntity bean) {
        if (ClickThrottle.isFastClickAllowed() == false) return;

        createUserInfoDialog();
        // 判断用户类型
        if(LiveGiftManager.getInstance().isSelf(bean.getMemberUuid())){ //是自己
            if(isLive){ // 直播间 是自己
                liveUserDetialDialog.setType(1);
            }else{
                liveUserDetialDialog.setType(0);
            }
            if(summaryModel !=null){
                liveUserDetialDialog.setLiveRoomInfo(summaryModel.getServicePhoto(), summaryModel.getServiceName(), summaryModel.isFollower(),summaryModel.getFollowerCount());
            }
        }else{ // 是其他用户

            if(isLive){ // 直播间内
                liveUserDetialDialog.setType(4);
            }else{
                liveUserDetialDialog.setType(2);
            }
            liveUserDetialDialog.setUserInfo(bean.getMemberUuid(),bean.getHeadImage(),bean.getNickName());

        }
        liveUserDetialDialog.show(getChildFragmentManager());
    }



    /**
     * Ignored until initAnchorSummaryData has stored a summary. A follow state of 0 shows the
     * static follow icon; any other value hides it after the delay in hideFollowAnim.
     */
    public void setFollow(int isFollow, int followCount) {

        if(summaryModel==null) return;
        summaryModel.setIsFollower(isFollow);
        summaryModel.setFollowerCount(followCount);


        if (isFollow == 0) {
            imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
            imgTopFollow.setVisibility(View.VISIBLE);
        } else {
            hideFollowAnim();
        }
    }

    public void onClientListChange(ChatMsgEntity bean) {
        // Member changes go through the dispatcher, which reports the resulting list back through
        // showClientItem.
        imMsgShowController.addClientMembers(bean);

    }

    /**
     * Replaces the member strip in place; it is skipped before initClientList has created the
     * adapter.
     */
    @Override
    public void showClientItem(List<MemberInfoSet> data){
        if(clientDatas==null) return;
        if(clientAdapter==null) return;
        clientDatas.clear();
        clientDatas.addAll(data);
        clientAdapter.notifyDataSetChanged();
    }


    public void setOnLiveVideoClickListener(LiveRoomListener onLiveVideoClickListener) {
        this.onLiveVideoClickListener = onLiveVideoClickListener;
    }

    /**
     * True only when at least one child is laid out, the last visible position is the last item,
     * and scrolling is idle. An empty list gives -1 == -1, but zero children, so it returns false.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int lastVisiableItem = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        boolean isBottom = false;
        if (lastVisiableItem > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            isBottom = true;
        }
        DebugLog2.printToConsole(TAG, "是否到底底部:" + lastVisibleItemPosition + "  " + totalItemCount + "  " + isBottom);
        return isBottom;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartShowController != null) {
            heartShowController.release();
        }

        if (layoutGift != null) {
            layoutGift.reset();
        }
        if (imMsgShowController != null) {
            imMsgShowController.release();
        }
        cacheMsg.clear();
    }


    private void softKeyboardListnenr(){
        // check keyboard
        SoftKeyboardWatcher.createWithKeyboard(getActivity(), new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyBoardHeight) {
                keyBoardHideListener();
                changeMessageLayout(false, 0);
                DebugLog2.logTrace(getTagName(), "键盘隐藏:" + keyBoardHeight);
            }

            @Override
            public void onKeyboardShown(int keyBoardHeight) {
                changeMessageLayout(true, keyBoardHeight);
                DebugLog2.logTrace(getTagName(), "键盘弹起:" + keyBoardHeight);
            }
        });
    }


    /**
     * Sets the bottom margin to 50 dp, plus the keyboard height when it is shown; with a 3.0
     * density and an 800 px keyboard that gives 150 + 800 = 950 px. This replaces any margin set
     * by the orientation handlers.
     */
    public void changeMessageLayout(boolean showKeyBoard, int keyBoardHeight) {
        // Skips the layout change when DensityUtils reports the context is no longer valid.
        if (DensityUtils.isContextValid(context) == false) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecycleView.getLayoutParams();
        if (showKeyBoard) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 50) + keyBoardHeight;
            DebugLog2.logTrace(TAG, "键盘改变 消息11:" + keyBoardHeight);
        } else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 50);
            DebugLog2.logTrace(TAG, "键盘改变 消息22:" + keyBoardHeight);
        }
        messageRecycleView.setLayoutParams(layoutParams);

    }

    public static String getTagName() {
        return TAG;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Static accessors let code outside this class read or replace private state of a given
     * fragment instance.
     */
    public static TCHeartLayout getTcHeartLayout(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.tcHeartLayout;
    }

    public static HeartAnimController getHeartShowController(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.heartShowController;
    }

    public static void setTcHeartLayout(FragmentLivePlayBack fragmentLivePlayBack, TCHeartLayout tcHeartLayout) {
        fragmentLivePlayBack.tcHeartLayout = tcHeartLayout;
    }

    public static RelativeLayout getHeardParentLayout(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.heardParentLayout;
    }


    /**
     * Same in-place refill as showClientItem, for callers that supply the member list directly;
     * null data is ignored.
     */
    public void setMemberList(List<MemberInfoSet> datas) {
        if(datas ==null) return;
        if(clientAdapter==null) return;
        clientDatas.clear();
        clientDatas.addAll(datas);
        clientAdapter.notifyDataSetChanged();


    }

    public static TextView getTextPlayTime(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.textPlayTime;
    }

    public static boolean getShowLastMsg(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.isShowLastMsg;
    }


    public static void setShowLastMsg(FragmentLivePlayBack fragmentLivePlayBack, boolean isShowLastMsg) {
        fragmentLivePlayBack.isShowLastMsg = isShowLastMsg;
    }

    public static void setNewCount(FragmentLivePlayBack f, int count) {
        f.newCount = count;
    }

    public static SVGAImageView getImgTopFollow(FragmentLivePlayBack fragmentLivePlayBack) {
        return fragmentLivePlayBack.imgTopFollow;
    }

    /**
     * Static bridges to private methods, each running on the given fragment instance.
     */
    public static void callHideFollowAnim(FragmentLivePlayBack fragmentLivePlayBack) {
        fragmentLivePlayBack.hideFollowAnim();
    }

    public static void callShowFollowListDialog(FragmentLivePlayBack fragmentLivePlayBack) {
        fragmentLivePlayBack.showFollowListDialog();
    }

    public static void callShowMessageHistory(FragmentLivePlayBack fragmentLivePlayBack, List list) {
        fragmentLivePlayBack.showMessageHistory(list);
    }

    public static void callToClickLike(FragmentLivePlayBack fragmentLivePlayBack) {
        fragmentLivePlayBack.toClickLike();
    }


    /**
     * Lets a plain View.OnClickListener serve as a ClickableSpan, and draws the linked text
     * without an underline.
     */
    public class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        public final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) { // override updateDrawState
            ds.setUnderlineText(false);

        }
    }
}
