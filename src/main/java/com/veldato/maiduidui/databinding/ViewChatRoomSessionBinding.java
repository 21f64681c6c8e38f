/*
 * Binds the view_chat_room_session layout, whose root is a LinearLayout, to six typed fields: an
 * ImageView, a title FrameLayout, two TextViews, a ViewPager and layoutChatDetial.
 * layoutChatDetial is the root itself rather than a looked-up child. inflate produces the root and
 * passes it to bind, which checks the four child IDs in order. bind builds the instance only when
 * all four exist; otherwise it throws with the name of the first missing ID.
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
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;

public final class ViewChatRoomSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBlack;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the root here instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout layoutChatDetial;

  @NonNull
  public final FrameLayout layoutTopTitle;

  @NonNull
  public final TextView textFollowTitle;

  @NonNull
  public final TextView textUnFollowTitle;

  @NonNull
  public final ViewPager viewPager;

  private ViewChatRoomSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBlack, @NonNull LinearLayout layoutChatDetial,
      @NonNull FrameLayout layoutTopTitle, @NonNull TextView textFollowTitle,
      @NonNull TextView textUnFollowTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBlack = imgBlack;
    this.layoutChatDetial = layoutChatDetial;
    this.layoutTopTitle = layoutTopTitle;
    this.textFollowTitle = textFollowTitle;
    this.textUnFollowTitle = textUnFollowTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root view itself is returned and can be bound;
    // attaching is done below.
    View root = inflater.inflate(R.layout.view_chat_room_session, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomSessionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.img_black;
      ImageView imgBlack = ViewBindings.findChildViewById(rootView, id);
      if (imgBlack == null) {
        break missingId;
      }

      // The root is cast here, after the img_black lookup, so a root that is not a LinearLayout
      // throws ClassCastException at this step; no ID is assigned because nothing is searched.
      LinearLayout layoutChatDetial = (LinearLayout) rootView;

      id = R.id.layout_top_title;
      FrameLayout layoutTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTitle == null) {
        break missingId;
      }

      id = R.id.text_follow_title;
      TextView textFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFollowTitle == null) {
        break missingId;
      }

      id = R.id.text_un_follow_title;
      TextView textUnFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUnFollowTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; if it fails, id still holds R.id.view_pager, which the code below
      // turns into a name.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutChatDetial.
      return new ViewChatRoomSessionBinding((LinearLayout) rootView, imgBlack, layoutChatDetial,
          layoutTopTitle, textFollowTitle, textUnFollowTitle, viewPager);
    }
    // Throws NullPointerException instead of returning null, so callers never receive a partly
    // bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
