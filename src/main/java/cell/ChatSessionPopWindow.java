/*
 * Shows a small dark popup menu with three chat-session actions (delete, mark as read, mark all as
 * read) and reports the chosen action to a listener. The constructor inflates the layout, builds
 * the PopupWindow, binds the buttons and measures the content once, so show() can center the popup
 * over an anchor view. Callers set the session and listener, switch each button between its
 * enabled and greyed-out look, then call show(). A click dismisses the popup first, then hands the
 * stored session to the listener, and is then reported to Sensors analytics.
 */
package cell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.ChatSessionModel;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

/**
 *
 * 聊天更多Pop
 */
public class ChatSessionPopWindow implements View.OnClickListener {

    public Context context;
    public PopupWindow popupWindow;

    public ImageView topIndicator;
    public ImageView bottomIndicator;
    public LinearLayout menuLayout;

    public LinearLayout deleteButtonLayout;
    public ImageView deleteIconView;
    public TextView deleteTextView;

    public LinearLayout readButtonLayout;
    public ImageView readIconView;
    public TextView readTextView;

    public LinearLayout readAllButtonLayout;
    public ImageView readAllIconView;
    public TextView readAllTextView;

    /**
     * Passed as is to onDelete and onRead; it stays null until setChatSession is called.
     */
    public ChatSessionModel chatSession;
    /**
     * When null, a button click only dismisses the popup.
     */
    public OnChatSessionPopWindowListener listener;

    public interface OnChatSessionPopWindowListener {
        void onDelete(ChatSessionModel chatSession);

        void onRead(ChatSessionModel chatSession);

        void onReadAll();
    }

    /**
     * initViews runs before the measure step so the background and children are in place when
     * measured; measuring here gives show() a measured width before the popup has ever been laid
     * out.
     */
    public ChatSessionPopWindow(Context context) {
        this.context = context;

        // 导入布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's XML layout params are not applied, so the
        // PopupWindow's WRAP_CONTENT sizes decide the popup's size.
        View view = inflater.inflate(R.layout.pop_window_chat_session, null, false);

        // 新建PopupWindow
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);

        // 设置点击空白处消失
        popupWindow.setOutsideTouchable(true);
        // 设置可触摸
        popupWindow.setTouchable(true);
        // 设置获取焦点
        popupWindow.setFocusable(true);

        // 初始化视图
        initViews(view);

