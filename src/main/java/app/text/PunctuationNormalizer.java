package app.text;

/**
 * punctuation normalizer, convert common full-width punctuation to half-width punctuation
 */
public class PunctuationNormalizer {

    /**
     * convert common full-width punctuation to half-width punctuation
     * @param text orignal text
     * @return  normalized text with half-width punctuation
     */
    public static String normalizePunctuation(String text) {
        // Every replacement is one char for one char, so length and indices are kept. Both curly
        // double quotes become one straight quote.
        return text.replace('，', ',')
                .replace('。', '.')
                .replace('【', '[')
                .replace('】', ']')
                .replace('？', '?')
                .replace('！', '!')
                .replace('（', '(')
                .replace('）', ')')
                .replace('“', '\"')
                .replace('”', '\"');
    }
}
