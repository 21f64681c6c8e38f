/*
 * Sets an EditText's hint text color from the skin's color state list when the resource type is
 * color; other views, including plain TextViews, and other types are ignored.
 */
package app.skin.attr;

import android.view.View;
import android.widget.EditText;

import skin.view.SkinManager;

/**
 * 提示文字颜色属性
 */
public class TextHintColorSkinAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                et.setHintTextColor(SkinManager.getInstance().getColorStateList(et.getContext(), attrValueRefId));
            }
        }
    }
}
