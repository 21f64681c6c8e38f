/*
 * Binds the item_recommend_live layout to fourteen typed view fields plus the root. bind looks up
 * thirteen children by ID in field order, stopping at the first one that is absent and throwing a
 * NullPointerException with that ID's resource name. logView is not looked up at all: it is the
 * root itself cast to LogLinearLayout, so logView and getRoot return the same object. The inflate
 * overloads only create the layout and delegate to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendLiveBinding implements ViewBinding {
  /**
   * Same object as logView; bind assigns both from the one root view.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final RelativeLayout itemPicLayout;

  @NonNull
  public final LinearLayout layoutLiveIcon;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * Unlike the other fields, this one is not found by ID; it is the root, so changes made through
   * it affect the whole item.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final CircleImageView peopleLogo;

  @NonNull
  public final ImageView playButtonView;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textLiveStatus;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewGreen;

  private ItemRecommendLiveBinding(@NonNull LogLinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView itemImg, @NonNull RelativeLayout itemPicLayout,
      @NonNull LinearLayout layoutLiveIcon, @NonNull View lineBig, @NonNull View lineDefault,
      @NonNull LogLinearLayout logView, @NonNull CircleImageView peopleLogo,
      @NonNull ImageView playButtonView, @NonNull TextView textHot, @NonNull TextView textLiveStatus,
      @NonNull TextView textName, @NonNull TextView textTitle, @NonNull View viewGreen) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemImg = itemImg;
    this.itemPicLayout = itemPicLayout;
    this.layoutLiveIcon = layoutLiveIcon;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.peopleLogo = peopleLogo;
    this.playButtonView = playButtonView;
    this.textHot = textHot;
    this.textLiveStatus = textLiveStatus;
    this.textName = textName;
    this.textTitle = textTitle;
    this.viewGreen = viewGreen;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLiveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id names
    // the missing view. Lookups run top to bottom, so if both icon and text_hot are absent, only
    // icon is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemPicLayout;
      RelativeLayout itemPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPicLayout == null) {
        break missingId;
      }

      id = R.id.layout_live_icon;
      LinearLayout layoutLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveIcon == null) {
        break missingId;
      }

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // No lookup and no change to id here: logView is the root cast to LogLinearLayout, which
      // throws ClassCastException if the root is another type. Failures in later lookups still
      // report correctly, because each later lookup sets id again.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.people_logo;
      CircleImageView peopleLogo = ViewBindings.findChildViewById(rootView, id);
      if (peopleLogo == null) {
        break missingId;
      }

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_live_status;
      TextView textLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLiveStatus == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_green;
      View viewGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGreen == null) {
        break missingId;
      }

      // The root is cast again here and also passed as logView, so both constructor arguments are
      // the same view.
      return new ItemRecommendLiveBinding((LogLinearLayout) rootView, icon, itemImg, itemPicLayout,
          layoutLiveIcon, lineBig, lineDefault, logView, peopleLogo, playButtonView, textHot,
          textLiveStatus, textName, textTitle, viewGreen);
    }
    // Reached only through a break; getResourceName converts the stored ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
