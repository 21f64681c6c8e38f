/*
 * Gives typed access to the views of a top overlay layout: two animation views of different types,
 * a close ImageView, a LinearLayout content container, a TextView and a plain background View. The
 * inflate overloads create the layout from its resource without attaching it, optionally add it to
 * a parent, and pass the root to bind. bind resolves six required children in a fixed order and
 * throws with the resource name of the first one it cannot find. The root must be a FrameLayout
 * for the final cast to succeed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MoreAnchorsAnimView;
import com.veldato.maiduidui.view.SimpleAnchorsAnimView;

public final class ViewTopFollowAnchorAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both animation view types must be present in the layout; removing either id from the XML makes
   * bind throw.
   */
  @NonNull
  public final MoreAnchorsAnimView anchorAnimView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SimpleAnchorsAnimView simpleAnchorsAnimView;

  @NonNull
  public final TextView textEnterLive;

  /**
   * This field is typed only as View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View viewContentBg;

  private ViewTopFollowAnchorAnimBinding(@NonNull FrameLayout rootView,
      @NonNull MoreAnchorsAnimView anchorAnimView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutContent,
      @NonNull SimpleAnchorsAnimView simpleAnchorsAnimView, @NonNull TextView textEnterLive,
      @NonNull View viewContentBg) {
    this.rootView = rootView;
    this.anchorAnimView = anchorAnimView;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.simpleAnchorsAnimView = simpleAnchorsAnimView;
    this.textEnterLive = textEnterLive;
    this.viewContentBg = viewContentBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopFollowAnchorAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // This form suits callers that add the returned root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopFollowAnchorAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root. Passing true would
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_top_follow_anchor_anim, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopFollowAnchorAnimBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.anchor_anim_view;
      MoreAnchorsAnimView anchorAnimView = ViewBindings.findChildViewById(rootView, id);
      if (anchorAnimView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.simple_anchors_anim_view;
      SimpleAnchorsAnimView simpleAnchorsAnimView = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnchorsAnimView == null) {
        break missingId;
      }

      id = R.id.text_enter_live;
      TextView textEnterLive = ViewBindings.findChildViewById(rootView, id);
      if (textEnterLive == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ViewTopFollowAnchorAnimBinding((FrameLayout) rootView, anchorAnimView, imgClose,
          layoutContent, simpleAnchorsAnimView, textEnterLive, viewContentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
