/*
 * Binds the four views of layout merge_vod_ticket_close_animator_proxy_view to typed fields.
 * inflate places the layout's views directly into a given parent and binds that parent; bind
 * resolves each id beneath the root, returning a binding when all four exist and otherwise
 * throwing with the name of the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioView2;

/**
 * The only way to get an instance is bind, so all four public fields always hold found views.
 */
public final class MergeVodTicketCloseAnimatorProxyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvProxyInfo;

  @NonNull
  public final FastRatioView2 vProxyBottomBorder;

  @NonNull
  public final FastRatioFrameLayout2 vProxyBottomLayout;

  @NonNull
  public final ImageView vProxyTopLeftEntrance;

  private MergeVodTicketCloseAnimatorProxyViewBinding(@NonNull View rootView,
      @NonNull TextView tvProxyInfo, @NonNull FastRatioView2 vProxyBottomBorder,
      @NonNull FastRatioFrameLayout2 vProxyBottomLayout,
      @NonNull ImageView vProxyTopLeftEntrance) {
    this.rootView = rootView;
    this.tvProxyInfo = tvProxyInfo;
    this.vProxyBottomBorder = vProxyBottomBorder;
    this.vProxyBottomLayout = vProxyBottomLayout;
    this.vProxyTopLeftEntrance = vProxyTopLeftEntrance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeVodTicketCloseAnimatorProxyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent", since @NonNull is not enforced and the
    // views need a parent to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which then serves as the binding's root.
    inflater.inflate(R.layout.merge_vod_ticket_close_animator_proxy_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeVodTicketCloseAnimatorProxyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvProxyInfo;
      // Lookups stop at the first miss; if tvProxyInfo is absent the remaining three are never
      // searched for.
      TextView tvProxyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyInfo == null) {
        break missingId;
      }

      id = R.id.vProxyBottomBorder;
      // A view with this id but a different class throws ClassCastException at this assignment,
      // since findChildViewById casts to the declared type.
      FastRatioView2 vProxyBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vProxyBottomBorder == null) {
        break missingId;
      }

      id = R.id.vProxyBottomLayout;
      FastRatioFrameLayout2 vProxyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vProxyBottomLayout == null) {
        break missingId;
      }

      id = R.id.vProxyTopLeftEntrance;
      ImageView vProxyTopLeftEntrance = ViewBindings.findChildViewById(rootView, id);
      if (vProxyTopLeftEntrance == null) {
        break missingId;
      }

      return new MergeVodTicketCloseAnimatorProxyViewBinding(rootView, tvProxyInfo,
          vProxyBottomBorder, vProxyBottomLayout, vProxyTopLeftEntrance);
    }
    // Builds the error message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
