/*
 * Builds a dark, rounded pop-up menu with reply, copy, report and delete actions for one comment
 * in a list. After the base dialog calls bindViews with the inflated layout, each row has this
 * class as its click handler. showAtCenter then applies the four visibility flags, places the menu
 * through its top margin, and hands over to the base class to display it. A tap on any row passes
 * the stored list position to the listener and closes the dialog. The flags, position and listener
 * must be set before showAtCenter for them to take effect.
 */
package cell;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.view.ArticlePostItemView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

import app.common.toast.PopupDialog;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class CommentMorePopup extends PopupDialog implements View.OnClickListener {

    /**
     * Arrow images. showAboveView shows the bottom one and hides the top one, and showBelowView
     * does the reverse.
     */
    public ImageView topIndicator;
    public ImageView bottomIndicator;
    public LinearLayout mainLayout;
    /**
     * Holds the action rows. Its parent must be a FrameLayout, or the layout-param casts in the
     * show methods fail, because its top and left margins decide where the menu appears.
     */
    public LinearLayout menuLayout;
    public LinearLayout replyLayout; // reply
    public LinearLayout copyLayout; // copy
    public LinearLayout reportLayout; // 举报
    public LinearLayout deleteLayout;
    public CommentModel comment;
    /**
     * List index handed back unchanged in every listener callback. Set it with setPosition before
     * showing.
     */
    public int position;
    public CommentMenuListener listener;
    /**
     * Filled from the device screen size in bindViews and zero until then.
     */
    public int screenWidth;
    public int screenHeight;
    public boolean replyVisible = true;
    public boolean copyVisible = true;
    public boolean reportVisible = true;
    /**
     * Delete starts hidden and the other three rows start shown. The flags are read only in
     * showAtCenter.
     */
    public boolean deleteVisible = false;
    public Object payload;

    public CommentMorePopup(Context context) {
        super(context);
    }

    public final void showAboveView(View view) {
        // 获取View相对于窗口的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);
        topIndicator.setVisibility(View.GONE);
        bottomIndicator.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // The base is the last touch Y recorded by the anchor when it is one of the two known item
        // views, and 0 for any other view. The menu sits 100dp above that base. Example: if 100dp
        // converts to 300 px, a lastY of 800 gives 800 - 300 = 500.
        lp.topMargin = (view instanceof ArticlePostItemView ? ((ArticlePostItemView) view).getLastY()
                : view instanceof ChatClickLinearLayout ? ((ChatClickLinearLayout) view).getLastY() : 0)
                - DisplayUtils.dpToPx(context, 100);
        // The left margin is reset to 0 on each call, so the menu starts at its parent's left
        // edge.
        lp.leftMargin = 0;
        menuLayout.setLayoutParams(lp);
    }

    public final void showBelowView(View view) {
        // 获取View相对于窗口的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // 计算子item的宽度
        int itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 30 * 2)) / 5;
        topIndicator.setVisibility(View.VISIBLE);
        bottomIndicator.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        int yMove = 0;
        if (view instanceof ChatClickLinearLayout) {
            // For chat rows, the stored touch Y minus 110dp is added to the margin. Other anchors
            // add nothing.
            yMove = ((ChatClickLinearLayout) view).getLastY() - DisplayUtils.dpToPx(context, 110);
        }
        // Example with 50dp = 100 px and 110dp = 220 px: an anchor at window Y 400 with a touch Y
        // of 300 gives yMove 80 and topMargin 400 + 100 + 80 = 580.
        lp.topMargin = location[1] + DisplayUtils.dpToPx(context, 50) + yMove;
        lp.leftMargin = 0;
        menuLayout.setLayoutParams(lp);
    }

    @Override
    public void bindViews(View view) {
        // The screen size is captured at bind time, before any show method reads it.
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        topIndicator = view.findViewById(R.id.img_top_indicator);
        bottomIndicator = view.findViewById(R.id.img_bottom_indicator);
        menuLayout = view.findViewById(R.id.layout_menu);
        mainLayout = view.findViewById(R.id.layout_main);

        replyLayout = view.findViewById(R.id.layout_reply);
        copyLayout = view.findViewById(R.id.layout_copy);
        reportLayout = view.findViewById(R.id.layout_report);
        deleteLayout = view.findViewById(R.id.layout_del);

        // This popup is the single click handler for all four rows, and onClick tells them apart
        // by view id.
        replyLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        float radius = DisplayUtils.dpToPx(context, 8);
        // One 8dp radius repeated eight times gives an x and a y value per corner, so every corner
        // is rounded the same way. Fill and stroke share one color, with zero stroke width.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        DrawableUtils.applyBackground(mainLayout, DrawableUtils.strokedSolidRadii(context, Color.parseColor("#222222"), Color.parseColor("#222222"), 0f, radii));
    }

    @Override
    public void showAtCenter(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // Visibility is applied on every show, so flag changes made between shows take effect the
        // next time.
        copyLayout.setVisibility(copyVisible ? View.VISIBLE : View.GONE);
        replyLayout.setVisibility(replyVisible ? View.VISIBLE : View.GONE);
        reportLayout.setVisibility(reportVisible ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        // Positioning runs before super.showAtCenter, which displays the dialog. This path always
        // uses the above placement.
        showAboveView(parent);
        super.showAtCenter(parent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_reply) {
            if (listener != null) {
                listener.onReply(position);
            }

        } else if (id == R.id.layout_copy) {
            if (listener != null) {
                listener.onCopy(position);
            }

        } else if (id == R.id.layout_report) {
            if (listener != null) {
                listener.onReport(position);
            }

        } else if (id == R.id.layout_del) {
            if (listener != null) {
                listener.onDelete(position);
            }

        }

        // The dialog closes after any click, even with no listener or an unmatched id. The click
        // is then reported to the analytics helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_new_post_comment_more_window;
    }

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel model) {
        this.comment = model;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Callbacks receive only the list position, and the caller maps it back to its own data.
     */
    public interface CommentMenuListener {

        void onReply(int position);

        void onCopy(int position);

        void onReport(int position);

        void onDelete(int position);

    }

    public void setListener(CommentMorePopup.CommentMenuListener listener) {
        this.listener = listener;
    }

    /**
     * No-op implementation. Extend it and override only the actions a screen needs.
     */
    public static class EmptyCommentMenuListener implements CommentMenuListener {

        @Override
        public void onReply(int position) {

        }

        @Override
        public void onCopy(int position) {

        }

        @Override
        public void onReport(int position) {

        }

        @Override
        public void onDelete(int position) {

        }


    }

    public boolean isReplyVisible() {
        return replyVisible;
    }

    public void setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
    }

    public boolean isCopyVisible() {
        return copyVisible;
    }

    public void setCopyVisible(boolean copyVisible) {
        this.copyVisible = copyVisible;
    }

    public boolean isReportVisible() {
        return reportVisible;
    }

    public void setReportVisible(boolean reportVisible) {
        this.reportVisible = reportVisible;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
