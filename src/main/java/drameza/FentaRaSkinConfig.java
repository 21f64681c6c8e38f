/*
 * Holds twelve skin values: eleven ints and an array of title text colors. When an int is filled
 * from its default, it holds an R.color or R.drawable id. Instances come from the primary
 * constructor, from the mask constructor that swaps chosen arguments for skin defaults, or from
 * the no-argument constructor that defaults all twelve. copy and copy$default derive new
 * instances, and copy$default pulls its masked values from an existing config. Every field is
 * public and has a setter, and equals, hashCode and toString read all twelve.
 */
package drameza;

import com.veldato.maiduidui.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.skin3.SkinBlock;

import app.common.ColorUtil;

/**
 * Twelve skin values: the same nine as CollectionDrameZaConfig plus check-all background,
 * check-all text and selected tab background.
 */
public final class FentaRaSkinConfig extends SkinBlock {

    /**
     * The same field order runs through the constructors, the mask bits, copy, copy$default,
     * equals, hashCode and toString. A field added here has to be placed consistently in each of
     * them.
     */
    public int itemBackgroundColor;
    public int itemTabViewTvDefaultColor;
    public int itemTabViewTvSelectColor;
    public int itemVodNameColor;
    public int itemVodDesColor;
    /**
     * Their defaults differ in kind: itemCheckAllBg falls back to a drawable id, while
     * itemCheckAllText falls back to a color id.
     */
    public int itemCheckAllBg;
    public int itemCheckAllText;
    public int itemTabViewBg1;
    public int itemTabViewBg2;
    public int itemTabSelectedBg;
    public int itemTabTopBg;
    /**
     * Holds the caller's array reference as given, and a null passed to the primary constructor is
     * kept. Arrays.equals, Arrays.hashCode and Arrays.toString all return normally on null.
     */
    @NotNull
    public Integer[] itemTitleTextColorArray;


    /**
     * Every other way of creating an instance, including copy, ends in this constructor. It
     * assigns all twelve arguments with no checks and no defaults.
     */
    public FentaRaSkinConfig(int itemBackgroundColor,
                            int itemTabViewTvDefaultColor,
                            int itemTabViewTvSelectColor,
                            int itemVodNameColor, int itemVodDesColor,
                            int itemCheckAllBg,
                            int itemCheckAllText,
                            int itemTabViewBg1,
                            int itemTabViewBg2,
                            int itemTabSelectedBg, int itemTabTopBg, @NotNull Integer[] itemTitleTextColorArray) {
        // Passes the same fixed value 111 to SkinBlock that CollectionDrameZaConfig passes.
        super(111);
        this.itemBackgroundColor = itemBackgroundColor;
        this.itemTabViewTvDefaultColor = itemTabViewTvDefaultColor;
        this.itemTabViewTvSelectColor = itemTabViewTvSelectColor;
        this.itemVodNameColor = itemVodNameColor;
        this.itemVodDesColor = itemVodDesColor;
        this.itemCheckAllBg = itemCheckAllBg;
        this.itemCheckAllText = itemCheckAllText;
        this.itemTabViewBg1 = itemTabViewBg1;
        this.itemTabViewBg2 = itemTabViewBg2;
        this.itemTabSelectedBg = itemTabSelectedBg;
        this.itemTabTopBg = itemTabTopBg;
        this.itemTitleTextColorArray = itemTitleTextColorArray;
    }

