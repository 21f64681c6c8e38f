/*
 * Holds typed references to the views of the activity_account_setting layout so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and can attach it to a parent, or through bind, which takes an already inflated root;
 * both paths end in bind, which resolves every id and hands the results to the private
 * constructor. Six rows share one shape: a RelativeLayout container, title, tip and link text, and
 * an included switch layout held as its own LayoutSettingNextStyleBinding. All fields are final,
 * so an instance is a fixed view of one inflated tree, and a failed bind throws instead of
 * returning a partial instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Implements ViewBinding so code written against that interface can get the root view through
 * getRoot without knowing this type, while callers that do know it read the public fields
 * directly.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind supplies it by casting the root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountCancelLayout;

  @NonNull
  public final RelativeLayout mineInfoLayout;

  @NonNull
  public final RelativeLayout otherPrivacySettings;

  @NonNull
  public final RelativeLayout recommendationLayout;

  @NonNull
  public final TextView recommendationText;

  @NonNull
  public final RelativeLayout rlAdManager;

  @NonNull
  public final RelativeLayout rlCalendarPermission;

  @NonNull
  public final RelativeLayout rlCameraPermission;

  @NonNull
  public final RelativeLayout rlClipBoardPermission;

  @NonNull
  public final RelativeLayout rlLocationPermission;

  @NonNull
  public final RelativeLayout rlMicrophonePermission;

  @NonNull
  public final RelativeLayout rlPhotoAlbumPermission;

  @NonNull
  public final RelativeLayout toRevokePrivacyAgreementLayout;

  @NonNull
  public final TextView tvAdManager;

  @NonNull
  public final TextView tvCalendarLink;

  /**
   * Holds a nested binding for the included switch layout rather than a plain view, so that
   * layout's inner views are reached through it; the other five PermissionSwitch fields work the
   * same way.
   */
  @NonNull
  public final LayoutSettingNextStyleBinding tvCalendarPermissionSwitch;

  @NonNull
  public final TextView tvCalendarTip;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCameraLink;

  @NonNull
  public final LayoutSettingNextStyleBinding tvCameraPermissionSwitch;

  @NonNull
  public final TextView tvCameraTip;

  @NonNull
  public final TextView tvCameraTitle;

  @NonNull
  public final TextView tvClipBoardLink;

  @NonNull
  public final LayoutSettingNextStyleBinding tvClipBoardPermissionSwitch;

  @NonNull
  public final TextView tvClipBoardTip;

  @NonNull
  public final TextView tvClipBoardTitle;

  @NonNull
  public final TextView tvLocationLink;

  @NonNull
  public final LayoutSettingNextStyleBinding tvLocationPermissionSwitch;

  @NonNull
  public final TextView tvLocationTip;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvMicrophoneLink;

  @NonNull
  public final LayoutSettingNextStyleBinding tvMicrophonePermissionSwitch;

  @NonNull
  public final TextView tvMicrophoneTip;

  @NonNull
  public final TextView tvMicrophoneTitle;

  @NonNull
  public final TextView tvPhotoAlbumLink;

  @NonNull
  public final LayoutSettingNextStyleBinding tvPhotoAlbumPermissionSwitch;

  @NonNull
  public final TextView tvPhotoAlbumTip;

  @NonNull
  public final TextView tvPhotoAlbumTitle;

  @NonNull
  public final RelativeLayout userInfoDownloadLayout;

  @NonNull
  public final TextView userInfoDownloadText;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found under the same root; the constructor itself does no checks and only stores the
   * references.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountCancelLayout, @NonNull RelativeLayout mineInfoLayout,
      @NonNull RelativeLayout otherPrivacySettings, @NonNull RelativeLayout recommendationLayout,
      @NonNull TextView recommendationText, @NonNull RelativeLayout rlAdManager,
      @NonNull RelativeLayout rlCalendarPermission, @NonNull RelativeLayout rlCameraPermission,
      @NonNull RelativeLayout rlClipBoardPermission, @NonNull RelativeLayout rlLocationPermission,
      @NonNull RelativeLayout rlMicrophonePermission, @NonNull RelativeLayout rlPhotoAlbumPermission,
      @NonNull RelativeLayout toRevokePrivacyAgreementLayout, @NonNull TextView tvAdManager,
      @NonNull TextView tvCalendarLink, @NonNull LayoutSettingNextStyleBinding tvCalendarPermissionSwitch,
      @NonNull TextView tvCalendarTip, @NonNull TextView tvCalendarTitle,
      @NonNull TextView tvCameraLink, @NonNull LayoutSettingNextStyleBinding tvCameraPermissionSwitch,
      @NonNull TextView tvCameraTip, @NonNull TextView tvCameraTitle,
      @NonNull TextView tvClipBoardLink, @NonNull LayoutSettingNextStyleBinding tvClipBoardPermissionSwitch,
      @NonNull TextView tvClipBoardTip, @NonNull TextView tvClipBoardTitle,
      @NonNull TextView tvLocationLink, @NonNull LayoutSettingNextStyleBinding tvLocationPermissionSwitch,
      @NonNull TextView tvLocationTip, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvMicrophoneLink, @NonNull LayoutSettingNextStyleBinding tvMicrophonePermissionSwitch,
      @NonNull TextView tvMicrophoneTip, @NonNull TextView tvMicrophoneTitle,
      @NonNull TextView tvPhotoAlbumLink, @NonNull LayoutSettingNextStyleBinding tvPhotoAlbumPermissionSwitch,
      @NonNull TextView tvPhotoAlbumTip, @NonNull TextView tvPhotoAlbumTitle,
      @NonNull RelativeLayout userInfoDownloadLayout, @NonNull TextView userInfoDownloadText) {
    // Each parameter maps to the field of the same name. A new field needs a parameter, an
    // assignment here, and a matching lookup and argument in bind, or the final field is left
    // unassigned and the class will not compile.
    this.rootView = rootView;
    this.accountCancelLayout = accountCancelLayout;
    this.mineInfoLayout = mineInfoLayout;
    this.otherPrivacySettings = otherPrivacySettings;
    this.recommendationLayout = recommendationLayout;
    this.recommendationText = recommendationText;
    this.rlAdManager = rlAdManager;
    this.rlCalendarPermission = rlCalendarPermission;
    this.rlCameraPermission = rlCameraPermission;
    this.rlClipBoardPermission = rlClipBoardPermission;
    this.rlLocationPermission = rlLocationPermission;
    this.rlMicrophonePermission = rlMicrophonePermission;
    this.rlPhotoAlbumPermission = rlPhotoAlbumPermission;
    this.toRevokePrivacyAgreementLayout = toRevokePrivacyAgreementLayout;
    this.tvAdManager = tvAdManager;
    this.tvCalendarLink = tvCalendarLink;
    this.tvCalendarPermissionSwitch = tvCalendarPermissionSwitch;
    this.tvCalendarTip = tvCalendarTip;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCameraLink = tvCameraLink;
    this.tvCameraPermissionSwitch = tvCameraPermissionSwitch;
    this.tvCameraTip = tvCameraTip;
    this.tvCameraTitle = tvCameraTitle;
    this.tvClipBoardLink = tvClipBoardLink;
    this.tvClipBoardPermissionSwitch = tvClipBoardPermissionSwitch;
    this.tvClipBoardTip = tvClipBoardTip;
    this.tvClipBoardTitle = tvClipBoardTitle;
    this.tvLocationLink = tvLocationLink;
    this.tvLocationPermissionSwitch = tvLocationPermissionSwitch;
    this.tvLocationTip = tvLocationTip;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMicrophoneLink = tvMicrophoneLink;
    this.tvMicrophonePermissionSwitch = tvMicrophonePermissionSwitch;
    this.tvMicrophoneTip = tvMicrophoneTip;
    this.tvMicrophoneTitle = tvMicrophoneTitle;
    this.tvPhotoAlbumLink = tvPhotoAlbumLink;
    this.tvPhotoAlbumPermissionSwitch = tvPhotoAlbumPermissionSwitch;
    this.tvPhotoAlbumTip = tvPhotoAlbumTip;
    this.tvPhotoAlbumTitle = tvPhotoAlbumTitle;
    this.userInfoDownloadLayout = userInfoDownloadLayout;
    this.userInfoDownloadText = userInfoDownloadText;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so adding it to a hierarchy or setting
   * it as content acts on the live tree that every field points into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; with a null parent the inflater has
   * no container from which to build LayoutParams for the root.
   */
  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it explicitly and a null parent would throw there.
   */
  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the inflater returns the layout's own
    // root rather than the parent, which bind needs for its cast. Passing parent still lets the
    // inflater build LayoutParams of the parent's type for that root.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    // Adds the root after the parent's existing children, using the LayoutParams built during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id surfaces as an exception while the view is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Takes an already inflated tree, for example one from setContentView or a fragment, and
   * resolves each id below it in a fixed order. Throws NullPointerException naming the first id
   * not found, and ClassCastException if every id is found but rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path; falling out of
    // the block without a break cannot happen, because its last statement returns.
    missingId: {
      // id is set before each lookup, so at a break it holds exactly the id that failed. For
      // example, if the first three lookups succeed and recommendation_layout is absent, the
      // message names that id and the later ids are never searched.
      id = R.id.account_cancel_layout;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which the check below turns into a break. A match of a different view type fails
      // at this assignment with ClassCastException rather than a break.
      RelativeLayout accountCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCancelLayout == null) {
        break missingId;
      }

      id = R.id.mine_info_layout;
      RelativeLayout mineInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoLayout == null) {
        break missingId;
      }

      id = R.id.other_privacy_settings;
      RelativeLayout otherPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (otherPrivacySettings == null) {
        break missingId;
      }

      id = R.id.recommendation_layout;
      RelativeLayout recommendationLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendationLayout == null) {
        break missingId;
      }

      id = R.id.recommendation_text;
      TextView recommendationText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      id = R.id.rlAdManager;
      RelativeLayout rlAdManager = ViewBindings.findChildViewById(rootView, id);
      if (rlAdManager == null) {
        break missingId;
      }

      id = R.id.rlCalendarPermission;
      RelativeLayout rlCalendarPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendarPermission == null) {
        break missingId;
      }

      id = R.id.rlCameraPermission;
      RelativeLayout rlCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraPermission == null) {
        break missingId;
      }

      id = R.id.rlClipBoardPermission;
      RelativeLayout rlClipBoardPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlClipBoardPermission == null) {
        break missingId;
      }

      id = R.id.rlLocationPermission;
      RelativeLayout rlLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationPermission == null) {
        break missingId;
      }

      id = R.id.rlMicrophonePermission;
      RelativeLayout rlMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.rlPhotoAlbumPermission;
      RelativeLayout rlPhotoAlbumPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoAlbumPermission == null) {
        break missingId;
      }

      id = R.id.to_revoke_privacy_agreement_layout;
      RelativeLayout toRevokePrivacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (toRevokePrivacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.tvAdManager;
      TextView tvAdManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAdManager == null) {
        break missingId;
      }

      id = R.id.tvCalendarLink;
      TextView tvCalendarLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarLink == null) {
        break missingId;
      }

      // Looked up as a plain View because the id marks an included layout whose root type this
      // class does not depend on; it is wrapped in the next step.
      id = R.id.tvCalendarPermissionSwitch;
      View tvCalendarPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarPermissionSwitch == null) {
        break missingId;
      }
      // Wraps the included root at once, before the next lookup, so the nested binding is built in
      // the middle of this sequence and anything it throws stops bind before later ids are
      // checked.
      LayoutSettingNextStyleBinding binding_tvCalendarPermissionSwitch = LayoutSettingNextStyleBinding.bind(tvCalendarPermissionSwitch);

      id = R.id.tvCalendarTip;
      TextView tvCalendarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTip == null) {
        break missingId;
      }

      id = R.id.tvCalendarTitle;
      TextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tvCameraLink;
      TextView tvCameraLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraLink == null) {
        break missingId;
      }

      id = R.id.tvCameraPermissionSwitch;
      View tvCameraPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPermissionSwitch == null) {
        break missingId;
      }
      LayoutSettingNextStyleBinding binding_tvCameraPermissionSwitch = LayoutSettingNextStyleBinding.bind(tvCameraPermissionSwitch);

      id = R.id.tvCameraTip;
      TextView tvCameraTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTip == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tvClipBoardLink;
      TextView tvClipBoardLink = ViewBindings.findChildViewById(rootView, id);
      if (tvClipBoardLink == null) {
        break missingId;
      }

      id = R.id.tvClipBoardPermissionSwitch;
      View tvClipBoardPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvClipBoardPermissionSwitch == null) {
        break missingId;
      }
      LayoutSettingNextStyleBinding binding_tvClipBoardPermissionSwitch = LayoutSettingNextStyleBinding.bind(tvClipBoardPermissionSwitch);

      id = R.id.tvClipBoardTip;
      TextView tvClipBoardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClipBoardTip == null) {
        break missingId;
      }

      id = R.id.tvClipBoardTitle;
      TextView tvClipBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipBoardTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationLink;
      TextView tvLocationLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLink == null) {
        break missingId;
      }

      id = R.id.tvLocationPermissionSwitch;
      View tvLocationPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermissionSwitch == null) {
        break missingId;
      }
      LayoutSettingNextStyleBinding binding_tvLocationPermissionSwitch = LayoutSettingNextStyleBinding.bind(tvLocationPermissionSwitch);

      id = R.id.tvLocationTip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvMicrophoneLink;
      TextView tvMicrophoneLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneLink == null) {
        break missingId;
      }

      id = R.id.tvMicrophonePermissionSwitch;
      View tvMicrophonePermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophonePermissionSwitch == null) {
        break missingId;
      }
      LayoutSettingNextStyleBinding binding_tvMicrophonePermissionSwitch = LayoutSettingNextStyleBinding.bind(tvMicrophonePermissionSwitch);

      id = R.id.tvMicrophoneTip;
      TextView tvMicrophoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTip == null) {
        break missingId;
      }

      id = R.id.tvMicrophoneTitle;
      TextView tvMicrophoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPhotoAlbumLink;
      TextView tvPhotoAlbumLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbumLink == null) {
        break missingId;
      }

      id = R.id.tvPhotoAlbumPermissionSwitch;
      View tvPhotoAlbumPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbumPermissionSwitch == null) {
        break missingId;
      }
      LayoutSettingNextStyleBinding binding_tvPhotoAlbumPermissionSwitch = LayoutSettingNextStyleBinding.bind(tvPhotoAlbumPermissionSwitch);

      id = R.id.tvPhotoAlbumTip;
      TextView tvPhotoAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbumTip == null) {
        break missingId;
      }

      id = R.id.tvPhotoAlbumTitle;
      TextView tvPhotoAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbumTitle == null) {
        break missingId;
      }

      // The last two lookups; once every earlier id has been found, these decide whether an
      // instance is built or the missing-id path is taken.
      id = R.id.userInfo_download_layout;
      RelativeLayout userInfoDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDownloadLayout == null) {
        break missingId;
      }

      id = R.id.userInfo_download_text;
      TextView userInfoDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDownloadText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayout is the one check not
      // covered by the id lookups, and the argument order must match the constructor exactly,
      // since many parameters share a type and a swap would still compile.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, accountCancelLayout,
          mineInfoLayout, otherPrivacySettings, recommendationLayout, recommendationText,
          rlAdManager, rlCalendarPermission, rlCameraPermission, rlClipBoardPermission,
          rlLocationPermission, rlMicrophonePermission, rlPhotoAlbumPermission,
          toRevokePrivacyAgreementLayout, tvAdManager, tvCalendarLink,
          binding_tvCalendarPermissionSwitch, tvCalendarTip, tvCalendarTitle, tvCameraLink,
          binding_tvCameraPermissionSwitch, tvCameraTip, tvCameraTitle, tvClipBoardLink,
          binding_tvClipBoardPermissionSwitch, tvClipBoardTip, tvClipBoardTitle, tvLocationLink,
          binding_tvLocationPermissionSwitch, tvLocationTip, tvLocationTitle, tvMicrophoneLink,
          binding_tvMicrophonePermissionSwitch, tvMicrophoneTip, tvMicrophoneTitle, tvPhotoAlbumLink,
          binding_tvPhotoAlbumPermissionSwitch, tvPhotoAlbumTip, tvPhotoAlbumTitle,
          userInfoDownloadLayout, userInfoDownloadText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // a missing to_revoke_privacy_agreement_layout, for example, yields a name ending in
    // id/to_revoke_privacy_agreement_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers that want to
    // handle a missing view must catch that type. concat needs a non-null argument, and
    // getResourceName either returns a name or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
