/*
 * Binds the activity_test_net layout: a LinearLayout root exposed both through getRoot and as
 * container, plus a button, an EditText, a ProgressBar and a TextView found by ID. inflate builds
 * the tree and passes the root to bind. bind resolves the four children in turn and throws a
 * NullPointerException naming the first missing ID before any instance is built.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityTestNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * This is the root view itself rather than a child, so container and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText domainName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  private ActivityTestNetBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout container, @NonNull EditText domainName, @NonNull ProgressBar progress,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.container = container;
    this.domainName = domainName;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached at inflation, so root is the inflated layout rather than parent; it
    // is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it at the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup and no change to id, so it can never cause the
      // missing-view path.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.domainName;
      EditText domainName = ViewBindings.findChildViewById(rootView, id);
      if (domainName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityTestNetBinding((LinearLayout) rootView, btn, container, domainName,
          progress, text);
    }
    // For example, if btn and domainName are found but progress is not, id is R.id.progress and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
