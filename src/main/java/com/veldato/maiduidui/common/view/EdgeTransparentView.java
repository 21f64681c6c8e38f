/*
 * Fades the edges of a FrameLayout's children toward transparent. Each child is drawn into its own
 * offscreen layer, then a gradient strip painted with DST_OUT erases that layer most strongly at
 * the chosen edges. One top-edge strip is reused for the other edges by rotating the canvas about
 * the view's center. The shader is rebuilt on every size change, and an edgePosition of 0 fades
 * all four edges.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.veldato.maiduidui.common.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EdgeTransparentView extends FrameLayout {
   /**
    * Bit mask of edgeTop, edgeBottom, edgeLeft and edgeRight; 5 selects top and left, and 0
    * selects all four.
    */
   public int edgePosition;
   /**
    * Fade depth in pixels, which is also the height of each strip.
    */
   public float edgeWidth;
   @NotNull
   public Paint edgePaint;
   @NotNull
   public final int[] gradientColors;
   @NotNull
   public final float[] gradientPositions;
   public int viewWidth;
   public int viewHeight;
   public final int edgeTop;
   public final int edgeBottom;
   public final int edgeLeft;
   public final int edgeRight;

   @JvmOverloads
   public EdgeTransparentView(@NotNull Context context) {
      // Mask 6 drops both attrs and defStyleAttr, so they become null and 0.
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public final float dpToPx(@NotNull Context context, float dp) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 20 dp on a display with density 3 gives 60 px.
      return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
   }

   public final void updateShader() {
      // Vertical gradient from y = 0 to edgeWidth in the strip's own coordinates; it must be
      // rebuilt whenever edgeWidth changes.
      this.edgePaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, this.edgeWidth, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP));
   }

   // Children are drawn into a layer, then each selected edge is faded out with the DST_OUT gradient.
   @Override
   public boolean drawChild(@NotNull Canvas canvas, @Nullable View child, long drawingTime) {
      // A layer per child means DST_OUT erases only what this child drew, not siblings drawn
      // earlier.
      int layer = canvas.saveLayer(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), (Paint)null, 31);
      boolean childComposited = super.drawChild(canvas, child, drawingTime);
      if (this.edgePosition == 0 || (this.edgePosition & this.edgeTop) != 0) {
         canvas.drawRect(0.0F, 0.0F, (float)this.viewWidth, this.edgeWidth, this.edgePaint);
      }

      if (this.edgePosition == 0 || (this.edgePosition & this.edgeBottom) != 0) {
         int save = canvas.save();
         // Turning the canvas 180 degrees about the center puts the top strip at the bottom, with
         // the gradient reversed toward the bottom edge.
         canvas.rotate(180.0F, (float)this.viewWidth / (float)2, (float)this.viewHeight / (float)2);
         canvas.drawRect(0.0F, 0.0F, (float)this.viewWidth, this.edgeWidth, this.edgePaint);
         canvas.restoreToCount(save);
      }

      // After a 90 or 270 degree turn the strip must span the view's height, so it is shifted by
      // adjust and widened by adjust at each end. For a 200 by 100 view adjust is -50, so the rect
      // spans 50 to 150, a length of 100.
      float adjust = ((float)this.viewHeight - (float)this.viewWidth) / (float)2;
      int rotatedSave;
      if (this.edgePosition == 0 || (this.edgePosition & this.edgeLeft) != 0) {
         rotatedSave = canvas.save();
         canvas.rotate(270.0F, (float)this.viewWidth / (float)2, (float)this.viewHeight / (float)2);
         canvas.translate(0.0F, adjust);
         canvas.drawRect((float)0 - adjust, 0.0F, (float)this.viewWidth + adjust, this.edgeWidth, this.edgePaint);
         canvas.restoreToCount(rotatedSave);
      }

      if (this.edgePosition == 0 || (this.edgePosition & this.edgeRight) != 0) {
         rotatedSave = canvas.save();
         canvas.rotate(90.0F, (float)this.viewWidth / (float)2, (float)this.viewHeight / (float)2);
         canvas.translate(0.0F, adjust);
         canvas.drawRect((float)0 - adjust, 0.0F, (float)this.viewWidth + adjust, this.edgeWidth, this.edgePaint);
         canvas.restoreToCount(rotatedSave);
      }

      // Restoring the layer composites the faded child onto the parent canvas.
      canvas.restoreToCount(layer);
      return childComposited;
   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.updateShader();
      // viewWidth and viewHeight stay 0 until the first size change, so the strips are empty
      // before then.
      this.viewWidth = this.getWidth();
      this.viewHeight = this.getHeight();
   }

   @JvmOverloads
   public EdgeTransparentView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public EdgeTransparentView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.edgePaint = new Paint(1);
      this.edgeTop = 1;
      this.edgeBottom = 1 << 1;
      this.edgeLeft = 1 << 2;
      this.edgeRight = 1 << 3;
      this.edgePaint.setStyle(Paint.Style.FILL);
      this.edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
      this.edgePosition = a.getInt(R.styleable.EdgeTransparentView_edge_position, 0);
      int widthIndex = R.styleable.EdgeTransparentView_edge_width;
      Context viewContext = this.getContext();
      // Without the attribute, the fade depth is 20 dp converted with the view's context.
      this.edgeWidth = a.getDimension(widthIndex, this.dpToPx(viewContext, 20.0F));
      a.recycle();
      // DST_OUT erases in proportion to the source alpha, so erasure follows these two colors from
      // the edge at position 0 to edgeWidth at position 1.
      this.gradientColors = new int[]{-1, 0};
      this.gradientPositions = new float[]{0.0F, 1.0F};
   }

   public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }
}
