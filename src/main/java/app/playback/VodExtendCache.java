/*
 * Keeps VodExtendModel entries in two maps, one keyed by vod uuid and one keyed by section uuid,
 * behind a lazily created static instance. The put methods store a new model holding selected
 * fields plus the key, so later changes to the caller's model do not reach the cache. A second put
 * for the same key overwrites the first. A null key on lookup returns null, and a put with a null
 * model or a null map key stores nothing.
 */
package app.playback;

import com.veldato.maiduidui.libs.repository.model.VodExtendModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodExtendCache {
    @NotNull
    public HashMap<String, VodExtendModel> upperCache = new HashMap<>();
    @NotNull
    public HashMap<String, VodExtendModel> lowerCache = new HashMap<>();
    @Nullable
    public static VodExtendCache instance;
    @NotNull
    public static final Companion companion = new Companion();

    public static final VodExtendCache getInstance() {
        return instance;
    }

    public static final void setInstance(VodExtendCache instance) {
        VodExtendCache.instance = instance;
    }

    @Nullable
    public final VodExtendModel getLowerModel(@Nullable String sectionUuid) {
        return sectionUuid != null ? this.lowerCache.get(sectionUuid) : null;
    }

    @Nullable
    public final VodExtendModel getUpperModel(@Nullable String vodUuid) {
        return vodUuid != null ? this.upperCache.get(vodUuid) : null;
    }

    public final void putUpperCache(@Nullable String vodUuid, @Nullable VodExtendModel model) {
        if (model == null) {
            return;
        }
        if (vodUuid != null) {
            // Only the upper and lower numbers and the location start and end are copied, and the
            // map key becomes the copy's vod uuid.
            VodExtendModel copy = new VodExtendModel();
            copy.setUpperRightNumber(model.getUpperRightNumber());
            copy.setLowerRightNumber(model.getLowerRightNumber());
            copy.setLocationStart(model.getLocationStart());
            copy.setLocationEnd(model.getLocationEnd());
            copy.setVodUuid(vodUuid);
            upperCache.put(vodUuid, copy);
        }
    }

    public final void putLowerCache(@Nullable String vodUuid, @Nullable String sectionUuid, @Nullable VodExtendModel model) {
        if (model == null) {
            return;
        }

        if (sectionUuid != null) {
            // The section copy leaves out the location fields and carries both uuids; a null
            // vodUuid is stored as is.
            VodExtendModel copy = new VodExtendModel();
            copy.setUpperRightNumber(model.getUpperRightNumber());
            copy.setLowerRightNumber(model.getLowerRightNumber());
            copy.setVodUuid(vodUuid);
            copy.setSactionUuid(sectionUuid);
            lowerCache.put(sectionUuid, copy);
        }

    }

    @NotNull
    public final HashMap<String, VodExtendModel> getUpperCache() {
        // Returns the live map, so changes made through it alter the cache directly.
        return this.upperCache;
    }

    @NotNull
    public final HashMap<String, VodExtendModel> getLowerCache() {
        return this.lowerCache;
    }

    /**
     * Replaces the map reference, so later puts write into the map the caller supplied.
     */
    public final void setUpperCache(@NotNull HashMap<String, VodExtendModel> upperCache) {
        this.upperCache = upperCache;
    }

    public final void setLowerCache(@NotNull HashMap<String, VodExtendModel> lowerCache) {
        this.lowerCache = lowerCache;
    }

    public VodExtendCache() {
        super();
    }

    public static final class Companion {
        /**
         * Builds the shared instance on the first call and reuses it afterwards. If
         * setInstance(null) clears it, the next call builds a new, empty cache.
         */
        public final VodExtendCache getOrCreate() {
            if (VodExtendCache.getInstance() == null) {
                VodExtendCache.setInstance(new VodExtendCache());
            }

            return getInstance();
        }

        @NotNull
        public final VodExtendCache requireInstance() {
            return this.getOrCreate();
        }

        public Companion() {
        }
    }
}
