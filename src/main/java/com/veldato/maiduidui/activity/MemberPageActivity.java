/*
 * Shows one member's profile page: a collapsing header with avatar, name, badges, medals, counts
 * and background image sits above a pager holding the member's dynamic feed, with follow, message,
 * share/report and post-creation actions. Data comes from MemberPageViewModel LiveData into
 * observers. A profile result fills the header through showData and builds the pager once; an
 * error swaps in an empty or account-cancelled state; follow, background and report results update
 * the page and post bus events. EventBus subscriptions reload the profile through initData when
 * posts, follows or login state change elsewhere. initView must set up the view models before
 * showBtnOnLoginStatus and initData, which skip their requests while the view models are still
 * null.
 */
package com.veldato.maiduidui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.editor.ImageUploader;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseFragmentPagerAdapter;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.DoubleBtnDialog;
import com.veldato.maiduidui.dialog.MoreMenuDialog;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.SingleBtnDialog;
import com.veldato.maiduidui.dialog.ToSendPostDialog;
import com.veldato.maiduidui.dialog.report.PersonalPageReportDialog;
import com.veldato.maiduidui.dialog.report.ReportContentType;
import com.veldato.maiduidui.fragment.FragmentEmpty;
import com.veldato.maiduidui.fragment.MemberDynamicFragment;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.MemberBackgroundParam;
import com.veldato.maiduidui.http.params.MemberProfileParam;
import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.MemberPageMedalModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.HomeBackgroundModel;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import app.event.BooleanFlagEvent;
import app.event.FollowEvent;
import app.event.FollowEvent2;
import app.event.FollowTopicEvent;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.MediaSelectEvent;
import app.event.PairLabelEvent;
import app.event.PostSendEvent;
import app.event.TextEvent;
import app.event.ValueEvent;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ClickThrottle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.ui2.StateDefaultView;

import app.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import app.navigation.MddRouter;

import app.login.LoginRouter;

import app.common.DebugLog2;
import app.common.ShareManager;
import app.common.AudioPlayer;
import app.util5.ViewStyleUtils;
import app.common.LiveUtils;

import app.dialog2.CommonDialog;

import preview.ImagePreview;

import seldalor.RelationVideoHandler;

/**
 * 个人主页
 */
public class MemberPageActivity extends BaseActivity {
    /**
     * Intent extra key for the profile owner's uuid; startIntent writes it and initView reads it
     * into memberUuid.
     */
    public static final String MEMBER_UUID = "MEMBER_UUID";
    /**
     * Message "what" code used on the handler to bring the post button back after
     * showAddBtn(false) has slid it away.
     */
    private static final int SHOW_ADD = 19;
    /**
     * 更新信息相关的请求码
     */
    public static final int UPDATE_INFO_REQUEST_CODE = 100;
    /**
     * Paired with UPDATE_INFO_REQUEST_CODE: onActivityResult refreshes the cached user info only
     * when both the request code and this result code match.
     */
    public static final int UPDATE_INFO_RESULT_CODE = 101;
    private static final String TAG = MemberPageActivity.class.getName();
    /**
     * Latest profile shown on the page; it stays null until the first successful load, so click
     * handlers null-check it before reading counts, names or share data.
     */
    public MemberInfoModel mMemberInfoModel;
    private FragmentEmpty mFragmentEmpty;
    /**
     * Uuid of the member whose page this is, taken from the launching intent; it is compared
     * against the logged-in uuid to decide between own-page and visitor UI.
     */
    private String memberUuid = null;
    private FrameLayout mTitleBar;
    private HeaderViewPager scrollableLayout;
    private NoScrollViewPager2 viewPager;
    /**
     * Backs the pager adapter and is indexed by page position in the page-change listeners; it
     * holds either the single placeholder FragmentEmpty or the member dynamic fragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommontFragmentPagerAdapter adapter;
    /**
     * Recomputed by the scroll listener from the scroll fraction and SHOW_ALPHA; with SHOW_ALPHA
     * at 0 it simply equals that fraction.
     */
    private float titleAlpha = 0;
    private float SHOW_ALPHA = 0.0f;
    private View titleBgView;
    private VipCircleImageView memberLogoView;
    private ImageView imgHead;
    private SVGAImageView imgNobel;
    private ImageView imgPlatformLevel;
    private ImageView ivBlurBg;
    private ImageView iv_back;
    private View headInfoLayout;
    private FrameLayout headLayout;
    private View ll_name;
    private ImageView img_edit;
    private ImageView imgLoad;
    private ImageView iv_follow_all;
    private ImageView iv_title_follow_all;
    private ImageView iv_user_vip;
    private TextView textName;
    private LinearLayout ll_fans;
    private LinearLayout ll_like;
    private LinearLayout ll_follow;
    private LinearLayout ll_follow_member;
    private LinearLayout ll_title_follow_member;
    private LinearLayout ll_follow_private_msg;
    private FrameLayout tv_private_msg;
    private TextView tv_follow_user;
    private TextView tv_title_follow_user;
    private TextView tv_fans;
    private TextView tv_like;
    private TextView tv_follow;
    private TextView tvVideoNum;
    private TextView tv_name;
    private TextView tvAuth;
    private TextView tv_post_num;
    private LinearLayout llLiveLayout;
    private View vLiveLayoutDivider;
    private LinearLayout cardView;
    private ImageView ivLiveIcon;
    private TextView tvLiveTitle;
    private LinearLayout tagLayout;
    private View vLeftLine;
    private View layoutSelectTag2;
    private TextView textSelect2;
    private View viewSelect2;
    private TextView textSelectNum;
    private ImageView imgMedal1;
    private ImageView imgMedal2;
    private ImageView imgMedal3;
    private TextView textMedalTitle;
    private TextView textMedalNum;
    private View layoutMedalContent;
    private View toSendBtn;
    private View topTopLayout;
    private ValueAnimator addBtnAnim;
    private VipCircleImageView vipTitleUserLogo;
    private ImageView ivMore;
    private MoreMenuDialog moreMenuDialog;
    private String reportType;
    /**
     * Tab title texts and tab indicator views kept as parallel lists whose indexes match pager
     * positions; changeSelectTag walks them together.
     */
    private List<TextView> selectTagTexts = new ArrayList<>();
    private List<View> selectTagView = new ArrayList<>();
    /**
     * Currently selected pager position, reapplied to the tab styling in showData after each
     * profile refresh.
     */
    private int mCurrentSelectIndex = 0;
    /**
     * The three medal slots in display order, filled by index from the medal list in showData.
     */
    private List<ImageView> imgMedals = new ArrayList<>();
    private TextView textHasNoMedal;
    /**
     * Set once the real pager has been built, so repeated profile refreshes do not add the dynamic
     * fragment again.
     */
    private boolean isInitViewPager;
    private View ivCloseTips;
    private TextView tvLockChangeBg;
    private View layoutChangeBg;
    private TextView tvChangeBg;
    private View vDotChangeBg;
    private ToSendPostDialog toSendPostDialog;
    /**
     * Media handed to the post editor; SelectMediaEvent sets one and nulls the other, so the
     * editor receives either photos or a video.
     */
    private ArrayList<Photo> mPhotos;
    private EntityVideo mEntityVideo;
    private TextView textIpAdd;
    private ImageView imgLogoTopPayVip;
    private ImageView imgTopHeadBg;
    private View layoutTips;
    /**
     * Preference key prefix; the current user's uuid is appended so the background-review-failed
     * tip is tracked per account.
     */
    private final String BG_REVIEW_FAILED_KEY = "BG_REVIEW_FAILED_KEY";
    /**
     * Main-thread handler whose SHOW_ADD message brings the post button back into view; onDestroy
     * clears its queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DebugLog2.printToConsole(TAG, "showAddBtn：  handler" + (msg.what == SHOW_ADD));
            // Drops any further queued SHOW_ADD before acting, so a duplicate message cannot
            // replay the show animation.
            handler.removeMessages(SHOW_ADD);
            if (msg.what == SHOW_ADD) {
                showAddBtn(true);
            }
        }
    };
    private ImageUploader mImageUploader;
    /**
     * Handles the profile request. Any non-loading result hides both loading indicators; success
     * replaces the placeholder page and renders the data; a 404 error shows the cancelled-account
     * state, other errors show the empty retry page; an expired token is passed to the base class.
     */
    private Observer memberProfileObserver = new Observer<Resource<MemberInfoModel>>() {

        @Override
        public void onChanged(@Nullable Resource<MemberInfoModel> mkxResource) {
            if (mkxResource.status != Status.LOADING) {
                hideLoadingDialog();
                hideDefaultLoad();
            }
            if (mkxResource.status == Status.SUCCESS) {
                // If an earlier error had installed the placeholder page, it is pulled from the
                // list and the adapter is told before showData builds the real pager, so the two
                // never sit side by side.
                if (mFragmentEmpty != null) {
                    mFragmentList.remove(mFragmentEmpty);
                    adapter.setChange(mFragmentEmpty);
                    mFragmentEmpty = null;
                }
                showData(mkxResource.data);
            } else if (mkxResource.status == Status.ERROR) {
                //若返回值为不存在404，显示空界面
                if(mkxResource.index == 404){
                    showAccountCanceled();
                }else{
                    showEmptyFragment();
                }
            }else if(mkxResource.status == Status.TOKEN_EXPIRED){
                handleTokenExpired();
            }
        }
    };

