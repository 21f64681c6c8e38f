/*
 * Binds the unlogin_layout layout, a LinearLayout root holding a TextView with id to_login_button.
 * The root also serves as the unloginLayout field, so only the button is looked up by id, and it
 * is the only view that can be reported missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class UnloginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toLoginButton;

  /**
   * Same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout unloginLayout;

  private UnloginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView toLoginButton,
      @NonNull LinearLayout unloginLayout) {
    this.rootView = rootView;
    this.toLoginButton = toLoginButton;
    this.unloginLayout = unloginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because attaching is done by hand
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.unlogin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.to_login_button;
      TextView toLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (toLoginButton == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this view, so nothing can be missing for it. A
      // root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout unloginLayout = (LinearLayout) rootView;

      return new UnloginLayoutBinding((LinearLayout) rootView, toLoginButton, unloginLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
