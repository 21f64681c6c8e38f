/*
 * Binds the dialog_vod_language layout: a LinearLayout root holding a RecyclerView list and a
 * cancel TextView. inflate hands the inflated tree to bind, which resolves the two children by id
 * in order and throws with the name of the first one absent. No lookup happens for
 * llVodLanguageContent, which is the root itself.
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

public final class DialogVodLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVodLanguageContent;

  @NonNull
  public final RecyclerView rvVodLanguageList;

  @NonNull
  public final TextView tvVodLanguageCancel;

  private DialogVodLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVodLanguageContent, @NonNull RecyclerView rvVodLanguageList,
      @NonNull TextView tvVodLanguageCancel) {
    this.rootView = rootView;
    this.llVodLanguageContent = llVodLanguageContent;
    this.rvVodLanguageList = rvVodLanguageList;
    this.tvVodLanguageCancel = tvVodLanguageCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVodLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root
    // while returning the root. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_vod_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException rather than reaching the missing-view path. That path reads id, so it
      // can only be entered after a lookup.
      LinearLayout llVodLanguageContent = (LinearLayout) rootView;

      id = R.id.rv_vod_language_list;
      RecyclerView rvVodLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvVodLanguageList == null) {
        break missingId;
      }

      id = R.id.tv_vod_language_cancel;
      TextView tvVodLanguageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVodLanguageCancel == null) {
        break missingId;
      }

      return new DialogVodLanguageBinding((LinearLayout) rootView, llVodLanguageContent,
          rvVodLanguageList, tvVodLanguageCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
