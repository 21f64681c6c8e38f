/*
 * Holds the spacing sizes and an optional solid-color divider for a list decoration. Subclasses
 * compute item offsets and draw the dividers.
 */
package app.util5;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DividerItemDecoration {
    public int spaceWidth;
    public int spaceHeight;
    public Drawable divider;

    public DividerItemDecoration(int spaceWidth, int spaceHeight, @ColorInt int color) {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
        // A color of 0 leaves divider null, so subclasses must cope with having no drawable and
        // only reserving space.
        if (color != 0) {
            divider = new ColorDrawable(color);
        }
    }

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    public abstract void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state);
}
