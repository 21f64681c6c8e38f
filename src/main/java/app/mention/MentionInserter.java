/*
 * Contract for putting a mention of an AtInfo into a text view's text, either at the current
 * selection or at a given offset, and returning the edited builder.
 */
package app.mention;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.veldato.maiduidui.model.AtInfo;

import org.jetbrains.annotations.NotNull;

public interface MentionInserter {
    SpannableStringBuilder insertMention(@NotNull TextView textView, @NotNull AtInfo atModel);

    SpannableStringBuilder insertMentionAt(@NotNull TextView textView, int at, @NotNull AtInfo atModel);
}
