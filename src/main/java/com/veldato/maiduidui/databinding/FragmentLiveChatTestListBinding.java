/*
 * Gives typed access to the seven child views of the fragment_live_chat_test_list layout, whose
 * root must be a LinearLayout. The two inflate overloads inflate that layout, optionally attach
 * it, and pass the root to bind. bind resolves every child by id before building a single
 * instance, so callers receive either a fully populated binding or an exception.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentLiveChatTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final FrameLayout layoutMsgItem;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Button testDown;

  @NonNull
  public final Button testOpen;

  private FragmentLiveChatTestListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChange, @NonNull EditText editUrl, @NonNull FrameLayout layoutMsgItem,
      @NonNull TextView msg, @NonNull RecyclerView recycleView, @NonNull Button testDown,
      @NonNull Button testOpen) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.editUrl = editUrl;
    this.layoutMsgItem = layoutMsgItem;
    this.msg = msg;
    this.recycleView = recycleView;
    this.testDown = testDown;
    this.testOpen = testOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChatTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent, so the returned root is not attached
    // anywhere and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChatTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; attaching here instead
    // would return the parent, which bind would then search and cast. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_live_chat_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChatTestListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_change;
      // Lookups run top to bottom, and the first miss breaks out. A layout missing both test_down
      // and test_open therefore reports only test_down.
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.edit_url;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.test_down;
      Button testDown = ViewBindings.findChildViewById(rootView, id);
      if (testDown == null) {
        break missingId;
      }

      id = R.id.test_open;
      Button testOpen = ViewBindings.findChildViewById(rootView, id);
      if (testOpen == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentLiveChatTestListBinding((LinearLayout) rootView, btnChange, editUrl,
          layoutMsgItem, msg, recycleView, testDown, testOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
