/*
 * Binds the item_member_medal layout, giving direct fields for the medal image, its content
 * layout, the info, medal name, time and title texts, a top spacer and two index views. The
 * inflate overloads inflate that layout and delegate to bind. bind resolves the nine children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException with its resource
 * name. Otherwise it builds the binding with the root cast to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemMemberMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final LinearLayout layoutMedalContent;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textMedalName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FrameLayout topSpace;

  @NonNull
  public final View viewEndIndex;

  @NonNull
  public final View viewIndex;

  private ItemMemberMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMedal,
      @NonNull LinearLayout layoutMedalContent, @NonNull TextView textInfo,
      @NonNull TextView textMedalName, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull FrameLayout topSpace, @NonNull View viewEndIndex, @NonNull View viewIndex) {
    this.rootView = rootView;
    this.imgMedal = imgMedal;
    this.layoutMedalContent = layoutMedalContent;
    this.textInfo = textInfo;
    this.textMedalName = textMedalName;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.topSpace = topSpace;
    this.viewEndIndex = viewEndIndex;
    this.viewIndex = viewIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; with true, the addView call below
   * fails on null.
   */
  @NonNull
  public static ItemMemberMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attachment happens separately, so bind receives
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.item_member_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberMedalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Order matters only for the error. With text_time missing, the checks pass img_medal,
      // layout_medal_content, text_info and text_medal_name, then break with id set to text_time.
      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.layout_medal_content;
      LinearLayout layoutMedalContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalContent == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_medal_name;
      TextView textMedalName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_space;
      FrameLayout topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.view_end_index;
      View viewEndIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewEndIndex == null) {
        break missingId;
      }

      id = R.id.view_index;
      View viewIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewIndex == null) {
        break missingId;
      }

      // All nine lookups returned views here, so every public field is set; a root that is not a
      // LinearLayout fails the cast.
      return new ItemMemberMedalBinding((LinearLayout) rootView, imgMedal, layoutMedalContent,
          textInfo, textMedalName, textTime, textTitle, topSpace, viewEndIndex, viewIndex);
    }
    // The message carries the package-qualified name, such as com.veldato.maiduidui:id/view_index
    // when the last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
