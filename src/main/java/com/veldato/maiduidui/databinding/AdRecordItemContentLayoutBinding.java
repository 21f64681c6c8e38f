/*
 * Binds ad_record_item_content_layout: a ConstraintLayout with four TextViews, textAdErrorMsg,
 * textAdLoadTime, textAdThirdId and textAdTitle. inflate builds the tree, then bind finds each
 * text view by id in that order. If all four exist, bind returns a binding with every field set.
 * Otherwise it throws a NullPointerException naming the first absent id. Fields are final, so one
 * binding stays tied to one view tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdRecordItemContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAdErrorMsg;

  @NonNull
  public final TextView textAdLoadTime;

  @NonNull
  public final TextView textAdThirdId;

  @NonNull
  public final TextView textAdTitle;

  private AdRecordItemContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAdErrorMsg, @NonNull TextView textAdLoadTime,
      @NonNull TextView textAdThirdId, @NonNull TextView textAdTitle) {
    this.rootView = rootView;
    this.textAdErrorMsg = textAdErrorMsg;
    this.textAdLoadTime = textAdLoadTime;
    this.textAdThirdId = textAdThirdId;
    this.textAdTitle = textAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRecordItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRecordItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false sizes the root for parent without adding it, so the returned View
    // is the layout root. The addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_record_item_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRecordItemContentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in id.
    int id;
    // Suppose text_ad_load_time and text_ad_title are both missing. The error-message lookup
    // succeeds, the load-time lookup returns null and breaks, and the title is never checked.
    missingId: {
      id = R.id.text_ad_error_msg;
      TextView textAdErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textAdErrorMsg == null) {
        break missingId;
      }

      id = R.id.text_ad_load_time;
      TextView textAdLoadTime = ViewBindings.findChildViewById(rootView, id);
      if (textAdLoadTime == null) {
        break missingId;
      }

      id = R.id.text_ad_third_id;
      TextView textAdThirdId = ViewBindings.findChildViewById(rootView, id);
      if (textAdThirdId == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      TextView textAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      return new AdRecordItemContentLayoutBinding((ConstraintLayout) rootView, textAdErrorMsg,
          textAdLoadTime, textAdThirdId, textAdTitle);
    }
    // Resolved outside the block, where id still holds the last value assigned: the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
