/*
 * Checks a vote before publishing: it needs a non-blank title and at least two filled options, and
 * every selected option must have detailText. Type 0 counts options by a non-blank hint only; any
 * other type also requires a label on each non-empty option and rejects half-filled ones. Failures
 * call interrupt, either with an empty reason or with the post_vote_not_input_option text from
 * getNoOptionMessage.
 */
package app.vote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;

import app.poll.option.OptionItem;

import check.CheckChain;
import check.PublishValidator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 投票检查
 *
 */
public class VoteValidator extends PublishValidator {

    /**
     * 投票标题
     */
    public String title;
    /**
     * 投票类型
     */
    public int type;
    /**
     * 投票选项
     */
    public List<OptionItem> options;

    /**
     * title and options must be non-null, since title.trim() and the loops dereference them.
     */
    public VoteValidator(@NonNull String title,     @NonNull int type, @NonNull List<OptionItem> options) {
        this.title = title;
        this.type = type;
        this.options = options;
    }

    @Override
    public void check(CheckChain checkChain) {
        if (type == 0) {
            int num = 0;
            for (OptionItem item : options) {
                if (item.hint != null && !TextUtils.isEmpty(item.hint.trim())) {
                    num += 1;
                }
                // A selected option with empty detailText stops the whole check at once, even if
                // enough options are filled.
                if (item.isSelected()) {

                    if (TextUtils.isEmpty(item.detailText)) {
                        interrupt(checkChain, "");
                        return;
                    }

                }
            }

            if (num >= 2) {
                if (TextUtils.isEmpty(title.trim())) {
                    interrupt(checkChain, "");
                    return;
                } else {
                    proceed(checkChain);
                }
            } else {
                // With fewer than two options the check never proceeds; the message is given only
                // when the title is non-blank, e.g. one option and title "Lunch" yields the
                // no-option text, while a blank title yields an empty reason.
                if (num == 0 && TextUtils.isEmpty(title) && TextUtils.isEmpty(title.trim())) {
                    interrupt(checkChain, "");
                    return;
                } else {
                    if (TextUtils.isEmpty(title.trim())) {
                        interrupt(checkChain, "");
                        return;
                    } else {
                        interrupt(checkChain, getNoOptionMessage(checkChain).toString());
                    }
                }
            }
        } else {
            int counter = 0;
            for (OptionItem item : options) {
                // Null items and items with both hint and label empty are skipped and not counted.
                if (item == null || (TextUtils.isEmpty(item.hint) && TextUtils.isEmpty(item.label))) {
                    continue;
                }
                // A whitespace-only hint, or a hint without a label, interrupts with the no-option
                // message rather than being skipped.
                if (!TextUtils.isEmpty(item.hint) && !TextUtils.isEmpty(item.hint.trim())) {
                    if (!TextUtils.isEmpty(item.label) && !TextUtils.isEmpty(item.label)) {
                        if (item.isSelected()) {

                            if (TextUtils.isEmpty(item.detailText)) {
                                interrupt(checkChain, getNoOptionMessage(checkChain).toString());
                                return;
                            }

                        }
                        counter += 1;
                    } else {
                        interrupt(checkChain, getNoOptionMessage(checkChain).toString());
                        return;
                    }
                } else {
                    interrupt(checkChain, getNoOptionMessage(checkChain).toString());
                    return;
                }
            }
            if (counter >= 2) {
                if (TextUtils.isEmpty(title.trim())) {
                    interrupt(checkChain, "");
                    return;
                } else {
                    proceed(checkChain);
                }
            } else {
                interrupt(checkChain, getNoOptionMessage(checkChain).toString());
            }

        }
    }

    public final @NotNull
    CharSequence getNoOptionMessage(CheckChain checkChain) {
        return  checkChain.getContext(). getText(R.string.post_vote_not_input_option);
    }


}
