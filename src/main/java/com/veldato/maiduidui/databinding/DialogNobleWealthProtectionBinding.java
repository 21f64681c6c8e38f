/*
 * Binds the dialog_noble_wealth_protection layout. inflate creates the tree and passes its root to
 * bind, which resolves three required children by id and keeps them with the RelativeLayout root
 * in final fields. It reuses the confirm_button and content_container ids that other layouts also
 * use, which works because each lookup searches only under this root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogNobleWealthProtectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView infoBgView;

  private DialogNobleWealthProtectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmButton, @NonNull LinearLayout contentContainer,
      @NonNull ImageView infoBgView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.infoBgView = infoBgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleWealthProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleWealthProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_noble_wealth_protection, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleWealthProtectionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    // Lookups run in field order, and the first null leaves id at that view's value. For example,
    // a missing info_bg_view yields a message ending in id/info_bg_view once the first two views
    // have been found.
    missingId: {
      id = R.id.confirm_button;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.info_bg_view;
      ImageView infoBgView = ViewBindings.findChildViewById(rootView, id);
      if (infoBgView == null) {
        break missingId;
      }

      return new DialogNobleWealthProtectionBinding((RelativeLayout) rootView, confirmButton,
          contentContainer, infoBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
