/*
 * Builds a dark pop-up menu of up to eight actions for one post in a list: pin, feature, reply,
 * copy, report, delete, modify and range. Once bindViews has wired every row to this class,
 * showAtCenter compares the anchor's window Y with half the screen height and places the menu
 * above or below the anchor. It then sets the pin and feature labels from the pinned and
 * handpicked flags before the base dialog shows. Both placements follow the same steps: corner
 * shape, top margin, side padding, then computeLeftMargin, which applies the row visibility flags
 * and shifts short menus right. Any row tap passes the stored position to the listener and closes
 * the dialog.
 */
package cell;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import app.common.toast.PopupDialog;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class PostMorePopup extends PopupDialog implements View.OnClickListener {
    public LinearLayout topLayout; // 置顶
    public LinearLayout selectLayout; // 精选
    public LinearLayout replyLayout; // reply
    public LinearLayout copyLayout; // copy
    public LinearLayout reportLayout; // 举报
    public LinearLayout deleteLayout;
    public LinearLayout modifyLayout;
    public LinearLayout rangeTypeLayout;
    /**
     * Toggle labels, rewritten on every show from handpicked and pinned.
     */
    public TextView textSelect;
    public TextView textTop;
    public PostModel post;
    /**
     * List index returned unchanged in each listener callback.
     */
    public int position;
    public PostMenuListener listener;

    /**
     * These flags choose which label the pin and feature rows show. They do not change which
     * callback a tap sends.
     */
    public boolean pinned = false;
    public boolean handpicked = false;
    public boolean topVisible = true;
    public boolean selectVisible = true;
    public boolean replyVisible = true;
    public boolean copyVisible = true;
    public boolean reportVisible = true;
    /**
     * Delete, modify and range start hidden, and the rest start shown. All eight flags are applied
     * inside computeLeftMargin during a show.
     */
    public boolean deleteVisible = false;
    public boolean modifyVisible = false;
    public boolean rangeVisible = false;


    /**
     * Set from the device screen size in bindViews. The show methods use the width for item slots,
     * and showAtCenter uses the height to choose a side.
     */
    public int screenWidth;
    public int screenHeight;

    public LinearLayout mainLayout;
    public LinearLayout menuLayout;
    public ImageView rangeTypeIcon;
    public ImageView topIndicator;
    public ImageView bottomIndicator;
    public String label;

    public PostMorePopup(Context context) {
        super(context);
    }

    public final void showAboveView(View anchorView) {
        // 获取View相对于窗口的位置
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // 计算子item的宽度
        int itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 30 * 2)) / 5;
        topIndicator.setVisibility(View.GONE);
        bottomIndicator.setVisibility(View.VISIBLE);
        // 定义各个圆角的半径
        float topLeftRadius = DisplayUtils.dpToPx(context, 8);
        float topRightRadius = DisplayUtils.dpToPx(context, 8);
        float bottomLeftRadius = DisplayUtils.dpToPx(context, 8);

        // 顺序分别为：左上角、右上角、右下角、左下角的半径
        float[] radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                0f, 0f,
                bottomLeftRadius, bottomLeftRadius
        };
        DrawableUtils.applyBackground(mainLayout, DrawableUtils.strokedSolidRadii(context, Color.parseColor("#222222"), Color.parseColor("#222222"), 0f, radii));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // The menu top sits the anchor's height plus 25dp above the anchor's window Y. Example: Y
        // 1500, height 200 and 25dp = 75 px give 1500 - 200 - 75 = 1225.
        lp.topMargin = computeTopMargin(false, location[1] - anchorView.getHeight() - DisplayUtils.dpToPx(context, 25));
        int rightPadding = getRightPadding();
        int leftPadding = getLeftPadding();
        // Equal 30dp side padding is set on every show, matching the 30dp per side removed in the
        // slot width.
        menuLayout.setPadding(leftPadding, 0, rightPadding, 0);
        // This call must run on each show, because besides returning the margin it is where the
        // row visibility flags are applied.
        lp.leftMargin = computeLeftMargin(itemWidth);
        menuLayout.setLayoutParams(lp);
    }

    public final void showBelowView(View anchorView) {
        // 获取View相对于窗口的位置
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // 计算子item的宽度
        int itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 30 * 2)) / 5;
        topIndicator.setVisibility(View.VISIBLE);
        bottomIndicator.setVisibility(View.GONE);
        // 定义各个圆角的半径
        float topLeftRadius = DisplayUtils.dpToPx(context, 8);
        float bottomRightRadius = DisplayUtils.dpToPx(context, 8);
        float bottomLeftRadius = DisplayUtils.dpToPx(context, 8);

        // 顺序分别为：左上角、右上角、右下角、左下角的半径
        float[] radii = new float[]{
                topLeftRadius, topLeftRadius,
                0f, 0f,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        DrawableUtils.applyBackground(mainLayout, DrawableUtils.strokedSolidRadii(context, Color.parseColor("#222222"), Color.parseColor("#222222"), 0f, radii));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        int yOffset = DisplayUtils.dpToPx(context, 16);
        // The menu top is 16dp below the anchor's window Y, and the anchor's height is not added
        // here.
        lp.topMargin = computeTopMargin(true, location[1] + yOffset);
        int rightPadding = getRightPadding();
        int leftPadding = getLeftPadding();
        menuLayout.setPadding(leftPadding, 0, rightPadding, 0);
        lp.leftMargin = computeLeftMargin(itemWidth);
        menuLayout.setLayoutParams(lp);
    }

    public void setRangeIcon(int shareIcon) {
        // Only 0, 1 and 2 pick an icon, and any other value leaves the current image. bindViews
        // must have run so that rangeTypeIcon is set.
        switch (shareIcon) {
            case 0:
                rangeTypeIcon.setImageResource(R.drawable.icon_post_share_range_open);
                break;
            case 1:
                rangeTypeIcon.setImageResource(R.drawable.icon_post_share_range_lock);
                break;
            case 2:
                rangeTypeIcon.setImageResource(R.drawable.icon_post_share_range_friend);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews(View view) {
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        topIndicator = view.findViewById(R.id.img_top_indicator);
        bottomIndicator = view.findViewById(R.id.img_bottom_indicator);
        menuLayout = view.findViewById(R.id.layout_menu);
        mainLayout = view.findViewById(R.id.layout_main);
        modifyLayout = view.findViewById(R.id.layout_modify);

        topLayout = view.findViewById(R.id.layout_top);
        selectLayout = view.findViewById(R.id.layout_select);
        replyLayout = view.findViewById(R.id.layout_reply);
        copyLayout = view.findViewById(R.id.layout_copy);
        reportLayout = view.findViewById(R.id.layout_report);
        deleteLayout = view.findViewById(R.id.layout_del);
        rangeTypeLayout = view.findViewById(R.id.layout_rangeType);
        rangeTypeIcon = view.findViewById(R.id.imgRangeType);
        textSelect = view.findViewById(R.id.text_select);
        textTop = view.findViewById(R.id.text_top);

        // All eight rows share this popup as their click handler, and onClick dispatches by view
        // id.
        topLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        modifyLayout.setOnClickListener(this);
        rangeTypeLayout.setOnClickListener(this);

    }

    @Override
    public void showAtCenter(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // 判断子item在屏幕的上下区域
        boolean isDxArea = location[1] < screenHeight / 2;
        // 根据子item所在屏幕区域展示对应箭头指向的菜单
        if (isDxArea) {
            showBelowView(parent);
        } else {
            showAboveView(parent);
        }
        // When handpicked is set, the feature row shows its cancel wording. The pin row switches
        // wording the same way from pinned.
        if (handpicked) {
            textSelect.setText(R.string.topic_cancel_handpicked);
        } else {
            textSelect.setText(R.string.topic_handpicked);
        }

        if (pinned) {
            textTop.setText(R.string.post_top_info_cancel_pin);
        } else {
            textTop.setText(R.string.post_top_info_pin);
        }

        // The base class displays the dialog only after the position and labels are final.
        super.showAtCenter(parent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_top) {
            if (listener != null) {
                listener.onTop(position);
            }
        } else if (id == R.id.layout_select) {
            if (listener != null) {
                listener.onSelect(position);
            }
        } else if (id == R.id.layout_reply) {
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

        } else if (id == R.id.layout_modify) {
            if (listener != null) {
                listener.onModify(position);
            }
        } else if (id == R.id.layout_rangeType) {
            if (listener != null) {
                listener.onRangeType(position);
            }

        }

        // Any tap closes the dialog, with or without a listener. The click then goes to the
        // analytics helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int computeLeftMargin(int itemWidth) {
        int leftMargin = 0;
        // Visibility is applied here, so both placement paths refresh it on every show.
        copyLayout.setVisibility(copyVisible ? View.VISIBLE : View.GONE);
        topLayout.setVisibility(topVisible ? View.VISIBLE : View.GONE);
        selectLayout.setVisibility(selectVisible ? View.VISIBLE : View.GONE);

        replyLayout.setVisibility(replyVisible ? View.VISIBLE : View.GONE);
        reportLayout.setVisibility(reportVisible ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        modifyLayout.setVisibility(modifyVisible ? View.VISIBLE : View.GONE);
        rangeTypeLayout.setVisibility(rangeVisible ? View.VISIBLE : View.GONE);
        // Counts the same eight flags applied above, so the count matches the rows actually shown.
        int visibleCount = 0;
        if (modifyVisible) {
            visibleCount++;
        }

        if (copyVisible) {
            visibleCount++;
        }

        if (topVisible) {
            visibleCount++;
        }

        if (selectVisible) {
            visibleCount++;
        }

        if (replyVisible) {
            visibleCount++;
        }

        if (reportVisible) {
            visibleCount++;
        }

        if (deleteVisible) {
            visibleCount++;
        }
        if (rangeVisible) {
            visibleCount++;
        }

        // With five or more rows the margin stays 0. With fewer, the menu moves right by one slot
        // per missing row. Example: 3 rows and 180 px slots give (5 - 3) * 180 = 360. With no rows
        // the shift is five slots.
        if (visibleCount < 5) {
            leftMargin = itemWidth * (5 - visibleCount);
        }
        return leftMargin;
    }

    /**
     * Side padding. This method and getLeftPadding are public and non-final like computeTopMargin,
     * and both return 30dp here.
     */
    public int getRightPadding() {
        return DisplayUtils.dpToPx(context, 30);
    }

    public int getLeftPadding() {
        return DisplayUtils.dpToPx(context, 30);
    }

    /**
     * Returns the requested top unchanged. It is public and non-final, so a subclass can adjust
     * it. showBelowView passes true and showAboveView passes false.
     */
    public int computeTopMargin(boolean showAtBottom, int configuredTop) {
        return configuredTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_new_post_more_window;
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each callback carries only the list position.
     */
    public interface PostMenuListener {

        void onTop(int position);

        void onSelect(int position);

        void onReply(int position);

        void onCopy(int position);

        void onReport(int position);

        void onDelete(int position);

        void onRangeType(int position);

        void onModify(int position);

    }

    public void setListener(PostMenuListener listener) {
        this.listener = listener;
    }

    /**
     * No-op implementation. Extend it for just the actions a screen handles.
     */
    public static class EmptyPostMenuListener implements PostMenuListener {
        @Override
        public void onTop(int position) {

        }

        @Override
        public void onSelect(int position) {

        }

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

        @Override
        public void onRangeType(int position) {

        }

        @Override
        public void onModify(int position) {

        }
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }

    public void setSelectVisible(boolean selectVisible) {
        this.selectVisible = selectVisible;
    }

    public void setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
    }

    public void setCopyVisible(boolean copyVisible) {
        this.copyVisible = copyVisible;
    }

    public void setReportVisible(boolean reportVisible) {
        this.reportVisible = reportVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setModifyVisible(boolean modifyVisible) {
        this.modifyVisible = modifyVisible;
    }

    public void setRangeVisible(boolean rangeVisible) {
        this.rangeVisible = rangeVisible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isHandpicked() {
        return handpicked;
    }

    public void setHandpicked(boolean handpicked) {
        this.handpicked = handpicked;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Per-position permission questions, one for each menu action.
     */
    public interface PostMenuCheck {
        boolean canDelete(int position);

        boolean canCopy(int position);

        boolean canReport(int position);

        boolean canReply(int position);

        boolean canTop(int position);

        boolean canSelect(int position);

        boolean canRangeType(int position);

        boolean canModify(int position);

    }

    /**
     * Answers false for every action.
     */
    public static class NoPostMenuCheck implements PostMenuCheck {

        @Override
        public boolean canDelete(int position) {
            return false;
        }

        @Override
        public boolean canCopy(int position) {
            return false;
        }

        @Override
        public boolean canReport(int position) {
            return false;
        }

        @Override
        public boolean canReply(int position) {
            return false;
        }

        @Override
        public boolean canTop(int position) {
            return false;
        }

        @Override
        public boolean canSelect(int position) {
            return false;
        }

        @Override
        public boolean canRangeType(int position) {
            return false;
        }

        @Override
        public boolean canModify(int position) {
            return false;
        }
    }
}
