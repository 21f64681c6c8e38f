/*
 * Gives direct references to a text label and a SwitchButton inside a view tree. Unlike the other
 * bindings here, inflate adds the layout's views straight into the given parent and then binds
 * against that parent, so the parent becomes the root that getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.suke.widget.SwitchButton;

public final class ItemSettingToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final SwitchButton toggle;

  private ItemSettingToggleBinding(@NonNull View rootView, @NonNull TextView text,
      @NonNull SwitchButton toggle) {
    this.rootView = rootView;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingToggleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Both lookups must succeed before construction. A break exits the block with id still holding
    // the resource ID that failed, which the message below uses.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ItemSettingToggleBinding(rootView, text, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSettingToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because bind is run on the parent itself, so with no parent there would
    // be nothing to bind. A null parent fails fast with a NullPointerException whose message is
    // the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent immediately. That is why
    // bind then searches parent rather than a returned child view.
    inflater.inflate(R.layout.item_setting_toggle, parent);
    return bind(parent);
  }
}
