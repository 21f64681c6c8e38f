/*
 * Binds the dialog_duibi_recharge_input layout: an amount input area with an EditText, three text
 * views and two plain views. inflate creates the tree and passes it to bind. bind looks up each of
 * the seven children by id in a fixed order and throws on the first one it cannot find. The
 * LinearLayout root is kept only for getRoot, and no public field refers to it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogDuibiRechargeInputBinding implements ViewBinding {
  /**
   * Held only for getRoot; bind casts it from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout amountInputLayout;

  @NonNull
  public final EditText edtInputAmount;

  @NonNull
  public final TextView tvInputAmount;

  @NonNull
  public final TextView tvInputAmountHint;

  @NonNull
  public final TextView tvInputAmountOk;

  @NonNull
  public final View vTopShadow;

  @NonNull
  public final View viewTop;

  private DialogDuibiRechargeInputBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout amountInputLayout, @NonNull EditText edtInputAmount,
      @NonNull TextView tvInputAmount, @NonNull TextView tvInputAmountHint,
      @NonNull TextView tvInputAmountOk, @NonNull View vTopShadow, @NonNull View viewTop) {
    this.rootView = rootView;
    this.amountInputLayout = amountInputLayout;
    this.edtInputAmount = edtInputAmount;
    this.tvInputAmount = tvInputAmount;
    this.tvInputAmountHint = tvInputAmountHint;
    this.tvInputAmountOk = tvInputAmountOk;
    this.vTopShadow = vTopShadow;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuibiRechargeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuibiRechargeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duibi_recharge_input, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuibiRechargeInputBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id set.
    int id;
    missingId: {
      // Every public field here comes from an id lookup beneath the root; none is the root itself.
      id = R.id.amount_input_layout;
      // A null result means no view beneath rootView carries this id, and it sends control to the
      // error path below.
      RelativeLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.edt_input_amount;
      EditText edtInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtInputAmount == null) {
        break missingId;
      }

      id = R.id.tv_input_amount;
      TextView tvInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAmount == null) {
        break missingId;
      }

      id = R.id.tv_input_amount_hint;
      TextView tvInputAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_input_amount_ok;
      TextView tvInputAmountOk = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAmountOk == null) {
        break missingId;
      }

      id = R.id.v_top_shadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        // This is the last check, so a binding is built only if all seven lookups returned views.
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogDuibiRechargeInputBinding((LinearLayout) rootView, amountInputLayout,
          edtInputAmount, tvInputAmount, tvInputAmountHint, tvInputAmountOk, vTopShadow, viewTop);
    }
    // getResourceName gives the package-qualified name of the failed id, so the message points to
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
