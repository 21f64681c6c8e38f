/*
 * Binds the seven views of the subscribe section of the detail screen, among them a button text, a
 * cover image, two texts and an expandable description view. inflate puts the layout's content
 * directly into a required parent and then binds that parent, so the parent doubles as the root.
 * bind runs the lookups in field order inside a labeled block and either returns a complete
 * binding or throws naming the first absent id. The constructor is private, so each instance comes
 * from bind with every field non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.vod.VodDetailSubscribeDescExpendView;

public final class ViewVodDetailSubscribeBinding implements ViewBinding {
  /**
   * Plain View because the root is either the parent passed to inflate or whatever view a caller
   * hands to bind; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSubscribeAction;

  /**
   * Typed as the app's RatioImageView, so a plain ImageView with this id fails bind with
   * ClassCastException.
   */
  @NonNull
  public final RatioImageView imgSubCover;

  @NonNull
  public final FrameLayout layoutVodSubscribe;

  @NonNull
  public final TextView textVodSubscribeTime;

  @NonNull
  public final TextView textVodSubscribeTips;

  /**
   * Any View class is accepted for this id, so this lookup can fail only by absence, never by
   * type.
   */
  @NonNull
  public final View viewCenterLine;

  /**
   * Typed as the app's own description view class, the same view whose layout
   * ViewVodDetailSubscribeDescExpendBinding binds.
   */
  @NonNull
  public final VodDetailSubscribeDescExpendView vodSubscribeDescExpendView;

  /**
   * Stores the references without checks; bind rejects each absent view before this is called.
   */
  private ViewVodDetailSubscribeBinding(@NonNull View rootView,
      @NonNull TextView btnSubscribeAction, @NonNull RatioImageView imgSubCover,
      @NonNull FrameLayout layoutVodSubscribe, @NonNull TextView textVodSubscribeTime,
      @NonNull TextView textVodSubscribeTips, @NonNull View viewCenterLine,
      @NonNull VodDetailSubscribeDescExpendView vodSubscribeDescExpendView) {
    this.rootView = rootView;
    this.btnSubscribeAction = btnSubscribeAction;
    this.imgSubCover = imgSubCover;
    this.layoutVodSubscribe = layoutVodSubscribe;
    this.textVodSubscribeTime = textVodSubscribeTime;
    this.textVodSubscribeTips = textVodSubscribeTips;
    this.viewCenterLine = viewCenterLine;
    this.vodSubscribeDescExpendView = vodSubscribeDescExpendView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires parent because the layout is inflated into it; the result's getRoot returns that
   * parent.
   */
  @NonNull
  public static ViewVodDetailSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A run-time guard, since @NonNull alone does not stop a null parent from being passed in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the content to parent here; its return value is ignored and parent is
    // bound instead.
    inflater.inflate(R.layout.view_vod_detail_subscribe, parent);
    // Lookups cover every descendant of parent, so views already in parent before this call are
    // searched as well.
    return bind(parent);
  }

  @NonNull
  public static ViewVodDetailSubscribeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      // First lookup; when several ids are absent, only the earliest in this order is reported.
      id = R.id.btn_subscribe_action;
      TextView btnSubscribeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeAction == null) {
        break missingId;
      }

      id = R.id.img_sub_cover;
      RatioImageView imgSubCover = ViewBindings.findChildViewById(rootView, id);
      if (imgSubCover == null) {
        break missingId;
      }

      id = R.id.layout_vod_subscribe;
      FrameLayout layoutVodSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodSubscribe == null) {
        break missingId;
      }

      id = R.id.text_vod_subscribe_time;
      TextView textVodSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (textVodSubscribeTime == null) {
        break missingId;
      }

      id = R.id.text_vod_subscribe_tips;
      TextView textVodSubscribeTips = ViewBindings.findChildViewById(rootView, id);
      if (textVodSubscribeTips == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.vod_subscribe_desc_expend_view;
      VodDetailSubscribeDescExpendView vodSubscribeDescExpendView = ViewBindings.findChildViewById(rootView, id);
      if (vodSubscribeDescExpendView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ViewVodDetailSubscribeBinding(rootView, btnSubscribeAction, imgSubCover,
          layoutVodSubscribe, textVodSubscribeTime, textVodSubscribeTips, viewCenterLine,
          vodSubscribeDescExpendView);
    }
    // Converts the numeric id of the failed lookup into its resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
