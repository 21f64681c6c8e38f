/*
 * Gives typed access to the adapter_item_my_vod_packet layout, whose root is a
 * QMUIConstraintLayout. inflate creates the tree and hands it to bind. bind finds six children by
 * id and either returns a binding or throws an exception naming the first missing id. The root is
 * exposed twice, through getRoot and through the public field qmCsl.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.view.VodPacketListView;

public final class AdapterItemMyVodPacketBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both, so changes made through
   * this field apply to the item root.
   */
  @NonNull
  public final QMUIConstraintLayout qmCsl;

  @NonNull
  public final TextView ticketInfoView;

  @NonNull
  public final TextView ticketNameView;

  @NonNull
  public final TextView timeLimitView;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so the view with id tvTicketVod
   * must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvTicketVod;

  @NonNull
  public final View vLine;

  @NonNull
  public final VodPacketListView vodPacketListView;

  private AdapterItemMyVodPacketBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIConstraintLayout qmCsl, @NonNull TextView ticketInfoView,
      @NonNull TextView ticketNameView, @NonNull TextView timeLimitView,
      @NonNull AppCompatTextView tvTicketVod, @NonNull View vLine,
      @NonNull VodPacketListView vodPacketListView) {
    this.rootView = rootView;
    this.qmCsl = qmCsl;
    this.ticketInfoView = ticketInfoView;
    this.ticketNameView = ticketNameView;
    this.timeLimitView = timeLimitView;
    this.tvTicketVod = tvTicketVod;
    this.vLine = vLine;
    this.vodPacketListView = vodPacketListView;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMyVodPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMyVodPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done below by addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_my_vod_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMyVodPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    QMUIConstraintLayout qmCsl = (QMUIConstraintLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a QMUIConstraintLayout throws
    // ClassCastException before any missing child can be reported.
    int id;
    // A break leaves this block with id holding the failed lookup. Only the first missing view in
    // this order is reported: ticket_info_view, ticket_name_view, time_limit_view, tvTicketVod,
    // vLine, vod_packet_list_view.
    missingId: {
      id = R.id.ticket_info_view;
      TextView ticketInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoView == null) {
        break missingId;
      }

      id = R.id.ticket_name_view;
      TextView ticketNameView = ViewBindings.findChildViewById(rootView, id);
      if (ticketNameView == null) {
        break missingId;
      }

      id = R.id.time_limit_view;
      TextView timeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitView == null) {
        break missingId;
      }

      id = R.id.tvTicketVod;
      AppCompatTextView tvTicketVod = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketVod == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vod_packet_list_view;
      VodPacketListView vodPacketListView = ViewBindings.findChildViewById(rootView, id);
      if (vodPacketListView == null) {
        break missingId;
      }

      return new AdapterItemMyVodPacketBinding((QMUIConstraintLayout) rootView, qmCsl,
          ticketInfoView, ticketNameView, timeLimitView, tvTicketVod, vLine, vodPacketListView);
    }
    // With vLine missing, for example, the message ends in :id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
