/*
 * Gives typed access to the views of the fragment_video_pad_detail layout: a FrameLayout root with
 * a language mask and panel, two language labels, and a SmartRefreshLayout around a RecyclerView.
 * Both inflate overloads end in bind, and bind can also be called directly on a view already
 * inflated from this layout. bind resolves every child once, so each field is set for the object's
 * whole life. A tree lacking any of the six ids never yields an instance and throws instead.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;

public final class FragmentVideoPadDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLanguageMask;

  @NonNull
  public final LinearLayout llLanguagePanel;

  @NonNull
  public final TextView tvFirstLanguage;

  @NonNull
  public final TextView tvSecondLanguage;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  @NonNull
  public final RecyclerView vRefreshView;

  /**
   * Private, so an instance is only made by bind after all six lookups have succeeded.
   */
  private FragmentVideoPadDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLanguageMask, @NonNull LinearLayout llLanguagePanel,
      @NonNull TextView tvFirstLanguage, @NonNull TextView tvSecondLanguage,
      @NonNull SmartRefreshLayout vRefreshLayout, @NonNull RecyclerView vRefreshView) {
    this.rootView = rootView;
    this.flLanguageMask = flLanguageMask;
    this.llLanguagePanel = llLanguagePanel;
    this.tvFirstLanguage = tvFirstLanguage;
    this.tvSecondLanguage = tvSecondLanguage;
    this.vRefreshLayout = vRefreshLayout;
    this.vRefreshView = vRefreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that the view returned is the layout's own
   * root rather than the parent. When attachToParent is true, the root is added afterwards with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_pad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPadDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried. For
    // example, if llLanguagePanel is absent, id equals R.id.llLanguagePanel on exit and
    // tvFirstLanguage onward are never searched.
    missingId: {
      id = R.id.flLanguageMask;
      FrameLayout flLanguageMask = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageMask == null) {
        break missingId;
      }

      id = R.id.llLanguagePanel;
      LinearLayout llLanguagePanel = ViewBindings.findChildViewById(rootView, id);
      if (llLanguagePanel == null) {
        break missingId;
      }

      id = R.id.tvFirstLanguage;
      TextView tvFirstLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLanguage == null) {
        break missingId;
      }

      id = R.id.tvSecondLanguage;
      TextView tvSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLanguage == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vRefreshView;
      RecyclerView vRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentVideoPadDetailBinding((FrameLayout) rootView, flLanguageMask,
          llLanguagePanel, tvFirstLanguage, tvSecondLanguage, vRefreshLayout, vRefreshView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
