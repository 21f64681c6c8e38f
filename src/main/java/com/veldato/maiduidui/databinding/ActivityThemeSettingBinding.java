/*
 * Builds a typed holder for a LinearLayout-rooted layout by fetching eight descendant views by id
 * and keeping them in public final fields. Either inflate overload creates the tree and hands its
 * root to bind, and bind can also be called directly on a tree inflated elsewhere. Lookups run in
 * a fixed order and stop at the first absent view, raising a NullPointerException that names it.
 * The root is cast to LinearLayout only after every lookup succeeds.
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
import com.suke.widget.SwitchButton;

/**
 * Instances are created only through bind, since the constructor is private, so every field is
 * non-null once an object is returned.
 */
public final class ActivityThemeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout darkLayout;

  @NonNull
  public final ImageView darkSelector;

  @NonNull
  public final TextView followSystemDesc;

  @NonNull
  public final RelativeLayout followSystemLayout;

  /**
   * A layout that puts a widget of a different class under this id fails at the matching
   * assignment in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SwitchButton followSystemToggle;

  @NonNull
  public final RelativeLayout lightLayout;

  @NonNull
  public final ImageView lightSelector;

  @NonNull
  public final TextView textView10;

  private ActivityThemeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout darkLayout, @NonNull ImageView darkSelector,
      @NonNull TextView followSystemDesc, @NonNull RelativeLayout followSystemLayout,
      @NonNull SwitchButton followSystemToggle, @NonNull RelativeLayout lightLayout,
      @NonNull ImageView lightSelector, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.darkLayout = darkLayout;
    this.darkSelector = darkSelector;
    this.followSystemDesc = followSystemDesc;
    this.followSystemLayout = followSystemLayout;
    this.followSystemToggle = followSystemToggle;
    this.lightLayout = lightLayout;
    this.lightSelector = lightSelector;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The view is inflated detached and added
    // afterwards, so a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.dark_layout;
      // If rootView is not a ViewGroup, findChildViewById returns null. The first lookup then ends
      // in the missing-view error for dark_layout.
      RelativeLayout darkLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkLayout == null) {
        break missingId;
      }

      id = R.id.dark_selector;
      ImageView darkSelector = ViewBindings.findChildViewById(rootView, id);
      if (darkSelector == null) {
        break missingId;
      }

      id = R.id.follow_system_desc;
      TextView followSystemDesc = ViewBindings.findChildViewById(rootView, id);
      if (followSystemDesc == null) {
        break missingId;
      }

      id = R.id.follow_system_layout;
      RelativeLayout followSystemLayout = ViewBindings.findChildViewById(rootView, id);
      if (followSystemLayout == null) {
        break missingId;
      }

      id = R.id.follow_system_toggle;
      SwitchButton followSystemToggle = ViewBindings.findChildViewById(rootView, id);
      if (followSystemToggle == null) {
        break missingId;
      }

      id = R.id.light_layout;
      RelativeLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.light_selector;
      ImageView lightSelector = ViewBindings.findChildViewById(rootView, id);
      if (lightSelector == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type is reported as ClassCastException
      // only after all eight ids were found.
      return new ActivityThemeSettingBinding((LinearLayout) rootView, darkLayout, darkSelector,
          followSystemDesc, followSystemLayout, followSystemToggle, lightLayout, lightSelector,
          textView10);
    }
    // Example: if light_layout is absent, id was last set to R.id.light_layout before the break,
    // so getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
