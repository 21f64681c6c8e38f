/*
 * Exposes the private-message-setting layout as four RelativeLayout views and four ImageView views
 * named as layout and selector pairs, plus the root LinearLayout. inflate creates the view tree
 * and calls bind. bind resolves the eight views in order and fails fast with a
 * NullPointerException naming the first ID it cannot find. The binding only holds references and
 * tracks no selection.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityPrivateMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout defaultLayout;

  @NonNull
  public final ImageView defaultSelector;

  @NonNull
  public final RelativeLayout forbidLayout;

  @NonNull
  public final ImageView forbidSelector;

  @NonNull
  public final RelativeLayout mutualFollowLayout;

  @NonNull
  public final ImageView mutualFollowSelector;

  @NonNull
  public final RelativeLayout myFollowLayout;

  @NonNull
  public final ImageView myFollowSelector;

  /**
   * Private so that instances exist only through bind, with all eight views already found.
   */
  private ActivityPrivateMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout defaultLayout, @NonNull ImageView defaultSelector,
      @NonNull RelativeLayout forbidLayout, @NonNull ImageView forbidSelector,
      @NonNull RelativeLayout mutualFollowLayout, @NonNull ImageView mutualFollowSelector,
      @NonNull RelativeLayout myFollowLayout, @NonNull ImageView myFollowSelector) {
    this.rootView = rootView;
    this.defaultLayout = defaultLayout;
    this.defaultSelector = defaultSelector;
    this.forbidLayout = forbidLayout;
    this.forbidSelector = forbidSelector;
    this.mutualFollowLayout = mutualFollowLayout;
    this.mutualFollowSelector = mutualFollowSelector;
    this.myFollowLayout = myFollowLayout;
    this.myFollowSelector = myFollowSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; addView below does, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateMessageSettingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.default_layout;
      // Each layout is looked up just before its selector, so if both of a pair are missing, the
      // layout's ID is the one reported.
      RelativeLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.default_selector;
      ImageView defaultSelector = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelector == null) {
        break missingId;
      }

      id = R.id.forbid_layout;
      RelativeLayout forbidLayout = ViewBindings.findChildViewById(rootView, id);
      if (forbidLayout == null) {
        break missingId;
      }

      id = R.id.forbid_selector;
      ImageView forbidSelector = ViewBindings.findChildViewById(rootView, id);
      if (forbidSelector == null) {
        break missingId;
      }

      id = R.id.mutual_follow_layout;
      RelativeLayout mutualFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowLayout == null) {
        break missingId;
      }

      id = R.id.mutual_follow_selector;
      ImageView mutualFollowSelector = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowSelector == null) {
        break missingId;
      }

      id = R.id.my_follow_layout;
      RelativeLayout myFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFollowLayout == null) {
        break missingId;
      }

      id = R.id.my_follow_selector;
      ImageView myFollowSelector = ViewBindings.findChildViewById(rootView, id);
      if (myFollowSelector == null) {
        break missingId;
      }

      // Succeeds only when the tree's root is a LinearLayout; otherwise a ClassCastException is
      // thrown even though every child was found.
      return new ActivityPrivateMessageSettingBinding((LinearLayout) rootView, defaultLayout,
          defaultSelector, forbidLayout, forbidSelector, mutualFollowLayout, mutualFollowSelector,
          myFollowLayout, myFollowSelector);
    }
    // Example: with forbid_selector missing, default_layout, default_selector and forbid_layout
    // resolve and id stays R.id.forbid_selector. getResourceName then turns it into
    // package:id/forbid_selector for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
