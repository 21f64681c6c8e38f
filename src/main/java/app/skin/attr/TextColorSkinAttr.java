/*
 * Sets a TextView's text color from the skin's color state list when the resource type is color,
 * keeping state-dependent colors; other views and types are ignored.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import skin.view.SkinManager;

/**
 * 文字颜色属性
 */
public class TextColorSkinAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                tv.setTextColor(SkinManager.getInstance().getColorStateList(tv.getContext(), attrValueRefId));
            }
        }
    }
}
