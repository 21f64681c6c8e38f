/*
 * Sets up a red 12dp text paint and a 12dp offset once at construction; the draw-over pass defers
 * to the base decoration.
 */
package com.veldato.maiduidui.view;

import android.graphics.Canvas;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.base.MddApplication;

import app.common2.DensityUtils;

public class ModuleTestDecoration extends RecyclerView.ItemDecoration {

    private TextPaint tpText = null;
    private int textTopOffset = 0;

    public ModuleTestDecoration() {
        tpText = new TextPaint();
        tpText.setColor(0xFFFF0000);
        // TextPaint takes pixels, so 12dp is converted using the application's screen density.
        tpText.setTextSize(DensityUtils.dpToPx(MddApplication.getApp(), 12));

        // Matches the text size, both derived from the same 12dp value.
        textTopOffset = DensityUtils.dpToPx(MddApplication.getApp(), 12);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
