/*
 * Binds the activity_child_model_limit layout: a LinearLayout root with four required children,
 * one of them a SupportPasswordVerificationCodeEditText. Both inflate overloads create the view
 * tree and hand it to bind. bind finds each child by id, throws if one is absent, and otherwise
 * builds the binding through the private constructor.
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
import com.veldato.maiduidui.view.vcedittext.SupportPasswordVerificationCodeEditText;

public final class ActivityChildModelLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutResetPw;

  @NonNull
  public final SupportPasswordVerificationCodeEditText spvcetCode;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after checking each child for null.
   */
  private ActivityChildModelLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutResetPw,
      @NonNull SupportPasswordVerificationCodeEditText spvcetCode, @NonNull TextView textInfo,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutResetPw = layoutResetPw;
    this.spvcetCode = spvcetCode;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModelLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModelLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so the inflater returns
    // the layout's root rather than parent; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_child_model_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModelLimitBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked in the order layout_reset_pw, spvcet_code, text_info, text_title. If, say,
      // spvcet_code is absent, the message names spvcet_code, and text_info and text_title are
      // never looked up.
      id = R.id.layout_reset_pw;
      LinearLayout layoutResetPw = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetPw == null) {
        break missingId;
      }

      id = R.id.spvcet_code;
      SupportPasswordVerificationCodeEditText spvcetCode = ViewBindings.findChildViewById(rootView, id);
      if (spvcetCode == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityChildModelLimitBinding((LinearLayout) rootView, layoutResetPw, spvcetCode,
          textInfo, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
