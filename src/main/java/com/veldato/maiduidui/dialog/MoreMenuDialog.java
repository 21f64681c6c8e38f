/*
 * Bottom sheet with report, collect and share actions plus a cancel button, all reporting to one
 * MoreMenuListener. The caller sets the collected state and chooses which optional rows to show
 * before showing the dialog, because bindView reads those flags once when the view is bound. Each
 * tap runs at most one listener method and then closes the dialog. onDismiss then calls onCancel
 * unless an action row was tapped; the isUserCancel flag tracks this across onClick, show and
 * onDismiss.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.common.DebugLog2;

public class MoreMenuDialog extends BaseBottomDialog implements View.OnClickListener {

    private LinearLayout layoutReport;
    private ImageView imgCollection;
    private LinearLayout layoutCollection;
    private TextView textCollection;
    private TextView textCancel;
    private MoreMenuListener listener;
    /**
     * These flags are read only in bindView; the share row starts hidden and the collection row
     * starts shown.
     */
    private boolean isCollection = false;
    private boolean isShowShare = false;
    private boolean isShowCollection = true;
    private View layoutShare;
    private View viewCollection;
    private View viewShare;
    /**
     * True means the next dismissal counts as a cancel; onClick clears it for action rows, and
     * show sets it back.
     */
    private boolean isUserCancel = true;
    private int currentPosition;
    public interface MoreMenuListener {
        void onReport();

        void onCollect();
        void onShare();

        void onCancel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_auto_play_more;
    }

    @Override
    public void bindView(View v) {
        layoutReport = (LinearLayout) v.findViewById(R.id.layout_report);
        layoutCollection = (LinearLayout) v.findViewById(R.id.layout_collection);
        imgCollection = (ImageView) v.findViewById(R.id.img_collection);
        textCollection = (TextView) v.findViewById(R.id.text_collection);
        viewCollection = v.findViewById(R.id.view_collection);
        viewShare = v.findViewById(R.id.view_share);
        layoutShare = v.findViewById(R.id.layout_share);
        textCancel = (TextView) v.findViewById(R.id.text_cancel);
        layoutReport.setOnClickListener(this);
        layoutCollection.setOnClickListener(this);
        textCancel.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        // Each optional row is shown or hidden together with its companion view (viewShare,
        // viewCollection), so the two never get out of step.
        if (isShowShare) {
            viewShare.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.VISIBLE);
        } else {
            viewShare.setVisibility(View.GONE);
            layoutShare.setVisibility(View.GONE);
        }
        if (isShowCollection) {
            viewCollection.setVisibility(View.VISIBLE);
            layoutCollection.setVisibility(View.VISIBLE);
        } else {
            layoutCollection.setVisibility(View.GONE);
            viewCollection.setVisibility(View.GONE);
        }
        DebugLog2.printToConsole("MoreMenuDialog", "xxx:" + isCollection);
        // Reflects the state given to setCollection: the collected icon and text when true, the
        // plain collect icon and text otherwise.
        if (isCollection) {
            imgCollection.setImageResource(R.drawable.icon_group_dialog_collected);
            textCollection.setText(R.string.collected);
        } else {
            imgCollection.setImageResource(R.drawable.icon_group_dialog_collect);
            textCollection.setText(R.string.collect);
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Cleared first so that a report, collect or share tap does not also trigger onCancel in
        // onDismiss; only the cancel button sets it back.
        isUserCancel = false;
        if (v == layoutReport) {
            if (listener != null) {
                listener.onReport();
            }
        } else if (v == layoutCollection) {
            if (listener != null) {
                listener.onCollect();
            }
        } else if (v == layoutShare) {
            if (listener != null) {
                listener.onShare();
            }
        } else if (v == textCancel) {
            isUserCancel = true;
        }
        // Dismissal follows every branch, so onDismiss always runs after the listener call.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSaveInstanceState writes isSave, so a dialog rebuilt from saved state closes at once.
        // The listener and flags live only in fields, not in the bundle, so the rebuilt copy would
        // start without them.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isSave")) {
            dismiss();
        }
    }

    public void setListener(MoreMenuListener listener) {
        this.listener = listener;
    }

    public void setCollection(boolean isCollection) {
        // Logs the previous value, then stores the new one; it changes the view only when set
        // before bindView.
        DebugLog2.printToConsole("MoreMenuDialog", "set:" + this.isCollection);
        this.isCollection = isCollection;
    }

    public void setShowCollection(boolean flag) {
        this.isShowCollection = flag;
    }

    public void setShowShare(boolean flag) {
        this.isShowShare = flag;
    }
    /**
     * Resets the flag so a reused instance counts any dismissal as a cancel again, even if its
     * last close came from an action row.
     */
    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        isUserCancel = true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        isUserCancel = true;
    }

    /**
     * Any dismissal other than an action-row tap leaves isUserCancel true and so reaches onCancel,
     * provided a listener is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isUserCancel && listener != null) {
            listener.onCancel();
            isUserCancel = true;
        }
    }
    /**
     * Marker that onCreate reads to tell a restored instance from a fresh one.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSave", true);
    }

    /**
     * Position stored for the caller's use; the dialog never reads it.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
