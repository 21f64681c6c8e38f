/*
 * Full-height bottom dialog that shows a caller-supplied bitmap above a five-column grid of share
 * targets. setBitmap and setShareModels must be called before bindView. bindView sizes the content
 * area, puts the bitmap into the cover image, and builds the adapter, whose taps all go to the
 * single share callback. It records no click kind or time, adds no report entry and uses no skin
 * helper.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ShareAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.model.ShareItem;

import java.util.List;

import app.util5.DisplayUtils;

import app.callback.ShareItemListener;

public class ShareMedalDialog extends BaseBottomDialog {

    private RecyclerView rv_share;
    private List<ShareItem> shareModels;
    private ShareAdapter mShareAdapter;
    private ShareItemListener mShareClickCallBack;

    private int type = 0;

    private ImageView imgShareCover;
    private Bitmap bitmap;
    private TextView share_cancel_btn;
    private FrameLayout layoutShareContent;

    public ShareMedalDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_medal;
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    @Override
    public int getHeight() {
        return -1;
    }


    @Override
    public void bindView(View v) {
        View layoutContent = v.findViewById(R.id.layout_content);
        ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
        // The height is the window height minus the status bar height, so a 2340px window with an
        // 80px status bar gives 2260px.
        layoutParams.height = DisplayUtils.getWindowHeight(getActivity()) - DisplayUtils.getStatusBarHeight(getActivity());
        v.setLayoutParams(layoutParams);
        layoutShareContent = (FrameLayout) v.findViewById(R.id.layout_share_content);

        rv_share = (RecyclerView) v.findViewById(R.id.rv_share);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rv_share.getLayoutParams();
        // shareModels must be non-null here because size() is called without a check. More than
        // five items means a second grid row, so the height is 194dp instead of 110dp.
        if (shareModels.size() > 5) {
            layoutParams1.height = DisplayUtils.dpToPx(getContext(), 194f);
        } else {
            layoutParams1.height = DisplayUtils.dpToPx(getContext(), 110f);
        }
        rv_share.setLayoutParams(layoutParams1);
        imgShareCover = (ImageView) v.findViewById(R.id.img_share_cover);
        share_cancel_btn = (TextView) v.findViewById(R.id.share_cancel_btn);
        share_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A null bitmap leaves the cover empty. The field is read only here, so a later setBitmap
        // does not change a view that is already bound.
        imgShareCover.setImageBitmap(bitmap);
        mShareAdapter = new ShareAdapter(getContext(), shareModels);
        mShareAdapter.setShareClickCallBack(new ShareItemListener() {
            @Override
            public void onShareItemClick(ShareItem shareItem) {
                // Every item, including types 3 and 4, goes to this one callback, and taps are
                // dropped if none is set.
                if (mShareClickCallBack != null) {
                    mShareClickCallBack.onShareItemClick(shareItem);
                }
            }
        });
        //设置纵向布局
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        rv_share.setLayoutManager(manager);
        rv_share.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Column 0 gets an 8dp left inset, column 4 an 8dp right inset, and positions from
                // 5 on a 24dp top inset. For example, position 5 gets both left and top insets.
                int position = parent.getChildAdapterPosition(view);
                int rem = position % 5;
                if (rem == 0) {
                    outRect.left = DisplayUtils.dpToPx(getContext(), 8f);
                }
                if (rem == 4) {
                    outRect.right = DisplayUtils.dpToPx(getContext(), 8f);
                }
                if (position >= 5) {
                    outRect.top = DisplayUtils.dpToPx(getContext(), 24f);
                }

            }
        });
        rv_share.setAdapter(mShareAdapter);
    }

    /**
     * Does nothing until bindView has created the adapter; after that it refreshes the grid 500ms
     * later through the RecyclerView's message queue.
     */
    public void notifyAdapter() {
        if (mShareAdapter != null && rv_share != null) {
            rv_share.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShareAdapter != null) {
                        mShareAdapter.notifyDataSetChanged();
                    }
                }
            }, 500);

        }
    }

    /**
     * Takes effect only when set before bindView.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    /**
     * Stored by reference, and it must be set before bindView runs.
     */
    public void setShareModels(List<ShareItem> shareModels) {
        this.shareModels = shareModels;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }


    public void setShareClickCallBack(ShareItemListener shareClickCallBack) {
        this.mShareClickCallBack = shareClickCallBack;
    }
}
