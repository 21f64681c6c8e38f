/*
 * Wraps the activity_chat_detial layout in an object holding typed, non-null references to its
 * root LinearLayout and nineteen child views found by id. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both routes end
 * in bind, which looks up every id in a fixed order and calls the private constructor only once
 * all of them are found. The fields are final, so the references never change after construction.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityChatDetialBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, so the binding's root is
   * the layout's outermost view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText barEditText;

  @NonNull
  public final ImageView btnSelectPhoto;

  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottomInput;

  @NonNull
  public final LinearLayout layoutFollowOther;

  @NonNull
  public final LinearLayout layoutLimitOther;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final Button testBtn;

  @NonNull
  public final TextView testClear;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under id vMask satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final LinearLayout viewBottomEdit;

  @NonNull
  public final ImageView viewRightMore;

  @NonNull
  public final TextView viewScrollEnd;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches both the field declarations and the order of lookups in bind.
   */
  private ActivityChatDetialBinding(@NonNull LinearLayout rootView, @NonNull EditText barEditText,
      @NonNull ImageView btnSelectPhoto, @NonNull TextView btnSendMsg, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBottomInput, @NonNull LinearLayout layoutFollowOther,
      @NonNull LinearLayout layoutLimitOther, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutStatus, @NonNull FrameLayout mainLayout,
      @NonNull PullToRefreshRecyclerView pull, @NonNull Button testBtn,
      @NonNull TextView testClear, @NonNull FrameLayout titleBar, @NonNull TextView tvTitle,
      @NonNull View vMask, @NonNull LinearLayout viewBottomEdit, @NonNull ImageView viewRightMore,
      @NonNull TextView viewScrollEnd) {
    this.rootView = rootView;
    this.barEditText = barEditText;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnSendMsg = btnSendMsg;
    this.ivBack = ivBack;
    this.layoutBottomInput = layoutBottomInput;
    this.layoutFollowOther = layoutFollowOther;
    this.layoutLimitOther = layoutLimitOther;
    this.layoutMenu = layoutMenu;
    this.layoutStatus = layoutStatus;
    this.mainLayout = mainLayout;
    this.pull = pull;
    this.testBtn = testBtn;
    this.testClear = testClear;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
    this.viewBottomEdit = viewBottomEdit;
    this.viewRightMore = viewRightMore;
    this.viewScrollEnd = viewScrollEnd;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast, and returns the
   * same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityChatDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent from the XML without adding the view yet. With attachToRoot true the inflater would
    // return parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_chat_detial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id beneath rootView and stops at the first one not found. rootView
   * itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityChatDetialBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup fails and the block is left, id still names
      // the view that was not found. Only that first missing view is reported; later ids are never
      // looked up.
      id = R.id.bar_edit_text;
      EditText barEditText = ViewBindings.findChildViewById(rootView, id);
      if (barEditText == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom_input;
      LinearLayout layoutBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInput == null) {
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

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.test_clear;
      TextView testClear = ViewBindings.findChildViewById(rootView, id);
      if (testClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.view_bottom_edit;
      LinearLayout viewBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomEdit == null) {
        break missingId;
      }

      id = R.id.view_right_more;
      ImageView viewRightMore = ViewBindings.findChildViewById(rootView, id);
      if (viewRightMore == null) {
        break missingId;
      }

      id = R.id.view_scroll_end;
      TextView viewScrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollEnd == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityChatDetialBinding((LinearLayout) rootView, barEditText, btnSelectPhoto,
          btnSendMsg, ivBack, layoutBottomInput, layoutFollowOther, layoutLimitOther, layoutMenu,
          layoutStatus, mainLayout, pull, testBtn, testClear, titleBar, tvTitle, vMask,
          viewBottomEdit, viewRightMore, viewScrollEnd);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry. Example: if bar_edit_text is present but btn_select_photo is absent, the
    // message ends with package:id/btn_select_photo.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a successful bind guarantees that every @NonNull field
    // holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
