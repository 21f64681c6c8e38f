/*
 * Wraps the more-medals share layout, a LinearLayout root that holds a QR image, a round user
 * logo, six medal item views, tab containers, a divider and text views, so callers keep direct
 * references instead of repeated lookups. Both inflate overloads end in bind, the single place
 * where each required child is located. A binding is only ever built once all fifteen children are
 * found, otherwise bind throws naming the first absent one. Callers that already own the view tree
 * can call bind directly instead of inflating.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.MedalShareItemView;

public final class LayoutShareMedalMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final CircleImageView imgUserLogo;

  /**
   * All six item views are required; bind looks them up from item1 to item6, so a layout with only
   * five items fails on item6.
   */
  @NonNull
  public final MedalShareItemView item1;

  @NonNull
  public final MedalShareItemView item2;

  @NonNull
  public final MedalShareItemView item3;

  @NonNull
  public final MedalShareItemView item4;

  @NonNull
  public final MedalShareItemView item5;

  @NonNull
  public final MedalShareItemView item6;

  @NonNull
  public final LinearLayout layoutMedalContent;

  @NonNull
  public final LinearLayout layoutMedalTab1;

  @NonNull
  public final LinearLayout layoutMedalTab2;

  @NonNull
  public final View tab1CenterDivider;

  @NonNull
  public final TextView textMedalNum;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View viewWitheLine;

  /**
   * Private so instances come only from bind, which passes a non-null view from the same tree for
   * every argument.
   */
  private LayoutShareMedalMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull CircleImageView imgUserLogo, @NonNull MedalShareItemView item1,
      @NonNull MedalShareItemView item2, @NonNull MedalShareItemView item3,
      @NonNull MedalShareItemView item4, @NonNull MedalShareItemView item5,
      @NonNull MedalShareItemView item6, @NonNull LinearLayout layoutMedalContent,
      @NonNull LinearLayout layoutMedalTab1, @NonNull LinearLayout layoutMedalTab2,
      @NonNull View tab1CenterDivider, @NonNull TextView textMedalNum,
      @NonNull TextView textUserName, @NonNull View viewWitheLine) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.imgUserLogo = imgUserLogo;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.layoutMedalContent = layoutMedalContent;
    this.layoutMedalTab1 = layoutMedalTab1;
    this.layoutMedalTab2 = layoutMedalTab2;
    this.tab1CenterDivider = tab1CenterDivider;
    this.textMedalNum = textMedalNum;
    this.textUserName = textUserName;
    this.viewWitheLine = viewWitheLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareMedalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-specific layout params and
    // is not attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMedalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout params and the returned view is this layout's own root, which bind needs;
    // attaching then happens through addView. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_medal_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareMedalMoreBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names exactly the
    // first missing view.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below; a full pass
    // returns from inside it.
    missingId: {
      id = R.id.img_qr_code;
      // findChildViewById searches the views below rootView and yields null for an absent id,
      // turning a layout mismatch into one break instead of a NullPointerException later.
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.item_1;
      MedalShareItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      MedalShareItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      MedalShareItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      MedalShareItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      MedalShareItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_6;
      MedalShareItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.layout_medal_content;
      LinearLayout layoutMedalContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalContent == null) {
        break missingId;
      }

      id = R.id.layout_medal_tab_1;
      LinearLayout layoutMedalTab1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalTab1 == null) {
        break missingId;
      }

      id = R.id.layout_medal_tab_2;
      LinearLayout layoutMedalTab2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalTab2 == null) {
        break missingId;
      }

      id = R.id.tab_1_center_divider;
      View tab1CenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (tab1CenterDivider == null) {
        break missingId;
      }

      id = R.id.text_medal_num;
      TextView textMedalNum = ViewBindings.findChildViewById(rootView, id);
      if (textMedalNum == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_withe_line;
      View viewWitheLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWitheLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new LayoutShareMedalMoreBinding((LinearLayout) rootView, imgQrCode, imgUserLogo,
          item1, item2, item3, item4, item5, item6, layoutMedalContent, layoutMedalTab1,
          layoutMedalTab2, tab1CenterDivider, textMedalNum, textUserName, viewWitheLine);
    }
    // Turns the numeric id into its resource name, so a layout lacking item_4 produces a message
    // whose resource name contains item_4, readable in crash logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
