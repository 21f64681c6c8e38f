/*
 * Binds the dialog_vip_pay_red_packet layout to typed fields. Either inflate method builds the
 * view tree and passes its root to bind, which looks up twenty-one child views by ID and hands
 * them, with the root, to the private constructor. The instance keeps only these final references
 * and no other state, so a caller inflates or binds once and then reads the fields. bind fails
 * fast: the first ID it cannot find produces a NullPointerException naming that ID, and a root
 * that is not a ConstraintLayout fails the cast at the end of bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogVipPayRedPacketBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class in the layout with this ID satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View bgPay;

  @NonNull
  public final AppCompatButton btnUse;

  /**
   * A ConstraintLayout found below the root, so it is a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icNumDeciles;

  @NonNull
  public final AppCompatImageView icNumHundred;

  @NonNull
  public final AppCompatImageView icNumOne;

  @NonNull
  public final AppCompatImageView icNumPercentiles;

  @NonNull
  public final AppCompatImageView icNumTen;

  @NonNull
  public final AppCompatImageView icRmbSymbol;

  @NonNull
  public final AppCompatImageView icSymbol;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvHourSymbol;

  @NonNull
  public final AppCompatTextView tvMillisecond;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final AppCompatTextView tvMinuteSymbol;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvSecondSymbol;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field holds the non-null
   * view that bind found.
   */
  private DialogVipPayRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull View bgPay,
      @NonNull AppCompatButton btnUse, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView icNumDeciles, @NonNull AppCompatImageView icNumHundred,
      @NonNull AppCompatImageView icNumOne, @NonNull AppCompatImageView icNumPercentiles,
      @NonNull AppCompatImageView icNumTen, @NonNull AppCompatImageView icRmbSymbol,
      @NonNull AppCompatImageView icSymbol, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvHour,
      @NonNull AppCompatTextView tvHourSymbol, @NonNull AppCompatTextView tvMillisecond,
      @NonNull AppCompatTextView tvMinute, @NonNull AppCompatTextView tvMinuteSymbol,
      @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvSecondSymbol,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgPay = bgPay;
    this.btnUse = btnUse;
    this.content = content;
    this.icNumDeciles = icNumDeciles;
    this.icNumHundred = icNumHundred;
    this.icNumOne = icNumOne;
    this.icNumPercentiles = icNumPercentiles;
    this.icNumTen = icNumTen;
    this.icRmbSymbol = icRmbSymbol;
    this.icSymbol = icSymbol;
    this.ivClose = ivClose;
    this.tvEnd = tvEnd;
    this.tvHour = tvHour;
    this.tvHourSymbol = tvHourSymbol;
    this.tvMillisecond = tvMillisecond;
    this.tvMinute = tvMinute;
    this.tvMinuteSymbol = tvMinuteSymbol;
    this.tvSecond = tvSecond;
    this.tvSecondSymbol = tvSecondSymbol;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was passed to bind. Callers add this view to a window or container, not
   * the content field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogVipPayRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root and never attaches it
    // here. Attaching happens explicitly below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_vip_pay_red_packet, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. If a view is missing, the exception is
    // thrown while the root is already attached.
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding. The tree may come from inflate or from a view the
   * caller already holds.
   */
  @NonNull
  public static DialogVipPayRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are absent the error names the
      // earliest one. For example, with both btnUse and tvTitle missing, the block breaks at
      // btnUse and tvTitle is never checked.
      id = R.id.bgPay;
      // findChildViewById searches the root's children and their descendants, and returns null
      // when no view has the ID. Each null check below depends on that null result.
      View bgPay = ViewBindings.findChildViewById(rootView, id);
      if (bgPay == null) {
        break missingId;
      }

      id = R.id.btnUse;
      // The generic result is cast to the declared type at this assignment. A view with this ID
      // but a different class throws ClassCastException here, and never reaches the null check.
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icNumDeciles;
      AppCompatImageView icNumDeciles = ViewBindings.findChildViewById(rootView, id);
      if (icNumDeciles == null) {
        break missingId;
      }

      id = R.id.icNumHundred;
      AppCompatImageView icNumHundred = ViewBindings.findChildViewById(rootView, id);
      if (icNumHundred == null) {
        break missingId;
      }

      id = R.id.icNumOne;
      AppCompatImageView icNumOne = ViewBindings.findChildViewById(rootView, id);
      if (icNumOne == null) {
        break missingId;
      }

      id = R.id.icNumPercentiles;
      AppCompatImageView icNumPercentiles = ViewBindings.findChildViewById(rootView, id);
      if (icNumPercentiles == null) {
        break missingId;
      }

      id = R.id.icNumTen;
      AppCompatImageView icNumTen = ViewBindings.findChildViewById(rootView, id);
      if (icNumTen == null) {
        break missingId;
      }

      id = R.id.icRmbSymbol;
      AppCompatImageView icRmbSymbol = ViewBindings.findChildViewById(rootView, id);
      if (icRmbSymbol == null) {
        break missingId;
      }

      id = R.id.icSymbol;
      AppCompatImageView icSymbol = ViewBindings.findChildViewById(rootView, id);
      if (icSymbol == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvHour;
      AppCompatTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvHourSymbol;
      AppCompatTextView tvHourSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvHourSymbol == null) {
        break missingId;
      }

      id = R.id.tvMillisecond;
      AppCompatTextView tvMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMillisecond == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMinuteSymbol;
      AppCompatTextView tvMinuteSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteSymbol == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvSecondSymbol;
      AppCompatTextView tvSecondSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSymbol == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups have succeeded. The ConstraintLayout cast runs
      // last, so a missing view is reported before a wrong root type.
      return new DialogVipPayRedPacketBinding((ConstraintLayout) rootView, bgPay, btnUse, content,
          icNumDeciles, icNumHundred, icNumOne, icNumPercentiles, icNumTen, icRmbSymbol, icSymbol,
          ivClose, tvEnd, tvHour, tvHourSymbol, tvMillisecond, tvMinute, tvMinuteSymbol, tvSecond,
          tvSecondSymbol, tvStart, tvTitle);
    }
    // id still holds the ID assigned just before the break, which is the missing one.
    // getResourceName turns that number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
