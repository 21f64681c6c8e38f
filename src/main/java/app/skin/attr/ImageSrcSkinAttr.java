/*
 * Replaces an ImageView's image from the current skin. A color resource becomes a ColorDrawable, a
 * drawable resource is set directly, and other views or types are ignored.
 */
package app.skin.attr;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import skin.view.SkinManager;

/**
 * 图片src属性
 */
public class ImageSrcSkinAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (!(view instanceof ImageView)) {
            return;
        }

        ImageView im = (ImageView) view;
        if (TYPE_COLOR.equals(attrValueTypeName)) {
            im.setImageDrawable(new ColorDrawable(SkinManager.getInstance().getColor(view.getContext(), attrValueRefId)));
        } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
            im.setImageDrawable(SkinManager.getInstance().getDrawable(view.getContext(), attrValueRefId));
        }
    }
}
