/*
 * Binds the dialog_duibi_recharge layout, whose LinearLayout root holds a content area, a
 * RecyclerView, a SelectPayTypeView, a spacer and four text views. Callers either use inflate,
 * which inflates the layout and passes the tree to bind, or call bind directly on a tree they
 * already have. bind resolves every child by id and either returns a binding with all fields set
 * or throws, so a binding never holds a null view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SelectPayTypeView;

public final class DialogDuibiRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeTips;

  private DialogDuibiRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerview, @NonNull SelectPayTypeView selectPayTypeView,
      @NonNull View spaceView, @NonNull TextView tvBalance, @NonNull TextView tvHelp,
      @NonNull TextView tvRecharge, @NonNull TextView tvRechargeTips) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.recyclerview = recyclerview;
    this.selectPayTypeView = selectPayTypeView;
    this.spaceView = spaceView;
    this.tvBalance = tvBalance;
    this.tvHelp = tvHelp;
    this.tvRecharge = tvRecharge;
    this.tvRechargeTips = tvRechargeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuibiRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuibiRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the check below, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_duibi_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuibiRechargeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id set.
    int id;
    missingId: {
      // The root doubles as container, so it is cast instead of looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_layout;
      // findChildViewById searches the views beneath rootView and yields null when none carries
      // the id.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        // Lookups run in field order, so when several children are missing the error names the
        // first one reached. For example, with both recyclerview and tv_help absent, the exception
        // cites recyclerview.
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, so each constructor argument is non-null.
      return new DialogDuibiRechargeBinding((LinearLayout) rootView, container, contentLayout,
          recyclerview, selectPayTypeView, spaceView, tvBalance, tvHelp, tvRecharge, tvRechargeTips);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
