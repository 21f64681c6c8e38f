/*
 * Hosts the screen for composing and sending a vote post, keeping every choice the user makes in
 * the inherited mPostDataEntity, which is later turned into the request parameter. The option list
 * starts with two plain options; options can gain an image path (label), text (hint) and a result
 * text (detailText), and checkboxes switch the list between plain and image mode and toggle the
 * result column. A handler loop re-runs the vote validator every 500 ms and enables the send
 * button only while it passes. Sending validates the schedule, packs the options into the entity,
 * uploads any option images in parallel, and posts the vote once every upload has reported.
 * Keyboard inset changes animate the height of a spacer view so the scroll content stays above the
 * keyboard.
 */
package com.veldato.maiduidui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.UploadImageModel;
import com.veldato.maiduidui.view.post.PostScheduledView;
import com.veldato.maiduidui.view.post.PostTitleBar;
import com.veldato.maiduidui.view.post.VoteOptionsListView;
import com.veldato.maiduidui.view.post.VoteTopicAndDescriptionView;
import com.veldato.maiduidui.view.post.adapter.ItemType;

import com.veldato.maiduidui.log.LogManager;
import org.greenrobot.eventbus.EventBus;
import check.CheckChain;
import check.PermissionCallback;
import app.common.DebugLog2;
import app.dialog2.CommonDialog;
import post.TaskDispatcher;
import app.event.MediaSelectEvent;
import app.event.PostSendEvent;
import post.factory.PostParamFactory;
import app.util5.KeyboardUtil;
import app.network.Resource;
import app.poll.option.OptionItem;
import preview.ImagePreview;
import app.post.PhotoUploadTask;
import app.post.PostTask;
import app.post.VotePostTask;
import app.common.toast.ToastUtils;
import app.vote.LoginCheckValidator;
import app.vote.LoginRedirectValidator;
import app.vote.NetworkValidator;
import app.vote.ScheduledTimeValidator;
import app.vote.VoteSubmitAction;
import app.vote.VoteValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendVotePostActivity extends SendPostActivity implements View.OnClickListener {
    /**
     * Log tag passed to DebugLog2 in the image upload callback.
     */
    private String TAG = SendVotePostActivity.class.getSimpleName();
    private PostTitleBar voteTitleBar;
    private VoteTopicAndDescriptionView mVoteTitleAndDescription;
    private RadioGroup mVoteRgOption, mVoteRgValidityPeriod;
    private RadioButton rbVoteValidityPeriodOne, rbVoteValidityPeriodThree, rbVoteValidityPeriodWeek, rbVoteValidityPeriodForever, rbOpSettingOne, rbOpSettingmuti;
    private TextView mTvVoteTopic, tvVoteAddOption;
    private VoteOptionsListView mVoteOptionList;
    /**
     * Holds the two initial options given to the option list in onCreate; later additions and
     * removals go through mVoteOptionList's adapter, which finish clears.
     */
    private ArrayList<OptionItem> voteItems;
    private VotePostTask votePostTask = null;
    /**
     * imgList maps an option's index to its local image path and is rebuilt on each send; its size
     * is the number of uploads expected, and its keys become the upload sort values. contentList
     * maps an option index to its trimmed text.
     */
    private SparseArray<String> imgList = new SparseArray<>(8),contentList=new SparseArray<>(8);
    /**
     * Index of the option whose upload button was last tapped; SelectMediaEvent writes the picked
     * photo path into this option, so it must be set before the picker opens.
     */
    private int currentPos=-1;
    /**
     * handler and runnable form the polling loop built in initTimer, started in onCreate and
     * removed in onDestroy.
     */
    private Handler handler;
    private Runnable runnable;
    private CheckBox voteCbImage,voteCbResult;
    private PostScheduledView vPostScheduledView;
    private ScrollView vScrollView;
    private View vKeyboardSpace;
    private LinearLayout llContentRoot;
    /**
     * Kept so that a new keyboard change can cancel a height animation still running before
     * starting its own.
     */
    private ValueAnimator animKeyboardSpaceHeightAnimation;

    /**
     * Same as the six-argument overload with a null DotModel.
     */
    public static void startSendVotePostActivity(Context context, String uuid, String uuidType, String commitType, String uuidName) {
        startSendVotePostActivity(context,uuid,uuidType,commitType,uuidName,null);
    }

    public static void startSendVotePostActivity(Context context, String uuid, String uuidType, String commitType, String uuidName, DotModel dotModel) {
        // post_uuid and comment_uuid are sent as empty strings; the remaining extras come straight
        // from the arguments, and dotModel travels under "post_dot".
        Intent intent = new Intent(context, SendVotePostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", uuidType);
        intent.putExtra("commit_type", commitType);
        intent.putExtra("post_uuid", "");
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", uuidName);
        intent.putExtra("post_dot", dotModel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since bindViews looks up views in the layout returned by
        // getLayoutId and uses mPostDataEntity and mPostViewModel from the base class.
        super.onCreate(savedInstanceState);
        bindViews();
        // A new vote starts with exactly two plain options; the add button adds more from onClick.
        voteItems = new ArrayList<>();
        OptionItem optionItem1, optionItem2;
        optionItem1 = OptionItem.of(ItemType.NOMAL);
        optionItem2 = OptionItem.of(ItemType.NOMAL);
        voteItems.add(optionItem1);
        voteItems.add(optionItem2);
        mVoteOptionList.update(voteItems, new VoteOptionsListView.VoteOptionsAdapter.OnOptionActionListener() {
            @Override
            public void onUploadClicked(int position, OptionItem item) {
                // Remembers the option so SelectMediaEvent knows where to put the chosen photo; 1
                // is passed as the selection count, and the class name is the tag the event must
                // carry back.
                currentPos=position;
                SelectMediaDataActivity.startPhoto(context, SendVotePostActivity.class.getSimpleName(), 1, 69);
            }

            @Override
            public void onImageRemoved(int position, OptionItem item) {
                // Writing an empty string clears the option's stored image path, the same slot
                // SelectMediaEvent fills with a photo path.
                mVoteOptionList.setOptionText(position, "") ;
            }

            @Override
            public void onImageClicked(int position, OptionItem item) {
                ArrayList<String> arrayList = new ArrayList<>();
                // label holds the option's local image path, so the preview opens that single file
                // in local mode.
                arrayList.add(item.label);
                new ImagePreview.ImagePreviewBuilder(context).setImages(arrayList).setLocal(true).setCurrentIndex(0).setShowIndicator(true).show();
            }

            @Override
            public void onItemRemoved(int position, OptionItem item) {
                mVoteOptionList.removeOption(position);
                // After a removal the add button may need to reappear; see setVoteOptionDelStatus.
                setVoteOptionDelStatus();
            }
        });
        tvVoteAddOption.setOnClickListener(this);
        followMemberLog();
        // The keyboard is opened on the topic field after 500 ms; the guard stops it when the
        // activity is already finishing or the view is gone.
        tvVoteAddOption.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && mTvVoteTopic != null) {
                    KeyboardUtil.showKeyboardView(SendVotePostActivity.this, mTvVoteTopic);
                }
            }
        }, 500L);
        // initTimer must run before startTimer, which posts the runnable it creates.
        initTimer();
        startTimer();

        // The scheduled-post view is made visible only here, and only when the response succeeds
        // with data whose isWhiteMember is exactly TRUE; a null or false flag leaves it as it is.
        mPostViewModel.getPostComponentsWhiteListResult().observe(
                this, new Observer<api.Resource<PostComponentWhiteMemberModel>>() {
                    @Override
                    public void onChanged(api.Resource<PostComponentWhiteMemberModel> resource) {
                        if (resource.status == Status.SUCCESS){
                            if (resource.data!= null) {
                                Boolean isWhite = resource.data.isWhiteMember();
                                if (Boolean.TRUE.equals(isWhite)) {
                                    vPostScheduledView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                }
        );
        // The observer above is registered before getPostComponentsWhiteList fires the request, so
        // its result is not missed.
        listenKeyboardChange(getWindow().getDecorView());
        mPostViewModel.getPostComponentsWhiteList();
    }
    private void listenKeyboardChange(View container) {
        // On API 30 and above the keyboard is tracked through inset animations, so the spacer
        // follows the system animation's duration and interpolator; older versions fall back to
        // the apply-insets listener below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This detects the keyboard change
            ViewCompat.setWindowInsetsAnimationCallback(
                    container,
                    new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                        @Override
                        public WindowInsetsCompat onProgress(WindowInsetsCompat windowInsets, List<WindowInsetsAnimationCompat> runningAnimations) {
                            // Insets are returned unchanged; the spacer is driven once per
                            // animation from onStart, not frame by frame.
                            return windowInsets;
                        }

                        @Override
                        public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
                            WindowInsetsAnimationCompat.BoundsCompat result = super.onStart(animation, bounds);
                            // By onStart the views are laid out in the animation's end state, so
                            // the root insets read here describe where the keyboard ends up.
                            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(container);
                            if (insets == null) {
                                return result;
                            }
                            boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                            // The spacer height is the keyboard height minus the navigation bar
                            // height; for example an ime bottom inset of 900 and a navigation
                            // bottom inset of 120 give a spacer of 780.
                            int imeHeight = imeInsets.bottom - imeInsets.top;
                            Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                            int navigationHeight = navigationInsets.bottom - navigationInsets.top;
                            long duration = animation.getDurationMillis();
                            Interpolator interpolator = animation.getInterpolator();
                            onKeyboardChange(isKeyboardVisible, imeHeight - navigationHeight, duration, interpolator);
                            return result;
                        }

                        @Override
                        public void onEnd(WindowInsetsAnimationCompat animation) {
                            // Runs after the keyboard settles; if it is visible and focus sits in
                            // one of the scheduled view's inputs, the scroll view brings the whole
                            // scheduled view into sight.
                            WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(container);
                            if (windowInsets == null) {
                                return;
                            }
                            boolean isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());
                            if (isKeyboardVisible) {
                                View focusedView = getCurrentFocus();
                                if (focusedView!=null) {
                                    boolean isFocus=vPostScheduledView.isScheduledInput(focusedView);
                                    if (isFocus) {
                                        vScrollView.scrollToDescendant(vPostScheduledView);
                                    }
                                }
                            }
                        }
                    }
            );
        } else {
            // Below API 30 the keyboard change is read from the applied insets
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, windowInsets) -> {
                // Same height calculation as onStart, but with a fixed 300 ms duration and a null
                // interpolator, which ValueAnimator treats as linear; the insets are returned so
                // normal dispatch continues.
                boolean isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());
                Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
                int imeHeight = imeInsets.bottom - imeInsets.top;
                Insets navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int navigationHeight = navigationInsets.bottom - navigationInsets.top;
                onKeyboardChange(isKeyboardVisible, imeHeight - navigationHeight, 300, null);
                return windowInsets;
            });
        }
    }
    private void onKeyboardChange(Boolean isKeyboardVisible, int keyboardHeight, long duration, Interpolator interpolator) {
        // Cancelling the running animation stops it from writing heights after the new one starts.
        if (animKeyboardSpaceHeightAnimation != null) {
            animKeyboardSpaceHeightAnimation.cancel();
        }
        // The current measured height is read before any change, so hiding shrinks from wherever
        // the spacer is now, even mid-animation; showing always grows from 0.
        int keyboardSpaceHeight = vKeyboardSpace.getMeasuredHeight();
        if (isKeyboardVisible) {
            animKeyboardSpaceHeightAnimation = ValueAnimator.ofInt(0, keyboardHeight);
        } else {
            animKeyboardSpaceHeightAnimation = ValueAnimator.ofInt(keyboardSpaceHeight, 0);
        }
        animKeyboardSpaceHeightAnimation.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = vKeyboardSpace.getLayoutParams();
            if (params != null) {
                // The animator was built with ofInt, so the animated value is an Integer applied
                // as the spacer's layout height on each frame.
                params.height = (Integer) animation.getAnimatedValue();
                vKeyboardSpace.setLayoutParams(params);
            }
        });
        animKeyboardSpaceHeightAnimation.setDuration(duration);
        animKeyboardSpaceHeightAnimation.setInterpolator(interpolator);
        animKeyboardSpaceHeightAnimation.start();
    }
    private void bindViews() {
        llContentRoot = (LinearLayout) findViewById(R.id.llContentRoot);
        mVoteTitleAndDescription = findViewById(R.id.vote_title_and_description);
        voteTitleBar = findViewById(R.id.vote_ptb);
        // initTopBar needs voteTitleBar, so it must come after that lookup.
        initTopBar();
        vScrollView = findViewById(R.id.vScrollView);
        mVoteRgOption = findViewById(R.id.vote_rg_option);
        mVoteRgValidityPeriod = findViewById(R.id.vote_rg_validity_period);
        rbOpSettingOne = findViewById(R.id.vote_rb_one);
        rbOpSettingmuti = findViewById(R.id.vote_rb_two);
        rbVoteValidityPeriodOne = findViewById(R.id.rb_vote_validity_period_one);
        rbVoteValidityPeriodThree = findViewById(R.id.rb_vote_validity_period_three);
        rbVoteValidityPeriodWeek = findViewById(R.id.rb_vote_validity_period_week);
        rbVoteValidityPeriodForever = findViewById(R.id.rb_vote_validity_period_forever);
        mTvVoteTopic = findViewById(R.id.tv_vote_topic);
        voteCbImage=findViewById(R.id.vote_cb_image);
        voteCbResult=findViewById(R.id.vote_cb_show_result);
        mVoteOptionList = findViewById(R.id.vote_option_list);
        tvVoteAddOption = findViewById(R.id.tv_vote_add_option);

        vKeyboardSpace=findViewById(R.id.vKeyboardSpace);
        vPostScheduledView=findViewById(R.id.vPostScheduledView);
        ImageView topbar_settings_imageview = findViewById(R.id.topbar_settings_imageview);
        topbar_settings_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The keyboard is hidden first; the result for request code 10011 is handled in
                // onActivityResult, which reopens it on the topic field.
                ContentStatementActivity.startForResult(SendVotePostActivity.this, 10011);
            }
        });
        voteCbImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking switches the list to image mode and sets vote type 1; unchecking with
                // any option image present stops here and asks first, leaving the mode unchanged
                // until the dialog answers.
                if (isChecked){
                    switchShowMode(R.color.def_t6_text_color,ItemType.IMAGE,1);
                }else {
                    if (hasSlectedImage()){
                        showSwitchModeConfirmDialog();
                        return;
                    }
                    switchShowMode(R.color.def_t4_text_color,ItemType.NOMAL,0);
                }
            }
        });

        voteCbResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning off the result column when any option already has result text goes
                // through a confirmation dialog instead of switching straight away.
                if (isChecked){
                    switchShowResultMode(R.color.theme_color,true);
                }else {
                    if (hasResultContent()){
                        showSwitchResultModeConfirmDialog();
                        return;
                    }
                    switchShowResultMode(R.color.def_t4_text_color,false);
                }
            }
        });

        mVoteRgOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option-setting button stores a pending count of 0, any other checked
                // id stores 1; colours mark the checked button.
                if (checkedId == R.id.vote_rb_one) {
                    changeRatioButtonTextColor(rbOpSettingOne, R.color.def_t6_text_color);
                    changeRatioButtonTextColor(rbOpSettingmuti, R.color.def_t1_text_color);
                    mPostDataEntity.setPendingCount(0);
                } else {
                    changeRatioButtonTextColor(rbOpSettingmuti, R.color.def_t6_text_color);
                    changeRatioButtonTextColor(rbOpSettingOne, R.color.def_t1_text_color);
                    mPostDataEntity.setPendingCount(1);
                }
            }
        });

        mVoteRgValidityPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked button to stored vote days: the first button stores 1, the second 2, the
                // third 3, and the last stores 0.
                if (checkedId == R.id.rb_vote_validity_period_one) {
                    mPostDataEntity.setVoteDays(1);
                    changeVoteValidityPeriodViewTextColor(R.color.def_t6_text_color, R.color.def_t1_text_color,
                            R.color.def_t1_text_color, R.color.def_t1_text_color);
                } else if (checkedId == R.id.rb_vote_validity_period_three) {
                    mPostDataEntity.setVoteDays(2);

                    changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t6_text_color,
                            R.color.def_t1_text_color, R.color.def_t1_text_color);
                } else if (checkedId == R.id.rb_vote_validity_period_week) {
                    mPostDataEntity.setVoteDays(3);

                    changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t1_text_color,
                            R.color.def_t6_text_color, R.color.def_t1_text_color);
                } else if (checkedId == R.id.rb_vote_validity_period_forever) {
                    changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t1_text_color,
                            R.color.def_t1_text_color, R.color.def_t6_text_color);
                    mPostDataEntity.setVoteDays(0);

                }
            }
        });

        voteTitleBar.setOnClickListener(new PostTitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                // The vote is committed only from onGranted, after the chain has been run with the
                // topic text, current vote type and current option items.
                CheckChain.with(SendVotePostActivity.this)
                        .add(new LoginCheckValidator())
                        .add(new LoginRedirectValidator())
                        .add(new NetworkValidator())
                        .add(new VoteSubmitAction(mVoteTitleAndDescription.getVoteTopicText().toString(), mPostDataEntity.getVoteType(), mVoteOptionList.getAdapter().getItems()))
                        .startCheck(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                //发起投票
                                commitVote();
                            }
                        });
            }

            @Override
            public void onBackClick() {
                // The title bar's back button follows the same path as the hardware back key in
                // onKeyDown.
                showConfirmDialog();
            }
        });
        if (llContentRoot != null) {
            // Making the root clickable lets taps on empty space reach the listener and close the
            // keyboard.
            llContentRoot.setClickable(true);
            llContentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                }
            });
        }
    }

    private void changeRatioButtonTextColor(RadioButton rbOptions, int color) {
        // The button tint reuses the new text colour list, so the radio circle and its label
        // always change together.
        rbOptions.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, color));
        rbOptions.setButtonTintList(rbOptions.getTextColors());
    }

    private void changeVoteValidityPeriodViewTextColor(int rbOne, int rbThree, int rbWeek, int rbForever) {
        // Each argument is a colour resource for the matching button; the callers pass def_t6 for
        // the checked button and def_t1 for the rest.
        changeRatioButtonTextColor(rbVoteValidityPeriodForever, rbForever);
        changeRatioButtonTextColor(rbVoteValidityPeriodWeek, rbWeek);
        changeRatioButtonTextColor(rbVoteValidityPeriodThree, rbThree);
        changeRatioButtonTextColor(rbVoteValidityPeriodOne, rbOne);
    }

    /**
     * Collects detailText of options whose isSelected returns true, in list order; the result is
     * stored as the entity's tags.
     */
    private List<String> packageVoteAnswerData() {
        List<String> voteAnswerList = new ArrayList<>();
        List<OptionItem> optionItemList = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item : optionItemList) {
            if (item.isSelected()) {
                voteAnswerList.add(item.detailText);
            }
        }
        return voteAnswerList;
    }

    private List<String> packageVoteContentData() {
        List<String> voteContentList = new ArrayList<>();
        // imgList is cleared so that each send rebuilds it from the current options; keys are
        // option indexes, so options 0 and 2 with images give keys {0, 2} and a size of 2.
        imgList.clear();
        List<OptionItem> optionItemList = mVoteOptionList.getAdapter().getItems();
        for (int i=0;i<optionItemList.size();i++) {
            String url=optionItemList.get(i).label;
            String content=optionItemList.get(i).hint;
            // Image paths are collected only in image mode (vote type 1); in plain mode imgList
            // stays empty and commitVote skips uploading.
            if (mPostDataEntity.getVoteType() == 1) {
                if (!TextUtils.isEmpty(url)) {
                    imgList.put(i, url);
                }
            }
            // Empty texts are skipped, so the returned list can be shorter than the option list;
            // options " A ", "" and "B" give ["A", "B"].
            if (!TextUtils.isEmpty(content)) {
                contentList.put(i,content.trim());
                voteContentList.add(content.trim());
            }
        }
        return voteContentList;
    }

    //由定时器调用, 检查投票内容, 不满足条件时发布状态修改为false
    private void checkVoteContent() {
        // Called every 500 ms by the timer; onGranted enables the send button and onDenied
        // disables it, so the button tracks the current topic and options.
        CheckChain.with(this)
                .add(new VoteValidator(mVoteTitleAndDescription.getVoteTopicText().toString(), mPostDataEntity.getVoteType(), mVoteOptionList.getAdapter().getItems()))
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        voteTitleBar.setSendEnable(true);
                    }

                    @Override
                    public void onDenied(String message) {
                        voteTitleBar.setSendEnable(false);
                    }
                });
    }

    /**
     * The schedule is checked first, so a rejected schedule returns before any entity field
     * changes or the progress dialog opens.
     */
    private void commitVote() {

        //1. 校验
        if (!ScheduledTimeValidator.isValidSchedule(this,vPostScheduledView.isChecked(),
                vPostScheduledView.getScheduledYearString(),
                vPostScheduledView.getScheduledMonthString(),
                vPostScheduledView.getScheduledDayString(),
                vPostScheduledView.getScheduledHourString(),
                vPostScheduledView.getScheduledMinutesString()
                )){
            return;
        }
        //2. 数据重置
        //投票态
        mPostDataEntity.setPostType(1);
        //投票问题集合详情
        mPostDataEntity.setChoiceTexts(packageVoteContentData());
        //投票答案集合详情
        mPostDataEntity.setTags(packageVoteAnswerData());
        //选项图总数
        mPostDataEntity.setUploadImageSize(imgList.size());

        //定时发布内容
        //定时发布开关
        mPostDataEntity.setAudited(vPostScheduledView.isChecked());
        //定时发布年
        mPostDataEntity.setReleaseYear(vPostScheduledView.getScheduledYearString());
        //定时发布月
        mPostDataEntity.setReleaseMonth(vPostScheduledView.getScheduledMonthString());
        //定时发布日
        mPostDataEntity.setReleaseDay(vPostScheduledView.getScheduledDayString());
        //定时发布时
        mPostDataEntity.setReleaseHour(vPostScheduledView.getScheduledHourString());
        //定时发布分
        mPostDataEntity.setReleaseMinute(vPostScheduledView.getScheduledMinutesString());

        //3. 清空上传结果
        mPostDataEntity.getUploadImages().clear();
        //4. 弹框
        showSendPostDialog();

        // Only image mode with at least one image waits for uploads; otherwise the vote is posted
        // at once.
        if (mPostDataEntity.getVoteType() == 1 && imgList.size() > 0) {
            commitImageVote();
        } else {
            uploadInfoByCommitType(mVoteTitleAndDescription.getVoteTopicText().toString(), mVoteTitleAndDescription.getDescription().toString());
        }
    }

    private void commitImageVote() {
        // Each image gets its own dispatcher and task, so uploads run independently and may finish
        // in any order.
        for (int i = 0; i < imgList.size(); i++) {
            TaskDispatcher taskDispatcher = TaskDispatcher.create();
            taskDispatcher.dispatch(createImageUploadTask(i, imgList.get(imgList.keyAt(i))));
        }
    }

    private PhotoUploadTask createImageUploadTask(int i, String localUrl) {
        // The sort value is the option index from imgList, not the loop counter, so with keys {0,
        // 2} the second upload carries sort 2.
        return PhotoUploadTask.PhotoUploadTaskBuilder.create()
                .setContext(this)
                .setSort(imgList.keyAt(i))
                .setRepository(mPostDataEntity.getRemoteRepository())
                .setUploader(mPostDataEntity.getLocalRepository())
                .setPath(localUrl)
                .setBizId(mPostDataEntity.getCommitType())
                .setCallback(new PhotoUploadTask.PhotoUploadCallback() {
                    @Override
                    public void onUploaded(api.Resource<UploadImageResultModel> uploadImageModel, File inputFile) {
                        // A null resource or missing data counts as failure: a toast, mIsCanCommit
                        // back to true, and the progress dialog dismissed.
                        if (uploadImageModel == null) {
                            ToastUtils.showShortMessage(SendVotePostActivity.this, "上传失败");
                            mIsCanCommit = true;
                            dismissSendPostDialog();
                            return;
                        }
                        if (uploadImageModel.data == null) {
                            ToastUtils.showShortMessage(SendVotePostActivity.this, uploadImageModel.message);
                            mIsCanCommit = true;
                            dismissSendPostDialog();
                            return;
                        }

                        String imgUrl = uploadImageModel.data.getAccessUrl();
                        int imgSort = uploadImageModel.data.getImgSort();
                        UploadImageModel uploadImage = new UploadImageModel();
                        uploadImage.setImgSort(imgSort);
                        uploadImage.setImgUrl(imgUrl);
                        mPostDataEntity.addUploadImage(uploadImage);
                        // Files whose path lies in the app_mdd_crop directory are recorded on the
                        // entity through addTempFile.
                        if (inputFile.getPath().contains("/app_mdd_crop/")) {
                            mPostDataEntity.addTempFile(inputFile);
                        }
                        DebugLog2.printMessage(TAG, "mUploadImageModels.size():" + mPostDataEntity.getUploadImageCount() + "  mUploadImageSize:" + mPostDataEntity.getUploadImageSize());
                        // Posting starts once the success count reaches the expected size; with
                        // two images the second success, whichever it is, sorts the results and
                        // sends the vote.
                        if (mPostDataEntity.getUploadImageCount() >= mPostDataEntity.getUploadImageSize()) {
                            mPostDataEntity.sortUploadImageModels();
                            uploadInfoByCommitType(mVoteTitleAndDescription.getVoteTopicText().toString(), mVoteTitleAndDescription.getDescription().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e, File inputFile) {
                        ToastUtils.showShortMessage(SendVotePostActivity.this, "上传失败");
                        mIsCanCommit = true;
                        dismissSendPostDialog();
                    }

                    @Override
                    public void onPhotoMissing(Photo missingPhotoData, int totalPhotoCount) {
                    }
                })
                .build();
    }

    private void uploadInfoByCommitType(String title, String content) {
        // The request parameter is built from the title, description and everything the entity
        // collected in commitVote and the upload callbacks.
        SendVotePostParam param = PostParamFactory.buildSendVoteParamFromDraft(title, content, mPostDataEntity);
        DebugLog2.printMessage("SendVotePostActivity", "uploadInfoByCommitType");
        votePostTask = VotePostTask.Builder.create()
                .setActivity(this)
                .setViewModel(mPostViewModel)
                .setVotePostParam(param)
                .setCallback(new PostTask.PostCallback() {
                    @Override
                    public void onWarning(String message) {
                        dismissSendPostDialog();
                        toastShort(SendVotePostActivity.this, message);
                        // The task is prepared and dropped, so the next send builds a new
                        // VotePostTask.
                        if (votePostTask != null) {
                            votePostTask.prepare();
                            votePostTask = null;
                        }
                    }

                    @Override
                    public void onSendSuccess(Resource<PostResultModel> resource) {
                        DebugLog2.logErrorTag("SendVotePostActivity", "onPostSucceed");
                        dismissSendPostDialog();
                        // With a null resource or no data the dialog closes but the screen stays
                        // open with no toast.
                        if (resource != null && resource.data != null) {
                            toastShort(SendVotePostActivity.this, "发布成功");
                            PostModel postInfoModel=resource.data.getPostInfo();
                            // 通知数据刷新
                            if (postInfoModel.getContentType() == 2 || postInfoModel.getContentType() == 3 && (!TextUtils.isEmpty(postInfoModel.getAudioUrl()))
                                    ||postInfoModel.getContentType() == 0|| postInfoModel.getContentType() == 1) {
                                EventBus.getDefault().post(new PostSendEvent(mPostDataEntity.getCommitType(), mPostDataEntity.getUuidType(), postInfoModel));
                            }
                            // This screen is closed and the detail screen for the new post is
                            // opened with its uuid.
                            finish();
                            NewPostDetailActivity.startTopicIntent(context, resource.data.getPostInfo().getUuid(), false);
                        }
                    }

                    @Override
                    public void onUpdateSuccess(Resource<PostResultModel> resource) {

                    }

                    @Override
                    public void onCommentSuccess(Resource<PostCommentModel> resource) {

                    }

                    @Override
                    public void onTokenExpired(boolean value) {
                        dismissSendPostDialog();
                    }

                    @Override
                    public void onPostFailure(String message) {
                        dismissSendPostDialog();
                        toastShort(SendVotePostActivity.this, message);
                        // Same reset as onWarning, after showing the failure message.
                        if (votePostTask != null) {
                            votePostTask.prepare();
                            votePostTask = null;
                        }
                    }


                    @Override
                    public void onCommentFailure(String message) {

                    }
                })
                .build();
        // A new dispatcher runs the vote task; votePostTask stays set until a warning or failure
        // clears it.
        TaskDispatcher.create().dispatch(votePostTask);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_vote_add_option) {   //添加投票选项
            // The limit is checked before the new option is added, so the count it sees does not
            // yet include the one about to be appended.
            setVoteOptionAddStatus();
            OptionItem optionItem;
            // A new option follows the current checkboxes: image type when image mode is on, and
            // result mode when the result checkbox is checked.
            ItemType itemType=voteCbImage.isChecked()?ItemType.IMAGE:ItemType.NOMAL;
            optionItem = OptionItem.ofChecked(itemType, voteCbResult.isChecked());
            // These callbacks match the ones set in onCreate.
            mVoteOptionList.update(optionItem, new VoteOptionsListView.VoteOptionsAdapter.OnOptionActionListener() {
                @Override
                public void onUploadClicked(int position, OptionItem item) {
                    currentPos=position;
                    SelectMediaDataActivity.startPhoto(context, SendVotePostActivity.class.getSimpleName(), 1, 69);
                }

                @Override
                public void onImageRemoved(int position, OptionItem item) {
                    mVoteOptionList.setOptionText(position, "") ;
                }

                @Override
                public void onImageClicked(int position, OptionItem item) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(item.label);
                    new ImagePreview.ImagePreviewBuilder(context).setImages(arrayList).setLocal(true).setCurrentIndex(0).setShowIndicator(true).show();
                }

                @Override
                public void onItemRemoved(int position, OptionItem item) {
                    mVoteOptionList.removeOption(position);
                    setVoteOptionDelStatus();
                }
            });
        }
    }

    private void initTimer() {
        // Created on the main thread in onCreate, so checkVoteContent always runs on the UI thread
        // and may touch views.
        this.handler = new Handler();
        this.runnable = new Runnable() {
            @Override
            public void run() {
                checkVoteContent();
                // The runnable posts itself again, repeating every 500 ms until stopTimer removes
                // it.
                handler.postDelayed(this, 500);
            }
        };
    }

    private void startTimer() {
        handler.post(runnable);
    }

    private void stopTimer() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the loop from touching views after the activity is
        // destroyed.
        stopTimer();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        // Only events tagged with this class's simple name, the tag passed to startPhoto, are
        // handled here.
        if (!SendVotePostActivity.class.getSimpleName().equals(event.getTitle())) {
            return;
        }
        // Only events with a count of 0 are applied; the first photo's path is written into the
        // option at currentPos.
        if (event.getCount() == 0) {
            ArrayList<Photo> photoPaths = event.getPhoto().getPhotoLists();
            if (!photoPaths.isEmpty()) {
                Photo photo=photoPaths.get(0);
                mVoteOptionList.setOptionText(currentPos,photo.getPath());
            }
        }
    }

    private void initTopBar() {
        if (voteTitleBar != null) {
            // Send stays disabled until the first timer check passes.
            voteTitleBar.setSendEnable(false);
        }
    }

    private void setVoteOptionAddStatus() {
        if (mVoteOptionList.getAdapter().getItems().size() >= 9) {
            // The add button is hidden once the list holds 9 or more options when the add is
            // tapped.
            tvVoteAddOption.setVisibility(View.GONE);
        }
    }

    private void setVoteOptionDelStatus() {
        // After a removal the add button is shown again while the list holds at most 9 options.
        if (mVoteOptionList.getAdapter().getItems().size() <= 9) {
            tvVoteAddOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content is worth a confirmation if any option has text, an image path or result text, or
     * if the topic or description is non-empty.
     */
    private boolean hasContent() {
        List<OptionItem> options = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item:options) {
            if (!TextUtils.isEmpty(item.hint)) {
                return true;
            }
            if (!TextUtils.isEmpty(item.label)) {
                return true;
            }
            if (!TextUtils.isEmpty(item.detailText)) {
                return true;
            }
        }
        if (mTvVoteTopic != null && !(TextUtils.isEmpty(mTvVoteTopic.getText()))) {
            return true;
        }
        if (TextUtils.isEmpty(mVoteTitleAndDescription.getDescription().toString())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when any option has result text; used to decide whether turning off the result column
     * needs confirmation.
     */
    private boolean hasResultContent() {
        List<OptionItem> options = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item:options) {
            if (!TextUtils.isEmpty(item.detailText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any option holds an image path; used to decide whether leaving image mode needs
     * confirmation.
     */
    private boolean hasSlectedImage() {
        List<OptionItem> options = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item:options) {
            if (!TextUtils.isEmpty(item.label)) {
                return true;
            }
        }
        return false;
    }

    private void clearResultContent(){
        List<OptionItem> options = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item:options) {
            // Every option's result text is reset, including ones already empty.
            item.detailText = "";
        }
    }

    private void clearSlectedImage(){
        List<OptionItem> options = mVoteOptionList.getAdapter().getItems();
        for (OptionItem item:options) {
            // Only options that hold an image path are reset.
            if (!TextUtils.isEmpty(item.label)) {
                item.label = "";
            }
        }
    }

    private void showConfirmDialog() {
        // With nothing entered the screen closes without asking.
        if (hasContent()) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            dialog.setMessage(R.string.post_exit_content_clear_tips);
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the screen; finish also hides the keyboard and clears the
                    // option items.
                    finish();
                    dialog.dismiss();
                }
            });        } else {
            finish();
        }
    }

    private void showSwitchModeConfirmDialog() {
        // The dialog only appears when images are present, matching the check made before this
        // call.
        if (hasSlectedImage()) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            dialog.setMessageText("切换后所选图片将会丢失，是否确认？");
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming drops every option image and switches to plain mode with vote
                    // type 0.
                    clearSlectedImage();
                    switchShowMode(R.color.def_t4_text_color,ItemType.NOMAL,0);
                    dialog.dismiss();
                }
            });
            dialog.setNo(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling re-checks the box, which fires its listener with true and keeps
                    // image mode; the colour and tint are also set here directly.
                    voteCbImage.setChecked(true);
                    voteCbImage.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, R.color.def_t6_text_color));
                    voteCbImage.setButtonTintList(voteCbImage.getTextColors());
                    dialog.dismiss();
                }
            });        }
    }

    private void showSwitchResultModeConfirmDialog() {
        if (hasResultContent()) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            dialog.setMessageText("选项解答中已有内容，取消后无法恢复，\n是否取消？");
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming clears every option's result text and turns the result column
                    // off.
                    clearResultContent();
                    switchShowResultMode(R.color.vote_picture_voting_option,false);
                    dialog.dismiss();
                }
            });
            dialog.setNo(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checking the box fires its listener with true, restoring result mode.
                    voteCbResult.setChecked(true);
                    dialog.dismiss();
                }
            });        }
    }
    private void followMemberLog() {
        Integer i = -1;
        // The page-show event carries six -1 integers and the string "-1" joined by LogFormatter.
        String ext = LogFormatter.joinObjectsWithString(i, i, i, i, i, i, "-1");
        LogManager.logEvent(MddApplication.getApp(), "publish_vote_page",
                "vote_page_show", "-1", ext);
    }

    @Override
    public void finish() {
        hideKeyboard();
        // The adapter's option list is emptied as the screen closes.
        mVoteOptionList.getAdapter().getItems().clear();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so leaving always goes through showConfirmDialog.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 10011 from the settings icon reopens the keyboard,
        // after 500 ms and only while the activity is not finishing.
        if (requestCode==10011) {
            if (isFinishing() == false && mTvVoteTopic != null)
                mTvVoteTopic.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() == false && mTvVoteTopic != null)
                            KeyboardUtil.showKeyboardView(SendVotePostActivity.this, mTvVoteTopic);
                    }
                }, 500);
        }
    }

    private void switchShowMode(int colorres,ItemType itemType,int type){
        voteCbImage.setTextColor(getResources().getColor(colorres));
        // The tint reuses the text colour so the checkbox box and label match.
        voteCbImage.setButtonTintList(voteCbImage.getTextColors());
        mVoteOptionList.setItemType(itemType);
        // Vote type 1 means image mode and 0 plain mode; packVoteContentData and commitVote both
        // read it.
        mPostDataEntity.setVoteType(type);
    }

    private void switchShowResultMode(int colorres,boolean checked){
        voteCbResult.setTextColor(getResources().getColor(colorres));
        voteCbResult.setButtonTintList(voteCbResult.getTextColors());
        // The list adapter is told whether to show the result text input on its options.
        mVoteOptionList.setShowResultMode(checked);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status bar text is used only outside night mode.
        if (isNight()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    public void configSoftInputMode() {
        // ADJUST_RESIZE makes the window resize when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Colour resources resolve against the new configuration, so each control is recoloured
        // from its current checked state using the same rules as its listener.
        super.onConfigurationChanged(newConfig);
        if (voteCbImage != null) {
            if (voteCbImage.isChecked()) {
                voteCbImage.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, R.color.def_t6_text_color));
                voteCbImage.setButtonTintList(voteCbImage.getTextColors());
            } else {
                voteCbImage.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, R.color.def_t4_text_color));
                voteCbImage.setButtonTintList(voteCbImage.getTextColors());
            }
        }
        if (voteCbResult != null) {
            if (voteCbResult.isChecked()) {
                voteCbResult.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, R.color.def_t6_text_color));
                voteCbResult.setButtonTintList(voteCbResult.getTextColors());
            } else {
                voteCbResult.setTextColor(ContextCompat.getColor(SendVotePostActivity.this, R.color.def_t4_text_color));
                voteCbResult.setButtonTintList(voteCbResult.getTextColors());
            }
        }
        if (rbOpSettingOne != null && rbOpSettingmuti != null) {
            if (rbOpSettingOne.isChecked()) {
                changeRatioButtonTextColor(rbOpSettingOne, R.color.def_t6_text_color);
                changeRatioButtonTextColor(rbOpSettingmuti, R.color.def_t1_text_color);
            } else {
                changeRatioButtonTextColor(rbOpSettingmuti, R.color.def_t6_text_color);
                changeRatioButtonTextColor(rbOpSettingOne, R.color.def_t1_text_color);
            }
        }
        if (rbVoteValidityPeriodOne != null && rbVoteValidityPeriodThree != null && rbVoteValidityPeriodWeek != null && rbVoteValidityPeriodForever != null) {
            if (rbVoteValidityPeriodOne.isChecked()) {
                changeVoteValidityPeriodViewTextColor(R.color.def_t6_text_color, R.color.def_t1_text_color,
                        R.color.def_t1_text_color, R.color.def_t1_text_color);
            } else if (rbVoteValidityPeriodThree.isChecked()) {
                changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t6_text_color,
                        R.color.def_t1_text_color, R.color.def_t1_text_color);
            } else if (rbVoteValidityPeriodWeek.isChecked()) {
                changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t1_text_color,
                        R.color.def_t6_text_color, R.color.def_t1_text_color);
            } else if (rbVoteValidityPeriodForever.isChecked()) {
                changeVoteValidityPeriodViewTextColor(R.color.def_t1_text_color, R.color.def_t1_text_color,
                        R.color.def_t1_text_color, R.color.def_t6_text_color);
            }
        }
        if (voteTitleBar!= null){
            voteTitleBar.clear();
        }
    }
    private void hideKeyboard(){
        // Used before closing and when opening other screens, so the keyboard does not stay open
        // over them.
        KeyboardUtil.hideKeyboard(this);
    }
}
