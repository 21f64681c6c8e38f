/*
 * The about screen: it shows a version label built from DeviceInfo and opens SysHtmlActivity with
 * the user agreement or the privacy agreement when the matching button is tapped. The activity is
 * its own click listener, through the onClick it overrides from BaseActivity.
 */
package com.veldato.maiduidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

import app.util5.DeviceInfo;

public class AboutActivity extends BaseActivity {
    public Button btn_using;
    public Button btn_privacy;
    public TextView versionView;

    private void setVersion() {
        // The label is the value from DeviceInfo.getSdkVersion() with a "v" in front.
        String versionName = "v" + DeviceInfo.getSdkVersion();
        versionView.setText(versionName);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // BaseActivity's click handling runs first, before this screen's routing.
        super.onClick(v);
        int id = v.getId();
        // Both buttons open SysHtmlActivity and pass the page name under "HTML_NUM". Any other ID
        // only gets tracked.
        if (id == R.id.btn_using) {
            toHtmlActivity("UseAgreement");
        } else if (id == R.id.btn_privacy) {
            toHtmlActivity("PrivacyAgreement");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        versionView = (TextView) findViewById(R.id.version_view);
        btn_using = findViewById(R.id.btn_using);
        btn_using.setOnClickListener(this);
        btn_privacy = (Button) findViewById(R.id.btn_privacy);
        btn_privacy.setOnClickListener(this);

        // This must come after the findViewById calls, since setVersion writes to versionView.
        setVersion();
    }

    public void toHtmlActivity(String name) {
        Intent intent = new Intent(AboutActivity.this, SysHtmlActivity.class);
        intent.putExtra("HTML_NUM", name);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
