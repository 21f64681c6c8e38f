/*
 * Shows a post's "more" menu with six actions (pin, handpick, reply, copy, report, delete), placed
 * above or below the anchor depending on which half of the screen the anchor is in. bindViews
 * reads the screen size and wires the buttons. showAtCenter picks positionBelow or positionAbove,
 * sets the pin and handpick labels from the current flags, then defers to PopupDialog to show.
 * Each position method hides the unused indicator, rounds all corners but the one next to the
 * indicator, sets the top margin and shifts the menu right by one slot width for each hidden
 * action. Clicks report the post id to the action listener and always dismiss the popup.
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

import app.common.toast.PopupDialog;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class PostMoreMenuPopup extends PopupDialog implements View.OnClickListener {

  public ImageView topIndicator;
  public ImageView bottomIndicator;
  public LinearLayout menuLayout;
  public LinearLayout mainLayout;
  public LinearLayout topLayout;
  public LinearLayout selectLayout;
  public LinearLayout replyLayout;
  public LinearLayout copyLayout;
  public LinearLayout reportLayout;
  public LinearLayout deleteLayout;
  public TextView selectText;
  public TextView topText;

  /**
   * May be null; clicks then only dismiss the popup.
   */
  public OnPostMoreActionListener actionListener;

  public int postId;
  /**
   * Not passed to the listener; onCopy receives only postId, and the text is only available
   * through getCopyContent.
   */
  public String copyContent;

  /**
   * These two flags only choose the labels in showAtCenter. They are read at show time, so set
   * them before showing.
   */
  public boolean handpicked = false;
  public boolean pinned = false;

  /**
   * Read by updateItemVisibility each time the popup is positioned. By default five actions are
   * shown and delete is hidden, which fills all five slots.
   */
  public boolean showTopLayout = true;
  public boolean showSelectLayout = true;
  public boolean showReplyLayout = true;
  public boolean showCopyLayout = true;
  public boolean showReportLayout = true;
  public boolean showDeleteLayout = false;

  /**
   * Set in bindViews. They stay zero until it runs, and both the slot width and the half-screen
   * test read them.
   */
  public int screenWidth;
  public int screenHeight;

  public interface OnPostMoreActionListener {
    void onTop(int postId);

    void onSelect(int postId);

    void onReply(int postId);

    void onCopy(int postId);

    void onReport(int postId);

    void onDelete(int postId);
  }

  /**
   * A per-post set of checks, one for each menu action.
   */
  public interface PostMoreFilter {
    boolean canTop(int postId);

    boolean canSelect(int postId);

    boolean canReply(int postId);

    boolean canCopy(int postId);

    boolean canReport(int postId);

    boolean canDelete(int postId);
  }

  /**
   * Every callback is empty, so it can stand in where a listener is required but no action is
   * wanted.
   */
  public static class NoOpPostMoreActionListener implements OnPostMoreActionListener {

    @Override
    public void onTop(int postId) {
    }

    @Override
    public void onSelect(int postId) {
    }

    @Override
    public void onReply(int postId) {
    }

    @Override
    public void onCopy(int postId) {
    }

    @Override
    public void onReport(int postId) {
    }

    @Override
    public void onDelete(int postId) {
    }
  }

  /**
   * Every check returns false.
   */
  public static class DenyAllPostMoreFilter implements PostMoreFilter {

    @Override
    public boolean canTop(int postId) {
      return false;
    }

    @Override
    public boolean canSelect(int postId) {
      return false;
    }

    @Override
    public boolean canReply(int postId) {
      return false;
    }

    @Override
    public boolean canCopy(int postId) {
      return false;
    }

    @Override
    public boolean canReport(int postId) {
      return false;
    }

    @Override
    public boolean canDelete(int postId) {
      return false;
    }
  }

  /**
   * Subclasses may override to customize left padding.
   */
  public int getLeftPadding() {
    // Together with getRightPadding this gives 60dp, the same amount subtracted from the screen
    // width before it is split into five item slots.
    return DisplayUtils.dpToPx(context, 30);
  }

  /**
   * Subclasses may override to customize right padding.
   */
  public int getRightPadding() {
    return DisplayUtils.dpToPx(context, 30);
  }

  /**
   * Hook for subclasses to adjust the computed y-offset.
   */
  public int adjustTopMargin(boolean atScreenTopHalf, int defaultTopMargin) {
    // atScreenTopHalf is true when called from positionBelow and false from positionAbove. The
    // default returns the computed margin unchanged.
    return defaultTopMargin;
  }


  /**
   * Positions the popup below the anchor view (anchor in top half of the screen).
   */
  public final void positionBelow(View anchor) {
    int[] anchorLoc = new int[2];
    anchor.getLocationInWindow(anchorLoc);
    // Splits the width left after 60dp of padding into five slots. For example, 1080px at density
    // 3 gives (1080 - 180) / 5 = 180px per slot.
    int itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 60)) / 5;
    topIndicator.setVisibility(View.VISIBLE);
    bottomIndicator.setVisibility(View.GONE);

    float radius = DisplayUtils.dpToPx(context, 8);
    // The second corner pair is zero, so the top-right corner, next to the top indicator, stays
    // square while the others get 8dp.
    float[] radii = new float[]{radius, radius, 0, 0, radius, radius, radius, radius};
    DrawableUtils.applyBackground(
            mainLayout,
            DrawableUtils.strokedSolidRadii(
                    context,
                    Color.parseColor("#222222"),
                    Color.parseColor("#222222"),
                    0,
                    radii
            )
    );

    // The cast requires menuLayout's parent to be a FrameLayout.
    FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
    // Puts the menu 16dp below the anchor's top in window coordinates. For example, an anchor at
    // y=400 with 16dp = 48px gives a top margin of 448.
    int topMarginAdjust = anchorLoc[1] + DisplayUtils.dpToPx(context, 16);
    topMarginAdjust = adjustTopMargin(true, topMarginAdjust);
    menuParams.topMargin = topMarginAdjust;
    int rightPadding = getRightPadding();
    int leftPadding = getLeftPadding();
    menuLayout.setPadding(leftPadding, 0, rightPadding, 0);
    // updateItemVisibility also applies each action's visibility. Its return value shifts the menu
    // right by one slot for each hidden action.
    int i = updateItemVisibility(itemWidth);
    menuParams.leftMargin = i;
    menuLayout.setLayoutParams(menuParams);
  }

  /**
   * Positions the popup above the anchor view (anchor in bottom half of the screen).
   */
  public final void positionAbove(View anchor) {
    int[] anchorLoc = new int[2];
    anchor.getLocationInWindow(anchorLoc);
    // Same slot width as positionBelow; the two methods differ only in indicator, square corner
    // and top margin.
    int itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 60)) / 5;
    topIndicator.setVisibility(View.GONE);
    bottomIndicator.setVisibility(View.VISIBLE);

    // Background with the bottom-right corner left square
    float radius = DisplayUtils.dpToPx(context, 8);
    float[] radii = new float[]{radius, radius, radius, radius, 0, 0, radius, radius};
    DrawableUtils.applyBackground(
            mainLayout,
            DrawableUtils.strokedSolidRadii(
                    context,
                    Color.parseColor("#222222"),
                    Color.parseColor("#222222"),
                    0,
                    radii
            )
    );

    FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
    // Subtracts the anchor height and 25dp to lift the menu above the anchor. For example, y=1500,
    // height 100 and 25dp = 75px give 1325.
    int topMarginAdjust = anchorLoc[1] - anchor.getHeight() - DisplayUtils.dpToPx(context, 25);
    topMarginAdjust = adjustTopMargin(false, topMarginAdjust);
    menuParams.topMargin = topMarginAdjust;
    int rightPadding = getRightPadding();
    int leftPadding = getLeftPadding();
    menuLayout.setPadding(leftPadding, 0, rightPadding, 0);
    int i = updateItemVisibility(itemWidth);
    menuParams.leftMargin = i;
    menuLayout.setLayoutParams(menuParams);
  }

  public PostMoreMenuPopup(Context context) {
    super(context);
  }

  @Override
  public void bindViews(View parent) {
    // Index 0 is taken as the width and index 1 as the height.
    int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
    screenWidth = screenSize[0];
    screenHeight = screenSize[1];

    topIndicator = parent.findViewById(R.id.img_top_indicator);
    bottomIndicator = parent.findViewById(R.id.img_bottom_indicator);
    menuLayout = parent.findViewById(R.id.layout_menu);
    mainLayout = parent.findViewById(R.id.layout_main);
    topLayout = parent.findViewById(R.id.layout_top);
    selectLayout = parent.findViewById(R.id.layout_select);
    replyLayout = parent.findViewById(R.id.layout_reply);
    copyLayout = parent.findViewById(R.id.layout_copy);
    reportLayout = parent.findViewById(R.id.layout_report);
    deleteLayout = parent.findViewById(R.id.layout_del);
    selectText = parent.findViewById(R.id.text_select);
    topText = parent.findViewById(R.id.text_top);

    // All six buttons share this class's onClick, which tells them apart by view id.
    topLayout.setOnClickListener(this);
    selectLayout.setOnClickListener(this);
    replyLayout.setOnClickListener(this);
    copyLayout.setOnClickListener(this);
    reportLayout.setOnClickListener(this);
    deleteLayout.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.pop_new_post_more_window;
  }

  @Override
  public void showAtCenter(View anchor) {
    int[] anchorLoc = new int[2];
    anchor.getLocationInWindow(anchorLoc);
    // Compares the anchor's window y with half the screen height. For example, on a 2400px screen
    // an anchor at y=1100 counts as top half and the menu goes below it.
    boolean anchorInTopHalf = anchorLoc[1] < (screenHeight / 2);
    if (anchorInTopHalf) {
      // Anchor sits high on screen -> show popup below (arrow/indicator near top)
      positionBelow(anchor);
    } else {
      // Anchor sits low on screen -> show popup above (arrow/indicator near bottom)
      positionAbove(anchor);
    }

    // Labels are chosen at every show, so a change to handpicked or pinned takes effect the next
    // time the popup is shown.
    if (handpicked) {
      selectText.setText(R.string.topic_cancel_handpicked);
    } else {
      selectText.setText(R.string.topic_handpicked);
    }

    if (pinned) {
      topText.setText(R.string.post_top_info_cancel_pin);
    } else {
      topText.setText(R.string.post_top_info_pin);
    }

    super.showAtCenter(anchor);
  }

  /**
   * Returns the left margin: diff times the number of the five slots left empty, or 0 when five or
   * more actions are visible. For example, with only copy and report shown and 180px slots, 3 ×
   * 180 = 540.
   */
  public int updateItemVisibility(int diff) {
    copyLayout.setVisibility(
            showCopyLayout ? View.VISIBLE : View.GONE
    );

    topLayout.setVisibility(
            showTopLayout ? View.VISIBLE : View.GONE
    );

    selectLayout.setVisibility(
            showSelectLayout ? View.VISIBLE : View.GONE
    );

    replyLayout.setVisibility(
            showReplyLayout ? View.VISIBLE : View.GONE
    );

    reportLayout.setVisibility(
            showReportLayout ? View.VISIBLE : View.GONE
    );

    deleteLayout.setVisibility(
            showDeleteLayout ? View.VISIBLE : View.GONE
    );

    // Counted again from the flags rather than read back from the views, so visibility and count
    // always come from the same six booleans.
    int visible = 0;

    if (showCopyLayout) {
      visible += 1;
    }

    if (showTopLayout) {
      visible += 1;
    }

    if (showSelectLayout) {
      visible += 1;
    }
    if (showReplyLayout) {
      visible += 1;
    }
    if (showReportLayout) {
      visible += 1;
    }
    if (showDeleteLayout) {
      visible += 1;
    }
    if (visible < 5) {
      int rest = 5 - visible;
      return diff * rest;
    }
    return 0;
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View view) {
    // Each action id calls only its matching callback with the stored postId, which defaults to 0
    // if setPostId was never called.
    int id = view.getId();
    if (id == R.id.layout_top) {
      if (actionListener != null) {
        actionListener.onTop(postId);
      }
    } else if (id == R.id.layout_select) {
      if (actionListener != null) {
        actionListener.onSelect(postId);
      }
    } else if (id == R.id.layout_reply) {
      if (actionListener != null) {
        actionListener.onReply(postId);
      }
    } else if (id == R.id.layout_copy) {
      if (actionListener != null) {
        actionListener.onCopy(postId);
      }
    } else if (id == R.id.layout_report) {
      if (actionListener != null) {
        actionListener.onReport(postId);
      }
    } else if (id == R.id.layout_del) {
      if (actionListener != null) {
        actionListener.onDelete(postId);
      }
    }
    // Runs for every click, whether or not a listener is set and whether or not the id matched.
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  public int getPostId() {
    return postId;
  }

  public void setPostId(int postId) {
    this.postId = postId;
  }

  public void setCopyContent(String copyContent) {
    this.copyContent = copyContent;
  }

  public String getCopyContent() {
    return copyContent;
  }

  public boolean isHandpicked() {
    return handpicked;
  }

  public void setHandpicked(boolean handpicked) {
    this.handpicked = handpicked;
  }

  public boolean isPinned() {
    return pinned;
  }

  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }

  public void setActionListener(OnPostMoreActionListener listener) {
    this.actionListener = listener;
  }

  public void setShowTopLayout(boolean showTopLayout) {
    this.showTopLayout = showTopLayout;
  }

  public void setShowCopyLayout(boolean showCopyLayout) {
    this.showCopyLayout = showCopyLayout;
  }

  public void setShowSelectLayout(boolean showSelectLayout) {
    this.showSelectLayout = showSelectLayout;
  }

  public void setShowReplyLayout(boolean showReplyLayout) {
    this.showReplyLayout = showReplyLayout;
  }

  public void setShowReportLayout(boolean showReportLayout) {
    this.showReportLayout = showReportLayout;
  }

  public void setShowDeleteLayout(boolean showDeleteLayout) {
    this.showDeleteLayout = showDeleteLayout;
  }
}
