/*
 * Gives typed access to the eight child views of the layout_episode_vertical_item layout, which
 * include a cover EpisodeImageView, two icons, three text views and two plain Views. The inflate
 * overloads inflate that layout and pass the root to bind, which callers may also use on an
 * already inflated view. bind resolves each id in turn and builds the binding with the root cast
 * to FastRatioConstraintLayout2. A missing id ends the lookups and throws with that id's resource
 * name. Each field is final, non-null and set once in the private constructor.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;
import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.episode.EpisodeImageView;

public final class LayoutEpisodeVerticalItemBinding implements ViewBinding {
  /**
   * The bound root, typed as FastRatioConstraintLayout2 so getRoot needs no cast.
   */
  @NonNull
  private final FastRatioConstraintLayout2 rootView;

  /**
   * Bound from the id bottom_gradient_view; the field name is the camel-case form of that
   * snake-case id.
   */
  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final EpisodeImageView ivCover;

  @NonNull
  public final ImageView ivRightSubIcon;

  @NonNull
  public final ImageView ivSubIcon;

  /**
   * Kept under the same spelling as its id, R.id.tvInnnerTitle, which bind uses for the lookup.
   */
  @NonNull
  public final TextView tvInnnerTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBg;

  private LayoutEpisodeVerticalItemBinding(@NonNull FastRatioConstraintLayout2 rootView,
      @NonNull View bottomGradientView, @NonNull EpisodeImageView ivCover,
      @NonNull ImageView ivRightSubIcon, @NonNull ImageView ivSubIcon,
      @NonNull TextView tvInnnerTitle, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.ivCover = ivCover;
    this.ivRightSubIcon = ivRightSubIcon;
    this.ivSubIcon = ivSubIcon;
    this.tvInnnerTitle = tvInnnerTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FastRatioConstraintLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodeVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodeVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only affects layout params. With
    // attachToParent true, the addView call below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_episode_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpisodeVerticalItemBinding bind(@NonNull View rootView) {
    int id;
    // The label plus the outer id variable let each null lookup break out with id still naming the
    // view that was not found.
    missingId: {
      // Lookups run bottom_gradient_view, ivCover, ivRightSubIcon, ivSubIcon, tvInnnerTitle,
      // tvSubTitle, tvTitle, vBg. If ivSubIcon and vBg are both missing, the break happens at
      // ivSubIcon and vBg is never checked.
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      EpisodeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivRightSubIcon;
      ImageView ivRightSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSubIcon == null) {
        break missingId;
      }

      id = R.id.ivSubIcon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.tvInnnerTitle;
      TextView tvInnnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInnnerTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Constructed only after all eight lookups succeed; the cast throws ClassCastException if
      // the root is not a FastRatioConstraintLayout2.
      return new LayoutEpisodeVerticalItemBinding((FastRatioConstraintLayout2) rootView,
          bottomGradientView, ivCover, ivRightSubIcon, ivSubIcon, tvInnnerTitle, tvSubTitle,
          tvTitle, vBg);
    }
    // Resolves the failed id to its full resource name so the exception names the view instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
