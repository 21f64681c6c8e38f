/*
 * Starts activities from the topmost visible activity while the app is in picture-in-picture mode,
 * and sets launch flags on intents in that mode. startActivityIfPip gates on AppInfoModel's PiP
 * state and then hands off to startActivityFromTop. That method needs three things before it
 * starts anything: a non-null intent, a component class that canResolveComponent can load, and a
 * top visible activity from BackStackManager. The two flag helpers act only in PiP, and they skip
 * intents aimed at WebActivity, which isWebActivityIntent detects.
 */
package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.model.AppInfoModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util6.BackStackManager;

public final class PipIntentHelper {
    @NotNull
    public static final IntentLauncher INSTANCE = new IntentLauncher();

    public PipIntentHelper() {
    }

    public static final class IntentLauncher {
        public IntentLauncher() {
        }

        /**
         * Outside PiP this returns false and leaves the intent untouched; inside PiP it returns
         * whatever startActivityFromTop returns.
         */
        public final boolean startActivityIfPip(@Nullable Intent intent, @Nullable Bundle options) {
            return AppInfoModel.isInPictureInPicture() ? this.startActivityFromTop(intent, options) : false;
        }

        /**
         * Each failed precondition returns false before any launch. True means only that
         * startActivity returned without throwing.
         */
        public final boolean startActivityFromTop(Intent intent, Bundle options) {
            Activity topVisibleActivity;
            if (intent == null) {
                return false;
            } else if (!this.canResolveComponent(intent)) {
                return false;
            } else if ((topVisibleActivity = BackStackManager.getInstance().getTopVisibleActivity(true)) == null) {
                return false;
            } else {
                boolean isStarted;
                try {
                    // setFlags replaces every flag already on the intent, so afterwards only
                    // single-top is set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // A null options bundle selects the one-argument startActivity overload.
                    if (options == null) {
                        topVisibleActivity.startActivity(intent);
                    } else {
                        topVisibleActivity.startActivity(intent, options);
                    }

                    isStarted = true;
                } catch (Exception e) {
                    isStarted = false;
                }

                return isStarted;
            }
        }

        /**
         * Only explicit intents pass, since an intent with no component returns false. The check
         * only confirms that the named class loads in this process.
         */
        public final boolean canResolveComponent(Intent intent) {
            if (intent == null) {
                return false;
            } else {
                try {
                    ComponentName component = intent.getComponent();
                    if (component == null) {
                        return false;
                    }
                    String className = component.getClassName();
                    Class.forName(className);
                    return true;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        /**
         * Compares the full component class name with WebActivity. Null intents and intents
         * without a component give false.
         */
        public final boolean isWebActivityIntent(@Nullable Intent intent) {
            if (intent != null) {
                ComponentName componentName = intent.getComponent();
                if (componentName != null) {
                    String clasName = componentName.getClassName();
                    if (TextUtils.equals(WebActivity.class.getName(), clasName)) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Acts only in PiP and only for non-WebActivity intents. It then replaces the intent's
         * flags with single-top alone.
         */
        public final void addNewTaskFlagIfPip(@Nullable Intent intent) {
            if (intent != null) {
                boolean isInPip = AppInfoModel.isInPictureInPicture();
                if (isInPip) {
                    if (!this.isWebActivityIntent(intent)) {
                        if (AppInfoModel.isInPictureInPicture()) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                    }
                }
            }

        }

        /**
         * Follows the same rules as addNewTaskFlagIfPip.
         */
        public final void addNewTaskFlagIfPipWithOptions(@Nullable Intent intent, @Nullable Bundle options) {
            if (intent != null) {
                boolean isInPip = AppInfoModel.isInPictureInPicture();
                if (isInPip) {
                    if (!this.isWebActivityIntent(intent)) {
                        if (AppInfoModel.isInPictureInPicture()) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                    }
                }
            }

        }
    }
}
