/*
 * Holds one ranking module of block type 111, built from an HTTP-layer FentaRaModel through the
 * Companion parse methods. The single-model parse copies each field, turns the model uuid into
 * text with String.valueOf, and replaces a null vod list with an empty list. The list parse maps
 * each model in order with one shared skinUuid and returns a toList copy. moduleUuid, seq,
 * showHotNum and moduleItemPosition can be changed after construction, and the rest are final; the
 * block type and skin uuid are kept by ModuleBean.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.libs.repository.model.VodItemModel;

import kotlin.collections.CollectionsKt;

/**
 * 排行元件 【元件类型】：111
 */
public final class FentaRaModuleBean extends ModuleBean {

    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion(null);

    @org.jetbrains.annotations.NotNull
    private final String uuid;

    @org.jetbrains.annotations.NotNull
    private String moduleUuid;

    private int seq;

    @org.jetbrains.annotations.NotNull
    private final String name;

    private int showHotNum;

    private final int vodRankUuid;

    @org.jetbrains.annotations.NotNull
    private final String focusImg;

    @org.jetbrains.annotations.NotNull
    private final java.util.List<VodItemModel> vodItemList;

    private int moduleItemPosition;

    private final int itemPosition;

    public FentaRaModuleBean(@org.jetbrains.annotations.NotNull
                            String uuid,
                            @org.jetbrains.annotations.NotNull
                            String moduleUuid,
                            int seq,
                            @org.jetbrains.annotations.NotNull
                            String name,
                            int showHotNum,
                            int vodRankUuid,
                            @org.jetbrains.annotations.NotNull
                            String focusImg,
                            @org.jetbrains.annotations.NotNull
                            java.util.List<VodItemModel> vodItemList,
                            int moduleItemPosition,
                            int itemPosition,
                            int skinUuid) {
        // Passes the fixed block type 111 and the caller's skin uuid up to ModuleBean, which
        // exposes both through getSkinBlockType and getSkinUuid.
        super(111, skinUuid);

        this.uuid = uuid;
        this.moduleUuid = moduleUuid;
        this.seq = seq;
        this.name = name;
        this.showHotNum = showHotNum;
        this.vodRankUuid = vodRankUuid;
        this.focusImg = focusImg;
        this.vodItemList = vodItemList;
        this.moduleItemPosition = moduleItemPosition;
        this.itemPosition = itemPosition;

    }


    // Default-argument constructor: bit 1024 of mask makes skinUuid fall back to 1
    public FentaRaModuleBean(String uuid, String moduleUuid, int seq, String name, int showHotNum, int vodRankUuid, String focusImg, java.util.List vodItemList, int moduleItemPosition, int itemPosition, int skinUuid, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {


        // skinUuid is the eleventh parameter, at bit index 10, so its default flag is 2^10 = 1024.
        // For example, mask 1024 with skinUuid 5 yields 1, while mask 0 keeps 5. No other mask bit
        // is read, and the marker argument is ignored.
        this(uuid, moduleUuid, seq, name, showHotNum, vodRankUuid, focusImg, vodItemList, moduleItemPosition, itemPosition, (mask & 1024) != 0 ? 1 : skinUuid);
    }

    @org.jetbrains.annotations.NotNull
    public final String getFocusImg() {
        return focusImg;
    }


    public final int getItemPosition() {
        return itemPosition;
    }


    public final int getModuleItemPosition() {
        return moduleItemPosition;
    }


    @org.jetbrains.annotations.NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }


    @org.jetbrains.annotations.NotNull
    public final String getName() {
        return name;
    }


    public final int getSeq() {
        return seq;
    }


    public final int getShowHotNum() {
        return showHotNum;
    }


    @org.jetbrains.annotations.NotNull
    public final String getUuid() {
        return uuid;
    }


    @org.jetbrains.annotations.NotNull
    public final java.util.List<VodItemModel> getVodItemList() {
        return vodItemList;
    }


    public final int getVodRankUuid() {
        return vodRankUuid;
    }


    /**
     * Unlike itemPosition, which is final, moduleItemPosition can be reassigned after the bean is
     * built.
     */
    public final void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }


    public final void setModuleUuid(@org.jetbrains.annotations.NotNull
                                    String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }


    public final void setSeq(int seq) {
        this.seq = seq;
    }


    public final void setShowHotNum(int showHotNum) {
        this.showHotNum = showHotNum;
    }


    public static final class Companion {

        private Companion() {
            super();
        }

        @org.jetbrains.annotations.NotNull
        public final FentaRaModuleBean parse(@org.jetbrains.annotations.NotNull
                                            com.veldato.maiduidui.http.model.fentaRa.FentaRaModel model, int skinUuid) {
            java.util.List<VodItemModel> vodList;
            // A null vod list from the model becomes an empty list, so the NotNull vodItemList
            // field never receives null from this path. All other values are copied from the model
            // as they are.
            vodList = model.getVodList();
            return new FentaRaModuleBean(String.valueOf(model.getUuid()), model.getModuleUuid(), model.getSeq(), model.getName(), model.getShowHotNum(), model.getVodRankUuid(), model.getFocusImg(), vodList != null ? vodList : CollectionsKt.emptyList(), model.getModuleItemPosition(), model.getItemPosition(), skinUuid);
        }

        /**
         * Returns an empty list when list is null. Otherwise each model is parsed in order with
         * the same skinUuid, and the result is copied with toList, so three models give three
         * beans in the same order.
         */
        @org.jetbrains.annotations.NotNull
        public final java.util.List<FentaRaModuleBean> parse(@org.jetbrains.annotations.Nullable
                                                            java.util.List<com.veldato.maiduidui.http.model.fentaRa.FentaRaModel> list, int skinUuid) {
            java.util.ArrayList<FentaRaModuleBean> destination;
            if (list != null) {
                destination = new java.util.ArrayList<>();
                int index = 0;
                for (Object element : list) {
                    int position = index++;
                    // position goes negative only after the counter wraps past Integer.MAX_VALUE
                    // elements, and throwIndexOverflow then throws instead of continuing with a
                    // wrong index.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    com.veldato.maiduidui.http.model.fentaRa.FentaRaModel model = (com.veldato.maiduidui.http.model.fentaRa.FentaRaModel) element;
                    FentaRaModuleBean item = Companion.parse(model, skinUuid);
                    destination.add(item);
                }
            } else {
                destination = null;
            }
            java.util.ArrayList<FentaRaModuleBean> items = destination;
            // destination is null exactly when list was null, so this branch is the null-input
            // path.
            if (items == null) {
                return CollectionsKt.emptyList();
            }
            return CollectionsKt.toList(destination);
        }

        /**
         * Used by the static Companion field initializer, which passes null. The marker is
         * ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
