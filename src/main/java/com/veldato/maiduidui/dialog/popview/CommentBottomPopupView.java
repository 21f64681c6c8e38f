/*
 * Runs a bottom popup where the user writes a comment or reply, with optional media, and sends it.
 * Target setters fill uuid, uuidType, postUuid, commentUuid and commitType before the popup is
 * created. onCreate then calls initViews, which builds the media presenter (mediaSender) from
 * those fields, and then the SendPostController (commentSender) that validates and sends using the
 * same views. Media picks and topic picks arrive as EventBus events while the popup is shown, and
 * are registered in show and unregistered in onDestroy. Closing checks for unsent input and may
 * ask for confirmation first.
 */
package com.veldato.maiduidui.dialog.popview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LocalVideoViewActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AtInfo;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.view.post.PostBottomView;

import post.PostPublishPresenter;

import app.event.LabelCountInfo;
import app.event.MediaSelectEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.KeyboardUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ValueStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.common.toast.ToastUtils;

import app.account.SendPostController;

import app.dialog2.CommonDialog;

import app.dialog3.DefaultDialogCallback;

import keyboard.SoftInputUtils;

import app.callback2.StringMatcher;

import preview.ImagePreview;

/**
 * Implements View.OnClickListener itself, so the send button, the outer fl_container and the inner
 * container all share onClick, which branches on view id.
 */
public class CommentBottomPopupView extends BasePopupView implements View.OnClickListener {

    public static final int TEXT_LIMIT_SHORT = 300;
    public static final int TEXT_LIMIT_LONG = 1000;
    /**
     * "0" selects the 1000-character limit and shows the topic button. "1" selects the
     * 300-character limit. It must be set before onCreate, because initViews reads it once.
     */
    public String commitType = "1";
    public PostPublishPresenter mediaSender;
    public SendPostController commentSender;
    /**
     * Passed to the skin page in registerSkinObserver and removed in unregisterSkinObserver. It
     * must be the same instance both times, so it is kept in a field.
     */
    public Observer skinObserver = (Observer<Integer>) this::onSkinChanged;
    /**
     * Only updateBigFace does anything here: it routes the chosen face into showMedia. The other
     * callbacks are empty, and photo, video and song picks are handled in SelectMediaEvent.
     */
    public PostPublishPresenter.PublishViewListener mediaSelectListener = new PostPublishPresenter.PublishViewListener() {
        @Override
        public void updatePhotoView(List<Photo> selectPhotoList, boolean isSpecialFrames) {

        }//图片

        @Override
        public void updateEntityVideo(EntityVideo video) {

        }//视频

        @Override
        public void updateBigFace(FaceModel faceModel) {
            showMedia(true, null, null, faceModel);
        }//表情

        @Override
        public void updateAudio(Song song) {

        }//语音

    };
    /**
     * Posted 500 ms after focusInput as a fallback fade. It does nothing unless the container is
     * still fully transparent, so it does not restart a fade that onKeyboardHeightChange already
     * ran.
     */
    public Runnable fadeInRunnable = new Runnable() {
        @Override
        public void run() {
            if (containerView.getAlpha() == 0.0f) {
                if (alphaAnimator != null) {
                    // Cancels any running fade so that two animators do not drive the same alpha
                    // property at once.
                    alphaAnimator.cancel();
                }
                alphaAnimator = ObjectAnimator.ofFloat(containerView, "alpha", 0, 1);
                alphaAnimator.setDuration(50L);//淡入时长
                alphaAnimator.start();
            }
        }
    };
    public TextView textNumView;
    public Activity activity;
    public EditText contentEdit;
    public PostBottomView bottomView;
    public TextView sendButton;
    @Nullable
    public StringMatcher commentBottomCloseListener;
    public ImageView mediaImage;
    public ListGifImageView mediaGifImage;
    public ImageView mediaDeleteButton;
    public View mediaLayout;
    /**
     * Text restored into the input by initViews, with the cursor placed at its end. It has no
     * effect if it is set after onCreate.
     */
    public SpannableStringBuilder lastText;
    /**
     * Forwarded as "post_req" in both the presenter intent and the SendPostActivity intent. The
     * default is -1.
     */
    public int seq = -1;
    public int moduleId = -1;
    public String uuid = "";
    public String uuidType = "";
    public String postUuid = "";
    public String commentUuid = "";
    public View containerView = null;
    /**
     * Set to true only by the send-success callback, just before dismiss. This makes dismiss log
     * "2" instead of "1".
     */
    public boolean isReplyMode;
    public ArrayList<Photo> selectedPhotos;
    public EntityVideo selectedVideo;
    public Song selectedSong;
    public boolean hasTopic;
    /**
     * When true, the next topic insertion omits the leading "#". Every topic event resets it to
     * false.
     */
    public boolean topicInserting;
    public String eventTag;
    public String replyName;
    public CommentCallBack commentCallBack;
    public SendClickListener sendClickListener;
    public int postType;
    public ImageView mediaPlayIcon;
    public ViewGroup flContainer;
    public String logCategory = "com_half_page";
    /**
     * Passed to the presenter's setSelectMode. The default is -1.
     */
    public int vodType = -1;
    public LifecycleOwner lifecycleOwner;
    public ValueAnimator alphaAnimator;
    public String draftText;

