/*
 * Paints five views with MddBorderSolidDrawable backgrounds, each built with different builder
 * settings, so that border, fill, radius, gradient orientation and border position can be compared
 * side by side. onCreateView inflates the layout, and onViewCreated then passes the root to
 * initView. initView looks up each view by id and skips any view the layout lacks.
 * Companion.newInstance builds the fragment without arguments.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.lib.ui.drawable.MddBorderSolidDrawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoderTestBorderSolidDrawableFragment extends BaseFragment {
    private static final String TAG = CoderTestBorderSolidDrawableFragment.class.getSimpleName();

    /**
     * Static holder reached as Companion.newInstance(); it carries no state.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Each block builds its own drawable, so no two views share one. Border widths and radii go
     * through dpToPx before reaching the builder.
     */
    public final void initView(@NotNull View root) {
        View vTest = root.findViewById(R.id.vTest);
        if (vTest != null) {
            // Two border colours and two fill colours, each with its own orientation: the border
            // runs left to right, the fill top to bottom, and the border uses OUT position mode.
            // Color.parseColor reads these as AARRGGBB with a 0x66 alpha, so both layers are
            // translucent.
            MddBorderSolidDrawable drawable = new MddBorderSolidDrawable.Builder()
                    .withBorderWidth(MddButtonStylesKt.dpToPx(10))
                    .withBorderColors(
                            Color.parseColor("#66FFFFFF"),
                            Color.parseColor("#6600FF00")
                    )
                    .withRadius(MddButtonStylesKt.dpToPx(128))
                    .withSolidColors(
                            Color.parseColor("#66FF0000"),
                            Color.parseColor("#660000FF")
                    )
                    .withBorderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
                    .withSolidOrientation(MddBorderSolidDrawable.Orientation.TOP_BOTTOM)
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.OUT)
                    .build();
            vTest.setBackground(drawable);
        }

        View vTest2 = root.findViewById(R.id.vTest2);
        if (vTest2 != null) {
            // Single colours for border and fill with UP position mode, for comparison with the
            // two-colour view above. The fill colour has only six digits, so parseColor makes it
            // fully opaque.
            MddBorderSolidDrawable drawable2 = new MddBorderSolidDrawable.Builder()
                    .withBorderWidth(MddButtonStylesKt.dpToPx(10))
                    .withBorderColors(
                            Color.parseColor("#66FFFFFF")
                    )
                    .withRadius(MddButtonStylesKt.dpToPx(128))
                    .withSolidColors(
                            Color.parseColor("#FF0000")
                    )
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP)
                    .build();
            vTest2.setBackground(drawable2);
        }

        View vTest3 = root.findViewById(R.id.vTest3);
        if (vTest3 != null) {
            // No radius is set here, so this view shows the builder's default corners; the
            // two-colour fill runs diagonally with TL_BR.
            MddBorderSolidDrawable drawable3 = new MddBorderSolidDrawable.Builder()
                    .withBorderWidth(MddButtonStylesKt.dpToPx(10))
                    .withBorderColors(
                            Color.parseColor("#66FFFFFF")
                    )
                    .withSolidColors(
                            Color.parseColor("#FF0000"),
                            Color.parseColor("#0000FF")
                    )
                    .withSolidOrientation(MddBorderSolidDrawable.Orientation.TL_BR)
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP)
                    .build();
            vTest3.setBackground(drawable3);
        }

        View vTest4 = root.findViewById(R.id.vTest4);
        if (vTest4 != null) {
            // No border width or colours are given, only a translucent two-colour fill with a
            // large radius, which shows the drawable with a fill alone.
            MddBorderSolidDrawable drawable4 = new MddBorderSolidDrawable.Builder()
                    .withSolidColors(
                            Color.parseColor("#66FF0000"),
                            Color.parseColor("#660000FF")
                    )
                    .withRadius(MddButtonStylesKt.dpToPx(128))
                    .build();
            vTest4.setBackground(drawable4);
        }

        View vTest5 = root.findViewById(R.id.vTest5);
        if (vTest5 != null) {
            // Border and fill both have two colours, but no orientation or position mode is set,
            // so the builder defaults apply; the small radius shows how a border rounds at the
            // corners.
            MddBorderSolidDrawable drawable5 = new MddBorderSolidDrawable.Builder()
                    .withBorderWidth(MddButtonStylesKt.dpToPx(10))
                    .withBorderColors(
                            Color.parseColor("#667DCEFF"),
                            Color.parseColor("#6600A9FF")
                    )
                    .withSolidColors(
                            Color.parseColor("#FF0000"),
                            Color.parseColor("#0000FF")
                    )
                    .withRadius(MddButtonStylesKt.dpToPx(16))
                    .build();
            vTest5.setBackground(drawable5);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs once the view exists, so findViewById on the root can reach the test
        // views.
        initView(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_coder_test_border_solid_drawable, null);
    }

    @Override
    public void onThemeUpdate() {
        // Only defers to the base class; the drawables keep their fixed colours after a theme
        // change.
        super.onThemeUpdate();

    }

    public static final class Companion {
        public Companion() {}

        @NotNull
        public final CoderTestBorderSolidDrawableFragment newInstance() {
            return new CoderTestBorderSolidDrawableFragment();
        }
    }
}
