/*
 * Rewrites a TextView's last visible line so it ends in an ellipsis followed by a coloured suffix
 * that fits the view width. applyEllipsisSuffix posts one cached Runnable that waits for the
 * layout and finds where the last shown line starts and where its visible text ends. The Runnable
 * then trims that line one character at a time until the text plus suffix fits, and sets a
 * SpannableString. When the view's tags carry a ClickSpanUtil and its SpanParams, the media link
 * and image spans are applied again to the new text.
 */
package app.common;

import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import app.util5.ClickSpanUtil;
import app.util5.ClickableLinkSpan;

import app.common.toast.CenteredImageSpan;

/**
 * 文本省略更新器
 * 用于在TextView末尾添加省略号和后缀，支持局部颜色变化
 */
public class EllipsizeTextUpdater {
    /**
     * Built on the first applyEllipsisSuffix call and reused after that, so it keeps the TextView,
     * suffix and colour from that first call. Later calls only post it again.
     */
    public Runnable ellipsizeRunnable;

    /**
     * 在 TextView 末尾应用省略号
     *
     * @param textView     目标 TextView
     * @param suffixText   要添加局部颜色的文本（如"全文"）
     * @param highlighColor 要改变颜色的文本的颜色
     */
    public void applyEllipsisSuffix(final TextView textView, final String suffixText, final int highlighColor) {
        // 创建 Runnable
        if (ellipsizeRunnable == null) {
            ellipsizeRunnable = new Runnable() {
                @Override
                public void run() {
                    // getLayout is null until the view has been laid out. The else branch posts
                    // this Runnable again every 30 ms until a layout exists.
                    Layout layout = textView.getLayout();
                    if (layout != null) {
                        boolean isFixOverLine = false;
                        // 修复getEllipsisCount有时失效的问题：
                        // 行数超过最大值，但最后一行没有省略
                        if (layout.getEllipsisCount(layout.getLineCount() - 1) <= 0 && layout.getLineCount() > textView.getMaxLines()) {
                            isFixOverLine = true;
                        }

                        // Only truncated text is rewritten; text that fits within its lines is
                        // left as it is.
                        if (layout.getEllipsisCount(layout.getLineCount() - 1) > 0 || isFixOverLine) {
                            int lineCount;
                            if (isFixOverLine) {
                                // In the fallback case the layout has more lines than allowed, so
                                // the last shown line is maxLines. With maxLines 3 and 5 laid-out
                                // lines, line index 2 is rewritten and its full line end is used.
                                lineCount = textView.getMaxLines();
                            } else {
                                lineCount = layout.getLineCount();
                            }

                            int start = layout.getLineStart(lineCount - 1);
                            int end;
                            if (isFixOverLine) {
                                end = layout.getLineEnd(lineCount - 1);
                            } else {
                                // Otherwise the visible part ends where the layout's ellipsis
                                // starts, which is an offset within the line added to the line
                                // start.
                                end = start + layout.getEllipsisStart(lineCount - 1);
                            }

                            String allText = textView.getText().toString();
                            String previousLinesText = allText.substring(0, start);
                            // The earlier lines were wrapped by the layout, not split by newlines.
                            // The added break makes the rebuilt last line begin on a line of its
                            // own.
                            if (!previousLinesText.endsWith("\n")) {
                                previousLinesText += "\n";
                            }
                            // Clamps so substring never gets an end before its start; an empty
                            // last line results instead.
                            if (end <= start) {
                                end = start;
                            }
                            String lastLineText = allText.substring(start, end);

                            // 获取文本绘制工具
                            Paint paint = textView.getPaint();

                            // 拼接省略号和后缀
                            String effectiveSuffixText = "…" + suffixText;
                            String removeSuffixText = lastLineText;
                            // Example: a 20-character line with suffix "全文" has a 3-character
                            // effective suffix, so the line is first cut to 17 characters. A line
                            // no longer than the effective suffix is kept whole and left to the
                            // width loop.
                            if ((lastLineText.length() - effectiveSuffixText.length()) > 0) {
                                // 先截去与后缀等长的字符
                                removeSuffixText = lastLineText.substring(0, lastLineText.length() - effectiveSuffixText.length());
                            }

                            // 计算可用宽度（TextView 宽度减去 padding）
                            float availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

                            // 逐字删除最后一行文本，直到加上"全文"后能放下
                            while (removeSuffixText.length() > 0 && paint.measureText(removeSuffixText + effectiveSuffixText) > availableWidth) {
                                // Drops one trailing character per pass while the text plus suffix
                                // is wider than the content width. The loop stops at an empty
                                // string, which leaves only the ellipsis and suffix.
                                removeSuffixText = removeSuffixText.substring(0, removeSuffixText.length() - 1);
                            }
                            removeSuffixText = removeSuffixText + effectiveSuffixText;

                            // 检查是否有ClickSpanUtil和SpanParams
                            ClickSpanUtil mSpanUtil = null;
                            // The span helper and its parameters are stored in the view's tags.
                            // The parameters are used only when the helper is also present,
                            // because the link span needs the helper's click listener and link
                            // colour.
                            if (textView.getTag(R.id.tag_data_2) != null && textView.getTag(R.id.tag_data_2) instanceof ClickSpanUtil) {
                                mSpanUtil = (ClickSpanUtil) textView.getTag(R.id.tag_data_2);
                            }

                            ClickSpanUtil.SpanParams spanParams = null;
                            if (mSpanUtil != null && textView.getTag(R.id.tag_data_1) != null &&
                                    (textView.getTag(R.id.tag_data_1) instanceof ClickSpanUtil.SpanParams)) {
                                spanParams = (ClickSpanUtil.SpanParams) textView.getTag(R.id.tag_data_1);
                            }

                            // 如果有spanParams，使用它并添加颜色
                            if (spanParams != null) {
                                // The new text is built from plain strings, so earlier spans are
                                // lost. The media link over the first media.text.length()
                                // characters and the image over media.range are therefore attached
                                // again.
                                SpannableString ss = new SpannableString(previousLinesText + removeSuffixText);

                                // 给指定文本设置颜色
                                ss.setSpan(new ForegroundColorSpan(highlighColor),
                                        ss.length() - suffixText.length(),
                                        ss.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // 添加媒体标签（如果有）
                                if (spanParams.media != null && !TextUtils.isEmpty(spanParams.media.text) &&
                                        spanParams.media.drawable != null && spanParams.media.range != null) {
                                    ss.setSpan(new ClickableLinkSpan(
                                                    mSpanUtil.clickListener, mSpanUtil.getLinkColor(),
                                                    spanParams.media.url, 3, spanParams.media.text, spanParams.media.tagObject),
                                            0, spanParams.media.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    CenteredImageSpan imageSpan = new CenteredImageSpan(spanParams.media.drawable);
                                    imageSpan.setSpacing(spanParams.media.drawMode);
                                    ss.setSpan(imageSpan, spanParams.media.range[0], spanParams.media.range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                textView.setText(ss);
                            } else {
                                // 没有spanParams，使用默认逻辑
                                SpannableString spannable = new SpannableString(previousLinesText + removeSuffixText);

                                // 给指定文本设置颜色
                                spannable.setSpan(
                                        new ForegroundColorSpan(highlighColor),
                                        spannable.length() - suffixText.length(),
                                        spannable.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );

                                textView.setText(spannable);
                            }
                        }
                    } else {
                        // Layout 未准备好，30ms 后重试
                        textView.postDelayed(this, 30);
                    }
                }
            };
        }

        // 先移除可能存在的旧任务
        textView.removeCallbacks(ellipsizeRunnable);
        // Because the removal above runs first, several calls leave at most one pending run,
        // including any delayed retry.
        textView.post(ellipsizeRunnable);
    }
}
