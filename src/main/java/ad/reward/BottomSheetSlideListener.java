/*
 * Reports bottom sheet slide progress with the previous state and an optional tag.
 */
package ad.reward;

import org.jetbrains.annotations.Nullable;

public interface BottomSheetSlideListener {

    void onBottomSheetSlide(int oldState, @Nullable String tag, float state);
}
