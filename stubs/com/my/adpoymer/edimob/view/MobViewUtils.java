// Stand-in for the ad SDK's own-platform view helpers (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MobViewUtils {
    /** The splash's skip button, in the top right corner of the container. */
    public static TextView createTongAnGDTCloseBt(Context context, ViewGroup container, int jb) {
        TextView button = new TextView(context);
        button.setText("跳过");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(2 * pad, pad, 2 * pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(pad, 4 * pad, 2 * pad, pad);
        button.setLayoutParams(params);
        return button;
    }
}
