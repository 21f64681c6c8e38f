/*
 * Gives typed references to the views of the dialog_vip_subscribe_retain_for_pad layout, matching
 * the other retain dialog binding field for field with the same IDs. The one difference is that
 * textVodTitle is an MddLinearGradientTextView. Both inflate overloads produce the tree from that
 * layout and pass it to bind, which finds each child by ID, checks it exists and builds the
 * instance through the private constructor. A caller therefore gets either a binding with every
 * field set or an exception naming the first absent ID. The two classes share no type beyond
 * ViewBinding, so code serving both must handle them separately.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

/**
 * Fields are final and set once, tying each instance to a single view tree; a newly inflated tree
 * needs its own instance.
 */
public final class DialogVipSubscribeRetainForPadBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as layoutMain, because bind passes the root for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView imgCloseContent;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final ImageView imgVip2;

  @NonNull
  public final ImageView imgVip3;

  @NonNull
  public final ImageView imgVip4;

  @NonNull
  public final RatioImageView imgVodCover;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Filled with the root view rather than a found child; no ID is looked up for it.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMissContent;

  @NonNull
  public final LinearLayout layoutVip1;

  @NonNull
  public final LinearLayout layoutVip2;

  @NonNull
  public final LinearLayout layoutVip3;

  @NonNull
  public final LinearLayout layoutVip4;

  @NonNull
  public final ConstraintLayout layoutVod;

  @NonNull
  public final TextView textTopTitle;

  @NonNull
  public final TextView textVip1;

  @NonNull
  public final TextView textVip2;

  @NonNull
  public final TextView textVip3;

  @NonNull
  public final TextView textVip4;

  @NonNull
  public final TextView textVodInfo;

  /**
   * Typed as the project's gradient text view, the one field whose type differs from the non-pad
   * binding. The layout's text_vod_title view must be of this class or a subclass for the cast in
   * bind to succeed.
   */
  @NonNull
  public final MddLinearGradientTextView textVodTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Reachable only from bind, which has already checked every argument for null, so the non-null
   * annotations hold for each instance; the references are stored as passed.
   */
  private DialogVipSubscribeRetainForPadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView confirmButton,
      @NonNull ImageView imgCloseContent, @NonNull ImageView imgCover, @NonNull ImageView imgVip1,
      @NonNull ImageView imgVip2, @NonNull ImageView imgVip3, @NonNull ImageView imgVip4,
      @NonNull RatioImageView imgVodCover, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutMain, @NonNull LinearLayout layoutMissContent,
      @NonNull LinearLayout layoutVip1, @NonNull LinearLayout layoutVip2,
      @NonNull LinearLayout layoutVip3, @NonNull LinearLayout layoutVip4,
      @NonNull ConstraintLayout layoutVod, @NonNull TextView textTopTitle,
      @NonNull TextView textVip1, @NonNull TextView textVip2, @NonNull TextView textVip3,
      @NonNull TextView textVip4, @NonNull TextView textVodInfo,
      @NonNull MddLinearGradientTextView textVodTitle, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.imgCloseContent = imgCloseContent;
    this.imgCover = imgCover;
    this.imgVip1 = imgVip1;
    this.imgVip2 = imgVip2;
    this.imgVip3 = imgVip3;
    this.imgVip4 = imgVip4;
    this.imgVodCover = imgVodCover;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.layoutMissContent = layoutMissContent;
    this.layoutVip1 = layoutVip1;
    this.layoutVip2 = layoutVip2;
    this.layoutVip3 = layoutVip3;
    this.layoutVip4 = layoutVip4;
    this.layoutVod = layoutVod;
    this.textTopTitle = textTopTitle;
    this.textVip1 = textVip1;
    this.textVip2 = textVip2;
    this.textVip3 = textVip3;
    this.textVip4 = textVip4;
    this.textVodInfo = textVodInfo;
    this.textVodTitle = textVodTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout at the top of the tree, which is what a dialog or container should
    // display.
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeRetainForPadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container-derived layout params, and the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribeRetainForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve the root's layout params. Attach is forced false
    // so the inflated root itself is returned, and attaching happens in the branch below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_retain_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed ID check in bind happens after addView, so on that path the root stays attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeRetainForPadBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup it still carries the ID that came back
    // null and can be reported below.
    int id;
    // Acts as a guarded section: any break skips the return and falls to the throw, so the method
    // never returns a partly filled binding.
    missingId: {
      id = R.id.close_button;
      // Lookups run in a fixed order, so if several IDs are absent the reported one is the first
      // in this sequence, for example close_button before confirm_button.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.img_close_content;
      ImageView imgCloseContent = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseContent == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_vip_1;
      ImageView imgVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.img_vip_2;
      ImageView imgVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip2 == null) {
        break missingId;
      }

      id = R.id.img_vip_3;
      ImageView imgVip3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip3 == null) {
        break missingId;
      }

      id = R.id.img_vip_4;
      ImageView imgVip4 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip4 == null) {
        break missingId;
      }

      id = R.id.img_vod_cover;
      RatioImageView imgVodCover = ViewBindings.findChildViewById(rootView, id);
      if (imgVodCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Casts rootView directly, so a root that is not a FrameLayout fails here with
      // ClassCastException even when every ID below is present.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layout_miss_content;
      LinearLayout layoutMissContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissContent == null) {
        break missingId;
      }

      id = R.id.layout_vip_1;
      LinearLayout layoutVip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip1 == null) {
        break missingId;
      }

      id = R.id.layout_vip_2;
      LinearLayout layoutVip2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip2 == null) {
        break missingId;
      }

      id = R.id.layout_vip_3;
      LinearLayout layoutVip3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip3 == null) {
        break missingId;
      }

      id = R.id.layout_vip_4;
      LinearLayout layoutVip4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip4 == null) {
        break missingId;
      }

      id = R.id.layout_vod;
      ConstraintLayout layoutVod = ViewBindings.findChildViewById(rootView, id);
      if (layoutVod == null) {
        break missingId;
      }

      id = R.id.text_top_title;
      TextView textTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTopTitle == null) {
        break missingId;
      }

      id = R.id.text_vip_1;
      TextView textVip1 = ViewBindings.findChildViewById(rootView, id);
      if (textVip1 == null) {
        break missingId;
      }

      id = R.id.text_vip_2;
      TextView textVip2 = ViewBindings.findChildViewById(rootView, id);
      if (textVip2 == null) {
        break missingId;
      }

      id = R.id.text_vip_3;
      TextView textVip3 = ViewBindings.findChildViewById(rootView, id);
      if (textVip3 == null) {
        break missingId;
      }

      id = R.id.text_vip_4;
      TextView textVip4 = ViewBindings.findChildViewById(rootView, id);
      if (textVip4 == null) {
        break missingId;
      }

      id = R.id.text_vod_info;
      TextView textVodInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVodInfo == null) {
        break missingId;
      }

      id = R.id.text_vod_title;
      // The inferred cast targets MddLinearGradientTextView, so a plain TextView with this ID
      // would throw ClassCastException instead of breaking to the missing-ID path.
      MddLinearGradientTextView textVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVodTitle == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // All lookups passed. Positional arguments must match the constructor order. Neighbouring
      // parameters, such as the text views, share a type, so a swap would compile and quietly wire
      // the wrong views to fields.
      return new DialogVipSubscribeRetainForPadBinding((FrameLayout) rootView, closeButton,
          confirmButton, imgCloseContent, imgCover, imgVip1, imgVip2, imgVip3, imgVip4, imgVodCover,
          layoutContent, layoutMain, layoutMissContent, layoutVip1, layoutVip2, layoutVip3,
          layoutVip4, layoutVod, textTopTitle, textVip1, textVip2, textVip3, textVip4, textVodInfo,
          textVodTitle, viewLine1, viewLine2, viewLine3);
    }
    // Converts the numeric ID into its resource name, so the message reads as package:id/name
    // rather than a raw integer. It is thrown as a NullPointerException because a required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
