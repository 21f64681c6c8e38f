/*
 * Entry activity for incoming URIs, finishing itself on every path. For SLink URIs it moves the
 * action and data into extras before super.onCreate, then starts MainHomeActivity or
 * WelcomeActivity with all extras copied across. Any other non-null URI is logged as an
 * open_app_enter event and handed to MddRouter.
 */
package com.veldato.maiduidui.router.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.account.SLinkSchemeHandler;
import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.util6.BackStackManager;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;

public class SchemeActivity extends AppCompatActivity {
  private static final String TAG = "SchemeActivity";

  public static final String INTENT_KEY_WAKEUP_FROM_SCHEME_LINK = "KEY:WAKEUP_FROM_SCHEME_LINK";

  // 调整 intent 数据，桥接神策分析需要的字段
  private void adjustSLinkIntentData() {
    // onCreate calls this before super.onCreate, so the intent's action and data are already moved
    // into extras by then.
    if (getIntent() == null ||
        getIntent().getData() == null) {
      return;
    }

    // 存储 action
    getIntent().putExtra("INTENT_KEY_SA_INTENT_ACTION", getIntent().getAction());
    // 存储 data
    getIntent().putExtra("INTENT_KEY_SA_INTENT_DATA", getIntent().getData());
    // 将 data 设置为空
    getIntent().setData(null);
  }

  /**
   * Copies every extra of the launching intent, including the two stored by adjustSLinkIntentData.
   */
  private void configSensorIntent(Intent intent) {
    if (getIntent() == null ||
        getIntent().getExtras() == null) {
      return;
    }

    // 把数据桥接给跳转页面
    intent.putExtras(getIntent().getExtras());
  }

  private void handleSLinkScheme() {
    // 判断用户是否隐私授权
    boolean isAgreePrivacy = MddApplication.isUserAgreePrivacy() && BackStackManager.getInstance().getMainHomeActivity() != null;

    Intent intent;
    if (isAgreePrivacy) { // 已授权
      intent = new Intent(this, MainHomeActivity.class);
    } else { // 未授权
      intent = new Intent(this, WelcomeActivity.class);
      // 标记是由外链唤醒的
      intent.putExtra(INTENT_KEY_WAKEUP_FROM_SCHEME_LINK, true);
    }

    // 配置神策需要的字段
    configSensorIntent(intent);
    // 启动跳转页面
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // SensorsData start
    // 桥接跟神策相关的数据
    Uri uri = getIntent().getData();
    // uri was read before the intent's data is nulled, so the local copy keeps the original link.
    boolean isSLinkIntent = SLinkSchemeHandler.Companion.isSLinkUri(uri);
    if (isSLinkIntent) {
      adjustSLinkIntentData();
    }
    // SensorsData end

    super.onCreate(savedInstanceState);

    // SensorsData start
    if (isSLinkIntent) {
      handleSLinkScheme();
      finish();
      return;
    }
    // SensorsData end

    Uri srcUri = uri;
    if (srcUri != null) {
      // -1 is passed for both numeric arguments.
      RouteLogInfo logInfo = MddRouter.buildLogInfo(srcUri.toString(), -1, -1);
      LogManager.logEvent(this, "-1", "open_app_enter",
          LogFormatter.joinObjects3(
              logInfo.getRouteId(),
              logInfo.getLogValue(),
              srcUri.toString()
          ),  "-1");
      MddRouter.getInstance().createRequestFromUri(srcUri).navigate();
    }
    // Reached with a null URI too, so the activity closes without routing.
    finish();
  }

  @Override
  public void finish() {
    super.finish();
  }
}
