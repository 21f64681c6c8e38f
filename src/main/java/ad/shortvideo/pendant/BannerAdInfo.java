/*
 * Read-only view of one banner advert: what to display, where it links, its position in a list,
 * and the ids tied to its request and experiment group.
 */
package ad.shortvideo.pendant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BannerAdInfo {

    @NotNull
    String getAdResourceId();

    @Nullable
    Integer getDataSourceType();

    @Nullable
    String getExperimentalGroupName();

    @Nullable
    String getExperimentalGroupUuid();

    @NotNull
    String getImageUrl();

    int getItemPosition();

    @NotNull
    String getMddUrl();

    @NotNull
    String getRequestLogId();

    @NotNull
    String getTitle();

    @NotNull
    String getUuid();

    boolean isHideTitle();
}
