/*
 * Shows one vote option with its result, and offers static helpers that estimate the pixel height
 * such a page needs. create stores the model in the arguments under "bean", and initView reads it
 * back, choosing the option label and text colors by whether the model is marked as the user's
 * choice. measureText fills empty option or result text on the model with placeholders, estimates
 * each block's height by wrapping its measured width over the screen width minus 50dp, and adds a
 * fixed 112dp.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.Logger2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

public class FragmentVoteAnswer extends BaseFragment {
    private static final String TAG = FragmentVoteAnswer.class.getSimpleName();
    private TextView textOptionTitle;
    private TextView textOptionContent;
    private TextView textAnswerTitle;
    private TextView textAnswerContent;
    /**
     * Filled in initView from the "bean" argument that create writes.
     */
    private VoteChooseModel model;

    public static FragmentVoteAnswer create(VoteChooseModel model) {
        FragmentVoteAnswer fragment = new FragmentVoteAnswer();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vote_answer, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        if (getArguments() != null) {
            model = (VoteChooseModel) getArguments().getSerializable("bean");
        }
        textOptionTitle = view.findViewById(R.id.text_option_title);
        textOptionContent = view.findViewById(R.id.text_option_content);
        textAnswerTitle = view.findViewById(R.id.text_answer_title);
        textAnswerContent = view.findViewById(R.id.text_answer_content);
        // An isMyChoose value of 1 selects the chosen-option label and t6 color for title and
        // content; any other value uses t1 for the title and t2 for the content.
        if (model.getIsMyChoose() == 1) {
            textOptionTitle.setText("已选选项：");
            SkinPage.Companion.applyTextColor(textOptionTitle, R.color.def_t6_text_color);
            SkinPage.Companion.applyTextColor(textOptionContent, R.color.def_t6_text_color);
        } else {
            textOptionTitle.setText("选项：");
            SkinPage.Companion.applyTextColor(textOptionTitle, R.color.def_t1_text_color);
            SkinPage.Companion.applyTextColor(textOptionContent, R.color.def_t2_text_color);
        }
        textOptionContent.setText(model.getContent());
        textAnswerContent.setText(model.getChooseResult());
    }

    public static int measureText(Context context, Paint paint, VoteChooseModel model,
                                  int fixHeightAnswer) {
        int height = 0;
        String content_answer = model.getChooseResult();
        String content_option = model.getContent();
        // Empty or null text is replaced by a placeholder and written back to the model, so the
        // fragment later shows the same text that was measured.
        if (TextUtils.isEmpty(content_answer)) {
            content_answer = "伴随着逐步成熟各大云厂商纷纷搭乘班车推出推";
            model.setChooseResult(content_answer);
        }
        if (TextUtils.isEmpty(content_option)) {
            content_option = "选项";
            model.setContent(content_option);
        }
        // Width available for text: screen width in pixels minus a 50dp horizontal allowance.
        int width = DeviceInfo.getScreenSize(context.getResources())[0] - DisplayUtils.dpToPx(context, 50.0F);
        int linespace = DisplayUtils.dpToPx(context, 2.0F);

        // A positive fixHeightAnswer skips measuring the result text and is used as its height
        // directly.
        float answerHeight = (fixHeightAnswer > 0) ? (float) fixHeightAnswer :
                getTextHeight(paint, width, content_answer, linespace);
        float optionHeight = getTextHeight(paint, width, content_option, linespace);

        // The compound assignment narrows the float sum back to int, dropping the fraction.
        height += (answerHeight + optionHeight);
        height = height + DisplayUtils.dpToPx(context, 112.0F);
        return height;
    }

    /**
     * Estimates wrapped height from the text's single-line width. Example: 250px of text in a
     * 100px width gives 2 full lines, the remainder makes 3, and with 3 or more lines each line
     * gets textHeight plus twice lineSpaceExtra.
     */
    private static float getTextHeight(Paint paint, int width, String content_answer,
                                       float lineSpaceExtra) {
        float textWidth = measureTextWith(paint, content_answer);
        float allHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height comes from the font's full top-to-bottom extent, not from the glyphs
        // actually drawn.
        float textHeight = fm.bottom - fm.top;
        Logger2.log(TAG, "lineHeight:  " + textWidth + "    " + textHeight);
        int lines = (int) (textWidth / width);
        // Adds a partial last line; text exactly 200px wide in a 100px width stays at 2 lines.
        if (textWidth > width * lines) {
            lines = lines + 1;
        }
        // Empty text has zero width, yet still counts as one line.
        if (lines == 0) {
            lines = 1;
        }
        if (lines < 3) {
            allHeight = lines * (textHeight + lineSpaceExtra);
        } else {
            // 多行文本时，行间距翻倍
            allHeight = lines * (textHeight + lineSpaceExtra * 2);
        }
        return allHeight;
    }

    /**
     * Returns the height of the tight glyph bounding box, which depends on the characters and can
     * be smaller than the font line height.
     */
    public static int measureHeight(Paint paint, String text) {
        int width = 0;
        int height = 0;
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width();
        height = rect.height();
        return height;
    }

    public static float measureTextWith(Paint paint, String text) {
        return paint.measureText(text, 0, text.length());
    }

    private static Paint createPaint(Context context) {
        Paint paint = new Paint();
        paint.setTextSize(sp2px(context, 14));
        return paint;
    }

    /**
     * Rounds to the nearest pixel: 14sp at scaled density 2.75 is 38.5, plus 0.5 gives 39.
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
