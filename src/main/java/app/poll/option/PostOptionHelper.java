/*
 * Decides whether a post's option labels count as too long. It checks layout flags first, then
 * measures each label against the width left on screen.
 */
package app.poll.option;

import android.content.Context;
import android.graphics.Paint;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.ScreenUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PostOptionHelper {
    public static final PostOptionHelper INSTANCE = new PostOptionHelper();

    private PostOptionHelper() {
    }

    /**
     * 判断选项内容是否过长
     *
     * @param context        上下文
     * @param options        选项列表
     * @return true 表示过长
     */
    public boolean isTextTooLong(
            @NotNull Context context,
            @Nullable List<PostComponentOptionModel> options,
            int datumImageType,
            boolean hasDatumImage,
            boolean isDouble,
            boolean isTriple) {
        // These two flag cases return true before the list is examined, even when the list is
        // null.
        if (datumImageType == 1) {
            return true;
        }

        if (!isDouble && isTriple) {
            return true;
        }

        // With no options to measure, the answer is false.
        if (options == null || options.isEmpty()) {
            return false;
        }

        // 计算可用宽度
        int screenWidth = ScreenUtil.getDisplayWidth(context);
        // Labels are measured with a fresh Paint at the def_12_text_size dimension.
        Paint paint = new Paint();
        float textSize = context.getResources().getDimension(R.dimen.def_12_text_size);
        paint.setTextSize(textSize);

        // 计算最大可用宽度
        int maxTextWidth = screenWidth
                - (DisplayUtils.dpToPx(context, 14) * 2)
                - (DisplayUtils.dpToPx(context,  18) * 2)
                - (DisplayUtils.dpToPx(context,  10) * 2);

        if (hasDatumImage) {
            // An image beside the options takes another 95dp, leaving 828 - 285 = 543px in the
            // same example.
            maxTextWidth -= DisplayUtils.dpToPx(context, 94) + DisplayUtils.dpToPx(context, 1);
        }

        // 检查每个选项文本的宽度
        for (PostComponentOptionModel option : options) {
            // A null name measures as empty, with width 0, so it never trips the check.
            String text = option.getOptionName() != null ? option.getOptionName() : "";
            float textWidth = paint.measureText(text);

            // One label over the limit is enough; the remaining labels are not measured.
            if (textWidth > maxTextWidth) {
                return true;
            }
        }

        return false;
    }
}
