/*
 * Settings screen with two advertising preferences, both stored in LegacySpUtil and on by default:
 * personalised ad recommendations and "shake" interactive ads. Each switch change is saved and
 * reported through AdRecommendLogReporter as "1" or "0". The recommendation description ends in a
 * tappable "learn more" span that opens a web page. The shake row is shown only when AppInfoModel
 * allows it, and its texts come from ThirdAdOptionConfig with built-in fallbacks.
 */
package com.veldato.maiduidui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ThirdAdOptionConfig;
import com.suke.widget.SwitchButton;

import app.util5.LegacySpUtil;

import app.analytics.AdRecommendLogReporter;

public class SystemAdManagerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_ad_manager);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_personal_ad_manager));

        SwitchButton enableRecommendSwitch = findViewById(R.id.vRecommendAdToggle);
        enableRecommendSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The stored value is read back below as the switch's starting state, with true
                // used when nothing has been saved.
                LegacySpUtil.putBoolean("RECOMMEND_SWITCH", isChecked);
                AdRecommendLogReporter.reportAdRecommendStatus(isChecked ? "1" : "0");
            }
        });
        enableRecommendSwitch.setChecked(LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true));
        TextView tvRecommendAdDesc = findViewById(R.id.tvRecommendAdDesc);
        // The description is the tips text followed directly by the learn-more text, and the spans
        // below address it by fixed character offsets.
        String recommendDesc = getString(R.string.settings_personal_ad_service_tips) + getString(R.string.settings_learn_more);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(recommendDesc);
        // Offsets 0 to 92 assume the tips string is exactly 92 characters and the learn-more
        // string fills 92 to 96. If the resource lengths change, the colours land on the wrong
        // text, and an end past the total length makes setSpan throw.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.def_t4_text_color)), 0, 92, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Opens the recommendation-switch explanation URL from AppInfoModel through the
                // router's web service.
                MddRouter.getService().web(AppInfoModel.getRecommendAdSwitchDescH5Url());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link bold and in the theme colour without the default underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.theme_color_alpha_70));
                ds.setFakeBoldText(true);
            }
        }, 92, 96, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvRecommendAdDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the selection flash when the link is tapped.
        tvRecommendAdDesc.setHighlightColor(Color.parseColor("#00000000"));
        tvRecommendAdDesc.setText(stringBuilder);

        SwitchButton enableShakeAdSwitch = findViewById(R.id.vEnableAdShakeToggle);
        enableShakeAdSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LegacySpUtil.putBoolean("SHAKE_AD_SWITCH", isChecked);
                AdRecommendLogReporter.reportShakeAdSetting(isChecked ? "1" : "0");
            }
        });
        // The shake setting defaults to on.
        enableShakeAdSwitch.setChecked(LegacySpUtil.getBooleanOrDefault("SHAKE_AD_SWITCH", true));

        RelativeLayout rlAdShakeConfig = findViewById(R.id.rlAdShakeConfig);
        // The shake switch is always set up, but the user sees it only when AppInfoModel reports
        // the setting as enabled.
        if (AppInfoModel.isShowShakeAdSetting()) {
            rlAdShakeConfig.setVisibility(View.VISIBLE);
        } else {
            rlAdShakeConfig.setVisibility(View.GONE);
        }
        TextView tvAdShakeTitle = findViewById(R.id.tvAdShakeTitle);

        String shakeAdTitle = ThirdAdOptionConfig.Companion.getInstance().getShakeAdSettingTitle();
        // An empty or missing config title falls back to the built-in text, and the description
        // below is handled the same way.
        tvAdShakeTitle.setText(TextUtils.isEmpty(shakeAdTitle) ? "允许展示“摇一摇”互动广告" : shakeAdTitle);

        TextView tvAdShakeDesc = findViewById(R.id.tvAdShakeDesc);
        String shakeAdDesc = ThirdAdOptionConfig.Companion.getInstance().getShakeAdSettingDescription();
        tvAdShakeDesc.setText(TextUtils.isEmpty(shakeAdDesc) ? "关闭后不展示摇一摇互动广告，但不影响其他广告的展示。注意，需重启App后生效。" : shakeAdDesc);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including returns from the web page opened by the link.
        AdRecommendLogReporter.reportAdRecommendShow();
    }
}
