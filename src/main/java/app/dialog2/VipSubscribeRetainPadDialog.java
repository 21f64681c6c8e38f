/*
 * Tablet form of the retain dialog: it uses its own layout and, through the setupExtraViews hook,
 * paints the video title with a gradient; everything else is inherited.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public class VipSubscribeRetainPadDialog extends VipSubscribeRetainDialog {

    public VipSubscribeRetainPadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_subscribe_retain_for_pad;
    }

    @Override
    public void setupViews() {
        super.setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupExtraViews() {
        // The pad layout must declare text_vod_title as an MddLinearGradientTextView, or this cast
        // throws.
        MddLinearGradientTextView vodTitleText = (MddLinearGradientTextView) findViewById(R.id.text_vod_title);
        vodTitleText.setCreateLinearGradientListener(new MddLinearGradientTextView.GradientCreator() {
            @Override
            public LinearGradient createLinearGradient(int w, int h, int foregroundColor, int backgroundColor) {
                // The gradient runs from the top-left to the bottom-right corner with three colors
                // at 0, 0.8 and 1, and CLAMP holds the end colors past the edges.
                return new LinearGradient(0f, 0f, w, h,
                        new int[]{0xFFF7E2BC, 0xFFDBB57A, 0xFFD8B173},
                        new float[]{0, 0.8f, 1f}, Shader.TileMode.CLAMP);
            }
        });
    }
}
