/*
 * A post-composer screen: it builds a draft presenter from the launching Intent, sets up the title
 * and content editors, a nine-cell photo grid and a media frame for one video or audio clip, then
 * hands input, sending and media picking to a SendPostController. Media picks and topic choices
 * come back as main-thread EventBus events, and each one updates the presenter's lists before the
 * send button and counters are refreshed. Three entry points choose the mode: a new post or
 * comment, a repost (with vote or post preview) and the editing of an existing post. The repost
 * and edit paths pass their PostModel through ValueStore rather than the Intent. Setup order
 * matters: the presenter must exist before views, views before the controller, and the controller
 * before any draft restore.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.adapter.viewholder.NinePictureViewHolder;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.PostRangeSelectDialog;
import com.veldato.maiduidui.dialog.SendPostDialog;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ClipControlEditText;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.PostScrollView;
import com.veldato.maiduidui.view.VideoThumbView;
import com.veldato.maiduidui.view.post.NinePictureItemTouchHelpCallback;
import com.veldato.maiduidui.view.post.NinePictureItemTouchHelper;
import com.veldato.maiduidui.view.post.PostBottomView;
import com.veldato.maiduidui.view.post.PostForwardView;
import com.veldato.maiduidui.view.post.PostTitleBar;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.UploadFileViewModel;

import dimen.DimenUtils;

import post.FlagHolder;
import post.PostPublishPresenter;

import app.event.LabelCountInfo;
import app.event.MediaSelectEvent;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.KeyboardUtil;
import app.util5.Logger2;
import app.util5.SoftKeyboardWatcher;
import app.util5.SvgaImageCache;
import app.util5.ValueStore;
import app.util5.LegacySpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

import app.AppFlags;

import app.account.SendPostController;

import org.greenrobot.eventbus.EventBus;

import app.common.AudioPlayer;
import app.common.ClipboardUtils;

import app.util6.BackStackManager;

import app.dialog2.CommonDialog;

import preview.ImagePreview;

/**
 * 发表帖子
 *
 * @see PostBottomView
 * @see NinePictureItemTouchHelper
 */
public class SendPostActivity extends BaseActivity implements NinePictureAdapter.NinePictureCallback, PostPublishPresenter.PublishViewListener {

    /**
     * In this file it only schedules delayed keyboard Runnables through postDelayed, so
     * handleMessage adds nothing to the default behaviour and the weak reference is never read
     * here.
     */
    public class ActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private ImageView ivMedia;
    /**
     * Log tag used by the clipboard listener below; other classes reach it through getTag.
     */
    private final String TAG = SendPostActivity.class.getSimpleName();

    private View mRlRoot;
    private FrameLayout mFlResource;
    private ClipControlEditText mEtTitle;
    private View mViewSpace;
    private PostScrollView sv_post;
    private ClipControlEditText mEtContent;
    private TextView mTvTextNum;

    /**
     * Request code for ContentStatementActivity; its result goes through onActivityResult, which
     * passes it on to the controller.
     */
    public static final int REQ_CODE_CONTENT_STATEMENT = 10011;

    /**
     * Length filter that also warns the user. It keeps maxLength because the platform
     * LengthFilter's limit field is not exposed here. The title uses 20, and content uses 1000 or
     * 300 depending on commit type.
     */
    public static class LimitLengthFilter extends InputFilter.LengthFilter {

        public int maxLength;

        public LimitLengthFilter(int max) {
            super(max);
            this.maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The toast fires only when something is typed into a field that already holds exactly
            // maxLength chars; super.filter then drops the input, so with max 20 the 21st char is
            // rejected and the "over 20 chars" toast appears.
            if (!TextUtils.isEmpty(source) && dest.length() == this.maxLength) {
                ToastUtils.showShortMessage(BackStackManager.getInstance().getTopActivity(),
                        "字数已超过" + this.maxLength + "字");
            }

            return super.filter(source, start, end, dest, dstart, dend);
        }
    }

    /**
     * Receives media chosen in SelectMediaDataActivity. Events are matched to this screen by the
     * controller's identity, which onAddImage passes as the picker's title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        // Events carrying another screen's identity, or arriving before the controller exists, are
        // ignored so two open composers don't both take the same picks.
        if (mSendPostController == null || !mSendPostController.getIdentity().equals(event.getTitle())) {
            return;
        }
        // getCount here is a media kind, not a count: 0 appends photos, 1 sets a video, 2 sets
        // audio and 3 only re-checks send state.
        switch (event.getCount()) {
            case 0:
                updatePhotoView(event.getPhoto().getPhotoLists(), true);
                break;
            case 1:
                updateEntityVideo(event.getVideo());
                break;
            case 2:
                updateAudio(event.getSong());
                break;
            case 3:
                checkIsCanSend();
                break;
        }
        // Runs for every accepted event, including unknown kinds, so the controller's media
        // buttons always reflect the presenter after a pick.
        mSendPostController.getInputHelper().refreshMediaViews();
        mSendPostController.getInputHelper().refreshButtons();
    }

    /**
     * Recomputes the send button from the presenter and then hides the photo grid if it became
     * empty; setSendEnable may still force it on for reposts.
     */
    private void checkIsCanSend() {
        setSendEnable(mPostDataEntity.canPublish());
        onCheckMediaChange();
    }

