/*
 * Holds typed references to the thirteen child views of the chat session head item, plus its
 * FrameLayout root, so adapter code can reach them without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind.
 * Both routes end in bind, which resolves every child by id and hands them to the private
 * constructor. A binding therefore exists only when every required view is present, and its final
 * fields never change afterward.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class AdapterItemChatSessionHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the same object that was passed
   * to bind, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icMenu1;

  @NonNull
  public final ImageView icMenu2;

  @NonNull
  public final ImageView icMenu3;

  @NonNull
  public final ImageView icMenu4;

  /**
   * The view at item_memu must be a QMUIFrameLayout or a subclass of it. Any other class makes the
   * assignment inside bind fail with ClassCastException.
   */
  @NonNull
  public final QMUIFrameLayout itemMemu;

  @NonNull
  public final ConstraintLayout layoutMenu1;

  @NonNull
  public final ConstraintLayout layoutMenu2;

  @NonNull
  public final ConstraintLayout layoutMenu3;

  @NonNull
  public final ConstraintLayout layoutMenu4;

  @NonNull
  public final TextView viewNewMsg1;

  @NonNull
  public final TextView viewNewMsg2;

  @NonNull
  public final TextView viewNewMsg3;

  @NonNull
  public final TextView viewNewMsg4;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private AdapterItemChatSessionHeadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icMenu1, @NonNull ImageView icMenu2, @NonNull ImageView icMenu3,
      @NonNull ImageView icMenu4, @NonNull QMUIFrameLayout itemMemu,
      @NonNull ConstraintLayout layoutMenu1, @NonNull ConstraintLayout layoutMenu2,
      @NonNull ConstraintLayout layoutMenu3, @NonNull ConstraintLayout layoutMenu4,
      @NonNull TextView viewNewMsg1, @NonNull TextView viewNewMsg2, @NonNull TextView viewNewMsg3,
      @NonNull TextView viewNewMsg4) {
    this.rootView = rootView;
    this.icMenu1 = icMenu1;
    this.icMenu2 = icMenu2;
    this.icMenu3 = icMenu3;
    this.icMenu4 = icMenu4;
    this.itemMemu = itemMemu;
    this.layoutMenu1 = layoutMenu1;
    this.layoutMenu2 = layoutMenu2;
    this.layoutMenu3 = layoutMenu3;
    this.layoutMenu4 = layoutMenu4;
    this.viewNewMsg1 = viewNewMsg1;
    this.viewNewMsg2 = viewNewMsg2;
    this.viewNewMsg3 = viewNewMsg3;
    this.viewNewMsg4 = viewNewMsg4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatSessionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached. The caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatSessionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so the inflater can build matching layout params for
    // that root.
    View root = inflater.inflate(R.layout.adapter_item_chat_session_head, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly. A null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatSessionHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a view is absent the break leaves id
    // holding exactly that view's id. Lookups run in declaration order and stop at the first miss.
    // For example, if ic_menu_1 is found but ic_menu_2 is not, the error names ic_menu_2 and no
    // later view is examined.
    missingId: {
      id = R.id.ic_menu_1;
      // findChildViewById searches the descendants of rootView but not rootView itself, so none of
      // these ids may sit on the root.
      ImageView icMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (icMenu1 == null) {
        break missingId;
      }

      id = R.id.ic_menu_2;
      ImageView icMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (icMenu2 == null) {
        break missingId;
      }

      id = R.id.ic_menu_3;
      ImageView icMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (icMenu3 == null) {
        break missingId;
      }

      id = R.id.ic_menu_4;
      ImageView icMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (icMenu4 == null) {
        break missingId;
      }

      id = R.id.item_memu;
      QMUIFrameLayout itemMemu = ViewBindings.findChildViewById(rootView, id);
      if (itemMemu == null) {
        break missingId;
      }

      id = R.id.layout_menu_1;
      ConstraintLayout layoutMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu1 == null) {
        break missingId;
      }

      id = R.id.layout_menu_2;
      ConstraintLayout layoutMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu2 == null) {
        break missingId;
      }

      id = R.id.layout_menu_3;
      ConstraintLayout layoutMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu3 == null) {
        break missingId;
      }

      id = R.id.layout_menu_4;
      ConstraintLayout layoutMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu4 == null) {
        break missingId;
      }

      id = R.id.view_new_msg_1;
      TextView viewNewMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMsg1 == null) {
        break missingId;
      }

      id = R.id.view_new_msg_2;
      TextView viewNewMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMsg2 == null) {
        break missingId;
      }

      id = R.id.view_new_msg_3;
      TextView viewNewMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMsg3 == null) {
        break missingId;
      }

      id = R.id.view_new_msg_4;
      TextView viewNewMsg4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMsg4 == null) {
        break missingId;
      }

      // Requires the bound view to be a FrameLayout. Any other root type throws ClassCastException
      // here, after all child lookups have already passed.
      return new AdapterItemChatSessionHeadBinding((FrameLayout) rootView, icMenu1, icMenu2,
          icMenu3, icMenu4, itemMemu, layoutMenu1, layoutMenu2, layoutMenu3, layoutMenu4,
          viewNewMsg1, viewNewMsg2, viewNewMsg3, viewNewMsg4);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and a missing view is reported by throwing rather than by returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
