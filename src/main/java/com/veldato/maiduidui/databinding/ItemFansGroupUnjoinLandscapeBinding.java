/*
 * Binds the views of the item_fans_group_unjoin_landscape layout, exposing the same ten fields as
 * ItemFansGroupUnjoinBinding and looking them up by the same ids in the same order. inflate
 * attaches the layout's content directly to a required parent and then binds that parent, so the
 * parent is what getRoot returns. bind either returns a binding with every field non-null or
 * throws a NullPointerException naming the first id it could not find. Renaming an id in this
 * layout makes its lookup here fail until the matching R.id reference changes too.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemFansGroupUnjoinLandscapeBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; every lookup below
   * searches beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ImageView1;

  @NonNull
  public final ImageView ImageView2;

  @NonNull
  public final ImageView ImageView3;

  @NonNull
  public final TextView ivImageView1;

  @NonNull
  public final TextView ivImageView2;

  @NonNull
  public final TextView ivImageView3;

  @NonNull
  public final LinearLayout llJoinIn;

  @NonNull
  public final TextView tvJoinInGift;

  @NonNull
  public final TextView tvLiveJoinFansGroupName;

  @NonNull
  public final TextView tvRevert;

  private ItemFansGroupUnjoinLandscapeBinding(@NonNull View rootView,
      @NonNull ImageView ImageView1, @NonNull ImageView ImageView2, @NonNull ImageView ImageView3,
      @NonNull TextView ivImageView1, @NonNull TextView ivImageView2,
      @NonNull TextView ivImageView3, @NonNull LinearLayout llJoinIn,
      @NonNull TextView tvJoinInGift, @NonNull TextView tvLiveJoinFansGroupName,
      @NonNull TextView tvRevert) {
    this.rootView = rootView;
    this.ImageView1 = ImageView1;
    this.ImageView2 = ImageView2;
    this.ImageView3 = ImageView3;
    this.ivImageView1 = ivImageView1;
    this.ivImageView2 = ivImageView2;
    this.ivImageView3 = ivImageView3;
    this.llJoinIn = llJoinIn;
    this.tvJoinInGift = tvJoinInGift;
    this.tvLiveJoinFansGroupName = tvLiveJoinFansGroupName;
    this.tvRevert = tvRevert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansGroupUnjoinLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, because the layout cannot be attached to a missing parent
    // and bind needs a view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaching form makes the inflated content children of parent, so the returned view is
    // not needed.
    inflater.inflate(R.layout.item_fans_group_unjoin_landscape, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFansGroupUnjoinLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so later ids are never checked
    // and the exception reports only the first missing view even when several are absent.
    missingId: {
      id = R.id.ImageView1;
      ImageView ImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView1 == null) {
        break missingId;
      }

      id = R.id.ImageView2;
      ImageView ImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView2 == null) {
        break missingId;
      }

      id = R.id.ImageView3;
      ImageView ImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView3 == null) {
        break missingId;
      }

      // These ids are assigned to TextView variables; a view found under one of them that is not a
      // TextView makes the assignment throw ClassCastException instead of taking the missing-id
      // path.
      id = R.id.iv_ImageView1;
      TextView ivImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView1 == null) {
        break missingId;
      }

      id = R.id.iv_ImageView2;
      TextView ivImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView2 == null) {
        break missingId;
      }

      id = R.id.iv_ImageView3;
      TextView ivImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView3 == null) {
        break missingId;
      }

      id = R.id.ll_join_in;
      LinearLayout llJoinIn = ViewBindings.findChildViewById(rootView, id);
      if (llJoinIn == null) {
        break missingId;
      }

      id = R.id.tv_join_in_gift;
      TextView tvJoinInGift = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinInGift == null) {
        break missingId;
      }

      id = R.id.tv_live_join_fans_group_name;
      TextView tvLiveJoinFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveJoinFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_revert;
      TextView tvRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevert == null) {
        break missingId;
      }

      return new ItemFansGroupUnjoinLandscapeBinding(rootView, ImageView1, ImageView2, ImageView3,
          ivImageView1, ivImageView2, ivImageView3, llJoinIn, tvJoinInGift, tvLiveJoinFansGroupName,
          tvRevert);
    }
    // id still holds the id tried last, which is the one that failed, so its resource name
    // identifies the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
