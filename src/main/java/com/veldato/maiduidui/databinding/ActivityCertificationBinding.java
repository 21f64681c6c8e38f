/*
 * Binds the activity_certification layout: a RelativeLayout root holding two EditTexts, two
 * LinearLayouts and two TextViews. Callers get typed fields in place of repeated lookups.
 * Inflation goes through bind, which looks up six children by ID in order and builds the binding
 * only if every one is present. Otherwise it throws with the resource name of the first ID not
 * found. Fields are assigned once in the private constructor, so a binding never holds a null
 * view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtIdentity;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView nextStepView;

  @NonNull
  public final TextView tvStartCert;

  /**
   * Private, so the only way to get an instance is through bind, which passes a found view for
   * every argument.
   */
  private ActivityCertificationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtIdentity, @NonNull EditText edtName, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llTips, @NonNull TextView nextStepView, @NonNull TextView tvStartCert) {
    this.rootView = rootView;
    this.edtIdentity = edtIdentity;
    this.edtName = edtName;
    this.llInput = llInput;
    this.llTips = llTips;
    this.nextStepView = nextStepView;
    this.tvStartCert = tvStartCert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still determines the root's
    // layout params. The addView below attaches only when requested.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's ID.
    int id;
    // Order matters for the error. If edt_name and tv_start_cert are both absent, edt_name is the
    // first failing lookup, so the exception reports that one.
    missingId: {
      id = R.id.edt_identity;
      EditText edtIdentity = ViewBindings.findChildViewById(rootView, id);
      if (edtIdentity == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.next_step_view;
      TextView nextStepView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepView == null) {
        break missingId;
      }

      id = R.id.tv_start_cert;
      TextView tvStartCert = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCert == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, even though all six children were found.
      return new ActivityCertificationBinding((RelativeLayout) rootView, edtIdentity, edtName,
          llInput, llTips, nextStepView, tvStartCert);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
