/*
 * Binds the item_ai_content_hint layout, whose views are inflated straight into a caller's parent
 * instead of into a root of their own. inflate therefore requires a parent and then binds against
 * that parent. bind finds the hint TextView by ID or throws a NullPointerException naming it.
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

public final class ItemAiContentHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textAiHint;

  private ItemAiContentHintBinding(@NonNull View rootView, @NonNull TextView textAiHint) {
    this.rootView = rootView;
    this.textAiHint = textAiHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiContentHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout has no root of its own to return. A null parent fails
    // at once with an exception naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent, not a new view,
    // becomes the binding's rootView.
    inflater.inflate( R.layout.item_ai_content_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAiContentHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_ai_hint;
      TextView textAiHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAiHint == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ItemAiContentHintBinding(rootView, textAiHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
