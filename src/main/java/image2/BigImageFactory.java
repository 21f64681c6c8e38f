/*
 * Builds the views a big-image viewer shows. A fallback image of type 1 goes into a GIF-capable
 * view, and other fallback types go to ViewFactory. For a URI it makes a plain ImageView that the
 * app image loader fills, using a 16:9 default drawable on error.
 */
package image2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import app.view.ViewFactory;

public class BigImageFactory extends ViewFactory {

  @Override
  public View createFallbackView(Context context, int imageType, File image, int failureImageInitScaleType) {
    // Image type 1 is shown in a GifImageView, other types use the default view
    if (imageType != 1) {
      return super.createFallbackView(context, imageType, image, failureImageInitScaleType);
    }

    GifImageView imageView = new GifImageView(context);
    imageView.setImageURI(Uri.parse("file://" + image.getAbsolutePath()));
    imageView.setScaleType(BigImageView.scaleType(failureImageInitScaleType));
    return imageView;

  }

  @Override
  public View createViewForUri(Context context, Uri uri, int initScaleType) {
    ImageView imageView = new ImageView(context);
    // Both methods map the integer scale type through BigImageView, so the same int gives the same
    // scale in each.
    imageView.setScaleType(BigImageView.scaleType(initScaleType));

    ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, uri.toString(),
        new ImageLoaderOption().withErrorRes(R.drawable.default_img_16_9));
    return imageView;
  }
}
