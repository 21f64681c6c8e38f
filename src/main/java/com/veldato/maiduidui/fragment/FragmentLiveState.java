/*
 * Shows the anchor's page while a live session is not running, using the OpenLiveResultModel held
 * by LiveSessionManager. initView subscribes to follow results and binds the views and the back
 * and member-page clicks. It then returns early, leaving the page unfilled, if the session data,
 * live info, member info or relation info is missing. Otherwise it fills the status text, avatar,
 * name and cover and installs the follow handler; each follow result updates the shared
 * relationInfoBean and redraws the button. When hosted in LiveRoomActivity, it also hides that
 * activity's loading view, hides the keyboard and forces portrait.
 */
package com.veldato.maiduidui.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRelationInfoBean;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import app.event.FollowEvent2;

import app.image2.DrawableLoadAdapter;

import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;
import app.util5.SvgaImageCache;
import app.util5.ViewStyleUtils;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.common.LiveSessionManager;

/**
 * 直播未开始或已结束时的主播页
 */
public class FragmentLiveState extends BaseFragment {
  //前景背景图
  private ImageView ivBg;
  //背景模糊
  private RealtimeBlurView vBlur;
  //主播头像
  private CircleImageView ivAvatar;
  //主播页
  private TextView tvMemberPage;
  //返回主页
  private TextView tvBackHome;
  //主播名称
  private TextView tvName;
  //描述文字
  private TextView tvDesc;
  //关注
  private FollowButton followButton;
  //直播状态描述
  private TextView tvState;
  //用户页viewmodel
  private MemberPageViewModel mMemberPageViewModel;
  //直播信息
  private OpenLiveResultModel mOpenLiveResultModel;
  //是否关注模型
  public LiveRelationInfoBean relationInfoBean;

