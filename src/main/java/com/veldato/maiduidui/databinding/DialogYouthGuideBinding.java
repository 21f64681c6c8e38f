/*
 * Binds the dialog_youth_guide layout: a RelativeLayout root over a QMUILinearLayout container and
 * two TextViews. inflate creates the tree and bind looks up container, tv_ok and
 * tv_open_child_model in that order. bind returns a binding only when all three exist and
 * otherwise throws with the resource name of the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogYouthGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUILinearLayout container;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOpenChildModel;

  private DialogYouthGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUILinearLayout container, @NonNull TextView tvOk,
      @NonNull TextView tvOpenChildModel) {
    this.rootView = rootView;
    this.container = container;
    this.tvOk = tvOk;
    this.tvOpenChildModel = tvOpenChildModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouthGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and the root is always what bind receives. The root
    // is added afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_youth_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouthGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      QMUILinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_open_child_model;
      TextView tvOpenChildModel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChildModel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      // container is a separate child found by id, not the root.
      return new DialogYouthGuideBinding((RelativeLayout) rootView, container, tvOk,
          tvOpenChildModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