    //mask 中置位的参数使用默认皮肤资源
    public FentaRaSkinConfig(int itemBackgroundColor,
                            int itemTabViewTvDefaultColor,
                            int itemTabViewTvSelectColor,
                            int itemVodNameColor, int itemVodDesColor,
                            int itemCheckAllBg,
                            int itemCheckAllText,
                            int itemTabViewBg1,
                            int itemTabViewBg2,
                            int itemTabSelectedBg, int itemTabTopBg, Integer[] itemTitleTextColorArray,
                            int mask, DefaultConstructorMarker marker) {
        // Bit map: 0x1 background, 0x2 tab default text, 0x4 tab selected text, 0x8 name, 0x10
        // description, 0x20 check-all bg, 0x40 check-all text, 0x80 tab bg1, 0x100 tab bg2, 0x200
        // tab selected bg, 0x400 top tab bg, 0x800 title array. From tab bg1 on, the bits differ
        // from CollectionDrameZaConfig, so a mask is not interchangeable between the two classes.
        // An argument whose bit is set is ignored. The two default title colors are resolved when
        // this runs.
        this((mask & 1) != 0 ? R.color.def_page_bg : itemBackgroundColor
                ,(mask & 2) != 0 ? R.color.def_t2_text_color : itemTabViewTvDefaultColor
                ,(mask & 4) != 0 ? R.color.def_t1_text_color : itemTabViewTvSelectColor
                ,(mask & 8) != 0 ? R.color.def_t1_text_color : itemVodNameColor
                ,(mask & 0x10) != 0 ? R.color.def_t3_text_color : itemVodDesColor
                ,(mask & 0x20) != 0 ? R.drawable.bg_vod_recommend_change_batch : itemCheckAllBg
                ,(mask & 0x40) != 0 ? R.color.def_t3_text_color : itemCheckAllText
                ,(mask & 0x80) != 0 ? R.drawable.jump_indicator_shape : itemTabViewBg1
                ,(mask & 0x100) != 0 ? R.drawable.bg_top_tab_view_2 : itemTabViewBg2
                ,(mask & 0x200) != 0 ? R.drawable.bg_tab_top_vod_item_selected_bg_light : itemTabSelectedBg
                ,(mask & 0x400) != 0 ? R.drawable.bg_vod_all_list_tab : itemTabTopBg
                ,(mask & 0x800) != 0 ? (new Integer[] {
                    ColorUtil.INSTANCE.getColorForCurrentPage(R.color.theme_color_top_vod_light_1),
                    ColorUtil.INSTANCE.getColorForCurrentPage(R.color.theme_color_top_vod_light_2)
                }) : itemTitleTextColorArray);
    }


    public FentaRaSkinConfig() {
        // 4095 is 0xFFF, which sets all twelve mask bits, so none of the zero arguments or the
        // null array survive. A new mask bit would need to be included here for that field to be
        // defaulted as well.
        this(0,0,0,0,0,0,0,0,0,0,0,null,4095,null);
    }

    /**
     * Returns the same field as getItemVodNameColor. The other ...Value getters further down
     * mirror their plain getters in the same way.
     */
    public final int getItemVodNameColorValue() {
        return itemVodNameColor;
    }

    /**
     * Setters write the public field directly, with no validation. The array setter stores the
     * caller's reference, not a duplicate.
     */
    public final void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    public final void setItemCheckAllBg(int itemCheckAllBg) {
        this.itemCheckAllBg = itemCheckAllBg;
    }

    public final void setItemCheckAllText(int itemCheckAllText) {
        this.itemCheckAllText = itemCheckAllText;
    }

    public final void setItemTabSelectedBg(int itemTabSelectedBg) {
        this.itemTabSelectedBg = itemTabSelectedBg;
    }

    public final void setItemTabTopBg(int itemTabTopBg) {
        this.itemTabTopBg = itemTabTopBg;
    }

    public final void setItemTabViewBg1(int itemTabViewBg1) {
        this.itemTabViewBg1 = itemTabViewBg1;
    }

    public final void setItemTabViewBg2(int itemTabViewBg2) {
        this.itemTabViewBg2 = itemTabViewBg2;
    }

    public final void setItemTabViewTvDefaultColor(int itemTabViewTvDefaultColor) {
        this.itemTabViewTvDefaultColor = itemTabViewTvDefaultColor;
    }

    public final void setItemTabViewTvSelectColor(int itemTabViewTvSelectColor) {
        this.itemTabViewTvSelectColor = itemTabViewTvSelectColor;
    }

    public final void setItemTitleTextColorArray(@NotNull Integer[] itemTitleTextColorArray) {
        this.itemTitleTextColorArray = itemTitleTextColorArray;
    }

    public final void setItemVodDesColor(int itemVodDesColor) {
        this.itemVodDesColor = itemVodDesColor;
    }

    public final void setItemVodNameColor(int itemVodNameColor) {
        this.itemVodNameColor = itemVodNameColor;
    }

    /**
     * Plain getters return fields as stored, so a defaulted int comes back as a resource id rather
     * than a resolved color value.
     */
    public final int getItemBackgroundColor() {
        return this.itemBackgroundColor;
    }

    public final int getItemTabViewTvDefaultColor() {
        return this.itemTabViewTvDefaultColor;
    }

    public final int getItemTabViewTvSelectColor() {
        return this.itemTabViewTvSelectColor;
    }

    public final int getItemVodNameColor() {
        return this.itemVodNameColor;
    }

    public final int getItemVodDesColor() {
        return this.itemVodDesColor;
    }

    public final int getItemCheckAllBg() {
        return this.itemCheckAllBg;
    }

