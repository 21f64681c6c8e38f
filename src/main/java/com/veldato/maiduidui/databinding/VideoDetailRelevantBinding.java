/*
 * Wraps the inflated video_detail_relevant layout, whose LinearLayout root holds one RecyclerView
 * exposed as relevantRecyclerview. Each inflate overload ends in bind, which finds that child once
 * and keeps both views in final fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoDetailRelevantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView relevantRecyclerview;

  private VideoDetailRelevantBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView relevantRecyclerview) {
    this.rootView = rootView;
    this.relevantRecyclerview = relevantRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; addView below
    // attaches it, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.video_detail_relevant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailRelevantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relevant_recyclerview;
      RecyclerView relevantRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (relevantRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new VideoDetailRelevantBinding((LinearLayout) rootView, relevantRecyclerview);
    }
    // Reached only through the break, so id still holds R.id.relevant_recyclerview and the message
    // reads like "Missing required view with ID: <package>:id/relevant_recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
