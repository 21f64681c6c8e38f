/*
 * Wraps a LinearLayout-rooted layout in a binding that holds three ImageViews and five TextViews
 * found by id under the root. inflate creates the tree and delegates to bind. bind checks each id
 * in declaration order and returns a fully populated instance only when all eight are present.
 * Otherwise it throws a NullPointerException carrying the first missing view's resource name. The
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Each instance is tied to one inflated tree. Binding the same root twice yields two holders that
 * point at the same views.
 */
public final class ActivityThirdTempAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAndroidPlatformCheckStatus;

  @NonNull
  public final ImageView ivIosPlatformCheckStatus;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final TextView tvAndroidPlatform;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvIosPlatform;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityThirdTempAccountCancelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAndroidPlatformCheckStatus, @NonNull ImageView ivIosPlatformCheckStatus,
      @NonNull ImageView ivTitleBg, @NonNull TextView tvAndroidPlatform, @NonNull TextView tvApply,
      @NonNull TextView tvIosPlatform, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAndroidPlatformCheckStatus = ivAndroidPlatformCheckStatus;
    this.ivIosPlatformCheckStatus = ivIosPlatformCheckStatus;
    this.ivTitleBg = ivTitleBg;
    this.tvAndroidPlatform = tvAndroidPlatform;
    this.tvApply = tvApply;
    this.tvIosPlatform = tvIosPlatform;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdTempAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdTempAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the addView call does the
    // attaching. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_third_temp_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdTempAccountCancelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.ivAndroidPlatformCheckStatus;
      // A view that has the right id but a different class fails here with ClassCastException, not
      // through the missing-view path.
      ImageView ivAndroidPlatformCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidPlatformCheckStatus == null) {
        break missingId;
      }

      id = R.id.ivIosPlatformCheckStatus;
      ImageView ivIosPlatformCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIosPlatformCheckStatus == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.tvAndroidPlatform;
      TextView tvAndroidPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidPlatform == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvIosPlatform;
      TextView tvIosPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvIosPlatform == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast to LinearLayout can
      // still throw ClassCastException if the layout's root type differs.
      return new ActivityThirdTempAccountCancelBinding((LinearLayout) rootView,
          ivAndroidPlatformCheckStatus, ivIosPlatformCheckStatus, ivTitleBg, tvAndroidPlatform,
          tvApply, tvIosPlatform, tvTips, tvTitle);
    }
    // For example, with tvTips absent the block exits right after its check, id holds R.id.tvTips,
    // and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
