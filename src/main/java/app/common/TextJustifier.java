/*
 * Sets a text justification mode on a StaticLayout builder and returns that same builder for
 * chaining.
 */
package app.common;

import android.text.StaticLayout;

public final class TextJustifier {

    public static StaticLayout.Builder applyJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
        return builder;
    }
}
