package text;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin (upper case, no tones), one syllable per character,
 * the syllables joined by the given separator; other characters are kept as they are.
 */
public class TextConverter {

    private static Transliterator transliterator;

    public static String convert(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String piece = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                piece = toPinyin(piece);
            }
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(piece);
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static synchronized String toPinyin(String hanzi) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(hanzi).trim().toUpperCase();
    }
}
