/*
 * Wraps the fragment_collection_vod_list layout, exposing ten children as typed final fields next
 * to the FrameLayout root. These are two LinearLayouts, an ErrorDataView, a
 * PullToRefreshRecyclerView, five TextViews and a plain View. Both inflate overloads load the
 * layout and pass its root to bind. bind finds each child by ID in field order and constructs the
 * object only when all ten are present. Otherwise it throws a NullPointerException with the
 * resource name of the first child it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentCollectionVodListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to FrameLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSelectTag;

  @NonNull
  public final LinearLayout llBottomOperation;

  @NonNull
  public final ErrorDataView noneView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final TextView textSortLook;

  @NonNull
  public final TextView textSortTime;

  @NonNull
  public final TextView textSortUpdate;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View vBottomOperationTopLine;

  /**
   * Called only from bind, after each of the ten lookups returned non-null.
   */
  private FragmentCollectionVodListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSelectTag, @NonNull LinearLayout llBottomOperation,
      @NonNull ErrorDataView noneView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull TextView textSortLook, @NonNull TextView textSortTime,
      @NonNull TextView textSortUpdate, @NonNull TextView tvCheckAll, @NonNull TextView tvDelete,
      @NonNull View vBottomOperationTopLine) {
    this.rootView = rootView;
    this.layoutSelectTag = layoutSelectTag;
    this.llBottomOperation = llBottomOperation;
    this.noneView = noneView;
    this.pull = pull;
    this.textSortLook = textSortLook;
    this.textSortTime = textSortTime;
    this.textSortUpdate = textSortUpdate;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.vBottomOperationTopLine = vBottomOperationTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionVodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params; attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_collection_vod_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionVodListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the message names the child that
    // was missing.
    int id;
    // Lookups run in field order and stop at the first null; with noneView and tvDelete both
    // absent, only noneView's ID would be reported.
    missingId: {
      // The field layoutSelectTag is filled from the ID layout_select_tag, so renaming the ID in
      // the layout changes this lookup, not the field name.
      id = R.id.layout_select_tag;
      LinearLayout layoutSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTag == null) {
        break missingId;
      }

      id = R.id.llBottomOperation;
      LinearLayout llBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperation == null) {
        break missingId;
      }

      id = R.id.noneView;
      ErrorDataView noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      // A view under this ID must be a PullToRefreshRecyclerView; a different class fails with
      // ClassCastException on assignment rather than the missing-view message.
      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.textSortLook;
      TextView textSortLook = ViewBindings.findChildViewById(rootView, id);
      if (textSortLook == null) {
        break missingId;
      }

      id = R.id.textSortTime;
      TextView textSortTime = ViewBindings.findChildViewById(rootView, id);
      if (textSortTime == null) {
        break missingId;
      }

      id = R.id.textSortUpdate;
      TextView textSortUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textSortUpdate == null) {
        break missingId;
      }

      id = R.id.tvCheckAll;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Being a plain View lookup, this can fail only by absence, never by class.
      id = R.id.vBottomOperationTopLine;
      View vBottomOperationTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomOperationTopLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; this is the one path that returns.
      return new FragmentCollectionVodListBinding((FrameLayout) rootView, layoutSelectTag,
          llBottomOperation, noneView, pull, textSortLook, textSortTime, textSortUpdate, tvCheckAll,
          tvDelete, vBottomOperationTopLine);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
