/*
 * Binds the row from R.layout.item_live_info_item, holding itemMainLayout, textInfo and textTime
 * under a LinearLayout root. It has the same fields and lookup order as
 * ItemLiveInfoEmptyItemBinding but inflates a different layout. Either inflate overload ends in
 * bind, which builds the binding only when all three views are found and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ItemLiveInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMainLayout;

  @NonNull
  public final TextView textInfo;

  /**
   * The binding sets no text, so these views show whatever the layout gives them until a caller
   * sets it.
   */
  @NonNull
  public final TextView textTime;

  private ItemLiveInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMainLayout, @NonNull TextView textInfo, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.itemMainLayout = itemMainLayout;
    this.textInfo = textInfo;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_ attributes. Use the three-argument form
   * when the target parent is known.
   */
  @NonNull
  public static ItemLiveInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if itemMainLayout and textInfo exist but textTime does not, id is R.id.textTime at
   * the break, and the message names that id.
   */
  @NonNull
  public static ItemLiveInfoItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.itemMainLayout;
      LinearLayout itemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainLayout == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemLiveInfoItemBinding((LinearLayout) rootView, itemMainLayout, textInfo,
          textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
