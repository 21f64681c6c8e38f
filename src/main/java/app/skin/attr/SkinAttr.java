/*
 * Base class for one skinnable view attribute. The fields record which attribute it is and which
 * resource it points at, and each subclass's apply reads them to push the skin's current value
 * onto a view.
 */
package app.skin.attr;

import android.view.View;

/**
 * 换肤属性抽象
 */
public abstract class SkinAttr {
    /**
     * Subclasses compare attrValueTypeName against these constants to choose a color or a drawable
     * lookup.
     */
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DRAWABLE = "drawable";

    // 属性名称，eg.background
    public String attrName;
    // 属性值资源ID
    public int attrValueRefId;
    // 属性值名称
    public String attrValueRefName;
    // 属性值资源类型，eg：color/drawable
    public String attrValueTypeName;
    // 属性ID
    public int attrId;

    /**
     * 执行换肤，各组件在此实现属性的具体换肤逻辑
     */
    public abstract void apply(View view);

    /**
     * 根据{@link SkinAttr}类型实例化相关组件
     */
    public static SkinAttr instantiate(Class<? extends SkinAttr> viewClass) {
        if (null == viewClass) {
            return null;
        }

        try {
            // Needs an accessible no-argument constructor. A null class or a failed reflective
            // instantiation gives null instead of an exception.
            return viewClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
        }

        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \n[\nattrName=" + attrName + ", \nattrValueRefId="
                + attrValueRefId + ", \nattrValueRefName=" + attrValueRefName
                + ", \nattrValueTypeName=" + attrValueTypeName + "\n]";
    }
}
