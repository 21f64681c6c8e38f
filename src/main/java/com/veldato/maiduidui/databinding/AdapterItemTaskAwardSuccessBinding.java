/*
 * Binds the adapter_item_task_award_success layout to an icon and a text view under a LinearLayout
 * root. inflate creates the tree unattached, adds it to the parent only when asked, and passes the
 * root to bind. bind finds both ids in order and throws with the name of the first one missing.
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

public final class AdapterItemTaskAwardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awardIconView;

  @NonNull
  public final TextView awardTextView;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private AdapterItemTaskAwardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awardIconView, @NonNull TextView awardTextView) {
    this.rootView = rootView;
    this.awardIconView = awardIconView;
    this.awardTextView = awardTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskAwardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the caller must place the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskAwardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching follows separately so that bind
    // sees that root.
    View root = inflater.inflate(R.layout.adapter_item_task_award_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskAwardSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names whichever of the two views was not
    // found, checking the icon first.
    missingId: {
      id = R.id.award_icon_view;
      ImageView awardIconView = ViewBindings.findChildViewById(rootView, id);
      if (awardIconView == null) {
        break missingId;
      }

      id = R.id.award_text_view;
      TextView awardTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AdapterItemTaskAwardSuccessBinding((LinearLayout) rootView, awardIconView,
          awardTextView);
    }
    // For example, a missing award_text_view gives a message ending in :id/award_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
