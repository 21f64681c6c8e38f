/*
 * Shows a centred notice with an OK button that dismisses it. The dialog resizes its container and
 * image when the orientation changes. OpenVipTipsConstraintLayout reports configuration changes to
 * adjustLayoutSize, which reads the current orientation from the stored context and sets fixed dp
 * sizes for portrait or landscape.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.OpenVipTipsConstraintLayout;

import app.common2.DensityUtils;

public class NotVipTipsDialog extends Dialog {

    /**
     * Kept so adjustLayoutSize can read the current orientation from its resources.
     */
    public Context context;
    public NotVipTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }
    public OpenVipTipsConstraintLayout container;
    public TextView okButton;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_not_vip_tips);
        container = findViewById(R.id.container);
        okButton = findViewById(R.id.tv_ok);
        imageView = findViewById(R.id.iv_img);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getAttributes();
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Resizing is driven by the container's configuration callback, so it follows rotations
        // while the dialog is shown.
        container.setOnConfigurationChangedListener(new OpenVipTipsConstraintLayout.OnConfigurationChangedListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                adjustLayoutSize();
            }
        });

    }

    /**
     * Does nothing until the views are bound and the container has layout params. Orientations
     * other than portrait and landscape leave sizes untouched.
     */
    public final void adjustLayoutSize(){
        if (context!=null&&container!=null&&container.getLayoutParams()!=null&&imageView!=null) {
            int orientation = context.getResources().getConfiguration().orientation;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Portrait: container 348dp tall with a 220dp square image. Landscape below is
            // shorter: 300dp with 200dp.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = DensityUtils.dpToPx(getContext(), 348);
                container.setLayoutParams(layoutParams);
                int imageWidth = DensityUtils.dpToPx(getContext(), 220);
                imageView.getLayoutParams().height = imageWidth;
                imageView.getLayoutParams().width = imageWidth;
                // Image params are changed in place rather than reassigned, so requestLayout is
                // needed for the new size to apply.
                imageView.requestLayout();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = DensityUtils.dpToPx(getContext(), 300);
                container.setLayoutParams(layoutParams);
                int imageWidth = DensityUtils.dpToPx(getContext(), 200);
                imageView.getLayoutParams().height = imageWidth;
                imageView.getLayoutParams().width = imageWidth;
                imageView.requestLayout();
            }
        }
    }

}
