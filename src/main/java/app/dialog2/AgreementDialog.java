/*
 * Shows a centred, dimmed consent dialog whose message links to the user agreement, the privacy
 * policy and, unless AppInfoModel.isHKArea is true, the children's information rules. onCreate
 * finds the views, attaches the confirm and cancel listeners, installs a one-shot height check,
 * and only then calls initAgreementText, which relies on those views being found. Tapping a link
 * goes through openUrl, which resolves the address with getAgreementUrl and sends it to a browser.
 * Confirm stores the accepted agreement version before telling the shared ActionListener. The exit
 * button finishes every activity tracked by BackStackManager and ends the process.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AppInfoModel;

import app.callback.ActionListener;
import app.common.AgreementUrls;
import app.util.HkKeysKt;
import app.util6.BackStackManager;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

public class AgreementDialog extends Dialog {
    
    /**
     * Found in onCreate and null until then; initAgreementText writes to all of them, so it must
     * not run earlier.
     */
    public TextView exitButton, confirmButton, cancelButton, title;
    public TextView messageView;
    public View messageLayout;

    /**
     * Optional; both click handlers check it for null, so without it confirm and cancel only close
     * the dialog.
     */
    public ActionListener listener;

    /**
     * Kept only so onCreate can measure the window height for the message size check.
     */
    public Activity activity;
    /**
     * Window height read in onCreate and used as the base for the 80% and 60% limits in the layout
     * listener.
     */
    public int screenHeight;

    public AgreementDialog(@NonNull Activity context) {
        super(context, R.style.DialogStyle);
        this.activity = context;
    }

    /**
     * Opens the user agreement when its phrase is tapped. updateDrawState turns off the underline,
     * so the link is marked only by the colour and bold spans that initAgreementText adds to the
     * same range.
     */
    public final ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            openUrl("UseAgreement");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same pattern as userAgreementSpan, opening the privacy policy address.
     */
    public final ClickableSpan privacyAgreementSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            openUrl("PrivacyAgreement");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same pattern, opening the children's information rules; it is attached only outside the HK
     * area.
     */
    public final ClickableSpan childrenSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            openUrl("children");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Builds the message text by finding each link phrase in the full content string and giving
     * the range [indexOf, indexOf + length) a colour, a bold style and a click span. Only the
     * first occurrence of a phrase is styled. If a phrase is missing from the content, indexOf
     * returns -1 and setSpan throws, so the string resources must contain each phrase. For
     * example, with content "Read A and B" and a user phrase of "A", the spans cover 5 to 6.
     */
    public void initAgreementText() {
        String content = getContext().getString(R.string.agreement_confirm_content);
        String userService = getContext().getString(R.string.agreement_confirm_user_service_agreement);
        String privacy = getContext().getString(R.string.agreement_privacy_policy);
        String children = getContext().getString(R.string.agreement_personal_information_of_children);

        SpannableString spannable = new SpannableString(content);

        ForegroundColorSpan userServiceForegroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.theme_color));
        StyleSpan userSS = new StyleSpan(android.graphics.Typeface.BOLD);
        spannable.setSpan(userServiceForegroundColorSpan, content.indexOf(userService),
                content.indexOf(userService) + userService.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(userSS,
                content.indexOf(userService),
                content.indexOf(userService) + userService.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(userAgreementSpan, content.indexOf(userService),
                content.indexOf(userService) + userService.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan privacyPolicyForegroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.theme_color));
        StyleSpan privacySS = new StyleSpan(android.graphics.Typeface.BOLD);
        spannable.setSpan(privacyPolicyForegroundColorSpan, content.indexOf(privacy),
                content.indexOf(privacy) + privacy.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySS,
                content.indexOf(privacy),
                content.indexOf(privacy) + privacy.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(privacyAgreementSpan, content.indexOf(privacy),
                content.indexOf(privacy) + privacy.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // In the HK area the children's phrase gets no styling and no click span, so it stays
        // plain text if the content contains it.
        if (!AppInfoModel.isHKArea(getContext())) {
            ForegroundColorSpan childrenForegroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.theme_color));
            StyleSpan childrenSS = new StyleSpan(android.graphics.Typeface.BOLD);
            spannable.setSpan(childrenForegroundColorSpan, content.indexOf(children),
                    content.indexOf(children) + children.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(childrenSS,
                    content.indexOf(children),
                    content.indexOf(children) + children.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannable.setSpan(childrenSpan,
                    content.indexOf(children),
                    content.indexOf(children) + children.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // their onClick.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannable);

        // The title and the three button labels come from string resources and replace whatever
        // text the layout holds.
        String agreementTitle = getContext().getString(R.string.agreement_confirm_title);
        String confirm = getContext().getString(R.string.agreement_confirm_agree);
        String exit = getContext().getString(R.string.agreement_not_agree);
        String basicFunction = getContext().getString(R.string.agreement_confirm_basic_function);
        title.setText(agreementTitle);
        confirmButton.setText(confirm);
        exitButton.setText(exit);
        cancelButton.setText(basicFunction);
    }

    public final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Copies the current version code into the local accepted version before dismissing,
            // so onConfirm already sees it. A missing version code stores 0.
            LegacySpUtil.putInt("LOCAL_PRIVACY_AGREEMENT_VERSION",
                    LegacySpUtil.getInt(HkKeysKt.remapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0));
            // The dialog is dismissed before onConfirm runs, so the listener sees it already
            // closed and the new version already stored.
            dismiss();

            if (listener != null)
                listener.onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Cancel closes the dialog and calls onCancel without writing the accepted version, so the
     * stored value stays as it was.
     */
    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();

            if (listener != null)
                listener.onCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Maps a type string to an address. The user and privacy types first ask AgreementUrls and
     * fall back to the stored value under the remapped key when that result is empty. The summary,
     * third-party list and children types come straight from AppInfoModel. An unknown type returns
     * null, which openUrl treats as nothing to open.
     */
    public final String getAgreementUrl(String agreementType) {
        if ("UseAgreement".equals(agreementType)) {
            String url = AgreementUrls.getUserAgreementUrl();
            if (TextUtils.isEmpty(url)) {
                url = LegacySpUtil.getString(HkKeysKt.remapKey("USER_AGREEMENT"));
            }
            return url;
        }
        if ("PrivacyAgreement".equals(agreementType)) {
            String url = AgreementUrls.getPrivacyPolicyUrl();
            if (TextUtils.isEmpty(url)) {
                url = LegacySpUtil.getString(HkKeysKt.remapKey("PRIVACY_AGREEMENT"));
            }
            return url;
        }
        if ("PrivacyAbstractAgreement".equals(agreementType)) {
            return AppInfoModel.getPrivacyPolicySummaryUrl();
        }
        if ("thirdListAgreement".equals(agreementType)) {
            return AppInfoModel.getThirdPartyInfoShareListUrl();
        }
        if ("children".equals(agreementType)) {
            return AppInfoModel.getRulesOnPersonalInformationOfChildren();
        }
        return null;
    }

    /**
     * Does nothing when the resolved address is null or empty. Any exception thrown while starting
     * the browser is caught, so a tap with no handler for the link simply has no effect.
     */
    public void openUrl(String agreementType) {
        String url = getAgreementUrl(agreementType);
        if (TextUtils.isEmpty(url))
            return;
        try {
            // 打开系统默认浏览器
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity succeed even when the context is not an Activity.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(webIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, because the found views are used
        // without null checks.
        setContentView(R.layout.dialog_confirm_complete_app);
        title = findViewById(R.id.tv_top_vod_name);
        messageLayout = findViewById(R.id.message_layout);
        messageView = findViewById(R.id.message_view);
        confirmButton = findViewById(R.id.confirm_button);
        exitButton = findViewById(R.id.exit_button);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelClickListener);

        screenHeight = DisplayUtils.getWindowHeight(this.activity);

        // One-shot check on the first layout: if the message is taller than 80% of the window, its
        // container is fixed at 60%. For example, with screenHeight 2000, a 1700 px message
        // exceeds 1600, so the container becomes 1200. The listener removes itself either way, so
        // later text changes are not checked again.
        messageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() > screenHeight * 0.8) {
                    int height = (int) (screenHeight * 0.6);

                    ViewGroup.LayoutParams lp = messageLayout.getLayoutParams();
                    lp.height = height;
                    messageLayout.setLayoutParams(lp);
                }
                messageView.removeOnLayoutChangeListener(this);
            }
        });

        // The status and navigation bars become translucent, and the dialog is centred over a 40%
        // dim.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER); // 屏幕正中间
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取dialog布局参数
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);

        // Must run after the findViewById calls above, because it writes to messageView, title and
        // all three buttons.
        initAgreementText();

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes the tracked activities and then ends the process with status 0;
                // System.exit does not return.
                BackStackManager.getInstance().finishAll();
                System.exit(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Should be set before the user taps a button; otherwise confirm and cancel only close the
     * dialog.
     */
    public void setOnDialogCommonListener(ActionListener listener) {
        this.listener = listener;
    }

}
