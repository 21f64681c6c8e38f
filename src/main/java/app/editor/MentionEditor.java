package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.mention.MentionInserter;

import com.veldato.maiduidui.model.AtInfo;

import org.jetbrains.annotations.NotNull;

public class MentionEditor implements MentionInserter {



    public static final String SPACE = " ";
    public static final String TERMINATOR = "\u0000";
    public Path path;
    public Paint paint;
    public int fillColor;
    public int highlightColor;
    public static MentionEditor INSTANCE  = new MentionEditor();



    public static TextPaint textPaint;
    public static int layoutWidth;
    public static DynamicLayout sharedLayout;

    public int cursorPosition;

    public MentionEditor() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillColor = 0;
        highlightColor = Color.parseColor("#63A8F7"); //@ 颜色
    }

    public final Drawable renderMentionDrawable(CharSequence text) {
        Drawable drawable = null;
        if (sharedLayout != null) {

            SpannableStringBuilder span = (SpannableStringBuilder) sharedLayout.getText();
            span.clear();
            span.append(text);

            int width = (int) textPaint.measureText(span, 0, text.length());
            if (width != sharedLayout.getWidth()) {
                sharedLayout = new DynamicLayout(span, textPaint,
                        Math.min(width, layoutWidth),
                        sharedLayout.getAlignment(),
                        sharedLayout.getSpacingMultiplier(),
                        sharedLayout.getSpacingAdd(), true);
            }

            sharedLayout.getPaint().setColor(highlightColor);

            Bitmap bitmap = Bitmap.createBitmap(sharedLayout.getWidth(), sharedLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            path.reset();
            path.addRect(new RectF(rect), Path.Direction.CCW);
            sharedLayout.draw(new Canvas(bitmap), path, paint, 0);
            drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(rect);
        }
        return drawable;
    }

    @Override
    public SpannableStringBuilder insertMention(@NotNull TextView textView, @NotNull AtInfo atModel) {

        int start = textView.getSelectionStart();

        prepareLayout(textView);

        SpannableStringBuilder span = (SpannableStringBuilder) textView.getText();
        Spannable spannable = createMentionSpan(atModel);
        span.insert(start, spannable);
        span.insert(start + spannable.length(), SPACE);
        Selection.setSelection(span, start + spannable.length() + 1);

        return span;
    }


    public final void prepareLayout(@NotNull TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            paint.setColor(fillColor); //背景
            paint.setStyle(Paint.Style.FILL);

            textPaint = layout.getPaint();
            textPaint.setColor(highlightColor);  //填字字体颜色

            layoutWidth = layout.getWidth();
            sharedLayout = new DynamicLayout(new SpannableStringBuilder(), layout.getPaint(),
                    layout.getWidth(),
                    layout.getAlignment(),
                    layout.getSpacingMultiplier(),
                    layout.getSpacingAdd(), true);
            textView.setOnKeyListener(null);

            //编辑Editable
            textView.setEditableFactory(Editable.Factory.getInstance());
        }

    }

    public static MentionEditor getInstance() {
        return INSTANCE;
    }

    @Override
    public SpannableStringBuilder insertMentionAt(@NotNull TextView textView, int at, @NotNull AtInfo atModel) {
        prepareLayout(textView);
        SpannableStringBuilder span = (SpannableStringBuilder) textView.getText();
        Spannable spannable = createMentionSpan(atModel);
        span.insert(at, spannable);
        span.insert(at  + spannable.length(), SPACE);
        Selection.setSelection(span, at + spannable.length() + SPACE.length());
        return span;
    }


    public final Spannable createMentionSpan(AtInfo atModel) {
        //拼接
        String target = "@" + atModel.getName();
        Spannable spannable = SpannableUtils.applySpans(target + TERMINATOR, atModel, new PaddedImageSpan(renderMentionDrawable(target), ImageSpan.ALIGN_BASELINE));
        return spannable;
    }

    public Spannable buildMentionSpan(@NotNull TextView textView, @NotNull AtInfo model){

        prepareLayout(textView);
        return  createMentionSpan(model);
    }

}
