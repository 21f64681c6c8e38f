/*
 * Forwards a skin color or drawable to views that handle their own skinning through the
 * SkinSupport interface.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin2.SkinSupport;
import skin.view.SkinManager;

/**
 * 自定义组件属性，由实现{@link SkinSupport}的视图自行处理换肤
 */
public class CustomViewSkinAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        // Views that do not implement SkinSupport are skipped, so this fallback attribute has no
        // effect on ordinary views.
        if (!(view instanceof SkinSupport)) {
            return;
        }

        final SkinSupport skinSupport = (SkinSupport) view;
        if (TYPE_COLOR.equals(attrValueTypeName)) {
            int color = SkinManager.getInstance().getColor(view.getContext(), attrValueRefId);
            // The attribute name is passed along so the view can tell which of its attributes to
            // update.
            skinSupport.applySkin(attrName, attrValueTypeName, color);
        } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
            Drawable drawable = SkinManager.getInstance().getDrawable(view.getContext(), attrValueRefId);
            skinSupport.applySkin(attrName, attrValueTypeName, drawable);
        }
    }
}
