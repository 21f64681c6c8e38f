/*
 * Binds the row from R.layout.item_live_info_horizonal: a LinearLayout root with an inner
 * itemMainLayout and a RecyclerView called listview. The inflate overloads create the row and call
 * bind. bind requires both children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemLiveInfoHorizonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMainLayout;

  /**
   * Only the view is bound here; this class gives the RecyclerView no adapter or layout manager.
   * Callers must set both before it can show any items.
   */
  @NonNull
  public final RecyclerView listview;

  private ItemLiveInfoHorizonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMainLayout, @NonNull RecyclerView listview) {
    this.rootView = rootView;
    this.itemMainLayout = itemMainLayout;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveInfoHorizonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The row is added by addView after inflation
   * so that the returned root is the row itself.
   */
  @NonNull
  public static ItemLiveInfoHorizonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_info_horizonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveInfoHorizonalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.itemMainLayout;
      LinearLayout itemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Reached only if both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemLiveInfoHorizonalBinding((LinearLayout) rootView, itemMainLayout, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
