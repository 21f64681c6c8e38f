/*
 * Gives typed access to the views of the activity_interest_tag layout, whose root is a
 * ConstraintLayout. inflate builds the hierarchy and hands it to bind; bind can also take a root
 * that was inflated elsewhere. bind resolves 16 children by ID in a fixed order and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * ID it could not find. Unlike ActivityInfoBinding, the top bar's parts are direct fields here
 * rather than a nested binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * hierarchy it was built from.
 */
public final class ActivityInterestTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTagNoFind;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Declared as plain View, so any view class under status_bar_view satisfies the lookup. The same
   * holds for topbarSeparateLineView and view2.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackImageview;

  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final ImageView topbarRightImageview;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final ImageView topbarSelect;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarTitleTextview;

  @NonNull
  public final TextView tvTagNoFind;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View view2;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityInterestTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh,
      @NonNull Button btnSubmit, @NonNull ImageView ivBg, @NonNull ImageView ivTagNoFind,
      @NonNull RecyclerView rvList, @NonNull View statusBarView,
      @NonNull ImageView topbarBackImageview, @NonNull LinearLayout topbarContainer,
      @NonNull ImageView topbarRightImageview, @NonNull TextView topbarRightTextview,
      @NonNull ImageView topbarSelect, @NonNull View topbarSeparateLineView,
      @NonNull TextView topbarTitleTextview, @NonNull TextView tvTagNoFind, @NonNull TextView tvTips,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnSubmit = btnSubmit;
    this.ivBg = ivBg;
    this.ivTagNoFind = ivTagNoFind;
    this.rvList = rvList;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainer = topbarContainer;
    this.topbarRightImageview = topbarRightImageview;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSelect = topbarSelect;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.topbarTitleTextview = topbarTitleTextview;
    this.tvTagNoFind = tvTagNoFind;
    this.tvTips = tvTips;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root rather than the
    // parent, which bind needs. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_interest_tag, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if the caller asked to attach but passed a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestTagBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it identifies the view that was missing.
    int id;
    // A null result from any lookup breaks out of this block and skips the return. For example, if
    // btn_refresh and btn_submit resolve but iv_bg does not, id is left at R.id.iv_bg, and the
    // message after the block reports iv_bg. Later IDs are never checked.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_tag_no_find;
      ImageView ivTagNoFind = ViewBindings.findChildViewById(rootView, id);
      if (ivTagNoFind == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Assigned to a RecyclerView local, so a view of another class under rv_list fails with
      // ClassCastException rather than a missing-ID error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.topbar_container;
      LinearLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = R.id.topbar_right_imageview;
      ImageView topbarRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightImageview == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_select;
      ImageView topbarSelect = ViewBindings.findChildViewById(rootView, id);
      if (topbarSelect == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      id = R.id.tv_tag_no_find;
      TextView tvTagNoFind = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNoFind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 16 lookups returned a view. Casting rootView to ConstraintLayout
      // fails with ClassCastException if the layout root is some other type.
      return new ActivityInterestTagBinding((ConstraintLayout) rootView, btnRefresh, btnSubmit,
          ivBg, ivTagNoFind, rvList, statusBarView, topbarBackImageview, topbarContainer,
          topbarRightImageview, topbarRightTextview, topbarSelect, topbarSeparateLineView,
          topbarTitleTextview, tvTagNoFind, tvTips, view2);
    }
    // Converts the numeric ID into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
