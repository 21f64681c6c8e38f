/*
 * Binds the adapter_item_system_msg layout to four TextView fields whose root is a
 * QMUILinearLayout. inflate builds the tree unattached, adds it to the parent only on request, and
 * then calls bind. bind either returns the filled binding or throws with the resource name of the
 * first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class AdapterItemSystemMsgBinding implements ViewBinding {
  /**
   * Typed as QMUILinearLayout because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView tvGoto;

  /**
   * Holds the view with id tv_top_vod_name, not an id matching the field name.
   */
  @NonNull
  public final TextView tvFentaRaName;

  private AdapterItemSystemMsgBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView dateView, @NonNull TextView descriptionView, @NonNull TextView tvGoto,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.tvGoto = tvGoto;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false; attaching needs a
   * non-null parent.
   */
  @NonNull
  public static AdapterItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSystemMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing id in id.
    missingId: {
      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.tv_goto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a QMUILinearLayout.
      return new AdapterItemSystemMsgBinding((QMUILinearLayout) rootView, dateView,
          descriptionView, tvGoto, tvFentaRaName);
    }
    // For example, a missing tv_goto yields a message ending in :id/tv_goto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
