/*
 * Derives column counts, item spacing and item widths for grid layouts keyed by an integer layout
 * type, using the screen width and a 15dp edge padding. getItemWidth divides the screen width
 * evenly by the column count, then subtracts each item's share of the inner gaps and edge padding
 * computed in getItemSpacing.
 */
package app.shared;

import android.content.Context;

import app.common2.DensityUtils;
import app.common2.ScreenUtil;

/**
 * <pre>
 *     desc   : 布局分列类
 * </pre>
 */
public class ColumnLayout {
    public static final int TOTAL_SPAN = 30;

    public static int getItemSpacing(Context ctx, int type, boolean isPad) {
        int columns = getColumnCount(type, isPad);
        int spacing = 0;
        switch (type) {

            case 3:
                spacing = DensityUtils.dpToPx(ctx, 11);
                break;
            case 4:
            case 9:
                spacing = DensityUtils.dpToPx(ctx, 13);
                break;
            case 11:
            case 12:
            case 13:
            case 213:
                spacing = DensityUtils.dpToPx(ctx, 11);
                break;
            case 204:
                spacing = DensityUtils.dpToPx(ctx, 10);
                break;
            default:
                break;
        }
        // Spreads all inner gaps plus both edge paddings evenly over the items; e.g. 3 columns
        // with 33px gaps and 45px padding give (33 * 2 + 90) / 3 = 52. Types with no spacing case
        // still get their share of the padding.
        return (spacing * (columns - 1) + (getEdgePadding(ctx) * 2)) / columns;
    }

    public static int getItemWidth(Context ctx, int type, boolean isPad) {
        int columns = getColumnCount(type, isPad);
        int spacing = getItemSpacing(ctx, type, isPad);
        int columnWidth = ScreenUtil.getWidth(ctx) / columns;
        return columnWidth - spacing;
    }

    public static int getSpanWidth(int columnCount) {
        // Integer division of 30; e.g. 4 columns give 7 and the remainder is dropped.
        return TOTAL_SPAN / columnCount;
    }

    public static int getEdgePadding(Context ctx) {
        return DensityUtils.dpToPx(ctx, 15);
    }

    public static int getLineSpacing(int type) {
        return (type == 3) ? 18 : 20;
    }

    public static int getColumnCount(int type, boolean isPad) {
        return getColumnCountFor(type, false, isPad);
    }

    /**
     * Unlisted types get one column; areaLayout forces a single column only for types 3, 4 and 12.
     */
    public static int getColumnCountFor(int type, boolean areaLayout, boolean isPad) {
        int columns = 1;
        switch (type) {

            case 4:
                columns = areaLayout ? 1 : 2;
                break;
            case 3:
                columns = areaLayout ? 1 : 3;
                break;
            case 9:
            case 213:
                columns = 2;
                break;

            case 12:
                columns = areaLayout ? 1 : 3;
                break;
            case 11:
                columns = isPad ? 2 : 3;
                break;
            case 13:
                columns = 3;
                break;
            case 204:
                columns = 5;
                break;
            case 205:
                columns = 2;
                break;
        }
        return columns;
    }

    public static int getMaxItemWidth(int type) {
        // Uses the pad column count; e.g. type 11 has 2 columns on a pad, giving 15.
        return getSpanWidth(getColumnCount(type, true));
    }

    public static boolean isCompactType(int type) {
        return type == 3 || type == 4 || type == 10 || type == 9 || type == 12;
    }

}
