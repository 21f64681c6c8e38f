/*
 * Chooses one of three button states from two flags, checking animated first, so animated and
 * compact both true yields the animated state (8, null, true); the third argument is always true.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;

public final class ButtonConfigFactory {

    @NotNull
    public static final ButtonConfigFactory INSTANCE = new ButtonConfigFactory();

    @NotNull
    public final CommunityFollowIllustrationButtonState createConfig(boolean compact, boolean animated) {
        if (animated) {
            return new CommunityFollowIllustrationButtonState(Integer.valueOf(8), null, true);
        }
        if (compact) {
            return new CommunityFollowIllustrationButtonState(null, null, true);
        }
        return new CommunityFollowIllustrationButtonState(Integer.valueOf(0), Integer.valueOf(8), true);
    }
}
