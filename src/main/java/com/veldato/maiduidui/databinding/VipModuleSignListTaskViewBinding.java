/*
 * Binds the views of the vip_module_sign_list_task_view layout into one object of typed, final
 * references, so callers reach each view without repeated lookups. inflate adds that layout's
 * views into a parent that the caller supplies and then hands that parent to bind, so the
 * binding's root is the parent itself. bind searches under its root for 29 ids in a fixed order.
 * It builds the instance only when every id resolves, and otherwise throws with the name of the
 * first id that failed. Instances hold no other state and never change after construction.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Every field is final and marked non-null. bind keeps the second promise by never constructing an
 * instance while any lookup returned null.
 */
public final class VipModuleSignListTaskViewBinding implements ViewBinding {
  /**
   * Root that the lookups ran against. When the binding comes from inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Seven day-number texts with suffixes 1 to 7. Each one matches by suffix a tvDayTips text and a
   * vSignDay view declared below.
   */
  @NonNull
  public final TextView tvDayNum1;

  @NonNull
  public final TextView tvDayNum2;

  @NonNull
  public final TextView tvDayNum3;

  @NonNull
  public final TextView tvDayNum4;

  @NonNull
  public final TextView tvDayNum5;

  @NonNull
  public final TextView tvDayNum6;

  @NonNull
  public final TextView tvDayNum7;

  /**
   * Seven tip texts, numbered 1 to 7 in the same way as the day numbers.
   */
  @NonNull
  public final TextView tvDayTips1;

  @NonNull
  public final TextView tvDayTips2;

  @NonNull
  public final TextView tvDayTips3;

  @NonNull
  public final TextView tvDayTips4;

  @NonNull
  public final TextView tvDayTips5;

  @NonNull
  public final TextView tvDayTips6;

  @NonNull
  public final TextView tvDayTips7;

  /**
   * Six anchors, one for each adjacent pair of the seven suffixes as their names number them, so
   * no anchor sits before day 1 or after day 7.
   */
  @NonNull
  public final View vAnchor1And2;

  @NonNull
  public final View vAnchor2And3;

  @NonNull
  public final View vAnchor3And4;

  @NonNull
  public final View vAnchor4And5;

  @NonNull
  public final View vAnchor5And6;

  @NonNull
  public final View vAnchor6And7;

  /**
   * Seven sign-day views, numbered 1 to 7 like the texts above.
   */
  @NonNull
  public final View vSignDay1;

  @NonNull
  public final View vSignDay2;

  @NonNull
  public final View vSignDay3;

  @NonNull
  public final View vSignDay4;

  @NonNull
  public final View vSignDay5;

  @NonNull
  public final View vSignDay6;

  @NonNull
  public final View vSignDay7;

  /**
   * vSignedProgress and vUnSignProgress are the only two bound views that carry no day suffix.
   */
  @NonNull
  public final View vSignedProgress;

  @NonNull
  public final View vUnSignProgress;

  /**
   * Private so that instances come only from bind, after every view has been checked. Each
   * argument is stored unchanged in its matching field.
   */
  private VipModuleSignListTaskViewBinding(@NonNull View rootView, @NonNull TextView tvDayNum1,
      @NonNull TextView tvDayNum2, @NonNull TextView tvDayNum3, @NonNull TextView tvDayNum4,
      @NonNull TextView tvDayNum5, @NonNull TextView tvDayNum6, @NonNull TextView tvDayNum7,
      @NonNull TextView tvDayTips1, @NonNull TextView tvDayTips2, @NonNull TextView tvDayTips3,
      @NonNull TextView tvDayTips4, @NonNull TextView tvDayTips5, @NonNull TextView tvDayTips6,
      @NonNull TextView tvDayTips7, @NonNull View vAnchor1And2, @NonNull View vAnchor2And3,
      @NonNull View vAnchor3And4, @NonNull View vAnchor4And5, @NonNull View vAnchor5And6,
      @NonNull View vAnchor6And7, @NonNull View vSignDay1, @NonNull View vSignDay2,
      @NonNull View vSignDay3, @NonNull View vSignDay4, @NonNull View vSignDay5,
      @NonNull View vSignDay6, @NonNull View vSignDay7, @NonNull View vSignedProgress,
      @NonNull View vUnSignProgress) {
    this.rootView = rootView;
    this.tvDayNum1 = tvDayNum1;
    this.tvDayNum2 = tvDayNum2;
    this.tvDayNum3 = tvDayNum3;
    this.tvDayNum4 = tvDayNum4;
    this.tvDayNum5 = tvDayNum5;
    this.tvDayNum6 = tvDayNum6;
    this.tvDayNum7 = tvDayNum7;
    this.tvDayTips1 = tvDayTips1;
    this.tvDayTips2 = tvDayTips2;
    this.tvDayTips3 = tvDayTips3;
    this.tvDayTips4 = tvDayTips4;
    this.tvDayTips5 = tvDayTips5;
    this.tvDayTips6 = tvDayTips6;
    this.tvDayTips7 = tvDayTips7;
    this.vAnchor1And2 = vAnchor1And2;
    this.vAnchor2And3 = vAnchor2And3;
    this.vAnchor3And4 = vAnchor3And4;
    this.vAnchor4And5 = vAnchor4And5;
    this.vAnchor5And6 = vAnchor5And6;
    this.vAnchor6And7 = vAnchor6And7;
    this.vSignDay1 = vSignDay1;
    this.vSignDay2 = vSignDay2;
    this.vSignDay3 = vSignDay3;
    this.vSignDay4 = vSignDay4;
    this.vSignDay5 = vSignDay5;
    this.vSignDay6 = vSignDay6;
    this.vSignDay7 = vSignDay7;
    this.vSignedProgress = vSignedProgress;
    this.vUnSignProgress = vUnSignProgress;
  }

