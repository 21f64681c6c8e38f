/*
 * Binds the item_member_medal_year layout, exposing its year text and an index view. inflate
 * builds the layout and hands its root to bind, which looks up text_year and then view_index. bind
 * either returns a binding with both set or throws a NullPointerException naming the first id it
 * did not find.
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

public final class ItemMemberMedalYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textYear;

  @NonNull
  public final View viewIndex;

  private ItemMemberMedalYearBinding(@NonNull LinearLayout rootView, @NonNull TextView textYear,
      @NonNull View viewIndex) {
    this.rootView = rootView;
    this.textYear = textYear;
    this.viewIndex = viewIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberMedalYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemMemberMedalYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_medal_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberMedalYearBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // Reached only once text_year was found; if view_index is then missing, id still holds
      // view_index when the block is left, so that is the name reported.
      id = R.id.view_index;
      View viewIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewIndex == null) {
        break missingId;
      }

      // Both lookups succeeded, so neither field is null; the root must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ItemMemberMedalYearBinding((LinearLayout) rootView, textYear, viewIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
