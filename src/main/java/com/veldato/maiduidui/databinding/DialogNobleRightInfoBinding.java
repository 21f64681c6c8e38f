/*
 * Binds the dialog_noble_right_info layout to typed view references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up six required child views by id and
 * stores them, with the RelativeLayout root, in final fields. Either path fails at once if a
 * required view is absent, so a returned holder never has a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogNobleRightInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView nobleRightDescView;

  @NonNull
  public final ImageView nobleRightImageView;

  @NonNull
  public final ImageView nobleRightInfoBgView;

  @NonNull
  public final ImageView nobleRightTitleView;

  private DialogNobleRightInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView nobleRightDescView, @NonNull ImageView nobleRightImageView,
      @NonNull ImageView nobleRightInfoBgView, @NonNull ImageView nobleRightTitleView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.nobleRightDescView = nobleRightDescView;
    this.nobleRightImageView = nobleRightImageView;
    this.nobleRightInfoBgView = nobleRightInfoBgView;
    this.nobleRightTitleView = nobleRightTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null means nothing is attached and the root's layout params are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleRightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the call returns the layout's own root rather
    // than the parent and bind receives the right view; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_noble_right_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleRightInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    // Example: if noble_right_desc_view is absent, id holds its value when the break runs, the
    // last three lookups are skipped, and the exception names that view as
    // package:id/noble_right_desc_view.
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

      id = R.id.noble_right_desc_view;
      TextView nobleRightDescView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightDescView == null) {
        break missingId;
      }

      id = R.id.noble_right_image_view;
      ImageView nobleRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightImageView == null) {
        break missingId;
      }

      id = R.id.noble_right_info_bg_view;
      ImageView nobleRightInfoBgView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightInfoBgView == null) {
        break missingId;
      }

      id = R.id.noble_right_title_view;
      ImageView nobleRightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with ClassCastException even after all lookups succeed.
      return new DialogNobleRightInfoBinding((RelativeLayout) rootView, confirmButton,
          contentContainer, nobleRightDescView, nobleRightImageView, nobleRightInfoBgView,
          nobleRightTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
