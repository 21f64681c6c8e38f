/*
 * Shows a small popup with two options, reply and create, under an anchor view and reports the
 * choice through MoreSelectListener. The constructor inflates the layout, builds a 100dp-wide
 * PopupWindow, wires both options to onClick, applies the theme colors and subscribes to skin
 * changes. show highlights the option at selectedIndex. onClick dismisses the popup, stores the
 * picked index for the next show and notifies the listener, and any dismissal also reaches
 * listener.onDismiss.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多按钮，回复，发布内容选择悬浮窗
 *
 */
public class MoreSelectPopup implements View.OnClickListener {
    public Context context;

    public PopupWindow popupWindow;
    public View contentLayout;
    //回复
    public TextView replyTextView;
    // 发布
    public TextView createTextView;
    // 上方箭头图标
    public ImageView arrowImage;

    public MoreSelectListener listener;
    /**
     * Starts at 0, so the reply option is highlighted on the first show.
     */
    public int selectedIndex = 0;
    public int themeColor;
    public int selectedTextColor;
    public int unselectedBgColor;
    @ColorRes
    public int unselectedTextColorRes = R.color.def_t3_text_color;
    public List<TextView> optionViews = new ArrayList<>();


    public MoreSelectPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_mdd_more_select, null,false);
        // Width is 100dp converted to pixels; height wraps the content.
        popupWindow = new PopupWindow(contentView, DisplayUtils.dpToPx(context, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });


        contentLayout = contentView.findViewById(R.id.layout_content);
        createTextView = (TextView) contentView.findViewById(R.id.text_new_create);
        createTextView.setOnClickListener(this);

        replyTextView = (TextView) contentView.findViewById(R.id.text_new_reply);
        replyTextView.setOnClickListener(this);

        arrowImage = contentView.findViewById(R.id.ivTopArrow);

        // The order sets the indices: reply is 0 and create is 1, matching the values onClick
        // stores in selectedIndex. clear keeps the list at exactly these two.
        optionViews.clear();
        optionViews.add(replyTextView);
        optionViews.add(createTextView);


        // Gives the content view a measured size before the popup is first shown.
        contentView.measure(
                toMeasureSpec(popupWindow.getWidth()),
                toMeasureSpec(popupWindow.getHeight())
        );

        // applyTheme must follow the findViewById calls, because it tints arrowImage.
        applyTheme();
        registerSkinPage(context, contentView);

    }

    public final int toMeasureSpec(int dpSize) {
        // WRAP_CONTENT becomes an unspecified spec. Any other value is an exact pixel size; for
        // example, a width of 300 px gives EXACTLY 300.
        int mode = dpSize == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED
                : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(dpSize),
                mode);
    }

    private void refreshSkin(SkinPage skinPage, View currentSkinView, Integer dayNightMode) {
        // After a skin change, the view is re-skinned, the colors are reloaded and the highlight
        // is reapplied, since updateSelection uses the cached color fields.
        skinPage.refreshSkin(currentSkinView);
        applyTheme();
        updateSelection();
    }

    public final void registerSkinPage(Context context, View contentView) {
        SkinPage skinPage = SkinPage.Companion.fromContext(context);
        // Without a SkinPage for this context, no skin observer is registered.
        if (skinPage != null) {
            skinPage.observeIfActivity(context, dayNightMode -> {
                refreshSkin(skinPage, contentView, dayNightMode);
            });
        }
    }

    // 更新选项选中状态
    public void updateSelection() {
        for (int i = 0; i < optionViews.size(); i++) {
            if (selectedIndex == i) {
                // The selected option gets a rounded background of radius 8 in themeColor, with
                // white text. The others get a transparent background and the skin's text color
                // resource.
                DrawableUtils.applyBackground(optionViews.get(i),DrawableUtils.roundedSolid(optionViews.get(i).getContext(),themeColor,8f));
                optionViews.get(i).setTextColor(selectedTextColor);
            } else {
                optionViews.get(i).setBackgroundColor(unselectedBgColor);
                SkinPage.setTextColor(optionViews.get(i), unselectedTextColorRes);
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public final void applyTheme() {
        themeColor = ContextCompat.getColor(context, R.color.theme_color);
        // Opaque white is used for selected text and 0, fully transparent, for unselected
        // backgrounds. The arrow is tinted with the dialog background color.
        selectedTextColor = 0xFFFFFFFF;
        unselectedBgColor = 0;
        int bgColor = ContextCompat.getColor(context, R.color.biz_def_dialog_bg);
        arrowImage.setColorFilter(bgColor);
    }

    public void show(View anchorView) {
        if(anchorView == null)
        {
            return ;
        }

        // Nothing happens if the popup is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {


        } else {
            return;

        }

        if (replyTextView == null) {
            return;
        }

        if (createTextView == null) {
            return;
        }

        updateSelection();

        // 弹窗位置设置
        int[] location = new int[2];
        // Positions are in screen pixels: 80 left of the anchor's left edge and 20 below its
        // bottom. For example, an anchor at (300, 500) with height 40 shows the popup at (220,
        // 560).
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // 偏移位置

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x - 80, y + anchorView.getHeight() + 20);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener is told which option was chosen. selectedIndex
        // keeps the choice for the next show.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        int id = v.getId();
        if (id == R.id.text_new_create) {
            selectedIndex = 1;
            if (listener != null) {
                listener.onCreate();
            }
        } else if (id == R.id.text_new_reply) {
            selectedIndex = 0;
            if (listener != null) {
                listener.onReply();
            }
        }
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调接口
     */
    public void setListener(MoreSelectListener listener) {
        this.listener = listener;
    }

    public interface MoreSelectListener {
        void onReply();

        void onCreate();

        void onDismiss();
    }
}
