/*
 * Share-card item that inflates a layout with one medal image and two text fields. The image is
 * decoded from a local file path, setters fill the texts, and `clearContent` blanks all three for
 * reuse.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;

public class MedalShareItemView extends FrameLayout {

    public Context context;
    public ImageView topMedalImage;
    public TextView medalNameText;
    public TextView medalInfoText;

    public MedalShareItemView(Context context) {
        super(context);
        init(context);
    }

    public MedalShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MedalShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context ctx) {
        this.context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.view_medal_share_item, this);
        topMedalImage = (ImageView) findViewById(R.id.img_top_medal);
        medalNameText = (TextView) findViewById(R.id.text_medal_name);
        medalInfoText = (TextView) findViewById(R.id.text_medal_info);
    }

    public void setMedalImagePath(String path) {
        // An empty path keeps the current image. `decodeFile` returns null if the file cannot be
        // decoded, and that null clears the image.
        if (TextUtils.isEmpty(path)) return;

        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());

        topMedalImage.setImageBitmap(bitmap);
    }

    public void setMedalName(String name) {
        medalNameText.setText(name);
    }

    public void setMedalInfo(String info) {
        medalInfoText.setText(info);
    }

    public void clearContent() {
        // Resource 0 removes the current drawable.
        topMedalImage.setImageResource(0);
        medalNameText.setText("");
        medalInfoText.setText("");
    }
}
