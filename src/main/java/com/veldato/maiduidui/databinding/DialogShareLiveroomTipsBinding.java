/*
 * Wraps the dialog_share_liveroom_tips layout, a LinearLayout root with six required children
 * including a MddLinearGradientTextView. inflate builds the tree and calls bind. bind looks up the
 * six ids in order, throws naming the first one not found, and otherwise passes all of them to the
 * private constructor.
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
import com.veldato.maiduidui.view.MddLinearGradientTextView;

@SuppressWarnings("all")
public final class DialogShareLiveroomTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Declared as MddLinearGradientTextView, so the cancel_button view must be of that class or a
   * subclass; an ordinary TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final MddLinearGradientTextView cancelButton;

  /**
   * Looked up by confirm_button, the same id name used by the dialog_setting_live_right binding;
   * each binding searches only its own tree.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  /**
   * Private; every argument has been found and null-checked by bind before it gets here.
   */
  private DialogShareLiveroomTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MddLinearGradientTextView cancelButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLiveroomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveroomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params only; when attachToParent is true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_liveroom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLiveroomTipsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from here keeps id at the failed lookup; if buttons_layout is present but
    // cancel_button is not, the thrown message names cancel_button and the last four ids are not
    // searched.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MddLinearGradientTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only with all six children found; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new DialogShareLiveroomTipsBinding((LinearLayout) rootView, buttonsLayout,
          cancelButton, confirmButton, contentLayout, iconView, messageView);
    }
    // Only the first absent id in lookup order is reported, for example
    // com.veldato.maiduidui:id/buttons_layout if every child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
