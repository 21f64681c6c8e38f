/*
 * A text view that dresses itself as a button: the constructor reads a style type and an optional
 * corner radius from XML, then changeStyle maps the type to a background and a text colour. Most
 * types build a shape chain that MddButtonStylesKt.applyStyle turns into a GradientDrawable, while
 * types 2 and 1381 set an MddGradientBorderDrawable instead. changeStyle can be called again later
 * to restyle, and it reuses the radius read at construction.
 */
package com.veldato.maiduidui.lib.ui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用按钮UI
 */
@SuppressLint("CustomViewStyleable")
public final class MddButton extends AppCompatTextView {


    /**
     * Current style type; 1 unless XML or changeStyle sets another.
     */
    private int mType;
    /**
     * Corner radius in pixels from XML, or -1 when absent; only a positive value overrides the
     * default radius in calculateBgRadius.
     */
    private float mBgRadius;

    @JvmOverloads
    public MddButton(@NotNull Context context) {
        // Passes mask 6, which sets bits 2 and 4, so the mask constructor replaces attrs with null
        // and defStyleAttr with 0. The null check runs only after construction because this(...)
        // must be the first statement.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public MddButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 resets only defStyleAttr to 0, so the given attrs are kept.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public MddButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Defaults are set before attributes are read, so a null attrs still yields type 1 and
        // radius -1.
        this.mType = 1;
        this.mBgRadius = -1.0f;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MddButtonView, 0, 0);
            Intrinsics.checkNotNullExpressionValue(ta, "obtainStyledAttributes(...)");
            // A missing types attribute falls back to 1 and a missing bgRadius to -1, so XML
            // without either behaves like the no-attrs case.
            this.mType = ta.getInt(R.styleable.MddButtonView_types, 1);
            this.mBgRadius = ta.getDimension(R.styleable.MddButtonView_bgRadius, -1.0f);
            ta.recycle();
        }
        // Styling runs last, once mType and mBgRadius hold their construction values.
        initView();
    }

    public /* synthetic */ MddButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit swaps the matching argument for its default: bit 2 makes attrs null
        // and bit 4 makes defStyleAttr 0; for example, mask 4 with a style of 5 yields (context,
        // attrs, 0).
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }



    private final void initView() {
        changeStyle(mType);

    }



    /**
     * A positive XML radius wins, truncated to int; otherwise the given default is truncated. For
     * example, with mBgRadius -1 and a 40dp default at density 2.0, 80.0 gives 80; with mBgRadius
     * 12.7 the result is 12.
     */
    private final int calculateBgRadius(float value) {
        return this.mBgRadius > 0.0f ? (int) this.mBgRadius : (int) value;
    }

    public final void changeStyle(int type) {
        // mType is stored even for an unknown type, which falls to default and leaves the current
        // background and text colour unchanged.
        this.mType = type;
        switch (type) {
            case 1:

                //渐变
                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(40))
                        ).chainTo(
                                new Shape.GradientShape(
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        ContextCompat.getColor(getContext(), R.color.def_p1_g1_start),
                                        ContextCompat.getColor(getContext(), R.color.def_p1_g1_end)
                                )
                        )

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_c7));

                break;
            // The border drawable always gets a fixed 40dp radius, so the bgRadius attribute has
            // no effect on this type.
            case 2:
                setBackground(new MddGradientBorderDrawable(
                        MddButtonStylesKt.dpToPx(1),
                        MddButtonStylesKt.dpToPx(40),
                        ContextCompat.getColor(getContext(), R.color.def_p1_g1_start),
                        ContextCompat.getColor(getContext(), R.color.def_p1_g1_end)
                ));

                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_g1_end));

                break;
            // Types 3 and 5 chain a stroke and a solid fill onto the rounded rectangle; they
            // differ only in stroke and text colours.
            case 3:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(40))
                        ).chainTo(
                                new Shape.StrokeShape(1, ContextCompat.getColor(getContext(), R.color.biz_alpha_60_dcdfe6), 0, 0, 0, 28, null)
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_page_bg))
                        )
                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_c1_n2));

                break;
            case 4:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(40))
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_p1_c3))
                        )

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_c7));


                break;
            case 5:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(40))
                        ).chainTo(
                                new Shape.StrokeShape(1, ContextCompat.getColor(getContext(), R.color.def_p1_c3), 0, 0, 0, 28, null)
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_page_bg))
                        )
                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_c3));

                break;
            // Types 9, 16 and 17 set only a solid fill with no rounded-rectangle shape, so
            // bgRadius is not applied; they differ only in text colour.
            case 9:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_page_bg))

                );

                setTextColor(ContextCompat.getColor(getContext(), R.color.def_c1_c1));

                break;
            case 16:


                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_page_bg))

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_t2_text_color));

                break;
            case 17:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.def_page_bg))

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_c3));

                break;
            // Like type 2 but with colours parsed from fixed hex strings instead of resources; the
            // radius is again a fixed 40dp.
            case 1381:
                setBackground(new MddGradientBorderDrawable(
                        MddButtonStylesKt.dpToPx(1),
                        MddButtonStylesKt.dpToPx(40),
                        Color.parseColor("#F6E2BE"),
                        Color.parseColor("#D5AD6E")
                ));

                setTextColor(Color.parseColor("#FFE7CA99"));

                break;
            // Types 6, 7 and 8 use a 6dp default radius instead of 40dp, which a positive bgRadius
            // still overrides.
            case 6:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(6))
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.biz_alpha_15_00a9ff))
                        )

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_c1_c1));


                break;
            case 7:

                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(6))
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.biz_alpha_30_dcdfe6))
                        )

                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_t3_text_color));

                break;
            case 8:


                MddButtonStylesKt.applyStyle(
                        this,
                        new Shape.RoundRectShape(
                                calculateBgRadius(MddButtonStylesKt.dpToPx(6))
                        ).chainTo(
                                new Shape.SolidShape(ContextCompat.getColor(getContext(), R.color.biz_alpha_15_ff4a64))
                        )
                );
                setTextColor(ContextCompat.getColor(getContext(), R.color.def_p1_c3));

                break;
            default:
                break;
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);

    }

    @Override
    public void setPressed(boolean activated) {
        super.setPressed(activated);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
