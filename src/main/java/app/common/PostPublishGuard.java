/*
 * Decides whether a launch intent may go ahead, returning false for the post-writing screens when
 * the session may not post. The target is recognized only by the intent's component class name, so
 * an intent with no component is never blocked. Visitor sessions get a toast. Third-party-login
 * sessions get a bind-phone dialog whose OK button runs BindPhoneDialogListener.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.util.UserSession;

import app.common.toast.ToastUtils;
import app.util5.ViewStyleUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：发帖拦截相关
 */
public final class PostPublishGuard {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final boolean shouldInterceptPost(@NotNull Context context, @NotNull Intent intent) {
            //游客登录不允许发表帖子
            if (UserSession.isVisitorLogin()) {
                // Visitors are blocked from both SendPostActivity and SendVotePostActivity with
                // the same toast; other intents fall through to the third-party check.
                if (Intrinsics.areEqual(intent.getComponent()!=null?intent.getComponent().getClassName():null, SendPostActivity.class.getName())) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorDefaultNickname() + "不可发帖");
                    return false;
                }

                if (Intrinsics.areEqual(intent.getComponent()!=null?intent.getComponent().getClassName():null, SendVotePostActivity.class.getName())) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorDefaultNickname() + "不可发帖");
                    return false;
                }
            }

            if (UserSession.isThirdLogin()) {
                // Third-party sessions only reach the dialog for the two post screens; every other
                // intent is allowed here.
                if (!Intrinsics.areEqual(intent.getComponent()!=null?intent.getComponent().getClassName():null, SendPostActivity.class.getName()) &&
                        !Intrinsics.areEqual(intent.getComponent()!=null?intent.getComponent().getClassName():null, SendVotePostActivity.class.getName())) {
                    return true;
                }

                // The dialog needs a FragmentActivity's fragment manager, so the context is
                // resolved to its activity first.
                Activity targetActivity = ViewStyleUtils.getActivity(context);
                FragmentActivity fragmentActivity = null;
                if (targetActivity instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) targetActivity;
                }

                // Without a FragmentActivity, a toast saying no phone number is bound replaces the
                // dialog. The post is blocked either way.
                if (fragmentActivity != null) {
                    SimpleDialog.Builder builder = new SimpleDialog.Builder();
                    String title = fragmentActivity.getString(R.string.warm_tips);
                    builder.setTitle(title);
                    String message = fragmentActivity.getString(R.string.bind_phone_tips_dialog_content);
                    builder.setMessage(message);
                    String okText = fragmentActivity.getString(R.string.bind_phone_tips_dialog_go_bind);
                    builder.setOkText(okText);
                    String noText = fragmentActivity.getString(R.string.cancel);
                    builder.setNoText(noText);
                    builder.setShowCloseButton(true);
                    builder.setOkClickListener(new BindPhoneDialogListener());
                    SimpleDialog build = builder.build();
                    build.show(fragmentActivity.getSupportFragmentManager());
                } else {
                    ToastUtils.showShortMessage(context, "未绑定手机号码，不允许发帖");
                }

                return false;
            }

            // Sessions that are neither visitor nor third-party login end here.
            return true;
        }
    }
}
