/*
 * Holds typed references to the views of the item_transaction_record layout so callers can fill in
 * a transaction row without repeated ID lookups. Callers get an instance through inflate, which
 * inflates the layout and hands the root to bind, or call bind directly on a root that is already
 * inflated. bind resolves each view by ID in a fixed order and either builds the object with every
 * reference set or throws, so a constructed binding never holds a null view reference.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemTransactionRecordBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the supplied view to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEffectiveTimePanel;

  @NonNull
  public final FrameLayout flNamePanel;

  @NonNull
  public final FrameLayout flPayTimePanel;

  @NonNull
  public final FrameLayout flPayWayPanel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOrderNumberPanel;

  /**
   * Same object as rootView: bind takes it by casting the root rather than searching by ID, so
   * changes made through either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCopyOrderNumber;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvEffectiveTime;

  @NonNull
  public final TextView tvEffectiveTimeLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberLabel;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeLabel;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPayWayLabel;

  @NonNull
  public final TextView vodNameLabelView;

  @NonNull
  public final TextView vodNameView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private ItemTransactionRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEffectiveTimePanel, @NonNull FrameLayout flNamePanel,
      @NonNull FrameLayout flPayTimePanel, @NonNull FrameLayout flPayWayPanel,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llOrderNumberPanel,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvCopyOrderNumber, @NonNull TextView tvCost,
      @NonNull TextView tvEffectiveTime, @NonNull TextView tvEffectiveTimeLabel,
      @NonNull TextView tvName, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderNumberLabel, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayTimeLabel, @NonNull TextView tvPayWay,
      @NonNull TextView tvPayWayLabel, @NonNull TextView vodNameLabelView,
      @NonNull TextView vodNameView) {
    this.rootView = rootView;
    this.flEffectiveTimePanel = flEffectiveTimePanel;
    this.flNamePanel = flNamePanel;
    this.flPayTimePanel = flPayTimePanel;
    this.flPayWayPanel = flPayWayPanel;
    this.ivIcon = ivIcon;
    this.llOrderNumberPanel = llOrderNumberPanel;
    this.parentLayout = parentLayout;
    this.rlTop = rlTop;
    this.tvCopyOrderNumber = tvCopyOrderNumber;
    this.tvCost = tvCost;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvEffectiveTimeLabel = tvEffectiveTimeLabel;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeLabel = tvPayTimeLabel;
    this.tvPayWay = tvPayWay;
    this.tvPayWayLabel = tvPayWayLabel;
    this.vodNameLabelView = vodNameLabelView;
    this.vodNameView = vodNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have nothing to resolve against and
   * the returned view stays detached.
   */
  @NonNull
  public static ItemTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params that fit it, always with
   * attach false, then adds the view itself when attachToParent is set; attachToParent true
   * therefore needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ItemTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views one by one inside the labelled block; the first ID not found breaks out
   * with id still holding it, so the message names exactly that view and later IDs are never
   * checked. Example: if tv_cost is absent, the lookups up to tv_copy_order_number succeed, id is
   * left at R.id.tv_cost, and the exception reads "Missing required view with ID: " followed by a
   * resource name of the form package:id/tv_cost.
   */
  @NonNull
  public static ItemTransactionRecordBinding bind(@NonNull View rootView) {
    // Declared outside the block so the ID that failed is still readable after the break.
    int id;
    missingId: {
      id = R.id.flEffectiveTimePanel;
      FrameLayout flEffectiveTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (flEffectiveTimePanel == null) {
        break missingId;
      }

      id = R.id.flNamePanel;
      FrameLayout flNamePanel = ViewBindings.findChildViewById(rootView, id);
      if (flNamePanel == null) {
        break missingId;
      }

      id = R.id.flPayTimePanel;
      FrameLayout flPayTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (flPayTimePanel == null) {
        break missingId;
      }

      id = R.id.flPayWayPanel;
      FrameLayout flPayWayPanel = ViewBindings.findChildViewById(rootView, id);
      if (flPayWayPanel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llOrderNumberPanel;
      LinearLayout llOrderNumberPanel = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumberPanel == null) {
        break missingId;
      }

      // The root gets no lookup step and is cast directly, because ViewBindings.findChildViewById
      // searches only the root's children and their descendants, never the root itself.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_number;
      TextView tvCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_effective_time_label;
      TextView tvEffectiveTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_label;
      TextView tvOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time_label;
      TextView tvPayTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_label;
      TextView tvPayWayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayLabel == null) {
        break missingId;
      }

      id = R.id.vod_name_label_view;
      TextView vodNameLabelView = ViewBindings.findChildViewById(rootView, id);
      if (vodNameLabelView == null) {
        break missingId;
      }

      id = R.id.vod_name_view;
      TextView vodNameView = ViewBindings.findChildViewById(rootView, id);
      if (vodNameView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // giving the same object as parentLayout.
      return new ItemTransactionRecordBinding((RelativeLayout) rootView, flEffectiveTimePanel,
          flNamePanel, flPayTimePanel, flPayWayPanel, ivIcon, llOrderNumberPanel, parentLayout,
          rlTop, tvCopyOrderNumber, tvCost, tvEffectiveTime, tvEffectiveTimeLabel, tvName,
          tvOrderNumber, tvOrderNumberLabel, tvPayTime, tvPayTimeLabel, tvPayWay, tvPayWayLabel,
          vodNameLabelView, vodNameView);
    }
    // getResourceName turns the integer ID into a readable name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in keeping with the non-null contract
    // on every field, rather than by returning a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
