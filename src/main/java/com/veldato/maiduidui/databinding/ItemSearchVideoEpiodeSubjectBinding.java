/*
 * Binds the video-episode subject item in search results, holding two image views and a name text
 * view. inflate loads item_search_video_epiode_subject and hands the root to bind. bind resolves
 * the camel-case IDs ivConner, ivCover and tvName among the root's descendants. It either returns
 * a binding with all three views set or throws, naming the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemSearchVideoEpiodeSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivConner;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSearchVideoEpiodeSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivConner, @NonNull RatioImageView ivCover,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivConner = ivConner;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoEpiodeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoEpiodeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the optional addView below attaches the
    // root, so it is never attached twice.
    View root = inflater.inflate(R.layout.item_search_video_epiode_subject, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoEpiodeSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id pointing at the
    // missing view. Order matters: if ivCover is absent, tvName is never searched.
    missingId: {
      id = R.id.ivConner;
      AppCompatImageView ivConner = ViewBindings.findChildViewById(rootView, id);
      if (ivConner == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RatioImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException rather than the missing-view error.
      return new ItemSearchVideoEpiodeSubjectBinding((ConstraintLayout) rootView, ivConner, ivCover,
          tvName);
    }
    // Reached only through a break, so id is always one of the three IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
