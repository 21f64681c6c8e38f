/*
 * Shows a full-screen, swipeable viewer for the image URLs carried by a PhotoPagerBean from the
 * launching intent, with one BigImageView page per URL built by the inner PhotoPagerAdapter. An
 * overlay made of the top bar and description is slid in and out with a transition; page changes,
 * zoom callbacks, the more button and drag gestures each toggle it through the isShowCoverInfo
 * flag. Like and follow taps go to a LikeFollowPresenter, and its listener writes the results back
 * into the bean and the on-screen counters. A long press opens a save dialog that saves the
 * current page directly on API 34 and up, or after a storage-permission request below that.
 * Analytics labels are built from the bean plus a ServiceInfoModel that arrives later through
 * ServiceCenterViewModel, so label-based events are only sent once that model has loaded.
 */
package com.veldato.maiduidui.view.photopick.ui;

import app.dialog.PermissionAgreementDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.log.LogManager;

import app.view.StringLoadCallback;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.veldato.maiduidui.dialog.SavePhotoDialog;
import com.veldato.maiduidui.http.model.CheckFollowModel;
import com.veldato.maiduidui.http.params.CheckFollowParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.PhotoPagerBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.photopick.widget.ScalePhotoView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import events.LoginStatusEvent;
import app.event.PausePlayFocusEvent;
import app.event.PhotoPagerCloseEvent;
import app.event.TextEvent2;
import app.event.TypeEvent;

import image2.BigImageFactory;
import image2.ProgressIndicator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.login.LoginRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission.PermissionHelper2;

import app.account.LikeFollowPresenter;

import permission.PermissionRequester;

import app.network.Resource;

import app.common2.PermissionHelper;

import ui.dialog.SystemBarUtils;

import app.common.toast.ToastUtils;

import app.common.DebugLog2;
import app.common.LiveUtils;

import app.util5.DrawableUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the ViewPager's page-change listener in initView and as every page's
 * long-click listener in instantiateItem, so page selection and long presses both arrive through
 * this activity.
 */
public class PhotoPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnLongClickListener {

    private final String TAG = PhotoPagerActivity.class.getSimpleName();
    /**
     * Key for the page index that onCreate reads back from a saved state bundle and writes into
     * the bean before the pager is built.
     */
    private final String STATE_POSITION = "STATE_POSITION";
    private TextView mTvTitle;
    private TextView mTvNum;
    private View mTvDesc;
    private FrameLayout mFlCoverInfo;
    private ImageView imgMore;

    private ImageView imgFollow;
    private LikeView iconLike;
    private ViewPager viewPager;
    private View customView;
    private FrameLayout rootLayout;
    private PhotoPagerAdapter pagerAdapter;
    private LikeFollowPresenter controller;
    private ScalePhotoView scalePhotoView;
    private TextView textLikeNum;
    private TextView textCommentNum;
    private View layoutComment;
    private View layoutLike;
    private View layoutMore;
    private View imgPayVip;
    private VipCircleImageView mIvPhoto;
    /**
     * True while the top bar and description are on screen; showCoverInfo sets it, hideCoverInfo
     * clears it, and every toggle path branches on it.
     */
    private boolean isShowCoverInfo = false;
    private MemberPageViewModel memberPageViewModel;
    private View viewClickMore;

    public static final int REQUEST_CODE_PERMISSION_SD = 200;