  /**
   * Runs from onViewCreated once the view exists; the suppression covers the forced portrait
   * request at the end.
   */
  @SuppressLint("SourceLockedOrientationActivity")
  private void initView(View v) {
    mMemberPageViewModel = ViewModelProviders.of(this)
        .get(MemberPageViewModel.class);
    mMemberPageViewModel.followMemberResult()
        .observe(this, followObserver);

    ivBg = v.findViewById(R.id.iv_bg);
    ivAvatar = v.findViewById(R.id.iv_avatar);
    tvMemberPage = v.findViewById(R.id.tv_member_page);
    tvBackHome = v.findViewById(R.id.tv_back_home);
    followButton = v.findViewById(R.id.btn_follow);
    tvName = v.findViewById(R.id.tv_name);
    tvDesc = v.findViewById(R.id.tv_desc);
    tvState = v.findViewById(R.id.tv_state);
    vBlur = v.findViewById(R.id.v_blur);

    tvBackHome.setOnClickListener(this);
    tvMemberPage.setOnClickListener(this);
    followButton.setStyle(10);
    followButton.setTextSize(14.0F);
    // Two packed ARGB ints used as the gradient stops for the back-home text.
    ViewStyleUtils.setTextGradientColors(tvBackHome, new int[]{-11937030, -1222401});

    // Session data comes from the LiveSessionManager singleton rather than from fragment
    // arguments, so it has to be set before this view is created.
    mOpenLiveResultModel = LiveSessionManager
        .getInstance()
        .getLiveResult();
    if (mOpenLiveResultModel == null) {
      return;
    }
    LiveInfoBean liveInfo = mOpenLiveResultModel.getLiveInfo();
    LiveAnchorInfoBean anchorInfo = mOpenLiveResultModel.getAnchorInfo();
    relationInfoBean = mOpenLiveResultModel.getRelationInfo();
    LiveMemberInfoBean memberInfo = anchorInfo == null ? null : anchorInfo.getMemberBaseInfo();

    // If any of the three is missing, setup stops here, before the follow button gets its click
    // handler.
    if (liveInfo == null || memberInfo == null || relationInfoBean == null) {
      return;
    }

    updateFollowStateUi();
    // A status of 0 or 1 shows the not-yet-started text.
    if (liveInfo.getStatus() == 0 ||
        liveInfo.getStatus() == 1) {
      tvState.setText("主播还没开播");
    } else if (liveInfo.getStatus() >= 3
        || liveInfo.getStatus() <= 4) {
      tvState.setText("直播已结束");
    }

    SvgaImageCache.getInstance().loadDefaultLogo(getContext(), ivAvatar, anchorInfo.getMemberBaseInfo().getHeadimgurl());
    tvName.setText(anchorInfo.getMemberBaseInfo().getNickName());

    // The default image shows first and stays if the cover fails to load; the blur overlay is only
    // revealed once the cover has loaded.
    ivBg.setImageResource(R.drawable.default_image);
    ImageLoaderHelper.getInstance().loadImageWithOption(
        ivBg.getContext(),
        ivBg, liveInfo.getCoverImage(),
        ImageLoaderOption.create().withDrawableListener(new DrawableLoadAdapter() {
          @Override
          public boolean onLoadSuccess(Drawable drawable) {
            if (null != vBlur) {
              vBlur.setVisibility(View.VISIBLE);
            }

            return false;
          }
        })
    );

    followButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!UserSession.isLoggedIn()) {
          toLoginActivity();
        } else {
          // Sends the anchor's uuid and the current followed flag; the page stays unchanged until
          // followObserver receives a result.
          FollowMemberParam params = new FollowMemberParam();
          params.setMemberUuid(memberInfo.getMemberUuid());
          params.setOriginFollow(relationInfoBean.getFollowed());
          mMemberPageViewModel.followMember(params);
        }
      }
    });

    if (getActivity() instanceof LiveRoomActivity) {
      ((LiveRoomActivity) getActivity()).showLiveLoad(false);
      // Posted so the keyboard is hidden on a later main-thread message; the isAdded check covers
      // the fragment having been detached by then.
      followButton.postDelayed(() -> {
        if (isAdded() && followButton != null) {
          KeyboardUtil.hideKeyboardView(getContext(), followButton);
        }
      }, 0);
      if (!DisplayUtils.isPortrait(context)) {
        getActivity().setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }

  }

  /**
   * The button and description show only when the relation info has followed == 0; any other
   * value, or a null bean, hides both, so a successful follow makes the button disappear.
   */
  private void updateFollowStateUi() {
    if (relationInfoBean != null && relationInfoBean.getFollowed() == 0) {
      followButton.setVisibility(View.VISIBLE);
      tvDesc.setVisibility(View.VISIBLE);
      followButton.setFollowView(false);
    } else {
      followButton.setVisibility(View.GONE);
      tvDesc.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    int vId = view.getId();
    if (vId == R.id.tv_back_home) {
      // Back home closes the hosting activity.
      getActivity().finish();
    } else if (vId == R.id.tv_member_page) {
      // Each link is null-checked because this click handler is wired even when initView returned
      // early.
      if (mOpenLiveResultModel != null
          && mOpenLiveResultModel.getAnchorInfo() != null
          && mOpenLiveResultModel.getAnchorInfo().getMemberBaseInfo() != null
          && mOpenLiveResultModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid() != null) {
        MemberPageActivity.startIntent(getContext(), mOpenLiveResultModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid());
      }
    }
  }

  public Observer followObserver = new Observer<Resource<FollowStatusModel>>() {
    @Override
    public void onChanged(@Nullable Resource<FollowStatusModel> result) {
      FollowMemberParam param = (FollowMemberParam) result.param;
      // On success, a follow type above zero is stored as 1 and anything else as 0; for example,
      // type 2 gives followed 1, which hides the button. The result is then broadcast, tagged with
      // this fragment's hash code, even when the data is null.
      if (result.status == Status.SUCCESS) {
        FollowStatusModel followStatusModel = result.data;
        if (followStatusModel != null) {
          relationInfoBean.setFollowed(followStatusModel.getFollowType() > 0 ? 1 : 0);
          updateFollowStateUi();
        }
        FollowEvent2.postFollowResult(FragmentLiveState.this.hashCode(), result);
      } else if (result.status == Status.ERROR) {
        // Errors only show the server message; the followed flag is not changed.
        ToastUtils.showShortMessage(getActivity(), result.message);
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated against the container without attaching, so the layout's root attributes are
    // applied and the fragment manager adds the view itself.
    View view = LayoutInflater.from(context).inflate(R.layout.fragment_live_state, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // All view lookups in initView run against this fully inflated view.
    initView(view);
  }

  /**
   * Takes no arguments; all the page data comes from LiveSessionManager.
   */
  public static FragmentLiveState create() {
    return new FragmentLiveState();
  }
}
