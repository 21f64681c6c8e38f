/*
 * Colours parts of fixed Chinese dialog messages about download quality and deletion with the
 * theme colour. highlightText works out which message template a string follows by looking for one
 * of the marker strings returned by the getters. It then highlights the variable text between that
 * prefix and the next marker. Each getter's text is used both to find the template and to set the
 * span bounds.
 */
package app.common2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.veldato.maiduidui.common.R;

public class HighlightHelper {

    /**
     * 部分清晰度的文字高亮
     */
    public static SpannableString highlightText(Context context, String str) {
        // Returns null, not an empty span, for a null or empty string. A string that matches no
        // marker comes back with no spans.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int colorID = context.getResources().getColor(R.color.theme_color);
        SpannableString highlightSS = new SpannableString(str);
        // Each branch needs its closing marker to appear after the prefix. If the marker is
        // absent, indexOf gives -1 and setSpan throws for the negative end.
        if (str.indexOf(getPartDownloadedPrefix()) > -1) {
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getPartDownloadedPrefix()) + getPartDownloadedPrefix().length(), str.indexOf(getDeleteOriginal()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The first span covers the quality text after the prefix. This second span covers the
            // video count that sits between getDeleteOriginal and getVideosConfirmDelete.
            highlightSS.setSpan(new ForegroundColorSpan(colorID), str.indexOf(getDeleteOriginal()) +
                            getDeleteOriginal().length(), str.indexOf(getVideosConfirmDelete()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getPartDownloadingPrefix()) > -1) {
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getPartDownloadingPrefix()) + getPartDownloadingPrefix().length(), str.indexOf(getDeleteOriginal()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            highlightSS.setSpan(new ForegroundColorSpan(colorID), str.indexOf(getDeleteOriginal()) +
                            getDeleteOriginal().length(), str.indexOf(getVideosConfirmDelete()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getConfirmDownloadRemaining()) > -1) {
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getConfirmDownloadRemaining()) + getConfirmDownloadRemaining().length(), str.indexOf(getEpisodesQuestion()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getConfirmDownload()) > -1) {
            // For "确定要下载12集视频么？" the span starts at 5, the end of "确定要下载", and ends at 7, where
            // "集视频么？" begins, so only "12" is coloured.
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getConfirmDownload()) + getConfirmDownload().length(), str.indexOf(getEpisodesQuestion()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getEpisodeDownloaded()) > -1) {
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getEpisodeDownloaded()) + getEpisodeDownloaded().length(), str.indexOf(getRedownloadAs()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getRedownloadAs()) + getRedownloadAs().length(), str.indexOf(getDeleteOriginalVideos()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getEpisodeDownloading()) > -1) {
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getEpisodeDownloading()) + getEpisodeDownloading().length(),
                    str.indexOf(getRedownloadAs()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            highlightSS.setSpan(new ForegroundColorSpan(colorID),
                    str.indexOf(getRedownloadAs()) + getRedownloadAs().length(), str.indexOf(getDeleteOriginalVideos()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (str.indexOf(getVideoDownloaded()) > -1) {
            // The end adds 1 to take in the percent sign that opens the cancel marker. For
            // "该视频已下载50%\n是否确认取消下载" the span runs from 6 to 9 and colours "50%".
            highlightSS.setSpan(new ForegroundColorSpan(colorID), str.indexOf(getVideoDownloaded()) +
                    getVideoDownloaded().length(), str.indexOf(getCancelDownloadQuestion()) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return highlightSS;
    }

    public static String getPartDownloadedPrefix() {
        return "本地部分集数已经下载其他清晰度，重新下载为";
    }

    public static String getRedownloadAs() {
        return "，重新下载为";
    }

    public static String getDeleteOriginalVideos() {
        return "会删除原来视频。是否确认删除？";
    }

    public static String getVideoDownloaded() {
        return "该视频已下载";
    }

    public static String getCancelDownloadQuestion() {
        return "%\n是否确认取消下载";
    }

    public static String getPartDownloadingPrefix() {
        return "本地部分集数正在下载其他清晰度，重新下载为";
    }

    public static String getDeleteOriginal() {
        return "会删除原来";
    }

    public static String getVideosConfirmDelete() {
        return "个视频。是否确认删除？";
    }

    public static String getConfirmDownload() {
        return "确定要下载";
    }

    public static String getConfirmDownloadRemaining() {
        return "确定要下载剩余的";
    }

    public static String getEpisodesQuestion() {
        return "集视频么？";
    }

    public static String getEpisodeDownloaded() {
        return "本集数已经下载";
    }

    public static String getEpisodeDownloading() {
        return "本集数正在下载";
    }
}