    /**
     * Handles topic/location results. In case 1 a non-empty label sets the topic flag and inserts
     * "#label#" at the content cursor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSelectTopicEvent(LabelCountInfo event) {
        switch (event.getCount()) {
            case 1:
                String label = event.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    mPostDataEntity.setHasTopic(true);
                    StringBuilder topicBuilder = new StringBuilder();
                    // When hasPendingUpload is set the opening "#" is left out, so only "label#"
                    // is inserted.
                    if (!mPostDataEntity.hasPendingUpload()) {
                        topicBuilder.append("#");
                    }
                    topicBuilder.append(label).append("#");
                    int start = mEtContent.getSelectionStart();
                    mEtContent.getText().insert(start, topicBuilder.toString());
                }
                break;
            case 2:
                mPostDataEntity.setLocated(false);
                break;
            default:
                break;
        }
        // The pending flag is cleared after every event, whatever its count, so it affects at most
        // one insertion.
        mPostDataEntity.setHasPendingUpload(false);
    }

    /**
     * Asks before leaving when the draft has anything worth keeping; an empty draft finishes at
     * once.
     */
    private void showConfirmDialog() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString();
        // The title counts only while its field is visible, and it is trimmed, so a hidden title
        // or one of spaces does not trigger the dialog. Content is not trimmed, so whitespace
        // alone does.
        if ((isTitleValidate() && !TextUtils.isEmpty(title))
                || !TextUtils.isEmpty(content)
                || mPostDataEntity.hasSelectedPhotos()
                || mPostDataEntity.hasVideo()
                || mPostDataEntity.hasSong()) {
            CommonDialog dialog = new CommonDialog(this);

            dialog.show();
            dialog.setMessage(R.string.post_exit_content_clear_tips);
            // Only the OK button is wired; finish runs first, so AppFlags is reset before the
            // dialog closes.
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    /**
     * ADJUST_PAN pans the window to keep focus visible instead of resizing it;
     * KeyboardLayoutListener measures the keyboard from the visible frame under this mode.
     */
    public void configSoftInputMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private PostTitleBar postTitleBar;

    /**
     * Wires the title bar: back closes the keyboard and runs the exit check, and the right button
     * is the send action.
     */
    private void initTopBar() {
        postTitleBar = findViewById(R.id.postTitleBar);
        postTitleBar.setTitle("");
        postTitleBar.setOnClickListener(new PostTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Uses the layout-based flag, not keyBoardShow, to decide whether to close the
                // keyboard first.
                if (mIsSoftKeyBoardShowing) {
                    KeyboardUtil.hideKeyboard(SendPostActivity.this);
                }
                showConfirmDialog();
            }

            @Override
            public void onRightClick() {
                // Clicks within 1500 ms of the last allowed one are dropped, so a quick double tap
                // cannot send twice.
                if (!ClickThrottle.isClickAllowed(1500)) {
                    return;
                }
                // checkIsLogin returns true when the user is not logged in (after showing the
                // login dialog), so a true result stops the send.
                if (checkIsLogin()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(SendPostActivity.this)) {
                    ToastUtils.showShortMessage(SendPostActivity.this, "网络异常，请检查网络设置");
                    return;
                }
                // mIsCanCommit is set by the controller's setSendEnabled callback. Clearing
                // preview and upload lists first means each attempt re-uploads from a clean state,
                // then the bottom view's schedule settings are copied into the presenter before
                // validation.
                if (mIsCanCommit) {
                    mPostDataEntity.getPreviewUrls().clear();
                    mPostDataEntity.getUploadImages().clear();
                    mPostDataEntity.setAudited(mPostBottomView.isScheduled());
                    mPostDataEntity.setReleaseYear(mPostBottomView.getScheduledYearString());
                    mPostDataEntity.setReleaseMonth(mPostBottomView.getScheduledMonthString());
                    mPostDataEntity.setReleaseDay(mPostBottomView.getScheduledDayString());
                    mPostDataEntity.setReleaseHour(mPostBottomView.getScheduledHourString());
                    mPostDataEntity.setReleaseMinute(mPostBottomView.getScheduledMinutesString());
                    mSendPostController.validateAndSend();
                }
            }
        });
        // Initial state: enabled only for reposts here, and setSendEnable forces it on anyway once
        // the uuid type is "5".
        setSendEnable(mPostDataEntity.hasRepost());
    }

    private PostForwardView repostView;
    private View llContentRoot;

    private NinePictureItemTouchHelper mHelper;

    private RecyclerView mRvNinePicture;
    private NinePictureAdapter mNinePictureAdapter;
    /**
     * Drag-and-swipe callbacks for the photo grid. They edit the presenter's list in place, which
     * is the same list the adapter was built with, then notify the adapter.
     */
    private NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int position) {
            if (mPostDataEntity.getSelectedPhotos() != null && position < mPostDataEntity.getSelectedPhotos().size()) {
                // The trailing "add_photo" entry is the add-button placeholder; swiping it does
                // nothing, and out-of-range positions are ignored.
                if (mPostDataEntity.getSelectedPhotos().get(position).getPath().equals("add_photo")) {
                    return;//最后一张是为添加按钮占位，不能删除
                }
                mPostDataEntity.getSelectedPhotos().remove(position);
                mNinePictureAdapter.notifyItemRemoved(position);
            }
        }

        @Override
        public boolean onMove(int fromPosition, int toPosition) {
            // A move is refused when the target is out of range or is the placeholder, so the
            // placeholder stays last.
            if (mPostDataEntity.getSelectedPhotos() == null || toPosition >= mPostDataEntity.getSelectedPhotos().size()) {
                return false;
            }
            if (mPostDataEntity.getSelectedPhotos().get(toPosition).getPath().equals("add_photo")) {
                return false;//最后一张是为添加按钮占位，不能移动到末尾
            }
            // Shifts by adjacent swaps so the dragged item lands at toPosition and the others move
            // one step; e.g. 0 to 2 swaps (0,1) then (1,2), turning [A,B,C] into [B,C,A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mPostDataEntity.getSelectedPhotos(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mPostDataEntity.getSelectedPhotos(), i, i - 1);
                }
            }
            mNinePictureAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void complete() {
            // After a drag ends the whole grid is rebound, so cells bound during the move are
            // refreshed.
            mNinePictureAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Created in initSendPostController; null before that, which is why event and result handlers
     * check it.
     */
    private SendPostController mSendPostController;

    /**
     * Holds all draft state (photos, video, song, types, schedule, repost data) and is shared with
     * the controller; built from the Intent in onCreate.
     */
    public PostPublishPresenter mPostDataEntity;
    /**
     * 键盘是否显示
     */
    private boolean keyBoardShow = false;
    /**
     * Created with the Activity, so postDelayed on it works from any init step.
     */
    private ActivityHandler mMyHandler = new ActivityHandler(this);
    private PostBottomView mPostBottomView;
    /**
     * Send gate driven by the controller; onRightClick does nothing while it is false.
     */
    public boolean mIsCanCommit = true;

    /**
     * Set by KeyboardLayoutListener from the visible frame, separate from keyBoardShow, which
     * SoftKeyboardWatcher sets.
     */
    private boolean mIsSoftKeyBoardShowing = false;
    private SendPostDialog mSendPostDialog;
    private PostRangeSelectDialog postRangeSelectDialog;

    public PostViewModel mPostViewModel;

    public UploadFileViewModel mUploadFileViewModel;

    private void initViewModel() {
        mUploadFileViewModel = ViewModelProviders.of(this).get(UploadFileViewModel.class);
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
    }

    /**
     * Order matters here: views need the presenter's photo list, the controller needs the views,
     * and the delayed block needs the controller.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Sizes the optional status-bar spacer to the real status-bar height, since content is
        // drawn under the status bar.
        View statusBarView = findViewById(R.id.status_bar_view);
        if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
            }
        }
        configSoftInputMode();
        // Registered before any setup so MediaSelectEvent and LabelCountInfo are received;
        // onDestroy unregisters.
        EventBusHelper.register(this);
        FlagHolder.reset();
        initViewModel();
        // The presenter reads the launch extras (new post, repost or post_recovery) from the
        // Intent.
        mPostDataEntity = new PostPublishPresenter(getIntent(), this);
        // For SendVotePostActivity, found by class name, none of this view setup runs, leaving
        // that screen to do its own.
        if (getLayoutId() > 0 && !isVoteActivity()) {
            initView();
            initSendPostController();
            displayViewByCommitType();
            mPostDataEntity.setListener(this);
            mPostDataEntity.refreshPreview();

            initLocationUtil();

            // Deferred 50 ms so the layout exists before input starts; draft restore must come
            // after startInput and after the controller is built, since recoverySceneByPost calls
            // its input helper.
            postTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSendPostController.getInputHelper().startInput();
                    if (mPostDataEntity.isFromPostModel()) {
                        SendPostActivity.this.recoverySceneByPost(mPostDataEntity.getPostModel());
                    }
                    mEtContent.requestFocus();
                }
            }, 50);
        }
    }

    private void initLocationUtil() {
    }

    /**
     * Cleans up shared state: resets FlagHolder, unregisters the event bus, and stops and releases
     * the shared AudioPlayer, which the audio preview uses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The first destroy flips this stored flag from its true default to false; later destroys
        // leave it as it is.
        if (LegacySpUtil.getBooleanOrDefault("SEND_POST_SELECT_SERVICE_TIPS", true)) {
            LegacySpUtil.putBoolean("SEND_POST_SELECT_SERVICE_TIPS", false);
        }
        FlagHolder.reset();
        EventBus.getDefault().unregister(this);
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    /**
     * Back is routed through the exit check and consumed, except in the vote subclass, which keeps
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isVoteActivity()) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Matches on the runtime class name, so it is true for SendVotePostActivity and false for this
     * class itself.
     */
    private boolean isVoteActivity() {
        return getComponentName().getClassName().contains(SendVotePostActivity.class.getSimpleName());
    }

    /**
     * 执行初始化操作
     */
    private void initView() {

        // initTopBar runs first because later steps (displayViewByCommitType, setSendEnable) call
        // postTitleBar.
        initTopBar();
        llContentRoot = findViewById(R.id.llContentRoot);
        ivMedia = findViewById(R.id.iv_media_image);
        mRvNinePicture = findViewById(R.id.rcv_img);
        mNinePictureAdapter = new NinePictureAdapter(this, mPostDataEntity.getSelectedPhotos()) {
            @Override
            public ImagePreview.ImagePreviewBuilder onCreateShowPhotoBuilder(ImagePreview.ImagePreviewBuilder builder) {
                builder.setShowIndicator(true);
                return builder;
            }
        };
        mNinePictureAdapter.setNinePictureCallback(this);
        // Cell size is a third of the window width minus 18dp of margins; e.g. a 1080 px window at
        // density 3 gives (1080 - 54) / 3 = 342 px cells with 12 px gaps.
        int mNinePictureGapWidth = DisplayUtils.dpToPx(this, 4.0f);
        int mImgSquareWidth = (int) (1.0f * (DisplayUtils.getWindowWidth(this) - DisplayUtils.dpToPx(this, 18.0f)) / 3);
        mNinePictureAdapter.setSize(mImgSquareWidth, mNinePictureGapWidth);
        // The touch helper gets the drag/swipe listener above; onStartDrag hands it view holders
        // to start drags from.
        mHelper = new NinePictureItemTouchHelper(new NinePictureItemTouchHelpCallback(onItemTouchCallbackListener));
        mHelper.attachToRecyclerView(mRvNinePicture);
        mRvNinePicture.setLayoutManager(new GridLayoutManager(this, 3));
        mRvNinePicture.setAdapter(mNinePictureAdapter);
        // Nested scrolling is off and the height is fixed to the window width, so PostScrollView
        // does the scrolling.
        mRvNinePicture.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams lp = mRvNinePicture.getLayoutParams();
        lp.height = DisplayUtils.getWindowWidth(this);
        mRvNinePicture.setLayoutParams(lp);

        mRlRoot = findViewById(R.id.rl_root);
        mFlResource = findViewById(R.id.fl_resource);
        mEtTitle = findViewById(R.id.et_title);
        mEtTitle.addListener(mClipListener);
        // The title is capped at 20 chars; the content limit is set later in
        // displayViewByCommitType.
        mEtTitle.setFilters(new InputFilter[]{new LimitLengthFilter(20)});
        mViewSpace = findViewById(R.id.view_space_title_content);
        sv_post = findViewById(R.id.sv_post);
        repostView = findViewById(R.id.send_post_forwarding_content);
        mEtContent = findViewById(R.id.et_content);
        mEtContent.addListener(mClipListener);
        // The settings icon closes the keyboard and opens the content statement screen for a
        // result.
        findViewById(R.id.topbar_settings_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(SendPostActivity.this);
                ContentStatementActivity.startForResult(SendPostActivity.this, REQ_CODE_CONTENT_STATEMENT);
            }
        });
        mTvTextNum = findViewById(R.id.tv_text_num);
        mPostBottomView = findViewById(R.id.post_bottom_view);
        mPostBottomView.setKeyboardIcon(R.drawable.ic_keyboard);
        mPostBottomView.setSendVisibility(false);
        mPostBottomView.setTextNumVisibility(false);
        mPostBottomView.setBigFaceEnabled(false);

        // The service tips are shown here only when the presenter asks for them.
        if (mPostDataEntity.shouldShowServiceTips()) {
            mPostBottomView.setServiceSelectTipsVisibility(true);
        }
        softKeyboardListener();
        // Pulling down hides the keyboard after 500 ms if SoftKeyboardWatcher reports it open; a
        // tap opens it if the layout listener says it is closed.
        sv_post.setListener(new PostScrollView.OnScrollGestureListener() {
            @Override
            public void onPullUp() {
            }

            @Override
            public void onPullDown() {
                if (keyBoardShow && mMyHandler != null) {
                    mMyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideKeyboard(SendPostActivity.this);
                        }
                    }, 500);

                }
            }

            @Override
            public void onClick() {
                if (!mIsSoftKeyBoardShowing) {
                    showSoftKeyboard();
                }
            }
        });

        // The voice button appears only when the presenter's stored int is 1; the service button
        // appears only for normal posts.
        mPostBottomView.setVoiceVisibility(mPostDataEntity.getStoredInt() == 1);
        mPostBottomView.setPovServiceVisibility(mPostDataEntity.isNormalPost());

        //注册软键盘监听
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());
        // Tapping empty content space closes the keyboard; setClickable makes sure the layout
        // takes the tap.
        if (llContentRoot != null) {
            llContentRoot.setClickable(true);
            llContentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(SendPostActivity.this);
                }
            });
        }
    }

    /**
     * Tracks the keyboard through SoftKeyboardWatcher: it updates keyBoardShow and passes the
     * keyboard height to the controller for panel layout.
     */
    private void softKeyboardListener() {
        SoftKeyboardWatcher.createWithKeyboard(context, new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyBoardShow = false;
                if (mSendPostController != null) {
                    mSendPostController.onKeyboardChanged(false, keyboardHeight);
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (mSendPostController != null) {
                    mSendPostController.onKeyboardChanged(true, keyboardHeight);
                }
                keyBoardShow = true;
            }
        });
    }

    /**
     * Closes the keyboard before opening the topic picker so it does not stay over the next
     * screen.
     */
    private void startTopicActivity() {
        KeyboardUtil.hideKeyboard(this);
        startActivity(new Intent(this, TopicActivity.class));
    }

    /**
     * 检测输入的标题和内容字数
     */
    private void checkTextNum() {

        // The count is UTF-16 chars, the same unit LengthFilter limits on.
        int textNum = mEtContent.getText().toString().length();
        // Commit type "0" allows 1000 chars and shows the counter from 950; "1" allows 300 and
        // shows it from 250. Other types leave the counter alone.
        switch (mPostDataEntity.getCommitType()) {
            case "0":
                setTextNum(textNum, 1000);
                mTvTextNum.setVisibility(textNum >= 950 ? View.VISIBLE : View.GONE);
                break;
            case "1":
                setTextNum(textNum, 300);
                mTvTextNum.setVisibility(textNum < 250 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 根据commit_type显示不同的视图
     */
    private void displayViewByCommitType() {
        // initForwardView runs first because for reposts it sets uuid type to "5", which changes
        // the branch picked below.
        initForwardView();

        switch (mPostDataEntity.getCommitType()) {
            case "0":
                showEtTitle(false);
                // Types "0"/"1" are the comment form; "2", "3" and "4" are the sharing form with
                // an add-title option; "5" (set for reposts) is the same form without it.
                switch (mPostDataEntity.getUuidType()) {
                    case "1":
                    case "0":
                        postTitleBar.setTitle("发表评论");
                        mPostBottomView.setTopicVisibility(true);
                        mEtContent.setHint(getString(R.string.comment_input_content_length_limit) + "1000");
                        break;
                    case "3":
                        mPostBottomView.setAddTitleVisibility(true);
                        postTitleBar.setTitle("分享生活点滴");
                        mPostBottomView.setTopicVisibility(true);
                        mEtContent.setHint("此刻我想说...");
                        break;
                    case "4":
                        mPostBottomView.setAddTitleVisibility(true);
                        postTitleBar.setTitle("分享生活点滴");
                        mPostBottomView.setTopicVisibility(true);
                        mEtContent.setHint("此刻我想说...");
                        break;
                    case "2":
                        mPostBottomView.setAddTitleVisibility(true);
                        postTitleBar.setTitle("分享生活点滴");
                        mPostBottomView.setTopicVisibility(true);
                        mEtContent.setHint("此刻我想说...");
                        break;
                    case "5":
                        mPostBottomView.setAddTitleVisibility(false);
                        postTitleBar.setTitle("分享生活点滴");
                        mPostBottomView.setTopicVisibility(true);
                        mEtContent.setHint("此刻我想说...");
                        break;
                }
                // Every commit-type-0 case ends here with the 1000-char cap, including uuid types
                // not listed above.
                mEtContent.setFilters(new InputFilter[]{new LimitLengthFilter(1000)});
                break;
            case "1":
                // Commit type "1" is the short form: no address, no topics, 300 chars. Only uuid
                // types "0"/"1" change the bar title.
                mPostBottomView.setAddressVisibility(false);
                showEtTitle(false);
                switch (mPostDataEntity.getUuidType()) {
                    case "0":
                    case "1":
                        postTitleBar.setTitle(getString(R.string.comment));
                        break;
                }

                mEtContent.setFilters(new InputFilter[]{new LimitLengthFilter(300)});
                mEtContent.setHint("字数不超过300");
                mPostBottomView.setTopicVisibility(false);
                break;
        }

        checkTextNum();
    }

    /**
     * Set up only for reposts: it shows the preview card, hides title, service, video and photo
     * options, and marks the draft as uuid type "5", which setSendEnable treats as always
     * sendable.
     */
    private void initForwardView() {
        if (mPostDataEntity.hasRepost()) {
            repostView.setVisibility(View.VISIBLE);
            mPostBottomView.setAddTitleVisibility(false);
            mPostBottomView.setPovServiceVisibility(false);
            mPostBottomView.setVideoVisibility(false);
            mPostBottomView.setPhotoVisibility(false);

            mEtContent.setMinHeight(DimenUtils.dpToPx(this, 21));
            mPostDataEntity.setUuidType("5");
            if (!TextUtils.isEmpty(mPostDataEntity.getRepostTitle())) {
                repostView.setFowardViewTitle(mPostDataEntity.getRepostTitle());
            } else {
                // Without an explicit title, a plain-post repost (type 0) gets a default line from
                // its content type: 1 image, 2 video, 3 audio. Other values leave the title unset.
                if (mPostDataEntity.getRepostType() == 0) {
                    if (mPostDataEntity.updateContentType() == 1) {
                        repostView.setFowardViewTitle("我发布了图片");
                    } else if (mPostDataEntity.updateContentType() == 2) {
                        repostView.setFowardViewTitle("我发布了视频");
                    } else if (mPostDataEntity.updateContentType() == 3) {
                        repostView.setFowardViewTitle("我发布了音频");
                    }
                }
            }

            // Repost type 1 is a vote and 0 is a normal post; the switch fills the card's type,
            // description, icon and author name.
            switch (mPostDataEntity.getRepostType()) {
                case 1: { // 投票
                    repostView.setType(PostForwardView.Type.VOTE);
                    long viewCount = mPostDataEntity.getRepostViewCount();

                    String leftTimeText = mPostDataEntity.getVoteLeftTimeText();
                    repostView.setDesc("发起 " + " " + viewCount + "埋堆 " + " " + leftTimeText);
                    // Default text is filled only for a new repost, not when restoring from a
                    // PostModel, so restored drafts keep their own text.
                    if (!mPostDataEntity.isFromPostModel()) {
                        if (mPostDataEntity.getVoteIsVoted() == 0) {
                            mEtContent.setText("我转发了一个有趣的投票，一起来参与吧！");
                        } else {
                            mPostDataEntity.getChoiceTextsJson();
                            PostModel postModel = mPostDataEntity.getRepostPostModel();

                            if (postModel != null) {
                                int chooseType = postModel.getChooseType();
                                List<VoteChooseModel> voteChooseList = postModel.getVoteChooseList();
                                String commentContent1;
                                // chooseType 0 is a single choice and quotes getVotedItem.
                                // Otherwise every chosen option is listed with its count, e.g.
                                // choices A and B give "我选了2个选项：「A」「B」".
                                if (chooseType == 0) {
                                    commentContent1 = "我选了：「" + mPostDataEntity.getVotedItem() + "」";
                                    mEtContent.setText(commentContent1);
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    if (voteChooseList != null && voteChooseList.size() > 0) {
                                        for (int i = 0; i < voteChooseList.size(); i++) {
                                            VoteChooseModel voteChooseModel = voteChooseList.get(i);
                                            builder.append("「").append(voteChooseModel.getContent()).append("」");
                                        }
                                    }
                                    commentContent1 = "我选了" + (voteChooseList == null ? 0 : voteChooseList.size()) + "个选项：" + builder.toString();
                                    mEtContent.setText(commentContent1);
                                }
                            }
                        }
                    }
                    repostView.setRepostUserName(mPostDataEntity.getRepostUserNickname());
                    break;
                }
                case 0: { // 一般帖子
                    if (!mPostDataEntity.isFromPostModel()) {
                        mEtContent.setText("我转发分享了这个不错的帖子。");
                    }
                    repostView.setType(PostForwardView.Type.POST);
                    repostView.setDesc("发起 " + " ");
                    // The author avatar loads in grayscale with a placeholder; without a URL the
                    // placeholder is set directly.
                    if (!TextUtils.isEmpty(mPostDataEntity.getRepostHeaderUrl())) {
                        ImageLoaderHelper.getInstance().loadImageWithOption(
                                context,
                                repostView.getIvIcon(),
                                mPostDataEntity.getRepostHeaderUrl(),
                                ImageLoaderOption.create()
                                        .grayscale()
                                        .downloadOnly()
                                        .fitCenter()
                                        .withPlaceholderRes(R.drawable.ic_repost_nodimg_default)
                        );
                    } else {
                        repostView.getIvIcon().setImageResource(R.drawable.ic_repost_nodimg_default);
                    }
                    repostView.setRepostUserName(mPostDataEntity.getRepostUserNickname());
                    break;
                }
            }
        }
    }

    /**
     * 检测内容
     */
    private void onCheckMediaChange() {

        // Hides the grid once the presenter has no selected photos, then lets the controller
        // refresh its media state.
        if (mRvNinePicture.isShown() && !mPostDataEntity.hasSelectedPhotos()) {
            mRvNinePicture.setVisibility(View.GONE);
        }

        if (mSendPostController != null) {
            mSendPostController.getInputHelper().refreshMediaState();
        }
    }

    /**
     * 更新视频显示
     *
     * @param video 视频
     */
    @Override
    public void updateEntityVideo(final EntityVideo video) {

        // Clearing the frame first keeps one attachment view at a time; this also removes any
        // audio view.
        mFlResource.removeAllViews();
        final VideoThumbView thumbView = new VideoThumbView(this);
        thumbView.setVideoThumb(video);
        thumbView.setVideoThumbViewCallBack(new VideoThumbView.VideoThumbListener() {
            @Override
            public void onDelete() {
                mPostDataEntity.setVideo(null);
                checkIsCanSend();
                mFlResource.removeView(thumbView);
            }

            @Override
            public void onPlay() {
                // Videos under review cannot be previewed. Otherwise the local path is preferred
                // over the remote URL, so fresh picks and restored posts both play.
                if (video.isReviewing()) {
                    ToastUtils.showShortMessage(SendPostActivity.this, "视频审核中，无法播放～");
                    return;
                }
                LocalVideoViewActivity.startPostVideoPreview(SendPostActivity.this, TextUtils.isEmpty(video.getPath()) ? video.getUrl() : video.getPath(), 806);
            }
        });

        // The presenter is updated only after the callbacks are wired; onDelete later clears it
        // and removes just this thumbnail.
        mPostDataEntity.setVideo(video);
        mFlResource.addView(thumbView);
        checkIsCanSend();
        onCheckMediaChange();
    }

    @Override
    public void updateAudio(final Song song) {
        final ListVoicePlayView voicePlayView = new ListVoicePlayView(this);
        // The uploaded file URL is preferred; the plain URL is the fallback.
        voicePlayView.setPlayUrl(TextUtils.isEmpty(song.getFileUrl()) ? song.getUrl() : song.getFileUrl());
        voicePlayView.setAllMainColorRes(R.color.def_page_bg);
        voicePlayView.setCloseVisible(true);
        voicePlayView.setVoiceTime(DateUtils2.formatMinuteSecond(song.getDuration()));
        voicePlayView.setVoicePlayCallBack(new ListVoicePlayView.VoicePlayCallBack() {
            @Override
            public void onClose() {
                mPostDataEntity.setSong(null);
                checkIsCanSend();
                AudioPlayer.getInstance().pause();
                mFlResource.removeView(voicePlayView);
            }
        });

        // Unlike the video path, the frame is not cleared here, so the new player view is added
        // alongside any existing children.
        mFlResource.addView(voicePlayView);
        mPostDataEntity.setSong(song);
        checkIsCanSend();
    }

    /**
     * 更新图片显示
     *
     * @param photoList 图片集合
     */
    @Override
    public void updatePhotoView(final List<Photo> photoList, boolean scrollToEnd) {

        // An empty list changes nothing but still re-checks the send state.
        if (photoList.size() > 0) {
            mRvNinePicture.setVisibility(View.VISIBLE);

            // In append mode the placeholder is removed, the new photos added, and the placeholder
            // re-added below so it stays last; the copy guards against photoList being the same
            // list.
            if (scrollToEnd) {
                final List<Photo> mSelectedPhotoList = new ArrayList<>(photoList);

                int index = NinePictureAdapter.getIndexFromList(mPostDataEntity.getSelectedPhotos(), "add_photo");
                if (index != -1) {
                    mPostDataEntity.getSelectedPhotos().remove(index);
                }
                mPostDataEntity.getSelectedPhotos().addAll(mSelectedPhotoList);
            }

            // The placeholder is re-added only while there are fewer than 9 real photos; e.g. 4
            // photos give a 5-cell list, and 9 photos show no add cell.
            if (NinePictureAdapter.getIndexFromList(mPostDataEntity.getSelectedPhotos(), "add_photo") == -1
                    && mPostDataEntity.getSelectedPhotos().size() < 9) {

                // Drafts whose come-from type is 1 never get an add cell, so photos cannot be
                // added to them.
                if (1 != mPostDataEntity.getComeFromType()) {
                    Photo photo = new Photo();
                    photo.setPath("add_photo");
                    mPostDataEntity.getSelectedPhotos().add(photo);
                }
            }

            mNinePictureAdapter.notifyDataSetChanged();
        }
        checkIsCanSend();
    }

    @Override
    public void updateBigFace(FaceModel face) {
    }

    /**
     * 检测是否存在媒体
     *
     * @return true表示存在，否则相反
     */
    private boolean checkIsExistMedia() {
        // True when any photo, video or song is attached.
        return mPostDataEntity.hasSelectedPhotos()
                || mPostDataEntity.hasVideo()
                || mPostDataEntity.hasSong();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // On a skin/theme change the title bar is cleared after the base class reapplies
        // resources.
        if (this.postTitleBar != null) {
            this.postTitleBar.clear();
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status-bar icons in day mode, light icons at night.
        return !isNight();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    /**
     * Shows or hides the title field and its spacer, then moves focus and asks for the keyboard.
     */
    private void showEtTitle(boolean isShow) {
        mViewSpace.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mEtTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        showSoftInput(isShow);
    }

    private void showSoftInput(boolean isShowTitle) {

        // Focus moves at once, but the keyboard request waits 400 ms and is skipped if the screen
        // is finishing by then.
        if (isShowTitle) {
            mEtTitle.requestFocus();
        } else {
            mEtContent.requestFocus();
        }
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                KeyboardUtil.showKeyboard(SendPostActivity.this);
            }
        }, 400);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses shared audio while in the background; onResume resumes it only if this pause
        // stopped it.
        AudioPlayer.getInstance().pauseTemporarily();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the keyboard on every resume, including the return from pickers.
        AudioPlayer.getInstance().resumeIfPaused();
        showSoftKeyboard();
    }

    /**
     * Rebuilds the editor for a post being edited. The presenter already holds the post's media;
     * this only recreates the views for it.
     */
    private void recoverySceneByPost(PostModel postModel) {
        if (postModel == null) {
            return;
        }

        switch (postModel.getContentType()) {
            case 1:

                // Photos are copied, cleared and re-added through updatePhotoView so the add-cell
                // placeholder rules are applied again.
                if (mPostDataEntity.getSelectedPhotos() != null && !mPostDataEntity.getSelectedPhotos().isEmpty()) {
                    final List<Photo> oldPhotoList = new ArrayList<>(mPostDataEntity.getSelectedPhotos());
                    mPostDataEntity.getSelectedPhotos().clear();
                    updatePhotoView(oldPhotoList, true);
                }
                break;
            case 2:
                updateEntityVideo(mPostDataEntity.getVideo());
                break;

            case 3:
                updateAudio(mPostDataEntity.getSong());
                break;

            // Content type 5 shows the post's face image in the media view when a URL exists.
            case 5:
                if (postModel.getFaceUrl() != null) {
                    ivMedia.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadImageCircle(this, ivMedia, postModel.getFaceUrl());
                }
        }

        // These calls need the controller, so this method must run after initSendPostController.
        mSendPostController.getInputHelper().refreshMediaViews();
        mSendPostController.getInputHelper().refreshButtons();

        if (mPostBottomView != null) {
            // A non-empty title turns the title field on and fills it; an empty title leaves it
            // hidden.
            boolean hidden = !TextUtils.isEmpty(postModel.getTitle());
            mPostBottomView.setTitleHidden(hidden);
            if (hidden) {
                mEtTitle.setText(postModel.getTitle());
            }
            showEtTitle(hidden);

            // Status 1 hides and disables scheduling. Otherwise scheduling is shown, and the saved
            // date is restored only when the presenter is marked audited, the flag onRightClick
            // sets from isScheduled.
            if (postModel.getStatus() == 1) {
                mPostBottomView.setScheduledEnabled(false);
                mPostBottomView.hideScheduledView();
            } else {
                mPostBottomView.showScheduledView();
                if (mPostDataEntity.isAudited()) {
                    mPostBottomView.setScheduledEnabled(true);
                    mPostBottomView.setScheduledDate(
                            mPostDataEntity.getReleaseYear(),
                            mPostDataEntity.getReleaseMonth(),
                            mPostDataEntity.getReleaseDay(),
                            mPostDataEntity.getReleaseHour(),
                            mPostDataEntity.getReleaseMinute()
                    );
                } else {
                    mPostBottomView.setScheduledEnabled(false);
                }
            }
            // Address options are always hidden when editing, and the saved component is selected
            // again.
            mPostBottomView.setAddressVisibility(false);
            mPostBottomView.setPovAddressVisibility(false);
            mPostBottomView.setSelectedComponent(postModel.getComponentModel());

        }
    }

    /**
     * Starts a plain new post with no tracking data.
     */
    public static void startSendPostActivity(Context context, String uuid, String uuidType, String commitType, String uuidName) {
        SendPostActivity.startSendPostActivity(context, uuid, uuidType, commitType, uuidName, null);
    }

    /**
     * post_uuid and comment_uuid are sent as empty strings so the presenter finds the keys present
     * for a new post.
     */
    public static void startSendPostActivity(Context context, String uuid, String uuidType, String commitType, String uuidName, DotModel dotModel) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("post_uuid", "");
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", uuidName);
        intent.putExtra("post_dot", dotModel);
        context.startActivity(intent);
    }

    /**
     * Starts a repost; each vote detail (view count, voted state, time left, effective days) goes
     * in its own extra for the preview card.
     */
    public static void startRepostActivity(Context context, String uuid, String uuidType, String commitType, int repostContentType, int repostType, String uuidName, String repostUuid, String title, String repostHeaderUrl, long viewcount, long left_time, int effective_days, int voteIsVoted, String votedItem, DotModel dotModel, PostModel postModel) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("uuid_name", uuidName);
        intent.putExtra("title", title);
        intent.putExtra("repost_uuid", repostUuid);
        intent.putExtra("repostType", repostType);
        intent.putExtra("repost_content_type", repostContentType);
        intent.putExtra("repost_hearder_url", repostHeaderUrl);

        // The nickname extra reuses uuidName, so the card shows the same name as uuid_name.
        intent.putExtra("repost_user_nickname", uuidName);
        intent.putExtra("repost_vote_view_count", viewcount);
        intent.putExtra("repost_vote_is_voted", voteIsVoted);
        intent.putExtra("repost_vote_voted_item", votedItem);
        intent.putExtra("repost_vote_left_time", left_time);
        intent.putExtra("repost_vote_effective_days", effective_days);

        intent.putExtra("post_dot", dotModel);

        // postModel does not go into the intent. It is placed in ValueStore under this key
        // instead.
        ValueStore.put("REPORST_BEANS", postModel);
        context.startActivity(intent);
    }

    /**
     * Opens the editor to change an existing post. A null model or post type 1 does nothing;
     * otherwise the model is passed through ValueStore and the post_recovery flag tells the
     * presenter to load it.
     */
    public static void startModifyPost(Context context, PostModel postModel) {
        if (postModel == null) {
            return;
        }
        if (postModel.getPostType() != 1) {
            Intent intent = new Intent(context, SendPostActivity.class);
            intent.putExtra("post_recovery", true);
            ValueStore.put("post_recovery_post_model", postModel);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the sending dialog as a fragment; commitAllowingStateLoss lets it be added even after
     * instance state is saved.
     */
    public void showSendPostDialog() {
        mSendPostDialog = new SendPostDialog(SendPostActivity.this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(mSendPostDialog, "SendPostDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void dismissSendPostDialog() {
        // Skipped while finishing or if the dialog was never shown; state loss is allowed for the
        // same reason as above.
        if (!SendPostActivity.this.isFinishing() && mSendPostDialog != null) {
            mSendPostDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        // Every close through finish (confirm dialog, send success) clears this global flag first.
        AppFlags.enabled = false;
        super.finish();
    }

    /**
     * 设置发送按钮的可用性
     */
    public void setSendEnable(boolean canSending) {
        // A repost (uuid type "5") is always sendable, even with empty text.
        boolean isForwardView = "5".equals(mPostDataEntity.getUuidType());
        if (isForwardView) {
            canSending = true;
        }
        postTitleBar.setSendEnable(canSending);
    }

    /**
     * Clipboard hooks for both editors: copy and cut only log the clip label, while paste also
     * refreshes the presenter's clipboard text.
     */
    public ClipControlEditText.ClipControlListener mClipListener = new ClipControlEditText.ClipControlListener() {
        @Override
        public void onCopy() {
            Logger2.error(TAG, "onCopy" + ClipboardUtils.getClipLabel());
        }

        @Override
        public void onCut() {
            Logger2.error(TAG, "onCut" + ClipboardUtils.getClipLabel());
        }

        @Override
        public void onPaste() {
            // Pasting refreshes the presenter's cached clipboard text. Copy and cut are only logged.
            mPostDataEntity.refreshClipboardText();
            Logger2.error(TAG, "onPaste" + ClipboardUtils.getClipLabel());
        }
    };

    /**
     * Visibility picker. Created once and reused; each show re-syncs its selection with the
     * presenter's review status.
     */
    public void showPostRangeDialog() {
        if (postRangeSelectDialog == null) {
            postRangeSelectDialog = new PostRangeSelectDialog();
            postRangeSelectDialog.setOnPostRangeSelectListener((scope, model, position) -> {
                if (mPostDataEntity != null) {
                    // Scope 0 is public. Any other scope is refused with a toast when the draft
                    // targets uuid type "2" or "3", has a topic, or has a service attached.
                    if ((TextUtils.equals(mPostDataEntity.getUuidType(), "2") || TextUtils.equals(mPostDataEntity.getUuidType(), "3") || mPostDataEntity.hasTopic() || mPostDataEntity.getServiceInfo() != null)
                            && scope != 0) {
                        ToastUtils.showShortMessage(this, "非公开的帖子不可以发布到小组或话题哦");
                        return;
                    }
                    // Once accepted, the scope becomes the review status. The service button stays
                    // only for normal public posts, and topics only for public non-comment posts
                    // (commit type other than "1").
                    mPostDataEntity.setReviewStatus(scope);
                    if (mPostBottomView != null) {
                        mPostBottomView.setPovServiceVisibility(mPostDataEntity.isNormalPost() && scope == 0);

                        if (scope == 0) {
                            mPostBottomView.setTopicVisibility(!TextUtils.equals(mPostDataEntity.getCommitType(), "1"));
                        } else {
                            mPostBottomView.setTopicVisibility(false);
                        }

                        mPostBottomView.setPostLimitScope(scope);
                    }
                }
            });
        }
        if (mPostDataEntity != null) {
            postRangeSelectDialog.setRangeType(mPostDataEntity.getReviewStatus());
        }
        postRangeSelectDialog.show(getSupportFragmentManager());
    }


    /**
     * Permission results go to the input helper, which asked for them; before the controller
     * exists they are only passed to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mSendPostController != null) {
            mSendPostController.getInputHelper().handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * All activity results, including REQ_CODE_CONTENT_STATEMENT and picker results, go to the
     * controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSendPostController != null) {
            mSendPostController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true when the user is not logged in, after showing the login dialog; callers treat
     * true as "stop".
     */
    private boolean checkIsLogin() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(this);
            return true;
        }
        return false;
    }

    /**
     * Builds the controller with two adapters. Go by the bodies, not the names: showPanel opens
     * the visibility picker, dismissPanel shows the sending dialog, isPanelShown reports title
     * visibility, and hideBottomPanel shows an expired-login toast and the login dialog.
     */
    private void initSendPostController() {
        mSendPostController = new SendPostController(
                this,
                this,
                false,
                mPostDataEntity,
                new SendPostController.PostViews() {
                    @Override
                    public void showPanel() {
                        showPostRangeDialog();
                    }

                    @Override
                    public void dismissPanel() {
                        showSendPostDialog();
                    }

                    @Override
                    public String getSourceName() {
                        return mPostDataEntity.getDotCategory();
                    }

                    @Override
                    public boolean isPanelShown() {
                        return isTitleValidate();
                    }

                    @Override
                    public EditText getTitleView() {
                        return mEtTitle;
                    }

                    @Override
                    public EditText getContentView() {
                        return mEtContent;
                    }

                    @Override
                    public PostBottomView getBottomView() {
                        return mPostBottomView;
                    }

                    @Override
                    public void hideBottomPanel() {
                        ToastUtils.showShortMessage(context, "登录状态已过期，请重新登录～");
                        LoginRouter.showDefaultLoginDialog(context);
                    }

                    @Override
                    public void hideLoading() {
                        dismissSendPostDialog();
                    }
                },
                new SendPostController.PostCallback() {
                    // Attachment changes redo the text counter, content changes redo the send
                    // button, and success closes the screen.
                    @Override
                    public void onAttachmentChanged() {
                        checkTextNum();
                    }

                    @Override
                    public void onContentChanged() {
                        checkIsCanSend();
                    }

                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    // The only path that sets mIsCanCommit, the flag the send button checks.
                    @Override
                    public void setSendEnabled(boolean isEnable) {
                        mIsCanCommit = isEnable;
                    }
                }
        );
        // The title toggle shows or hides the title field; returning true tells the bottom view
        // the toggle was handled.
        mSendPostController.getInputHelper().setBottomCallback(new PostBottomView.EmptyPostBottomViewCallBack() {
            @Override
            public boolean onTitleToggle(boolean isHidden) {
                showEtTitle(isHidden);
                return true;
            }
        });
        // Started last, after the bottom callback is set, so the toggle works from the start.
        mSendPostController.getInputHelper().start();
    }

    /**
     * "Validate" here means only that the title field is visible, not that its text is checked.
     */
    private boolean isTitleValidate() {
        return mEtTitle.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onAddImage() {
        // Asks the picker for the remaining slots. An empty list allows 9; otherwise 10 minus the
        // size, taking the placeholder into account, e.g. 3 photos plus the add cell (size 4)
        // allow 6 more.
        SelectMediaDataActivity.startPhoto(this, mSendPostController.getIdentity(), mPostDataEntity.getSelectedPhotos().size() == 0 ? 9 : 10 - mPostDataEntity.getSelectedPhotos().size(), 69);
        return true;
    }

    /**
     * The adapter has already removed the photo; only the send state needs rechecking.
     */
    @Override
    public void onDelImage(int position) {
        checkIsCanSend();
    }

    /**
     * 开始拖动
     *
     * @param viewHolder
     */
    @Override
    public void onStartDrag(NinePictureViewHolder viewHolder) {
        // The adapter calls this to start a drag on a long-pressed cell.
        mHelper.startDrag(viewHolder);
    }

    /**
     * Opens the keyboard 500 ms later on the focused field, title if it has focus and content
     * otherwise; nothing happens while content is hidden.
     */
    private void showSoftKeyboard() {

        if (mEtContent != null && mEtContent.getVisibility() == View.VISIBLE) {
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.showKeyboardView(context,
                            mEtTitle.hasFocus() ? mEtTitle : mEtContent);
                }
            }, 500);
        }
    }

    /**
     * Detects the keyboard from layout changes and swaps the bottom-bar keyboard icon to match.
     */
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public KeyboardLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            // Height difference is the screen height minus the bottom of the visible frame, about
            // 0 when the keyboard is hidden.
            Rect r = new Rect();
            //获取当前界面可视部分
            SendPostActivity.this.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getScreenHeight();
            //键盘高度：键盘没有弹出时为0，弹出时为正数
            int heightDifference = screenHeight - r.bottom;
            boolean status = mIsSoftKeyBoardShowing;
            // Anything over a fifth of the screen counts as a keyboard; e.g. screen 2000, r.bottom
            // 1200 gives 800 > 400, so it is shown.
            if (Math.abs(heightDifference) > screenHeight / 5) {
                // 大于屏幕高度的1/5时判定为键盘弹出
                if (status) {
                    // Repeat layouts while the keyboard is already open return early, so the icon
                    // is not reset on every pass.
                    return;
                }
                mIsSoftKeyBoardShowing = true;
                mPostBottomView.setKeyboardIcon(R.drawable.ic_send_post_arrow);
            } else {
                //隐藏了键盘
                mIsSoftKeyBoardShowing = false;
                // The hidden branch has no early return, so the icon is set on every layout while
                // the keyboard is closed.
                mPostBottomView.setKeyboardIcon(R.drawable.ic_keyboard);
            }
        }

        /**
         * Uses the default display's height, which can differ from the window's height; that gap
         * adds to the computed difference.
         */
        public final int getScreenHeight() {
            WindowManager wm = (WindowManager) SendPostActivity.this.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();  //屏幕高度
        }

        public final int getScreenWidth() {
            WindowManager wm = (WindowManager) SendPostActivity.this.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getWidth();  //屏幕宽度
        }
    }

    /**
     * Static helpers give other classes access to this screen's private members and methods; they
     * use no state of their own.
     */
    public static void recoverySceneStatic(SendPostActivity sendPostActivity, PostModel postModel) {
        sendPostActivity.recoverySceneByPost(postModel);
    }

    public static String getTag(SendPostActivity sendPostActivity) {
        return sendPostActivity.TAG;
    }

    public static void showConfirmDialogStatic(SendPostActivity sendPostActivity) {
        sendPostActivity.showConfirmDialog();
    }

    public static void showEtTitleStatic(SendPostActivity sendPostActivity, boolean isShow) {
        sendPostActivity.showEtTitle(isShow);
    }

    public static void showSoftKeyboardStatic(SendPostActivity sendPostActivity) {
        sendPostActivity.showSoftKeyboard();
    }

    public static boolean isKeyBoardShow(SendPostActivity sendPostActivity) {
        return sendPostActivity.keyBoardShow;
    }

    public static ClipControlEditText getContentEditText(SendPostActivity sendPostActivity) {
        return sendPostActivity.mEtContent;
    }


    public static ClipControlEditText getTitleEditText(SendPostActivity sendPostActivity) {
        return sendPostActivity.mEtTitle;
    }

    public static FrameLayout getResourceLayout(SendPostActivity sendPostActivity) {
        return sendPostActivity.mFlResource;
    }

    public static boolean isSoftKeyBoardShowing(SendPostActivity sendPostActivity) {
        return sendPostActivity.mIsSoftKeyBoardShowing;
    }

    public static ActivityHandler getMyHandler(SendPostActivity sendPostActivity) {
        return sendPostActivity.mMyHandler;
    }

    public static NinePictureAdapter getNinePictureAdapter(SendPostActivity sendPostActivity) {
        return sendPostActivity.mNinePictureAdapter;
    }

    public static SendPostController getSendPostController(SendPostActivity sendPostActivity) {
        return sendPostActivity.mSendPostController;
    }

    public static void setKeyBoardShow(SendPostActivity sendPostActivity, boolean keyBoardShow) {
        sendPostActivity.keyBoardShow = keyBoardShow;
    }

    public static void setSoftKeyBoardShowing(SendPostActivity sendPostActivity, boolean isSoftKeyBoardShowing) {
        sendPostActivity.mIsSoftKeyBoardShowing = isSoftKeyBoardShowing;
    }

    public static PostBottomView getPostBottomView(SendPostActivity sendPostActivity) {
        return sendPostActivity.mPostBottomView;
    }

    public static void checkIsCanSendStatic(SendPostActivity sendPostActivity) {
        sendPostActivity.checkIsCanSend();
    }

    public static boolean checkIsLoginStatic(SendPostActivity sendPostActivity) {
        return sendPostActivity.checkIsLogin();
    }

    public static void checkTextNumStatic(SendPostActivity sendPostActivity) {
        sendPostActivity.checkTextNum();
    }

    public static boolean isTitleValidateStatic(SendPostActivity sendPostActivity) {
        return sendPostActivity.isTitleValidate();
    }

    /**
     * Shows "count/max" with only the count coloured; e.g. 962 of 1000 colours the first 3 chars
     * of "962/1000".
     */
    private void setTextNum(int textNum, int maxNum) {
        SpannableString spn = new SpannableString(String.format("%d/%d", textNum, maxNum));
        spn.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.def_t3_text_color)), 0,
                String.valueOf(textNum).length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTextNum.setText(spn);
    }
}
