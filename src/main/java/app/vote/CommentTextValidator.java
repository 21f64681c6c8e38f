/*
 * Checks a comment or post before publishing: depending on type and subType it requires either
 * text or attached media, and otherwise lets the chain proceed. Type "0" with subType "2" or "3"
 * accepts media alone, while type "1" also accepts a link. On failure it shows a toast and returns
 * without calling proceed or interrupt.
 */
package app.vote;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.common.toast.ToastUtils;

import com.veldato.maiduidui.R;

import check.CheckChain;
import check.PublishValidator;

/**
 * 限制评论文字
 *
 */
public class CommentTextValidator extends PublishValidator {
    public String text;
    public String type;
    public String subType;
    /**
     * Turned red when a type "0" post has neither text nor media, so it must be non-null on that
     * path.
     */
    public EditText editText;
    public boolean hasImage;
    public boolean hasVideo;
    public boolean hasAudio;
    public boolean hasLink;


    public CommentTextValidator(String text, String type, String subType, EditText editText, boolean hasImage, boolean hasVideo, boolean hasAudio, boolean hasLink) {
        this.text = text;
        this.type = type;
        this.subType = subType;
        this.editText=editText;
        this.hasImage=hasImage;
        this.hasVideo=hasVideo;
        this.hasAudio=hasAudio;
        this.hasLink=hasLink;
    }

    @Override
    public void check(CheckChain checkChain) {
        // type must be non-null, since switching on a null String throws NullPointerException; any
        // value other than "0" or "1" skips all checks and proceeds.
        switch ( type) {
            case "0":
                switch (    subType) {
                    case "2":
                        // Empty text passes only if hasMedia() is true; for example text "" with
                        // hasImage true proceeds, while text "" with only hasLink true stops here
                        // because links do not count for this type.
                        if (TextUtils.isEmpty(text) || text.length() < 1) {
                            if (!hasMedia()) {//没有图片没有视频没有音频
                                editText.setTextColor(ContextCompat.getColor(checkChain.getContext(), R.color.color_ff0000));
                                ToastUtils.showResString(checkChain.getContext(), R.string.post_content_at_least_one_word);
                                return;
                            }
                        }
                        break;
                    case "3":


                        if (TextUtils.isEmpty(text) || text.length() < 1) {
                            if (!hasMedia()) {//没有图片没有视频没有音频
                                editText.setTextColor(ContextCompat.getColor(checkChain.getContext(), R.color.color_ff0000));
                                ToastUtils.showResString(checkChain.getContext(), R.string.post_content_at_least_one_word);
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "1":


                // Here a link also counts as content; empty text with no link and no media ends
                // with a toast but without interrupt.
                if (TextUtils.isEmpty(text  )) {
                    if( !hasLink &&   !hasImage && !hasVideo && !hasAudio) {//没有图片 没有video;
                        ToastUtils.showResString(checkChain.getContext(), R.string.comment_send_text_empty_toast);
                        return;

                    }

                } else if (text.length() < 1) {
                    ToastUtils.showResString(checkChain.getContext(), R.string.post_content_con_not_be_empty);
                    return;
                }
                break;
            default:
                break;
        }

        proceed(checkChain);
    }

    /**
     * Leaves hasLink out, so only image, video or audio count.
     */
    public final boolean hasMedia() {
        return hasImage || hasVideo || hasAudio;
    }

}
