/*
 * Keeps the WebView's bottom padding in step with the on-screen keyboard height from the window
 * insets, reading the enable flag, the WebView and the screen offset from the shared controller;
 * the insets are passed on unchanged.
 */
package quicklogin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener implements OnApplyWindowInsetsListener {
    public final WebViewController controller;

    public InsetsListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        int paddingBottom = controller.webView.getPaddingBottom();
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // Padding changes when keyboard handling is on, or when the keyboard is lower than the
        // current padding. Example: padding 800 and a closed keyboard (0) gives 0 < 800, so the
        // padding drops back to 0 even with handling off.
        if (controller.insertEnabled || imeBottom < paddingBottom) {
            int visibility = controller.activity.getWindow().getDecorView().getWindowSystemUiVisibility();
            // 导航栏隐藏或布局延伸到导航栏下方时，扣除WebView底部到屏幕底部的距离
            if ((visibility & 2) <= 0 && (visibility & 512) <= 0) {
                controller.webView.setPadding(0, 0, 0, Math.max(0, imeBottom));
            } else {
                // Example: keyboard 900 px and insetOffset 120 gives padding 780. Math.max keeps a
                // keyboard shorter than the offset from turning into negative padding.
                controller.webView.setPadding(0, 0, 0, Math.max(0, imeBottom - controller.insetOffset));
            }
        }

        return insets;
    }
}