  /**
   * Returns the stored root as a plain View. After inflate this is the parent passed in, so code
   * that treats it as a freshly inflated view acts on that parent container instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipModuleSignListTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This explicit check makes a null parent
    // fail with a named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to parent and returns parent.
    // The result is therefore ignored, and bind searches from parent.
    inflater.inflate(R.layout.vip_module_sign_list_task_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VipModuleSignListTaskViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past construction to the error path
    // after it. A binding is produced only by reaching the return inside the block.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported. For example, if tvDayNum3 and vSignDay1 are both missing, the
      // message names tvDayNum3.
      id = R.id.tvDayNum1;
      TextView tvDayNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum1 == null) {
        break missingId;
      }

      id = R.id.tvDayNum2;
      TextView tvDayNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum2 == null) {
        break missingId;
      }

      id = R.id.tvDayNum3;
      TextView tvDayNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum3 == null) {
        break missingId;
      }

      id = R.id.tvDayNum4;
      TextView tvDayNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum4 == null) {
        break missingId;
      }

      id = R.id.tvDayNum5;
      TextView tvDayNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum5 == null) {
        break missingId;
      }

      id = R.id.tvDayNum6;
      TextView tvDayNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum6 == null) {
        break missingId;
      }

      id = R.id.tvDayNum7;
      TextView tvDayNum7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum7 == null) {
        break missingId;
      }

      id = R.id.tvDayTips1;
      TextView tvDayTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips1 == null) {
        break missingId;
      }

      id = R.id.tvDayTips2;
      TextView tvDayTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips2 == null) {
        break missingId;
      }

      id = R.id.tvDayTips3;
      TextView tvDayTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips3 == null) {
        break missingId;
      }

      id = R.id.tvDayTips4;
      TextView tvDayTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips4 == null) {
        break missingId;
      }

      id = R.id.tvDayTips5;
      TextView tvDayTips5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips5 == null) {
        break missingId;
      }

      id = R.id.tvDayTips6;
      TextView tvDayTips6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips6 == null) {
        break missingId;
      }

      id = R.id.tvDayTips7;
      TextView tvDayTips7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTips7 == null) {
        break missingId;
      }

      id = R.id.vAnchor1And2;
      View vAnchor1And2 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor1And2 == null) {
        break missingId;
      }

      id = R.id.vAnchor2And3;
      View vAnchor2And3 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor2And3 == null) {
        break missingId;
      }

      id = R.id.vAnchor3And4;
      View vAnchor3And4 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor3And4 == null) {
        break missingId;
      }

      id = R.id.vAnchor4And5;
      View vAnchor4And5 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor4And5 == null) {
        break missingId;
      }

      id = R.id.vAnchor5And6;
      View vAnchor5And6 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor5And6 == null) {
        break missingId;
      }

      id = R.id.vAnchor6And7;
      View vAnchor6And7 = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor6And7 == null) {
        break missingId;
      }

      id = R.id.vSignDay1;
      View vSignDay1 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay1 == null) {
        break missingId;
      }

      id = R.id.vSignDay2;
      View vSignDay2 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay2 == null) {
        break missingId;
      }

      id = R.id.vSignDay3;
      View vSignDay3 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay3 == null) {
        break missingId;
      }

      id = R.id.vSignDay4;
      View vSignDay4 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay4 == null) {
        break missingId;
      }

      id = R.id.vSignDay5;
      View vSignDay5 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay5 == null) {
        break missingId;
      }

      id = R.id.vSignDay6;
      View vSignDay6 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay6 == null) {
        break missingId;
      }

      id = R.id.vSignDay7;
      View vSignDay7 = ViewBindings.findChildViewById(rootView, id);
      if (vSignDay7 == null) {
        break missingId;
      }

      id = R.id.vSignedProgress;
      View vSignedProgress = ViewBindings.findChildViewById(rootView, id);
      if (vSignedProgress == null) {
        break missingId;
      }

      id = R.id.vUnSignProgress;
      View vUnSignProgress = ViewBindings.findChildViewById(rootView, id);
      if (vUnSignProgress == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded, so every constructor argument is non-null.
      return new VipModuleSignListTaskViewBinding(rootView, tvDayNum1, tvDayNum2, tvDayNum3,
          tvDayNum4, tvDayNum5, tvDayNum6, tvDayNum7, tvDayTips1, tvDayTips2, tvDayTips3, tvDayTips4,
          tvDayTips5, tvDayTips6, tvDayTips7, vAnchor1And2, vAnchor2And3, vAnchor3And4, vAnchor4And5,
          vAnchor5And6, vAnchor6And7, vSignDay1, vSignDay2, vSignDay3, vSignDay4, vSignDay5,
          vSignDay6, vSignDay7, vSignedProgress, vUnSignProgress);
    }
    // Resources.getResourceName turns the failing id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception from bind, and through it from inflate. A
    // partly built binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
