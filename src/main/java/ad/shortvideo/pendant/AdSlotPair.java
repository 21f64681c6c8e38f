/*
 * Mutable pair of optional ad slot configurations, one for the start and one for the end, plus an
 * enabled flag; both slots may be null, the flag starts false, and nothing here ties the flag to
 * whether the slots are set.
 */
package ad.shortvideo.pendant;

import org.jetbrains.annotations.Nullable;

public final class AdSlotPair {
    @Nullable
    public InfoFlowAdConfig startSlot;
    @Nullable
    public InfoFlowAdConfig endSlot;
    public boolean enabled;

    @Nullable
    public final InfoFlowAdConfig getEndSlot() {
        return endSlot;
    }

    @Nullable
    public final InfoFlowAdConfig getStartSlot() {
        return startSlot;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEndSlot(@Nullable InfoFlowAdConfig infoFlowAdConfig) {
        endSlot = infoFlowAdConfig;
    }

    public final void setStartSlot(@Nullable InfoFlowAdConfig infoFlowAdConfig) {
        startSlot = infoFlowAdConfig;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
