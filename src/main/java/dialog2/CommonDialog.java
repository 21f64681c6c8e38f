/*
 * General confirm/cancel dialog with an optional top name line, a message, a confirm button that
 * can draw a gradient, and a close icon that starts hidden. The flags gradientColorEnabled,
 * compactLayout and skinEnabled are read in onCreate, which runs on the first show, so they must
 * be set before showing. show and dismiss read skinEnabled again. When skinning is on, a
 * MddDialogSkinCompat built from this dialog attaches on each show and detaches on each dismiss,
 * and it reaches the views through getDialogRootView. The text, visibility and listener setters
 * act on views found in onCreate.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.util.MddDialogSkinCompat;
import com.veldato.maiduidui.view.MddLinearGradientTextView;
import app.common2.DensityUtils;

/**
 * 此弹窗提供逻辑为：
 *
 * <pre>
 *      CommonDialog dialog =  new CommonDialog(context);
 *      dialog.show();
 * </pre>
 *
 */
public class CommonDialog extends Dialog implements MddDialogSkinCompat.DialogViewProvider {

    /**
     * 确认按钮是否切换渐变色显示
     */
    public boolean gradientColorEnabled =false;
    /**
     * 对于弹窗格式调整，减小间距
     */
    public boolean compactLayout = false;
    /**
     * 是否启用换肤
     */
    public boolean skinEnabled = true;
    /**
     * 换肤支持
     */
    public MddDialogSkinCompat skinCompat;
    /**
     * 弹窗顶部节目名称
     */
    public TextView fentaRaNameView;
    /**
     * 取消按钮
     */
    public TextView cancelButton;
    /**
     * 弹窗消息内容
     */
    public TextView messageView;
    /**
     * 分割线
     */
    public View dividerLine;
    /**
     * 确认按钮容器
     */
    public View confirmLayout;
    /**
     * 确认按钮
     */
    public MddLinearGradientTextView confirmButton;
    /**
     * 关闭按钮
     */
    public ImageView closeButton;

    /**
     * Kept for the string lookup in setMessageResId and for attaching the skin in show.
     */
    public Context context;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // Dialogs opened from the live room activity default to the gradient confirm button, and
        // setGradientColorEnabled can still change this.
        if (context instanceof LiveRoomActivity) {
            gradientColorEnabled = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_dialog);
        fentaRaNameView = findViewById(R.id.tv_top_vod_name);
        messageView = findViewById(R.id.message_view);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        dividerLine = findViewById(R.id.v_common_line);
        // Only cancel gets a default listener here. Confirm does nothing until setConfirmListener
        // is called.
        cancelButton.setOnClickListener(closeListener);
        confirmLayout = findViewById(R.id.btn_confirm_layout);

        Window mWindow = getWindow();
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        // Applies the flag chosen before show. postInvalidate requests a redraw so the new colors
        // appear.
        confirmButton.setChangeGradientColor(gradientColorEnabled);
        confirmButton.postInvalidate();

        // compactLayout takes effect only here, so setting it after the first show changes nothing
        // unless adjustLayoutMargins is called directly.
        if (compactLayout) {
            adjustLayoutMargins();
        }

        if (skinEnabled) {
            // Created once here. show attaches it, which is why show checks it for null.
            skinCompat = new MddDialogSkinCompat(this);
        }

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        // The close icon starts hidden. Calling setCloseVisible(true) after show reveals it.
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Compact form: hides the name line, sets the message top margin to 20dp and the divider's to
     * 36dp, each converted to pixels for the screen density. The casts require both views to sit
     * directly in a LinearLayout, and onCreate must already have found them.
     */
    public final void adjustLayoutMargins() {
        fentaRaNameView.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 20);
        messageView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        dividerParams.topMargin = DensityUtils.dp2px(getContext(), 36);
        dividerLine.setLayoutParams(dividerParams);
    }

    /**
     * Before onCreate this only stores the flag, which onCreate then applies. Afterwards it
     * updates and redraws the button at once.
     */
    public void setGradientColorEnabled(boolean enabled) {
        this.gradientColorEnabled = enabled;
        if (confirmButton != null) {
            confirmButton.setChangeGradientColor(enabled);
            confirmButton.postInvalidate();
        }
    }

    /**
     * 通过字符串资源设置消息内容
     *
     * @param message
     */
    public void setMessageResId(int message) {
        // Without a context the call is dropped. Otherwise the resource string goes through
        // setMessageText, so an empty string hides the message.
        if (context == null) {
            return;
        }
        setMessageText(context.getString(message));
    }

    public void setCloseVisible(final boolean visible) {
        if (closeButton == null) {
            return;
        }
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelVisible(final boolean visible) {
        if (cancelButton == null) {
            return;
        }
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setConfirmVisible(final boolean visible) {
        if (confirmButton == null) {
            return;
        }
        if (visible) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * cancelButton is found in onCreate. This setter and the next three use their views without a
     * null check, so they belong after show.
     */
    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setCancelListener(final View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(final View.OnClickListener listener) {
        // Setting the listener on the container as well means taps on the area around the text
        // also confirm.
        confirmButton.setOnClickListener(listener);
        confirmLayout.setOnClickListener(listener);
    }

    public void setFentaRaName(final String text) {
        if (fentaRaNameView == null) {
            return;
        }
        // Null or empty text hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(text)) {
            fentaRaNameView.setVisibility(View.GONE);
        } else {
            fentaRaNameView.setVisibility(View.VISIBLE);
            fentaRaNameView.setText(text);
        }
    }

    public void setMessageSpanned(final SpannableString spanned) {
        if (messageView == null) {
            return;
        }
        // Follows the same hide-on-empty rule as setMessageText but keeps the span styling.
        if (TextUtils.isEmpty(spanned)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(spanned);
        }
    }

    public void setMessageText(final String message) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    public void setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so skinCompat already exists when it is
        // checked here.
        super.show();
        if (skinEnabled) {
            if (skinCompat != null) {
                skinCompat.attachSkin(context);
            }
        }
    }

    @Override
    public void dismiss() {
        // Detaching follows every dismiss, including those from the close and cancel listeners, so
        // each show starts with a fresh attach.
        super.dismiss();
        if (skinEnabled) {
            if (skinCompat != null) {
                skinCompat.detachSkin();
            }
        }
    }

    @Override
    @Nullable
    public View getDialogRootView() {
        // Returns the window's decor view for the skin helper, or null if the dialog has no
        // window.
        final Window window = getWindow();
        if (window != null) {
            final View rootView = window.getDecorView();
            return rootView;
        }

        return null;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Initialized along with the object, before onCreate, so cancelButton receives a non-null
     * listener.
     */
    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
