/*
 * Draws a LinearLayout with an optional stroke on any chosen subset of its four sides. A corner is
 * rounded only when both sides meeting there have a border and the radius is positive. The
 * constructor reads attributes, sets up the stroke paint and pads the content inward by the stroke
 * width. onMeasure clamps the radius to the measured size and rebuilds the outline paths, and draw
 * clips the background and children to those paths before painting the stroke on top. Paths are
 * rebuilt only during measure, so changes to the public fields appear only after the next measure
 * pass.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldato.maiduidui.common.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomBorderLinearLayout extends LinearLayout {
   /**
    * Corner radius in pixels, measured to the middle of the stroke; onMeasure overwrites it with
    * the clamped value.
    */
   public int radius;
   /**
    * ARGB stroke color whose alpha byte decides, in onMeasure and draw, whether the extra inner
    * clip is used; borderPaint receives it only in the constructor.
    */
   public int strokeColor;
   public int strokeWidth;
   /**
    * Each side flag turns on that side's stroke and its extra padding, and a corner is rounded
    * only where two enabled sides meet.
    */
   public boolean leftBorder;
   public boolean topBorder;
   public boolean rightBorder;
   public boolean bottomBorder;
   /**
    * When false, draw applies no clipping and only paints the stroke over the normal content.
    */
   public boolean clip;
   @NotNull
   public final Paint borderPaint;
   @NotNull
   public final Path borderPath;
   @NotNull
   public final Path clipPath;
   @NotNull
   public final Path strokeClipPath;
   @NotNull
   public final RectF tempRect;
   /**
    * Measured size copied in onMeasure; the three path builders read these fields rather than
    * querying the view.
    */
   public int viewWidth;
   public int viewHeight;
   /**
    * The radius last set from outside, kept so clamping can restart from it; clampedRadius is the
    * value onMeasure last wrote, and it starts at -1 so the first pass always records the
    * attribute radius.
    */
   private int requestedRadius;
   private int clampedRadius = -1;

   // Builds the stroke outline, inset by half the stroke width so the stroke stays inside the view.
   public final void buildBorderPath() {
      // With radius 0 every corner is square, and a corner also stays square when either adjacent
      // side is off.
      boolean roundBottomLeft = this.leftBorder && this.bottomBorder && this.radius > 0;
      boolean roundTopLeft = this.leftBorder && this.topBorder && this.radius > 0;
      boolean roundTopRight = this.rightBorder && this.topBorder && this.radius > 0;
      boolean roundBottomRight = this.rightBorder && this.bottomBorder && this.radius > 0;
      // For a 4px stroke the offset is 2, so a line at x = 2 covers pixels 0 to 4 and the whole
      // stroke lands inside the view.
      float offset = (float)this.strokeWidth / 2.0F;
      this.borderPath.reset();
      // The walk goes bottom-left, up the left side, across the top, down the right side and back
      // along the bottom; arcTo with forceMoveTo true starts a new contour at each arc's start
      // point.
      if (roundBottomLeft) {
         this.borderPath.moveTo((float)this.radius + offset, (float)this.viewHeight - offset);
         this.tempRect.set(0.0F + offset, (float)this.viewHeight - (float)2 * (float)this.radius - offset, (float)2 * (float)this.radius + offset, (float)this.viewHeight - offset);
         this.borderPath.arcTo(this.tempRect, 90.0F, 90.0F, true);
      } else {
         // With no rounded corner the left stroke starts at the very bottom edge, so it overlaps
         // the bottom stroke and the square corner has no gap.
         this.borderPath.moveTo(0.0F + offset, (float)this.viewHeight);
      }

      // moveTo lifts the pen, so a disabled side leaves no stroke while the walk still reaches the
      // next corner.
      if (!this.leftBorder) {
         this.borderPath.moveTo(0.0F, 0.0F + offset);
      } else if (roundTopLeft) {
         this.borderPath.lineTo(0.0F + offset, (float)this.radius + offset);
      } else {
         // For a square corner the line runs on to y = 0, past the inset top line, so the corner
         // square is fully covered.
         this.borderPath.lineTo(0.0F + offset, 0.0F);
      }

      if (roundTopLeft) {
         this.tempRect.set(0.0F + offset, 0.0F + offset, (float)2 * (float)this.radius + offset, (float)2 * (float)this.radius + offset);
         // Angles run clockwise with 0 at 3 o'clock, so starting at 180 and sweeping 90 goes from
         // the left point to the top point of the corner circle.
         this.borderPath.arcTo(this.tempRect, 180.0F, 90.0F, true);
      } else {
         this.borderPath.moveTo(0.0F, 0.0F + offset);
      }

      if (!this.topBorder) {
         this.borderPath.moveTo((float)this.viewWidth - offset, 0.0F);
      } else if (roundTopRight) {
         this.borderPath.lineTo((float)this.viewWidth - (float)this.radius - offset, 0.0F + offset);
      } else {
         this.borderPath.lineTo((float)this.viewWidth, 0.0F + offset);
      }

      if (roundTopRight) {
         this.tempRect.set((float)this.viewWidth - (float)2 * (float)this.radius - offset, 0.0F + offset, (float)this.viewWidth - offset, (float)2 * (float)this.radius + offset);
         // From 270, at 12 o'clock, to 360, at 3 o'clock: the top-right quarter.
         this.borderPath.arcTo(this.tempRect, 270.0F, 90.0F, true);
      } else {
         this.borderPath.moveTo((float)this.viewWidth - offset, 0.0F);
      }

      if (!this.rightBorder) {
         this.borderPath.moveTo((float)this.viewWidth, (float)this.viewHeight - offset);
      } else if (roundBottomRight) {
         this.borderPath.lineTo((float)this.viewWidth - offset, (float)this.viewHeight - (float)this.radius - offset);
      } else {
         this.borderPath.lineTo((float)this.viewWidth - offset, (float)this.viewHeight);
      }

      if (roundBottomRight) {
         this.tempRect.set((float)this.viewWidth - (float)2 * (float)this.radius - offset, (float)this.viewHeight - (float)2 * (float)this.radius - offset, (float)this.viewWidth - offset, (float)this.viewHeight - offset);
         // 360 is the same as 0, so this sweeps from the right point down to the bottom point at 6
         // o'clock.
         this.borderPath.arcTo(this.tempRect, 360.0F, 90.0F, true);
      } else {
         this.borderPath.moveTo((float)this.viewWidth, (float)this.viewHeight - offset);
      }

      // A bottom-left arc cannot exist when the bottom side is off, so nothing remains to draw.
      if (!this.bottomBorder) {
         return;
      }

      if (roundBottomLeft) {
         // Ends where the bottom-left arc began so the bottom stroke joins it; the square case
         // runs to x = 0 to fill the corner.
         this.borderPath.lineTo((float)this.radius + offset, (float)this.viewHeight - offset);
      } else {
         this.borderPath.lineTo(0.0F, (float)this.viewHeight - offset);
      }

   }

   // Builds the area inside the stroke, used to keep content from showing through a translucent stroke.
   public final void buildStrokeClipPath() {
      boolean roundBottomLeft = this.leftBorder && this.bottomBorder && this.radius > 0;
      boolean roundTopLeft = this.leftBorder && this.topBorder && this.radius > 0;
      boolean roundTopRight = this.rightBorder && this.topBorder && this.radius > 0;
      boolean roundBottomRight = this.rightBorder && this.bottomBorder && this.radius > 0;
      this.strokeClipPath.reset();
      if (roundBottomLeft) {
         // This traces the inner edge of the stroke: the corner radius shrinks by half the stroke
         // and the corner box is inset by the full stroke. With radius 18 and stroke 4 the inner
         // radius is 16, so the bottom-left arc box spans x from 4 to 36.
         this.strokeClipPath.moveTo((float)this.radius - (float)this.strokeWidth / 2.0F + 0.0F + (float)this.strokeWidth, (float)this.viewHeight - (float)this.strokeWidth);
         this.tempRect.set(0.0F + (float)this.strokeWidth, (float)this.viewHeight - (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth, (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) + (float)this.strokeWidth, (float)this.viewHeight - (float)this.strokeWidth);
         // forceMoveTo false links the arc to the previous point with a straight line, keeping one
         // continuous outline to clip with.
         this.strokeClipPath.arcTo(this.tempRect, 90.0F, 90.0F, false);
      } else if (this.bottomBorder) {
         this.strokeClipPath.moveTo(0.0F, (float)this.viewHeight - (float)this.strokeWidth);
      } else {
         this.strokeClipPath.moveTo(0.0F + (float)this.strokeWidth, (float)this.viewHeight);
      }

      if (roundTopLeft) {
         this.strokeClipPath.lineTo(0.0F + (float)this.strokeWidth, (float)this.radius - (float)this.strokeWidth / (float)2 + (float)this.strokeWidth);
         this.tempRect.set(0.0F + (float)this.strokeWidth, 0.0F + (float)this.strokeWidth, (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) + (float)this.strokeWidth, (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) + (float)this.strokeWidth);
         this.strokeClipPath.arcTo(this.tempRect, 180.0F, 90.0F, false);
      } else if (this.leftBorder) {
         this.strokeClipPath.lineTo(0.0F + (float)this.strokeWidth, 0.0F);
      } else {
         this.strokeClipPath.lineTo(0.0F, 0.0F + (float)this.strokeWidth);
      }

      if (roundTopRight) {
         this.strokeClipPath.lineTo((float)this.viewWidth - ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth, 0.0F + (float)this.strokeWidth);
         this.tempRect.set((float)this.viewWidth - (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth, 0.0F + (float)this.strokeWidth, (float)this.viewWidth - (float)this.strokeWidth, (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) + (float)this.strokeWidth);
         this.strokeClipPath.arcTo(this.tempRect, 270.0F, 90.0F, false);
      } else if (this.topBorder) {
         this.strokeClipPath.lineTo((float)this.viewWidth, 0.0F + (float)this.strokeWidth);
      } else {
         this.strokeClipPath.lineTo((float)this.viewWidth - (float)this.strokeWidth, 0.0F);
      }

      if (roundBottomRight) {
         this.strokeClipPath.lineTo((float)this.viewWidth - (float)this.strokeWidth, (float)this.viewHeight - ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth);
         this.tempRect.set((float)this.viewWidth - (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth, (float)this.viewHeight - (float)2 * ((float)this.radius - (float)this.strokeWidth / 2.0F) - (float)this.strokeWidth, (float)this.viewWidth - (float)this.strokeWidth, (float)this.viewHeight - (float)this.strokeWidth);
         this.strokeClipPath.arcTo(this.tempRect, 360.0F, 90.0F, true);
      } else if (this.rightBorder) {
         this.strokeClipPath.lineTo((float)this.viewWidth - (float)this.strokeWidth, (float)this.viewHeight);
      } else {
         this.strokeClipPath.lineTo((float)this.viewWidth, (float)this.viewHeight - (float)this.strokeWidth);
      }

      if (roundBottomLeft) {
         this.strokeClipPath.lineTo((float)this.radius - (float)this.strokeWidth / 2.0F + 0.0F + (float)this.strokeWidth, (float)this.viewHeight - (float)this.strokeWidth);
      } else if (this.bottomBorder) {
         this.strokeClipPath.lineTo(0.0F, (float)this.viewHeight - (float)this.strokeWidth);
      } else {
         this.strokeClipPath.moveTo(0.0F + (float)this.strokeWidth, (float)this.viewHeight);
      }

   }

   // Builds the rounded outer outline used to clip the whole view.
   public final void buildClipPath() {
      // These flags do not test radius because onMeasure calls this builder only when radius > 0.
      boolean roundBottomLeft = this.leftBorder && this.bottomBorder;
      boolean roundTopLeft = this.leftBorder && this.topBorder;
      boolean roundTopRight = this.rightBorder && this.topBorder;
      boolean roundBottomRight = this.rightBorder && this.bottomBorder;
      this.clipPath.reset();
      if (roundBottomLeft) {
         // This traces the outer edge of the stroke, with radius plus half the stroke. With radius
         // 18 and stroke 4 the arc radius is 20, so each corner box is 40 by 40 and flush with the
         // view's corner.
         this.clipPath.moveTo(0.0F + ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)this.viewHeight);
         this.tempRect.set(0.0F, (float)this.viewHeight - (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)this.viewHeight);
         this.clipPath.arcTo(this.tempRect, 90.0F, 90.0F, false);
      } else {
         this.clipPath.moveTo(0.0F, (float)this.viewHeight);
      }

      if (roundTopLeft) {
         this.clipPath.lineTo(0.0F, (float)this.radius + (float)this.strokeWidth / 2.0F);
         this.tempRect.set(0.0F, 0.0F, (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F));
         this.clipPath.arcTo(this.tempRect, 180.0F, 90.0F, false);
      } else {
         // Square corners go to the exact view corner, so nothing is clipped there.
         this.clipPath.lineTo(0.0F, 0.0F);
      }

      if (roundTopRight) {
         this.clipPath.lineTo((float)this.viewWidth - ((float)this.radius + (float)this.strokeWidth / 2.0F), 0.0F);
         this.tempRect.set((float)this.viewWidth - (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), 0.0F, (float)this.viewWidth, (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F));
         this.clipPath.arcTo(this.tempRect, 270.0F, 90.0F, false);
      } else {
         this.clipPath.lineTo((float)this.viewWidth, 0.0F);
      }

      if (roundBottomRight) {
         this.clipPath.lineTo((float)this.viewWidth, (float)this.viewHeight - ((float)this.radius + (float)this.strokeWidth / 2.0F));
         this.tempRect.set((float)this.viewWidth - (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)this.viewHeight - (float)2 * ((float)this.radius + (float)this.strokeWidth / 2.0F), (float)this.viewWidth, (float)this.viewHeight);
         this.clipPath.arcTo(this.tempRect, 360.0F, 90.0F, true);
      } else {
         this.clipPath.lineTo((float)this.viewWidth, (float)this.viewHeight);
      }

      if (roundBottomLeft) {
         this.clipPath.lineTo((float)this.radius + (float)this.strokeWidth / 2.0F + 0.0F, (float)this.viewHeight);
      } else {
         this.clipPath.lineTo(0.0F, (float)this.viewHeight);
      }

   }

   /**
    * Overriding draw rather than onDraw clips the background as well. The stroke is painted after
    * the children, so it sits over them.
    */
   @Override
   public void draw(@NotNull Canvas canvas) {
      if (this.radius > 0 && this.clip) {
         Path clip = this.clipPath;
         // Each save is paired with restoreToCount in a finally block, so the canvas state is
         // restored even if drawing the children throws.
         int save = canvas.save();
         canvas.clipPath(clip);

         try {
            // Shifting the ARGB int right by 24 and masking leaves alpha, so 0x80FF0000 gives 128,
            // which is below 255 and selects the inner clip; strokeClipPath was built in onMeasure
            // under the same test.
            int alpha = this.strokeColor >> 24 & 255;
            // A translucent stroke must not show the content beneath it, so clip inside the stroke too.
            if (alpha < 255) {
               Path strokeClip = this.strokeClipPath;
               int strokeSave = canvas.save();
               canvas.clipPath(strokeClip);

               try {
                  super.draw(canvas);
               } finally {
                  canvas.restoreToCount(strokeSave);
               }
            } else {
               super.draw(canvas);
            }
         } finally {
            canvas.restoreToCount(save);
         }
      } else {
         super.draw(canvas);
      }

      // Drawn after every restore, so neither clip cuts the stroke; when no border path was built
      // the path is empty and nothing is painted.
      canvas.drawPath(this.borderPath, this.borderPaint);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The measured size is known before layout, so the paths are ready for the first draw.
      this.viewWidth = this.getMeasuredWidth();
      this.viewHeight = this.getMeasuredHeight();
      // Radius is clamped to half the shorter side minus half the stroke, and never below 0. A
      // 100x40 view with a 4px stroke and radius 30 gets 18. The clamped value replaces the field,
      // and the configured value is kept aside, so a later larger size clamps from 30 again.
      if (this.radius != this.clampedRadius) {
         // A radius that differs from the last clamped value counts as a new request; a radius set
         // equal to that value is treated as unchanged.
         this.requestedRadius = this.radius;
      }
      this.radius = Math.max(Math.min(this.requestedRadius, Math.min(this.viewHeight, this.viewWidth) / 2 - this.strokeWidth / 2), 0);
      this.clampedRadius = this.radius;
      // Same test as the constructor's setWillNotDraw check; a zero stroke or no enabled sides
      // leaves the border path as it was.
      if (this.strokeWidth > 0 && (this.leftBorder || this.topBorder || this.rightBorder || this.bottomBorder)) {
         this.buildBorderPath();
      }

      if (this.radius > 0 && this.clip) {
         this.buildClipPath();
         // The inner clip is built only for a translucent stroke, matching the test in draw.
         if ((this.strokeColor >> 24 & 255) < 255) {
            this.buildStrokeClipPath();
         }
      }

   }

   @JvmOverloads
   public CustomBorderLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
      // Mask 4 tells the bridge constructor to replace the style attribute with 0.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public CustomBorderLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Defaults set before the attributes are read; the attribute reads below fall back to the
      // same values.
      this.leftBorder = true;
      this.topBorder = true;
      this.rightBorder = true;
      this.bottomBorder = true;
      this.clip = true;
      this.borderPaint = new Paint();
      this.borderPath = new Path();
      this.clipPath = new Path();
      this.strokeClipPath = new Path();
      this.tempRect = new RectF();
      int[] styleable = R.styleable.CustomBorderLinearLayout;
      TypedArray ta = context.obtainStyledAttributes(attrs, styleable, 0, 0);
      // getDimensionPixelSize rounds to whole pixels, so radius and strokeWidth are integers.
      this.radius = ta.getDimensionPixelSize(R.styleable.CustomBorderLinearLayout_radius, 0);
      this.strokeColor = ta.getColor(R.styleable.CustomBorderLinearLayout_strokeColor, -16777216);
      this.leftBorder = ta.getBoolean(R.styleable.CustomBorderLinearLayout_leftBorder, true);
      this.topBorder = ta.getBoolean(R.styleable.CustomBorderLinearLayout_topBorder, true);
      this.rightBorder = ta.getBoolean(R.styleable.CustomBorderLinearLayout_rightBorder, true);
      this.bottomBorder = ta.getBoolean(R.styleable.CustomBorderLinearLayout_bottomBorder, true);
      this.clip = ta.getBoolean(R.styleable.CustomBorderLinearLayout_clip, true);
      this.strokeWidth = ta.getDimensionPixelSize(R.styleable.CustomBorderLinearLayout_strokeWidth, 0);
      this.borderPaint.setColor(this.strokeColor);
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setStrokeWidth((float)this.strokeWidth);
      // ViewGroups skip their own drawing by default, so willNotDraw must be cleared for the draw
      // override to run when there is a clip or a stroke.
      if (this.clip && this.radius > 0 || this.strokeWidth > 0 && (this.leftBorder || this.topBorder || this.rightBorder || this.bottomBorder)) {
         this.setWillNotDraw(false);
      }

      // Each bordered side adds the stroke width to the existing padding, so a left padding of 8
      // with a 4px left stroke becomes 12 and children are laid out inside the stroke. This runs
      // once, so later changes to the flags or stroke width do not adjust the padding.
      this.setPadding(this.getPaddingLeft() + (this.leftBorder ? this.strokeWidth : 0), this.getPaddingTop() + (this.topBorder ? this.strokeWidth : 0), this.getPaddingRight() + (this.rightBorder ? this.strokeWidth : 0), this.getPaddingBottom() + (this.bottomBorder ? this.strokeWidth : 0));
      // recycle hands the TypedArray back to the system; no reads may follow it.
      ta.recycle();
   }

   /**
    * Default-argument bridge: when bit 4 of mask is set, defStyleAttr becomes 0; marker is unused.
    */
   public CustomBorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }
}
