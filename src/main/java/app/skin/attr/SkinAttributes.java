/*
 * Central registry and factory for skin attributes. createSkinAttr maps a layout attribute name
 * first to a built-in SkinAttr subclass, then to a class registered through registerCustomAttr,
 * then optionally to CustomViewSkinAttr, and copies the resource details into the result. Its
 * state is static and shared: the custom-attribute map, a cached name array that registration
 * clears, and a list of excluded view ids. joinIds and parseIds turn attribute ids into a comma
 * string and back.
 */
package app.skin.attr;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 换肤控件属性
 */
public class SkinAttributes {

    // 属性xml namespace
    public static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    // 不参与换肤的组件标识属性
    public static final String SKIN_ATTR_BLACK = "skin_attr_black";
    public static final String BACKGROUND = "background";
    public static final String TEXT_COLOR = "textColor";
    // EditText HINT文字颜色
    public static final String TEXT_COLOR_HINT = "textColorHint";
    // ImageView 的tint属性
    public static final String TINT = "tint";
    // ImageView 前景颜色或drawable
    public static final String SRC = "src";
    // 以下为TextView上下左右drawable
    public static final String DRAWABLE_START = "drawableStartCompat";
    public static final String DRAWABLE_END = "drawableEndCompat";
    public static final String DRAWABLE_TOP = "drawableTopCompat";
    public static final String DRAWABLE_BOTTOM = "drawableBottomCompat";
    // 已支持换肤的属性
    public static final String[] ALL_ATTRS = new String[]{BACKGROUND, TEXT_COLOR, TEXT_COLOR_HINT, SRC,
            TEXT_COLOR_HINT, TINT, DRAWABLE_START, DRAWABLE_END, DRAWABLE_TOP, DRAWABLE_BOTTOM};
    // 属性字符数组缓存
    public static String[] sAttrNamesCache = null;
    // 自定义属性
    public static HashMap<String, Class<? extends SkinAttr>> customAttrs = new HashMap<>();
    // 不参与换肤的组件标识属性ID
    public static List<Integer> excludedIds = new ArrayList<>();

    /**
     * 注册自定义属性
     * @param name 属性名称
     * @param clazz 属性
     */
    public static void registerCustomAttr(String name, Class<? extends SkinAttr> clazz) {
        customAttrs.put(name, clazz);
        // Clearing the cache makes the next getAttrNames call rebuild it with the new name;
        // registering an existing name replaces its class.
        sAttrNamesCache = null;
    }

    /**
     * 组合创建key
     */
    public static int computeKey(String attrName, int attrValueRefId, String attrValueRefName,
                                 String attrValueTypeName) {
        // Example: ("background", 5, "bg_main", "drawable") formats to
        // "background_5_bg_main_drawable" and returns that string's hashCode, so equal inputs give
        // equal keys.
        return String.format("%s_%s_%s_%s", attrName, attrValueRefId, attrValueRefName,
                attrValueTypeName).hashCode();
    }

    /**
     * 将ID连接成字符
     */
    public static String joinIds(List<SkinAttr> skinAttrs) {
        // Null or empty input gives null rather than an empty string.
        if (null == skinAttrs || skinAttrs.isEmpty()) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        for (SkinAttr skinAttr : skinAttrs) {
            // Every id, including the last, is followed by a comma: ids 3 and 7 give "3,7,".
            sb.append(skinAttr.attrId).append(",");
        }
        return sb.toString();
    }

