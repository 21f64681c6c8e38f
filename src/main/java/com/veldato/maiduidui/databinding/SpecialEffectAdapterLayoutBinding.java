/*
 * Binds a ConstraintLayout root holding one ImageView and three TextViews. Both inflate overloads
 * create the tree and call bind. bind looks up effect_bg, text_name, text_time and text_use in
 * that order and builds the instance only when all four are present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class SpecialEffectAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView effectBg;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textUse;

  private SpecialEffectAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView effectBg, @NonNull TextView textName, @NonNull TextView textTime,
      @NonNull TextView textUse) {
    this.rootView = rootView;
    this.effectBg = effectBg;
    this.textName = textName;
    this.textTime = textTime;
    this.textUse = textUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialEffectAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialEffectAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout params and defers attachment.
    // Attaching happens next only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.special_effect_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialEffectAdapterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The first missing child ends the block and skips the later lookups. If text_name and
    // text_use are both absent, the message names text_name.
    missingId: {
      id = R.id.effect_bg;
      ImageView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      // All four children were found at this point. The root is cast to ConstraintLayout, so any
      // other root type throws ClassCastException.
      return new SpecialEffectAdapterLayoutBinding((ConstraintLayout) rootView, effectBg, textName,
          textTime, textUse);
    }
    // id still holds the value of the failed lookup, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
