/*
 * Holds the spacing settings shared by spacing decorations: a horizontal and a vertical gap, plus
 * an optional solid-colour drawable. Subclasses supply the offset and drawing logic through the
 * two abstract methods.
 */
package app.common2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSpacingDecoration {

    public Drawable divider;
    public int horizontalSpacing;
    public int verticalSpacing;

    public BaseSpacingDecoration(int horizontalSpacing, int verticalSpacing, int spacingColor) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        // A spacingColor of 0 (fully transparent in ARGB) creates no drawable, so divider stays
        // null and any subclass that draws it has to check for null first.
        if (spacingColor != 0) {
            divider = new ColorDrawable(spacingColor);
        }
    }

    public abstract void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state);

    public abstract void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state);
}
