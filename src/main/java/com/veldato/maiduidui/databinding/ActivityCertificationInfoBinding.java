/*
 * Binds the activity_certification_info layout, a LinearLayout root with three TextViews, so
 * callers get typed fields for them. Both inflate overloads inflate the layout and hand the root
 * to bind. bind finds the three views by ID and either builds the binding or throws, naming the
 * missing ID.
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

public final class ActivityCertificationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certNameView;

  @NonNull
  public final TextView certNumView;

  @NonNull
  public final TextView certTypeView;

  /**
   * Called only by bind after all three lookups succeed, so the public fields are never null.
   */
  private ActivityCertificationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView certNameView, @NonNull TextView certNumView,
      @NonNull TextView certTypeView) {
    this.rootView = rootView;
    this.certNameView = certNameView;
    this.certNumView = certNumView;
    this.certTypeView = certTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens in the
    // separate addView step.
    View root = inflater.inflate(R.layout.activity_certification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run name, then number, then type. If cert_num_view and cert_type_view are both
      // absent, the error names cert_num_view.
      id = R.id.cert_name_view;
      TextView certNameView = ViewBindings.findChildViewById(rootView, id);
      if (certNameView == null) {
        break missingId;
      }

      id = R.id.cert_num_view;
      TextView certNumView = ViewBindings.findChildViewById(rootView, id);
      if (certNumView == null) {
        break missingId;
      }

      id = R.id.cert_type_view;
      TextView certTypeView = ViewBindings.findChildViewById(rootView, id);
      if (certTypeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCertificationInfoBinding((LinearLayout) rootView, certNameView,
          certNumView, certTypeView);
    }
    // Resolves the integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
