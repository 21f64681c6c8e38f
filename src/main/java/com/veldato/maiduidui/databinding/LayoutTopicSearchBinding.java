/*
 * Binds a ConstraintLayout-rooted search bar that holds an inner ConstraintLayout, an EditText, a
 * LinearLayout and a cancel TextView. inflate builds R.layout.layout_topic_search, can add it to a
 * parent, and calls bind. bind looks up the four children by id and throws, naming the first one
 * absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutTopicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by the id cl_search, so it is a different view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etTopicInput;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so only bind creates instances, once every child has been found.
   */
  private LayoutTopicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etTopicInput,
      @NonNull LinearLayout llDel, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etTopicInput = etTopicInput;
    this.llDel = llDel;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies LayoutParams, and the view joins parent solely
    // through the addView below.
    View root = inflater.inflate(R.layout.layout_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_search;
      // The lookup order is cl_search, et_topic_input, ll_del, tv_cancel, so the first absent id
      // in that order is the one reported.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_topic_input;
      EditText etTopicInput = ViewBindings.findChildViewById(rootView, id);
      if (etTopicInput == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong root
      // type shows up here as ClassCastException.
      return new LayoutTopicSearchBinding((ConstraintLayout) rootView, clSearch, etTopicInput,
          llDel, tvCancel);
    }
    // id holds the child that broke out of the block, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
