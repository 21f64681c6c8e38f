/*
 * Shows a task's rule description as an image, a text, or both, with a single confirm button that
 * dismisses. bindRuleInfo picks one of four layouts from which of the image URL and text are
 * non-empty. It resizes the image and loads it through the SvgaImageCache singleton. The views are
 * assigned in onCreate, so bindRuleInfo must run after the dialog is created. Both parts empty
 * hides the body.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.veldato.maiduidui.http.model.TaskDescribeInfo;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

/**
 * 任务描述弹窗
 */

public class TaskRuleDescDialog extends Dialog {

    public Context context;
    public ImageView ruleImage;
    public TextView ruleDescView;
    public TextView confirmButton;

    public TaskRuleDescDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * A null info returns early and leaves the views as they were. Empty strings are handled by
     * the branches below.
     */
    public void bindRuleInfo(TaskDescribeInfo info) {
        if (info == null) {
            return;
        }
        String image = info.getImage();
        String text = info.getText();
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(text)) {
            ruleImage.setVisibility(View.VISIBLE);
            ruleDescView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = ruleImage.getLayoutParams();
            // With text below, the image is 254 x 143 dp. It is sized before loading so the loader
            // sees the final bounds.
            params.width = DisplayUtils.dpToPxCompat(context, 254f);
            params.height = DisplayUtils.dpToPxCompat(context, 143f);
            SvgaImageCache.getInstance().loadImageCircle(context, ruleImage, image);
            ruleDescView.setText(text);
        } else if (!TextUtils.isEmpty(image) && TextUtils.isEmpty(text)) {
            ruleImage.setVisibility(View.VISIBLE);
            ruleDescView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = ruleImage.getLayoutParams();
            params.width = DisplayUtils.dpToPxCompat(context, 254f);
            // Without text, the image gets the taller 311 dp height so it fills the space the text
            // would take.
            params.height = DisplayUtils.dpToPxCompat(context, 311f);
            SvgaImageCache.getInstance().loadImageCircle(context, ruleImage, image);
        } else if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(text)) {
            // Text only: the image is hidden and keeps whatever size an earlier call gave it.
            ruleImage.setVisibility(View.GONE);
            ruleDescView.setVisibility(View.VISIBLE);
            ruleDescView.setText(text);
        } else {
            // With both fields empty, only the confirm button stays visible.
            ruleImage.setVisibility(View.GONE);
            ruleDescView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_rule_desc);
        ruleImage = findViewById(R.id.task_rule_image_view);
        ruleDescView = findViewById(R.id.task_rule_desc_view);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 沉浸式状态栏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // With centre gravity, a negative y lifts the window 25 dp above the screen centre. The
        // value is converted from dp, so the offset is the same physical distance on any density.
        attributes.y = -DisplayUtils.dpToPxCompat(context, 25f);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // A tap outside dismisses the dialog, the same as the confirm button.
        setCanceledOnTouchOutside(true);
    }
}
