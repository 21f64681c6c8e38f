/*
 * Sets an ImageView's image tint list from the skin's color state list when the resource type is
 * color; other views and types are left alone.
 */
package app.skin.attr;

import android.view.View;
import android.widget.ImageView;

import skin.view.SkinManager;

/**
 * 图片TINT皮肤属性组件
 */
public class ImageTintSkinAttr extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof ImageView) {
            ImageView im = (ImageView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                im.setImageTintList(SkinManager.getInstance().getColorStateList(im.getContext(), attrValueRefId));
            }
        }
    }
}