    public String defaultLogCategory = "com_half_page";

    /**
     * Assumes the context is an Activity; any other context makes the cast throw. Skin observation
     * starts here, before any views exist.
     */
    public CommentBottomPopupView(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
        registerSkinObserver();
    }

    /**
     * A null lifecycleOwner falls back to the context when the context is a LifecycleOwner. The
     * dialog callback is attached only if popupConfig already exists at construction time.
     */
    public CommentBottomPopupView(@NonNull Context context, LifecycleOwner lifecycleOwner, DefaultDialogCallback callback) {
        super(context);
        activity = (Activity) context;
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner == null && context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
        }

        if (popupConfig != null) {
            popupConfig.setListener(callback);
        }
        registerSkinObserver();
    }

    /**
     * Empty or null text becomes a single space. Otherwise, every NUL character is replaced by a
     * tab, so "a\0b" is returned as "a\tb".
     */
    private String getContent() {
        String content = contentEdit.getText().toString();
        if (StringUtils2.isNullOrEmpty(content)) {
            content = " ";
        } else {
            content = content.replaceAll("\0", "\t");
        }
        return content;
    }

    /**
     * Re-applies the current skin to the popup's root view whenever the observed skin value
     * changes. It is skipped when the activity has no skin page.
     */
    private void onSkinChanged(Integer val) {
        SkinPage skinPage = SkinPage.Companion.fromContext(activity);
        if (skinPage != null) {
            skinPage.refreshSkin(getRootView());
        }
    }

    private void hideInputMethod() {
        if (contentEdit == null) {
            return;
        }
        SoftInputUtils.hideSoftInput(contentEdit);
    }

    @Override
    public void onCreate() {
        // The super call comes first so the layout is inflated before initViews looks up views by
        // id.
        super.onCreate();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBusHelper.unregister(this);
        unregisterSkinObserver();
    }

    @Override
    public void onKeyboardHeightChange(int height) {
        // containerView is looked up lazily here in case the keyboard reports a height before
        // initViews has run.
        super.onKeyboardHeightChange(height);
        if (containerView == null) {
            containerView = findViewById(R.id.container);
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }

        if (commentSender != null) {
            // Passes both the visibility (height above 0) and the pixel height to the controller,
            // so it can adjust its own input helpers.
            commentSender.onKeyboardChanged(height > 0, height);
        }

        if (height > 0) {
            // Drops the pending 500 ms fallback fade from focusInput, because the keyboard is now
            // up and the fade is scheduled below instead.
            removeCallbacks(fadeInRunnable);
            if (containerView.getAlpha() == 0) {
                //键盘出现的时候淡入
                containerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (containerView == null) {
                            return;
                        }
                        alphaAnimator = ObjectAnimator.ofFloat(containerView, "alpha", 0, 1);
                        alphaAnimator.setDuration(150L);//淡入时长
                        alphaAnimator.start();
                    }
                }, 200L);
            }
        }
    }

    @Override
    public BasePopupView show() {
        // Registers before showing, so events posted while the popup opens are not missed.
        EventBusHelper.register(this);
        return super.show();
    }

    @Override
    public void dismiss() {
        // Logs the close after the super call. The value is "2" after a successful send
        // (isReplyMode) and "1" otherwise.
        super.dismiss();
        String commentCount = "1";
        if (isReplyMode) {
            commentCount = "2";
        }
        LogManager.logEvent(getContext(), getLogCategory(), "send_comment_close", commentCount, LogFormatter.emptyLogRecord());
    }

    @Override
    public void smartDismiss() {
        // Unsent text or media routes to confirmExit, which may show a confirmation dialog instead
        // of closing.
        if (hasInputContent()) {
            confirmExit();
            return;
        }
        // When SoftInputUtils.decorInvisibleHeight is 0, the popup closes. Otherwise only the soft
        // input is hidden, and the popup stays open.
        if (SoftInputUtils.decorInvisibleHeight == 0) {
            dismiss();
        } else {
            SoftInputUtils.hideSoftInput(this);
        }
    }

    @Override
    public void doDismissAnimation() {
        if (popupSettings != null) {
            // Sets the close animation to 100 ms, shorter than the 300 ms open animation below.
            // Nothing changes when popupSettings is null.
            popupSettings.duration = 100L;
        }
        super.doDismissAnimation();
    }

    @Override
    public void doShowAnimation() {
        if (popupSettings != null) {
            popupSettings.duration = 300L;
        }
        super.doShowAnimation();
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Targets a uuid with uuidType "0" and commitType "0", so it gets the long limit and the topic
     * button.
     */
    public void setCommentTarget(String targetUuid, String targetEventTag) {
        eventTag = targetEventTag;
        uuidType = "0";
        uuid = targetUuid;
        commitType = "0";
    }

    /**
     * Same as setCommentTarget except commitType is "1", which gives the 300-character limit and
     * no topic button.
     */
    public void setReplyTarget(String targetUuid, String targetEventTag) {
        eventTag = targetEventTag;
        uuidType = "0";
        uuid = targetUuid;
        commitType = "1";
    }

    /**
     * Uses uuidType "1" with commitType "0".
     */
    public void setUserCommentTarget(String targetUuid, String targetEventTag) {
        eventTag = targetEventTag;
        uuidType = "1";
        uuid = targetUuid;
        commitType = "0";
    }

    /**
     * Uses uuidType "1" with commitType "1".
     */
    public void setUserReplyTarget(String targetUuid, String targetEventTag) {
        eventTag = targetEventTag;
        uuidType = "1";
        uuid = targetUuid;
        commitType = "1";
    }

    /**
     * Unlike the four setters above, this one leaves uuid untouched and fills postUuid and
     * commentUuid. replyName drives the "reply to" hint in initViews.
     */
    public void setTargetWithComment(String uuidType, String postUuid, String commentUuid, String replyName, String eventTag) {
        this.uuidType = uuidType;
        this.postUuid = postUuid;
        this.commentUuid = commentUuid;
        this.replyName = replyName;
        this.eventTag = eventTag;
        commitType = "1";
    }

    /**
     * Sets only the post and leaves commentUuid and replyName as they were.
     */
    public void setPostTarget(String uuidType, String postUuid, String eventTag) {
        this.uuidType = uuidType;
        this.postUuid = postUuid;
        this.eventTag = eventTag;
        commitType = "1";
    }

    public void setPostTargetWithName(String uuidType, String postUuid, String replyName, String eventTag) {
        this.uuidType = uuidType;
        this.postUuid = postUuid;
        this.eventTag = eventTag;
        this.replyName = replyName;
        commitType = "1";
    }

    /**
     * Sets the same fields as setTargetWithComment, taking the parameters in a different order.
     */
    public void setCommentTargetWithUuid(String uuidType, String postUuid, String eventTag, String commentUuid, String replyName) {
        this.uuidType = uuidType;
        this.postUuid = postUuid;
        this.eventTag = eventTag;
        this.commentUuid = commentUuid;
        this.replyName = replyName;
        commitType = "1";
    }

    /**
     * Acts only when the event title equals the controller's identity, so selections meant for
     * other screens are ignored. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        if (commentSender != null && commentSender.getIdentity().equals(event.getTitle())) {
            // Case 0 is photos, 1 is a video and 2 is a song. A song cannot be shown in this
            // popup, so it hands everything to the full SendPostActivity.
            switch (event.getCount()) {
                case 0:
                    PhotoResultBean resultBean = event.getPhoto();
                    // An empty photo list leaves the current media unchanged.
                    if (resultBean.getPhotoLists().size() > 0) {
                        selectedPhotos = resultBean.getPhotoLists();
                        showMedia(true, resultBean.getPhotoLists(), null, null);
                    }
                    break;
                case 1:
                    EntityVideo video = event.getVideo();
                    if (video != null) {
                        selectedVideo = video;
                        showMedia(true, null, video, null);
                    }
                    break;
                case 2:
                    Song song = event.getSong();
                    if (song != null) {
                        selectedSong = song;
                        openSendPostActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main thread. Focus is restored first, because picking a topic may have taken
     * focus away from the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSelectTopicEvent(LabelCountInfo event) {
        //恢复editText焦点，恢复键盘
        focusInput();
        switch (event.getCount()) {
            case 1:
                String selectTopic = event.getLabel();
                if (!TextUtils.isEmpty(selectTopic)) {
                    StringBuilder topicText = new StringBuilder();
                    // For the label "abc", the inserted text is "#abc#" normally, or "abc#" when
                    // topicInserting is set.
                    if (!topicInserting) {
                        topicText.append("#");
                    }
                    topicText.append(selectTopic).append("#");

                    // Inserts at the cursor rather than appending, so the topic lands wherever the
                    // user left the caret.
                    int cursor = contentEdit.getSelectionStart();
                    Editable toEdit = contentEdit.getText();
                    toEdit.insert(cursor, topicText.toString());
                    hasTopic = true;
                }
                topicInserting = false;
                break;
            case 2:
                // Count 2 only clears the pending flag, so a later topic gets its leading "#"
                // again.
                topicInserting = false;
                break;
            default:
                break;
        }
    }

    /**
     * Copies the current target fields into an Intent once. Setters called after this point are
     * not seen by mediaSender. Must run before initCommentSender, which receives mediaSender.
     */
    public final void initMediaSender() {
        Intent intent = new Intent();
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("post_uuid", postUuid);
        intent.putExtra("comment_uuid", commentUuid);
        // The presenter gets an empty name, while openSendPostActivity passes the trimmed input
        // text under the same key.
        intent.putExtra("uuid_name", "");
        intent.putExtra("post_req", seq);
        intent.putExtra("moduleId", moduleId);
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", selectedPhotos);
        intent.putExtra("IS_EXIST_VIDEO", selectedVideo);
        intent.putExtra("IS_EXIST_AUDIO", selectedSong);
        intent.putExtra("IS_EXIST_TOPIC", hasTopic);
        intent.putExtra("EVENT_TAG", eventTag);
        intent.putExtra("COME_FROM_TYPE", 1);
        mediaSender = new PostPublishPresenter(intent, getContext());
        mediaSender.setListener(mediaSelectListener);
        mediaSender.setSelectMode(vodType);

        // The presenter's dot category comes from getLogCategory, and initCommentSender later
        // reads it back as the source name.
        DotModel dotModel = new DotModel();
        dotModel.setCategory(getLogCategory());
        mediaSender.setDot(dotModel);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_comment_edit;
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout.dialog_comment_edit;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Waits 150 ms so the view is attached and laid out before focus is requested and the keyboard
     * shown. A null contentEdit at run time ends the task quietly.
     */
    public void requestInputFocus() {
        if (contentEdit != null) {
            contentEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentEdit == null) {
                        return;
                    }
                    contentEdit.requestFocus();
                    KeyboardUtil.showKeyboardView(getContext(), contentEdit);
                }
            }, 150L);
        }
    }

    /**
     * commitType set to "1" by the setters yields TEXT_LIMIT_SHORT (300). Any other value yields
     * TEXT_LIMIT_LONG (1000).
     */
    public final int getTextLimit() {
        return commitType == "1" ? TEXT_LIMIT_SHORT : TEXT_LIMIT_LONG;
    }

    /**
     * Order matters. mediaSender must exist before refreshSendButton calls hasAnyContent, and both
     * views and mediaSender must exist before initCommentSender.
     */
    public final void initViews() {
        initMediaSender(); //创建发布帖子，评论的presenter
        flContainer = findViewById(R.id.fl_container);
        flContainer.setOnClickListener(this);
        mediaLayout = findViewById(R.id.media_layout);
        mediaImage = findViewById(R.id.iv_media_image);
        mediaGifImage = findViewById(R.id.iv_media_gif_image);
        mediaDeleteButton = findViewById(R.id.iv_media_del);
        mediaPlayIcon = findViewById(R.id.iv_media_play);
        containerView = findViewById(R.id.container);
        containerView.setOnClickListener(this);
        contentEdit = findViewById(R.id.et_content);
        // The length filter caps typing at the limit chosen by commitType, so commitType must
        // already be set here.
        contentEdit.setFilters(new InputFilter[]{new SendPostActivity.LimitLengthFilter(getTextLimit())});
        bottomView = findViewById(R.id.post_bottom_view);
        findViewById(R.id.container).setOnClickListener(this);

        sendButton = bottomView.findViewById(R.id.tv_send);
        textNumView = bottomView.findViewById(R.id.tv_text_num);
        // Shows "remaining" for the full limit first; updateTextCount then decides whether the
        // counter is visible.
        updateCountText(0, getTextLimit());
        updateTextCount();
        sendButton.setOnClickListener(this);
        // Starts disabled; refreshSendButton re-enables it once there is text or media.
        sendButton.setClickable(false);
        refreshSendButton();

        // The topic button is shown only for commitType "0". The voice button is shown only when
        // postType is 1.
        bottomView.setTopicVisibility(commitType == "0");
        bottomView.setKeyboardVisibility(false);
        bottomView.setVoiceVisibility(postType == 1);
        bottomView.setServiceSelectAndAddressVisibility(false);
        bottomView.setAddressVisibility(false);
        bottomView.setBigFaceEnabled(true);
        if (lastText != null) {
            contentEdit.setText(lastText);
            contentEdit.setSelection(lastText.length());
        }
        // With a reply name, the hint names that person. Otherwise it states the length limit, for
        // example with 1000 for commitType "0".
        if (!TextUtils.isEmpty(replyName)) {
            contentEdit.setHint(activity.getString(R.string.reply) + replyName + ":");
        } else {
            contentEdit.setHint(activity.getString(R.string.comment_input_content_length_limit) + getTextLimit());
        }

        initCommentSender();
    }

    /**
     * Text counts only after trimming, so whitespace alone is not treated as content to protect.
     * Attached media counts on its own.
     */
    public final boolean hasInputContent() {
        return !TextUtils.isEmpty(contentEdit.getText().toString().trim()) || mediaSender.hasAnyContent();
    }

    public String getComment() {
        // Looks the field up again by id instead of using contentEdit, so it reads whatever input
        // the layout currently holds.
        EditText et = (EditText) findViewById(R.id.et_content);
        return et.getText().toString();
    }

    /**
     * Casts the editable to a SpannableStringBuilder and keeps its spans. Returns null before
     * initViews has run.
     */
    public SpannableStringBuilder getContentSpan() {
        if (contentEdit != null) {
            return (SpannableStringBuilder) contentEdit.getText();
        }
        return null;
    }

    /**
     * Restores focus, then forwards the result to the controller's input helper. commentSender
     * must already exist, so this is valid only after onCreate.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        focusInput();
        commentSender.getInputHelper().onActivityResult(requestCode, resultCode, data);
    }

    public final void refreshSendState() {
        if (commentSender != null) {
            commentSender.getInputHelper().refreshButtons();
        }
        refreshSendButton();
    }

    /**
     * Uses the untrimmed length, so a single space is enough to enable sending, unlike
     * hasInputContent. Enabling also swaps the background and text colour through the skin helper.
     */
    public void refreshSendButton() {
        boolean isOK = contentEdit.getText().length() > 0;
        boolean hasContent = mediaSender.hasAnyContent() || isOK;
        sendButton.setClickable(hasContent);
        if (hasContent) {
            SkinPage.setBackgroundRes(sendButton, R.drawable.shape_comment_send_btn_enable_bg);
            SkinPage.setTextColorRes(sendButton, R.color.white);
        } else {
            SkinPage.setBackgroundRes(sendButton, R.drawable.shape_comment_send_btn_disable_bg);
            SkinPage.setTextColorRes(sendButton, R.color.biz_def_comment_send_btn_text_color);
        }
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    public String getLogCategory() {
        // An empty value or the placeholder "-1" both fall back to "com_half_page".
        if (TextUtils.isEmpty(logCategory) || "-1".equals(logCategory)) {
            return defaultLogCategory;
        }
        return logCategory;
    }

    @Override
    public void onClick(View view) {
        // Any click within 1500 ms of the last allowed one is dropped, which guards against double
        // sends and double closes.
        if (!ClickThrottle.isClickAllowed(1500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_send) {
            sendComment();
        } else if (id == R.id.fl_container) {
            if (hasInputContent()) {
                confirmExit();
            } else {
                // The listener is told the current text on a plain close, but its return value is
                // ignored here, unlike in confirmExit.
                if (commentBottomCloseListener != null) {
                    commentBottomCloseListener.matches(String.valueOf(contentEdit.getText()));
                }
                trackCloseDialog();
                // The keyboard is hidden before dismiss so the window does not resize while the
                // popup animates out.
                KeyboardUtil.hideKeyboardView(activity, contentEdit);
                dismiss();
            }
        } else if (id == R.id.container) {
            // 键盘隐藏时，再次请求输入框焦点
            focusInput();
        }
    }

    public interface CommentCallBack {
        void onCommentPosted(PostCommentParam param);
    }

    public interface SendClickListener {
        void onSend();
    }

    /**
     * The send listener fires before the emptiness check, so it is notified even when nothing is
     * sent. Closing on success is handled by the controller's onSuccess.
     */
    public void sendComment() {
        if (sendClickListener != null) {
            sendClickListener.onSend();
        }
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.showResString(activity, R.string.post_content_con_not_be_empty);
            return;
        }

        commentSender.validateAndSend();
        //发布成功后dismiss
    }

    /**
     * Does nothing if the input is missing or not visible. Focusable flags are set again because
     * they may have been cleared while the keyboard was hidden.
     */
    public final void focusInput() {
        if (contentEdit != null && contentEdit.getVisibility() == View.VISIBLE) {
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();
            // Shows the soft input after 100 ms and queues the fallback fade at 500 ms. Both are
            // posted on this view, so onKeyboardHeightChange can cancel the fade with
            // removeCallbacks.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftInputUtils.showSoftInput(contentEdit);
                }
            }, 100L);
            //背景淡入
            postDelayed(fadeInRunnable, 500L);
        }
    }

    public final void updateTextCount() {
        int length = contentEdit.getText().length();
        if (commitType == "1") {
            // For the short limit, the counter appears at 250 characters; for the long limit, at
            // 950.
            textNumView.setVisibility(length >= (TEXT_LIMIT_SHORT - 50) ? View.VISIBLE : View.INVISIBLE);
        } else {
            textNumView.setVisibility(length >= (TEXT_LIMIT_LONG - 50) ? View.VISIBLE : View.INVISIBLE);
        }
        // isShown also checks ancestor visibility, so the text is refreshed only when the counter
        // can actually be seen.
        if (textNumView.isShown()) {
            updateCountText(length, getTextLimit());
        }
    }

    /**
     * show=false only collapses the media area and leaves the presenter state as it is. With
     * show=true, media is cleared first, so only one kind is ever attached. When all three are
     * null, the old media is cleared and the expanded state is left as it was.
     */
    public final void showMedia(boolean show, ArrayList<Photo> photos, EntityVideo video, FaceModel bigFace) {
        if (!show) {
            setInputExpanded(false);
            return;
        }
        clearMedia();
        if (photos != null && !photos.isEmpty()) {
            // Only the first photo is shown and kept in the presenter. The tap preview still gets
            // the whole list, starting at index 0.
            Photo photo = photos.get(0);
            mediaImage.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageCircle(getContext(), mediaImage,
                    TextUtils.isEmpty(photo.getPath()) ? photo.getUrl() : photo.getPath());
            mediaPlayIcon.setVisibility(View.GONE);
            selectedVideo = null;
            mediaSender.getSelectedPhotos().clear();
            mediaSender.getSelectedPhotos().add(photo);
            setInputExpanded(true);

            mediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImagePreview.ImagePreviewBuilder(activity)
                            .setImages((ArrayList) NinePictureAdapter.photoListToStrList(photos))
                            .setCurrentIndex(0)
                            .setEnableSave(false)
                            .setShowIndicator(true)
                            .setEnableLongClick(true)
                            .show();
                }
            });
        } else if (video != null) {
            // A local path is turned into a file Uri; without one, the remote url is parsed
            // instead.
            Uri uri = TextUtils.isEmpty(video.getPath()) ? Uri.parse(video.getUrl()) :
                    Uri.fromFile(new File(video.getPath()));
            mediaImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadUriToView(activity,
                    mediaImage,
                    uri,
                    ImageLoaderOption.create().centerCrop().dontAnimate().placeholder(R.drawable.default_image_v4).build()
            );
            mediaPlayIcon.setVisibility(View.VISIBLE);
            selectedPhotos = null;
            mediaSender.setVideo(video);
            setInputExpanded(true);

            mediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A video still under review shows a toast instead of opening the player.
                    if (video.isReviewing()) {
                        ToastUtils.showShortMessage(activity, "视频审核中，无法播放～");
                    } else {
                        LocalVideoViewActivity.startPostVideoPreview(activity,
                                !TextUtils.isEmpty(video.getPath())
                                        ? video.getPath() : video.getUrl(),
                                806);
                    }
                }
            });
        } else if (bigFace != null) {
            mediaGifImage.setVisibility(View.VISIBLE);
            mediaGifImage.loadUrl(bigFace.getFaceUrl());
            mediaPlayIcon.setVisibility(View.GONE);
            selectedPhotos = null;
            selectedVideo = null;
            mediaSender.setFace(bigFace);
            setInputExpanded(true);

            // A big face has no tap action, so any listener left over from an earlier photo or
            // video is removed.
            mediaImage.setOnClickListener(null);
        }

        // Deleting clears all three kinds of media from the presenter and the local fields,
        // collapses the layout and re-evaluates the send button.
        mediaDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaSender.setVideo(null);
                mediaSender.getSelectedPhotos().clear();
                mediaSender.setFace(null);
                selectedPhotos = null;
                selectedVideo = null;
                setInputExpanded(false);
                refreshSendState();
            }
        });

        refreshSendState();
    }

    /**
     * Resets the presenter and hides both image views. It does not touch the local selectedPhotos
     * or selectedVideo fields, or the layout height.
     */
    public final void clearMedia() {
        mediaSender.setVideo(null);
        mediaSender.getSelectedPhotos().clear();
        mediaSender.setFace(null);
        mediaGifImage.setVisibility(View.GONE);
        mediaImage.setVisibility(View.GONE);
    }

    /**
     * 设置文字显示样式
     *
     * @param nowText 已经输入的数字
     * @param total   最多输入的数字
     */
    public final void updateCountText(int nowText, int total) {
        // With total 300 and nowText 260, the text reads "剩余40字", and the span covers indexes 2 to
        // 4, which is just the digits "40".
        SpannableString ss = new SpannableString(String.format("剩余%d字", total - nowText));
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(Color.parseColor("#BFBFBF"));
        // The span length follows the digit count of the remaining number, so it stays correct for
        // one-, two- and three-digit values.
        ss.setSpan(colorSpan, 2, 2 + String.valueOf(total - nowText).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textNumView.setText(ss);
    }

    public void setCommentBottomCloseListener(@Nullable StringMatcher commentBottomCloseListener) {
        this.commentBottomCloseListener = commentBottomCloseListener;
    }

    public void setLastText(SpannableStringBuilder lastText) {
        this.lastText = lastText;
    }

    /**
     * If the close listener returns true for the current text, the popup closes without asking.
     * Otherwise, a confirmation dialog decides.
     */
    public final void confirmExit() {
        if (commentBottomCloseListener != null) {
            if (commentBottomCloseListener.matches(String.valueOf(contentEdit.getText()))) {
                trackCloseDialog();
                dismiss();
                // The input method is hidden 100 ms after dismiss starts, rather than before.
                postDelayed(() -> {
                    hideInputMethod();
                }, 100);
                return;
            }
        }
        final CommonDialog dialog = new CommonDialog(activity);
        // The dialog is shown before its message and buttons are set.
        dialog.show();
        dialog.setMessage(R.string.post_exit_content_clear_tips);
        dialog.setOK(new OnClickListener() {
            @Override
            public void onClick(View view) {
                trackCloseDialog();
                dialog.dismiss();
                CommentBottomPopupView.this.dismiss();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contentEdit == null) {
                            return;
                        }
                        SoftInputUtils.hideSoftInput(contentEdit);
                    }
                }, 100);
            }
        });
        dialog.setNo(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void trackCloseDialog() {
        // Logs the close under defaultLogCategory, not the category set with setLogCategory, with
        // all six fields set to "-1".
        String info = LogFormatter.joinStrings6Padded("-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.logClick(activity, defaultLogCategory, "close_com_half_page", "-1", info);
    }

    public int getVodType() {
        return vodType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    public void setSendClickListener(SendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    /**
     * Called from the constructors. When a skin page exists, the activity must be a BaseActivity
     * or the cast throws.
     */
    public final void registerSkinObserver() {
        SkinPage skinPage = SkinPage.Companion.fromContext(activity);
        if (skinPage != null) {
            skinPage.observeSkinChange((BaseActivity) activity, skinObserver);
        }
    }

    /**
     * Expanded lets the input wrap its content with the media row visible. Collapsed hides the
     * media row and fixes the input at 82 dp.
     */
    public final void setInputExpanded(boolean expanded) {
        mediaLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = contentEdit.getLayoutParams();
        layoutParams.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtils.dpToPx(getContext(), 82.0F);
        contentEdit.setLayoutParams(layoutParams);
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Shares mediaSender and the input and bottom views with the controller. This popup has no
     * separate panel or title field, so those hooks are empty or return false or null.
     */
    public final void initCommentSender() {
        commentSender = new SendPostController((BaseActivity) activity, lifecycleOwner, true,
                mediaSender, new SendPostController.PostViews() {
            @Override
            public void showPanel() {

            }

            @Override
            public boolean isPanelShown() {
                return false;
            }

            @Override
            public void hideBottomPanel() {

            }

            @Override
            public EditText getContentView() {
                return contentEdit;
            }

            @Override
            public EditText getTitleView() {
                return null;
            }

            @Override
            public PostBottomView getBottomView() {
                return bottomView;
            }

            @Override
            public void showLoading() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoadingDialog();
                }
            }

            @Override
            public void hideLoading() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoadingDialog();
                }
            }

            @Override
            public String getSourceName() {
                return mediaSender.getDotCategory();
            }
        }, new SendPostController.PostCallback() {
            @Override
            public void onAttachmentChanged() {
                updateTextCount();
            }

            @Override
            public void onContentChanged() {
                refreshSendButton();
            }

            @Override
            public void onSuccess() {
                // Set before dismiss, so the close log records "2" for a successful send.
                isReplyMode = true;
                CommentBottomPopupView.this.dismiss();
            }

            @Override
            public void setSendEnabled(boolean enabled) {
            }
        });
    }

    public final void unregisterSkinObserver() {
        SkinPage skinPage = SkinPage.Companion.fromContext(activity);
        if (skinPage != null) {
            skinPage.removeSkinChangeObserver(skinObserver);
        }
    }

    /**
     * Hands the draft, target fields and selected media to the full post screen, then closes this
     * popup. It is used when a song is picked.
     */
    public final void openSendPostActivity() {
        Intent intent = new Intent(activity, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("post_uuid", postUuid);
        intent.putExtra("comment_uuid", commentUuid);
        // "uuid_name" receives the trimmed text, and "default_Input_Content" receives the
        // untrimmed text.
        intent.putExtra("uuid_name", contentEdit.getText().toString().trim());
        intent.putExtra("default_Input_Content", contentEdit.getText().toString());
        intent.putExtra("post_req", seq);
        intent.putExtra("moduleId", moduleId);
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", selectedPhotos);
        intent.putExtra("IS_EXIST_VIDEO", selectedVideo);
        intent.putExtra("IS_EXIST_AUDIO", selectedSong);
        intent.putExtra("IS_EXIST_TOPIC", hasTopic);
        intent.putExtra("EVENT_TAG", eventTag);
        intent.putExtra("COME_FROM_TYPE", 1);
        //传递@用户信息
        EditText commentEt = contentEdit;
        if (commentEt != null) {
            Spanned spanned = commentEt.getText();
            // Records each @-mention span's current start and end positions on the AtInfo object
            // itself, so they survive after leaving this editor.
            AtInfo[] ats = spanned.getSpans(0, contentEdit.getText().length(), AtInfo.class);
            for (AtInfo at : ats) {
                at.setStartPos(spanned.getSpanStart(at));
                at.setEndPos(spanned.getSpanEnd(at));
            }
            // The mentions travel through ValueStore rather than the intent, under the key
            // "AT_USERB_EANS".
            ValueStore.put("AT_USERB_EANS", ats);
        }
        activity.startActivity(intent);
        dismiss();
    }
}
