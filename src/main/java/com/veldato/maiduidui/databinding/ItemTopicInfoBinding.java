/*
 * Binds the item_topic_info layout: inflate creates it, and bind finds the separator view and the
 * text view beneath the root LinearLayout. If either is absent, bind throws a NullPointerException
 * naming that ID, so a returned binding always holds both views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemTopicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View postSeparateLineView;

  @NonNull
  public final TextView text;

  private ItemTopicInfoBinding(@NonNull LinearLayout rootView, @NonNull View postSeparateLineView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.postSeparateLineView = postSeparateLineView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches manually, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_topic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if both IDs are missing, the error names post_separate_line_view.
      id = R.id.post_separate_line_view;
      View postSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (postSeparateLineView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemTopicInfoBinding((LinearLayout) rootView, postSeparateLineView, text);
    }
    // Reached only after a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
