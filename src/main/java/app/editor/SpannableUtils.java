/*
 * Wraps a sequence as a spannable and attaches every given span across its full length, with
 * exclusive ends so text typed at either edge stays unspanned.
 */
package app.editor;

import android.text.Spannable;
import android.text.SpannableString;

public class SpannableUtils {

    public static Spannable applySpans(CharSequence s , Object... spans){
        Spannable spannable = SpannableString.valueOf(s);
        for (Object span : spans)spannable.setSpan(span,0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
