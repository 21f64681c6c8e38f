/*
 * Builds a modal consent dialog that shows agreement text or policy-update text with tappable,
 * theme-coloured links, and records the user's choice. The view fields are filled only in
 * onCreate, so show() must run before showPrivacyContent, showAgreementContent or
 * showUpdateContent, which set the title, message and button labels. Each link span calls openUrl,
 * which resolves a key through getUrlForKey and launches an ACTION_VIEW intent. onCreate measures
 * the message once after the first layout and caps its container height according to dialogType,
 * which showAgreementContent sets to 0 and showUpdateContent sets to 1. Confirm saves the
 * acceptance and notifies commonListener. Cancel notifies it or, without one, ends the process
 * through exitApp, and back always ends it.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AppInfoModel;
import app.util.HkKeysKt;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util6.BackStackManager;
import app.common.AgreementUrls;
import app.callback.ActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私协议弹窗.
 */
public class PrivacyAgreementDialog extends Dialog {
    /**
     * Container around the message text. Its height is the one that gets capped in onCreate, while
     * messageView itself is what gets measured.
     */
    public View messageLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Window height read in onCreate. It is used only for the 80% / 60% rule when dialogType is
     * not 1.
     */
    public int screenHeight;
    /**
     * 0 为协议弹窗，1 为隐私政策更新弹窗；用于决定内容区域的高度限制
     */
    public int dialogType;
    /**
     * Kept from the constructor and cast to Activity in onCreate, so the dialog must be built with
     * an Activity context or onCreate throws ClassCastException.
     */
    public Context context;

    /**
     * When this is null, cancel ends the whole process instead of calling back; back press ends it
     * either way.
     */
    public ActionListener commonListener;


    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * finishAll first closes the activities tracked by BackStackManager, then System.exit(0)
     * terminates the process, so no statement after a call to exitApp runs.
     */
    public void exitApp() {
        BackStackManager.getInstance().finishAll();
        System.exit(0);
    }