        // 测量布局，显示时据此计算偏移
        view.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
    }

    /**
     * 初始化视图
     *
     * @param view 弹窗根布局
     */
    public void initViews(View view) {

        topIndicator = view.findViewById(R.id.img_top_indicator);
        bottomIndicator = view.findViewById(R.id.img_bottom_indicator);
        menuLayout = view.findViewById(R.id.menu_layout);

        deleteButtonLayout = view.findViewById(R.id.delete_button_layout);
        // Delete gets no initial enabled state here, so it keeps what the layout defines until
        // setDeleteEnabled is called.
        deleteButtonLayout.setOnClickListener(this);
        deleteIconView = view.findViewById(R.id.delete_icon_view);
        deleteTextView = view.findViewById(R.id.delete_text_view);

        readButtonLayout = view.findViewById(R.id.read_button_layout);
        readButtonLayout.setOnClickListener(this);
        // Read starts disabled until setReadEnabled(true). setOnClickListener makes a view
        // clickable, so clickable is cleared after it; in the reverse order the button would stay
        // clickable.
        readButtonLayout.setEnabled(false);
        readButtonLayout.setClickable(false);
        readIconView = view.findViewById(R.id.read_icon_view);
        readTextView = view.findViewById(R.id.read_text_view);

        readAllButtonLayout = view.findViewById(R.id.read_all_button_layout);
        readAllButtonLayout.setOnClickListener(this);
        // Read-all starts disabled the same way, after its listener is set, until
        // setReadAllEnabled(true).
        readAllButtonLayout.setEnabled(false);
        readAllButtonLayout.setClickable(false);
        readAllIconView = view.findViewById(R.id.read_all_icon_view);
        readAllTextView = view.findViewById(R.id.read_all_text_view);

        float radius = DisplayUtils.dpToPx(context, 8);
        // Eight values, an x/y pair for each corner, all set to 8dp, so every corner of the menu
        // is rounded equally.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        DrawableUtils.applyBackground(menuLayout, DrawableUtils.strokedSolidRadii(context, Color.parseColor("#222222"), Color.parseColor("#222222"), 0, radii));
    }

    /**
     * Enabled tints the delete icon with the white-alpha color. Disabled swaps in the greyed-out
     * drawable and clears the tint, so that drawable's own colors show. It also greys the text.
     * Enabled and clickable are always set together.
     */
    public void setDeleteEnabled(boolean enabled) {
        if (enabled) {
            deleteButtonLayout.setEnabled(true);
            deleteButtonLayout.setClickable(true);
            deleteIconView.setImageResource(R.drawable.ic_pop_del);
            deleteIconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.biz_alpha_90_ffffff)));
            deleteTextView.setTextColor(ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff));
        } else {
            deleteButtonLayout.setEnabled(false);
            deleteButtonLayout.setClickable(false);
            deleteIconView.setImageResource(R.drawable.ic_pop_del_unable);
            deleteIconView.setImageTintList(null);
            deleteTextView.setTextColor(Color.parseColor("#888C92"));
        }
    }

    /**
     * Same pattern as setDeleteEnabled, applied to the read-all button and its icons.
     */
    public void setReadAllEnabled(boolean enabled) {
        if (enabled) {
            readAllButtonLayout.setEnabled(true);
            readAllButtonLayout.setClickable(true);
            readAllIconView.setImageResource(R.drawable.icon_chat_read_all);
            readAllIconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.biz_alpha_90_ffffff)));
            readAllTextView.setTextColor(ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff));
        } else {
            readAllButtonLayout.setEnabled(false);
            readAllButtonLayout.setClickable(false);
            readAllIconView.setImageResource(R.drawable.icon_chat_read_all_unable);
            readAllIconView.setImageTintList(null);
            readAllTextView.setTextColor(Color.parseColor("#888C92"));
        }
    }

    /**
     * Same pattern as setDeleteEnabled, applied to the single-session read button.
     */
    public void setReadEnabled(boolean enabled) {
        if (enabled) {
            readButtonLayout.setEnabled(true);
            readButtonLayout.setClickable(true);
            readIconView.setImageResource(R.drawable.icon_chat_read);
            readIconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.biz_alpha_90_ffffff)));
            readTextView.setTextColor(ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff));
        } else {
            readButtonLayout.setEnabled(false);
            readButtonLayout.setClickable(false);
            readIconView.setImageResource(R.drawable.icon_chat_read_unable);
            readIconView.setImageTintList(null);
            readTextView.setTextColor(Color.parseColor("#888C92"));
        }
    }

    /**
     * 显示弹窗
     *
     * @param rootView 锚点View
     */
    public void show(View rootView) {
        if (rootView == null || popupWindow == null) {
            return;
        }
        // A second call while the popup is visible does nothing, so the popup is never shown
        // twice.
        if (!popupWindow.isShowing()) {
            // The x offset centers the popup on the anchor. For example, a 300px anchor and a
            // 200px popup give (300-200)/2 = 50. The y offset of -anchorHeight moves the popup up
            // from the anchor's bottom edge to its top edge.
            popupWindow.showAsDropDown(rootView, (rootView.getWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, -rootView.getHeight());
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Each branch dismisses before calling the listener, so a listener that opens other UI
        // does so with the popup already closed.
        if (view.getId() == R.id.delete_button_layout) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (listener != null) {
                listener.onDelete(chatSession);
            }
        } else if (view.getId() == R.id.read_button_layout) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (listener != null) {
                listener.onRead(chatSession);
            }
        } else if (view.getId() == R.id.read_all_button_layout) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (listener != null) {
                listener.onReadAll();
            }
        }

        // Runs after every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The constructor passes the popup's WRAP_CONTENT size (-2), which gets UNSPECIFIED mode so
     * the view measures to its content. Any other value is used as an exact size; for example, 400
     * gives EXACTLY 400.
     */
    public final int toMeasureSpec(int px) {
        int mode = px == LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(px), mode);
    }

    public void setChatSession(ChatSessionModel chatSession) {
        this.chatSession = chatSession;
    }

    public void setOnChatSessionPopWindowListener(OnChatSessionPopWindowListener listener) {
        this.listener = listener;
    }

}