    private UserCenterViewModel userCenterViewModel;
    /**
     * Receives the anchor live-status request that showData fires after each profile render; only
     * a successful result updates the live banner.
     */
    private Observer getAnchorLiveStatusObserver = new Observer<Resource<MemberInfoModel>>() {

        @Override
        public void onChanged(@Nullable Resource<MemberInfoModel> mkxResource) {
            if (mkxResource.status == Status.SUCCESS) {
                showLiveHeader(mkxResource.data);
            }
        }
    };
    private MemberPageViewModel mMemberPageViewModel;
    /**
     * Receives the logged-in user's own info (requested for the own page and after returning from
     * editing) and keeps it both in member and in the UserSession cache.
     */
    private Observer infoObserver = new Observer<Resource<User>>() {

        @Override
        public void onChanged(@Nullable Resource<User> mkxResource) {
            if (mkxResource.status == Status.SUCCESS) {
                if (mkxResource.data != null) {
                    // member is what the edit-profile click passes to MemberInfoActivity; until
                    // this result arrives that extra is null.
                    member = mkxResource.data;
                    //缓存个人资料
                    UserSession.getInstance().setUser(member);
                }
            }
        }
    };
    private User member;

    /**
     * Entry point for opening a profile; in youth or visitor mode it shows the "unusable" toast
     * and returns without starting the activity.
     */
    public static void startIntent(Context context, String uuid) {
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, MemberPageActivity.class);
        intent.putExtra(MEMBER_UUID, uuid);
        context.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        // Lets content draw beneath a transparent status bar so the header image fills the top,
        // then picks navigation bar colour and icon tone from night mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        NavigationBarUtil.INSTANCE.setNavigationBarColorMode(this, isNight(), shouldMakeNavigationBarTransparent());
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), !isNight());
    }

    /**
     * This and the following subscribers for text, topic-follow and value events reload the whole
     * profile through initData so counts and state match changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPost(PostSendEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberDelDynamicEvent(TextEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TopicFollowEvent(FollowTopicEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberDelWorksEvent(ValueEvent event) {
        initData();
    }

    /**
     * Login and logout both rerun showBtnOnLoginStatus, which switches between own-page and
     * visitor buttons and refreshes the background-change entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        showBtnOnLoginStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        showBtnOnLoginStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 event) {
        // After a follow change this page hands its own hashCode to FollowEvent2.postFollowResult
        // and reloads in its own observer; the comparison against that same hashCode lets only
        // successful changes from other screens trigger a reload here.
        if (hashCode() != event.getFollowType() && event.getResult() != null && event.getResult().status == Status.SUCCESS) {
            initData();
        }
    }

    /**
     * Routes media picked in the selector by the event title. A title equal to the background
     * button's hashCode string marks a background pick; a title equal to this class's simple name
     * marks media for a new post; anything else is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        //banner 后台
        if (String.valueOf(tvChangeBg.hashCode()).equals(event.getTitle())) {
            // Count 0 is the image pick for the background. A matching title with another count
            // falls through to the checks below, where it matches neither branch and is logged.
            if (event.getCount() == 0) {
                //图片
                PhotoResultBean photoResultBean = event.getPhoto();
                if (photoResultBean.getPhotoLists() != null && !photoResultBean.getPhotoLists().isEmpty()) {
                    // Only the first picked photo is used; it is cropped with the fixed arguments
                    // 343 and 192, and the uploader's callbacks below take over from there.
                    mImageUploader.cropImage(photoResultBean.getPhotoLists().get(0).getPath(), 343, 192);
                }
                return;
            }
        }
        // Count 0 carries photos and count 1 a video; each branch clears the other media field
        // before opening the post editor with the stored user UUID.
        if (MemberPageActivity.class.getSimpleName().equals(event.getTitle())) {
            switch (event.getCount()) {
                case 0:
                    //图片
                    PhotoResultBean photoResultBean = event.getPhoto();
                    if (photoResultBean.getPhotoLists().size() > 0) {
                        mEntityVideo = null;
                        mPhotos = photoResultBean.getPhotoLists();
                        // Opens the editor with point type "4", commit type "0" and an empty name;
                        // the picked media travels in mPhotos or mEntityVideo.
                        startSendPostActivity(LegacySpUtil.getString("UUID"), "4", "0", "");

                    }
                    break;
                case 1:
                    //视频
                    EntityVideo video = event.getVideo();
                    if (video != null) {
                        mPhotos = null;
                        mEntityVideo = video;
                        startSendPostActivity(LegacySpUtil.getString("UUID"), "4", "0", "");
                    }
                    break;
            }
        } else {
            Logger2.log("SelectMediaEvent", "source:" + event.getTitle());
        }
    }

    /**
     * 跳转动态发布页面
     */
    private void startSendPostActivity(String uuid, String pointType, String type, String name) {
        // Builds the post-editor intent. Post and comment uuids are blank because this starts a
        // new post, and the photo list and video extras are both written even when one of them is
        // null.
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid_type", pointType);
        intent.putExtra("commit_type", type);
        //帖子uuid
        intent.putExtra("post_uuid", "");
        //评论uuid
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", name);
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", mPhotos);
        intent.putExtra("IS_EXIST_VIDEO", mEntityVideo);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image uploader gets the first look at every result; when it consumes one (its crop
        // or pick flow), nothing else runs.
        if (mImageUploader != null && mImageUploader.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == UPDATE_INFO_REQUEST_CODE && resultCode == UPDATE_INFO_RESULT_CODE) {
            // Coming back from profile editing refreshes the cached user info; the result arrives
            // through infoObserver.
            if (userCenterViewModel != null && UserSession.isLoggedIn()) {
                userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {
        initData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. The bus is registered after
        // initView, so events only reach a fully wired page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_page);
        initView();
        EventBusHelper.register(this);
        setLoadingCancelable(true);
    }

    @Override
    public void finish() {
        // Clears the share manager callback so a share started from this page does not call back
        // after it has finished.
        ShareManager.getInstance().clearShareCallback();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus, clears all pending handler messages and runnables (the delayed
        // show-button and fade-out tasks), and releases the shared audio player.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(SHOW_ADD);
        handler.removeCallbacksAndMessages(null);
        //释放掉音频资源
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //释放掉部分音频资源
        AudioPlayer.getInstance().pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberLikeStatusEvent(BooleanFlagEvent event) {
        // Only the own page adjusts its like count from this event; true adds one and false
        // removes one. For example, 12 becomes 13 and is shown as raw digits, not in the short
        // format used by showData.
        if (mMemberInfoModel == null) {
            return;
        }
        if (checkIsMySelf()) {
            if (event.getValue()) {
                mMemberInfoModel.setLikeQty(mMemberInfoModel.getLikeQty() + 1);
            } else {
                mMemberInfoModel.setLikeQty(mMemberInfoModel.getLikeQty() - 1);
            }
            tv_like.setText(mMemberInfoModel.getLikeQty() + "");
        }
    }

    @Override
    public String getLogPageName() {
        return "member_page";
    }

    /**
     * Own-page test against the uuid stored in legacy preferences; when nothing is stored it
     * compares with "" and fails for any non-empty memberUuid.
     */
    private boolean checkIsMySelf() {
        return TextUtils.equals(memberUuid, LegacySpUtil.getStringOrDefault("UUID", ""));
    }

    private void initView() {
        // The uploader is created first because its listener is needed as soon as the page can
        // receive crop or upload results.
        initImageUploader();
        imgTopHeadBg = findViewById(R.id.img_top_head_bg);
        layoutTips = findViewById(R.id.layout_tips);
        ivCloseTips = findViewById(R.id.iv_close_tips);
        tvLockChangeBg = findViewById(R.id.tv_lock_change_bg);
        textHasNoMedal = findViewById(R.id.text_has_no_medal);

        // memberUuid must be read before the checkIsMySelf call just below, otherwise every page
        // would be treated as someone else's.
        memberUuid = getIntent().getStringExtra(MEMBER_UUID);
        textMedalTitle = findViewById(R.id.text_medal_title);
        textMedalNum = findViewById(R.id.text_medal_num);
        //个人主页ip属地
        textIpAdd = findViewById(R.id.tv_ip_add);
        ivMore = findViewById(R.id.iv_more);
        ivMore.setOnClickListener(this);
        toSendBtn = findViewById(R.id.toSendBtn);
        imgLogoTopPayVip = findViewById(R.id.img_pay_vip);
        // The post button is shown and clickable only on the viewer's own page.
        if (checkIsMySelf()) {
            toSendBtn.setVisibility(View.VISIBLE);
            toSendBtn.setOnClickListener(this);
        } else {
            toSendBtn.setVisibility(View.GONE);
        }
        LogManager.logEvent(this, "member_page", "member_page_show", "-1", LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1"));
        imgLoad = findViewById(R.id.img_load);
        // Both view models are created here, before showBtnOnLoginStatus and initData at the end
        // of initView, because those methods skip their requests while the view models are still
        // null.
        initUserCenterVidwModel();
        initMemberPageViewModel();
        cardView = findViewById(R.id.card_view);
        vLeftLine = findViewById(R.id.v_left_line);
        layoutSelectTag2 = findViewById(R.id.layoutSelectTag2);
        textSelect2 = findViewById(R.id.textSelect2);
        viewSelect2 = findViewById(R.id.viewSelect2);
        textSelectNum = findViewById(R.id.textSelect_num);
        imgMedal1 = findViewById(R.id.img_medal_1);
        imgMedal2 = findViewById(R.id.img_medal_2);
        imgMedal3 = findViewById(R.id.img_medal_3);
        layoutSelectTag2.setOnClickListener(this);
        // Slot order fixes which medal each list index fills in showData: index 0 goes to
        // imgMedal1 and index 2 to imgMedal3.
        imgMedals.add(imgMedal1);
        imgMedals.add(imgMedal2);
        imgMedals.add(imgMedal3);
        viewPager = findViewById(R.id.viewPager);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        mTitleBar = findViewById(R.id.title_bar);
        titleBgView = findViewById(R.id.title_bg_view);
        imgHead = findViewById(R.id.img_head);
        imgNobel = findViewById(R.id.img_nobel);
        imgPlatformLevel = findViewById(R.id.img_platform_level);
        ivBlurBg = findViewById(R.id.iv_blur_bg);
        headInfoLayout = findViewById(R.id.headInfoLayout);
        tv_name = findViewById(R.id.tv_name);
        ll_name = findViewById(R.id.ll_name);
        img_edit = findViewById(R.id.img_edit);
        tv_name.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        tvAuth = findViewById(R.id.tv_auth);
        textName = findViewById(R.id.textName);
        iv_user_vip = findViewById(R.id.iv_user_vip);
        memberLogoView = findViewById(R.id.vip_user_logo);
        headLayout = findViewById(R.id.head_layout);
        ll_fans = findViewById(R.id.ll_fans);
        ll_fans.setOnClickListener(this);
        tv_like = findViewById(R.id.tv_like);
        ll_like = findViewById(R.id.ll_like);
        ll_like.setOnClickListener(this);
        tv_follow = findViewById(R.id.tv_follow);
        ll_follow = findViewById(R.id.ll_follow);
        ll_follow.setOnClickListener(this);
        tv_fans = findViewById(R.id.tv_fans);
        findViewById(R.id.ll_video).setOnClickListener(this);
        tvVideoNum = findViewById(R.id.tv_video_num);
        //个人主页关注按钮
        ll_follow_member = findViewById(R.id.ll_follow_member);
        //标题栏关注按钮
        ll_title_follow_member = findViewById(R.id.ll_title_follow_member);
        ll_follow_private_msg = findViewById(R.id.ll_follow_private_msg);
        iv_follow_all = findViewById(R.id.iv_follow_all);
        iv_title_follow_all = findViewById(R.id.iv_title_follow_all);
        tv_follow_user = findViewById(R.id.tv_follow_user);
        tv_title_follow_user = findViewById(R.id.tv_title_follow_user);
        ll_follow_member.setOnClickListener(this);
        ll_title_follow_member.setOnClickListener(this);
        tv_private_msg = findViewById(R.id.tv_private_msg);
        tv_private_msg.setOnClickListener(this);
        topTopLayout = findViewById(R.id.top_top_layout);
        llLiveLayout = findViewById(R.id.ll_live_layout);
        vLiveLayoutDivider = findViewById(R.id.v_live_layout_divider);
        ivLiveIcon = findViewById(R.id.iv_live_icon);
        tvLiveTitle = findViewById(R.id.tv_live_title);
        tagLayout = findViewById(R.id.tagLayout);
        iv_back = findViewById(R.id.iv_back);
        vipTitleUserLogo = findViewById(R.id.vip_title_user_logo);
        layoutMedalContent = findViewById(R.id.layout_medal_content);
        layoutMedalContent.setOnClickListener(this);
        layoutChangeBg = findViewById(R.id.layout_change_bg);
        tvChangeBg = findViewById(R.id.tv_change_bg);
        vDotChangeBg = findViewById(R.id.v_dot_change_bg);
        // Must be looked up before showBtnOnLoginStatus runs, since initChangeBgView sets its
        // visibility straight away.
        ivChangeBgNewGuide = findViewById(R.id.iv_change_bg_new_guide);
        // The three action buttons share one stroked rounded background, built with stroke width 1
        // and corner size 19; changeFollowStatus reapplies the same drawable to the follow
        // buttons.
        DrawableUtils.applyBackground(ll_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
        DrawableUtils.applyBackground(ll_title_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
        DrawableUtils.applyBackground(tv_private_msg, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
        // Final setup order: buttons by login state, then title-bar geometry, then the first
        // profile request.
        showBtnOnLoginStatus();
        initTitleBar();
        initData();
    }

    private void initImageUploader() {
        mImageUploader = new ImageUploader(this, null);
        // Drives the background upload. onStart shows the loading dialog; onError hides it and
        // shows an "upload failed" toast; onSuccess passes the uploaded URL on to the background
        // request.
        mImageUploader.setOnImageUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    try {
                        // Reads data.accessUrl from the upload response; an empty value means no
                        // background request is sent.
                        String accessUrl = response.getJSONObject("data").optString("accessUrl");
                        if (!TextUtils.isEmpty(accessUrl)) {
                            MemberBackgroundParam param = new MemberBackgroundParam(accessUrl);
                            mMemberPageViewModel.setMemberBackgroundParam(param);
                        }
                    } catch (JSONException e) {
                        // A malformed response without a "data" object ends here as an unchecked
                        // exception.
                        throw new RuntimeException(e);
                    }

                }
            }

            @Override
            public boolean shouldIntercept(String url) {
                makesureModifyBg(url);
                return true;
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onError() {
                hideLoadingDialog();
                ToastUtils.showShortMessage(MemberPageActivity.this, "上传失败");
            }
        });
    }

    /**
     * Asks the user to confirm the background change, warning that it cannot be changed again for
     * 7 days; an empty URL shows nothing.
     */
    private void makesureModifyBg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DoubleBtnDialog dialog = new DoubleBtnDialog();
        dialog.setMsg("设置后7天内不可再次修改\n是否确认更换背景？");
        dialog.setCancelText("我再想想");
        dialog.setOkText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                // Upload starts only after confirmation; the uploader's onStart and onSuccess
                // callbacks then take over.
                mImageUploader.uploadAsync(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void initTitleBar() {
        // Pushes the back, title avatar and more buttons below the status bar, the back and more
        // buttons by a further 3dp.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        setLayOutParam(statusBarHeight, iv_back, 3);
        setLayOutParam(statusBarHeight, vipTitleUserLogo, 0);
        setLayOutParam(statusBarHeight, ivMore, 3);
        // Title bar height is 40dp plus the status bar; at density 3 with a 72px status bar that
        // is 120 + 72 = 192px, and the scroll view stops the header that far from the top.
        int titleHeight = DisplayUtils.dpToPx(this, 40) + DisplayUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();
        layoutParamsTitle.height = titleHeight;
        mTitleBar.setLayoutParams(layoutParamsTitle);
        scrollableLayout.setTopOffset(titleHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // The header's starting top margin is captured once; every scroll position below derives
        // its margin from this fixed base.
        int baseTopMargin = layoutParams.topMargin;
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Scroll fraction di = currentY / maxY. With a 60px base margin, maxY 300 and
                // currentY 150: di is 0.5, h is 30, the margin becomes 30, and both the info block
                // and the title background are at half opacity.
                float di = currentY * 1f / maxY;
                int h = (int) (baseTopMargin * 1f * di);
                layoutParams.topMargin = baseTopMargin - h;
                DebugLog2.printToConsole(TAG, "滑动：" + currentY + "  " + maxY + "  " + h + "  " + di);
                headLayout.setLayoutParams(layoutParams);
                headInfoLayout.setAlpha(1 - di);
                if (di < SHOW_ALPHA) {
                    titleAlpha = 0;
                } else {
                    titleAlpha = (di - SHOW_ALPHA) / (1 - SHOW_ALPHA);
                }
                // Under 80% scrolled the title avatar, name and follow button stay hidden while
                // the bar fades in; from 0.8 up (for example currentY 270 of 300) they all snap to
                // fully opaque.
                if (di < 0.8) {
                    titleBgView.setAlpha(di);
                    vipTitleUserLogo.setAlpha(0);
                    textName.setAlpha(0);
                    if (!isHimself()) {
                        ll_title_follow_member.setAlpha(0);
                    }
                } else {
                    titleBgView.setAlpha(1);
                    vipTitleUserLogo.setAlpha(1);
                    textName.setAlpha(1);
                    if (!isHimself()) {
                        ll_title_follow_member.setAlpha(1);
                    }
                }
            }
        });
        //本人资料不展示标题的关注
        if (isHimself()) {
            // The title-bar follow button is removed on the own page, and the scroll listener
            // above leaves its alpha alone in that case.
            ll_title_follow_member.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a view's top margin to status bar height plus marginDp; views whose layout params carry
     * no margins are left unchanged.
     */
    private void setLayOutParam(int statusBarHeight, View view, int marginDp) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight + DisplayUtils.dpToPx(this, marginDp);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Own-page test against the session uuid; unlike checkIsMySelf it is false whenever memberUuid
     * is empty.
     */
    private boolean isHimself() {
        return !TextUtils.isEmpty(memberUuid) && TextUtils.equals(memberUuid, UserSession.getUuid());
    }

    private void initViewPager() {
        // Runs once per activity; later profile refreshes return here and reuse the existing
        // pages.
        if (isInitViewPager) {
            return;
        }
        isInitViewPager = true;
        initFragmentArrays();
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page in mFragmentList must implement PeopleItemView.ScrollableContainer,
                // since the header scroll follows the selected page's scrollable content.
                scrollableLayout.setCurrentScrollableContainer(((PeopleItemView.ScrollableContainer) mFragmentList.get(position)));
                mCurrentSelectIndex = position;
                changeSelectTag(mCurrentSelectIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager is being dragged sideways, vertical header scrolling is locked
                // so the two gestures do not fight.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollableLayout.setCanScroll(false);
                } else {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int status) {
                // Status 0 from the header switches off pager swiping; any other status allows it.
                viewPager.setNoScroll(status == 0);
            }
        });
        if (mFragmentList.isEmpty()) {
            return;
        }
        // The first page becomes the scroll container right away and again 1000 ms later, by which
        // time the fragment has had time to be attached.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.setCurrentScrollableContainer(((PeopleItemView.ScrollableContainer) mFragmentList.get(0)));
            }
        }, 1000);
        scrollableLayout.setCurrentScrollableContainer(((PeopleItemView.ScrollableContainer) mFragmentList.get(0)));
        // Keeps every page alive off screen, because the limit equals the page count.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        adapter.notifyDataSetChanged();
        mCurrentSelectIndex = 0;
        changeSelectTag(mCurrentSelectIndex);
    }

    private void initFragmentArrays() {
        // Reuses a fragment the fragment manager already holds for this pager when one exists, so
        // a recreated activity does not attach a second copy.
        MemberDynamicFragment fragment = BaseFragmentPagerAdapter.getCacheFragment(getSupportFragmentManager(), viewPager, MemberDynamicFragment.class, 1);
        if (fragment == null) {
            // Reads the uuid from mMemberInfoModel, so this must run after showData has stored a
            // non-null model.
            fragment = MemberDynamicFragment.newInstance(mMemberInfoModel.getUuid());
        }
        mFragmentList.add(fragment);
        selectTagTexts.add(textSelect2);
        selectTagView.add(viewSelect2);
    }

    private void changeSelectTag(int position) {
        // Bolds the title at the given position and resets the others to the default typeface;
        // indicator views are set invisible for every tab.
        for (int i = 0; i < selectTagTexts.size(); i++) {
            if (position == i) {
                selectTagTexts.get(i).setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else {
                selectTagTexts.get(i).setTypeface(Typeface.DEFAULT);
            }
            selectTagView.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the profile for memberUuid; the result lands in memberProfileObserver. Nothing is
     * requested until initMemberPageViewModel has run.
     */
    public void initData() {
        if (mMemberPageViewModel != null) {
            mMemberPageViewModel.memberProfile(new MemberProfileParam(memberUuid));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // One shared 500 ms debounce covers every click on the page. For example, a click at 1000
        // ms followed by one at 1300 ms is dropped, but it is still reported to the analytics
        // tracker.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastFollowTime < 500) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        lastFollowTime = currentTimeMillis;
        DebugLog2.logTrace(TAG, "点击关注了");
        int id = v.getId();
        // Medal area opens the viewer's own medal list on the own page, otherwise this member's
        // list, and logs which one was opened.
        if (id == R.id.layout_medal_content) {
            //跳转到勋章列表页面
            if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
                MineMedalListActivity.start(context);
                LogManager.logEvent(context, "member_page", "go_mymedal_page_click", "-1", LogFormatter.emptyLogRecord());
            } else {
                MemberMedalListActivity.start(context, memberUuid);
                LogManager.logEvent(context, "member_page", "go_medal_page_click", "-1", LogFormatter.emptyLogRecord());
            }
        } else if (id == R.id.img_edit || id == R.id.tv_name || id == R.id.vip_user_logo) {
            // Name, edit icon and avatar open the profile editor only on the own page; visitor
            // accounts get a toast instead.
            if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
                if (UserSession.isVisitorLogin()) {
                    toastShort(this, "游客状态不可更换哦");
                } else {
                    Intent intent = new Intent(this, MemberInfoActivity.class);
                    intent.putExtra("MEMBER", member);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.layoutSelectTag2) {
            // The single tab maps to page 0; clicking it logs the tab and reselects that page.
            LogManager.logEvent(this, "member_page", "my_tab_click", "1", LogFormatter.joinStrings7Padded("-1", "0", "-1", "-1", "-1", "-1", "-1"));
            mCurrentSelectIndex = 0;
            viewPager.setCurrentItem(0);
            changeSelectTag(mCurrentSelectIndex);
        } else if (id == R.id.ll_fans) {
            if (mMemberInfoModel != null)
                FansListActivity.startActivity(this, mMemberInfoModel.getUuid(), mMemberInfoModel.getNickName());
        } else if (id == R.id.ll_like) {
            if (mMemberInfoModel != null) {
                LogManager.INSTANCE.recordClick(this, getLogPageName(), -1);
                MemberLikeActivity.startActivity(this, mMemberInfoModel.getNickName(), mMemberInfoModel.getUuid());
            }
        } else if (id == R.id.ll_follow) {
            if (mMemberInfoModel != null)
                MyFollowActivity.startActivity(this, mMemberInfoModel.getNickName(), mMemberInfoModel.getUuid(), false);
        } else if (id == R.id.ll_follow_member || id == R.id.ll_title_follow_member) {
            // Follow buttons ask for login first. Follow type 0 sends a follow request, while
            // types 1 and 2 both go through the cancel-follow confirmation.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(this);
            } else if (mMemberInfoModel != null) {
                switch (mMemberInfoModel.getFollowType()) {
                    case 0:
                        FollowMemberParam followParam = new FollowMemberParam();
                        followParam.setMemberUuid(memberUuid);
                        mMemberPageViewModel.followMember(followParam);
                        break;
                    case 1:
                        cancelFollow();
                        break;
                    case 2:
                        cancelFollow();
                        break;
                }
            }
        } else if (id == R.id.tv_private_msg) {
            //私信
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(this);
            } else {
                ChatDetailActivity.startDefault(context, null, memberUuid);
            }
        } else if (id == R.id.toSendBtn) {
            // Posting requires a login, is refused for visitor accounts, and third-party logins
            // are asked to bind a phone first; everyone else gets the post dialog after a 200 ms
            // delay.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(this);
            } else if (UserSession.isVisitorLogin()) {
                //游客不可发帖
                ToastUtils.showShortMessage(context, UserSession.getVisitorDefaultNickname() + "不可发帖");
            } else if (UserSession.isThirdLogin()) {
                // Bind-phone prompt whose confirm button routes to the third-party phone-binding
                // flow.
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setTitle(getString(R.string.warm_tips));
                builder.setMessage(getString(R.string.bind_phone_tips_dialog_content));
                builder.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
                builder.setNoText(context.getString(R.string.cancel));
                builder.setShowCloseButton(true);
                builder.setOkClickListener(dialogFragment -> MddRouter.getService().thirdBindingPhone());
                builder.build().show(getSupportFragmentManager());
            } else {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToSendDialog();
                    }
                }, 200);
            }
        } else if (id == R.id.iv_more) {
            // Builds share content from the share fields of the loaded profile; nothing happens
            // until the profile has loaded.
            if (mMemberInfoModel != null) {
                //分享弹窗
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setInnerShareContentType(11);
                shareInfo.setInnerShareContentUuid(mMemberInfoModel.getUuid());
                shareInfo.setTitle(mMemberInfoModel.getShareTitle());
                shareInfo.setName(mMemberInfoModel.getShareTitle());
                shareInfo.setSubTitle(mMemberInfoModel.getShareSubTitle());
                shareInfo.setDescription(mMemberInfoModel.getShareSubTitle());
                shareInfo.setShareURL(mMemberInfoModel.getShareUrl());
                shareInfo.setIcon(mMemberInfoModel.getShareImage());
                shareInfo.setMiniShareInfo(mMemberInfoModel.getMiniShareInfo());
                /// - 是否展示举报按钮，除本人外其余用户都可以举报
                shareInfo.setShowReportAction(!TextUtils.equals(UserSession.getUuid(), this.memberUuid));
                ShareManager.getInstance().shareWithOtherListener(this, shareInfo, null, (shareItem) -> {
                    // 3 为举报
                    if (shareItem.getSharePlatformType() == 3) {
                        PersonalPageReportDialog reportDialog = new PersonalPageReportDialog();
                        reportDialog.setPersonalReportCallback((reportContentType, reportReasonType) -> {
                            toReport(reportContentType, reportReasonType);
                        });
                        reportDialog.show(getSupportFragmentManager());
                    }
                });
            }
        } else if (id == R.id.ll_video) {
            RelationVideoHandler.openRelationVideoPage(this, memberUuid);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toReport(ReportContentType contentType, ReportReasonType reasonType) {
        // Converts the dialog's content type and reason into their info-type and type values for
        // the report request; the toast comes from reportUserInfoObserver.
        mMemberPageViewModel.reportUserInfo(memberUuid, contentType.getInfoType(), reasonType.getType());
    }

    private void reportServiceLog(int reason) {
        // Logs a report reason as "uuid,reportType,reason"; for example uuid "m1", type "2" and
        // reason 5 give "m1,2,5".
        String eventValue = String.format("%s,%s,%s", memberUuid, reportType, reason);
        String record = LogManager.formatRecord(4, -1, -1, -1, -1, -1);
        LogManager.logServiceEvent(context, "mda_page", "mda_abuse_reason", eventValue, record);
    }

    private void toShare() {
        if (mMemberInfoModel == null) {
            return;
        }
        // Logs a share-button event for this member when the profile is loaded; with no profile it
        // returns without logging.
        LogManager.logEvent(context, "mda_page", "mda_share_btn", memberUuid, LogManager.formatRecord(3, -1, -1, -1, -1, -1));
    }

    private void showToSendDialog() {
        // Throttles by the dialog class name so two opens within 1000 ms show the dialog once.
        if (!ClickThrottle.isActionAllowed(ToSendPostDialog.class.getSimpleName(), 1000)) {
            return;
        }
        // The dialog and its MEMBER source argument are built once and reused; only the category
        // is set on every call.
        if (toSendPostDialog == null) {
            toSendPostDialog = new ToSendPostDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", ToSendPostDialog.FromType.MEMBER.ordinal());
            toSendPostDialog.setArguments(bundle);
        }
        toSendPostDialog.setCategory("member_page");
        // Skipped while the activity is finishing, because showing a dialog fragment then would
        // target a dying host.
        if (!isFinishing()) {
            toSendPostDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Shows the unfollow confirmation with the member's nickname; only the confirm button
        // sends the cancel-follow request.
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMessageText(getString(R.string.cancel_follow_dialog_content, mMemberInfoModel.getNickName()));
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelText(context.getString(R.string.cancel));
        dialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                CancelFollowMemberParam cnparam = new CancelFollowMemberParam();
                cnparam.setMemberUuid(memberUuid);
                mMemberPageViewModel.cancelFollowMember(cnparam);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
        dialog.setNo(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    private void initUserCenterVidwModel() {
        // The user-center view model feeds infoObserver, the path by which the own profile is
        // cached in UserSession.
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.getInfoResults().observe(this, infoObserver);
    }

    /**
     * Time of the last accepted click, shared by the debounce in onClick for all views.
     */
    private long lastFollowTime = 0;

    private void initMemberPageViewModel() {
        // Wires every member-page result to its observer; the profile, live status, background and
        // report observers are fields, while the follow observers are created here.
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.memberProfileResult().observe(this, memberProfileObserver);
        mMemberPageViewModel.getAnchorLiveStatusResult().observe(this, getAnchorLiveStatusObserver);
        mMemberPageViewModel.memberBackgroundResult().observe(this, memberBackgroundObserver);
        mMemberPageViewModel.reportUserInfo().observe(this, reportUserInfoObserver);
        mMemberPageViewModel.followMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> mkxResource) {
                if (mkxResource.status == Status.SUCCESS) {
                    // Tells other screens about the follow result, tagged with this page's
                    // hashCode so this page's own subscriber does not reload a second time.
                    FollowEvent2.postFollowResult(MemberPageActivity.this.hashCode(), mkxResource);
                    FollowStatusModel followStatusModel = mkxResource.data;
                    if (followStatusModel != null) {
                        followMemberLog(1, true);
                        if (mMemberInfoModel != null) {
                            // The new follow type is stored before the buttons are redrawn and the
                            // profile is reloaded, so the next click picks the right follow or
                            // unfollow branch even before the reload returns.
                            mMemberInfoModel.setFollowType(followStatusModel.getFollowType());
                        }
                        changeFollowStatus(followStatusModel.getFollowType());
                        initData();
                        EventBus.getDefault().post(new FollowEvent(true, mkxResource));
                    }
                } else if (mkxResource.status == Status.ERROR) {
                    followMemberLog(0, true);
                }else if(mkxResource.status == Status.TOKEN_EXPIRED){
                    handleTokenExpired();
                }
            }
        });
        mMemberPageViewModel.cancelFollowMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> mkxResource) {
                if (mkxResource.status == Status.SUCCESS) {
                    FollowEvent2.postFollowResult(MemberPageActivity.this.hashCode(), mkxResource);
                    FollowStatusModel followStatusModel = mkxResource.data;
                    if (followStatusModel != null) {
                        followMemberLog(1, false);
                        if (mMemberInfoModel != null) {
                            // Fans count drops by one at once, for example 120 to 119 shown as raw
                            // digits; the initData reload below then replaces it with the server
                            // value in short format.
                            mMemberInfoModel.setFansQty(mMemberInfoModel.getFansQty() - 1);
                            tv_fans.setText(mMemberInfoModel.getFansQty() + "");
                            mMemberInfoModel.setFollowType(followStatusModel.getFollowType());
                        }
                        changeFollowStatus(followStatusModel.getFollowType());
                        initData();
                        EventBus.getDefault().post(new FollowEvent(false, mkxResource));
                    }
                } else if (mkxResource.status == Status.ERROR) {
                    followMemberLog(0, false);
                }else if(mkxResource.status == Status.TOKEN_EXPIRED){
                    handleTokenExpired();
                }
            }
        });


    }

    private void followMemberLog(int i, boolean isFollow) {
        // Logs follow or unfollow for this member with i as the outcome flag: 1 for success and 0
        // for error.
        String eventValue = LogFormatter.joinObjects2(memberUuid, i);
        String event = "member_follow";
        if (!isFollow) {
            event = "member_unfollow";
        }
        String record = LogFormatter.joinObjectsWithString(-1, -1, -1, -1, -1, -1, "-1");
        LogManager.logEvent(MddApplication.getApp(), "member_page", event, eventValue, record);
    }

    private void setTvNameLocation() {
        if (mMemberInfoModel == null) {
            return;
        }
        // Vertically places the name block in the header card depending on which badges the member
        // has.
        boolean isNobel = mMemberInfoModel.getNobleInfo() != null && mMemberInfoModel.getNobleInfo().getNobleLevel() > 0;
        boolean isPayVip = mMemberInfoModel.getIsVodVip() > 0;
        boolean isHaveAuth = !TextUtils.isEmpty(mMemberInfoModel.getAuthInfo());
        boolean isHavedPlatformIcon = !TextUtils.isEmpty(mMemberInfoModel.getPlatformLevelIcon());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_name.getLayoutParams();
        //如果没有认证等标识，则居中展示
        if (!isHaveAuth && !isNobel && !isPayVip && !isHavedPlatformIcon) {
            // With no badges the name is centred in a 78dp band; for example a 30px-high name at
            // density 3 gets (234 - 30) / 2 = 102px. Before layout the height is 0, so a 12dp
            // fallback is used.
            int tvNameHeight = ll_name.getHeight();
            if (tvNameHeight == 0) {
                tvNameHeight = DisplayUtils.dpToPx(this, 12);
            }
            layoutParams.topMargin = (int) ((DisplayUtils.dpToPx(this, 78) - tvNameHeight) / 2.0f);
        } else {
            // With both the auth label and a noble badge the margin is 23dp; any other badge
            // combination gets 17dp.
            if (isHaveAuth && isNobel && isHaveAuth) {
                layoutParams.topMargin = DisplayUtils.dpToPx(this, 23);
            } else {
                layoutParams.topMargin = DisplayUtils.dpToPx(this, 17);
            }

        }

        ll_name.setLayoutParams(layoutParams);
    }

    private void changeFollowStatus(int followType) {
        // Updates the follow icon and title-bar text for follow types 0 (follow), 1 (followed) and
        // 2 (mutual follow); the title-bar plus icon shows only for type 0, and other values leave
        // the views unchanged.
        switch (followType) {
            case 0:
                tv_title_follow_user.setText(R.string.follow);
                tv_title_follow_user.setTextColor(Color.parseColor("#FFFFFF"));
                iv_follow_all.setVisibility(View.VISIBLE);
                iv_follow_all.setImageResource(R.drawable.ic_member_follow_unfollow);
                iv_title_follow_all.setVisibility(View.VISIBLE);
                DrawableUtils.applyBackground(ll_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                DrawableUtils.applyBackground(ll_title_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                break;
            case 1:
                tv_title_follow_user.setText(R.string.followed);
                tv_title_follow_user.setTextColor(Color.parseColor("#FFFFFF"));
                iv_follow_all.setVisibility(View.VISIBLE);
                iv_follow_all.setImageResource(R.drawable.ic_member_follow_following);
                iv_title_follow_all.setVisibility(View.GONE);
                DrawableUtils.applyBackground(ll_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                DrawableUtils.applyBackground(ll_title_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                break;
            case 2:
                tv_title_follow_user.setText("互相关注");
                iv_follow_all.setVisibility(View.VISIBLE);
                iv_follow_all.setImageResource(R.drawable.ic_member_follow_follow_each);
                iv_title_follow_all.setVisibility(View.GONE);
                tv_title_follow_user.setTextColor(Color.parseColor("#FFFFFF"));
                DrawableUtils.applyBackground(ll_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                DrawableUtils.applyBackground(ll_title_follow_member, DrawableUtils.strokedRoundedColored(this, Color.parseColor("#30000000"), Color.parseColor("#FFFFFF"), 1.0f, 19.0f));
                break;
        }

    }

    /**
     * 初始化个人主页头部顶高度
     */
    private void initHeaderHeight() {
        // Sets the header to 218dp, adding 6dp on tall screens.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        linearLayoutParams.height = DisplayUtils.dpToPxCompat(this, 218);
        float screenHWRatio = DisplayUtils.getScreenHeight(this) / (float) DisplayUtils.getScreenWidth(this);
        // Height-to-width ratio decides the extra space; for example a 2340 by 1080 screen gives
        // about 2.17, which is at least 1.97, so 6dp is added.
        if (screenHWRatio >= 1.97f) {
            linearLayoutParams.height = linearLayoutParams.height + DisplayUtils.dpToPxCompat(this, 6);
            headLayout.setLayoutParams(linearLayoutParams);
        }
    }

    private void resetHeaderMargin() {
        // Places the info card 15dp below the title bar's bottom edge as measured in the window.
        View titleBar = findViewById(R.id.title_bar);
        if (titleBar == null) {
            return;
        }
        View headInfoCardView = findViewById(R.id.head_info_card_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headInfoCardView.getLayoutParams();
        int[] location = new int[2];
        titleBar.getLocationInWindow(location);
        // For example, a title bar at window y 0 with height 192px at density 3 gives 0 + 192 + 45
        // = 237px.
        layoutParams.topMargin = location[1] + titleBar.getHeight() + DisplayUtils.dpToPxCompat(this, 15);
        headInfoCardView.setLayoutParams(layoutParams);
    }

    private void showData(MemberInfoModel model1) {
        // A null profile is treated like a failed load and shows the empty page.
        mMemberInfoModel = model1;
        if (mMemberInfoModel == null) {
            showEmptyFragment();
            return;
        }
        int followType = model1.getFollowType();
        changeFollowStatus(followType);
        boolean isMyInfo = TextUtils.equals(memberUuid, UserSession.getUuid());
        // A missing medal page is replaced by one with total 0, so the medal code below takes its
        // "no medals" branch.
        if (model1.getMedalPage() == null) {
            MemberPageMedalModel memberPageMedalModel = new MemberPageMedalModel();
            memberPageMedalModel.setTotal(0);
            model1.setMedalPage(memberPageMedalModel);
        }
        // The medal title is HTML so the dot after it renders in the blue accent colour; own and
        // other pages use different title strings.
        String medalTitle = isMyInfo ? getString(R.string.member_my_medal) + "<font color='#00A9FF' size='24'> · </font>" : getString(R.string.member_user_medal) + "<font color='#00A9FF' size='24'> · </font>";
        textMedalTitle.setText(Html.fromHtml(medalTitle));
        // The IP region line is shown only when the profile carries a last IP attribution.
        if (mMemberInfoModel.getExtent() != null && mMemberInfoModel.getExtent().getLastIpAttribution() != null) {
            textIpAdd.setVisibility(View.VISIBLE);
            textIpAdd.setText(getString(R.string.post_ip_region_colon, mMemberInfoModel.getExtent().getLastIpAttribution()));
        } else {
            textIpAdd.setVisibility(View.GONE);
        }
        MemberPageMedalModel medalPageModel = model1.getMedalPage();
        // With no medals counted, the own page shows the first medal's not-obtained icon in the
        // third slot, while other pages show the "no medal" text.
        if (medalPageModel == null || medalPageModel.getTotal() <= 0) {
            if (isMyInfo && medalPageModel != null) {
                List<BigMedalItemModel> medalItemModels = medalPageModel.getMedalList();
                if (medalItemModels != null && medalItemModels.size() > 0) {
                    imgMedal3.setVisibility(View.VISIBLE);
                    BigMedalItemModel itemModel = medalItemModels.get(0);
                    SvgaImageCache.getInstance().loadImageWithResId(context, imgMedal3, itemModel.getNotObtainedIcon(), -1);
                }
            } else {
                textHasNoMedal.setVisibility(View.VISIBLE);
            }
        } else {
            textHasNoMedal.setVisibility(View.GONE);
            textMedalNum.setVisibility(View.VISIBLE);
            textMedalNum.setText(medalPageModel.getTotal() + getString(R.string.member_medal_unit));
            List<BigMedalItemModel> medalItemModels = medalPageModel.getMedalList();
            if (medalItemModels != null && medalItemModels.size() > 0) {
                // Fills slots by index: with two medals, slots 1 and 2 show obtained or
                // not-obtained icons and slot 3 is hidden. An empty list leaves the slots
                // unchanged.
                for (int i = 0; i < imgMedals.size(); i++) {
                    ImageView imgMedal = imgMedals.get(i);
                    if (i < medalItemModels.size()) {
                        BigMedalItemModel itemModel = medalItemModels.get(i);
                        imgMedal.setVisibility(View.VISIBLE);
                        if (itemModel.isGet()) {
                            SvgaImageCache.getInstance().loadImageWithResId(context, imgMedal, itemModel.getObtainedIcon(), -1);
                        } else {
                            SvgaImageCache.getInstance().loadImageWithResId(context, imgMedal, itemModel.getNotObtainedIcon(), -1);
                        }
                    } else {
                        imgMedal.setVisibility(View.GONE);
                    }
                }
            }
        }
        //头顶装扮
        String pendant = model1.getHeadPendantUrl();
        // The head pendant image is shown only when the profile has a pendant URL.
        if (TextUtils.isEmpty(pendant)) {
            imgTopHeadBg.setVisibility(View.GONE);
        } else {
            imgTopHeadBg.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithResId(context, imgTopHeadBg, pendant, -1);
        }
        String allPostTitle = getString(R.string.member_all_post) + "<font color='#00A9FF' size='24'> · </font>";
        textSelect2.setText(Html.fromHtml(allPostTitle));
        textSelectNum.setText(String.valueOf(model1.getDynamicContentQty()));

        // Builds the pager the first time a profile arrives; the model has just been stored, which
        // initFragmentArrays needs.
        initViewPager();
        SvgaImageCache.getInstance().loadDefaultLogo(this, memberLogoView, model1.getHeadimgurl());
        SvgaImageCache.getInstance().loadDefaultLogo(this, vipTitleUserLogo, model1.getHeadimgurl());
        // On the own page a logo tap goes to onClick and the editor; on other pages it opens a
        // full-screen preview of the avatar.
        if (checkIsMySelf()) {
            memberLogoView.setOnClickListener(this);
        } else {
            memberLogoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(model1.getHeadimgurl());

                    if (list.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ImagePreview.ImagePreviewBuilder builder = new ImagePreview.ImagePreviewBuilder(context);
                    builder.setSingleImage(true).setImages(list).setCurrentIndex(0).setHeadImage(model1.getHeadimgurl()).setNickName(model1.getNickName()).setContent("").show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        tv_name.setText(model1.getNickName());
        textName.setText(model1.getNickName());
        tvAuth.setText(model1.getAuthInfo());
        tvAuth.setVisibility(TextUtils.isEmpty(model1.getAuthInfo()) ? View.GONE : View.VISIBLE);
        if (model1.getVipLevel() > 0) {
            iv_user_vip.setVisibility(View.VISIBLE);
            // VIP level 3 uses the artist badge; any other positive level uses the general VIP
            // badge.
            iv_user_vip.setImageResource(model1.getVipLevel() == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
        } else {
            iv_user_vip.setVisibility(View.GONE);
        }
        if (model1.getIsVodVip() > 0) {
            imgLogoTopPayVip.setVisibility(View.VISIBLE);
        } else {
            imgLogoTopPayVip.setVisibility(View.GONE);
        }

        // The same background image, with the default page background as placeholder, goes into
        // both the header image and the blurred backdrop.
        SvgaImageCache.getInstance().loadImageWithOptions(this, imgHead, model1.getBackgroundImage(), R.drawable.member_pager_bg, true);
        SvgaImageCache.getInstance().loadImageWithOptions(this, ivBlurBg, model1.getBackgroundImage(), R.drawable.member_pager_bg, true);
        if (model1.getNobleInfo() != null && model1.getNobleInfo().getNobleLevel() > 0) {
            String url = model1.getNobleInfo().getMemberPageMedalUrl();
            if (!TextUtils.isEmpty(url)) {
                // SVGA noble medals play through the SVGA loader; other formats are loaded as
                // bitmaps so their width can follow the image's aspect ratio.
                boolean isSvga = StringUtils2.isSvgaFile(url);
                if (isSvga) {
                    SvgaImageCache.getInstance().loadSvgaDefault(context, imgNobel, url);
                } else {
                    ImageLoaderHelper.getInstance().loadBitmapCallback(this, url, ImageLoaderOption.create(), bitmap -> {
                        if (bitmap == null) {
                            return;
                        }
                        imgNobel.setVisibility(View.VISIBLE);
                        // Width scales a 17dp height by the bitmap's aspect ratio; for example a
                        // 120 by 40 bitmap has ratio 3, giving 51px at density 1.
                        float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                        int dpWidth = (int) (DisplayUtils.dpToPxCompat(context, 17) * ratio);
                        imgNobel.getLayoutParams().width = dpWidth;
                        imgNobel.setImageBitmap(bitmap);
                    });
                }
            }
        }
        //平台权益等级
        String url = model1.getPlatformLevelIcon();
        if (TextUtils.isEmpty(url)) {
            imgPlatformLevel.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = imgPlatformLevel.getLayoutParams();
            // Width follows the fixed layout height times the server ratio; for example a 45px
            // height with ratio 2.0 gives 90px.
            layoutParams.width = (int) (layoutParams.height * model1.getPlatFromRatioSize());
            imgPlatformLevel.setLayoutParams(layoutParams);
            imgPlatformLevel.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithResId(context, imgPlatformLevel, url, -1);
        }
        // Counts use the short number format here, unlike the raw digits written by the like and
        // unfollow handlers.
        tv_like.setText(LiveUtils.formatCountWShort(model1.getLikeQty()));
        tv_follow.setText(LiveUtils.formatCountWShort(model1.getFollowQty()));
        tv_fans.setText(LiveUtils.formatCountWShort(model1.getFansQty()));
        tvVideoNum.setText(LiveUtils.formatCountWShort(model1.getBelongToMemberVodQty()));
        changeSelectTag(mCurrentSelectIndex);
        if (mMemberPageViewModel != null) {
            // Live status is fetched after each profile render; getAnchorLiveStatusObserver shows
            // the banner when it returns.
            mMemberPageViewModel.getAnchorLiveStatus(new MemberProfileParam(memberUuid));
        }
        // Name placement runs last so it sees this render's badge data and the name block's
        // measured height.
        setTvNameLocation();
    }

    private void showEmptyFragment() {
        // Builds the placeholder only when no pages and no adapter exist yet, so it is never added
        // after the real pager or added twice.
        if (!mFragmentList.isEmpty()) {
            return;
        }
        if (adapter != null) {
            return;
        }
        // With no profile at all, the default background and avatar placeholders are loaded so the
        // header is not left blank.
        if (mMemberInfoModel == null) {
            SvgaImageCache.getInstance().loadImageWithOptions(this, imgHead, null, R.drawable.member_pager_bg, true);
            SvgaImageCache.getInstance().loadImageWithOptions(this, ivBlurBg, null, R.drawable.member_pager_bg, true);
            SvgaImageCache.getInstance().loadImageWithPlaceholderRes(this, memberLogoView, null, R.drawable.ic_default_logo);
            SvgaImageCache.getInstance().loadImageWithPlaceholderRes(this, vipTitleUserLogo, null, R.drawable.ic_default_logo);
        }
        mFragmentEmpty = new FragmentEmpty();
        // Once the placeholder's state layout exists it gets the default state view, and its retry
        // button re-requests the profile.
        mFragmentEmpty.setCallback(new FragmentEmpty.Callback2() {
            @Override
            public void onReady() {
                StateLayout stateLayout = mFragmentEmpty.getStateLayout();
                if (stateLayout != null) {
                    stateLayout.setAdapter(new StateDefaultView());
                    stateLayout.setCallBack(new StateLayout.StateCallback() {
                        @Override
                        public void onRetry() {
                            initData();
                        }
                    });
                }
            }
        });
        // State 2 is the placeholder's initial state here; showAccountCanceled later switches it
        // to -10.
        mFragmentEmpty.setState(2);
        mFragmentList.add(mFragmentEmpty);
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(((PeopleItemView.ScrollableContainer) mFragmentList.get(position)));
                mCurrentSelectIndex = position;
                changeSelectTag(mCurrentSelectIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollableLayout.setCanScroll(false);
                } else {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });
        scrollableLayout.setScrollStatusListener(new HeaderViewPager.ScrollStatusListener() {
            @Override
            public void onScrollStatusChanged(int status) {
                viewPager.setNoScroll(status == 0);
            }
        });
        if (mFragmentList.isEmpty()) {
            return;
        }
        // As in initViewPager, the first page becomes the header's scroll container after a 1000
        // ms delay, giving the fragment time to attach.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollableLayout.setCurrentScrollableContainer(((PeopleItemView.ScrollableContainer) mFragmentList.get(0)));
            }
        }, 1000);
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        adapter.notifyDataSetChanged();
        mCurrentSelectIndex = 0;
        changeSelectTag(mCurrentSelectIndex);
    }

    private Observer<Resource<NoneModel>> reportUserInfoObserver = mkxResource -> {
        // Report outcome: success shows the report-success toast and an error shows the server
        // message.
        if (mkxResource.status == Status.SUCCESS) {
            ToastUtils.showResString(context, R.string.vod_report_success_tips);
        } else if (mkxResource.status == Status.ERROR) {
            ToastUtils.showShortMessage(context, mkxResource.message);
        }
    };

    private void showLiveHeader(MemberInfoModel mode) {
        // Live status 1 shows the live banner, which opens this member's live room, and plays a
        // pulse on the live icon; other values leave the banner as it was.
        if (mode.getLiveStatus() == 1) {
            llLiveLayout.setVisibility(View.VISIBLE);
            vLiveLayoutDivider.setVisibility(View.VISIBLE);
            llLiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LiveRoomActivity.startPlay(MemberPageActivity.this, memberUuid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            tvLiveTitle.setText(mode.getLiveTitle());
            // Scales the icon between 1 and 1.1 for 600 ms per pass; repeat count 2 with reverse
            // mode gives three passes (up, down, up), so it ends at 1.1.
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator rotateX = ObjectAnimator.ofFloat(ivLiveIcon, "scaleX", 1, 1.1F);
            ValueAnimator rotateY = ObjectAnimator.ofFloat(ivLiveIcon, "scaleY", 1, 1.1F);
            rotateX.setRepeatCount(2);
            rotateX.setRepeatMode(ValueAnimator.REVERSE);
            rotateY.setRepeatCount(2);
            rotateY.setRepeatMode(ValueAnimator.REVERSE);
            animatorSet.setDuration(600);
            animatorSet.play(rotateX).with(rotateY);
            animatorSet.start();
        }
    }

    public String getTagVodUuid() {
        return "-1";
    }

    public String getTagDataId() {
        return "-1";
    }


    /**
     * Cancelled-account layout: the empty page plus hiding every action (more, edit, background,
     * post, follow and message) and collapsing the top area to a 20dp blank band.
     */
    private void showAccountCanceled() {
        showEmptyFragment();
        ivMore.setVisibility(View.GONE);
        img_edit.setVisibility(View.GONE);
        layoutChangeBg.setVisibility(View.GONE);
        toSendBtn.setVisibility(View.GONE);
        ll_follow_private_msg.setVisibility(View.GONE);
        ll_title_follow_member.setVisibility(View.GONE);
        topTopLayout.setVisibility(View.INVISIBLE);
        ViewStyleUtils.setViewHeight(topTopLayout, DisplayUtils.dpToPx(context, 20));
        View view = findViewById(R.id.tag_Layout_line);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        TextView tvCancelTips = findViewById(R.id.tv_account_cancel);
        tvCancelTips.setVisibility(View.VISIBLE);
        if (mFragmentEmpty != null) {
            // Switches the placeholder into state -10 when it exists, after showEmptyFragment has
            // had the chance to create it.
            mFragmentEmpty.setState(-10);
        }
    }

    private ImageView ivChangeBgNewGuide;

    private void initChangeBgView() {
        // Sets up the background-change button from the session user's home background data.
        ivChangeBgNewGuide.setVisibility(View.GONE);
        // The entry is hidden unless a logged-in, non-visitor user is on their own page and the
        // session user has home background data.
        if (!UserSession.isLoggedIn() || !checkIsMySelf() || UserSession.getInstance().getUser().getHomeBackground() == null || UserSession.isVisitorLogin()) {
            layoutChangeBg.setVisibility(View.GONE);
            return;
        }
        HomeBackgroundModel model = UserSession.getInstance().getUser().getHomeBackground();
        // Status 2 shows the review-failed tip once per account: the flag defaults to true, is set
        // false here, and is reset to true when a new background is submitted.
        if (model.getStatus() == 2 && LegacySpUtil.getBooleanOrDefault(BG_REVIEW_FAILED_KEY + UserSession.getUuid(), true)) {
            //审核失败弹窗提醒
            //审核未通过
            LegacySpUtil.putBoolean(BG_REVIEW_FAILED_KEY + UserSession.getUuid(), false);
            layoutTips.setVisibility(View.VISIBLE);
            ivCloseTips.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    layoutTips.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            layoutTips.setVisibility(View.GONE);
        }
        layoutChangeBg.setVisibility(View.VISIBLE);
        // Status 0 shows the under-review label and disabled style; any other status shows the
        // normal change label.
        if (model.getStatus() == 0) {
            tvChangeBg.setText(R.string.member_under_review);
            setChangeBgReviewing(true);
        } else {
            tvChangeBg.setText(R.string.member_change_background);
            setChangeBgReviewing(false);
        }
        // An authority value of 0 locks the feature: the lock label shows the required level (for
        // example level 5 gives "Lv.5解锁") and a tap offers an upgrade dialog that routes to the
        // task center.
        if (model.getIsAuthority() == 0) {
            tvLockChangeBg.setVisibility(View.VISIBLE);
            tvLockChangeBg.setText(String.format("Lv.%s解锁", model.getLevel()));
            tvChangeBg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SingleBtnDialog dialog = new SingleBtnDialog();
                    dialog.setMsg(getString(R.string.member_unlock_change_background_tips, String.valueOf(model.getLevel())));
                    dialog.setBtnText(getString(R.string.member_quick_upgrade));
                    dialog.setBtnListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            dialog.dismiss();
                            MddRouter.getService().taskCenter();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    logChangeBackgroundClick(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            tvLockChangeBg.setVisibility(View.GONE);
            // The first-unlock guide appears at most once per account, and only while the
            // background status is -1.
            String key = "member_page_first_unlock" + UserSession.getUuid();
            if (LegacySpUtil.getBooleanOrDefault(key, true) && model.getStatus() == -1) {
                ivChangeBgNewGuide.setVisibility(View.VISIBLE);
                LegacySpUtil.putBoolean(key, false);
            } else {
                ivChangeBgNewGuide.setVisibility(View.GONE);
            }
            tvChangeBg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    logChangeBackgroundClick(true);
                    // The reviewing flag stored as a view tag by setChangeBgReviewing blocks new
                    // picks while a background is still under review.
                    if (tvChangeBg.getTag(R.id.tag_data) != null && tvChangeBg.getTag(R.id.tag_data).equals(true)) {
                        ToastUtils.showShortMessage(MemberPageActivity.this, getString(R.string.member_under_review_tips));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ivChangeBgNewGuide.setVisibility(View.GONE);
                    // Opens the photo picker titled with this button's hashCode string, the title
                    // SelectMediaEvent checks to spot a background pick.
                    SelectMediaDataActivity.startPhoto(MemberPageActivity.this, String.valueOf(tvChangeBg.hashCode()), 1, 0x45);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 改变背景审核状态，是否审核中
     */
    private void setChangeBgReviewing(boolean isReviewing) {
        // Switches between the enabled and review styles and stores the flag as a view tag, which
        // the change-background click handler reads before opening the picker.
        tvChangeBg.setBackgroundResource(isReviewing ? R.drawable.shape_of_btn_change_bg_unable : R.drawable.shape_of_btn_change_bg);
        tvChangeBg.setTextColor(Color.parseColor(isReviewing ? "#b3ffffff" : "#ffffff"));
        vDotChangeBg.setVisibility(isReviewing ? View.VISIBLE : View.GONE);
        tvChangeBg.setTag(R.id.tag_data, isReviewing);
    }

    private void showBtnOnLoginStatus() {
        // Own page: centres the card, hides follow and message, shows the edit icon and requests
        // fresh user info. Other pages show follow and message, and the edit icon stays invisible
        // but keeps its space.
        if (checkIsMySelf()) {
            cardView.setGravity(Gravity.CENTER_VERTICAL);
            ll_follow_private_msg.setVisibility(View.GONE);
            img_edit.setVisibility(View.VISIBLE);
            if (userCenterViewModel != null)
                userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
        } else {
            cardView.setGravity(Gravity.TOP);
            ll_follow_private_msg.setVisibility(View.VISIBLE);
            img_edit.setVisibility(View.INVISIBLE);
        }
        initChangeBgView();
    }

    private void logChangeBackgroundClick(boolean isChangeBackground) {
        // Logs a background-button click, with value 1 when the change flow proceeds and 0 when
        // the locked prompt appears.
        LogManager.logEvent(this, getLogPageName(), "change_background_click", isChangeBackground ? "1" : "0", LogFormatter.emptyLogRecord());
    }


    public void showAddBtn(boolean show) {
        // Animates the post button's bottom margin. Hiding slides it to -65dp and queues SHOW_ADD
        // for 600 ms later, which calls back with show true to slide it to 25dp.
        if (!show) {
            //延时显示
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        if (addBtnAnim != null) {
            addBtnAnim.cancel();
            addBtnAnim = null;
        }
        // Any running animation is cancelled and replaced, so a fresh call starts from the current
        // margin without two animators writing it at once.
        addBtnAnim = new ValueAnimator();
        addBtnAnim.setDuration(300);
        addBtnAnim.setInterpolator(new DecelerateInterpolator());
        addBtnAnim.addUpdateListener(animatorUpdateListener);
        int shiftDis = 0;
        int current = 0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toSendBtn.getLayoutParams();
        // For example, at density 3 with a 75px margin, showing animates 75 to 75px and hiding
        // animates 75 to -195px over 300 ms with deceleration.
        if (show) {
            shiftDis = DisplayUtils.dpToPx(context, 25);
            current = params.bottomMargin;
            handler.removeMessages(SHOW_ADD);
        } else {
            shiftDis = -DisplayUtils.dpToPx(context, 65);
            current = params.bottomMargin;
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD, 600);
        }
        addBtnAnim.setIntValues(current, shiftDis);

        addBtnAnim.start();
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Applies each animated value as the post button's bottom margin, so the button moves
            // through relayout rather than a view translation.
            int curValue = (int) animation.getAnimatedValue();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toSendBtn.getLayoutParams();
            params.bottomMargin = curValue;
            toSendBtn.setLayoutParams(params);

        }
    };

    private TranslateAnimation moveToViewBottom() {
        // Slides a view 300px down from its place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 300.0f);
        animation.setDuration(500);
        return animation;
    }

    private TranslateAnimation moveToViewLocation() {
        // Slides a view up from 300px below into its place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 300.0f, 0.0f);
        animation.setDuration(500);
        return animation;
    }

    private void hideDefaultLoad() {
        // Hides the initial loading image 500 ms after the first non-loading profile result; the
        // handler queue that onDestroy clears holds this task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imgLoad == null) {
                    return;
                }
                AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                alpha.setDuration(200);
                // Visibility is set to GONE before the fade starts, and the fade is then run on
                // the now-hidden view.
                imgLoad.setVisibility(View.GONE);
                imgLoad.startAnimation(alpha);
            }
        }, 500);
    }

    private Observer<Resource<EmptyModel>> memberBackgroundObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(Resource<EmptyModel> resource) {
            // Background submission: the loading dialog follows the LOADING status, success moves
            // the button into review, an error shows the server message or a "setting failed"
            // toast, and an expired token is passed on.
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            switch (resource.status) {
                case SUCCESS:
                    //通知审核中
                    tvChangeBg.setText(R.string.member_under_review);
                    setChangeBgReviewing(true);
                    layoutTips.setVisibility(View.GONE);
                    // Resetting this flag to true lets the review-failed tip show again if the new
                    // background is rejected.
                    LegacySpUtil.putBoolean(BG_REVIEW_FAILED_KEY + UserSession.getUuid(), true);
                    // The request parameter echoed in the result provides the submitted image URL,
                    // which is shown at once in the header and the backdrop.
                    MemberBackgroundParam param = (MemberBackgroundParam) resource.param;
                    SvgaImageCache.getInstance().loadImageWithOptions(MemberPageActivity.this, imgHead, param.getBackgroundImage(), R.drawable.member_pager_bg, true);
                    SvgaImageCache.getInstance().loadImageWithOptions(MemberPageActivity.this, ivBlurBg, param.getBackgroundImage(), R.drawable.member_pager_bg, true);
                    break;
                case ERROR:
                    ToastUtils.showShortMessage(MemberPageActivity.this, TextUtils.isEmpty(resource.message) ? "设置失败！" : resource.message);
                    break;
                case TOKEN_EXPIRED:
                    handleTokenExpired();
                    break;
            }
        }
    };

    /**
     * 获取手机屏幕的像素密度
     */
    private float getDensity() {
        // Reads the default display's density, for example 3.0 on a 480dpi screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

}
