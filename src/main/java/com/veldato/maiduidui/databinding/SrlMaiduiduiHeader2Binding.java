/*
 * Binds a layout whose content is inflated straight into a caller's parent, making that parent the
 * root. inflate adds the content to parent. bind then looks up a ProgressBar and a TextView under
 * the parent, checking the ProgressBar first and failing on the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class SrlMaiduiduiHeader2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar headerLoadingRefreshImageview;

  @NonNull
  public final TextView headerTextView;

  private SrlMaiduiduiHeader2Binding(@NonNull View rootView,
      @NonNull ProgressBar headerLoadingRefreshImageview, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerLoadingRefreshImageview = headerLoadingRefreshImageview;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlMaiduiduiHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once, because the content would have nowhere to be attached and
    // nothing would be bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the content to parent because parent is non-null, and the
    // view it returns is ignored.
    inflater.inflate(R.layout.srl_maiduidui_header_2, parent);
    // The parent, not any inflated view, is bound and becomes what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static SrlMaiduiduiHeader2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.header_loading_refresh_imageview;
      ProgressBar headerLoadingRefreshImageview = ViewBindings.findChildViewById(rootView, id);
      if (headerLoadingRefreshImageview == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // There is no cast on the root, so this works for any View that has both children among its
      // descendants.
      return new SrlMaiduiduiHeader2Binding(rootView, headerLoadingRefreshImageview, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
