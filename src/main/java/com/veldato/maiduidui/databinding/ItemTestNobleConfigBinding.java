/*
 * Binds a LinearLayout-rooted layout holding a clear Button, an SVGAImageView and a title
 * TextView. bind checks the three children in a fixed order and inflate delegates to it, so a
 * binding exists only when all three were found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ItemTestNobleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  /**
   * The SVGA player view from the svgaplayer library, resolved by the img id.
   */
  @NonNull
  public final SVGAImageView img;

  @NonNull
  public final TextView textTitle;

  private ItemTestNobleConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull SVGAImageView img, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.img = img;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestNobleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestNobleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_test_noble_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestNobleConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run btn_clear, img, text_title; with btn_clear present but img missing, id holds
      // img when the block is left.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.img;
      SVGAImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups, so a wrong root type surfaces
      // as ClassCastException, not the missing-view message.
      return new ItemTestNobleConfigBinding((LinearLayout) rootView, btnClear, img, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
