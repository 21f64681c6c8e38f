/*
 * Keeps one process-wide GlideDownloader in a volatile holder that install replaces. getService
 * reads the holder once and returns null if install has not run.
 */
package app.image4;

import com.veldato.maiduidui.core.modules.image_loader.GlideDownloader;

public final class ServiceHolder {
    public static volatile ServiceHolder instance;
    public final GlideDownloader service;

    public ServiceHolder(GlideDownloader service) {
        this.service = service;
    }

    public static GlideDownloader getService() {
        ServiceHolder current = instance;
        return current == null ? null : current.service;
    }

    public static void install(GlideDownloader service) {
        instance = new ServiceHolder(service);
    }
}
