/*
 * Gives typed access to the six required children of R.layout.dialog_live_launch_link_mic beneath
 * a FrameLayout root. inflate produces the view tree, and bind resolves each id in field order.
 * bind constructs the binding only if all six exist; otherwise it throws with the first missing
 * id's resource name. Unlike the other bindings here, no field aliases the root, so it is
 * reachable only through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogLiveLaunchLinkMicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to CheckBox on assignment in bind, so a different view class under that id throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox cbNotAllowLinkMic;

  /**
   * Bound as RelativeLayout, although the fans-group land binding types its own container id as
   * ConstraintLayout; each follows its own layout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgLinkAnchor;

  @NonNull
  public final ImageView imgLinkAudience;

  @NonNull
  public final LinearLayout layoutLinkAnchor;

  @NonNull
  public final LinearLayout layoutLinkAudience;

  private DialogLiveLaunchLinkMicBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbNotAllowLinkMic, @NonNull RelativeLayout container,
      @NonNull ImageView imgLinkAnchor, @NonNull ImageView imgLinkAudience,
      @NonNull LinearLayout layoutLinkAnchor, @NonNull LinearLayout layoutLinkAudience) {
    this.rootView = rootView;
    this.cbNotAllowLinkMic = cbNotAllowLinkMic;
    this.container = container;
    this.imgLinkAnchor = imgLinkAnchor;
    this.imgLinkAudience = imgLinkAudience;
    this.layoutLinkAnchor = layoutLinkAnchor;
    this.layoutLinkAudience = layoutLinkAudience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLaunchLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no parent LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLaunchLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the return value is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_live_launch_link_mic, parent, false);
    if (attachToParent) {
      // parent cannot be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLaunchLinkMicBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    // Only the return inside the block leaves it normally; every failed lookup breaks to the
    // throw.
    missingId: {
      id = R.id.cb_not_allow_link_mic;
      CheckBox cbNotAllowLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (cbNotAllowLinkMic == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_link_anchor;
      ImageView imgLinkAnchor = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkAnchor == null) {
        break missingId;
      }

      id = R.id.img_link_audience;
      ImageView imgLinkAudience = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkAudience == null) {
        break missingId;
      }

      id = R.id.layout_link_anchor;
      LinearLayout layoutLinkAnchor = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkAnchor == null) {
        break missingId;
      }

      id = R.id.layout_link_audience;
      LinearLayout layoutLinkAudience = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkAudience == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all six lookups, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new DialogLiveLaunchLinkMicBinding((FrameLayout) rootView, cbNotAllowLinkMic,
          container, imgLinkAnchor, imgLinkAudience, layoutLinkAnchor, layoutLinkAudience);
    }
    // Example: with cb_not_allow_link_mic present and container missing, id holds R.id.container
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