    public final int getItemCheckAllText() {
        return this.itemCheckAllText;
    }

    public final int getItemTabViewBg1() {
        return this.itemTabViewBg1;
    }

    public final int getItemTabViewBg2() {
        return this.itemTabViewBg2;
    }

    public final int getItemTabSelectedBg() {
        return this.itemTabSelectedBg;
    }

    public final int getItemTabTopBg() {
        return this.itemTabTopBg;
    }

    /**
     * Returns the stored array itself. Writing into it therefore changes the results of this
     * config's equals and hashCode.
     */
    @NotNull
    public final Integer[] getItemTitleTextColorArray() {
        return this.itemTitleTextColorArray;
    }

    /**
     * Uses the mask constructor's bit layout, but a set bit takes the value from config rather
     * than a skin default. Example: mask 0xFFE with itemBackgroundColor 9 gives a copy equal to
     * config except for a background of 9.
     */
    public static FentaRaSkinConfig copy$default(FentaRaSkinConfig config, int itemBackgroundColor,
            int itemTabViewTvDefaultColor, int itemTabViewTvSelectColor, int itemVodNameColor, int itemVodDesColor,
            int itemCheckAllBg, int itemCheckAllText, int itemTabViewBg1, int itemTabViewBg2,
            int itemTabSelectedBg, int itemTabTopBg, Integer[] itemTitleTextColorArray, int mask, Object handler) {
        if ((mask & 1) != 0) {
            itemBackgroundColor = config.itemBackgroundColor;
        }

        if ((mask & 2) != 0) {
            itemTabViewTvDefaultColor = config.itemTabViewTvDefaultColor;
        }

        if ((mask & 4) != 0) {
            itemTabViewTvSelectColor = config.itemTabViewTvSelectColor;
        }

        if ((mask & 8) != 0) {
            itemVodNameColor = config.itemVodNameColor;
        }

        if ((mask & 16) != 0) {
            itemVodDesColor = config.itemVodDesColor;
        }

        // Bits 0x20 and 0x40 cover the two check-all values. From tab bg1 onward, each bit here
        // sits two places higher than the matching bit in CollectionDrameZaConfig.
        if ((mask & 32) != 0) {
            itemCheckAllBg = config.itemCheckAllBg;
        }

        if ((mask & 64) != 0) {
            itemCheckAllText = config.itemCheckAllText;
        }

        if ((mask & 128) != 0) {
            itemTabViewBg1 = config.itemTabViewBg1;
        }

        if ((mask & 256) != 0) {
            itemTabViewBg2 = config.itemTabViewBg2;
        }

        if ((mask & 512) != 0) {
            itemTabSelectedBg = config.itemTabSelectedBg;
        }

        if ((mask & 1024) != 0) {
            itemTabTopBg = config.itemTabTopBg;
        }

        // With this bit set, the copy keeps a reference to config's array rather than a duplicate
        // of it.
        if ((mask & 2048) != 0) {
            itemTitleTextColorArray = config.itemTitleTextColorArray;
        }

        // Delegates to copy, so the result is always a new instance, even when every mask bit is
        // set.
        return config.copy(itemBackgroundColor, itemTabViewTvDefaultColor, itemTabViewTvSelectColor, itemVodNameColor,
                itemVodDesColor, itemCheckAllBg, itemCheckAllText, itemTabViewBg1, itemTabViewBg2, itemTabSelectedBg,
                itemTabTopBg, itemTitleTextColorArray);
    }

    /**
     * Takes all twelve values literally. Unlike the mask constructor, a 0 here stays 0 instead of
     * falling back to a skin default.
     */
    @NotNull
    public final FentaRaSkinConfig copy(int itemBackgroundColor, int itemTabViewTvDefaultColor,
            int itemTabViewTvSelectColor, int itemVodNameColor, int itemVodDesColor, int itemCheckAllBg,
            int itemCheckAllText, int itemTabViewBg1, int itemTabViewBg2, int itemTabSelectedBg, int itemTabTopBg,
            @NotNull Integer[] itemTitleTextColorArray) {
        return new FentaRaSkinConfig(itemBackgroundColor, itemTabViewTvDefaultColor, itemTabViewTvSelectColor,
                itemVodNameColor, itemVodDesColor, itemCheckAllBg, itemCheckAllText, itemTabViewBg1, itemTabViewBg2,
                itemTabSelectedBg, itemTabTopBg, itemTitleTextColorArray);
    }

    /**
     * These ...Value getters return the same fields as the plain getters above.
     */
    public final int getItemBackgroundColorValue() {
        return this.itemBackgroundColor;
    }

