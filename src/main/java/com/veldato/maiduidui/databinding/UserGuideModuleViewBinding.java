/*
 * Binds the user_guide_module_view layout, a LinearLayout root with eighteen descendant views that
 * bind must all find by id before an instance exists. The views fall into activity, noble, user
 * and vip groups, plus a close button, a handle button, a countdown text and two plain View
 * entries. The class only holds these views and sets no content or listeners on them. The inflate
 * overloads feed bind, and the constructor stores each reference once, so every public field is
 * non-null for the life of the binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class UserGuideModuleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityContainerLayout;

  @NonNull
  public final TextView activityDescView;

  @NonNull
  public final ImageView activityIconView;

  @NonNull
  public final TextView activityTitleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownTimeView;

  /**
   * Declared as a plain View, so any view type at guide_line_view is accepted; the same holds for
   * referView.
   */
  @NonNull
  public final View guideLineView;

  @NonNull
  public final TextView handleButton;

  /**
   * RatioImageView and CircleImageView are project views from the common.view package, so the view
   * found at each such id has to be of that exact class or a subclass.
   */
  @NonNull
  public final RatioImageView nobleBgView;

  @NonNull
  public final TextView nobleDescView;

  /**
   * An SVGAImageView from the svgaplayer library, so the view at noble_rank_imageview has to be
   * that class rather than a plain ImageView.
   */
  @NonNull
  public final SVGAImageView nobleRankImageview;

  @NonNull
  public final View referView;

  @NonNull
  public final ConstraintLayout userContainerLayout;

  @NonNull
  public final TextView userDescView;

  @NonNull
  public final CircleImageView userLogoView;

  @NonNull
  public final TextView userTitleView;

  @NonNull
  public final RatioImageView vipBgView;

  @NonNull
  public final ImageView vipFlagView;

  /**
   * Private; takes nineteen views in the same order bind finds them, root first, and only stores
   * them.
   */
  private UserGuideModuleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityContainerLayout, @NonNull TextView activityDescView,
      @NonNull ImageView activityIconView, @NonNull TextView activityTitleView,
      @NonNull ImageView closeButton, @NonNull TextView countdownTimeView,
      @NonNull View guideLineView, @NonNull TextView handleButton,
      @NonNull RatioImageView nobleBgView, @NonNull TextView nobleDescView,
      @NonNull SVGAImageView nobleRankImageview, @NonNull View referView,
      @NonNull ConstraintLayout userContainerLayout, @NonNull TextView userDescView,
      @NonNull CircleImageView userLogoView, @NonNull TextView userTitleView,
      @NonNull RatioImageView vipBgView, @NonNull ImageView vipFlagView) {
    this.rootView = rootView;
    this.activityContainerLayout = activityContainerLayout;
    this.activityDescView = activityDescView;
    this.activityIconView = activityIconView;
    this.activityTitleView = activityTitleView;
    this.closeButton = closeButton;
    this.countdownTimeView = countdownTimeView;
    this.guideLineView = guideLineView;
    this.handleButton = handleButton;
    this.nobleBgView = nobleBgView;
    this.nobleDescView = nobleDescView;
    this.nobleRankImageview = nobleRankImageview;
    this.referView = referView;
    this.userContainerLayout = userContainerLayout;
    this.userDescView = userDescView;
    this.userLogoView = userLogoView;
    this.userTitleView = userTitleView;
    this.vipBgView = vipBgView;
    this.vipFlagView = vipFlagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static UserGuideModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation rather than through the inflater means that attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_guide_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed lookup also casts: a view present under the right id but of another class gives a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static UserGuideModuleViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in alphabetical id order, which decides which id is reported. With both
    // close_button and vip_flag_view absent, the break comes at close_button, the fifth lookup,
    // and the later ids are never checked.
    missingId: {
      id = R.id.activity_container_layout;
      LinearLayout activityContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityContainerLayout == null) {
        break missingId;
      }

      id = R.id.activity_desc_view;
      TextView activityDescView = ViewBindings.findChildViewById(rootView, id);
      if (activityDescView == null) {
        break missingId;
      }

      id = R.id.activity_icon_view;
      ImageView activityIconView = ViewBindings.findChildViewById(rootView, id);
      if (activityIconView == null) {
        break missingId;
      }

      id = R.id.activity_title_view;
      TextView activityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown_time_view;
      TextView countdownTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeView == null) {
        break missingId;
      }

      id = R.id.guide_line_view;
      View guideLineView = ViewBindings.findChildViewById(rootView, id);
      if (guideLineView == null) {
        break missingId;
      }

      id = R.id.handle_button;
      TextView handleButton = ViewBindings.findChildViewById(rootView, id);
      if (handleButton == null) {
        break missingId;
      }

      id = R.id.noble_bg_view;
      RatioImageView nobleBgView = ViewBindings.findChildViewById(rootView, id);
      if (nobleBgView == null) {
        break missingId;
      }

      id = R.id.noble_desc_view;
      TextView nobleDescView = ViewBindings.findChildViewById(rootView, id);
      if (nobleDescView == null) {
        break missingId;
      }

      id = R.id.noble_rank_imageview;
      SVGAImageView nobleRankImageview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankImageview == null) {
        break missingId;
      }

      id = R.id.refer_view;
      View referView = ViewBindings.findChildViewById(rootView, id);
      if (referView == null) {
        break missingId;
      }

      id = R.id.user_container_layout;
      ConstraintLayout userContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (userContainerLayout == null) {
        break missingId;
      }

      id = R.id.user_desc_view;
      TextView userDescView = ViewBindings.findChildViewById(rootView, id);
      if (userDescView == null) {
        break missingId;
      }

      id = R.id.user_logo_view;
      CircleImageView userLogoView = ViewBindings.findChildViewById(rootView, id);
      if (userLogoView == null) {
        break missingId;
      }

      id = R.id.user_title_view;
      TextView userTitleView = ViewBindings.findChildViewById(rootView, id);
      if (userTitleView == null) {
        break missingId;
      }

      id = R.id.vip_bg_view;
      RatioImageView vipBgView = ViewBindings.findChildViewById(rootView, id);
      if (vipBgView == null) {
        break missingId;
      }

      id = R.id.vip_flag_view;
      ImageView vipFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagView == null) {
        break missingId;
      }

      return new UserGuideModuleViewBinding((LinearLayout) rootView, activityContainerLayout,
          activityDescView, activityIconView, activityTitleView, closeButton, countdownTimeView,
          guideLineView, handleButton, nobleBgView, nobleDescView, nobleRankImageview, referView,
          userContainerLayout, userDescView, userLogoView, userTitleView, vipBgView, vipFlagView);
    }
    // Reached only by a break. id then holds the id of the failed lookup, which is turned into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
