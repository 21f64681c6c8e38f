/*
 * Holds the views of the view_vod_play_interactive_plugin layout, a ConstraintLayout root with
 * nine required children: two images, a frame and a linear container, two
 * StrongShadowLayerTextView labels, two plain Views and a VodClosePluginBar. The inflate overloads
 * inflate the layout and pass the root to bind, which resolves children in field order and either
 * builds the holder or throws a NullPointerException naming the first id it could not find. Every
 * field is final, non-null and set only once by the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StrongShadowLayerTextView;
import com.veldato.maiduidui.view.vod.VodClosePluginBar;

public final class ViewVodPlayInteractivePluginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgInteractiveTitleIcon;

  @NonNull
  public final FrameLayout layoutInteractiveAnim;

  @NonNull
  public final LinearLayout layoutInteractiveTitleContent;

  @NonNull
  public final StrongShadowLayerTextView textActionTitle;

  @NonNull
  public final StrongShadowLayerTextView tvInteractiveTitleText;

  /**
   * Typed as plain View, so any view class under view_close_plugin is accepted; the same holds for
   * viewInteractiveClickCenter.
   */
  @NonNull
  public final View viewClosePlugin;

  @NonNull
  public final View viewInteractiveClickCenter;

  /**
   * Custom bar type; a view with this id of another class fails with ClassCastException during
   * bind.
   */
  @NonNull
  public final VodClosePluginBar viewPluginCloseProcess;

  private ViewVodPlayInteractivePluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAction, @NonNull ImageView imgInteractiveTitleIcon,
      @NonNull FrameLayout layoutInteractiveAnim,
      @NonNull LinearLayout layoutInteractiveTitleContent,
      @NonNull StrongShadowLayerTextView textActionTitle,
      @NonNull StrongShadowLayerTextView tvInteractiveTitleText, @NonNull View viewClosePlugin,
      @NonNull View viewInteractiveClickCenter,
      @NonNull VodClosePluginBar viewPluginCloseProcess) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.imgInteractiveTitleIcon = imgInteractiveTitleIcon;
    this.layoutInteractiveAnim = layoutInteractiveAnim;
    this.layoutInteractiveTitleContent = layoutInteractiveTitleContent;
    this.textActionTitle = textActionTitle;
    this.tvInteractiveTitleText = tvInteractiveTitleText;
    this.viewClosePlugin = viewClosePlugin;
    this.viewInteractiveClickCenter = viewInteractiveClickCenter;
    this.viewPluginCloseProcess = viewPluginCloseProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodPlayInteractivePluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodPlayInteractivePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout params apply without adding it; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_vod_play_interactive_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodPlayInteractivePluginBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Nine lookups in field order; for example, if only view_close_plugin is missing, the first
    // six resolve, id becomes view_close_plugin, its lookup returns null and the error names that
    // id.
    missingId: {
      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.img_interactive_title_icon;
      ImageView imgInteractiveTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInteractiveTitleIcon == null) {
        break missingId;
      }

      id = R.id.layout_interactive_anim;
      FrameLayout layoutInteractiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractiveAnim == null) {
        break missingId;
      }

      id = R.id.layout_interactive_title_content;
      LinearLayout layoutInteractiveTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractiveTitleContent == null) {
        break missingId;
      }

      id = R.id.text_action_title;
      // findChildViewById casts to the variable type, so a view under this id that is not a
      // StrongShadowLayerTextView throws ClassCastException here rather than the missing-view
      // error.
      StrongShadowLayerTextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_interactive_title_text;
      StrongShadowLayerTextView tvInteractiveTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveTitleText == null) {
        break missingId;
      }

      id = R.id.view_close_plugin;
      // Declared as View, so this lookup can only fail by returning null, never by a type
      // mismatch.
      View viewClosePlugin = ViewBindings.findChildViewById(rootView, id);
      if (viewClosePlugin == null) {
        break missingId;
      }

      id = R.id.view_interactive_click_center;
      View viewInteractiveClickCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractiveClickCenter == null) {
        break missingId;
      }

      id = R.id.view_plugin_close_process;
      VodClosePluginBar viewPluginCloseProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewPluginCloseProcess == null) {
        break missingId;
      }

      // Reached only once all nine children are found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ViewVodPlayInteractivePluginBinding((ConstraintLayout) rootView, imgAction,
          imgInteractiveTitleIcon, layoutInteractiveAnim, layoutInteractiveTitleContent,
          textActionTitle, tvInteractiveTitleText, viewClosePlugin, viewInteractiveClickCenter,
          viewPluginCloseProcess);
    }
    // The NullPointerException message carries the resource name of the one id that failed, not of
    // all missing ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
