/*
 * Binds the item_live_beauty layout. The root element serves both as the root and as the container
 * field, and three children are found by ID. inflate creates the view and passes it to bind. bind
 * searches civ_md_photo, tv_filter_name and v_md_background in that order and throws, naming the
 * first one absent. Because container is taken from the root rather than looked up, it can never
 * be reported missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveBeautyBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final CircleImageView civMdPhoto;

  @NonNull
  public final QMUILinearLayout container;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final View vMdBackground;

  /**
   * rootView and container receive the same object from bind, so changes through either field
   * affect one view.
   */
  private ItemLiveBeautyBinding(@NonNull QMUILinearLayout rootView,
      @NonNull CircleImageView civMdPhoto, @NonNull QMUILinearLayout container,
      @NonNull TextView tvFilterName, @NonNull View vMdBackground) {
    this.rootView = rootView;
    this.civMdPhoto = civMdPhoto;
    this.container = container;
    this.tvFilterName = tvFilterName;
    this.vMdBackground = vMdBackground;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.item_live_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBeautyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.civ_md_photo;
      CircleImageView civMdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civMdPhoto == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not changed here. A break at the next step
      // reports tv_filter_name, not this view.
      QMUILinearLayout container = (QMUILinearLayout) rootView;

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.v_md_background;
      // A plain View type means any class under v_md_background is accepted; only a missing view
      // breaks out.
      View vMdBackground = ViewBindings.findChildViewById(rootView, id);
      if (vMdBackground == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container. That works only if the
      // layout root is the expected container class, or the cast throws.
      return new ItemLiveBeautyBinding((QMUILinearLayout) rootView, civMdPhoto, container,
          tvFilterName, vMdBackground);
    }
    // id still holds the ID of the lookup that returned null, since the container step never
    // reassigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
