/*
 * Binds the adapter_item_search_page_rank layout: a FrameLayout root with a list container, a rank
 * title text and ten nested rank-item rows. Each row is found as a plain View and wrapped by
 * LayoutSearchPageRankItemBinding.bind, so callers reach a row's own children through fields such
 * as vItem1. inflate builds the tree and hands it to bind, which either returns a binding with
 * every row wrapped or throws a NullPointerException naming the first missing id, checked in the
 * order llVodList, tvRankName, then vItem1, vItem10, vItem2 through vItem9.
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

public final class AdapterItemSearchPageRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llVodList;

  @NonNull
  public final TextView tvRankName;

  /**
   * Row fields follow alphabetical id order, so vItem10 sits between vItem1 and vItem2; code that
   * needs numeric order 1 to 10 must list the fields explicitly rather than follow declaration
   * order.
   */
  @NonNull
  public final LayoutSearchPageRankItemBinding vItem1;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem10;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem2;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem3;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem4;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem5;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem6;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem7;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem8;

  @NonNull
  public final LayoutSearchPageRankItemBinding vItem9;

  /**
   * All ten row parameters share one type, so the compiler will not catch two of them swapped; the
   * call in bind must keep the same 1, 10, 2 to 9 order as this list.
   */
  private AdapterItemSearchPageRankBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llVodList, @NonNull TextView tvRankName,
      @NonNull LayoutSearchPageRankItemBinding vItem1,
      @NonNull LayoutSearchPageRankItemBinding vItem10,
      @NonNull LayoutSearchPageRankItemBinding vItem2,
      @NonNull LayoutSearchPageRankItemBinding vItem3,
      @NonNull LayoutSearchPageRankItemBinding vItem4,
      @NonNull LayoutSearchPageRankItemBinding vItem5,
      @NonNull LayoutSearchPageRankItemBinding vItem6,
      @NonNull LayoutSearchPageRankItemBinding vItem7,
      @NonNull LayoutSearchPageRankItemBinding vItem8,
      @NonNull LayoutSearchPageRankItemBinding vItem9) {
    this.rootView = rootView;
    this.llVodList = llVodList;
    this.tvRankName = tvRankName;
    this.vItem1 = vItem1;
    this.vItem10 = vItem10;
    this.vItem2 = vItem2;
    this.vItem3 = vItem3;
    this.vItem4 = vItem4;
    this.vItem5 = vItem5;
    this.vItem6 = vItem6;
    this.vItem7 = vItem7;
    this.vItem8 = vItem8;
    this.vItem9 = vItem9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSearchPageRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSearchPageRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_search_page_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSearchPageRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A missing view breaks out of this labeled block past the return, so control reaches the
    // throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.llVodList;
      LinearLayout llVodList = ViewBindings.findChildViewById(rootView, id);
      if (llVodList == null) {
        break missingId;
      }

      id = R.id.tvRankName;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.vItem1;
      // Looked up as a plain View; its typed children are exposed by the nested binding built on
      // the next line.
      View vItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vItem1 == null) {
        break missingId;
      }
      // Each row is wrapped as soon as it is found, so a row's nested bind runs before later rows
      // are even looked up.
      LayoutSearchPageRankItemBinding binding_vItem1 = LayoutSearchPageRankItemBinding.bind(vItem1);

      id = R.id.vItem10;
      View vItem10 = ViewBindings.findChildViewById(rootView, id);
      if (vItem10 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem10 = LayoutSearchPageRankItemBinding.bind(vItem10);

      id = R.id.vItem2;
      View vItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vItem2 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem2 = LayoutSearchPageRankItemBinding.bind(vItem2);

      id = R.id.vItem3;
      View vItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vItem3 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem3 = LayoutSearchPageRankItemBinding.bind(vItem3);

      id = R.id.vItem4;
      View vItem4 = ViewBindings.findChildViewById(rootView, id);
      if (vItem4 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem4 = LayoutSearchPageRankItemBinding.bind(vItem4);

      id = R.id.vItem5;
      View vItem5 = ViewBindings.findChildViewById(rootView, id);
      if (vItem5 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem5 = LayoutSearchPageRankItemBinding.bind(vItem5);

      id = R.id.vItem6;
      View vItem6 = ViewBindings.findChildViewById(rootView, id);
      if (vItem6 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem6 = LayoutSearchPageRankItemBinding.bind(vItem6);

      id = R.id.vItem7;
      View vItem7 = ViewBindings.findChildViewById(rootView, id);
      if (vItem7 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem7 = LayoutSearchPageRankItemBinding.bind(vItem7);

      id = R.id.vItem8;
      View vItem8 = ViewBindings.findChildViewById(rootView, id);
      if (vItem8 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem8 = LayoutSearchPageRankItemBinding.bind(vItem8);

      id = R.id.vItem9;
      View vItem9 = ViewBindings.findChildViewById(rootView, id);
      if (vItem9 == null) {
        break missingId;
      }
      LayoutSearchPageRankItemBinding binding_vItem9 = LayoutSearchPageRankItemBinding.bind(vItem9);

      // Argument order matches the constructor's 1, 10, 2 to 9 parameter order; swapping any two
      // rows would still compile and silently bind the wrong row.
      return new AdapterItemSearchPageRankBinding((FrameLayout) rootView, llVodList, tvRankName,
          binding_vItem1, binding_vItem10, binding_vItem2, binding_vItem3, binding_vItem4,
          binding_vItem5, binding_vItem6, binding_vItem7, binding_vItem8, binding_vItem9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
