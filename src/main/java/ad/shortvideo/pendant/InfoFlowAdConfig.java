/*
 * Describes one info-flow ad slot: placement, page and request ids, the module it sits in, divider
 * and scene settings, optional sensors data, and three mutable load-state fields. It follows the
 * Kotlin data-class pattern. There is one checked primary constructor, a family of shorter
 * constructors that fill defaults through a bitmask, copyWith and copy$default for altered copies,
 * componentN accessors, and equals, hashCode and toString. Those last three cover only the eleven
 * constructor values. isLoaded, isPrepared and retryCount are left out of equality and of copies,
 * so they track the progress of one instance only.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.SensorsData;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InfoFlowAdConfig {

    /**
     * Fixed at construction; every shorter constructor leaves it at -1.
     */
    public final int adScene;

    @Nullable
    public final String mddPlacementId;

    /**
     * This field and the other non-null ids moduleUuid, remdId and seq can be changed through
     * setters that do no null check. A shorter constructor that omits one of them sets it to "-1".
     */
    @NotNull
    public String moduleSeq;

    @NotNull
    public String moduleUuid;

    @NotNull
    public String remdId;

    @Nullable
    public final String sdPageId;

    @Nullable
    public String sdRequestId;

    @Nullable
    public final SensorsData sensorsData;

    @NotNull
    public String seq;

    public final boolean showDivider;

    @Nullable
    public final String toponAdPosId;
    /**
     * The load-state flags and retry counter are not part of equals, hashCode, toString or copies,
     * so a copy restarts with isLoaded and isPrepared false and retryCount 1.
     */
    public boolean isLoaded;
    public int retryCount;
    public boolean isPrepared;

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @NotNull String remdId, @NotNull String seq, @NotNull String moduleSeq, @NotNull String moduleUuid, int adScene, @Nullable SensorsData sensorsData) {
        // The four non-null ids are checked before any field is set, so a null one throws and no
        // partly built object is left behind.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remdId, "remdId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seq, "seq");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleSeq, "moduleSeq");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleUuid, "moduleUuid");
        this.remdId = remdId;
        this.seq = seq;
        this.moduleSeq = moduleSeq;
        this.moduleUuid = moduleUuid;
        this.mddPlacementId = mddPlacementId;
        this.toponAdPosId = toponAdPosId;
        this.sdRequestId = sdRequestId;
        this.sdPageId = sdPageId;
        this.showDivider = showDivider;
        this.adScene = adScene;
        this.sensorsData = sensorsData;
        // The retry counter starts at 1, not 0.
        retryCount = 1;
    }

    public InfoFlowAdConfig(String mddPlacementId, String toponAdPosId, String sdRequestId, String sdPageId, boolean showDivider, String remdId, String seq, String moduleSeq, String moduleUuid, int adScene, SensorsData sensorsData, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with its default. Bit 16 sets showDivider to
        // false; bits 32 to 256 set remdId, seq, moduleSeq and moduleUuid to "-1"; bit 512 sets
        // adScene to -1. Bits 1 to 8 and 1024 are not consulted, so the first four ids and
        // sensorsData always pass through, and the marker is unused.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, (mask & 16) != 0 ? false : showDivider, (mask & 32) != 0 ? "-1" : remdId, (mask & 64) != 0 ? "-1" : seq, (mask & 128) != 0 ? "-1" : moduleSeq, (mask & 256) != 0 ? "-1" : moduleUuid, (mask & 512) != 0 ? -1 : adScene, sensorsData);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, @Nullable SensorsData sensorsData) {
        // Mask 1008 is 16+32+64+128+256+512, so showDivider becomes false, the four ids become
        // "-1" and adScene becomes -1; the nulls and the 0 passed here are all replaced.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, false, null, null, null, null, 0, sensorsData, 1008, null);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @Nullable SensorsData sensorsData) {
        // Mask 992 is 1008 minus 16, so the caller's showDivider is kept and the rest default as
        // described above.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, showDivider, null, null, null, null, 0, sensorsData, 992, null);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @NotNull String remdId, @Nullable SensorsData sensorsData) {
        // Mask 960 (64+128+256+512) keeps remdId; seq, moduleSeq and moduleUuid become "-1" and
        // adScene becomes -1.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, showDivider, remdId, null, null, null, 0, sensorsData, 960, null);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @NotNull String remdId, @NotNull String seq, @Nullable SensorsData sensorsData) {
        // Mask 896 (128+256+512) keeps remdId and seq and defaults the rest.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, showDivider, remdId, seq, null, null, 0, sensorsData, 896, null);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @NotNull String remdId, @NotNull String seq, @NotNull String moduleSeq, @Nullable SensorsData sensorsData) {
        // Mask 768 (256+512) defaults only moduleUuid and adScene.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, showDivider, remdId, seq, moduleSeq, null, 0, sensorsData, 768, null);
    }

    @JvmOverloads
    public InfoFlowAdConfig(@Nullable String mddPlacementId, @Nullable String toponAdPosId, @Nullable String sdRequestId, @Nullable String sdPageId, boolean showDivider, @NotNull String remdId, @NotNull String seq, @NotNull String moduleSeq, @NotNull String moduleUuid, @Nullable SensorsData sensorsData) {
        // Mask 512 defaults only adScene, which becomes -1 rather than the 0 passed.
        this(mddPlacementId, toponAdPosId, sdRequestId, sdPageId, showDivider, remdId, seq, moduleSeq, moduleUuid, 0, sensorsData, 512, null);
    }

    public static InfoFlowAdConfig copy$default(InfoFlowAdConfig source, String mddPlacementId, String toponAdPosId, String sdRequestId, String sdPageId, boolean showDivider, String remdId, String seq, String moduleSeq, String moduleUuid, int adScene, SensorsData sensorsData, int mask, Object marker) {
        // Each set bit from 1 to 1024 means the source's value is kept for that parameter, in
        // constructor order; for example, mask 2015 (all eleven bits except 32) copies everything
        // but remdId. The result comes from copyWith, so a null in a non-null slot still throws
        // there.
        return source.copyWith((mask & 1) != 0 ? source.mddPlacementId : mddPlacementId, (mask & 2) != 0 ? source.toponAdPosId : toponAdPosId, (mask & 4) != 0 ? source.sdRequestId : sdRequestId, (mask & 8) != 0 ? source.sdPageId : sdPageId, (mask & 16) != 0 ? source.showDivider : showDivider, (mask & 32) != 0 ? source.remdId : remdId, (mask & 64) != 0 ? source.seq : seq, (mask & 128) != 0 ? source.moduleSeq : moduleSeq, (mask & 256) != 0 ? source.moduleUuid : moduleUuid, (mask & 512) != 0 ? source.adScene : adScene, (mask & 1024) != 0 ? source.sensorsData : sensorsData);
    }

    @NotNull
    public final InfoFlowAdConfig copyWith(
            @Nullable String mddPlacementId,
            @Nullable String toponAdPosId,
            @Nullable String sdRequestId,
            @Nullable String sdPageId,
            boolean showDivider,
            @NotNull String remdId,
            @NotNull String seq,
            @NotNull String moduleSeq,
            @NotNull String moduleUuid,
            int adScene,
            @Nullable SensorsData sensorsData) {
        // The same null checks as the primary constructor run here first.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remdId, "remdId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seq, "seq");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleSeq, "moduleSeq");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleUuid, "moduleUuid");
        // The primary constructor builds a fresh instance, so the load-state fields start over
        // instead of being copied from this one.
        return new InfoFlowAdConfig(
                mddPlacementId,
                toponAdPosId,
                sdRequestId,
                sdPageId,
                showDivider,
                remdId,
                seq,
                moduleSeq,
                moduleUuid,
                adScene,
                sensorsData
        );
    }

    /**
     * The componentN methods return constructor values in parameter order; component10 is adScene
     * and component11 is sensorsData.
     */
    @Nullable
    public final String component1() {
        return mddPlacementId;
    }

    public final int component10() {
        return adScene;
    }

    @Nullable
    public final SensorsData component11() {
        return sensorsData;
    }

    @Nullable
    public final String component2() {
        return toponAdPosId;
    }

    @Nullable
    public final String component3() {
        return sdRequestId;
    }

    @Nullable
    public final String component4() {
        return sdPageId;
    }

    public final boolean component5() {
        return showDivider;
    }

    @NotNull
    public final String component6() {
        return remdId;
    }

    @NotNull
    public final String component7() {
        return seq;
    }

    @NotNull
    public final String component8() {
        return moduleSeq;
    }

    @NotNull
    public final String component9() {
        return moduleUuid;
    }

    public final int getAdScene() {
        return adScene;
    }

    @Nullable
    public final String getMddPlacementId() {
        return mddPlacementId;
    }

    @NotNull
    public final String getModuleSeq() {
        return moduleSeq;
    }

    @NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }

    @NotNull
    public final String getRemdId() {
        return remdId;
    }

    @NotNull
    public final String getSeq() {
        return seq;
    }

    public final boolean isPrepared() {
        return isPrepared;
    }

    @Nullable
    public final SensorsData getSensorsData() {
        return sensorsData;
    }

    @Nullable
    public final String getToponAdPosId() {
        return toponAdPosId;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final boolean isShowDivider() {
        return showDivider;
    }

    public final void setModuleSeq(@NotNull String moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    public final void setModuleUuid(@NotNull String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public final void setRemdId(@NotNull String remdId) {
        this.remdId = remdId;
    }

    public final void setSdRequestId(@Nullable String sdRequestId) {
        this.sdRequestId = sdRequestId;
    }

    public final void setSeq(@NotNull String seq) {
        this.seq = seq;
    }

    @Nullable
    public final String getSdRequestId() {
        return sdRequestId;
    }

    @Nullable
    public final String getSdPageId() {
        return sdPageId;
    }

    // The callers read the ids under these names as well.
    @Nullable
    public final String getToponAdPosId2() {
        return toponAdPosId;
    }

    @Nullable
    public final String getMddPlacementId2() {
        return mddPlacementId;
    }

    @Nullable
    public final String getSdRequestId2() {
        return sdRequestId;
    }

    @Nullable
    public final String getSdPageId2() {
        return sdPageId;
    }

    public final void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final void setRetryCount(int retryCount) {
        // No range check is done; any int, including a negative one, is stored.
        this.retryCount = retryCount;
    }

    public final void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoFlowAdConfig)) {
            return false;
        }
        InfoFlowAdConfig other = (InfoFlowAdConfig) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mddPlacementId, other.mddPlacementId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(toponAdPosId, other.toponAdPosId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sdRequestId, other.sdRequestId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sdPageId, other.sdPageId) || showDivider != other.showDivider || !kotlin.jvm.internal.Intrinsics.areEqual(remdId, other.remdId) || !kotlin.jvm.internal.Intrinsics.areEqual(seq, other.seq) || !kotlin.jvm.internal.Intrinsics.areEqual(moduleSeq, other.moduleSeq) || !kotlin.jvm.internal.Intrinsics.areEqual(moduleUuid, other.moduleUuid) || adScene != other.adScene || !kotlin.jvm.internal.Intrinsics.areEqual(sensorsData, other.sensorsData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int sensorsHash;
        // A 31-multiplier fold over the same eleven values in constructor order, with nulls
        // counting as 0, so equal objects hash equally. remdId, seq, moduleSeq, moduleUuid and
        // sdRequestId have setters, so changing one of them changes the hash of an instance
        // already stored in a hash-based collection.
        int baseHash = (((((((((((((((((((mddPlacementId == null ? 0 : mddPlacementId.hashCode()) * 31) + (toponAdPosId == null ? 0 : toponAdPosId.hashCode())) * 31) + (sdRequestId == null ? 0 : sdRequestId.hashCode())) * 31) + (sdPageId == null ? 0 : sdPageId.hashCode())) * 31) + Boolean.hashCode(showDivider)) * 31) + remdId.hashCode()) * 31) + seq.hashCode()) * 31) + moduleSeq.hashCode()) * 31) + moduleUuid.hashCode()) * 31) + adScene) * 31;
        SensorsData currentSensorsData = sensorsData;
        if (currentSensorsData != null) {
            sensorsHash = currentSensorsData.hashCode();
        } else {
            sensorsHash = 0;
        }
        // sensorsData is the last term and is added after the final multiplication by 31.
        return baseHash + sensorsHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the eleven constructor values in order, with a null id printed as "null"; the
        // load state is not shown.
        StringBuilder sb = new StringBuilder("InfoFlowAdConfig(mddPlacementId=");
        sb.append(mddPlacementId);
        sb.append(", toponAdPosId=");
        sb.append(toponAdPosId);
        sb.append(", sdRequestId=");
        sb.append(sdRequestId);
        sb.append(", sdPageId=");
        sb.append(sdPageId);
        sb.append(", showDivider=");
        sb.append(showDivider);
        sb.append(", remdId=");
        sb.append(remdId);
        sb.append(", seq=");
        sb.append(seq);
        sb.append(", moduleSeq=");
        sb.append(moduleSeq);
        sb.append(", moduleUuid=");
        sb.append(moduleUuid);
        sb.append(", adScene=");
        sb.append(adScene);
        sb.append(", sensorsData=");
        sb.append(sensorsData);
        sb.append(")");
        return sb.toString();
    }
}
