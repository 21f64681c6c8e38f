/*
 * Centered modal dialog for non-VIP users with an OK button that closes it. The container reports
 * configuration changes, and adjustLayout then resizes the container and the square image for the
 * current orientation. Until the first such change, the sizes come from the layout file.
 */
package app.dialog2;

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

import app.util5.DisplayUtils;

/**
 * @ClassName: NotVipTipsDialog
 * @Description: 非vip弹窗
 */
public class NotVipTipsDialog extends Dialog {

    public Context context;
    public TextView okView;
    public OpenVipTipsConstraintLayout container;
    public ImageView imageView;

    /**
     * Kept so adjustLayout can read the current screen orientation.
     */
    public NotVipTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 微调一下位置
     */
    public final void adjustLayout() {

        // If anything is missing, the method does nothing: no context, views not found yet (before
        // onCreate), or a container without layout params.
        if (context == null){
            return;
        }

        if (container == null){
            return;
        }
        if (container.getLayoutParams() == null){
            return;
        }

        if (imageView == null){
            return;
        }

        //获取屏幕方向
        int orient = context.getResources().getConfiguration().orientation;
        // The same params object is changed and set back on the container so a new layout pass
        // runs.
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        //竖屏
        if (orient == Configuration.ORIENTATION_PORTRAIT){
            // Portrait uses a 348dp tall container with a 220dp square image. Landscape uses 300dp
            // and 200dp. Any other orientation value leaves both unchanged.
            containerLayoutParams.height = DisplayUtils.dpToPx(getContext(),348);
            container.setLayoutParams(containerLayoutParams);
            //图的宽高
            int imageDp = DisplayUtils.dpToPx(getContext(), 220);
            // The image params are changed in place, so requestLayout is needed to apply them.
            imageView.getLayoutParams().height = imageDp;
            imageView.getLayoutParams().width = imageDp;
            imageView.requestLayout();
        }else if (orient == Configuration.ORIENTATION_LANDSCAPE){
            containerLayoutParams.height = DisplayUtils.dpToPx(getContext(),300);
            container.setLayoutParams(containerLayoutParams);
            //图的宽高
            int imageDp = DisplayUtils.dpToPx(getContext(), 200);
            imageView.getLayoutParams().height = imageDp;
            imageView.getLayoutParams().width = imageDp;
            imageView.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_vip_tips);

        container = findViewById(R.id.container);
        okView = findViewById(R.id.tv_ok);
        imageView = findViewById(R.id.iv_img);

        Window mWindow;
        mWindow = this.getWindow();
        // 同时设置 FLAG_TRANSLUCENT_STATUS 和 FLAG_TRANSLUCENT_NAVIGATION
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        // Only the OK button closes it from inside the dialog.
        setCanceledOnTouchOutside(false);
        // Closes the dialog, then records the click for analytics.
        okView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //屏幕旋转调用
        container.setOnConfigurationChangedListener(new OpenVipTipsConstraintLayout.OnConfigurationChangedListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Runs on every configuration change the container reports, such as a rotation.
                adjustLayout();
            }
        });
    }
}