    /**
     * Link for the user agreement text. Like the other span fields, it only opens a URL and turns
     * off the underline. Its colour comes from a separate ForegroundColorSpan over the same range,
     * so without that span the link shows in the plain text colour.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            openUrl("UseAgreement");
            // Click tracking runs after openUrl, so it still fires when no URL is found and
            // openUrl returns early.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Opens the URL resolved for the privacy policy. It is reused by showPrivacyContent,
     * showAgreementContent and the second policy mention in showUpdateContent.
     */
    public ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @SensorsDataInstrumented
        @Override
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
     * Attached only by showAgreementContent.
     */
    public ClickableSpan privacySummarySpan = new ClickableSpan() {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            openUrl("PrivacyAbstractAgreement");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Resolves through the thirdListAgreement key, which getUrlForKey answers from
     * AppInfoModel.getThirdPartyInfoShareListUrl.
     */
    public ClickableSpan thirdPartyListSpan = new ClickableSpan() {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            openUrl("thirdListAgreement");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Attached only when AppInfoModel.isHKArea returns false, in both showAgreementContent and
     * showUpdateContent.
     */
    public ClickableSpan childrenRulesSpan = new ClickableSpan() {
        @SensorsDataInstrumented
        @Override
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
     * Returns the start offset of each separator in source by adding up part and separator
     * lengths. Example: "a,bb,c" with "," splits into a, bb, c; the offsets are 1, then 1+1+2=4,
     * giving [1, 4]. split drops trailing empty parts, so "a,b," yields only [1], and a source
     * with no separator yields an empty list.
     */
    public final List<Integer> findSeparatorIndexes(String source, String separator) {
        // split takes a regular expression, so the running offsets match source only when
        // separator matches exactly separator.length() characters, as a plain word without
        // metacharacters does.
        String[] parts = source.split(separator);
        List<Integer> indexes = new ArrayList<>();

        if (parts.length < 2) {
            return indexes;
        }

        int currentIndex = 0;
        // Stops before the last part because no separator follows it.
        for (int i = 0; i < parts.length - 1; i++) {
            currentIndex += parts[i].length();
            indexes.add(currentIndex);
            currentIndex += separator.length();
        }
        return indexes;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement);
        View parentLayout = findViewById(R.id.parent_layout);
        titleView = findViewById(R.id.tv_top_vod_name);
        subtitleView = findViewById(R.id.title_msg_view);
        messageLayout = findViewById(R.id.message_layout);
        messageView = findViewById(R.id.message_view);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton.setOnClickListener(cancelClickListener);

        // Read before the layout listener is added, so the deferred size check finds the value
        // ready.
        screenHeight = DisplayUtils.getWindowHeight((Activity) context);
        // 首次布局完成后根据内容高度限制消息区域高度，再显示弹窗
        messageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes the size check run for the first layout only.
                // Otherwise, resizing messageLayout would cause another layout change and another
                // check.
                messageView.removeOnLayoutChangeListener(this);
                // Posting moves the height change out of the layout callback and into a later
                // message on the view's queue.
                messageView.post(new Runnable() {
                    @Override
                    public void run() {
                        parentLayout.setVisibility(View.VISIBLE);
                        // v is messageView, so cHeight is the full text height before any cap.
                        int cHeight = v.getHeight();
                        if (dialogType == 1) {
                            // Update dialog: if the text is taller than 400dp, the container is
                            // set to a fixed 315dp. Shorter text keeps its wrapped height.
                            if (cHeight > DisplayUtils.dpToPxCompat(context, 400f)) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
                                layoutParams.height = DisplayUtils.dpToPxCompat(context, 315f);
                                messageLayout.setLayoutParams(layoutParams);
                            }
                        } else {
                            // Other types: with screenHeight 2000px, the threshold is 1600px and
                            // the container is set to 1200px. Text between 60% and 80% of the
                            // screen keeps its natural height.
                            if (cHeight > screenHeight * 0.8) {
                                int height = (int) (screenHeight * 0.6);
                                ViewGroup.LayoutParams layoutParams = messageLayout.getLayoutParams();
                                layoutParams.height = height;
                                messageLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        });
        Window window = getWindow();
        // Translucent status and navigation flags let the dialog window reach under the system
        // bars. dimAmount 0.4 shades the activity behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        // Outside taps do nothing. The only ways out are the two buttons and the back key.
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            // Marks the dialog as accepted and copies the version code stored under the remapped
            // PRIVACY_AGREEMENT_VERSION_CODE key (0 if absent) into
            // LOCAL_PRIVACY_AGREEMENT_VERSION. Both writes finish before onConfirm runs, so the
            // listener already sees them.
            LegacySpUtil.putBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", true);
            LegacySpUtil.putInt("LOCAL_PRIVACY_AGREEMENT_VERSION", LegacySpUtil.getInt(HkKeysKt.remapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0));
            if (commonListener != null) {
                commonListener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the branch, so onCancel runs with the dialog already
            // closed.
            dismiss();
            if (commonListener == null) {
                exitApp();
            } else {
                commonListener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 显示隐私政策及用户协议提示
     */
    public void showPrivacyContent() {
        // isRemapEnabled picks the traditional-character variant of every string in this method.
        // The two link texts are picked the same way, so they match the text inside content.
        titleView.setText(HkKeysKt.isRemapEnabled() ?"隱私政策提示":"隐私政策提示");
        // 标题下方提示信息隐藏
        subtitleView.setVisibility(View.GONE);
        String content = HkKeysKt.isRemapEnabled() ?"本隱私政策與您所使用的軟件及相關服務息息相關，悠看看會堅決保障您的隱私信息安全。\n如果您仍不同意本隱私政策及用户協議，很遺憾我們無法繼續爲您提供服務。\n您可以再次閱讀完整版《用户協議》及《隱私政策》":"本隐私政策与您所使用的软件及相关服务息息相关，悠看看会坚决保障您的隐私信息安全。\n如果您仍不同意本隐私政策及用户协议，很遗憾我们无法继续为您提供服务。\n您可以再次阅读完整版《用户协议》及《隐私政策》";
        String wUserAgreementContent = HkKeysKt.isRemapEnabled() ?"《用户協議》": "《用户协议》";
        String wPrivacyPolicyContent = HkKeysKt.isRemapEnabled() ?"《隱私政策》": "《隐私政策》";
        SpannableString spannableString = new SpannableString(content);
        // Each link gets a colour span and a click span over the same start-to-start-plus-length
        // range of the first match found by indexOf. Each link text must appear in content,
        // because indexOf returns -1 otherwise and setSpan rejects a negative start.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wUserAgreementContent),
                content.indexOf(wUserAgreementContent) + wUserAgreementContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreementSpan, content.indexOf(wUserAgreementContent),
                content.indexOf(wUserAgreementContent) + wUserAgreementContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wPrivacyPolicyContent),
                content.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, content.indexOf(wPrivacyPolicyContent),
                content.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps inside messageView to the ClickableSpans. Without it, the
        // links show in colour but do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
        cancelButton.setText(HkKeysKt.isRemapEnabled() ?"不同意並退出": "不同意并退出");
        confirmButton.setText(HkKeysKt.isRemapEnabled() ?"同意並使用": "同意并使用");
    }

    /**
     * 显示用户服务协议、隐私政策、隐私政策概述及儿童个人信息保护规则
     */
    public void showAgreementContent() {
        // Selects the screen-fraction height rule in onCreate's layout check. showPrivacyContent
        // sets no type, so it uses whatever value is current (0 if none was ever set).
        dialogType = 0;
        titleView.setText(R.string.agreement_title);
        subtitleView.setVisibility(View.GONE);
        // The link texts come from separate string resources and are found in agreement_content by
        // text, so these resources have to stay word-for-word consistent with it.
        String content = getContext().getString(R.string.agreement_content);
        String wUserServiceAgreementContent = getContext().getString(R.string.agreement_user_service_agreement);
        String wPrivacyPolicyContent = getContext().getString(R.string.agreement_privacy_policy);
        String wPrivacyPolicySummaryContent = getContext().getString(R.string.agreement_privacy_policy_summary);
        String childrenSummaryContent = getContext().getString(R.string.agreement_personal_information_of_children);
        SpannableString spannableString = new SpannableString(content);
        //用户服务协议
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wUserServiceAgreementContent),
                content.indexOf(wUserServiceAgreementContent) + wUserServiceAgreementContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreementSpan, content.indexOf(wUserServiceAgreementContent),
                content.indexOf(wUserServiceAgreementContent) + wUserServiceAgreementContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私政策
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wPrivacyPolicyContent),
                content.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, content.indexOf(wPrivacyPolicyContent),
                content.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私政策概述
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wPrivacyPolicySummaryContent),
                content.indexOf(wPrivacyPolicySummaryContent) + wPrivacyPolicySummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySummarySpan, content.indexOf(wPrivacyPolicySummaryContent),
                content.indexOf(wPrivacyPolicySummaryContent) + wPrivacyPolicySummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //儿童规则
        if (!AppInfoModel.isHKArea(context)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(childrenSummaryContent),
                    content.indexOf(childrenSummaryContent) + childrenSummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(childrenRulesSpan, content.indexOf(childrenSummaryContent),
                    content.indexOf(childrenSummaryContent) + childrenSummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
        confirmButton.setText(R.string.agreement_agree_continue);
        cancelButton.setText(R.string.agreement_not_agree);
    }


    /**
     * Maps a span key to a URL. For the user agreement and privacy policy, a non-empty
     * AgreementUrls value wins, and the string saved under the remapped key is the fallback. The
     * other three keys read directly from AppInfoModel. Any other key returns null.
     */
    public final String getUrlForKey(String key) {
        if ("UseAgreement".equals(key)) {
            String defaultUrl = AgreementUrls.getUserAgreementUrl();
            return TextUtils.isEmpty(defaultUrl) ?
                    LegacySpUtil.getString(HkKeysKt.remapKey("USER_AGREEMENT")) :
                    defaultUrl;
        }
        if ("PrivacyAgreement".equals(key)) {
            String defaultUrl = AgreementUrls.getPrivacyPolicyUrl();
            return TextUtils.isEmpty(defaultUrl) ?  LegacySpUtil.getString
                    (HkKeysKt.remapKey("PRIVACY_AGREEMENT")) : defaultUrl;
        }
        if ("PrivacyAbstractAgreement".equals(key)) {
            return AppInfoModel.getPrivacyPolicySummaryUrl();
        }
        if ("thirdListAgreement".equals(key)) {
            return AppInfoModel.getThirdPartyInfoShareListUrl();
        }
        if ("children".equals(key)) {
            return AppInfoModel.getRulesOnPersonalInformationOfChildren();
        }
        return null;
    }

    public void openUrl(String key) {
        String defaultUrl = getUrlForKey(key);
        // An empty or null URL, which includes an unknown key, makes the click do nothing.
        if (TextUtils.isEmpty(defaultUrl)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(defaultUrl));
            // FLAG_ACTIVITY_NEW_TASK means the launch does not depend on the dialog's context
            // being an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("PrivacyAgreementDialog", "Unable to open agreement link for key " + key, e);

        }

    }

    /**
     * 显示隐私政策更新内容
     */
    public void showUpdateContent() {
        // Selects the 400dp / 315dp height rule in onCreate's layout check.
        dialogType = 1;
        titleView.setText(R.string.agreement_privacy_policy_update_title);
        subtitleView.setVisibility(View.GONE);


        // Tips that are empty or exactly "0" count as no update text, and the fixed default
        // sentence is used alone.
        String tips = AppInfoModel.getPrivacyUpdateTips();
        boolean empty = TextUtils.isEmpty(tips);
        // part1 starts in traditional characters and is replaced by the simplified form whenever
        // isRemapEnabled is false. Only the simplified part2 mentions the children's rules.
        String part1 = "感謝您信任並使用悠看看的產品和服務！\n為了更好的保障您的個人信息，我們依據法律法規要求更新了悠看看《悠看看隱私政策》的部分條款。\n";
        String part2;
        if (!empty && !TextUtils.equals(tips, "0")) {
            if (!HkKeysKt.isRemapEnabled()) {
                part1 = "感谢您信任并使用悠看看的产品和服务！\n为了更好的保障您的个人信息，我们依据法律法规要求更新了悠看看《悠看看隐私政策》的部分条款。\n";
            }
            if (HkKeysKt.isRemapEnabled()) {
                part2 = tips + "\n您可以查看最新版《悠看看用户服務協議》《悠看看隱私政策》，如您同意，請您點擊“同意並繼續”，開始使用我們的產品/服務。";
            } else {
                part2 = tips + "\n您可以查看最新版《悠看看用户服务协议》《悠看看隐私政策》《儿童个人信息保护规则》，如您同意，请您点击“同意并继续”，开始使用我们的产品/服务。";
            }
        } else {//服务器未取到内容,使用默认文案
            if (!HkKeysKt.isRemapEnabled()) {
                part1 = "感谢您信任并使用悠看看的产品和服务！\n为了更好的保障您的个人信息，我们依据法律法规要求更新了悠看看《悠看看隐私政策》的部分条款。\n";
            }
            if (HkKeysKt.isRemapEnabled()) {
                part2 = "您可以查看最新版《悠看看用户服務協議》《悠看看隱私政策》，如您同意，請您點擊“同意並繼續”，開始使用我們的產品/服務。";
            } else {
                part2 = "您可以查看最新版《悠看看用户服务协议》《悠看看隐私政策》《儿童个人信息保护规则》，如您同意，请您点击“同意并继续”，开始使用我们的产品/服务。";
            }
        }
        // part1 is a prefix of content, so an offset found in part1 is also valid in content.
        // Offsets found in part2 need part1.length() added, as the second privacy-policy span
        // does.
        String content = part1 + part2;


        String wPrivacyPolicyContent = getContext().getString(R.string.agreement_privacy_policy);
        String wUserServiceAgreementContent = getContext().getString(R.string.agreement_user_service_agreement);
        String childrenSummaryContent = getContext().getString(R.string.agreement_personal_information_of_children);
        SpannableString spannableString = new SpannableString(content);

        //隐私政策
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), part1.indexOf(wPrivacyPolicyContent),
                part1.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // First privacy-policy mention, inside part1. It uses its own ClickableSpan, which acts
        // like privacyPolicySpan, because setting one span object again would move it rather than
        // add a second range.
        spannableString.setSpan(new ClickableSpan() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        openUrl("PrivacyAgreement");
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                }, part1.indexOf(wPrivacyPolicyContent),
                part1.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //用户服务协议
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(wUserServiceAgreementContent),
                content.indexOf(wUserServiceAgreementContent) + wUserServiceAgreementContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // content.indexOf finds the first match. This lands in part2 as long as the resource text
        // does not also occur in part1.
        spannableString.setSpan(userAgreementSpan, content.indexOf(wUserServiceAgreementContent),
                content.indexOf(wUserServiceAgreementContent) + wUserServiceAgreementContent.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

         /*  儿童个人信息保护规则 */

        if (!AppInfoModel.isHKArea(context)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), content.indexOf(childrenSummaryContent),
                    content.indexOf(childrenSummaryContent) + childrenSummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(childrenRulesSpan, content.indexOf(childrenSummaryContent),
                    content.indexOf(childrenSummaryContent) + childrenSummaryContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        /*  隐私政策 */
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                part1.length() + part2.indexOf(wPrivacyPolicyContent),
                part1.length() + part2.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Second privacy-policy mention, found by searching part2 alone so the match in part1 is
        // skipped. Example: if part1 is 100 characters and the text starts at index 20 of part2,
        // the span starts at 120.
        spannableString.setSpan(privacyPolicySpan,
                part1.length() + part2.indexOf(wPrivacyPolicyContent),
                part1.length() + part2.indexOf(wPrivacyPolicyContent) + wPrivacyPolicyContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);

        confirmButton.setText(getContext().getString(R.string.agreement_agree_continue));
        cancelButton.setText(getContext().getString(R.string.agreement_not_agree));
    }

    @Override
    public void onBackPressed() {
        // Back never reaches commonListener or a plain dismiss. It always ends the app, unlike the
        // cancel button, which checks for a listener first.
        exitApp();
    }

    /**
     * Set this before the user taps a button. With no listener, cancel falls back to exitApp.
     */
    public void setOnDialogCommonListener(ActionListener listener) {
        commonListener = listener;
    }
}
