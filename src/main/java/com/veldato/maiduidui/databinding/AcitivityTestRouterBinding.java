/*
 * Binds the test router layout, a LinearLayout root holding one required text view, and returns a
 * holder with typed references to both. Both inflate methods build the view tree and then pass it
 * to bind, which throws at once if the text view is absent.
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

public final class AcitivityTestRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArticle;

  private AcitivityTestRouterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArticle) {
    this.rootView = rootView;
    this.tvArticle = tvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityTestRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityTestRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does that, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.acitivity_test_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityTestRouterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      // The root is cast, so binding a view that is not a LinearLayout throws ClassCastException.
      return new AcitivityTestRouterBinding((LinearLayout) rootView, tvArticle);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
