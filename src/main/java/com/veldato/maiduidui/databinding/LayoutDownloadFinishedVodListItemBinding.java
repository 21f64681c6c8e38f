/*
 * Wraps the row layout R.layout.layout_download_finished_vod_list_item and holds final references
 * to its checkbox, frame, ratio image, nested linear layout and three text views. Callers either
 * use inflate, which builds the view tree and hands it to bind, or call bind on a row view they
 * already hold. bind looks up every required child id in one fixed order before it builds the
 * object. If any id is absent it throws instead of returning a partial binding, so a constructed
 * instance has all fields set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutDownloadFinishedVodListItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the view it receives to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox downChoice;

  @NonNull
  public final FrameLayout flDownImg;

  @NonNull
  public final RatioImageView ivDownImg;

  @NonNull
  public final LinearLayout llFinishedVodItem;

  @NonNull
  public final TextView tvDownFinishedVodSize;

  @NonNull
  public final TextView tvDownName;

  @NonNull
  public final TextView tvRunningCount;

  /**
   * Private, so instances come only from bind after every lookup there has returned non-null.
   */
  private LayoutDownloadFinishedVodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downChoice, @NonNull FrameLayout flDownImg,
      @NonNull RatioImageView ivDownImg, @NonNull LinearLayout llFinishedVodItem,
      @NonNull TextView tvDownFinishedVodSize, @NonNull TextView tvDownName,
      @NonNull TextView tvRunningCount) {
    this.rootView = rootView;
    this.downChoice = downChoice;
    this.flDownImg = flDownImg;
    this.ivDownImg = ivDownImg;
    this.llFinishedVodItem = llFinishedVodItem;
    this.tvDownFinishedVodSize = tvDownFinishedVodSize;
    this.tvDownName = tvDownName;
    this.tvRunningCount = tvRunningCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFinishedVodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFinishedVodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // false. That way root is the inflated row itself rather than the parent, and any attaching
    // happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.layout_download_finished_vod_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFinishedVodListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, and the first null result breaks out of this
    // labeled block with id still naming that view. For example, if down_choice and fl_down_img
    // are found but iv_down_img is not, control skips the return and id equals R.id.iv_down_img.
    missingId: {
      id = R.id.down_choice;
      CheckBox downChoice = ViewBindings.findChildViewById(rootView, id);
      if (downChoice == null) {
        break missingId;
      }

      id = R.id.fl_down_img;
      FrameLayout flDownImg = ViewBindings.findChildViewById(rootView, id);
      if (flDownImg == null) {
        break missingId;
      }

      id = R.id.iv_down_img;
      RatioImageView ivDownImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDownImg == null) {
        break missingId;
      }

      id = R.id.ll_finished_vod_item;
      LinearLayout llFinishedVodItem = ViewBindings.findChildViewById(rootView, id);
      if (llFinishedVodItem == null) {
        break missingId;
      }

      id = R.id.tv_down_finished_vod_size;
      TextView tvDownFinishedVodSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownFinishedVodSize == null) {
        break missingId;
      }

      id = R.id.tv_down_name;
      TextView tvDownName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownName == null) {
        break missingId;
      }

      id = R.id.tv_running_count;
      TextView tvRunningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningCount == null) {
        break missingId;
      }

      return new LayoutDownloadFinishedVodListItemBinding((LinearLayout) rootView, downChoice,
          flDownImg, ivDownImg, llFinishedVodItem, tvDownFinishedVodSize, tvDownName,
          tvRunningCount);
    }
    // Converts the integer id left by the failed lookup into its resource name, so the exception
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
