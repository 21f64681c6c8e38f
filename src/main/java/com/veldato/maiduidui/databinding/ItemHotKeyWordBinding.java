/*
 * Turns the item_hot_key_word layout into an object with typed fields. The inflate method builds
 * the view tree and passes its root to bind. bind looks up the icon and text children by id and
 * stores them, together with the root, in an object whose fields never change. If a child is
 * missing, bind throws instead of returning a partial binding.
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

public final class ItemHotKeyWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind casts the root view itself instead of
   * searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView hotKeyWordIcon;

  @NonNull
  public final TextView hotKeyWordText;

  private ItemHotKeyWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView hotKeyWordIcon,
      @NonNull TextView hotKeyWordText) {
    this.rootView = rootView;
    this.container = container;
    this.hotKeyWordIcon = hotKeyWordIcon;
    this.hotKeyWordText = hotKeyWordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached, so the inflater can build layout params for the root
    // that suit the parent's type. The view is then added by hand, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hot_key_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotKeyWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException before any child lookup if the given view is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hotKeyWordIcon;
      ImageView hotKeyWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyWordIcon == null) {
        break missingId;
      }

      id = R.id.hotKeyWordText;
      TextView hotKeyWordText = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyWordText == null) {
        break missingId;
      }

      return new ItemHotKeyWordBinding((ConstraintLayout) rootView, container, hotKeyWordIcon,
          hotKeyWordText);
    }
    // getResourceName turns the failed integer id into a readable name of the form
    // package:id/hotKeyWordText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
