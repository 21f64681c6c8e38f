/*
 * ConstraintLayout that records whether any touch has reached it: the flag turns true on each
 * dispatched touch event and stays true until a caller clears it with setUserTouch(false).
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoConstraintLayout extends ConstraintLayout {
   private boolean isUserTouch;

   @Override
   public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
      // The flag is set before dispatch, so it is raised even when no child handles the event.
      this.isUserTouch = true;
      return super.dispatchTouchEvent(ev);
   }

   public ShortVideoConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public ShortVideoConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   public ShortVideoConstraintLayout(@NotNull Context context) {
      super(context);
   }

   public final boolean isUserTouch() {
      return this.isUserTouch;
   }

   public final void setUserTouch(boolean isUserTouch) {
      this.isUserTouch = isUserTouch;
   }
}
