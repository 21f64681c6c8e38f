/*
 * Binds the activity_mine_info_manager layout, whose root is a ConstraintLayout, to typed fields:
 * several RelativeLayout rows, an ImageView, a TextView and a top bar held as a nested
 * CommonTopBarBinding. inflate builds the layout and forwards its root to bind. bind resolves
 * every field by ID and returns an instance only when all are found; otherwise it throws. The
 * nested top bar binding is created during that lookup sequence, before the outer instance exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityMineInfoManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final ImageView arrow45;

  @NonNull
  public final RelativeLayout historyLayout;

  /**
   * Unlike the other fields this holds a binding object, not a view; it is built from the view
   * found under recommend_top_layout.
   */
  @NonNull
  public final CommonTopBarBinding recommendTopLayout;

  @NonNull
  public final RelativeLayout rlDeletePersonalInfo;

  @NonNull
  public final RelativeLayout rlPostRecord;

  @NonNull
  public final RelativeLayout rlSearchRecord;

  @NonNull
  public final TextView textView17;

  private ActivityMineInfoManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountLayout, @NonNull ImageView arrow45,
      @NonNull RelativeLayout historyLayout, @NonNull CommonTopBarBinding recommendTopLayout,
      @NonNull RelativeLayout rlDeletePersonalInfo, @NonNull RelativeLayout rlPostRecord,
      @NonNull RelativeLayout rlSearchRecord, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.arrow45 = arrow45;
    this.historyLayout = historyLayout;
    this.recommendTopLayout = recommendTopLayout;
    this.rlDeletePersonalInfo = rlDeletePersonalInfo;
    this.rlPostRecord = rlPostRecord;
    this.rlSearchRecord = rlSearchRecord;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's LayoutParams from
    // parent without adding it; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_mine_info_manager, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoManagerBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    // Each break sends control to the throw below with id left at the failed lookup, so the first
    // absent view in this order is the one named.
    missingId: {
      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.arrow45;
      ImageView arrow45 = ViewBindings.findChildViewById(rootView, id);
      if (arrow45 == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.recommend_top_layout;
      // Looked up as a plain View because only the nested binding built from it is stored, not the
      // view itself.
      View recommendTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopLayout == null) {
        break missingId;
      }
      // Runs as soon as the view is found, so it executes even if a later lookup such as
      // rlDeletePersonalInfo fails; an exception from it leaves bind with no result.
      CommonTopBarBinding binding_recommendTopLayout = CommonTopBarBinding.bind(recommendTopLayout);

      id = R.id.rlDeletePersonalInfo;
      RelativeLayout rlDeletePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeletePersonalInfo == null) {
        break missingId;
      }

      id = R.id.rlPostRecord;
      RelativeLayout rlPostRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlPostRecord == null) {
        break missingId;
      }

      id = R.id.rlSearchRecord;
      RelativeLayout rlSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchRecord == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivityMineInfoManagerBinding((ConstraintLayout) rootView, accountLayout, arrow45,
          historyLayout, binding_recommendTopLayout, rlDeletePersonalInfo, rlPostRecord,
          rlSearchRecord, textView17);
    }
    // The ID is resolved through rootView's resources, so a missing textView17 is reported by its
    // full package:type/entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
