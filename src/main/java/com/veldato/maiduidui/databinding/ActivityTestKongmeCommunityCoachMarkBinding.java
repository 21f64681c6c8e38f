/*
 * Wraps the inflated activity_test_kongme_community_coach_mark layout in an immutable object with
 * typed references to its nine buttons and two text views. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required child by ID, stops at the first one
 * that is absent, and calls the private constructor only when all of them are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityTestKongmeCommunityCoachMarkBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose top element is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once, in the constructor, from a lookup that succeeded in
   * bind, so none is null in a built instance.
   */
  @NonNull
  public final Button btnClearConfig;

  @NonNull
  public final Button btnCopyStatus;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnResetConsumed;

  @NonNull
  public final Button btnUseFifthTab;

  @NonNull
  public final Button btnUseFirstTab;

  @NonNull
  public final Button btnUseFourthTab;

  @NonNull
  public final Button btnUseSecondTab;

  @NonNull
  public final Button btnUseThirdTab;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTabList;

  private ActivityTestKongmeCommunityCoachMarkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearConfig, @NonNull Button btnCopyStatus, @NonNull Button btnRefresh,
      @NonNull Button btnResetConsumed, @NonNull Button btnUseFifthTab,
      @NonNull Button btnUseFirstTab, @NonNull Button btnUseFourthTab,
      @NonNull Button btnUseSecondTab, @NonNull Button btnUseThirdTab, @NonNull TextView tvStatus,
      @NonNull TextView tvTabList) {
    this.rootView = rootView;
    this.btnClearConfig = btnClearConfig;
    this.btnCopyStatus = btnCopyStatus;
    this.btnRefresh = btnRefresh;
    this.btnResetConsumed = btnResetConsumed;
    this.btnUseFifthTab = btnUseFifthTab;
    this.btnUseFirstTab = btnUseFirstTab;
    this.btnUseFourthTab = btnUseFourthTab;
    this.btnUseSecondTab = btnUseSecondTab;
    this.btnUseThirdTab = btnUseThirdTab;
    this.tvStatus = tvStatus;
    this.tvTabList = tvTabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestKongmeCommunityCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestKongmeCommunityCoachMarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // without adding the view. The returned view is then the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_test_kongme_community_coach_mark, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestKongmeCommunityCoachMarkBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before searching, so after a break this holds the ID of the view
    // that was not found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception
    // below. Reaching the return means all eleven lookups succeeded.
    missingId: {
      // The lookup order only decides which view is reported when several are missing. For
      // example, if btnClearConfig is found but btnCopyStatus is not, id stays at
      // R.id.btnCopyStatus and the message names that view.
      id = R.id.btnClearConfig;
      Button btnClearConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnClearConfig == null) {
        break missingId;
      }

      id = R.id.btnCopyStatus;
      Button btnCopyStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyStatus == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnResetConsumed;
      Button btnResetConsumed = ViewBindings.findChildViewById(rootView, id);
      if (btnResetConsumed == null) {
        break missingId;
      }

      id = R.id.btnUseFifthTab;
      Button btnUseFifthTab = ViewBindings.findChildViewById(rootView, id);
      if (btnUseFifthTab == null) {
        break missingId;
      }

      id = R.id.btnUseFirstTab;
      Button btnUseFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (btnUseFirstTab == null) {
        break missingId;
      }

      id = R.id.btnUseFourthTab;
      Button btnUseFourthTab = ViewBindings.findChildViewById(rootView, id);
      if (btnUseFourthTab == null) {
        break missingId;
      }

      id = R.id.btnUseSecondTab;
      Button btnUseSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSecondTab == null) {
        break missingId;
      }

      id = R.id.btnUseThirdTab;
      Button btnUseThirdTab = ViewBindings.findChildViewById(rootView, id);
      if (btnUseThirdTab == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTabList;
      TextView tvTabList = ViewBindings.findChildViewById(rootView, id);
      if (tvTabList == null) {
        break missingId;
      }

      return new ActivityTestKongmeCommunityCoachMarkBinding((LinearLayout) rootView,
          btnClearConfig, btnCopyStatus, btnRefresh, btnResetConsumed, btnUseFifthTab,
          btnUseFirstTab, btnUseFourthTab, btnUseSecondTab, btnUseThirdTab, tvStatus, tvTabList);
    }
    // getResourceName converts the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
