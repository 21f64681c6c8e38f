/*
 * Inflates the layout_live_pk_time_view resource and holds typed references to its LinearLayout
 * root and four views inside it: a TextView, a LinearLayout and two ImageViews. Both inflate
 * overloads end in bind, which callers also use directly when the layout is already inflated. bind
 * either returns a binding with every field set or throws, so a half-filled binding never escapes.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutLivePkTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTextview;

  @NonNull
  public final LinearLayout pkTimeContainView;

  @NonNull
  public final ImageView pkTimeFlagView;

  @NonNull
  public final ImageView pkTimeSView;

  private LayoutLivePkTimeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView endTextview,
      @NonNull LinearLayout pkTimeContainView, @NonNull ImageView pkTimeFlagView,
      @NonNull ImageView pkTimeSView) {
    this.rootView = rootView;
    this.endTextview = endTextview;
    this.pkTimeContainView = pkTimeContainView;
    this.pkTimeFlagView = pkTimeFlagView;
    this.pkTimeSView = pkTimeSView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePkTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePkTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view; adding happens next, only on request. A true flag with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_pk_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePkTimeViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this block at the first missing child, so only that one id is
    // reported and later ids are never checked.
    missingId: {
      id = R.id.end_textview;
      TextView endTextview = ViewBindings.findChildViewById(rootView, id);
      if (endTextview == null) {
        break missingId;
      }

      id = R.id.pk_time_contain_view;
      LinearLayout pkTimeContainView = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeContainView == null) {
        break missingId;
      }

      id = R.id.pk_time_flag_view;
      ImageView pkTimeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeFlagView == null) {
        break missingId;
      }

      id = R.id.pk_time_s_view;
      ImageView pkTimeSView = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeSView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutLivePkTimeViewBinding((LinearLayout) rootView, endTextview,
          pkTimeContainView, pkTimeFlagView, pkTimeSView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
