/*
 * Validates a vote draft as one step of a publish check chain before it is sent. Each failure
 * shows a toast and interrupts the chain with a message, and full success calls proceed. Type 0
 * counts options by their hint text. Any other type requires every partly filled option to have
 * both hint and label. Both paths need at least two valid options before the title is checked.
 */
package app.vote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;

import app.common.toast.ToastUtils;
import app.poll.option.OptionItem;

import check.CheckChain;
import check.PublishValidator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VoteSubmitAction extends PublishValidator {

    public String title;

    public int type;

    public List<OptionItem> options;

    public VoteSubmitAction(@NonNull String title, @NonNull int type, @NonNull List<OptionItem> options) {
        this.title = title;
        this.type = type;
        this.options = options;
    }

    @Override
    public void check(CheckChain chain) {
        if (type == 0) {
            // Counts options with non-blank hint text. A selected option without detailText fails
            // at once, even before the count is finished.
            int count = 0;
            for (OptionItem item : options) {
                if (!TextUtils.isEmpty(item.hint) && !TextUtils.isEmpty(item.hint.trim())) {
                    count++;
                }

                if (item.isSelected() && TextUtils.isEmpty(item.detailText)) {
                    ToastUtils.showShortMessage(chain.getContext(), "你还没有填写选项解答哦");
                    interrupt(chain, "");
                    return;
                }
            }

            // Fewer than two filled options always fails, and the message depends on the title.
            // Example: count 0 with title "" gives the combined title-and-options toast. Count 0
            // with title "  " gives the title-only toast, since isEmpty("  ") is false. Count 1
            // with title "Q" gives the empty-option tip.
            if (count <= 1) {
                if (count == 0 && TextUtils.isEmpty(title) && TextUtils.isEmpty(title.trim())) {
                    ToastUtils.showShortMessage(chain.getContext(), "你还没填写投票标题、投票选项哦");
                    interrupt(chain, "");
                    return;
                }

                if (TextUtils.isEmpty(title.trim())) {
                    ToastUtils.showShortMessage(chain.getContext(), "你还没填写投票标题哦");
                    interrupt(chain, "");
                    return;
                }

                ToastUtils.showShortMessage(chain.getContext(), getEmptyOptionTip(chain));
                interrupt(chain, getEmptyOptionTip(chain).toString());
                return;
            }

            if (TextUtils.isEmpty(title.trim())) {
                ToastUtils.showShortMessage(chain.getContext(), "你还没填写投票标题哦");
                interrupt(chain, "");
                return;
            }

            proceed(chain);
            return;
        }
        int count = 0;
        for (OptionItem item : options) {
            // Null items, and items whose hint and label are both empty, are skipped: they neither
            // fail nor count. A partly filled item needs non-blank hint, a label and, if selected,
            // detailText before it counts.
            if (item != null && (!TextUtils.isEmpty(item.hint) || !TextUtils.isEmpty(item.label))) {
                if (TextUtils.isEmpty(item.hint) || TextUtils.isEmpty(item.hint.trim())) {
                    ToastUtils.showShortMessage(chain.getContext(), getEmptyOptionTip(chain));
                    // On this path, every option failure passes the empty-option tip to interrupt,
                    // even when the toast says something else. Type 0 passes "" instead.
                    interrupt(chain, getEmptyOptionTip(chain).toString());
                    return;
                } else if (TextUtils.isEmpty(item.label) || TextUtils.isEmpty(item.label)) {
                    ToastUtils.showShortMessage(chain.getContext(), "选项有图片还没上传，补充一下吧");
                    interrupt(chain, getEmptyOptionTip(chain).toString());
                    return;
                } else {
                    if (item.isSelected() && TextUtils.isEmpty(item.detailText)) {
                        ToastUtils.showShortMessage(chain.getContext(), "你还没有填写选项解答哦");
                        interrupt(chain, getEmptyOptionTip(chain).toString());
                        return;
                    }

                    count++;
                }
            }
        }

        // Example: one complete item plus two blank ones gives count 1, so this fails with the
        // option tip before the title is looked at.
        if (count <= 1) {
            ToastUtils.showShortMessage(chain.getContext(), getEmptyOptionTip(chain));
            interrupt(chain, getEmptyOptionTip(chain).toString());
            return;
        }

        if (TextUtils.isEmpty(title.trim())) {
            ToastUtils.showShortMessage(chain.getContext(), "你还没填写投票标题哦");
            interrupt(chain, "");
            return;
        }

        proceed(chain);
    }

    @NotNull
    public final CharSequence getEmptyOptionTip(CheckChain chain) {
        return chain.getContext().getText(R.string.post_vote_not_input_option);
    }
}
