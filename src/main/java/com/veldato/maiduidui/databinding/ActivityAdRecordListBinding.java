/*
 * Binds the ad-record list layout, a ConstraintLayout root with a RecyclerView and an included top
 * bar, either by inflating it or from an existing root. Both children are resolved by id in bind,
 * and the top bar is wrapped in its own CommonTopBarBinding instead of being exposed as a raw
 * view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityAdRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CommonTopBarBinding top;

  private ActivityAdRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull CommonTopBarBinding top) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's own root; attaching, if asked, follows through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdRecordListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // On a missing id the block is left with id still naming that child, and the code after it
    // reports it.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The included view is bound by CommonTopBarBinding.bind, which checks that layout's
      // children; any exception it throws leaves this method uncaught.
      CommonTopBarBinding binding_top = CommonTopBarBinding.bind(top);

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityAdRecordListBinding((ConstraintLayout) rootView, recycleView, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
