/*
 * Binds the activity_comment_msg layout without any child lookups; the binding only carries the
 * LinearLayout root returned by getRoot.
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

public final class ActivityCommentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCommentMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_comment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentMsgBinding bind(@NonNull View rootView) {
    // The explicit null check enforces the @NonNull annotation at run time. A root that is not a
    // LinearLayout then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCommentMsgBinding((LinearLayout) rootView);
  }
}
