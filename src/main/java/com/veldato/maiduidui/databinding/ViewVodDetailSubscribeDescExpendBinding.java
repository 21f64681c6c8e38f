/*
 * Binds the single description text of the subscribe description layout, either by inflating the
 * layout into a required parent and binding that parent, or by binding a tree the caller already
 * has.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewVodDetailSubscribeDescExpendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textSubscribeDescDef;

  private ViewVodDetailSubscribeDescExpendBinding(@NonNull View rootView,
      @NonNull TextView textSubscribeDescDef) {
    this.rootView = rootView;
    this.textSubscribeDescDef = textSubscribeDescDef;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent becomes the binding's root, since the layout's content is added straight into it.
   */
  @NonNull
  public static ViewVodDetailSubscribeDescExpendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, because the annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_vod_detail_subscribe_desc_expend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVodDetailSubscribeDescExpendBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: this lookup either succeeds or
    // throws at once.
    int id = R.id.text_subscribe_desc_def;
    TextView textSubscribeDescDef = ViewBindings.findChildViewById(rootView, id);
    // A missing view, or a rootView with no children, ends in a NullPointerException naming this
    // id.
    if (textSubscribeDescDef == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewVodDetailSubscribeDescExpendBinding(rootView, textSubscribeDescDef);
  }
}
