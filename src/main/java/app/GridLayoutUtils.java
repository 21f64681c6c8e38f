package app;

import android.content.Context;

import app.util5.DisplayUtils;
import app.util5.ScreenUtil;

/**
 * 网格布局工具类
 * 统一管理网格布局的间距和边距计算
 */
public class GridLayoutUtils {
    
    // 默认间距
    public static final int DEFAULT_SPACING = 30;
    
    /**
     * 获取项目间距（px）
     * @param context 上下文
     * @param type 应用类型
     * @param hasSubtitle 是否有底部文字说明
     * @return 间距（px）
     */
    public static int getItemSpacing(Context context, int type, boolean hasSubtitle) {
        // The span count is always at least 1, so the division below cannot be by zero.
        int spanCount = getSpanCountForType(type, false, hasSubtitle);
        int totalSpacing = 0;
        
        switch (type) {
            case 3:
                totalSpacing = DisplayUtils.dpToPx(context, 11);
                break;
            case 4:
            case 9:
                totalSpacing = DisplayUtils.dpToPx(context, 13);
                break;
            case 204:
                totalSpacing = DisplayUtils.dpToPx(context, 10);
                break;
            case 213:
                totalSpacing = DisplayUtils.dpToPx(context, 11);
                break;
            
            case 11:
            case 12:
            case 13:
                totalSpacing = DisplayUtils.dpToPx(context, 11);
                break;
            
            // Unlisted types get no column spacing but still share the edge padding. For type 205
            // (2 columns, 30 px edges) that gives (0 + 60) / 2 = 30.
            default:
                totalSpacing = 0;
                break;
        }
        
        // 列间距之和加上两侧边距，按列数平均分摊到每个item
        int edgePadding = getEdgePadding(context);
        int totalPadding = (spanCount - 1) * totalSpacing + edgePadding * 2;
        // Example for type 3: 3 columns, 22 px spacing, 30 px edges. (2·22 + 60) / 3 = 104 / 3 =
        // 34 after integer division.
        return totalPadding / spanCount;
    }
    
    /**
     * 计算实际项目宽度（考虑间距）
     * 
     * @param context 上下文
     * @param type 应用类型
     * @param hasSubtitle 是否有底部文字说明
     * @return 实际项目宽度（px）
     */
    public static int getItemWidth(Context context, int type, boolean hasSubtitle) {
        int spanCount = getSpanCountForType(type, false, hasSubtitle);
        int itemSpacing = getItemSpacing(context, type, hasSubtitle);
        // Example: 1080 px wide, 3 columns, 34 px spacing. 1080 / 3 − 34 = 326.
        return ScreenUtil.getDisplayWidth(context) / spanCount - itemSpacing;
    }
    
    /**
     * 计算项目外边距（用于 item 上的 margin）
     * 
     * @param spanCount 列数
     * @return 项目外边距（px）
     */
    public static int getItemMargin(int spanCount) {
        // Integer division: 30 / 4 gives 7, and 30 / 3 gives 10. A span count of 0 throws
        // ArithmeticException.
        return DEFAULT_SPACING / spanCount;
    }
    
    /**
     * 获取内边距（px）
     * 
     * @param context 上下文
     * @return 内边距（px）
     */
    public static int getEdgePadding(Context context) {
        return DisplayUtils.dpToPx(context, 15);
    }
    
    /**
     * 获取文本大小（sp）
     * 
     * @param type 应用类型
     * @return 文本大小（sp）
     */
    public static int getTextSize(int type) {
        // Type 3 uses 18. Every other type uses 20.
        return type == 3 ? 18 : 20;
    }
    
    /**
     * 获取列数
     * 
     * @param type 应用类型
     * @param hasSubtitle 是否有底部文字说明
     * @return 列数
     */
    public static int getSpanCount(int type, boolean hasSubtitle) {
        return getSpanCountForType(type, false, hasSubtitle);
    }
    
    /**
     * 获取列数（根据应用类型）
     * 
     * @param type 应用类型
     * @param isSubItem 是否为子项
     * @param hasSubtitle 是否有底部文字说明
     * @return 列数
     */
    public static int getSpanCountForType(int type, boolean isSubItem, boolean hasSubtitle) {
        // isSubItem changes only types 3, 4 and 12, each to one column. hasSubtitle changes only
        // type 11.
        switch (type) {
            case 3:
                return isSubItem ? 1 : 3;
            case 4:
                return isSubItem ? 1 : 2;
            case 9:
            case 213:
                return 2;
            case 204:
                return 5;
            case 205:
                return 2;
            case 11:
                return hasSubtitle ? 2 : 3;
            case 12:
                return isSubItem ? 1 : 3;
            case 13:
                return 3;
            
            default:
                return 1; // 默认一列
        }
    }
    
    /**
     * 判断是否为网格布局类型
     * 
     * @param type 应用类型
     * @return 是否为网格布局类型
     */
    public static boolean isTwoColumnGridType(int type) {
        // True for types 3, 4, 9, 10 and 12. getSpanCountForType gives them 3, 2, 2, 1 and 3
        // columns.
        return type == 3 
                || type == 4
                || type == 10
                || type == 9
                || type == 12;
    }
    
    /**
     * 计算 item 上的 margin
     * 
     * @param type 应用类型
     * @return item 上的 margin（px）
     */
    public static int getItemMarginForType(int type) {
        // true goes in as hasSubtitle, so only type 11 changes here: 2 columns, margin 15. Type 3
        // gives 10.
        int spanCount = getSpanCount(type, true);
        return getItemMargin(spanCount);
    }
}
