/*
 * Gives typed access to sixteen views of the fragment_anchor_end_live layout under a
 * ConstraintLayout root: background and blur layers, avatar and its containers, a gradient
 * home-page label with its backing TextView, a course container, a divider view and further
 * TextViews. inflate creates the view tree and delegates to bind, which looks up every id in
 * declaration order and constructs the binding only once all sixteen are found. The binding has no
 * behaviour of its own; callers read the public final fields, so a renamed or removed id in the
 * layout surfaces as a NullPointerException at bind time rather than as a later null dereference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public final class FragmentAnchorEndLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCostTime;

  @NonNull
  public final TextView tvCountUser;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvHomePage is typed as MddLinearGradientTextView; if the layout declares another class at that
   * id, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MddLinearGradientTextView tvHomePage;

  @NonNull
  public final TextView tvHomePageBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewFllowers;

  @NonNull
  public final TextView tvStarValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout vAnchorCourse;

  @NonNull
  public final RealtimeBlurView vBlur;

  /**
   * vStateLine is held as a plain View, so bind requires only that an element with this id exists,
   * whatever its class.
   */
  @NonNull
  public final View vStateLine;

  private FragmentAnchorEndLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull RelativeLayout firstLayout,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull TextView tvCostTime,
      @NonNull TextView tvCountUser, @NonNull TextView tvDesc,
      @NonNull MddLinearGradientTextView tvHomePage, @NonNull TextView tvHomePageBg,
      @NonNull TextView tvName, @NonNull TextView tvNewFllowers, @NonNull TextView tvStarValue,
      @NonNull TextView tvState, @NonNull LinearLayout vAnchorCourse,
      @NonNull RealtimeBlurView vBlur, @NonNull View vStateLine) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.firstLayout = firstLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tvCostTime = tvCostTime;
    this.tvCountUser = tvCountUser;
    this.tvDesc = tvDesc;
    this.tvHomePage = tvHomePage;
    this.tvHomePageBg = tvHomePageBg;
    this.tvName = tvName;
    this.tvNewFllowers = tvNewFllowers;
    this.tvStarValue = tvStarValue;
    this.tvState = tvState;
    this.vAnchorCourse = vAnchorCourse;
    this.vBlur = vBlur;
    this.vStateLine = vStateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorEndLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorEndLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. Passing true would return parent
    // instead, and bind would then cast and search the parent's tree.
    View root = inflater.inflate(R.layout.fragment_anchor_end_live, parent, false);
    if (attachToParent) {
      // The view joins parent before bind runs, so if bind then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorEndLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when the block is left early, id still
      // names the view that was not found.
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_cost_time;
      TextView tvCostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTime == null) {
        break missingId;
      }

      id = R.id.tv_count_user;
      TextView tvCountUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUser == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_home_page;
      MddLinearGradientTextView tvHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePage == null) {
        break missingId;
      }

      id = R.id.tv_home_page_bg;
      TextView tvHomePageBg = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePageBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_fllowers;
      TextView tvNewFllowers = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFllowers == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarValue == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_anchor_course;
      LinearLayout vAnchorCourse = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorCourse == null) {
        break missingId;
      }

      id = R.id.v_blur;
      RealtimeBlurView vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      id = R.id.v_state_line;
      // If this last lookup fails, all fifteen earlier views were found but no binding is
      // returned; the exception names v_state_line.
      View vStateLine = ViewBindings.findChildViewById(rootView, id);
      if (vStateLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentAnchorEndLiveBinding((ConstraintLayout) rootView, avatarLayout,
          firstLayout, ivAvatar, ivBg, tvCostTime, tvCountUser, tvDesc, tvHomePage, tvHomePageBg,
          tvName, tvNewFllowers, tvStarValue, tvState, vAnchorCourse, vBlur, vStateLine);
    }
    // Reached only through break; every successful path returns from inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
