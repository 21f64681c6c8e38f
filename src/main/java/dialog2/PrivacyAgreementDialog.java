/*
 * Shows a modal privacy-consent dialog whose body text has tappable links that open in-app HTML
 * pages, and accepts or refuses consent through its two buttons. The host builds it with an
 * Activity and shows it, which runs onCreate to bind the views and listeners. It then calls
 * setupStandardContent, setupUpdateContent or setupHardcodedText to fill the title, body and
 * button labels. Those methods use the views bound in onCreate, so they must run after it. The
 * chosen setup writes agreementType, which the one-shot layout callback from onCreate later reads
 * to decide how tall the message area may be. Agreeing stores consent before calling the optional
 * SimpleCallback, while declining without a listener, or pressing back, ends the process.
 */
package dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SysHtmlActivity;
import com.veldato.maiduidui.model.AppInfoModel;

import app.callback.SimpleCallback;
import app.common2.DensityUtils;
import app.common2.PreferenceUtils;
import app.core.ActivityStack;
import util.PrivacyKeyMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and shared between the setup methods, the click listeners and the posted
 * layout task.
 */
public class PrivacyAgreementDialog extends Dialog {

    /**
     * The constructor's context is kept on its own because onCreate casts it to Activity, and the
     * area check and dp helper take it.
     */
    public Context context;
    /**
     * Optional: when null, declining exits the app instead of calling onFailure, and agreeing just
     * skips the callback.
     */
    public SimpleCallback agreementListener;
    /**
     * Wrapper around the body text; its height is the one the layout task may cap.
     */
    public View messageLayout;
    public TextView contentView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * 0 after setupStandardContent and 1 after setupUpdateContent. setupHardcodedText leaves it
     * alone, so it stays at the default 0 if no other setup ran. It is read once, in the posted
     * layout task.
     */
    public int agreementType;
    public int statusBarHeight;

