/*
 * Binds the views of layout_vod_detail_mda into a container supplied by the caller rather than
 * under a root of their own. inflate adds the layout's views straight into parent and then binds
 * parent, so getRoot returns that container. bind can also be called on any view that already
 * holds these children. Seven required children are looked up in a fixed order, and the first
 * absent one ends binding with a NullPointerException naming its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVodDetailMdaBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container the views were
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final ImageView serviceNoImageview;

  @NonNull
  public final TextView serviceNoNameView;

  @NonNull
  public final TextView serviceNoNumView;

  @NonNull
  public final AppCompatImageView serviceNoQuotation;

  @NonNull
  public final TextView tvFollow;

  private LayoutVodDetailMdaBinding(@NonNull View rootView, @NonNull AppCompatImageView ivFollow,
      @NonNull LinearLayout llFollow, @NonNull ImageView serviceNoImageview,
      @NonNull TextView serviceNoNameView, @NonNull TextView serviceNoNumView,
      @NonNull AppCompatImageView serviceNoQuotation, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.llFollow = llFollow;
    this.serviceNoImageview = serviceNoImageview;
    this.serviceNoNameView = serviceNoNameView;
    this.serviceNoNumView = serviceNoNumView;
    this.serviceNoQuotation = serviceNoQuotation;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only one inflate overload exists: parent is required because the views are added to it at
   * once.
   */
  @NonNull
  public static LayoutVodDetailMdaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, with a message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because bind runs on parent.
    inflater.inflate(R.layout.layout_vod_detail_mda, parent);
    // Binding on parent means the lookups cover every child of parent, not just the views just
    // inflated.
    return bind(parent);
  }

  /**
   * For example, if tv_follow is the only id missing, six lookups succeed and the exception names
   * tv_follow's resource.
   */
  @NonNull
  public static LayoutVodDetailMdaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.service_no_imageview;
      ImageView serviceNoImageview = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoImageview == null) {
        break missingId;
      }

      id = R.id.service_no_name_view;
      TextView serviceNoNameView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoNameView == null) {
        break missingId;
      }

      id = R.id.service_no_num_view;
      TextView serviceNoNumView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoNumView == null) {
        break missingId;
      }

      id = R.id.service_no_quotation;
      AppCompatImageView serviceNoQuotation = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoQuotation == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new LayoutVodDetailMdaBinding(rootView, ivFollow, llFollow, serviceNoImageview,
          serviceNoNameView, serviceNoNumView, serviceNoQuotation, tvFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
