/*
 * Wraps the reply-message text item layout, whose binding exposes only its LinearLayout root and
 * no child views; inflate produces the root and passes it to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutReplyMsgAdapterItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutReplyMsgAdapterItemTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemTextBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a root that is not
    // a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutReplyMsgAdapterItemTextBinding((LinearLayout) rootView);
  }
}
