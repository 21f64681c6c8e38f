/*
 * Binds the four children of the dialog_exclusive_benefits_activity_instructions layout, under a
 * FrameLayout root, to typed fields. The inflate methods build the layout and call bind. bind
 * finds ivClose, tvAction, tvContent and vContentMask in that order. It returns a full binding, or
 * throws NullPointerException with the resource name of the first id that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogExclusiveBenefitsActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vContentMask;

  /**
   * Private; bind calls it only once all four lookups have returned views.
   */
  private DialogExclusiveBenefitsActivityInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvAction, @NonNull TextView tvContent,
      @NonNull View vContentMask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.vContentMask = vContentMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveBenefitsActivityInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and leaves the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveBenefitsActivityInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind needs, while any
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_exclusive_benefits_activity_instructions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveBenefitsActivityInstructionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if ivClose and tvContent were both absent,
      // only ivClose is named.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vContentMask;
      View vContentMask = ViewBindings.findChildViewById(rootView, id);
      if (vContentMask == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups, so a missing child is reported before a
      // wrong root type.
      return new DialogExclusiveBenefitsActivityInstructionsBinding((FrameLayout) rootView, ivClose,
          tvAction, tvContent, vContentMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
