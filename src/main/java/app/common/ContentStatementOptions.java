/*
 * Maps an integer content-statement code to the string resources shown for it: a label for every
 * code and a hint for each code except none. Every lookup first passes the code through
 * normalizeOption, so unknown values behave like OPTION_NONE.
 */
package app.common;

import androidx.annotation.StringRes;

import com.veldato.maiduidui.R;

public final class ContentStatementOptions {
    /**
     * Codes run contiguously from 0 to 6, and normalizeOption uses OPTION_NONE and OPTION_OPINION
     * as its bounds, so a new code must extend that range.
     */
    public static final int OPTION_NONE = 0;
    public static final int OPTION_AI_SYNTHETIC = 1;
    public static final int OPTION_FICTIONAL = 2;
    public static final int OPTION_DANGEROUS = 3;
    public static final int OPTION_AD = 4;
    public static final int OPTION_REPOST = 5;
    public static final int OPTION_OPINION = 6;

    public static boolean isAiSynthetic(int statementOption) {
        return normalizeOption(statementOption) == OPTION_AI_SYNTHETIC;
    }

    /**
     * Any code outside 0..6 collapses to OPTION_NONE; for example, both -1 and 7 return 0.
     * In-range codes pass through unchanged.
     */
    public static int normalizeOption(int statementOption) {
        if (statementOption < OPTION_NONE || statementOption > OPTION_OPINION) {
            return OPTION_NONE;
        }
        return statementOption;
    }

    @StringRes
    public static int getStatementOptionRes(int statementOption) {
        int normalizedOption = normalizeOption(statementOption);
        if (normalizedOption == OPTION_AI_SYNTHETIC) {
            return R.string.content_statement_option_ai_synthetic;
        } else if (normalizedOption == OPTION_FICTIONAL) {
            return R.string.content_statement_option_fictional;
        } else if (normalizedOption == OPTION_DANGEROUS) {
            return R.string.content_statement_option_dangerous;
        } else if (normalizedOption == OPTION_AD) {
            return R.string.content_statement_option_ad;
        } else if (normalizedOption == OPTION_REPOST) {
            return R.string.content_statement_option_repost;
        } else if (normalizedOption == OPTION_OPINION) {
            return R.string.content_statement_option_opinion;
        }
        // Reached for OPTION_NONE and, through normalization, for any out-of-range code.
        return R.string.content_statement_option_none;
    }

    @StringRes
    public static int getHintRes(int statementOption) {
        int normalizedOption = normalizeOption(statementOption);
        if (normalizedOption == OPTION_AI_SYNTHETIC) {
            return R.string.post_detail_ai_hint2;
        } else if (normalizedOption == OPTION_FICTIONAL) {
            return R.string.post_detail_ai_hint_fictional;
        } else if (normalizedOption == OPTION_DANGEROUS) {
            return R.string.post_detail_ai_hint_dangerous;
        } else if (normalizedOption == OPTION_AD) {
            return R.string.post_detail_ai_hint_ad;
        } else if (normalizedOption == OPTION_REPOST) {
            return R.string.post_detail_ai_hint_repost;
        } else if (normalizedOption == OPTION_OPINION) {
            return R.string.post_detail_ai_hint_opinion;
        }
        // Zero is returned for OPTION_NONE, meaning there is no hint resource, so callers must
        // check for 0 before resolving it as a string.
        return 0;
    }
}