    /**
     * 根据所给的信息创建相应的{@link SkinAttr}
     *
     * @param attrName		属性名称，如background
     * @param attrValueRefId 属性值资源ID
     * @param attrValueRefName 属性值资源名
     * @param attrValueTypeName 属性值类型 （drawable/color等）
     * @param isCreateDefaultCustom 找不到自定义属性时是否生成默认的自定义属性
     */
    public static SkinAttr createSkinAttr(String attrName, int attrValueRefId, String attrValueRefName,
                                          String attrValueTypeName, boolean isCreateDefaultCustom) {
        // Built-in names are matched first, so a custom class registered under one of them is
        // never used here.
        SkinAttr mSkinAttr = null;
        if (BACKGROUND.equals(attrName)) {
            mSkinAttr = new BackgroundSkinAttr();
        } else if (TEXT_COLOR.equals(attrName)) {
            mSkinAttr = new TextColorSkinAttr();
        } else if (TEXT_COLOR_HINT.equals(attrName)) {
            mSkinAttr = new TextHintColorSkinAttr();
        } else if (TINT.equals(attrName)) {
            mSkinAttr = new ImageTintSkinAttr();
        } else if (SRC.equals(attrName)) {
            mSkinAttr = new ImageSrcSkinAttr();
        } else if (DRAWABLE_START.equals(attrName)) {
            mSkinAttr = DrawableSkinAttr.forPosition(DrawableSkinAttr.START);
        } else if (DRAWABLE_END.equals(attrName)) {
            mSkinAttr = DrawableSkinAttr.forPosition(DrawableSkinAttr.END);
        } else if (DRAWABLE_TOP.equals(attrName)) {
            mSkinAttr = DrawableSkinAttr.forPosition(DrawableSkinAttr.TOP);
        } else if (DRAWABLE_BOTTOM.equals(attrName)) {
            mSkinAttr = DrawableSkinAttr.forPosition(DrawableSkinAttr.BOTTOM);
        } else {
            Class<? extends SkinAttr> customAttrClass = customAttrs.get(attrName);
            mSkinAttr = SkinAttr.instantiate(customAttrClass);
            if (null == mSkinAttr) {
                // The fallback is only used when the caller asks for it; createSkinAttrNoFallback
                // passes false so that unknown names give null.
                if (isCreateDefaultCustom) {
                    // 找不到已注册的属性时生成默认的自定义组件属性
                    mSkinAttr = new CustomViewSkinAttr();
                }
            }
        }

        // Null here means an unknown name without fallback, or a registered class that could not
        // be instantiated.
        if (null == mSkinAttr) {
            return null;
        }

        // 设置基本属性
        mSkinAttr.attrName = attrName;
        // attrId is not set here and keeps its default of 0 until the caller assigns it.
        mSkinAttr.attrValueRefId = attrValueRefId;
        mSkinAttr.attrValueRefName = attrValueRefName;
        mSkinAttr.attrValueTypeName = attrValueTypeName;

        return mSkinAttr;
    }

    /**
     * 创建属性，找不到时不生成默认的自定义属性
     */
    public static SkinAttr createSkinAttrNoFallback(String attrName, int attrValueRefId, String attrValueRefName,
                                                    String attrValueTypeName) {
        return createSkinAttr(attrName, attrValueRefId, attrValueRefName, attrValueTypeName, false);
    }

    /**
     * 获取已注册的自定义属性名称
     */
    public static String[] getAttrNames() {
        // Later calls return the same cached array until registerCustomAttr clears it. The array
        // holds only custom names, not ALL_ATTRS.
        if (null != sAttrNamesCache) {
            return sAttrNamesCache;
        }

        // With no registrations an empty array is cached, so repeated calls do not rebuild it.
        if (null == customAttrs || customAttrs.isEmpty()) {
            sAttrNamesCache = new String[0];
        } else {
            Set<String> keys = customAttrs.keySet();
            sAttrNamesCache = new String[keys.size()];
            int i = 0;
            // The order follows HashMap iteration, which need not match registration order.
            for (String s : keys) {
                sAttrNamesCache[i++] = s;
            }
        }

        return sAttrNamesCache;
    }

    /**
     * 将字符转换为ID列表
     */
    public static List<Integer> parseIds(String viewIds) {
        if (TextUtils.isEmpty(viewIds)) {
            return null;
        }

        // String.split drops trailing empty strings, so the trailing comma from joinIds adds no
        // entry and "3,7," reads back as [3, 7]; an inner gap such as "3,,7" keeps its empty
        // piece.
        String[] ids = viewIds.split(",");
        // A string of only commas, such as ",", splits to an empty array and returns null.
        if (null == ids || ids.length <= 0) {
            return null;
        }

        List<Integer> viewIdList = new ArrayList<>(ids.length);
        for (String id : ids) {
            // A non-numeric or empty piece becomes -1 instead of failing the whole parse: "3,x"
            // gives [3, -1].
            viewIdList.add(parseIntOr(id, -1));
        }
        return viewIdList;
    }

    /**
     * 解析整数，不抛异常，失败时返回默认值
     */
    public static int parseIntOr(String s, int defaultValue) {
        int result = defaultValue;
        try {
            // Any exception, including NumberFormatException for null or non-numeric text, is
            // caught, so defaultValue is returned.
            result = Integer.valueOf(s);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 检查属性名是否是可换肤属性，即ALL_ATTRS中的属性 或 在自定义属性中注册过
     */
    public static boolean isSkinAttrName(String name) {
        // 检查属性名是否已换肤属性
        for (String attr : ALL_ATTRS) {
            // The built-in names are checked first; a name not found among them falls through to
            // the custom registry.
            if (TextUtils.equals(name, attr)) {
                return true;
            }
        }
        // 是否已注册属性
        return isCustomAttr(name);
    }

    /**
     * 是否已注册相关属性
     */
    public static boolean isCustomAttr(String name) {
        // Only names registered through registerCustomAttr count, so built-in names return false
        // here.
        return customAttrs.containsKey(name);
    }

    public static void addExcludedId(int id) {
        // Because this is a list, adding the same id twice keeps both entries; isExcludedId gives
        // the same answer either way.
        excludedIds.add(id);
    }

    public static boolean isExcludedId(int id) {
        // The id is boxed and compared by equals in a linear scan of the list.
        return excludedIds.contains(id);
    }
}
