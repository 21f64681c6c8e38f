package image;

import okhttp3.Interceptor;

/**
 * What the app hands the image module through ImageLoaderConfig.setDelegate: the hosts whose
 * image URLs are signed, and an extra interceptor for the image client.
 */
public interface ImageDelegate {
    String getImageHosts();

    Interceptor getInterceptor();
}
