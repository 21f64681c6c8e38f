/*
 * Swaps one of a TextView's four compound drawables for the skin's drawable and keeps the other
 * three. The position field picks the slot. forPosition maps a slot constant to one of four nested
 * subclasses that preset it, and SkinAttributes uses that factory for the drawable*Compat
 * attributes.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import skin.view.SkinManager;

/**
 * TextView上下左右drawable属性
 */
public class DrawableSkinAttr extends SkinAttr {

    /**
     * The slot constants double as indexes into getCompoundDrawables, which returns left, top,
     * right and bottom in that order.
     */
    public static final int START = 0;
    public static final int TOP = 1;
    public static final int END = 2;
    public static final int BOTTOM = 3;

    // START/TOP/END/BOTTOM
    public int position = START;

    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            final TextView tv = (TextView) view;
            if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
                Drawable newDrawable = SkinManager.getInstance().getDrawable(view.getContext(), attrValueRefId);
                final Drawable[] oldDrawables = tv.getCompoundDrawables();
                // Example: position TOP with old drawables [a, b, c, d] sets [a, new, c, d], and
                // the untouched slots are set again with their intrinsic bounds.
                if (oldDrawables != null && oldDrawables.length == 4) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                            position == START ? newDrawable : oldDrawables[0],
                            position == TOP ? newDrawable : oldDrawables[1],
                            position == END ? newDrawable : oldDrawables[2],
                            position == BOTTOM ? newDrawable : oldDrawables[3]);
                }
            }
        }
    }

    /**
     * Any value other than the four slot constants returns null, which createSkinAttr then passes
     * on as a null result.
     */
    public static DrawableSkinAttr forPosition(int position) {
        switch (position) {
            case START:
                return new DrawableStartSkinAttr();
            case TOP:
                return new DrawableTopSkinAttr();
            case END:
                return new DrawableEndSkinAttr();
            case BOTTOM:
                return new DrawableBottomSkinAttr();
        }

        return null;
    }

    /**
     * Each subclass only presets position, so its instances differ from the base class only by
     * type.
     */
    public static class DrawableStartSkinAttr extends DrawableSkinAttr {

        public DrawableStartSkinAttr() {
            super();
            super.position = START;
        }
    }


    public static class DrawableTopSkinAttr extends DrawableSkinAttr {
        public DrawableTopSkinAttr() {
            super();
            super.position = TOP;
        }
    }

    public static class DrawableEndSkinAttr extends DrawableSkinAttr {
        public DrawableEndSkinAttr() {
            super();
            super.position = END;
        }
    }

    public static class DrawableBottomSkinAttr extends DrawableSkinAttr {
        public DrawableBottomSkinAttr() {
            super();
            super.position = BOTTOM;
        }
    }
}
