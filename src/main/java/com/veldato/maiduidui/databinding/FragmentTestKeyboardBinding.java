/*
 * Holds typed references to the views of the fragment_test_keyboard layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up thirteen child views by id in a
 * fixed order and gives them, with the root, to the private constructor. A missing child stops the
 * lookups at that point and makes bind throw, so an instance exists only when every view was
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentTestKeyboardBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that getRoot returns. It is a different object from layoutInput,
   * which is a child ConstraintLayout found by id, because the lookups never match the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText barEditText;

  @NonNull
  public final ImageView btnSelectPhoto;

  /**
   * Declared as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutChat;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewBottomEdit;

  /**
   * Declared only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Private, and reached only from bind with views that were already checked to be non-null.
   */
  private FragmentTestKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText barEditText, @NonNull ImageView btnSelectPhoto,
      @NonNull TextView btnSendMsg, @NonNull Button btnTest1, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutChat, @NonNull ConstraintLayout layoutInput,
      @NonNull LinearLayout layoutMenu, @NonNull RecyclerView recycleView,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewBottomEdit, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.barEditText = barEditText;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnSendMsg = btnSendMsg;
    this.btnTest1 = btnTest1;
    this.ivBack = ivBack;
    this.layoutChat = layoutChat;
    this.layoutInput = layoutInput;
    this.layoutMenu = layoutMenu;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.viewBottomEdit = viewBottomEdit;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still provides layout params
    // for the root, and attaching below by hand lets bind receive the layout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_test_keyboard, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentTestKeyboardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is set before each search, so after a break it names the first missing view. Example: if
    // layout_chat is absent, the five views before it are found, id holds R.id.layout_chat, and
    // the exception names that resource.
    missingId: {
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

      id = R.id.btn_test_1;
      Button btnTest1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      FrameLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // The lookup's generic cast assigns to the androidx RecyclerView type, so a view of another
      // class under recycle_view fails with ClassCastException rather than the missing-view error.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      id = R.id.view_bottom_edit;
      LinearLayout viewBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomEdit == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentTestKeyboardBinding((ConstraintLayout) rootView, barEditText,
          btnSelectPhoto, btnSendMsg, btnTest1, ivBack, layoutChat, layoutInput, layoutMenu,
          recycleView, titleBar, tvTitle, viewBottomEdit, viewStatus);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the rule that every field of a binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
