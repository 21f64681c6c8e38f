/*
 * Binds the fragment_live_star_list layout to nine typed child fields plus its LinearLayout root.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind, which resolves
 * every child by ID in declaration order and constructs the binding only when all nine are
 * present; otherwise it throws, naming the first absent ID. The fields are final and assigned once
 * in the private constructor, so a binding never changes which views it points to.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentLiveStarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTagTopLive;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final View line;

  /**
   * Its XML ID is refreshable_recyclerview; the snake_case resource name maps to this camelCase
   * field, which matters when searching the layout for it.
   */
  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final CircleImageView taglogo;

  @NonNull
  public final TextView textTagName;

  @NonNull
  public final TextView textTagNum;

  @NonNull
  public final TextView textTagTopLive;

  @NonNull
  public final LinearLayout userContributionLayout;

  private FragmentLiveStarListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTagTopLive, @NonNull LinearLayout layoutNoData, @NonNull View line,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull CircleImageView taglogo,
      @NonNull TextView textTagName, @NonNull TextView textTagNum, @NonNull TextView textTagTopLive,
      @NonNull LinearLayout userContributionLayout) {
    this.rootView = rootView;
    this.imgTagTopLive = imgTagTopLive;
    this.layoutNoData = layoutNoData;
    this.line = line;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.taglogo = taglogo;
    this.textTagName = textTagName;
    this.textTagNum = textTagNum;
    this.textTagTopLive = textTagTopLive;
    this.userContributionLayout = userContributionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent supplies LayoutParams for the root, and attachToParent
    // is false so parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so inflate returns the layout root;
    // the parent, if any, only provides LayoutParams and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_live_star_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStarListBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested null checks: any null lookup breaks out to the throw
    // below with id still set to the failed ID, e.g. a layout lacking taglogo leaves id as
    // R.id.taglogo and skips the last four lookups.
    missingId: {
      id = R.id.imgTagTopLive;
      ImageView imgTagTopLive = ViewBindings.findChildViewById(rootView, id);
      if (imgTagTopLive == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.taglogo;
      CircleImageView taglogo = ViewBindings.findChildViewById(rootView, id);
      if (taglogo == null) {
        break missingId;
      }

      id = R.id.textTagName;
      TextView textTagName = ViewBindings.findChildViewById(rootView, id);
      if (textTagName == null) {
        break missingId;
      }

      id = R.id.textTagNum;
      TextView textTagNum = ViewBindings.findChildViewById(rootView, id);
      if (textTagNum == null) {
        break missingId;
      }

      id = R.id.textTagTopLive;
      TextView textTagTopLive = ViewBindings.findChildViewById(rootView, id);
      if (textTagTopLive == null) {
        break missingId;
      }

      id = R.id.userContributionLayout;
      LinearLayout userContributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userContributionLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child lookup has succeeded.
      return new FragmentLiveStarListBinding((LinearLayout) rootView, imgTagTopLive, layoutNoData,
          line, refreshableRecyclerview, taglogo, textTagName, textTagNum, textTagTopLive,
          userContributionLayout);
    }
    // The String shares the label's name but labels live in a separate namespace, so the two do
    // not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
