/*
 * Shows a centered dialog whose rule text is built from clickable link segments, with a confirm
 * button and a close button. Callers set the flags, extra text and extra URL before the dialog is
 * shown, because onCreate reads them once to build the text. The button-listener setters use views
 * that onCreate looks up, so they take effect only after the dialog is created. Taps on rule
 * segments report fixed indexes to an OnSpanClickListener, the optional extra segment opens its
 * URL in WebActivity, and each click is also passed to the Sensors Data click tracker.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtils;

public class VipHelpTipsDialog extends Dialog {

    public String extraUrl, extraText;
    public boolean showSecondRule, showAgreement;
    public TextView confirmButton, ruleView;
    public ImageView cancelButton;
    public Context context;
    /**
     * Default listener for the close button; it closes the dialog and stays in place unless
     * setCancelClickListener replaces it after creation.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public OnSpanClickListener itemClickListener;


    public VipHelpTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    /**
     * Clears the underline flag on the paint, countering the underline that ClickableSpan sets by
     * default.
     */
    public class MyUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }


    /**
     * Colors the whole string gray and removes its underline. On an empty string both spans cover
     * zero characters and have no visible effect.
     */
    public void applyLinkStyle(SpannableString spannableString) {
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888C92")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyUnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Makes the whole string report the given index when tapped. The listener is read at tap time,
     * so a listener set after onCreate is still used.
     */
    public void addIndexClickSpan(SpannableString spannableString, final int index) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                if (itemClickListener != null)
                    itemClickListener.onSpanClick(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Opens the URL only when it is non-null and non-empty. The URL is captured when the span is
     * made in onCreate, so calling setExtraUrl later does not change it.
     */
    public void addUrlClickSpan(SpannableString spannableString, final String url) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                if (url != null && !url.isEmpty()) {
                    WebActivity.startIntent(context, url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_help_tips_dialog);
        FrameLayout flRoot = findViewById(R.id.flRoot);
        ruleView = findViewById(R.id.title_view_rule);
        confirmButton = findViewById(R.id.confirm_button);

        //关闭
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(dismissListener);

        // 宽度缩放
        if (null != flRoot.getLayoutParams()) {
            // Fixes the root width at 280 dp converted to pixels, for example 840 px on a screen
            // with 3x density.
            flRoot.getLayoutParams().width = DensityUtils.dp2px(context, 280.0F);
        }

        //协议
        SpannableString ss1 = new SpannableString(context.getString(R.string.vip_pay_tips_rule_dialog_name_1));
        SpannableString ss2 = new SpannableString(context.getString(R.string.vip_pay_tips_rule_dialog_name_2));
        SpannableString ss3 = null;

        // When the agreement is off, ss3 is an empty string: it still receives spans below but is
        // never added to the list.
        if (showAgreement) {
            ss3 = new SpannableString("《付款授权服务协议》");
        } else {
            ss3 = new SpannableString("");
        }

        SpannableString ss4 = null;
        if (null != extraText && !extraText.isEmpty()) {
            ss4 = new SpannableString(extraText);
        } else {
            ss4 = new SpannableString("");
        }


        // The listener receives these fixed indexes: 2 for the first rule, 5 for the second rule
        // and 7 for the agreement.
        addIndexClickSpan(ss1, 2);
        addIndexClickSpan(ss2, 5);
        addIndexClickSpan(ss3, 7);

        applyLinkStyle(ss1);
        applyLinkStyle(ss2);
        applyLinkStyle(ss3);


        List<SpannableString> list = new ArrayList<>();
        list.add(ss1);
        if (showSecondRule) {
            list.add(ss2);
        }
        // The extra segment is added only when extraText is non-empty. It gets a URL span instead
        // of an index span.
        if (ss4.length() != 0) {
            addUrlClickSpan(ss4, extraUrl);
            applyLinkStyle(ss4);
            list.add(ss4);
        }

        if (showAgreement) {
            list.add(ss3);
        }

        // Odd positions follow on the same line after a space, even positions start a new line
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // With every segment present, the list is ss1, ss2, ss4, ss3 and the result is "ss1 ss2",
        // a newline, then "ss4 ss3". Without the second rule and the extra text, it is just "ss1
        // ss3".
        for (int i = 0; i < list.size(); i++) {
            SpannableString spannableString = list.get(i);
            if (i == 0) {
                stringBuilder.append(spannableString);
            } else {
                if (i % 2 == 1) {
                    stringBuilder.append(" ").append(spannableString);
                } else {
                    stringBuilder.append("\n").append(spannableString);
                }
            }
        }


        ruleView.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the tap background.
        ruleView.setHighlightColor(Color.TRANSPARENT);
        ruleView.setMovementMethod(LinkMovementMethod.getInstance());


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }


    public boolean isShowAgreement() {
        return showAgreement;
    }

    public void setShowSecondRule(boolean showSecondRule) {
        this.showSecondRule = showSecondRule;
    }


    public void setItemClickListener(OnSpanClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    public void setConfirmClickListener(View.OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }


    public void setExtraText(String string) {
        extraText = string;
    }

    public void setExtraUrl(String url) {
        extraUrl = url;
    }


    /**
     * Receives 2, 5 or 7, matching the segment that was tapped.
     */
    public interface OnSpanClickListener {
        void onSpanClick(int index);
    }
}
