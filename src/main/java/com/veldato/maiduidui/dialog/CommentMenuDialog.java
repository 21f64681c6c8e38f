/*
 * Bottom menu for a comment with reply, copy and report rows that forward to a MenuListener. Every
 * click routed through onClick, the cancel text included, ends in dismiss, so the menu closes
 * after any choice. The dialog also carries a CommentModel, an arbitrary data tag and an index
 * that it never reads itself. These are only stored and returned, which lets a caller keep context
 * together with the dialog.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.libs.repository.model.CommentModel;

public class CommentMenuDialog extends BaseBottomDialog implements View.OnClickListener {
    private Object tag;
    private int index;
    private LinearLayout layoutReport;
    private LinearLayout layoutReply;
    private LinearLayout layoutCopy;
    private TextView textCancel;

    private MenuListener menuListener;
    private CommentModel model;

    /**
     * Defaults to showing the copy row. bindView reads it once, so setShowCopyView takes effect
     * only if it is called before the view is bound.
     */
    private boolean showCopyView = true;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_menu;
    }

    @Override
    public void bindView(View v) {
        layoutReport = v.findViewById(R.id.layout_report);
        layoutReply = v.findViewById(R.id.layout_reply);
        layoutCopy = v.findViewById(R.id.layout_copy);
        textCancel = v.findViewById(R.id.text_cancel);

        layoutCopy.setOnClickListener(this);
        layoutReply.setOnClickListener(this);
        layoutReport.setOnClickListener(this);
        // Cancel shares onClick; its id matches no branch, so the click goes straight to dismiss.
        textCancel.setOnClickListener(this);

        if (showCopyView) {
            layoutCopy.setVisibility(View.VISIBLE);
        } else {
            layoutCopy.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Each row calls its listener method only when a listener is set, and a null listener
        // still lets the menu close.
        if (i == R.id.layout_reply) {
            if (menuListener != null) {
                menuListener.onReply();
            }
        } else if (i == R.id.layout_copy) {
            if (menuListener != null) {
                menuListener.onCopy();
            }
        } else if (i == R.id.layout_report) {
            if (menuListener != null) {
                menuListener.onReport();
            }
        }
        // Runs after the listener call for every click, including cancel and clicks with a null
        // listener.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public CommentModel getModel() {
        return model;
    }

    public void setModel(CommentModel model) {
        this.model = model;
    }

    public void setShowCopyView(boolean showCopyView) {
        this.showCopyView = showCopyView;
    }

    public interface MenuListener {
        void onReport();

        void onReply();

        void onCopy();
    }

    public Object getDataTag() {
        return tag;
    }

    public void setDataTag(Object tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
