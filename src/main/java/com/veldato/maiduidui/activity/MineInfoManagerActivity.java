/*
 * Builds the personal information management screen. Each row routes through MddRouter to a
 * destination: member settings, play history, search with an empty query, comments with an empty
 * argument, and a web page loaded from the personal information deletion URL. In the tip text, the
 * online service phrase is colored and made clickable, and tapping it opens the help chat.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.model.AppInfoModel;

public class MineInfoManagerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_info_manager);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_personal_info_manager));
        findViewById(R.id.account_layout).setOnClickListener(v -> {
            MddRouter.getService().memberInfoSetting();
        });
        findViewById(R.id.history_layout).setOnClickListener(v -> {
            MddRouter.getService().playHistory();
        });
        findViewById(R.id.rlSearchRecord).setOnClickListener(v -> {
            MddRouter.getService().search("");
        });

        findViewById(R.id.rlPostRecord).setOnClickListener(v -> {
            MddRouter.getService().myComment("");
        });

        findViewById(R.id.rlDeletePersonalInfo).setOnClickListener(v -> {
            MddRouter.getService().web(AppInfoModel.getPersonalInformationDeleteExplainUrl());
        });
        // 提示文字中的在线客服部分高亮并可点击
        TextView textView17 = findViewById(R.id.textView17);
        String str = getString(R.string.settings_personal_information_tips);
        String onlineServiceText = getString(R.string.settings_online_service);
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.def_t6_text_color));
        // Both spans cover the phrase's first occurrence in the tip, from its start index up to
        // that index plus its length, with the end exclusive. For example, a phrase starting at 10
        // with length 4 covers 10 to 14.
        spannableString.setSpan(color, str.indexOf(onlineServiceText), str.indexOf(onlineServiceText) + onlineServiceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HelpChatWebActivity.startIntent(MineInfoManagerActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips ClickableSpan's default link color and underline, so
                // only the ForegroundColorSpan's color marks the phrase.
                ds.setUnderlineText(false);
            }
        }, str.indexOf(onlineServiceText), str.indexOf(onlineServiceText) + onlineServiceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpan.
        textView17.setMovementMethod(LinkMovementMethod.getInstance());
        textView17.setText(spannableString);
    }
}
