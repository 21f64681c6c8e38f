/*
 * Binds a layout with a LinearLayout root, a NobleEnterLiveAnimView and a title TextView.
 * Inflation hands the root to bind, which resolves both children by id in order and throws with
 * the first missing id.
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
import com.veldato.maiduidui.view.NobleEnterLiveAnimView;

public final class ItemTestNobleEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because the private constructor is called only from bind after both
   * lookups.
   */
  @NonNull
  public final NobleEnterLiveAnimView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestNobleEnterBinding(@NonNull LinearLayout rootView,
      @NonNull NobleEnterLiveAnimView animView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestNobleEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestNobleEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens next, so attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_test_noble_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestNobleEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // anim_view is checked first, so if both children are missing the exception names anim_view
      // and never text_title.
      id = R.id.anim_view;
      NobleEnterLiveAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemTestNobleEnterBinding((LinearLayout) rootView, animView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the prefix plus the package:id/name resource name of the absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
