/*
 * Supplies the views that BigImageView displays. Type 1 files become GifImageView instances, other
 * file types go to the parent factory, and URIs are loaded into a plain ImageView through the
 * shared ImageLoader.
 */
package app.image4;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import imageview.ImageViewFactory;

public class BigImageViewFactory extends ImageViewFactory {
    @Override
    public View createCustomView(Context context, int type, File file, int initScaleType) {
        if (type != 1)
            return super.createCustomView(context, type, file, initScaleType);

        GifImageView gifImageView = new GifImageView(context);
        gifImageView.setImageURI(Uri.parse("file://" + file.getAbsolutePath()));
        gifImageView.setScaleType(BigImageView.scaleType(initScaleType));
        return gifImageView;
    }

    @Override
    public View createUriView(Context context, Uri uri, int initScaleType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(BigImageView.scaleType(initScaleType));
        // If the URL fails to load, the view shows the default 16:9 placeholder drawable.
        ImageLoaderOption option = new ImageLoaderOption().withErrorRes(R.drawable.default_img_16_9);
        ImageLoader.getInstance().loadUrl(context, imageView, uri.toString(), option);
        return imageView;
    }
}