    public final int getItemCheckAllBgValue() {
        return this.itemCheckAllBg;
    }

    public final int getItemCheckAllTextValue() {
        return this.itemCheckAllText;
    }

    public final int getItemTabSelectedBgValue() {
        return this.itemTabSelectedBg;
    }

    public final int getItemTabTopBgValue() {
        return this.itemTabTopBg;
    }

    public final int getItemTabViewBg1Value() {
        return this.itemTabViewBg1;
    }

    public final int getItemTabViewBg2Value() {
        return this.itemTabViewBg2;
    }

    public final int getItemTabViewTvDefaultColorValue() {
        return this.itemTabViewTvDefaultColor;
    }

    public final int getItemTabViewTvSelectColorValue() {
        return this.itemTabViewTvSelectColor;
    }

    @NotNull
    public final Integer[] getItemTitleTextColorArrayValue() {
        return this.itemTitleTextColorArray;
    }

    public final int getItemVodDesColorValue() {
        return this.itemVodDesColor;
    }

    /**
     * The same object returns true at once. An object of any other class returns false, even a
     * CollectionDrameZaConfig holding matching values. The ints are checked in field order, and
     * the first mismatch ends the chain.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof FentaRaSkinConfig) {
                FentaRaSkinConfig that = (FentaRaSkinConfig)other;
                if (this.itemBackgroundColor == that.itemBackgroundColor) {
                    if (this.itemTabViewTvDefaultColor == that.itemTabViewTvDefaultColor) {
                        if (this.itemTabViewTvSelectColor == that.itemTabViewTvSelectColor) {
                            if (this.itemVodNameColor == that.itemVodNameColor) {
                                if (this.itemVodDesColor == that.itemVodDesColor) {
                                    if (this.itemCheckAllBg == that.itemCheckAllBg) {
                                        if (this.itemCheckAllText == that.itemCheckAllText) {
                                            if (this.itemTabViewBg1 == that.itemTabViewBg1) {
                                                if (this.itemTabViewBg2 == that.itemTabViewBg2) {
                                                    if (this.itemTabSelectedBg == that.itemTabSelectedBg) {
                                                        if (this.itemTabTopBg == that.itemTabTopBg) {
                                                            // Arrays are compared by content, as in hashCode.
                                                            if (Arrays.equals(this.itemTitleTextColorArray,
                                                                    that.itemTitleTextColorArray)) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Example: itemTabTopBg 1, every other int 0 and a null array give 31, because the last int is
     * multiplied by 31 once and Arrays.hashCode(null) adds 0.
     */
    @Override
    public int hashCode() {
        // Folds the eleven ints in declaration order with multiplier 31, then adds the array's
        // content hash, so configs with equal array contents hash alike. For example, all ints 0
        // with an empty array give 1. Setters change the hash while the object is a hash
        // key.
        return ((((((((((this.itemBackgroundColor * 31 + this.itemTabViewTvDefaultColor) * 31
                + this.itemTabViewTvSelectColor) * 31 + this.itemVodNameColor) * 31 + this.itemVodDesColor) * 31
                + this.itemCheckAllBg) * 31 + this.itemCheckAllText) * 31 + this.itemTabViewBg1) * 31
                + this.itemTabViewBg2) * 31 + this.itemTabSelectedBg) * 31 + this.itemTabTopBg) * 31
                + Arrays.hashCode(this.itemTitleTextColorArray);
    }

    /**
     * Lists all twelve fields in declaration order. The array goes through Arrays.toString, so its
     * elements appear and a null array prints as null.
     */
    @Override
    @NotNull
    public String toString() {
        return "FentaRaSkinConfig(itemBackgroundColor=" + this.itemBackgroundColor + ", itemTabViewTvDefaultColor=" + this.itemTabViewTvDefaultColor + ", itemTabViewTvSelectColor=" + this.itemTabViewTvSelectColor + ", itemVodNameColor=" + this.itemVodNameColor + ", itemVodDesColor=" + this.itemVodDesColor + ", itemCheckAllBg=" + this.itemCheckAllBg + ", itemCheckAllText=" + this.itemCheckAllText + ", itemTabViewBg1=" + this.itemTabViewBg1 + ", itemTabViewBg2=" + this.itemTabViewBg2 + ", itemTabSelectedBg=" + this.itemTabSelectedBg + ", itemTabTopBg=" + this.itemTabTopBg + ", itemTitleTextColorArray=" + Arrays.toString(this.itemTitleTextColorArray) + ")";
    }
}
