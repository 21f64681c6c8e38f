/*
 * Wraps the item_recommend_simple_special_vod layout and gives typed access to its
 * VodSimpleThemeView through simpleSpecialVodView. The inflate overloads create the tree and then
 * call bind. bind does the only lookup and builds the instance through the private constructor.
 * bind also accepts a root view that was inflated separately.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodSimpleThemeView;

public final class ItemRecommendSimpleSpecialVodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VodSimpleThemeView simpleSpecialVodView;

  private ItemRecommendSimpleSpecialVodBinding(@NonNull FrameLayout rootView,
      @NonNull VodSimpleThemeView simpleSpecialVodView) {
    this.rootView = rootView;
    this.simpleSpecialVodView = simpleSpecialVodView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSimpleSpecialVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSimpleSpecialVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses the parent only to make layout params. The view
    // is added afterwards only when asked, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_recommend_simple_special_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSimpleSpecialVodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_special_vod_view;
      VodSimpleThemeView simpleSpecialVodView = ViewBindings.findChildViewById(rootView, id);
      // A null result means the tree has no descendant with this id, or that it was inflated from
      // a different layout. Both cases end in the exception below, not in a holder with a null
      // field.
      if (simpleSpecialVodView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ItemRecommendSimpleSpecialVodBinding((FrameLayout) rootView,
          simpleSpecialVodView);
    }
    // getResourceName turns the numeric id that failed into its resource name, so the error shows
    // a readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
