/*
 * Glide model loader for SignedImageUrl. It fetches from the full originalUrl but wraps it in a
 * CacheKeyGlideUrl together with withoutSignUrl, then hands stream loading to the GlideUrl loader
 * taken from the registry. The Factory builds this loader when it is registered with Glide.
 */
package app.glide

import app.image.CacheKeyGlideUrl
import app.image.SignedImageUrl
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class UrlModelLoader(urlLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<SignedImageUrl>(urlLoader) {

    var loader: ModelLoader<GlideUrl, InputStream> = urlLoader

    override fun getUrl(model: SignedImageUrl, width: Int, height: Int, options: Options?) = model.originalUrl

    /**
     * Only models whose originalUrl starts with "http" are handled, which also covers https. Other
     * models are left to other registered loaders.
     */
    override fun handles(model: SignedImageUrl) = model.originalUrl.startsWith("http")

    /**
     * Overrides the base path, so getUrl is not consulted here and the delegate held in loader
     * builds the load data directly.
     */
    override fun buildLoadData(model: SignedImageUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        val glideUrl = CacheKeyGlideUrl(model.originalUrl, model.withoutSignUrl)

        return loader.buildLoadData(glideUrl, width, height, options)
    }

    class Factory : ModelLoaderFactory<SignedImageUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<SignedImageUrl, InputStream> {
            return UrlModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        /**
         * Holds no resources of its own, so there is nothing to release.
         */
        override fun teardown() {
        }
    }

}
