/*
 * Gives typed access to the two children of the item_search_result_recommend_vod layout: the
 * RecyclerView rvReCommend and the View vLine. inflate builds the tree and calls bind. bind finds
 * both children by id before the private constructor runs, so a returned binding has both fields
 * set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemSearchResultRecommendVodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvReCommend;

  @NonNull
  public final View vLine;

  /**
   * Stores the references as given; bind has already checked them.
   */
  private ItemSearchResultRecommendVodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvReCommend, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvReCommend = rvReCommend;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the root are dropped.
   */
  @NonNull
  public static ItemSearchResultRecommendVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultRecommendVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view; addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_recommend_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemSearchResultRecommendVodBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // rvReCommend is searched first, so if both children are missing, only rvReCommend is named in
    // the error.
    missingId: {
      id = R.id.rvReCommend;
      RecyclerView rvReCommend = ViewBindings.findChildViewById(rootView, id);
      if (rvReCommend == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSearchResultRecommendVodBinding((LinearLayoutCompat) rootView, rvReCommend,
          vLine);
    }
    // The message carries the full package:type/entry name of the id that failed, for example
    // com.veldato.maiduidui:id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
