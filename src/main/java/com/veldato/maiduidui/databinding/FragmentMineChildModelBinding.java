/*
 * Binds the fragment_mine_child_model layout, whose LinearLayout root holds nine required child
 * views: two RelativeLayout rows, an avatar, two icons, three text views and a plain View. The
 * inflate methods create the tree and pass it to bind. bind looks up the children one at a time in
 * a fixed order and returns the holder only if all nine are found. Otherwise it throws at the
 * first missing id, and the later ids are not checked.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class FragmentMineChildModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final VipCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFeedbackIcon;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final TextView tvExitChildModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final View viewSysStatus;

  private FragmentMineChildModelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout feedbackLayout, @NonNull VipCircleImageView ivAvatar,
      @NonNull ImageView ivFeedbackIcon, @NonNull ImageView ivSettingIcon,
      @NonNull RelativeLayout settingLayout, @NonNull TextView tvExitChildModel,
      @NonNull TextView tvName, @NonNull TextView tvVisitorName, @NonNull View viewSysStatus) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.ivAvatar = ivAvatar;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.ivSettingIcon = ivSettingIcon;
    this.settingLayout = settingLayout;
    this.tvExitChildModel = tvExitChildModel;
    this.tvName = tvName;
    this.tvVisitorName = tvVisitorName;
    this.viewSysStatus = viewSysStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineChildModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineChildModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply. Attaching is done by addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_child_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineChildModelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Ids are checked in declared-field order. If feedback_layout is found but iv_avatar is not,
    // the break leaves id at R.id.iv_avatar and the message names iv_avatar; the seven later ids
    // are never looked up.
    missingId: {
      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      VipCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFeedbackIcon;
      ImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.ivSettingIcon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit_child_model;
      TextView tvExitChildModel = ViewBindings.findChildViewById(rootView, id);
      if (tvExitChildModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVisitorName;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.view_sys_status;
      View viewSysStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewSysStatus == null) {
        break missingId;
      }

      return new FragmentMineChildModelBinding((LinearLayout) rootView, feedbackLayout, ivAvatar,
          ivFeedbackIcon, ivSettingIcon, settingLayout, tvExitChildModel, tvName, tvVisitorName,
          viewSysStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate get either a
    // fully populated holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
