/*
 * Exposes the logo and six text views of the fragment_live_end layout as fields of one binding
 * object rooted at a LinearLayout. Inflation and binding are split: inflate produces the view tree
 * and bind resolves each child by id, so a view inflated elsewhere can be bound directly. Binding
 * either yields all seven children or fails on the first one not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class FragmentLiveEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textFollowNum;

  @NonNull
  public final TextView textLightNum;

  @NonNull
  public final TextView textLivePeopleNum;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPushTime;

  private FragmentLiveEndBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView logo,
      @NonNull TextView textBack, @NonNull TextView textFollowNum, @NonNull TextView textLightNum,
      @NonNull TextView textLivePeopleNum, @NonNull TextView textName,
      @NonNull TextView textPushTime) {
    this.rootView = rootView;
    this.logo = logo;
    this.textBack = textBack;
    this.textFollowNum = textFollowNum;
    this.textLightNum = textLightNum;
    this.textLivePeopleNum = textLivePeopleNum;
    this.textName = textName;
    this.textPushTime = textPushTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root that bind needs.
    // Attaching is done separately, so the parent is never what gets bound. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEndBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.logo;
      // The order here decides which id the exception reports. If logo and textName are both
      // absent, only logo is named.
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textBack;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.textFollowNum;
      TextView textFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (textFollowNum == null) {
        break missingId;
      }

      id = R.id.textLightNum;
      TextView textLightNum = ViewBindings.findChildViewById(rootView, id);
      if (textLightNum == null) {
        break missingId;
      }

      id = R.id.textLivePeopleNum;
      TextView textLivePeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (textLivePeopleNum == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPushTime;
      TextView textPushTime = ViewBindings.findChildViewById(rootView, id);
      if (textPushTime == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null, which keeps the @NonNull fields
      // true. The root cast throws ClassCastException for any root other than a LinearLayout.
      return new FragmentLiveEndBinding((LinearLayout) rootView, logo, textBack, textFollowNum,
          textLightNum, textLivePeopleNum, textName, textPushTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
