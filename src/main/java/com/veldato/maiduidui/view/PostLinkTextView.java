/*
 * Shows a line of text prefixed by a link icon. The first setText call creates the text view and a
 * 16dp icon image and stacks them in this FrameLayout. Each call then rebuilds the spanned text
 * with a leading placeholder that keeps room for the icon. The constructors build nothing, so the
 * view stays empty until setText runs.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class PostLinkTextView extends FrameLayout {
    public TextView linkTextView;

    public PostLinkTextView(@NonNull Context context) {
        super(context);
    }

    public PostLinkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostLinkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initLayout(Context context) {
    }

    public void setText(String content) {
        // Children are added only once; later calls just replace the text.
        if (linkTextView == null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_post_to_link);
            linkTextView = new TextView(getContext());
            linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.def_14_text_size));
            linkTextView.setLineSpacing(DisplayUtils.dpToPx(getContext(), 5.0F), 1);
            addView(linkTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SkinPage.Companion.setTextColor(linkTextView, R.color.def_t6_text_color);
            // The icon is added after the text view, so it draws on top of it at the top-left
            // corner, 16dp square and 2dp down.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 16.0F), DisplayUtils.dpToPx(getContext(), 16.0F));
            params.topMargin = DisplayUtils.dpToPx(getContext(), 2.0F);
            addView(imageView, params);
        }
        // The leading underscore exists only to carry the ImageSpan. The span covers index 0 and
        // is 16dp wide, so the first line starts 16dp in, where the overlaid icon sits, followed
        // by a space before the content. A null content shows as the word null through string
        // concatenation.
        SpannableString spannableString = new SpannableString("_ " + content);
        Drawable drawable = DrawableUtils.solidOvalContext(getContext(), 0);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(getContext(), 16.0F), DisplayUtils.dpToPx(getContext(), 16.0F));
        ImageSpan span = new ImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkTextView.setText(spannableString);
    }
}