    /**
     * Each static method of the form xxxOf(activity, ...) or getXxx(activity) only forwards to a
     * private member or field of the given activity, so the anonymous listeners and the adapter
     * can reach them.
     */
    public static boolean checkIsLocalImgOf(PhotoPagerActivity activity,String url){
        return activity.checkIsLocalImg(url);
    }
    /**
     * Treats anything not starting with the four characters http as a local file path, so both
     * http and https URLs count as remote.
     */
    private boolean checkIsLocalImg(String url){
        if (TextUtils.isEmpty(url)){
            return false;
        }
        DebugLog2.printMessage("checkIsLocalImg",url);
        // Strings shorter than four characters cannot hold the prefix and would make substring(0,
        // 4) throw, so they are treated as remote.
        if (url.length()<4){
            return false;
        }
        return !TextUtils.equals("http",url.substring(0,4));
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Holds the comma-joined service fields appended by infoObserver; the save, long-click and
     * cancel events prefix their labels with it, so it stays empty until service info has loaded.
     */
    private StringBuilder mBasesb = new StringBuilder();
    /**
     * mDotValue and mDotCategory are refreshed from the bean's DotModel on every getDotLabel call,
     * and the logging code reads them right after isDotable or dotLabelOf.
     */
    private String mDotValue;
    private String mDotCategory;

    public static String currentImgUrlOf(PhotoPagerActivity activity){
        return activity.getCurrentImgUrl();
    }
    /**
     * 用于获取当前轮播图URL
     *
     * */
    private String getCurrentImgUrl(){
        // Each guard returns an empty string rather than null, so callers can concatenate the
        // result into log labels without a null check.
        if (photoPagerBean==null){
            return "";
        }
        if (photoPagerBean.getBigImgUrls()==null){
            return "";
        }
        if (photoPagerBean.getBigImgUrls().size() == 0){
            return "";
        }
        // Keeps the index in range: with three URLs and currentPosition 3 the method returns an
        // empty string instead of throwing.
        if (photoPagerBean.getBigImgUrls().size()<=currentPosition){
            return "";
        }
        return photoPagerBean.getBigImgUrls().get(currentPosition);
    }

    public static String dotLabelOf(PhotoPagerActivity activity,int statu){
        return activity.getDotLabel(statu);
    }
    /**
     * Besides building the label, this refreshes mDotCategory and mDotValue from the bean's
     * DotModel, and a null value becomes the empty log record. It returns null unless the bean,
     * the service info and a category are all present. A status of -1 or lower gives five fields
     * without the status; above -1 gives six fields with the status as the last one.
     */
    private String getDotLabel(int statu) {
        if (photoPagerBean!=null) {
            String serviceUuid = photoPagerBean.getServiceUuid();
            DotModel dotModel = photoPagerBean.getDotModel();
            if (dotModel != null) {
                mDotCategory = dotModel.getCategory();
                mDotValue = dotModel.getValue()==null?LogFormatter.emptyLogRecord():dotModel.getValue();
            }
            if (mServiceInfoModel!=null) {
                if (mDotCategory!=null) {
                    if (mDotValue == null) {
                        mDotValue = LogFormatter.emptyLogRecord();
                    }
                    // 服务UUID,服务类型,视频UUID,明星UUID/短剧UUID,图片URL
                    String label;
                    if (statu<=-1){
                        // For example, with service type 2 this joins the service UUID, the type
                        // 2, the VOD UUID, the drama UUID and the current image URL; save results
                        // call with status 0 or 1 and get a sixth field holding that digit.
                        label = LogFormatter.joinObjects5(serviceUuid, mServiceInfoModel.getServiceType(), getTagVodUuid(), getTagDataId(),getCurrentImgUrl());
                    }else {
                        label = LogFormatter.joinObjects6(serviceUuid, mServiceInfoModel.getServiceType(), getTagVodUuid(), getTagDataId(),getCurrentImgUrl(),String.valueOf(statu));
                    }
                    return label;
                }
            }
        }
        return null;
    }

    /**
     * Calling getDotLabel here is not side-effect free: it refreshes mDotCategory and mDotValue,
     * which the code right after an isDotable check then passes to LogManager.
     */
    private boolean isDotable(){
        return getDotLabel(-1)!=null;
    }

    /**
     * Index of the page currently shown; initView sets it from the bean's start position and
     * onPageSelected updates it, and the save, label and counter code all read it.
     */
    public int currentPosition;
    private BigImageView mBigImageView;

    /**
     * Built once in initView (250 ms, decelerating) and reused for every show or hide of the
     * overlay; if it is still null the show and hide methods fall back to TransitionManager's
     * default transition.
     */
    public Transition sDefaultTransition;
    public View layoutTopView;

    @SuppressLint("HandlerLeak")
    public class HideHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public HideHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Message code 0 means hide the overlay; the removeMessages(0) calls elsewhere cancel
            // such a pending hide when the overlay is shown or toggled by hand.
            switch (msg.what) {
                case 0:
                    hideCoverInfoOf(PhotoPagerActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created with the field initializers, so it is ready before onCreate runs and can be used by
     * any listener set up in initView.
     */
    private HideHandler mMyHandler = new HideHandler(this);

    /**
     * The dialog instance is created once and reused; the save callbacks in instantiateItem
     * dismiss this same instance through getSavePhotoDialog.
     */
    private void showSaveDialog() {
        if (mSavePhotoDialog == null) {
            mSavePhotoDialog = new SavePhotoDialog();
        }
        mSavePhotoDialog.show(getSupportFragmentManager());
        // The callback is set again on every show, so it always refers to this activity's current
        // state when the user taps save or cancel.
        mSavePhotoDialog.setSavePhotoCallBack(new SavePhotoDialog.SavePhotoCallBack() {
            @Override
            public void onSave() {
                // On API 34 and later the save goes through the API 34 save method without asking
                // for WRITE_EXTERNAL_STORAGE; on older versions the permission agreement dialog
                // asks first and calls savePhotoAfterGrant once the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    savePhotoForApi34Of(PhotoPagerActivity.this);
                } else {
                    PermissionAgreementDialog.requestPermission(
                            PhotoPagerActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            requestCode -> savePhotoAfterGrant(requestCode)
                    );
                }
            }

            @Override
            public void onCancel() {
                // The base label is the service fields from mBasesb followed by the current image
                // URL.
                LogManager.deprecatedNoopA(PhotoPagerActivity.this, "mda_pics_detail_page", "cancel_click", mBasesb.toString() +"," + currentImgUrlOf(PhotoPagerActivity.this), "-1,1");
                if (isDotableOf(PhotoPagerActivity.this)) {
                    LogManager.logEvent(PhotoPagerActivity.this, getmDotCategory(PhotoPagerActivity.this), "cancel_click",dotLabelOf(PhotoPagerActivity.this,-1), mDotValue);
                }
            }

            private void savePhotoAfterGrant(int requestCode) {
                savePhotoOf(PhotoPagerActivity.this);
            }
        });
        LogManager.deprecatedNoopA(this, "mda_pics_detail_page", "long_click", mBasesb.toString() + "," + getCurrentImgUrl(), "-1,1");
        // isDotable refreshes mDotCategory and mDotValue, so the logEvent call below sends the
        // values that match the label it builds.
        if (isDotable()){
            LogManager.logEvent(PhotoPagerActivity.this, mDotCategory, "long_click", getDotLabel(-1), mDotValue);
        }
    }

    public static void savePhotoForApi34Of(PhotoPagerActivity activity){
        activity.savePhotoForApi34();
    }
    /**
     * Returns quietly when no dialog exists, because there is no dialog to dismiss and no save
     * flow in progress.
     */
    private void savePhotoForApi34() {
        if (mSavePhotoDialog==null){
            return;
        }
        if (pagerAdapter == null) {
            mSavePhotoDialog.dismiss();
            return;
        }
        // Looks up the view of the current page in the adapter's map; the result is passed the
        // activity's context so the view can write the image to the gallery.
        BigImageView imageView = pagerAdapter.getImageViewAt(currentPosition);
        imageView.saveImageIntoGalleryForApi34(context);
    }

    public static void savePhotoOf(PhotoPagerActivity activity){
        activity.savePhoto();
    }
    /**
     * Checks the permission again even though the dialog path already asked, so a direct call on
     * an older device still stops here when storage write is not granted.
     */
    private void savePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks again and returns; the save only happens on a later call once the permission is
            // in place.
            PermissionHelper2.instance.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 291);
            return;
        }
        if (pagerAdapter == null) {
            mSavePhotoDialog.dismiss();
            return;
        }
        BigImageView imageView = pagerAdapter.getImageViewAt(currentPosition);
        // The adapter only keeps views for pages that are currently instantiated, so a missing
        // entry ends the save and closes the dialog.
        if (imageView == null) {
            mSavePhotoDialog.dismiss();
            return;
        }
        imageView.saveImageIntoGallery();
    }

    public Bundle getBundle() {
        return getIntent().getBundleExtra("extra_user_bundle");
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * Receives results from LikeFollowPresenter: a positive value means the like or follow is now
     * on, anything else means off.
     */
    private LikeFollowPresenter.LikeFollowListener photoPagerListener = new LikeFollowPresenter.LikeFollowListener() {
        @Override
        public void onLikeChanged(int i) {
            DebugLog2.printToConsole(TAG, "changeLikeStatus : " + i);
            int likeNumb = photoPagerBean.getLikeNum();

            // Adjusts the local count by one instead of reloading it, e.g. a count of 5 becomes 6
            // on like and 4 on unlike.
            if (i > 0) {
                likeNumb++;
            } else {
                likeNumb--;
            }
            // Clamps the count at zero, so unliking with a stored count of 0 shows 0 rather than
            // -1.
            if (likeNumb <= 0) {
                likeNumb = 0;
            }
            photoPagerBean.setLikeNum(likeNumb);
            textLikeNum.setText(LiveUtils.formatCountWanPlus(photoPagerBean.getLikeNum()));
            if (photoPagerBean != null) {
                if (i > 0) {
                    photoPagerBean.setLike(true);
                } else {
                    photoPagerBean.setLike(false);
                }
            }
        }

        @Override
        public void onFollowChanged(int i) {
            // Returns early if the views or the bean are gone, for example when the result arrives
            // after onDestroy has cleared the bean.
            if (imgFollow == null) {
                return;
            }
            if (photoPagerBean == null) {
                return;
            }
            if (i > 0) {
                photoPagerBean.setFollow(true);
                imgFollow.setImageResource(R.drawable.ic_photo_post_follow_true);
            } else {
                photoPagerBean.setFollow(false);
                imgFollow.setImageResource(R.drawable.ic_photo_post_follow_false);
            }
        }

    };

    public PhotoPagerBean photoPagerBean;
    public static String getTag(PhotoPagerActivity activity){
        return activity.TAG;
    }
    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the global permission callback before any permission request can happen in this
        // screen, so results passed to PermissionRequester reach PermissionHelper2.
        PermissionRequester.setGlobalCallback(PermissionHelper2.instance.getCallback());
        Bundle args = getIntent().getBundleExtra("extra_pager_bundle");
        // The bean is the only input of the screen; without it the activity closes at once through
        // onBackPressed.
        photoPagerBean = args.getParcelable("extra_pager_bean");
        if (photoPagerBean == null) {
            onBackPressed();
            return;
        }
        // 恢复数据
        if (null != savedInstanceState) {
            // Restores the page the user was on, so the pager built in initView opens at that page
            // instead of the original start position.
            int pageInitialPosition = savedInstanceState.getInt(STATE_POSITION);
            photoPagerBean.setPagePosition(pageInitialPosition);
        }
        // With no URLs the method returns before any view, presenter or observer is set up.
        if (photoPagerBean.getBigImgUrls() == null || photoPagerBean.getBigImgUrls().isEmpty()) {
            return;
        }
        String currentSmallUrl = photoPagerBean.getBigImgUrls().get(0);
        // The presenter gets the saved state, this activity and the listener before initView runs,
        // so the like and follow buttons set up there already have a working controller.
        controller = new LikeFollowPresenter();
        controller.onCreate(savedInstanceState);
        controller.bind(this);
        controller.setListener(photoPagerListener);
        initView();
        // Posted after the viewer is built, asking other screens to pause playback while the
        // images are shown.
        EventBus.getDefault().post(new PausePlayFocusEvent());
    }

    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDFailed() {
        DebugLog2.printToConsole(TAG, "权限获取失败");
        // The dialog cannot be dismissed by tapping outside; both buttons close the activity, and
        // the positive one first opens this app's system settings page.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.photo_permission_tip_sdcard))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton(R.string.mine_setting, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionHelper.INSTANCE.openAppSettings(PhotoPagerActivity.this);
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .show();
        Log.e(TAG, "startPermissionFailed");
    }

    /**
     * 获取权限成功，开始加载
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION_SD)
    private void startPermissionSDSuccess() {
        // Builds the views again once the permission is granted; initView replaces the content
        // view with a new root layout, so nothing from an earlier call is kept.
        initView();
        Log.e(TAG, "startPermissionSuccess");
        DebugLog2.printToConsole(TAG, "权限获取成功");
    }

    private View llBack;

    /**
     * Builds the whole screen: inflates the layout into a transparent root, binds every view, sets
     * visibility by page type, installs the adapter, then wires gesture listeners, the view models
     * and the service info request, and finally shows the overlay.
     */
    private void initView() {
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Inflating with rootLayout as the parent attaches the layout and returns the root, so
        // every findViewById below searches the root layout.
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_photo_detail_pager, rootLayout);
        setContentView(rootLayout);
        View statusBar = layout.findViewById(R.id.status_bar_view);
        if (statusBar!=null){
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            if (lp!=null){
                // Sizes the placeholder view to the status bar height so the top bar starts below
                // the status bar.
                lp.height = getStatusBarHeight();
            }
        }
        sDefaultTransition = new AutoTransition();
        sDefaultTransition.setDuration(250);
        sDefaultTransition.setInterpolator(new DecelerateInterpolator());
        viewClickMore = layout.findViewById(R.id.view_click_more);
        imgMore = layout.findViewById(R.id.img_more);
        layoutMore = layout.findViewById(R.id.layout_more);
        // A rotation of 180 marks the more arrow as showing the overlay; hideCoverInfo sets it
        // back to 0.
        imgMore.setRotation(180);
        imgFollow = layout.findViewById(R.id.imgFollow);
        layoutTopView = layout.findViewById(R.id.layout_top_view);
        mFlCoverInfo = layout.findViewById(R.id.fl_cover_info);
        mIvPhoto = layout.findViewById(R.id.iv_photo);
        imgPayVip = layout.findViewById(R.id.img_pay_vip);
        mTvTitle = layout.findViewById(R.id.tv_title);
        mTvNum = layout.findViewById(R.id.tv_num);
        mTvDesc = layout.findViewById(R.id.tv_desc);
        layoutComment = layout.findViewById(R.id.layout_comment);
        textCommentNum = layout.findViewById(R.id.text_comment_num);
        layoutLike = layout.findViewById(R.id.layout_like);
        textLikeNum = layout.findViewById(R.id.text_like_num);
        iconLike = layout.findViewById(R.id.icon_like);
        iconLike.setIconLikeNormalResId(R.drawable.ic_photo_post_like_false);
        // imgFollow is looked up a second time here by R.id.img_follow, and this view is the one
        // that receives the click listener and all later updates.
        imgFollow = layout.findViewById(R.id.img_follow);
        imgFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Youth and visitor sessions only get a toast; everyone else goes to the follow
                // action, which also checks login.
                if (UserSession.isYouthOrVisitorMode()) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                } else {
                    toClickFollowActionOf(PhotoPagerActivity.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llBack = layout.findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the viewer with the pager exit animation and no enter animation for the
                // screen underneath.
                finish();
                overridePendingTransition(0, R.anim.image_pager_exit_animation);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        float round = 4;
        DrawableUtils.applyBackground(layoutMore,
                DrawableUtils.roundedSolid(context,
                        Color.parseColor("#D4D4D4"),
                        round)
        );

        iconLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (UserSession.isYouthOrVisitorMode()) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                } else {
                    toLikePostActionOf(PhotoPagerActivity.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Page types 0 and 2 are the ones with social actions: comment count, like count and
        // state, follow state and the more arrow are shown, and the back button is hidden.
        if (photoPagerBean.getPageType() == 0||photoPagerBean.getPageType() == 2) {
            layoutComment.setVisibility(View.VISIBLE);
            textCommentNum.setText(LiveUtils.formatCountWanPlus(photoPagerBean.getCommentNum()));
            layoutLike.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.VISIBLE);
            llBack.setVisibility(View.GONE);
            textLikeNum.setText(LiveUtils.formatCountWanPlus(photoPagerBean.getLikeNum()));
            iconLike.showLikeIconRes(photoPagerBean.getLike());

            imgFollow.setVisibility(View.VISIBLE);
            if (photoPagerBean.isFollow()) {
                imgFollow.setImageResource(R.drawable.ic_photo_post_follow_true);
            } else {
                imgFollow.setImageResource(R.drawable.ic_photo_post_follow_false);
            }
            // The first check makes the follow button visible and the second one hides it for the
            // same condition, so on the user's own content the follow button ends up hidden.
            if (TextUtils.equals(UserSession.getUuid(), photoPagerBean.getMemberUuid())) {
                imgFollow.setVisibility(View.VISIBLE);
            }

            if (TextUtils.equals(photoPagerBean.getMemberUuid(), UserSession.getUuid())) {
                imgFollow.setVisibility(View.GONE);
            }

        } else {
            // For any other page type the social controls and the more button are removed from the
            // layout.
            layoutComment.setVisibility(View.GONE);
            layoutLike.setVisibility(View.GONE);
            imgFollow.setVisibility(View.GONE);
            layoutMore.setVisibility(View.GONE);

        }

        // Types 1 and -1 get a back button in place of the page counter and more button.
        if (photoPagerBean.getPageType() == 1||photoPagerBean.getPageType() == -1) {
            llBack.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.GONE);
            layoutMore.setVisibility(View.GONE);
        }

        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Enter type 1 posts the post UUID as an event and closes; type 0 opens the post
                // detail page and closes; any other value just closes the viewer.
                if (photoPagerBean.getEnterType() == 1) {
                    TextEvent2.post(photoPagerBean.getPostUuid());
                    finish();
                    overridePendingTransition(0, R.anim.image_pager_exit_animation);
                } else if (photoPagerBean.getEnterType() == 0) {
                    NewPostDetailActivity.startIntent(PhotoPagerActivity.this.context,
                            photoPagerBean.getPostUuid(),
                            true
                    );
                    finish();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.image_pager_exit_animation);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewClickMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The larger tap target only forwards to the more button, so both share one toggle
                // path.
                getLayoutMore(PhotoPagerActivity.this).performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hiding by hand also cancels a queued hide message; showing leaves the overlay up
                // until another toggle.
                if (isShowCoverInfo(PhotoPagerActivity.this)) {
                    hideCoverInfoOf(PhotoPagerActivity.this);
                    getMyHandler(PhotoPagerActivity.this).removeMessages(0);
                } else {
                    // 显示控件
                    showCoverInfoOf(PhotoPagerActivity.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // When the head view is hidden, the title, description, avatar, follow button and VIP
        // badge are all removed regardless of the earlier page-type choices.
        if (photoPagerBean.isHideHeadView()) {
            mTvDesc.setVisibility(View.GONE);
            mIvPhoto.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            imgFollow.setVisibility(View.GONE);
            imgPayVip.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(photoPagerBean.getTitle());
            mTvDesc.setVisibility(View.VISIBLE);
            mIvPhoto.setVisibility(View.VISIBLE);
            imgFollow.setVisibility(View.VISIBLE);

            // Runs after the follow button was set visible, so the user's own content still ends
            // up without it.
            if (TextUtils.equals(photoPagerBean.getMemberUuid(), UserSession.getUuid())) {
                imgFollow.setVisibility(View.GONE);
            }

            // A positive VIP value shows the badge and gives the avatar a one-dp border; zero or
            // less removes both.
            if (photoPagerBean.getVodVip() > 0) {
                imgPayVip.setVisibility(View.VISIBLE);
                mIvPhoto.setBorderWidth((int) context.getResources().getDimension(R.dimen.one_dp));
            } else {
                imgPayVip.setVisibility(View.GONE);
                mIvPhoto.setBorderWidth(0);
            }
            // Falls back to the bundled default logo when there is no avatar URL.
            if (TextUtils.isEmpty(photoPagerBean.getPhotoUrl())) {
                mIvPhoto.setImageResource(R.drawable.ic_default_logo);
            } else {
                SvgaImageCache.getInstance().loadDefaultLogo(
                        PhotoPagerActivity.this,
                        mIvPhoto,
                        photoPagerBean.getPhotoUrl()
                );
            }
        }



        viewPager = layout.findViewById(R.id.pager);

        // The adapter reads the bean's URL list directly, so the bean must stay set while the
        // pager holds this adapter.
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        if (photoPagerBean.getPageType() == 0||photoPagerBean.getPageType() == 2) {
            setIndicatorVisibility(true);
        }

        // The pager position, currentPosition and the counter all start from the bean's page
        // position; for position 0 of three images the counter reads 1/3.
        viewPager.setCurrentItem(photoPagerBean.getPagePosition());
        currentPosition = photoPagerBean.getPagePosition();
        mTvNum.setText((photoPagerBean.getPagePosition() + 1) + "/" + photoPagerBean.getBigImgUrls().size());

        viewPager.addOnPageChangeListener(this);

        // Passing -1 adds no custom layout, so init is not called from here.
        setCustomView(-1);
        scalePhotoView = layout.findViewById(R.id.scalePhotoView);
        // When a touch gesture resets, the pending hide is cancelled and the more button and
        // overlay come back.
        scalePhotoView.setTouchResetListener(new ScalePhotoView.TouchResetListener() {
            @Override
            public void onTouchReset() {
                if (getMyHandler(PhotoPagerActivity.this) != null) {
                    getMyHandler(PhotoPagerActivity.this).removeMessages(0);
                }
                getLayoutMore(PhotoPagerActivity.this).setVisibility(View.VISIBLE);
                showCoverInfoOf(PhotoPagerActivity.this);
            }
        });
        // Lets the scale view ask whether the pager is at either end; with four URLs the last page
        // is index 3.
        scalePhotoView.setCanHorizontalScroll(new ScalePhotoView.HorizontalScrollChecker() {
            @Override
            public boolean isLastPage() {
                if (getViewPager(PhotoPagerActivity.this) == null) {
                    return false;
                }
                if (photoPagerBean == null) {
                    return false;
                }
                if (photoPagerBean.getBigImgUrls() == null) {
                    return false;
                }
                if (photoPagerBean.getBigImgUrls().size() <= 0) {
                    return false;
                }
                int maxPosition = photoPagerBean.getBigImgUrls().size() - 1;
                int currentPosition = getViewPager(PhotoPagerActivity.this).getCurrentItem();
                if (currentPosition == maxPosition) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isFirstPage() {
                if (getViewPager(PhotoPagerActivity.this) == null) {
                    return false;
                }
                if (getViewPager(PhotoPagerActivity.this).getCurrentItem() == 0) {
                    return true;
                }
                return false;
            }
        });
        scalePhotoView.setOpenDownAnimate(photoPagerBean.isOpenDownAnimate());
        // The drag listener is only installed when the bean enables the drag-down animation;
        // moving hides the overlay and the more button, and finishing closes the screen with no
        // exit animation.
        if (photoPagerBean.isOpenDownAnimate()){
            scalePhotoView.setOnViewTouchListener(new ScalePhotoView.ScaleTouchListener() {
                @Override
                public void onMoving(float x, float y) {
                    if (isShowCoverInfo(PhotoPagerActivity.this)) {
                        hideCoverInfoOf(PhotoPagerActivity.this);
                    }
                    getLayoutMore(PhotoPagerActivity.this).setVisibility(View.GONE);
                    DebugLog2.printToConsole(TAG,"onMoving :"+x+" "+y);
                }

                @Override
                public void onFinish() {
                    getTvNum(PhotoPagerActivity.this).setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onMoveStart() {
                    getTvNum(PhotoPagerActivity.this).setVisibility(View.GONE);
                }
            });
        }
        // Runs after the page-type visibility choices, so on a pad the comment button is hidden
        // and on other devices it is shown, whatever the page type set earlier.
        configPadStyle();
        initViewModel();
        // Requests service info last, after the view models exist; until it arrives getDotLabel
        // returns null and label-based events are skipped.
        getServiceInfoModel();
        // Shows the overlay at the end of the build so the screen opens with the top bar visible.
        showCoverInfo();
    }
    private void configPadStyle(){
        if (layoutComment!=null){
            if (AppInfoModel.isPad()){
                layoutComment.setVisibility(View.GONE);
            }else {
                layoutComment.setVisibility(View.VISIBLE);
            }
        }
    }
    public static ViewPager getViewPager(PhotoPagerActivity activity){
        return activity.viewPager;
    }
    public static View getLayoutMore(PhotoPagerActivity activity){
        return activity.layoutMore;
    }
    public static TextView getTvNum(PhotoPagerActivity activity){
        return activity.mTvNum;
    }
    public static ImageView getImgFollow(PhotoPagerActivity activity) {
        return activity.imgFollow;
    }

    public static TextView getTextLikeNum(PhotoPagerActivity activity) {
        return activity.textLikeNum;
    }

    public static boolean isShowCoverInfo(PhotoPagerActivity activity) {
        return activity.isShowCoverInfo;
    }
    public static void showCoverInfoOf(PhotoPagerActivity activity) {
        activity.showCoverInfo();
    }
    /**
     * Starts a delayed transition on the overlay container before changing layout params, so the
     * margin and visibility changes below animate instead of jumping.
     */
    private void showCoverInfo() {
        if (sDefaultTransition!=null) {
            TransitionManager.beginDelayedTransition(mFlCoverInfo, sDefaultTransition);
        }else {
            TransitionManager.beginDelayedTransition(mFlCoverInfo);
        }
        imgMore.setRotation(180);
        isShowCoverInfo = true;
        int height = layoutTopView.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTopView.getLayoutParams();
        // A top margin of zero puts the top bar back in place after hideCoverInfo moved it up by
        // its own height.
        layoutParams.topMargin = 0;
        layoutTopView.setLayoutParams(layoutParams);
        mFlCoverInfo.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) mTvDesc.getLayoutParams();
        descParams.bottomMargin = 0;
        mTvDesc.setLayoutParams(descParams);
    }

    private SavePhotoDialog mSavePhotoDialog;

    public static ServiceInfoModel getServiceInfo(PhotoPagerActivity activity) {
        return activity.mServiceInfoModel;
    }

    public static void setServiceInfoModel(PhotoPagerActivity activity,ServiceInfoModel serviceInfoModel) {
        activity.mServiceInfoModel = serviceInfoModel;
    }

    private ServiceInfoModel mServiceInfoModel;

    /**
     * On each successful load this stores the model and appends service UUID, service type, VOD
     * UUID and star or drama UUID to mBasesb; non-success states change nothing.
     */
    public Observer infoObserver = new Observer<Resource<ServiceInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> resource) {
            if (resource.status == Status.SUCCESS){
                setServiceInfoModel(PhotoPagerActivity.this,resource.data);
                if (getServiceInfo(PhotoPagerActivity.this)!=null) {
                    /**
                     * 服务UUID,服务类型,视频UUID，明星UUID/短剧UUID
                     * */
                    getBasesb(PhotoPagerActivity.this).append(photoPagerBean.getServiceUuid())
                            .append(",")
                            .append(getServiceInfo(PhotoPagerActivity.this).getServiceType())
                            .append(",")
                            .append(getTagVodUuid())
                            .append(",")
                            .append(getTagDataId());
                }
            }
        }
    };


    /**
     * Service type 1 gives the star UUID, type 2 the drama UUID, and any other type or a missing
     * model gives "-1".
     */
    public String getTagDataId() {
        if (mServiceInfoModel==null){
            return "-1";
        }
        if (mServiceInfoModel.getServiceType()== 1) {
            return mServiceInfoModel.getStarUuid();
        }else if (mServiceInfoModel.getServiceType()== 2){
            return mServiceInfoModel.getDramaUuid();
        }
        return "-1";
    }

    /**
     * Only service type 2 carries a VOD UUID; every other case gives "-1".
     */
    public String getTagVodUuid() {
        if (mServiceInfoModel == null) {
            return "-1";
        }
        if (mServiceInfoModel.getServiceType()== 2) {
            return mServiceInfoModel.getVodUuid();
        }
        return "-1";
    }
    public static StringBuilder  getBasesb(PhotoPagerActivity activity){
        return activity.mBasesb;
    }
    public static HideHandler getMyHandler(PhotoPagerActivity activity){
        return activity.mMyHandler;
    }
    public static void hideCoverInfoOf(PhotoPagerActivity activity) {
        activity.hideCoverInfo();
    }
    /**
     * Mirror of showCoverInfo: the same transition is started first so the margin changes animate.
     */
    private void hideCoverInfo() {
        if (sDefaultTransition!=null) {
            TransitionManager.beginDelayedTransition(mFlCoverInfo, sDefaultTransition);
        }else {
            TransitionManager.beginDelayedTransition(mFlCoverInfo);
        }
        imgMore.setRotation(0);
        int height = layoutTopView.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTopView.getLayoutParams();
        // Moves the top bar up by its measured height, e.g. a 120 px bar gets a top margin of -120
        // and slides fully off screen.
        layoutParams.topMargin = -height;
        layoutTopView.setLayoutParams(layoutParams);
        isShowCoverInfo = false;
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) mTvDesc.getLayoutParams();
        // The description is likewise pushed down by its own height; showCoverInfo resets both
        // margins to zero.
        descParams.bottomMargin = -mTvDesc.getHeight();
        mTvDesc.setLayoutParams(descParams);
    }

    public static boolean isDotableOf(PhotoPagerActivity activity){
        return activity.isDotable();
    }

    public static void toggleCoverInfoOf(PhotoPagerActivity activity){
        activity.hideOrShowAnim();
    }
    /**
     * Toggles the overlay; hiding also cancels a queued hide message so it cannot fire after the
     * user has acted.
     */
    private void hideOrShowAnim() {
        if (isShowCoverInfo) {
            hideCoverInfo();
            mMyHandler.removeMessages(0);
        } else {
            showCoverInfo();
        }
    }
    public static String getmDotCategory(PhotoPagerActivity activity){
        return activity.mDotCategory;
    }
    public static String getmDotValue(PhotoPagerActivity activity){
        return activity.mDotValue;
    }
    @Override
    public
    void onResume() {
        // Posts type 1 while the viewer is in the foreground and type 0 when it pauses.
        super.onResume();
        TypeEvent.post(1);
    }

    @Override
    public
    void onPause() {
        super.onPause();
        TypeEvent.post(0);
    }



    @Override
    public void onBackPressed() {
        // Closes with the pager exit animation before the base class handles the back press.
        finish();
        overridePendingTransition(0, R.anim.image_pager_exit_animation);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bean may already be null if onCreate closed early, so the service UUID is read
        // defensively.
        String serviceUuid = (photoPagerBean!=null) ? photoPagerBean.getServiceUuid() : null;
        // The close event always has five fields; without service info the first two become -1 and
        // the tag fields give "-1", e.g. "-1,-1,-1,-1,<current url>".
        LogManager.logEvent(this, "mda_pics_detail_page", "close", String.format("%s,%s,%s,%s,%s",
                (mServiceInfoModel != null) ? serviceUuid : -1,
                (mServiceInfoModel != null) ? mServiceInfoModel.getServiceType() : -1,
                getTagVodUuid(),
                getTagDataId(),getCurrentImgUrl()),LogFormatter.emptyLogRecord());
        if (isDotable()){
            LogManager.logEvent(this,mDotCategory,"close",getDotLabel(-1),mDotValue);
        }
        // Detaches the listener and adapter before dropping the pager, so the pager no longer
        // refers to this activity's adapter or listener.
        if (viewPager!=null){
            viewPager.removeOnPageChangeListener(this);
            viewPager.setAdapter(null);
            viewPager = null;
        }
        // Cleared after the last log call above, because getCurrentImgUrl and getDotLabel read it.
        photoPagerBean = null;
        if (controller != null) {
            controller.onDestroy();
        }
        // Clears the fullscreen window flag as the activity is destroyed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        SystemBarUtils.INSTANCE.setSystemBarLightIcons(this,true,false);
        NavigationBarUtil.INSTANCE.setNavigationBarBlack(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionRequester, which passes it to the global
        // callback set in onCreate.
        PermissionRequester.onActivityPermissionsResult(PhotoPagerActivity.this,requestCode,permissions,grantResults);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public static void setBigImageView(PhotoPagerActivity activity,BigImageView view) {
        activity.mBigImageView = view;
    }

    public static SavePhotoDialog getSavePhotoDialog(PhotoPagerActivity activity) {
        return activity.mSavePhotoDialog;
    }
    public static Uri imageContentUriOf(PhotoPagerActivity activity,Context context, File imageFile){
        return activity.getImageContentUri(context, imageFile);
    }
    /**
     * Looks up the MediaStore row whose file path matches; if one exists its id is appended to the
     * external images base URI, e.g. id 42 gives a URI ending in /42.
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The cursor is closed right after the id is read and before the URI is built.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is added to MediaStore under its path and the
            // inserted URI is returned; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public static BigImageView.ScrollImageListener getScrollImageListener(PhotoPagerActivity activity){
        return activity.scrollImageListener;
    }
    /**
     * onZoomReset only ever shows the cover info and onZoomedIn only ever hides it; each acts only
     * when the state differs.
     */
    private BigImageView.ScrollImageListener scrollImageListener = new BigImageView.ScrollImageListener() {
        @Override
        public void onZoomReset() {
            if (!isShowCoverInfo(PhotoPagerActivity.this)) {
                toggleCoverInfoOf(PhotoPagerActivity.this);
            }
        }

        @Override
        public void onZoomedIn() {
            if (isShowCoverInfo(PhotoPagerActivity.this)) {
                toggleCoverInfoOf(PhotoPagerActivity.this);
            }

        }
    };

    private boolean isFirstIn = true;

    /**
     * Returning true consumes the long press after the save dialog opens.
     */
    @Override
    public boolean onLongClick(View v) {
        showSaveDialog();
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Turns false on the first scroll callback and stays false for the rest of the activity's
        // life.
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the index first, because the counter text and later save or label calls read
        // currentPosition.
        this.currentPosition = position;
        mTvNum.setText((this.currentPosition + 1) + "/" + photoPagerBean.getBigImgUrls().size());
        // Tells the scale view its scale state is finished when the page changes.
        scalePhotoView.setScaleFinish(true);
        mMyHandler.removeMessages(0);
        // A newly selected page always brings the overlay back and drops any pending hide.
        showCoverInfo();
    }

    /**
     * Builds one BigImageView page per bean URL and keeps the live ones in a map, so the activity
     * can find the view of the current page when saving.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Keys are page indexes as strings; entries are added in instantiateItem and removed in
         * destroyItem, so only instantiated pages are present.
         */
        public Map<String, BigImageView> bigImageViews = new HashMap<>();

        @Override
        public View instantiateItem(ViewGroup container, int pos) {
            FrameLayout frameLayout = new FrameLayout(container.getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            final BigImageView imageView = new BigImageView(container.getContext());
            imageView.setScrollImageListener(scrollImageListener);
            // mBigImageView ends up holding the most recently instantiated page, which can be a
            // neighbour of the visible page rather than the page itself.
            setBigImageView(PhotoPagerActivity.this, imageView);
            // A page instantiated again at the same index replaces the old entry under the same
            // key.
            bigImageViews.put(String.valueOf(pos), imageView);
            DebugLog2.printToConsole(TAG, "imgViews size add:" + bigImageViews.size());
            imageView.temIndex = pos;
            DebugLog2.printToConsole(TAG, "instantiateItem :" + pos);
            if (photoPagerBean!=null){
                imageView.setFailureShowSmall(photoPagerBean.isFailureShowSmall());
            }
            imageView.setImageSaveCallback(new StringLoadCallback() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Save failures close the dialog, show a failure toast and log the result with
                    // 0; the success path logs 1 the same way.
                    getSavePhotoDialog(PhotoPagerActivity.this).dismiss();

                    LogManager.deprecatedNoopA(PhotoPagerActivity.this, "mda_pics_detail_page", "save_image_click", PhotoPagerActivity.getBasesb(PhotoPagerActivity.this) + ",0", "-1,1");
                    Toast.makeText(PhotoPagerActivity.this, "保存失败，再试一下吧", Toast.LENGTH_SHORT).show();
                    if (isDotableOf(PhotoPagerActivity.this)){
                        LogManager.logEvent(PhotoPagerActivity.this, getmDotCategory(PhotoPagerActivity.this), "save_image_click",dotLabelOf(PhotoPagerActivity.this,0), getmDotValue(PhotoPagerActivity.this));
                    }
                }

                @Override
                public void onSuccess(String result) {
                    getSavePhotoDialog(PhotoPagerActivity.this).dismiss();
                    Toast.makeText(PhotoPagerActivity.this, "保存成功！棒棒哒~", Toast.LENGTH_SHORT).show();
                    LogManager.deprecatedNoopA(PhotoPagerActivity.this, "mda_pics_detail_page", "save_image_click", getBasesb(PhotoPagerActivity.this).toString() + "," + 1, "-1,1");
                    if (isDotableOf(PhotoPagerActivity.this)){
                        LogManager.logEvent(PhotoPagerActivity.this, getmDotCategory(PhotoPagerActivity.this), "save_image_click",dotLabelOf(PhotoPagerActivity.this,1), getmDotValue(PhotoPagerActivity.this));
                    }
                }
            });
            // Every page forwards long presses to the activity, which opens the save dialog.
            imageView.setOnLongClickListener(PhotoPagerActivity.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A single tap anywhere on an image closes the viewer with the exit animation.
                    finish();
                    overridePendingTransition(0, R.anim.image_pager_exit_animation);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            imageView.setImageViewFactory(new BigImageFactory());
            imageView.setProgressIndicator(new ProgressIndicator());
            String bigImgUrl = photoPagerBean.getBigImgUrls().get(pos);
            String smallImgUrl = null;
            // The small URL is used only when NumberUtils2.isValidIndex accepts pos for the small
            // list; otherwise it stays null and only the big image is loaded.
            if (NumberUtils2.isValidIndex(pos, photoPagerBean.getSmallImgUrls())) {
                smallImgUrl = photoPagerBean.getSmallImgUrls().get(pos);
            }
            if (!TextUtils.isEmpty(bigImgUrl)) {
                // Local paths are turned into a MediaStore content URI first; if that lookup
                // returns null, null is passed to showImage.
                if (checkIsLocalImgOf(PhotoPagerActivity.this,bigImgUrl)){
                    imageView.showImage(PhotoPagerActivity.imageContentUriOf(PhotoPagerActivity.this,PhotoPagerActivity.this, new File(bigImgUrl)));
                }else {
                    if (smallImgUrl == null) {
                        imageView.showImage(Uri.parse(bigImgUrl));
                    } else {
                        // With both URLs available, the small one is passed as the first argument
                        // and the big one as the second.
                        imageView.showImage(Uri.parse(smallImgUrl), Uri.parse(bigImgUrl));
                    }
                }
            } else {
                Resources r = context.getResources();
                Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.ic_default_logo)
                        + '/' + r.getResourceTypeName(R.drawable.ic_default_logo)
                        + '/' + r.getResourceEntryName(R.drawable.ic_default_logo));
                imageView.showImage(uri);
            }
            // The image fills a wrapper frame, and the frame is what gets added to the container
            // and returned as the page key.
            frameLayout.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(frameLayout);
            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // If the child tagged with this position is a SubsamplingScaleImageView, recycle() is
            // called on it before the page is removed.
            if (photoPagerBean!=null&&photoPagerBean.getBigImgUrls().size()>0){
                if (position<photoPagerBean.getBigImgUrls().size()){
                    View v = ((FrameLayout)object).findViewWithTag(position);
                    if (v!=null){
                        if (v instanceof SubsamplingScaleImageView) {
                            ((SubsamplingScaleImageView) v).recycle();
                        }
                    }
                }
            }

            // Drops the map entry for this page so getImageViewAt returns null for pages that are
            // no longer instantiated.
            bigImageViews.remove(String.valueOf(position));

            DebugLog2.printToConsole(TAG, "imgViews size del:" + bigImageViews.size());
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null URL list counts as zero pages.
            return photoPagerBean.getBigImgUrls() == null ? 0 : photoPagerBean.getBigImgUrls().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the frame view itself, so identity is the right match
            // between page views and keys.
            return view == o;
        }

        public BigImageView getImageViewAt(int position) {
            // Returns null for any index whose page is not currently instantiated; savePhoto
            // checks for that case.
            return bigImageViews.get(String.valueOf(position));
        }
    }

    public void setCustomView(@LayoutRes int layoutId) {
        // -1 is the "no custom view" value; any other id is inflated, added on top of the root
        // layout and followed by init.
        if (layoutId == -1) {
            return;
        }
        customView = LayoutInflater.from(this).inflate(layoutId, null);
        rootLayout.addView(customView);
        init();
    }

    public void setIndicatorVisibility(boolean visible) {
        if (!visible) {
            mTvNum.setVisibility(View.GONE);
        } else {
            // Shows the 1-based position over the total, e.g. the third of five images reads 3/5.
            mTvNum.setText((currentPosition + 1) + "/" + photoPagerBean.getBigImgUrls().size());
            mTvNum.setVisibility(View.VISIBLE);
        }
    }

    public static void toClickFollowActionOf(PhotoPagerActivity activity){
        activity.toClickFollowAction();
    }
    public static void toLikePostActionOf(PhotoPagerActivity activity){
        activity.toLikePostAction();
    }
    private void toClickFollowAction(){
        // Logged-out users get the login dialog; logged-in users need a non-empty member UUID
        // before the presenter is asked to follow.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
        } else {
            if (photoPagerBean == null) {
                return;
            }
            if (TextUtils.isEmpty(photoPagerBean.getMemberUuid())) {
                ToastUtils.showShortMessage(this, "无效用户");
                return;
            }
            controller.followMember(photoPagerBean.getMemberUuid());
        }
    }
    private void toLikePostAction(){
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
        } else {

            // Taps while the like animation is running are ignored, so a second tap cannot send
            // another request mid-animation.
            if (iconLike.isAnimating()) {
                return;
            }
            if (photoPagerBean != null) {
                // The icon changes right away, but the bean's like flag and count only change when
                // the presenter reports back through photoPagerListener.
                if (photoPagerBean.isLike()) {
                    // 取消点赞
                    iconLike.showLikeIconRes(false);
                    // Page type 0 sends a post like and type 2 a comment like, with 0 meaning
                    // remove; other page types send nothing.
                    if (photoPagerBean.getPageType() == 0) {
                        controller.likePost(photoPagerBean.getPostUuid(), 0);
                    } else if (photoPagerBean.getPageType() == 2) {
                        controller.likeComment(photoPagerBean.getCommentUuid(), 0);
                    }
                    DebugLog2.printToConsole(TAG, "点赞开始 : 0");
                } else {
                    // Liking plays the icon animation and sends the request with 1.
                    iconLike.startLikeAnim();
                    // 启动点赞
                    if (photoPagerBean.getPageType() == 0) {
                        controller.likePost(photoPagerBean.getPostUuid(), 1);
                    } else if (photoPagerBean.getPageType() == 2) {
                        controller.likeComment(photoPagerBean.getCommentUuid(), 1);
                    }
                    DebugLog2.printToConsole(TAG, "点赞开始 : 1");
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginStatusEvent event) {
        if (photoPagerBean == null) {
            return;
        }

        // After a login change, the user's own content hides the follow button; otherwise the
        // follow status is fetched again for the content owner.
        if (TextUtils.equals(photoPagerBean.getMemberUuid(),UserSession.getUuid())){
            imgFollow.setVisibility(View.GONE);
            return;
        }
        if (memberPageViewModel!=null){
            memberPageViewModel.checkFollowStatus(
                    new CheckFollowParam(photoPagerBean.getMemberUuid())
            );
        }
    }
    private void initViewModel() {
        mServiceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        memberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        // Tied to this activity's lifecycle; only successful results with data update the bean and
        // the follow icon, a positive follow type meaning followed.
        memberPageViewModel.checkFollowStatusResults().observe(this, new Observer<Resource<CheckFollowModel>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckFollowModel> resource) {
                if (resource.status == Status.SUCCESS) {
                    if (imgFollow == null) {
                        return;
                    }
                    if (photoPagerBean == null) {
                        return;
                    }
                    if (resource.data==null){
                        return;
                    }
                    if (resource.data.getFollowType() > 0) {
                        photoPagerBean.setFollow(true);
                        imgFollow.setImageResource(R.drawable.ic_photo_post_follow_true);
                    } else {
                        photoPagerBean.setFollow(false);
                        imgFollow.setImageResource(R.drawable.ic_photo_post_follow_false);
                    }
                }
            }
        });
    }

    private ServiceCenterViewModel mServiceCenterViewModel;

    private void getServiceInfoModel() {
        // Get the ViewModel.
        // Observe the LiveData, passing in this activity as the LifecycleOwner and the observer.
        if (TextUtils.isEmpty(photoPagerBean.getServiceUuid())) {
            // Without a service UUID nothing is requested, so mServiceInfoModel stays null and
            // every label-based event is skipped.
            return;
        }
        mServiceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        // The observer is registered before the request is set, so the result of this request
        // reaches infoObserver.
        mServiceCenterViewModel.getDetialResults().observe(this, infoObserver);
        // 设置业务信息数据
        mServiceCenterViewModel.setServiceInfo(new GetServiceInfoParam(photoPagerBean.getServiceUuid()));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Posts the close event only when the activity is really finishing, not when it is merely
        // stopped behind another screen.
        if (isFinishing()){
            EventBus.getDefault().post(new PhotoPagerCloseEvent());
        }
    }
}
