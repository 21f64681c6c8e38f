/*
 * Wraps the layout used to pick friends to mention, exposing its search box, lists and empty-state
 * views as final fields. The two inflate methods create the layout and delegate to bind, attaching
 * to a parent only when asked. bind fetches ten children by id in sequence and ends at the first
 * that is absent. The failing id is turned into its resource name and thrown in a
 * NullPointerException; when all are found the private constructor stores them with the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.indexablerv.IndexableLayout;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivitySelectFriendToAtBinding implements ViewBinding {
  /**
   * The LinearLayout root, reachable only through getRoot and set from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText atEtSearch;

  @NonNull
  public final TextView atTvCancel;

  @NonNull
  public final View flagView;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final LinearLayout llSearchUserNoData;

  @NonNull
  public final StateLayout noDataView;

  @NonNull
  public final PullToRefreshRecyclerView searchRecyclerview;

  @NonNull
  public final RecyclerView selectedRecyclerview;

  /**
   * Private so that every instance is made by bind with all ten children already found.
   */
  private ActivitySelectFriendToAtBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText atEtSearch, @NonNull TextView atTvCancel, @NonNull View flagView,
      @NonNull IndexableLayout indexableLayout, @NonNull LinearLayout llSearchContainer,
      @NonNull LinearLayout llSearchResult, @NonNull LinearLayout llSearchUserNoData,
      @NonNull StateLayout noDataView, @NonNull PullToRefreshRecyclerView searchRecyclerview,
      @NonNull RecyclerView selectedRecyclerview) {
    this.rootView = rootView;
    this.atEtSearch = atEtSearch;
    this.atTvCancel = atTvCancel;
    this.flagView = flagView;
    this.indexableLayout = indexableLayout;
    this.llSearchContainer = llSearchContainer;
    this.llSearchResult = llSearchResult;
    this.llSearchUserNoData = llSearchUserNoData;
    this.noDataView = noDataView;
    this.searchRecyclerview = searchRecyclerview;
    this.selectedRecyclerview = selectedRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFriendToAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFriendToAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done separately so it happens at most once.
    View root = inflater.inflate(R.layout.activity_select_friend_to_at, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFriendToAtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup searches within rootView's children, so ids shared with other layouts, such as
    // search_recyclerview and ll_search_result, resolve only to views in this tree.
    missingId: {
      id = R.id.at_et_search;
      ClearEditText atEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (atEtSearch == null) {
        break missingId;
      }

      id = R.id.at_tv_cancel;
      TextView atTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (atTvCancel == null) {
        break missingId;
      }

      id = R.id.flag_view;
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.indexable_layout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      // The id is used as declared in the layout, camelCase unlike its neighbours, and must match
      // it exactly.
      id = R.id.llSearchContainer;
      LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_search_user_no_data;
      LinearLayout llSearchUserNoData = ViewBindings.findChildViewById(rootView, id);
      if (llSearchUserNoData == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      StateLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      PullToRefreshRecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.selected_recyclerview;
      RecyclerView selectedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found; another root type
      // throws ClassCastException.
      return new ActivitySelectFriendToAtBinding((LinearLayout) rootView, atEtSearch, atTvCancel,
          flagView, indexableLayout, llSearchContainer, llSearchResult, llSearchUserNoData,
          noDataView, searchRecyclerview, selectedRecyclerview);
    }
    // id still holds the failed lookup's value, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
