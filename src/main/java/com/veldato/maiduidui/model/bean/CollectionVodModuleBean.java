/*
 * Wraps a CollectionVodModuleModel as a module bean carrying a video-theme list plus ids, a name,
 * a banner and position values. Companion.parse converts either one model or a nullable list of
 * models that all share the same display position. It always sets dataType to -1 and substitutes
 * an empty list when the theme list is missing. The bean passes the fixed value 112 and
 * displayNumber to ModuleBean. uuid, moduleUuid, seq and moduleItemPosition stay writable through
 * setters, while the remaining fields are fixed at construction.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.http.model.collectionVod.CollectionVodModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectionVodModuleBean extends ModuleBean {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private final int dataType;
    private final int itemPosition;
    @NotNull
    private final String moduleCollectionBanner;
    /**
     * Filled from the constructor parameter named position, not from itemPosition.
     */
    private int moduleItemPosition;
    @NotNull
    private String moduleUuid;
    @NotNull
    private final String name;
    private int seq;
    private long uuid;
    @NotNull
    private final List<VodThemeListItemModel> vodThemeList;
    private final long vodThemeUuid;

    public CollectionVodModuleBean(long uuid, String moduleUuid, int seq, String name, long vodThemeUuid, String moduleCollectionBanner, List vodThemeList, int dataType, int position, int itemPosition, int displayNumber, int mask, DefaultConstructorMarker marker) {
        // Only three mask bits matter: 1 sets uuid to -1, 128 sets dataType to -1 and 1024 sets
        // displayNumber to 1, and every other argument passes through. Example: mask 1025 yields
        // uuid -1 and displayNumber 1.
        this((mask & 1) != 0 ? -1 : uuid, moduleUuid, seq, name, vodThemeUuid, moduleCollectionBanner, vodThemeList, (mask & 128) != 0 ? -1 : dataType, position, itemPosition, (mask & 1024) != 0 ? 1 : displayNumber);
    }

    /** displayNumber left out: 1, as in the defaults above. */
    public CollectionVodModuleBean(long uuid, @NotNull String moduleUuid, int seq, @NotNull String name, long vodThemeUuid, @NotNull String moduleCollectionBanner, @NotNull List<? extends VodThemeListItemModel> vodThemeList, int dataType, int position, int itemPosition) {
        this(uuid, moduleUuid, seq, name, vodThemeUuid, moduleCollectionBanner, vodThemeList, dataType, position, itemPosition, 1);
    }

    public CollectionVodModuleBean(long uuid, @NotNull String moduleUuid, int seq, @NotNull String name, long vodThemeUuid, @NotNull String moduleCollectionBanner, @NotNull List<? extends VodThemeListItemModel> vodThemeList, int dataType, int position, int itemPosition, int displayNumber) {
        super(112, displayNumber);
        this.uuid = uuid;
        this.moduleUuid = moduleUuid;
        this.seq = seq;
        this.name = name;
        this.vodThemeUuid = vodThemeUuid;
        this.moduleCollectionBanner = moduleCollectionBanner;
        // The list is kept as the reference passed in, only retyped as
        // List<VodThemeListItemModel>, so changes made through the caller's list show here.
        this.vodThemeList = (List<VodThemeListItemModel>) vodThemeList;
        this.dataType = dataType;
        // position and itemPosition land in different fields; swapping those two arguments at a
        // call site still compiles but mixes up the values.
        this.moduleItemPosition = position;
        this.itemPosition = itemPosition;
    }

    public final int getDataType() {
        return this.dataType;
    }

    public final int getItemPosition() {
        return this.itemPosition;
    }

    @NotNull
    public final String getModuleCollectionBanner() {
        return this.moduleCollectionBanner;
    }

    public final int getModuleItemPosition() {
        return this.moduleItemPosition;
    }

    @NotNull
    public final String getModuleUuid() {
        return this.moduleUuid;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final long getUuid() {
        return this.uuid;
    }

    @NotNull
    public final List<VodThemeListItemModel> getVodThemeList() {
        return this.vodThemeList;
    }

    public final long getVodThemeUuid() {
        return this.vodThemeUuid;
    }

    public final void setModuleItemPosition(int position) {
        this.moduleItemPosition = position;
    }

    public final void setModuleUuid(@NotNull String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @NotNull
        public final CollectionVodModuleBean parse(@NotNull CollectionVodModuleModel model, int position) {
            long uuid = model.getUuid();
            String moduleUuid = model.getModuleUuid();
            int seq = model.getSeq();
            String name = model.getName();
            long vodThemeUuid = model.getVodThemeUuid();
            String moduleCollectionBanner = model.getModuleCollectionBanner();
            List<VodThemeListItemModel> vodThemeList = model.getVodThemeList();
            if (vodThemeList == null) {
                vodThemeList = CollectionsKt.emptyList();
            }
            return new CollectionVodModuleBean(uuid, moduleUuid, seq, name, vodThemeUuid, moduleCollectionBanner, vodThemeList, -1, model.getModuleItemPosition(), model.getItemPosition(), position);
        }

        @NotNull
        public final List<CollectionVodModuleBean> parse(@Nullable List<CollectionVodModuleModel> models, int position) {
            List<CollectionVodModuleBean> beans = new ArrayList<>();
            // stays null when no list was given
            Unit unit = null;
            if (models != null) {
                int index = 0;
                // The counter is never passed on; it only drives the overflow check, which throws
                // once the count wraps past Integer.MAX_VALUE.
                for (Object item : models) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Every bean gets the same position, so all modules from one call share a
                    // single displayNumber.
                    beans.add(parse((CollectionVodModuleModel) item, position));
                    index = nextIndex;
                }
                unit = Unit.INSTANCE;
            }
            // A null input returns an empty list; a non-null input, even an empty one, returns the
            // beans collected by the loop, in input order.
            if (unit == null) {
                return CollectionsKt.emptyList();
            }
            return CollectionsKt.toList(beans);
        }
    }
}
