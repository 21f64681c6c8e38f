/*
 * Binds the view_chat_room_detail layout, whose root is a LinearLayout, to eighteen typed fields:
 * an EditText, several TextViews and ImageViews, FrameLayout and LinearLayout containers, a
 * PullToRefreshRecyclerView and a Button. inflate creates the root and hands it to bind, which
 * resolves each child by ID in a fixed order. One field, layoutChatDetial, is not looked up; bind
 * sets it to the root itself. The private constructor is called only after every lookup succeeds,
 * so all fields are non-null once an instance exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ViewChatRoomDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot(); layoutChatDetial refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText barEditText;

  @NonNull
  public final TextView barTextView;

  @NonNull
  public final ImageView btnSelectPhoto;

  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final CircleImageView imgBackChatDetail;

  @NonNull
  public final ImageView imgCloseChatDetail;

  /**
   * Not found by ID: bind assigns the root view here, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutChatDetial;

  @NonNull
  public final FrameLayout layoutChatTopTitle;

  @NonNull
  public final LinearLayout layoutFollowOther;

  @NonNull
  public final LinearLayout layoutLimitOther;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final Button testBtn;

  @NonNull
  public final TextView textChatName;

  @NonNull
  public final FrameLayout viewBottomEdit;

  @NonNull
  public final TextView viewScrollEnd;

  /**
   * Takes rootView and layoutChatDetial as separate parameters, although bind passes the same
   * object for both.
   */
  private ViewChatRoomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText barEditText, @NonNull TextView barTextView,
      @NonNull ImageView btnSelectPhoto, @NonNull TextView btnSendMsg,
      @NonNull CircleImageView imgBackChatDetail, @NonNull ImageView imgCloseChatDetail,
      @NonNull LinearLayout layoutChatDetial, @NonNull FrameLayout layoutChatTopTitle,
      @NonNull LinearLayout layoutFollowOther, @NonNull LinearLayout layoutLimitOther,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout mainLayout, @NonNull PullToRefreshRecyclerView pull,
      @NonNull Button testBtn, @NonNull TextView textChatName,
      @NonNull FrameLayout viewBottomEdit, @NonNull TextView viewScrollEnd) {
    this.rootView = rootView;
    this.barEditText = barEditText;
    this.barTextView = barTextView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnSendMsg = btnSendMsg;
    this.imgBackChatDetail = imgBackChatDetail;
    this.imgCloseChatDetail = imgCloseChatDetail;
    this.layoutChatDetial = layoutChatDetial;
    this.layoutChatTopTitle = layoutChatTopTitle;
    this.layoutFollowOther = layoutFollowOther;
    this.layoutLimitOther = layoutLimitOther;
    this.layoutMenu = layoutMenu;
    this.layoutStatus = layoutStatus;
    this.mainLayout = mainLayout;
    this.pull = pull;
    this.testBtn = testBtn;
    this.textChatName = textChatName;
    this.viewBottomEdit = viewBottomEdit;
    this.viewScrollEnd = viewScrollEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no LayoutParams, so the caller must
    // provide them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a parent, if given, only shapes
    // the root's layout params before the manual attach below.
    View root = inflater.inflate(R.layout.view_chat_room_detail, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id holding the view that was not
      // found.
      id = R.id.bar_edit_text;
      EditText barEditText = ViewBindings.findChildViewById(rootView, id);
      if (barEditText == null) {
        break missingId;
      }

      id = R.id.bar_text_view;
      TextView barTextView = ViewBindings.findChildViewById(rootView, id);
      if (barTextView == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      ImageView btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_send_msg;
      TextView btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.img_back_chat_detail;
      CircleImageView imgBackChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgBackChatDetail == null) {
        break missingId;
      }

      id = R.id.img_close_chat_detail;
      ImageView imgCloseChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseChatDetail == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly for this
      // field. The cast runs after the img_close_chat_detail lookup, so a root that is not a
      // LinearLayout throws ClassCastException here, even when every later child exists.
      LinearLayout layoutChatDetial = (LinearLayout) rootView;

      id = R.id.layout_chat_top_title;
      FrameLayout layoutChatTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatTopTitle == null) {
        break missingId;
      }

      id = R.id.layout_follow_other;
      LinearLayout layoutFollowOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowOther == null) {
        break missingId;
      }

      id = R.id.layout_limit_other;
      LinearLayout layoutLimitOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitOther == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      // Found among the root's descendants, so this is never the root object that layoutChatDetial
      // holds.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.test_btn;
      Button testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.text_chat_name;
      TextView textChatName = ViewBindings.findChildViewById(rootView, id);
      if (textChatName == null) {
        break missingId;
      }

      id = R.id.view_bottom_edit;
      FrameLayout viewBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomEdit == null) {
        break missingId;
      }

      id = R.id.view_scroll_end;
      TextView viewScrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollEnd == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is passed twice, once as the
      // root and once as layoutChatDetial.
      return new ViewChatRoomDetailBinding((LinearLayout) rootView, barEditText, barTextView,
          btnSelectPhoto, btnSendMsg, imgBackChatDetail, imgCloseChatDetail, layoutChatDetial,
          layoutChatTopTitle, layoutFollowOther, layoutLimitOther, layoutMenu, layoutStatus,
          mainLayout, pull, testBtn, textChatName, viewBottomEdit, viewScrollEnd);
    }
    // id holds the last ID assigned, which is the failed lookup, because the layoutChatDetial step
    // assigns no ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
