/*
 * Binds dialog_top_up_input, a LinearLayout with an amount EditText, a confirm TextView, a
 * description TextView and a tips LinearLayout, to public final fields. Both inflate methods hand
 * their inflated root to bind, which looks up the four children in turn and throws on the first
 * one absent, so a binding is only ever built with all four present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogTopUpInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEdittext;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView editDescriptView;

  @NonNull
  public final LinearLayout editTipsLayout;

  /**
   * Private; bind is the single caller, passing the root cast to LinearLayout.
   */
  private DialogTopUpInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEdittext, @NonNull TextView confirmButton,
      @NonNull TextView editDescriptView, @NonNull LinearLayout editTipsLayout) {
    this.rootView = rootView;
    this.amountEdittext = amountEdittext;
    this.confirmButton = confirmButton;
    this.editDescriptView = editDescriptView;
    this.editTipsLayout = editTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static DialogTopUpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the return value is this layout's root; attachToParent
    // then decides whether it is added, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_top_up_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpInputBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each lookup, the value left after a break identifies
    // the view that was not found; with amount_edittext missing, the first check breaks and the
    // remaining three are not searched.
    missingId: {
      id = R.id.amount_edittext;
      EditText amountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (amountEdittext == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_descript_view;
      TextView editDescriptView = ViewBindings.findChildViewById(rootView, id);
      if (editDescriptView == null) {
        break missingId;
      }

      id = R.id.edit_tips_layout;
      LinearLayout editTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTipsLayout == null) {
        break missingId;
      }

      return new DialogTopUpInputBinding((LinearLayout) rootView, amountEdittext, confirmButton,
          editDescriptView, editTipsLayout);
    }
    // The name from getResources is included so the failure points at the view the layout lacks
    // instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
