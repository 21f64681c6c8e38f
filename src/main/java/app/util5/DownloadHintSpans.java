/*
 * Holds fixed Chinese prompt fragments for download dialogs and colors the variable parts of
 * prompt text that contains them. highlightDownloadStatus finds which known prefix the text holds.
 * It then spans the theme color from the end of that prefix to the start of the matching suffix.
 * The same getters supply both the fragments and the span boundaries, so they stay in step.
 */
package app.util5;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.veldato.maiduidui.common.R;

public class DownloadHintSpans {
    public static String getCachedQualityPrefix() {
        return "本地部分集数已经下载其他清晰度，重新下载为";
    }

    public static String getCancelDownloadPrompt() {
        return "%\n是否确认取消下载";
    }

    public static String getConfirmDownloadText() {
        return "确定要下载";
    }

    public static String getConfirmRemainingPrefix() {
        return "确定要下载剩余的";
    }

    public static String getDeleteOriginalPrefix() {
        return "会删除原来";
    }

    public static String getDeleteOriginalSuffix() {
        return "个视频。是否确认删除？";
    }

    public static String getDeleteOriginalWarning() {
        return "会删除原来视频。是否确认删除？";
    }

    public static String getDownloadingQualityPrefix() {
        return "本地部分集数正在下载其他清晰度，重新下载为";
    }

    public static String getEpisodeCachedText() {
        return "本集数已经下载";
    }

    public static String getEpisodeDownloadingText() {
        return "本集数正在下载";
    }

    public static String getEpisodeVideoSuffix() {
        return "集视频么？";
    }

    public static String getQualitySuffix() {
        return "，重新下载为";
    }

    public static String getVideoDownloadedText() {
        return "该视频已下载";
    }

    // Colors the variable parts of a known download prompt with the theme color.
    public static SpannableString highlightDownloadStatus(Context context, String text) {
        // Null or empty text returns null rather than an empty spannable, so callers must handle
        // null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int color = context.getResources().getColor(R.color.theme_color);
        SpannableString spannableString = new SpannableString(text);
        // Branches are tested in order, and only the first match gets spans.
        // getConfirmRemainingPrefix must be checked before getConfirmDownloadText, because the
        // latter is the start of the former; matched first, it would start the span before the
        // remaining count.
        if (text.indexOf(getCachedQualityPrefix()) > -1) {
            // Each span runs from just after a prefix's first occurrence to the first occurrence
            // of its suffix. The text must hold that suffix after the prefix; if it is missing,
            // indexOf gives -1 and setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getCachedQualityPrefix()) + getCachedQualityPrefix().length(), text.indexOf(getDeleteOriginalPrefix()), 17);
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getDeleteOriginalPrefix()) + getDeleteOriginalPrefix().length(), text.indexOf(getDeleteOriginalSuffix()), 17);
        } else if (text.indexOf(getDownloadingQualityPrefix()) > -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getDownloadingQualityPrefix()) + getDownloadingQualityPrefix().length(), text.indexOf(getDeleteOriginalPrefix()), 17);
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getDeleteOriginalPrefix()) + getDeleteOriginalPrefix().length(), text.indexOf(getDeleteOriginalSuffix()), 17);
        } else if (text.indexOf(getConfirmRemainingPrefix()) > -1) {
            // For "确定要下载剩余的12集视频么？", the prefix has 8 characters at index 0 and the suffix starts
            // at 10, so characters 8 to 10, "12", are colored.
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getConfirmRemainingPrefix()) + getConfirmRemainingPrefix().length(), text.indexOf(getEpisodeVideoSuffix()), 17);
        } else if (text.indexOf(getConfirmDownloadText()) > -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getConfirmDownloadText()) + getConfirmDownloadText().length(), text.indexOf(getEpisodeVideoSuffix()), 17);
        } else if (text.indexOf(getEpisodeCachedText()) > -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getEpisodeCachedText()) + getEpisodeCachedText().length(), text.indexOf(getQualitySuffix()), 17);
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getQualitySuffix()) + getQualitySuffix().length(), text.indexOf(getDeleteOriginalWarning()), 17);
        } else if (text.indexOf(getEpisodeDownloadingText()) > -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getEpisodeDownloadingText()) + getEpisodeDownloadingText().length(), text.indexOf(getQualitySuffix()), 17);
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getQualitySuffix()) + getQualitySuffix().length(), text.indexOf(getDeleteOriginalWarning()), 17);
        } else if (text.indexOf(getVideoDownloadedText()) > -1) {
            // The end goes 1 past the start of getCancelDownloadPrompt, so that prompt's leading
            // "%" is colored along with the value before it: "50" followed by the prompt shows
            // "50%" in the theme color.
            spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(getVideoDownloadedText()) + getVideoDownloadedText().length(), text.indexOf(getCancelDownloadPrompt()) + 1, 17);
        }
        return spannableString;
    }
}
