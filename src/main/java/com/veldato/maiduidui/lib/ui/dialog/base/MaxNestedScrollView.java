/*
 * A NestedScrollView whose height can be capped by the nsMaxHeight XML attribute. The constructor
 * reads the attribute once into maxHeight. onMeasure then replaces the parent's height spec with
 * an upper-bound spec of that size, so content taller than the cap scrolls inside the view instead
 * of making the view taller.
 */
package com.veldato.maiduidui.lib.ui.dialog.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.veldato.maiduidui.lib.ui.R;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaxNestedScrollView extends NestedScrollView {
   /**
    * -1 means no cap; the value stays -1 when the view is built from code or the attribute is
    * absent.
    */
   private int maxHeight = -1;

   @Override
   public void onMeasure(int widthSpec, int heightSpec) {
      int height = this.maxHeight;
      // Limit the height to maxHeight when one was configured
      if (this.maxHeight != -1) {
         // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so for a 300px cap the
         // view measures at most 300px. It does so even when the parent asked for an exact height.
         heightSpec = MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE);
      }

      super.onMeasure(widthSpec, heightSpec);
   }

   @JvmOverloads
   public MaxNestedScrollView(@NotNull Context context) {
      this(context, null, 0);
   }

   @JvmOverloads
   public MaxNestedScrollView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @JvmOverloads
   public MaxNestedScrollView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (attrs != null) {
         TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxNestedScrollView, 0, 0);
         // The dimension is converted to whole pixels; when the attribute is missing, the default
         // keeps -1.
         this.maxHeight = ta.getDimensionPixelSize(R.styleable.MaxNestedScrollView_nsMaxHeight, this.maxHeight);
         // Hands the TypedArray back for reuse; it must not be read after this call.
         ta.recycle();
      }

   }
}
