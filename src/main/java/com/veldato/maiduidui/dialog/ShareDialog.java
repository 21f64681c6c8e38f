/*
 * Bottom-sheet dialog that shows share targets in a five-column grid and sends taps to listeners
 * the caller supplies. Callers set the item list, optionally append a report entry through
 * addReportAction, and set listeners before the view is bound. bindView sizes the grid, wires the
 * cancel button and adapter, and attaches a skin helper that dismiss later detaches. Items with
 * platform type 3 or 4 go to the other-action listener and all others go to the share callback.
 * The kind and time of the last tap are kept so a dismissal listener can read them.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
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
import com.veldato.maiduidui.common.util.MddDialogSkinCompat;
import com.veldato.maiduidui.model.ShareItem;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

import app.callback.ShareItemListener;

public class ShareDialog extends BaseBottomDialog implements MddDialogSkinCompat.DialogViewProvider {

    private static final float DEFAULT_DIM_AMOUNT = 0.5f;
    private MddDialogSkinCompat dialogSkinCompat;
    /**
     * Returned by getDimAmount and starts at 0.5 until setDimAmount changes it.
     */
    private float dimAmount = DEFAULT_DIM_AMOUNT;
    private RecyclerView rv_share;
    private List<ShareItem> shareModels;
    private ShareAdapter mShareAdapter;

    private OnShareDialogListener onShareDialogListener;

    private ShareItemListener mShareClickCallBack;

    private TextView share_cancel_btn;
    /**
     * Millisecond timestamp of the last cancel or item tap; it stays 0 until one happens.
     */
    private long clickTime = 0L;
    /**
     * 1 after the cancel button, -1 after an item tap or when nothing has been tapped yet.
     */
    private int clickShareType = -1;

    private OtherActionListener otherActionListener;

    public ShareDialog() {
    }


    @Override
    public void bindView(View v) {
        // With nothing to show, the dialog closes itself instead of binding an empty grid, and the
        // skin helper is not created on this path.
        if (shareModels == null || shareModels.isEmpty()) {
            dismiss();
            return;
        }

        rv_share = (RecyclerView) v.findViewById(R.id.rv_share);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_share.getLayoutParams();
        // More than five items wrap to a second row of the five-column grid, so the taller 194dp
        // height is used. For example, 6 items give two rows, while 5 fit in one row at 110dp;
        // lists longer than ten still get 194dp.
        if (shareModels.size() > 5) {
            layoutParams.height = DisplayUtils.dpToPx(getContext(), 194f);
        } else {
            layoutParams.height = DisplayUtils.dpToPx(getContext(), 110f);
        }
        rv_share.setLayoutParams(layoutParams);
        share_cancel_btn = (TextView) v.findViewById(R.id.share_cancel_btn);
        share_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The type and time are recorded before dismiss(), so they are already updated
                // when dismissal handling reads getClickShareType.
                clickShareType = 1;
                clickTime = System.currentTimeMillis();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mShareAdapter = new ShareAdapter(getContext(), shareModels);
        mShareAdapter.setShareClickCallBack(new ShareItemListener() {
            @Override
            public void onShareItemClick(ShareItem shareItem) {
                clickTime = System.currentTimeMillis();
                // An item tap resets the type to -1, so only a cancel leaves 1 behind.
                clickShareType = -1;
                // Types 3 and 4 never reach the share callback; type 3 is the report entry added
                // by addReportAction.
                if (shareItem.getSharePlatformType() == 3 || shareItem.getSharePlatformType() == 4) {
                    if (otherActionListener != null) {
                        otherActionListener.onOtherAction(shareItem);
                    }
                } else {
                    if (mShareClickCallBack != null) {
                        mShareClickCallBack.onShareItemClick(shareItem);
                    }
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        rv_share.setLayoutManager(manager);
        rv_share.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Insets depend on the column, position % 5: column 0 gets 8dp on the left, column
                // 4 gets 8dp on the right, and any item past the first row gets 24dp on top. For
                // example, position 9 is column 4 in row two, so it gets right and top insets.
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

        // The helper is created only once per instance, so a repeated bindView does not attach a
        // second one.
        if (dialogSkinCompat == null) {
            dialogSkinCompat = new MddDialogSkinCompat(this);
            dialogSkinCompat.attachSkin(getContext());
        }
    }

    @Override
    public void dismiss() {
        // The helper is null if bindView returned early or never ran, hence the check.
        super.dismiss();
        if (dialogSkinCompat != null) {
            dialogSkinCompat.detachSkin();
        }
    }

    /**
     * Does nothing before bindView has built the adapter; otherwise it refreshes the whole grid
     * 500ms later through the RecyclerView's message queue, and the Runnable checks the adapter
     * again.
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes this dialog so the listener can read getClickShareType and getClickTime.
        super.onDismiss(dialog);
        if (onShareDialogListener != null) {
            onShareDialogListener.onDismissed(dialog, this);
        }
    }

    /**
     * Appends a report entry with platform type 3 to the current list, or to a new one if none was
     * set. It only shows if called before bindView, and it must come after setShareModels, which
     * replaces the list reference and would drop the entry. The list passed to setShareModels is
     * itself modified.
     */
    public void addReportAction(boolean visiable) {
        if (!visiable) return;
        if (shareModels == null) {
            shareModels = new ArrayList<>();
        }
        shareModels.add(new ShareItem(3, R.drawable.icon_share_to_report, "举报"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /**
     * Stored by reference; a null or empty list makes bindView dismiss the dialog.
     */
    public void setShareModels(List<ShareItem> shareModels) {
        this.shareModels = shareModels;
    }

    public int getClickShareType() {
        return clickShareType;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setShareClickCallBack(ShareItemListener shareClickCallBack) {
        this.mShareClickCallBack = shareClickCallBack;
    }

    public void setOnShareDialogListener(OnShareDialogListener listener) {
        this.onShareDialogListener = listener;
    }

    public void setOtherActionListener(OtherActionListener otherActionListener) {
        this.otherActionListener = otherActionListener;
    }

    public interface OnShareDialogListener {
        void onDismissed(DialogInterface dialog, ShareDialog shareDialog);
    }

    public interface OtherActionListener {
        void onOtherAction(ShareItem item);
    }
}
