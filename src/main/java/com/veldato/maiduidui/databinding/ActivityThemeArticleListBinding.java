/*
 * Binds the activity_theme_article_list layout, a LinearLayout root with seven required
 * descendants: a loading view, a back icon, an error view, a pull-to-refresh list, a status bar, a
 * title bar FrameLayout and a title text. Both inflate overloads create the tree and forward its
 * root to bind. bind checks each child by ID in turn and only then calls the private constructor,
 * so a built instance never holds a null view. A missing child stops binding with a
 * NullPointerException naming its ID.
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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityThemeArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  /**
   * Declared as plain View, so whatever view class carries status_bar in the layout is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityThemeArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDefaultView imgLoad, @NonNull ImageView ivBack,
      @NonNull ErrorDataView netErrorView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull View statusBar, @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.ivBack = ivBack;
    this.netErrorView = netErrorView;
    this.pull = pull;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so root is this layout rather than parent.
    // attachToParent true adds it below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_theme_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeArticleListBinding bind(@NonNull View rootView) {
    // Assigned ahead of every lookup, so a break leaves it at the ID of the first view not found.
    int id;
    missingId: {
      // Lookups follow field-name order; for example, if img_load and iv_back are found but
      // netErrorView is not, the loop of checks stops there and the later four are never searched.
      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This ID is camel case, unlike the others, and its field name matches it unchanged.
      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.pull;
      // The generic lookup casts the result to PullToRefreshRecyclerView on assignment, so a
      // different class under pull throws ClassCastException rather than reaching the null check.
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven views are found; the root cast still throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityThemeArticleListBinding((LinearLayout) rootView, imgLoad, ivBack,
          netErrorView, pull, statusBar, titleBar, tvTitle);
    }
    // getResourceName gives the ID's package:type/entry name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
