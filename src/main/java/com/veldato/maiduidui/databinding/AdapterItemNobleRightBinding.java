/*
 * Binds the adapter_item_noble_right layout, a LinearLayout holding an icon view and a name view,
 * to typed fields. inflate builds the tree and passes its root to bind. bind resolves both
 * children by ID and only then calls the private constructor, so an instance never carries a null
 * field.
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

public final class AdapterItemNobleRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView rightNameView;

  private AdapterItemNobleRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rightIconView, @NonNull TextView rightNameView) {
    this.rootView = rootView;
    this.rightIconView = rightIconView;
    this.rightNameView = rightNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNobleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNobleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root still gets layout params built for
    // that parent. It joins the parent only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_noble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNobleRightBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    missingId: {
      id = R.id.right_icon_view;
      ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.right_name_view;
      TextView rightNameView = ViewBindings.findChildViewById(rootView, id);
      if (rightNameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterItemNobleRightBinding((LinearLayout) rootView, rightIconView,
          rightNameView);
    }
    // id still names whichever of the two lookups failed first, icon before name. getResourceName
    // turns it into the full resource name for the message, and throws Resources.NotFoundException
    // if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
