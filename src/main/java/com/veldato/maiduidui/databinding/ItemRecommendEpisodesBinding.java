/*
 * Binds the views of the item_recommend_episodes layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up seven child
 * views by ID in a fixed order and builds the binding only when all seven are found. The first ID
 * that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendEpisodeView;

public final class ItemRecommendEpisodesBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it must be a LogLinearLayout, because bind casts the
   * given root to that type.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final QMUIFrameLayout layoutLeft;

  @NonNull
  public final QMUIFrameLayout layoutRight;

  /**
   * Found by ID among the root's children, so this is a separate view from the root even though
   * both have the same type.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendEpisodeView vodViewEnd;

  @NonNull
  public final RecommendEpisodeView vodViewStart;

  private ItemRecommendEpisodesBinding(@NonNull LogLinearLayout rootView, @NonNull ImageView bg1,
      @NonNull ImageView bg2, @NonNull QMUIFrameLayout layoutLeft,
      @NonNull QMUIFrameLayout layoutRight, @NonNull LogLinearLayout logView,
      @NonNull RecommendEpisodeView vodViewEnd, @NonNull RecommendEpisodeView vodViewStart) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.logView = logView;
    this.vodViewEnd = vodViewEnd;
    this.vodViewStart = vodViewStart;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recommend_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first view that was missing; for example, with bg1 present and bg2 absent, the
    // message names bg2's resource.
    missingId: {
      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.layout_left;
      QMUIFrameLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      QMUIFrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.logView;
      LogLinearLayout logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.vod_view_end;
      RecommendEpisodeView vodViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (vodViewEnd == null) {
        break missingId;
      }

      id = R.id.vod_view_start;
      RecommendEpisodeView vodViewStart = ViewBindings.findChildViewById(rootView, id);
      if (vodViewStart == null) {
        break missingId;
      }

      return new ItemRecommendEpisodesBinding((LogLinearLayout) rootView, bg1, bg2, layoutLeft,
          layoutRight, logView, vodViewEnd, vodViewStart);
    }
    // Runs only after a break, never on success; it turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
