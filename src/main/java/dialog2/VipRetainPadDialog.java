/*
 * Variant of the retention dialog that supplies a pad-specific layout and paints the title text
 * with a diagonal gradient. Everything else, including bindPayFailInfo and the default listeners,
 * is inherited unchanged.
 */
package dialog2;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public class VipRetainPadDialog extends VipRetainDialog {

    @Override
    public void initExtraViews() {
        // The cast requires the pad layout's text_vod_title to be an MddLinearGradientTextView;
        // any other view type throws ClassCastException here.
        MddLinearGradientTextView text_vod_title = (MddLinearGradientTextView) findViewById(R.id.text_vod_title);
        text_vod_title.setCreateLinearGradientListener(new MddLinearGradientTextView.GradientCreator() {
            @Override
            public LinearGradient createLinearGradient(int width, int height, int measuredWidth, int measuredHeight) {
                // The gradient runs from the top-left corner to (width, height) with three color
                // stops at 0, 80 and 100 percent. CLAMP extends the end colors past that line.
                return new LinearGradient(0.0f, 0.0f, (float) width, (float) height, new int[]{-531780, -2378374, -2576013}, new float[]{0.0f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
            }
        });
    }

    public VipRetainPadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_subscribe_retain_for_pad;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
