/*
 * Listener contract for top ads: the implementer supplies its ad id list and a list of removed
 * entries, and receives typed events keyed by an id string with optional third-party ad info.
 * RemovedData is an immutable value pair of an optional ad config and an optional view, with
 * positional accessors, a copy method and value-based equality.
 */
package ad.reward;

import android.view.View;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TopAdListener {
    @NotNull
    List<String> getAdIds();

    /**
     * Each entry may hold a null config, a null view or both.
     */
    @NotNull List<RemovedData> getRemovedData();

    void onTopAdEvent(@NotNull TopAdEventType eventType, @NotNull String IdKey, @Nullable ThirdAdInfo thirdAdInfo);

    /**
     * Both fields are final and nullable, so an instance never changes after construction.
     */
    final class RemovedData {
        @Nullable public final InfoFlowAdConfig adConfig;
        @Nullable public final View adView;

        public RemovedData(@Nullable InfoFlowAdConfig adConfig, @Nullable View adView) {
            this.adConfig = adConfig;
            this.adView = adView;
        }

        @Nullable
        public final InfoFlowAdConfig component1() {
            return adConfig;
        }

        @Nullable
        public final View component2() {
            return adView;
        }

        @NotNull
        public final RemovedData copy(@Nullable InfoFlowAdConfig adConfig, @Nullable View adView) {
            // Both values must be given; the result is a new instance and the receiver is left
            // unchanged.
            return new RemovedData(adConfig, adView);
        }

        @Nullable
        public final InfoFlowAdConfig getAdConfig() {
            return adConfig;
        }

        @Nullable
        public final View getAdView() {
            return adView;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RemovedData)) {
                return false;
            }
            RemovedData data = (RemovedData) other;
            // Two entries are equal when both fields match by Objects.equals, so two entries whose
            // fields are both null are equal.
            return Objects.equals(adConfig, data.adConfig) && Objects.equals(adView, data.adView);
        }

        @Override
        public int hashCode() {
            // A null field counts as 0; for example, a config hash of 2 and a null view give 2 *
            // 31 + 0 = 62, consistent with equals.
            int result = (adConfig == null ? 0 : adConfig.hashCode()) * 31;
            return result + (adView != null ? adView.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "RemovedData(adConfig=" + adConfig + ", adView=" + adView + ")";
        }

    }
}
