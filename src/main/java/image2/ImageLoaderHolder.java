/*
 * Process-wide holder for a GlideDownloader. install stores a new holder in a volatile static so
 * other threads see it. getLoader returns null until install has run, and a later install replaces
 * the loader.
 */
package image2;

import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;

public final class ImageLoaderHolder {
  public static volatile ImageLoaderHolder instance;
  public final GlideDownloader loader;

  public ImageLoaderHolder(GlideDownloader loader) {
    this.loader = loader;
  }

  public static GlideDownloader getLoader() {
    return instance == null ? null : instance.loader;
  }

  public static void install(GlideDownloader loader) {
    ImageLoaderHolder.instance = new ImageLoaderHolder(loader);
  }
}
