package com.veldato.maiduidui.router.activity;

import android.os.Bundle;
import android.view.View;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

public class TestRouterActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.acitivity_test_router);
    findViewById(R.id.tv_article).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        MddRouter.getInstance().createRequest("mdd://com.veldato.maiduidui/clinkCustomer?url=https://webchat-sh.clink.cn/chat.html?accessId=YOUR_ACCESS_ID&language=zh_CN").navigate();
        // The click is reported to analytics after navigation is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }
}
