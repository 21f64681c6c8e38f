/*
 * Drives the screen shown before a live broadcast: picking, cropping and uploading a cover, a
 * width-limited title, share-target toggles, camera and mirror switches, and a beauty panel.
 * Nearly all state lives in static LiveConfig fields. Click handlers and the title watcher write
 * them, and initData copies them back into views on resume, on rotation and when default user live
 * info arrives. The start button runs title and permission checks through CheckChain, may show a
 * share tips dialog, then asks LiveOpenPresenter to open the live. On success it either starts the
 * push animation or begins the share chain that DelayedShareTask and ShareResultListener drive.
 */
package com.veldato.maiduidui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CertificationActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.StartLivePermissionDialog;
import com.veldato.maiduidui.dialog.live.LiveBeautityDialog;
import com.veldato.maiduidui.dialog.live.ShareLiveToDialog;
import com.veldato.maiduidui.http.model.GetUserLiveInfoResultModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.Photo;
import com.yalantis.ucrop.UCrop;

import check.CheckChain;
import check.PermissionCallback;

import app.vote.LiveTitleValidator;
import app.vote.PermissionValidator;

import ad.shortvideo.pendant.LiveConfig;

import app.event.MediaSelectEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.image2.DrawableLoadAdapter;

import app.common.Logger;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.IoExecutor;
import app.util5.ValueStore;
import app.util5.LegacySpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.ShareLiveRoomTipsDialog;

import app.account.LiveOpenPresenter;

import app.common2.DebugLog;


/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PreLiveFragment#create} factory method to
 * create an instance of this fragment.
 */
