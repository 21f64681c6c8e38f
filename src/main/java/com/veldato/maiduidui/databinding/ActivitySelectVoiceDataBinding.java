/*
 * Gives callers typed fields for the views of R.layout.activity_select_voice_data. inflate builds
 * the tree and passes its root to bind, which finds six child views by id in order and only then
 * calls the private constructor. The first id that is not found aborts the call with a
 * NullPointerException that names it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivitySelectVoiceDataBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast, so the layout root must be a ConstraintLayout or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectAlbum;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvCancel;

  private ActivitySelectVoiceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectAlbum, @NonNull RecyclerView recycleView,
      @NonNull View statusBarView, @NonNull View topLine, @NonNull TextView tvAlbumName,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llSelectAlbum = llSelectAlbum;
    this.recycleView = recycleView;
    this.statusBarView = statusBarView;
    this.topLine = topLine;
    this.tvAlbumName = tvAlbumName;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVoiceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater. The root is added below instead, so bind always
    // receives the inflated root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_voice_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVoiceDataBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. For example, if tv_album_name is missing, four
    // lookups pass, the break leaves id at R.id.tv_album_name, and tv_cancel is never searched.
    missingId: {
      id = R.id.ll_select_album;
      LinearLayout llSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAlbum == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivitySelectVoiceDataBinding((ConstraintLayout) rootView, llSelectAlbum,
          recycleView, statusBarView, topLine, tvAlbumName, tvCancel);
    }
    // Reached only through a break; it resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