    // 用户协议的ClickableSpan，点击后会跳转到用户协议页面
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // The key reaches SysHtmlActivity as the HTML_NUM extra through openHtmlPage.
            openHtmlPage("UseAgreement");
        }

        // The override does not call super, so the default link colour and underline are never
        // applied. That is why every clickable range also gets its own ForegroundColorSpan over
        // the same characters.
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 设置文本无下划线
        }
    };

    // 隐私政策的ClickableSpan，点击后会跳转到隐私政策页面
    public ClickableSpan privacyPolicySpan = new ClickableSpan() {
        // Same link styling rule as userAgreementSpan; the colour comes from a separate span.
        @Override
        public void onClick(@NonNull View widget) {
            openHtmlPage("PrivacyAgreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 设置文本无下划线
        }
    };

    // 隐私政策摘要的ClickableSpan，点击后会跳转到隐私政策摘要页面
    public ClickableSpan privacyAbstractSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openHtmlPage("PrivacyAbstractAgreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 设置文本无下划线
        }
    };
    // 第三方信息列表的ClickableSpan，点击后会跳转到第三方信息列表页面
    public ClickableSpan thirdPartyListSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openHtmlPage("thirdListAgreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 设置文本无下划线
        }
    };
    // 儿童个人信息保护规则的ClickableSpan
    public ClickableSpan childrenInfoSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Attached only outside the HK area, in both setupStandardContent and
            // setupUpdateContent.
            openHtmlPage("children");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 设置文本无下划线
        }
    };


    /**
     * 同意按钮的点击事件处理器，点击后用户同意隐私协议，并保存相关设置
     */
    public View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PrivacyAgreementDialog.this.dismiss(); // 关闭对话框
            // Consent is recorded under a plain key. The version read through
            // PrivacyKeyMapper.mapKey (0 when nothing is stored) is then copied to
            // LOCAL_PRIVACY_AGREEMENT_VERSION as the accepted version.
            PreferenceUtils.setBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", true); // 记录用户同意了隐私协议
            // 读取隐私协议版本号
            int privacyAgreementCode = PreferenceUtils.getInt(PrivacyKeyMapper.mapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0);
            // 记录当前本地版本号
            PreferenceUtils.setInt("LOCAL_PRIVACY_AGREEMENT_VERSION", privacyAgreementCode);

            // 若有监听器，则调用监听器的回调方法
            if (agreementListener != null) {
                // Runs after both preferences are written, so a listener that reads them sees the
                // new values.
                agreementListener.onSuccess();
            }
        }
    };

    /**
     * 不同意按钮的点击事件处理器，没有监听器时将关闭应用
     */
    public View.OnClickListener disagreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses first in both branches. With no listener the process then ends; otherwise
            // the host decides what declining means.
            PrivacyAgreementDialog.this.dismiss(); // 关闭对话框
            if (agreementListener == null) {
                exitApp(); // 若没有监听器，则关闭应用
            } else {
                agreementListener.onFailure(); // 若有监听器，则调用监听器的回调方法
            }
        }
    };

    /**
     * The context must be an Activity, because onCreate casts it for the status-bar lookup and
     * throws ClassCastException otherwise.
     */
    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 退出应用的方法
     */
    public void exitApp() {
        // Finishes every activity the stack tracks, then terminates the process with status 0, so
        // nothing after this call runs.
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }

    /**
     * 查找分隔符的索引位置并返回一个包含所有索引位置的列表
     *
     * @param text         需要查找分隔符的文本
     * @param pattern 分隔符
     * @return 一个包含所有分隔符索引位置的列表
     */
    public final List<Integer> findSeparatorIndices(String text, String pattern) {
        // 使用pattern将text切割为多个字符串，存储在splitArray中
        String[] splitArray = text.split(pattern);
        // Each index is where a separator starts, found by adding up the lengths of the pieces and
        // separators before it. Example: "a,bb,c" with "," splits into a, bb, c. Step 0 records 1
        // and moves to 2; step 1 records 2+2=4, giving [1, 4]. split drops trailing empty pieces,
        // so a separator at the very end is not reported, and empty text gives an empty list. A
        // leading separator is reported at 0.
        List<Integer> indices = new ArrayList<>();

        // 定义索引变量index，用于记录当前处理的字符串在text中的起始位置
        int index = 0;

        // 遍历splitArray中的每一个字符串，除了最后一个字符串
        for (int i = 0; i < splitArray.length - 1; i++) {
            // 计算当前分隔符的索引位置，并将其存储在index中
            index += splitArray[i].length();
            // 将当前索引位置加入列表中
            indices.add(index);
            // 更新index的值，加上pattern的长度，以便指向下一个字符串的起始位置
            index += pattern.length();
        }

        // 返回存储所有分隔符索引位置的列表
        return indices;
    }

    /**
     * 设置硬代码的文本信息
     */
    public void setupHardcodedText() {
        // 设置标题文本
        titleView.setText(PrivacyKeyMapper.isPrivacyEnabled() ? "隱私政策提示" : "隐私政策提示");
        // Strings are inline: traditional script when isPrivacyEnabled() is true, simplified
        // otherwise. Only two links are added, and the subtitle is hidden, as in every setup
        // variant.
        subtitleView.setVisibility(View.GONE);

        // 设置隐私协议的详细文本内容
        String fullText = PrivacyKeyMapper.isPrivacyEnabled() ? "本隱私政策與您所使用的軟件及相關服務息息相關，埋堆堆會堅決保障您的隱私信息安全。\n如果您仍不同意本隱私政策及用户協議，很遺憾我們無法繼續爲您提供服務。\n您可以再次閱讀完整版《用户協議》及《隱私政策》" : "本隐私政策与您所使用的软件及相关服务息息相关，埋堆堆会坚决保障您的隐私信息安全。\n如果您仍不同意本隐私政策及用户协议，很遗憾我们无法继续为您提供服务。\n您可以再次阅读完整版《用户协议》及《隐私政策》";
        // Each bracketed label must occur in fullText, because indexOf returns -1 otherwise and
        // setSpan rejects the range. indexOf takes the first match. The earlier mention of the
        // agreements is unbracketed, so the links land in the last sentence.
        String userService = PrivacyKeyMapper.isPrivacyEnabled() ? "《用户協議》" : "《用户协议》";
        String privacyPolicy = PrivacyKeyMapper.isPrivacyEnabled() ? "《隱私政策》" : "《隐私政策》";

        // 将文本转换为 SpannableString 对象
        SpannableString spannableString = new SpannableString(fullText);

        // 设置用户协议的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                fullText.indexOf(userService),
                fullText.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        spannableString.setSpan(userAgreementSpan,
                fullText.indexOf(userService),
                fullText.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // 设置隐私政策的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                fullText.indexOf(privacyPolicy),
                fullText.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        spannableString.setSpan(privacyPolicySpan,
                fullText.indexOf(privacyPolicy),
                fullText.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // 设置 TextView 支持可点击的内容
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 将设置好的 SpannableString 对象显示在 TextView 中
        contentView.setText(spannableString);

        // 设置取消按钮文本
        cancelButton.setText(PrivacyKeyMapper.isPrivacyEnabled() ? "不同意並退出" : "不同意并退出");
        // 设置确认按钮文本
        confirmButton.setText(PrivacyKeyMapper.isPrivacyEnabled() ? "同意並使用" : "同意并使用");
    }

    /**
     * 设置标准隐私协议文本内容
     */
    public void setupStandardContent() {
        // Selects the screen-relative height thresholds in the layout task.
        agreementType = 0;
        titleView.setText(R.string.agreement_title); // 设置标题
        subtitleView.setVisibility(View.GONE); // 隐藏副标题

        // Every label resource must appear word for word inside agreement_content, or the
        // indexOf-based ranges below break.
        String fullText = getContext().getString(R.string.agreement_content); // 获取完整协议文本
        String userService = getContext().getString(R.string.agreement_user_service_agreement); // 获取用户协议文本
        String privacyPolicy = getContext().getString(R.string.agreement_privacy_policy); // 获取隐私政策文本
        String privacyAbstract = getContext().getString(R.string.agreement_privacy_policy_summary); // 获取隐私政策摘要文本
        String childrenInfo = getContext().getString(R.string.agreement_personal_information_of_children); // 获取儿童个人信息保护文本

        // 用完整协议文本创建 SpannableString
        SpannableString spannableString = new SpannableString(fullText);

        // 设置用户协议的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                fullText.indexOf(userService),
                fullText.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        spannableString.setSpan(userAgreementSpan,
                fullText.indexOf(userService),
                fullText.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // 设置隐私政策的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                fullText.indexOf(privacyPolicy),
                fullText.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        spannableString.setSpan(privacyPolicySpan,
                fullText.indexOf(privacyPolicy),
                fullText.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // The summary link gets the same colour-plus-click pair as the two above.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                fullText.indexOf(privacyAbstract),
                fullText.indexOf(privacyAbstract) + privacyAbstract.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        spannableString.setSpan(privacyAbstractSpan,
                fullText.indexOf(privacyAbstract),
                fullText.indexOf(privacyAbstract) + privacyAbstract.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // In the HK area the children-information label gets neither colour nor link. It also need
        // not occur in fullText there, since indexOf is only evaluated in the other branch.
        if (!AppInfoModel.isHKArea(context)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                    fullText.indexOf(childrenInfo),
                    fullText.indexOf(childrenInfo) + childrenInfo.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(childrenInfoSpan,
                    fullText.indexOf(childrenInfo),
                    fullText.indexOf(childrenInfo) + childrenInfo.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so none of
        // the links would open.
        contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置 TextView 支持可点击的内容
        contentView.setText(spannableString); // 将构建好的 SpannableString 对象显示在 TextView 中
        confirmButton.setText(R.string.agreement_agree_continue); // 设置确认按钮文本
        cancelButton.setText(R.string.agreement_not_agree); // 设置取消按钮文本
    }

    /**
     * 设置隐私政策更新部分的内容
     */
    public void setupUpdateContent() {
        // Selects the fixed 400dp/315dp thresholds in the layout task.
        agreementType = 1;
        // 设置标题
        titleView.setText(R.string.agreement_privacy_policy_update_title);
        subtitleView.setVisibility(View.GONE);
        // Server-provided note. Empty or "0" means none, so the body is the fixed tip plus the
        // update sentence. Otherwise the note goes at the start of the update sentence, followed
        // by a line break.
        String tips = AppInfoModel.getPrivacyUpdateTips();
        String updateString;
        String shortTipString;
        // Starts as the traditional-script tip. Both branches below switch it to simplified when
        // isPrivacyEnabled() is false, so the tip never depends on tips.
        shortTipString = "感謝您信任並使用埋堆堆的產品和服務！\n為了更好的保障您的個人信息，我們依據法律法規要求更新了埋堆堆《埋堆堆隱私政策》的部分條款。\n";
        if (TextUtils.isEmpty(tips) || TextUtils.equals(tips, "0")) {
            if (!PrivacyKeyMapper.isPrivacyEnabled()) {
                shortTipString = "感谢您信任并使用埋堆堆的产品和服务！\n为了更好的保障您的个人信息，我们依据法律法规要求更新了埋堆堆《埋堆堆隐私政策》的部分条款。\n";
            }

            if (PrivacyKeyMapper.isPrivacyEnabled()) {
                updateString = "您可以查看最新版《埋堆堆用户服務協議》《埋堆堆隱私政策》，如您同意，請您點擊“同意並繼續”，開始使用我們的產品/服務。";
            } else {
                // The simplified sentence also names the children rule, which gets a link only
                // outside the HK area.
                updateString = "您可以查看最新版《埋堆堆用户服务协议》《埋堆堆隐私政策》《儿童个人信息保护规则》，如您同意，请您点击“同意并继续”，开始使用我们的产品/服务。";
            }
        } else {
            if (!PrivacyKeyMapper.isPrivacyEnabled()) {
                shortTipString = "感谢您信任并使用埋堆堆的产品和服务！\n为了更好的保障您的个人信息，我们依据法律法规要求更新了埋堆堆《埋堆堆隐私政策》的部分条款。\n";
            }

            if (PrivacyKeyMapper.isPrivacyEnabled()) {
                updateString = tips + "\n您可以查看最新版《埋堆堆用户服務協議》《埋堆堆隱私政策》，如您同意，請您點擊“同意並繼續”，開始使用我們的產品/服務。";
            } else {
                updateString = tips + "\n您可以查看最新版《埋堆堆用户服务协议》《埋堆堆隐私政策》《儿童个人信息保护规则》，如您同意，请您点击“同意并继续”，开始使用我们的产品/服务。";
            }
        }


        // The tip always comes first, so an offset inside shortTipString is also an offset inside
        // content. Offsets inside updateString must be shifted by shortTipString.length().
        String content = shortTipString + updateString;

        // 设置隐私协议的详细文本内容
        String privacyPolicy = getContext().getString(R.string.agreement_privacy_policy); // 获取隐私政策文本
        String userService = getContext().getString(R.string.agreement_user_service_agreement); // 获取用户协议文本
        // Holds the children-information label and is linked to childrenInfoSpan below. Each
        // resource label must occur in content, or setSpan receives a negative start.
        String privacyAbstract = getContext().getString(R.string.agreement_personal_information_of_children); // 获取儿童个人信息保护文本
        // 用完整内容创建 SpannableString
        SpannableString spannableString = new SpannableString(content);

        // 设置隐私政策的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                shortTipString.indexOf(privacyPolicy),
                shortTipString.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        // A new ClickableSpan is used here, not privacyPolicySpan, because one span object can be
        // attached to a Spannable only once. Reusing it for the second range below would move it,
        // not add a second link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openHtmlPage("PrivacyAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 设置文本无下划线
            }
        }, shortTipString.indexOf(privacyPolicy),
                shortTipString.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件

        // The first match in the whole content gets the user-agreement link.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                content.indexOf(userService),
                content.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置用户协议文本颜色
        spannableString.setSpan(userAgreementSpan,
                content.indexOf(userService),
                content.indexOf(userService) + userService.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置用户协议点击事件
        // The HK area skips the children link here as well, so the label is only searched for
        // elsewhere.
        if (!AppInfoModel.isHKArea(context)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                    content.indexOf(privacyAbstract),
                    content.indexOf(privacyAbstract) + privacyAbstract.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
            spannableString.setSpan(childrenInfoSpan,
                    content.indexOf(privacyAbstract),
                    content.indexOf(privacyAbstract) + privacyAbstract.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置点击事件
        }

        // 设置更新说明中隐私政策的高亮和点击事件
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)),
                shortTipString.length() + updateString.indexOf(privacyPolicy),
                shortTipString.length() + updateString.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置文本颜色
        // updateString.indexOf finds the label inside the update sentence, and adding the tip
        // length turns that into a content offset. Example: a 60-character tip and the label at 12
        // in updateString give the range 72 to 72 plus the label length. If tips itself contains
        // the label, the match falls inside tips.
        spannableString.setSpan(privacyPolicySpan,
                shortTipString.length() + updateString.indexOf(privacyPolicy),
                shortTipString.length() + updateString.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置隐私政策点击事件

        // 将构建好的 SpannableString 对象显示在 TextView 中
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);
        // Button labels come from the same resources as setupStandardContent.
        confirmButton.setText(getContext().getString(R.string.agreement_agree_continue)); // 设置确认按钮文本
        cancelButton.setText(getContext().getString(R.string.agreement_not_agree)); // 设置取消按钮文本
    }

    // 打开指定类型的 HTML 页面
    public void openHtmlPage(String htmlNum) {
        // The target page is chosen only by the HTML_NUM extra; the intent is started from the
        // dialog's own context.
        Intent intent = new Intent(getContext(), SysHtmlActivity.class);
        intent.putExtra("HTML_NUM", htmlNum);
        getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, and every setup method uses the fields
        // assigned below.
        setContentView(R.layout.dialog_privacy_agreement);

        // 查找视图控件
        View parentLayout = findViewById(R.id.parent_layout);
        titleView = findViewById(R.id.tv_top_vod_name);
        subtitleView = findViewById(R.id.title_msg_view);
        messageLayout = findViewById(R.id.message_layout);
        contentView = findViewById(R.id.message_view);
        confirmButton = findViewById(R.id.confirm_button);
        // The listeners read agreementListener when clicked, so setAgreementListener may be called
        // before or after show.
        confirmButton.setOnClickListener(agreeClickListener);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(disagreeClickListener);
        // The cast needs the constructor context to be an Activity.
        statusBarHeight = DensityUtils.getStatusBarHeight((Activity) context);

        // One-shot listener: it removes itself on the first layout change. Later passes, including
        // the one caused by resizing messageLayout below, therefore do not run the height check
        // again.
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                contentView.removeOnLayoutChangeListener(this);
                // Posting waits until the current layout pass has finished, so getHeight() reports
                // the full laid-out text height.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 显示布局
                        parentLayout.setVisibility(View.VISIBLE);
                        // The parent is made visible in this same task just before the cap, so it
                        // appears and is resized before the next frame is drawn.
                        final int contentViewHeight = contentView.getHeight();
                        // Update text uses fixed dp thresholds; shorter text keeps the layout's
                        // own height.
                        if (agreementType == 1) {
                            if (contentViewHeight > DensityUtils.dpToPx(context, 400.0F)) {
                                // The cast needs messageLayout's parent to be a LinearLayout.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
                                layoutParams.height = DensityUtils.dpToPx(context, 315.0F);
                                messageLayout.setLayoutParams(layoutParams);
                            }
                        } else {
                            // For other types the thresholds scale with the screen height. With a
                            // value of 1000, text taller than 800 makes the message area exactly
                            // 600 high.
                            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                            // The comparison is done in double, and the cap below is truncated to
                            // int.
                            if (contentViewHeight > screenHeight * 0.8) {
                                int layoutHeight = (int) (screenHeight * 0.6);
                                ViewGroup.LayoutParams layoutParams = messageLayout.getLayoutParams();
                                layoutParams.height = layoutHeight;
                                messageLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        });

        // Translucent status and navigation flags let the dialog window extend behind the system
        // bars.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        // Centred with a 40% dim behind it. The changed attributes take effect only after being
        // passed back through setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);

        // Taps outside do not close the dialog, so only the two buttons or back can end it.
        setCanceledOnTouchOutside(false);
    }

    public void setAgreementListener(SimpleCallback agreementListener) {
        // Replaces any earlier listener; passing null brings back the exit-on-decline behaviour.
        this.agreementListener = agreementListener;
    }

    @Override
    public void onBackPressed() {
        // Back always ends the process, even when a listener is set, unlike the decline button,
        // which hands off to onFailure.
        exitApp();
    }
}