public class PreLiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also used as the log tag by ShareResultListener.
     */
    public  static final String TAG      = "PreLiveFragment";
    /**
     * Argument key that create writes and onCreateView reads.
     */
    private static final String IS_LAND_SCAPE = "is_Land_Scape";

    //--------------------------------------------FOR UI START----------------------------------------------------
    private ViewGroup         llRoot;
    private ImageView         ivSelectImage;
    private TextView          tvAddCover;
    private View              viewBgCover;
    private EditText          edTitle;
    private Button            btnStartLive;
    private Button            btnLiveTeach;
    private LinearLayout      liveKeepRuleTip;
    private TextView          tvLiveKeepRule;
    private View              llBeauty;
    private LinearLayout      llInfo;
    private LiveBeautityDialog liveBeautityDialog;
    private ImageView ivShareWechat, ivShareWechatFriend, ivShareWeibo, ivShareMdd, ivSwitchMirror;
    private ImageView imgOpenMirrorTips;

    /**
     * Shared by every layout-change animation here; initView gives it 300 ms and a decelerate
     * interpolator before any use.
     */
    public Transition sDefaultTransition = new AutoTransition();

    /**
     * 0 selects the portrait layout and any other value the landscape one; toStartLive also logs
     * it.
     */
    private int isLandscape;

    /**
     * Width budget, in the units counted by the title filter below.
     */
    public final int maxLen = 24;
    // 文字长度过滤，12个汉字或24个字母可输入
    public InputFilter filter = new InputFilter() {

        // Counts width over the whole field except the replaced range: chars below 128 count 1
        // and all others count 2, so 24 units fit 12 Chinese chars or 24 Latin letters. A
        // surrogate pair counts 4.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dindex  = 0;
            int count   = 0;

            // Counting stops once count passes maxLen, so dindex can stop short of the end of
            // dest.
            while(count<= maxLen && dindex < dest.length()){
                char c = dest.charAt(dindex++);
                if (dindex > dstart && dindex <= dend) continue;
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            // Source characters are added on top of the width already used by the kept dest text.
            int sindex  = 0;
            while(count<=maxLen&&sindex < source.length()){
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Example: dest holds 11 Chinese chars (22 units) and the user types "中a". 中 brings
            // count to 24 and a to 25, so the loop exits with sindex 2; this step backs it to 1
            // and only "中" is accepted. If dest is at 23 units, typing one Chinese char gives 25
            // with sindex 1, which drops back to 0, so nothing is inserted.
            if (count > maxLen) {
                sindex--;
            }
            // When the whole source fits, sindex equals source.length() and the input is accepted
            // unchanged.
            return source.subSequence(0, sindex);
        }
    };

    //--------------------------------------------FOR UI END----------------------------------------------------
    private boolean                  isResumeToCheckCamera  = false;
    /**
     * Created lazily in showPermissionDialog and reused; onRequestPermissionsResult forwards
     * results to it only while it is visible.
     */
    private StartLivePermissionDialog startLivePermissionDialog;
    /**
     * Created lazily in showShareLiveDialog; onDestroyView clears its buttons and drops it, so the
     * next call builds a new one.
     */
    private ShareLiveRoomTipsDialog    shareLiveTipsDialog;
    //--------------------------------------------FOR LOAD IMG START----------------------------------------------------
    private        ImageLoaderOption loadCoverOption           = null;
    /**
     * Passed when launching the photo picker. The picked photo comes back through
     * MediaSelectEvent; onActivityResult here only handles the crop result.
     */
    private        int               LIVE_SELECT_REQUEST_CODE  = 264;

    /**
     * 封面加载成功的样式
     * */
    private ImageLoaderOption buildImageLoaderOption(){
        // Built once and cached, so the same listener updates the cover label on every later load,
        // whether from initData or from a crop.
        if (loadCoverOption == null) {
            loadCoverOption = ImageLoaderOption.create()
                    .animate()
                    .fitCenter()
                    .downloadOnly()
                    .grayscale()
                    .withDrawableListener(new DrawableLoadAdapter() {
                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            // On a failed load the label goes back to the add text and the cover
                            // background is hidden.
                            setLiveCover("添加封面", View.GONE);
                            return super.onLoadFailed(e);
                        }

                        @Override
                        public boolean onLoadSuccess(Drawable resource) {
                            // On success the label shows the change text and the background is
                            // shown.
                            setLiveCover("更换封面", View.VISIBLE);
                            return super.onLoadSuccess(resource);
                        }
                    });
        }
        return loadCoverOption;
    }
    //--------------------------------------------FOR LOAD IMG END----------------------------------------------------

    public boolean hasCameraPermisson = false;
    //--------------------------------------------FOR LOAD DATA START----------------------------------------------------


    public void initData() {

        // Copies LiveConfig statics into the views. It is called from onResume, from
        // onConfigurationChanged and after user live info arrives, so the screen always reflects
        // state kept outside the fragment. liveRoomId is loaded as the cover image and
        // liveCoverUrl as the title.
        if(LiveConfig.liveRoomId!=null&& ivSelectImage!=null){
            ImageLoaderHelper.getInstance().loadImageWithOption(context, ivSelectImage, LiveConfig.liveRoomId, buildImageLoaderOption());
        }

        // The title is restored only when it is non-empty, so an empty saved value leaves the
        // field as it is.
        if (!TextUtils.isEmpty(LiveConfig.liveCoverUrl) && edTitle != null) {
            edTitle.setText(LiveConfig.liveCoverUrl);
        }

        if(ivShareWechat!=null){
            ivShareWechat.setSelected(LiveConfig.shareWeixinSelected);
        }
        if(ivShareWechatFriend!=null){
            ivShareWechatFriend.setSelected(LiveConfig.shareWeixinFriendSelected);
        }
        if(ivShareWeibo!=null){
            ivShareWeibo.setSelected(LiveConfig.shareWeiboSelected);
        }
        if(ivShareMdd!=null){
            ivShareMdd.setSelected(LiveConfig.shareChatSelected);
        }
        // The teach button is shown only when anchorCenterWebUrl is non-empty, since that is the
        // page its click opens.
        if (!TextUtils.isEmpty(LiveConfig.anchorCenterWebUrl)&& btnLiveTeach !=null) {
            btnLiveTeach.setVisibility(View.VISIBLE);
        }else{
            if(btnLiveTeach !=null)
            btnLiveTeach.setVisibility(View.GONE);
        }
        // Follows isChatEnabled, the same rule the camera-switch click applies.
        ivSwitchMirror.setVisibility(LiveConfig.isChatEnabled ? View.VISIBLE : View.GONE);

        refreshMirrorRes();
    }

    public void initViewModel() {
        // Sends the request, then registers the listener. On success the defaults are written into
        // LiveConfig and shown through initData; a failure is ignored and current values stay.
        LiveOpenPresenter.getInstance().requestUserLiveInfo();
        LiveOpenPresenter.getInstance().setGetLiveInfoResultListener(new LiveOpenPresenter.LiveInfoListener() {
            @Override
            public void onSuccess(GetUserLiveInfoResultModel model) {

                String defCoverImage  = model.getDefCoverImage();
                String defLiveTitle   = model.getDefLiveTitle();
                String defLiveDesc    = model.getDefLiveDesc();
                // The default cover image goes into liveRoomId and the default title into
                // liveCoverUrl, the fields initData reads. This overwrites any earlier values,
                // including a title the user typed.
                LiveConfig.liveRoomId = defCoverImage;
                LiveConfig.liveCoverUrl = defLiveTitle;
                initData();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    public PreLiveFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment PreLiveFragment.
     */
    public static PreLiveFragment create(int isLandscape) {
        PreLiveFragment fragment = new PreLiveFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the orientation choice is still available when the
        // framework recreates the fragment.
        args.putInt(IS_LAND_SCAPE, isLandscape);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Missing arguments fall back to 0, the portrait layout.
        isLandscape = 0;
        if (getArguments() != null) {
            isLandscape = getArguments().getInt(IS_LAND_SCAPE, 0);
        }

        View root = null;
        if (isLandscape == 0) {
            root = inflater.inflate(R.layout.layout_pre_live_fragment, container, false);
        } else {
            root = inflater.inflate(R.layout.layout_pre_live_fragment_land, container, false);
        }

        // initView must run first, because the presenter's success callback calls initData, which
        // uses ivSwitchMirror without a null check.
        initView(root);
        initViewModel();
        return root;
    }


    /**
     * Finds the views, routes every clickable one to onClick, installs the title filter and
     * watcher, and sets the initial visibility of the landscape switch and the mirror tip.
     */
    private void initView(View root) {
        llRoot = root.findViewById(R.id.ll_root);
        sDefaultTransition.setDuration(300);
        View statusBar = root.findViewById(R.id.status_bar);
        // In portrait the status bar spacer is at least the system status bar height; a larger
        // height from the layout is kept.
        if (statusBar != null && DisplayUtils.isPortrait(context)) {
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            lp.height = Math.max(DisplayUtils.getStatusBarHeight(context),lp.height);
            statusBar.setLayoutParams(lp);
        }
        sDefaultTransition.setInterpolator(new DecelerateInterpolator());
            ImageView  ivClose         = root.findViewById(R.id.iv_close);
        FrameLayout fl_select_image = root.findViewById(R.id.fl_select_image);
            ivSelectImage               = root.findViewById(R.id.iv_select_image);
        ImageView   ivSwitchCamera      = root.findViewById(R.id.iv_switch_camera);

        ivShareWechat       = root.findViewById(R.id.iv_share_wechat);
        ivShareWechatFriend = root.findViewById(R.id.iv_share_wechat_friend);
        ivShareWeibo        = root.findViewById(R.id.iv_share_weibo);
        ivShareMdd          = root.findViewById(R.id.iv_share_mdd);
        ivSwitchMirror      = root.findViewById(R.id.iv_switch_mirror);
        imgOpenMirrorTips   = root.findViewById(R.id.img_open_mirror_tips);
        // Needs ivSwitchMirror, so it must come after that lookup.
        refreshMirrorRes();

        tvAddCover      = root.findViewById(R.id.tv_add_cover);
        viewBgCover     = root.findViewById(R.id.view_bg_cover);
        edTitle         = root.findViewById(R.id.et_live_title);
        btnStartLive    = root.findViewById(R.id.btn_start_live);
        btnLiveTeach    = root.findViewById(R.id.btn_live_teach);
        llInfo          = root.findViewById(R.id.ll_info);
        liveKeepRuleTip = root.findViewById(R.id.tv_live_keep_rule_tip);
        tvLiveKeepRule  = root.findViewById(R.id.tv_live_keep_rule);
        llBeauty        = root.findViewById(R.id.ll_beauty);
        // The beauty entry starts hidden; switchBeautityUi sets it visible again.
        llBeauty.setVisibility(View.GONE);

        ImageView ivSwitchLandscape = root.findViewById(R.id.iv_switch_landscape);
        // setFilters replaces any filters declared in the layout with this width filter alone.
        edTitle.setFilters(new InputFilter[]{filter});
        fl_select_image.setOnClickListener(this);
        ivSwitchLandscape.setOnClickListener(this);
        btnStartLive.setOnClickListener(this);
        llBeauty.setOnClickListener(this);
        btnLiveTeach.setOnClickListener(this);
        tvLiveKeepRule.setOnClickListener(this);
        ivShareWechat.setOnClickListener(this);
        ivShareWechatFriend.setOnClickListener(this);
        ivShareWeibo.setOnClickListener(this);
        ivShareMdd.setOnClickListener(this);
        ivSwitchMirror.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);

        // The orientation switch is offered only while LiveConfig.isLiveShowing is set.
        if(LiveConfig.isLiveShowing){
            ivSwitchLandscape.setVisibility(View.VISIBLE);
        } else {
            ivSwitchLandscape.setVisibility(View.GONE);
        }

        // The mirror tip stays up for 3 s, then fades through the shared transition. The check
        // inside the runnable skips the fade if a mirror click has already hidden the tip.
        if (LiveConfig.isDanmakuEnabled) {
            imgOpenMirrorTips.setVisibility(View.VISIBLE);
            imgOpenMirrorTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imgOpenMirrorTips.getVisibility() == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(llRoot, sDefaultTransition);
                        imgOpenMirrorTips.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        } else {
            imgOpenMirrorTips.setVisibility(View.GONE);
        }
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks store the same text, so LiveConfig.liveCoverUrl always holds the
                // current title, which toStartLive passes to openLive.
                LiveConfig.liveCoverUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                LiveConfig.liveCoverUrl = s.toString();
            }
        });
    }

    /**
     * Chooses the open or closed icon from isDanmakuEnabled, the same flag the mirror click reads
     * to choose its toast.
     */
    private void refreshMirrorRes() {
        if(LiveConfig.isDanmakuEnabled){
            ivSwitchMirror.setImageResource(R.drawable.ic_mirror_open);
        } else {
            ivSwitchMirror.setImageResource(R.drawable.ic_mirror_close);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the LiveConfig values to the current views after a configuration change, such
        // as the one switchScreenOrientation triggers.
        initData();
    }


    public static String[] getRequestPermissions() {
        String[] mRequestPermissions;

        // Camera and audio are always requested first. API 34 and above add user-selected visual
        // media plus images and video, 33 adds images and video, and older versions add storage
        // write.
        if (Build.VERSION.SDK_INT >= 34) {
            mRequestPermissions = new String[5];
            mRequestPermissions[0] = Manifest.permission.CAMERA;
            mRequestPermissions[1] = Manifest.permission.RECORD_AUDIO;
            mRequestPermissions[2] = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
            mRequestPermissions[3] = Manifest.permission.READ_MEDIA_IMAGES;
            mRequestPermissions[4] = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            if (Build.VERSION.SDK_INT == 33) {
                mRequestPermissions = new String[4];
                mRequestPermissions[0] = Manifest.permission.CAMERA;
                mRequestPermissions[1] = Manifest.permission.RECORD_AUDIO;
                mRequestPermissions[2] = Manifest.permission.READ_MEDIA_IMAGES;
                mRequestPermissions[3] = Manifest.permission.READ_MEDIA_VIDEO;
            } else {
                mRequestPermissions = new String[3];
                mRequestPermissions[0] = Manifest.permission.CAMERA;
                mRequestPermissions[1] = Manifest.permission.RECORD_AUDIO;
                mRequestPermissions[2] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
        }
        return mRequestPermissions;
    }

    private void checkPermission(){
        // Validators run in the order they are added, title first and then permissions; the
        // callback receives onGranted or onDenied.
        CheckChain.with(getActivity())
                .add(new LiveTitleValidator(edTitle)) //添加标题验证
                .add(new PermissionValidator(getRequestPermissions()))
                .startCheck(new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        // hasCameraPermisson is captured on the click before this check. False
                        // means the camera was granted only now, so the activity is told to start
                        // the camera and the live is not opened on this press.
                        if (!hasCameraPermisson) {
                            ((LiveRoomActivity)getActivity()).requestCameraSuccess();
                            return;
                        }

                        // When a LiveConfig flag is set, the live opens directly; otherwise the
                        // share tips dialog is shown first.
                        if (LiveConfig.hasAnyLiveFlag()) {
                            toStartLive();
                        } else {
                            showShareLiveDialog();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        DebugLog.printMessage(TAG, permission);
                        // Only the "forbidPermissions" value opens the permission dialog; any
                        // other denial is only logged.
                        if ("forbidPermissions".equals(permission)) {
                            showPermissionDialog();
                        }
                    }
                });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to a visible permission dialog; otherwise they are dropped here.
        if (startLivePermissionDialog != null && startLivePermissionDialog.isVisible()) {
            startLivePermissionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch that does not return falls through to the trackViewOnClick call at the end.
        switch (v.getId()) {
            case R.id.fl_select_image:
                SelectMediaDataActivity.startSigleSelectPhoto(getActivity(), PreLiveFragment.class.getSimpleName(), LIVE_SELECT_REQUEST_CODE, true);
                break;
            case R.id.tv_live_keep_rule:
                if (!TextUtils.isEmpty(LiveConfig.liveValueU)) {
                    WebActivity.startIntent(context, LiveConfig.liveValueU);
                }
                break;
            case R.id.iv_switch_landscape:
                // A throttled click returns early, so it is tracked here to keep analytics for
                // every click.
                if(!ClickThrottle.isClickAllowed(1000)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                switchScreenOrientation();
                break;
            case R.id.btn_start_live:
                if (!ClickThrottle.isClickAllowed(1000)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Reset on each press, then set from the current grant state. Before API 23 (M),
                // permissions are granted at install, so it is set to true.
                hasCameraPermisson = false;
                //检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasCameraPermisson = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    checkPermission();
                } else {
                    hasCameraPermisson = true;
                    checkPermission();
                }
                break;
            case R.id.ll_beauty:
                showBeautityDialog();
                break;
            case R.id.btn_live_teach:
                WebActivity.startIntent(context, LiveConfig.anchorCenterWebUrl);
                break;
            case R.id.iv_share_wechat:
                // Flips the view's selection and mirrors it into LiveConfig, where initData
                // restores it and ShareResultListener clears it after sharing.
                switchSelectStatus(ivShareWechat);
                LiveConfig.shareWeixinSelected = ivShareWechat.isSelected();
                break;
            case R.id.iv_share_wechat_friend:
                switchSelectStatus(ivShareWechatFriend);
                LiveConfig.shareWeixinFriendSelected = ivShareWechatFriend.isSelected();
                break;
            case R.id.iv_share_weibo:
                switchSelectStatus(ivShareWeibo);
                LiveConfig.shareWeiboSelected = ivShareWeibo.isSelected();
                break;
            case R.id.iv_share_mdd:
                switchSelectStatus(ivShareMdd);
                LiveConfig.shareChatSelected = ivShareMdd.isSelected();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.iv_switch_camera:
                // After the activity switches the camera, the mirror button shows only when
                // isChatEnabled, and its icon is refreshed then.
                if (getActivity() instanceof LiveRoomActivity) {
                    ((LiveRoomActivity)getActivity()).switchCamera();
                    TransitionManager.beginDelayedTransition(llRoot, sDefaultTransition);
                    ivSwitchMirror.setVisibility(LiveConfig.isChatEnabled ? View.VISIBLE : View.GONE);
                    if (LiveConfig.isChatEnabled) {
                        refreshMirrorRes();
                    }
                }
                break;
            case R.id.iv_switch_mirror:
                if (getActivity() instanceof  LiveRoomActivity) {
                    ((LiveRoomActivity)getActivity()).switchMirror();
                    TransitionManager.beginDelayedTransition(llRoot, sDefaultTransition);
                    // Hiding the tip here makes the delayed runnable from initView do nothing.
                    if (imgOpenMirrorTips.getVisibility() == View.VISIBLE) {
                        imgOpenMirrorTips.setVisibility(View.GONE);
                    }
                    // The toast and the logged 1 or 0 use isDanmakuEnabled as it stands after
                    // switchMirror.
                    if (LiveConfig.isDanmakuEnabled) {
                        ((LiveRoomActivity)getActivity()).fastToast("镜像已开启，观众看到的画面与你一致");
                    } else {
                        ((LiveRoomActivity)getActivity()).fastToast("镜像已关闭，观众看到的画面与你相反");
                    }
                    refreshMirrorRes();
                    LogManager.logEvent(context, "-1", "live_mirror_click", String.valueOf(LiveConfig.isDanmakuEnabled ? 1 : 0), LogFormatter.emptyLogRecord());
                }
                break;
            default:
                DebugLog.printMessage(TAG, "onClick  default()");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void switchSelectStatus(View v) {
        v.setSelected(!v.isSelected());
    }


    /**
     * Touches only LiveConfig, so it can run with no fragment instance. It clears all four share
     * flags and sets isChatEnabled back to true.
     */
    public static void reset() {
        LiveConfig.shareChatSelected = false;
        LiveConfig.shareWeixinFriendSelected = false;
        LiveConfig.shareWeixinSelected = false;
        LiveConfig.shareWeiboSelected = false;
        LiveConfig.isChatEnabled = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are refreshed from LiveConfig on every resume.
        initData();
        //判断相机权限再次进入
        if (isResumeToCheckCamera) {
            // 0 is PERMISSION_GRANTED. The flag is set in onStop only when the camera was denied,
            // so a grant made while away notifies the activity on return.
            boolean camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == 0;
            if (camera) {
                ((LiveRoomActivity)getActivity()).requestCameraSuccess();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // -1 is PERMISSION_DENIED.
        isResumeToCheckCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareLiveTipsDialog != null) {
            // Clears the button listeners, which reference this fragment, before dropping the
            // dialog.
            shareLiveTipsDialog.setNo(null);
            shareLiveTipsDialog.setOK(null);
            shareLiveTipsDialog = null;
        }
        DebugLog.printMessage(TAG, "onDestroyView  ");
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    public void destroy() {
        // Releases the shared LiveOpenPresenter singleton when the fragment is destroyed.
        if (LiveOpenPresenter.getInstance() != null) {
            LiveOpenPresenter.getInstance().release();
        }
    }
//-------------------------------dialog ui--------------------

    public void showPermissionDialog() {
        // The dialog is created once and reused. Calls are throttled per key to one per 1000 ms,
        // and show is skipped while the dialog is already visible.
        if (startLivePermissionDialog == null) {
            startLivePermissionDialog = new StartLivePermissionDialog();
        }
        if (!ClickThrottle.isActionAllowed("showPermissionDialog", 1000)) {
            return;
        }
        if (!startLivePermissionDialog.isVisible()) {
            startLivePermissionDialog.show(getChildFragmentManager());
        }
    }

    public void showShareLiveDialog() {

        // The counter is stored per device UUID key. Example: at a count of 3 the dialog shows and
        // onShow raises the count to 4; on the next press 4 > 3, so the live starts directly.
        String  uuid    = LegacySpUtil.getStringOrDefault("UUID", "");
        boolean isFirst = LegacySpUtil.getInt(LiveConfig.SHARE_DIALOG_COUNT_KEY + uuid, 0) > 3;
        if (isFirst) {
            toStartLive();
            return;
        }

        if (shareLiveTipsDialog == null) {
            shareLiveTipsDialog = new ShareLiveRoomTipsDialog(getActivity());
        }

        // The listener is set before show, so the first showing is counted, and only actual
        // showings raise the counter.
        shareLiveTipsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //记录本设备已提示的次数
                int tmp = LegacySpUtil.getInt(LiveConfig.SHARE_DIALOG_COUNT_KEY + uuid, 0) + 1;
                LegacySpUtil.putInt(LiveConfig.SHARE_DIALOG_COUNT_KEY + uuid, tmp);
            }
        });

        if (!shareLiveTipsDialog.isShowing()) {
            shareLiveTipsDialog.show();
        }
        // Button texts and listeners are set after show. Confirm starts the live directly; the
        // other button opens ShareLiveToDialog, whose onShare starts the live.
        shareLiveTipsDialog.setConfirmText("直接开播");
        shareLiveTipsDialog.setCancelText("好的");
        shareLiveTipsDialog.setOK(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shareLiveTipsDialog.dismiss();
                toStartLive();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLiveTipsDialog.setNo(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shareLiveTipsDialog.dismiss();
                // A new ShareLiveToDialog is made on every click; its listener is attached after
                // show.
                ShareLiveToDialog    shareLiveToDialog = new ShareLiveToDialog();
                shareLiveToDialog.show(getChildFragmentManager());
                shareLiveToDialog.setListener(new ShareLiveToDialog.ShareListener() {
                    @Override
                    public void onShare() {
                        toStartLive();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showBeautityDialog() {
        if (liveBeautityDialog == null) {
            liveBeautityDialog = new LiveBeautityDialog();
        }

        // Beauty settings come from the ValueStore key "LiveBeauty". With a null or empty list, no
        // dialog is shown.
        List<Map> list = (List<Map>) ValueStore.get("LiveBeauty");
        if (list==null||list.size()==0) {
         return;
        }
        if(!liveBeautityDialog.isCheckIsShow()){
            liveBeautityDialog.show(getChildFragmentManager());
        }
        // Showing hides the start controls; dismissing or a show error restores them.
        liveBeautityDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
            @Override
            public void onShowError(Exception e) {
                switchBeautityUi(false);
            }

            @Override
            public void onDismiss(DialogInterface _dialog) {
                switchBeautityUi(false);
            }

            @Override
            public void onShow(DialogInterface _dialog) {
                switchBeautityUi(true);
            }
        });
    }

    public void switchBeautityUi(boolean isShowBeautity) {
        // Every start-related control is hidden while the beauty panel is open and shown again on
        // the false call.
        btnStartLive.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);
        btnLiveTeach.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);
        llInfo.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);
        liveKeepRuleTip.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);
        tvLiveKeepRule.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);
        llBeauty.setVisibility(isShowBeautity?View.GONE:View.VISIBLE);

    }


    public void toStartLive() {
        // Returns without a request when the fragment is detached or not user-visible, so a hidden
        // fragment never opens a live.
        if (getActivity() == null) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        Logger.info(TAG, "toStartLive:" + getUserVisibleHint() + ", islandscape:" + isLandscape);
        // liveRoomId holds the uploaded cover URL once an upload succeeds; before that it holds
        // the local crop path.
        LiveOpenPresenter.getInstance().openLive(LiveConfig.liveCoverUrl, LiveConfig.liveRoomId, LiveConfig.liveStateFlag);
        LiveOpenPresenter.getInstance().setOpenLiveResultListener(new LiveOpenPresenter.OpenLiveListener() {
            @Override
            public void onSuccess(OpenLiveResultModel model) {
                // With no flag set, the push animation starts. Otherwise the share chain begins,
                // and nothing happens if the activity is not a LiveRoomActivity.
                if (!LiveConfig.hasAnyLiveFlag()) {
                    // 没有分享
                    toStartLiveAnim(model); //直接开播 不用设置直播分享
                } else {
                    //有分享设置，先分享
                    if (getActivity() instanceof LiveRoomActivity) {
                        LiveRoomActivity act = (LiveRoomActivity) getActivity();
                        startShare(model, act);
                    }
                }
            }
            @Override
            public void onFail(int code, String msg) {
                toastShort(getActivity(), msg);
                // Shows the error toast first; either of these two codes then opens
                // CertificationActivity.
                if ((10001 == code || 10002 == code)) {
                    //跳转认证中心
                    if (getActivity() != null) {
                        CertificationActivity.start(getActivity());
                    }
                }
            }
        });

    }


    private void startShare(OpenLiveResultModel model, LiveRoomActivity actRef) {
        if (ivShareWechat != null) {
            // Posting on a view runs the task on the main thread after 1000 ms, and nothing is
            // posted if the view is gone. ShareResultListener later comes back through
            // startShareFor to post the next share.
            ivShareWechat.postDelayed(new DelayedShareTask(this, actRef, model), 1000);
        }
    }

    private void switchScreenOrientation() {
        // Requests the opposite of the current orientation; the resulting configuration change
        // runs onConfigurationChanged.
        if (DisplayUtils.isPortrait(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void toStartLiveAnim(OpenLiveResultModel model) {
        // The push animation is started only when the host is a LiveRoomActivity.
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity act = (LiveRoomActivity) getActivity();
            act.toStartPushAnim(model);
        }
    }

    // 供分享回调调用
    static void startShareFor(PreLiveFragment fragment, OpenLiveResultModel model, LiveRoomActivity activity) {
        // Package-private static bridges that let ShareResultListener reach the private startShare
        // and toStartLiveAnim.
        fragment.startShare(model, activity);
    }

    static void startLiveAnimFor(PreLiveFragment fragment, OpenLiveResultModel model) {
        fragment.toStartLiveAnim(model);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        // Handles only events with a count of 0 and only while the fragment is user-visible. The
        // first photo is cropped at a 16:16 (square) ratio under UCrop.REQUEST_CROP, which
        // onActivityResult matches.
        if (event.getCount() == 0) {
            if (getUserVisibleHint()) {
                ArrayList<Photo> data = event.getPhoto().getPhotoLists();
                if (data != null && !data.isEmpty()) {
                    Photo select = data.get(0);
                    startUCrop(getActivity(), select.getPath(), UCrop.REQUEST_CROP, 16, 16);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying UCrop.REQUEST_CROP is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    ImageLoaderHelper.getInstance().loadUriToView(context, ivSelectImage, resultUri, buildImageLoaderOption());
                    // The local path is set at once so openLive has a cover before the upload
                    // ends; onUploaded then swaps in the uploaded URL, and an upload error leaves
                    // the local path in place.
                    LiveConfig.liveRoomId = resultUri.getPath();
                    if (LiveOpenPresenter.getInstance() != null) {
                        LiveOpenPresenter.getInstance().setOnImageUploadListener(new LiveOpenPresenter.ImageUploadListener() {
                            @Override
                            public void onUploaded(String ossUrl) {
                                LiveConfig.liveRoomId = ossUrl;
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        // The upload runs on IoExecutor, off the main thread, after the listener
                        // is registered.
                        IoExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                LiveOpenPresenter.getInstance().uploadImage(resultUri.getPath());
                            }
                        });

                    }

                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    private void setLiveCover(final String des,int viewBgCoverVisible){

        // The label and background are updated only when those views exist.
        if(tvAddCover!=null){
            tvAddCover.setText(des);
        }
        if(viewBgCover!=null){
            viewBgCover.setVisibility(viewBgCoverVisible);
        }
    }



    public String startUCrop(Activity ctx,String sourceFilePath, int requestCode, float x, float y) {
        Uri sourceUri = Uri.fromFile(new File(sourceFilePath));
        File cacheDir = ctx.getCacheDir();
        // The output file name comes from the current time in milliseconds in the cache directory,
        // so each crop writes a new file. The returned path is ignored by SelectMediaEvent.
        File outFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        String outPutFilePath = outFile.getAbsolutePath();
        UCrop crop = UCrop.of(sourceUri, Uri.fromFile(outFile));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(false);
        options.setToolbarColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        // With free-style off, the crop box stays fixed to the ratio passed to withAspectRatio.
        options.setFreeStyleCropEnabled(false);
        options.setCustomBottomControls(true);
        options.setShowToolbar(false);
        crop.withOptions(options);//提供属性设置
        crop.withAspectRatio(x, y);//裁剪框比例
        // Starts the crop activity from ctx with requestCode, the code the crop result comes back
        // with.
        crop.start(ctx, requestCode);
        return outPutFilePath;
    }
}
