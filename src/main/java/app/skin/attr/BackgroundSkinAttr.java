/*
 * Re-applies a view's background from the current skin, as a solid color or a drawable depending
 * on the resource type; other types leave the view unchanged.
 */
package app.skin.attr;

import android.view.View;

import androidx.core.view.ViewCompat;

import skin.view.SkinManager;

/**
 * 背景皮肤属性
 */
public class BackgroundSkinAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (TYPE_COLOR.equals(attrValueTypeName)) {
            view.setBackgroundColor(SkinManager.getInstance().getColor(view.getContext(), attrValueRefId));
        } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
            ViewCompat.setBackground(view, SkinManager.getInstance().getDrawable(view.getContext(), attrValueRefId));
        }
    }
}
