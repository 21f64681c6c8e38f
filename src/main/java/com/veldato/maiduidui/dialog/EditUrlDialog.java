/*
 * Centered dialog that takes an address in a text field and opens it in WebActivity. The field
 * starts with a fixed default that the user can edit. OK rejects an empty field with a toast and
 * keeps the dialog open; otherwise it starts the activity and dismisses. Cancel only dismisses.
 */
package com.veldato.maiduidui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.common.toast.ToastUtils;

public class EditUrlDialog extends BaseCenterDialog {
    public EditText editText;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_edit_url;
    }

    @Override
    public void bindView(View v) {
        editText = v.findViewById(R.id.edit_url);
        editText.setText("http://test.api.example/vodactivity/liveTemplate/bowlinglive.html#/");
        v.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String url = editText.getText().toString();
                // isEmpty catches only zero-length text, so text made only of spaces still passes
                // and is opened.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortMessage(getContext(), "请填写内容");
                    // Tracked here as well, because the early return skips the tracking call at
                    // the end.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The activity is started first and the dialog dismissed after, using the same
                // context obtained here.
                WebActivity.startIntent(getContext(), url);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        v.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
