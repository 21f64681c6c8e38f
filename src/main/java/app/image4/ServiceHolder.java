package app.image4;

import app.imageloader.AppServices;

public final class ServiceHolder {
    public static volatile ServiceHolder instance;
    public final AppServices service;

    public ServiceHolder(AppServices service) {
        this.service = service;
    }

    /**
     * Reads the volatile field once, so a concurrent install cannot swap the holder between the
     * null check and the read. Returns null before install.
     */
    public static AppServices getService() {
        ServiceHolder current = instance;
        return current == null ? null : current.service;
    }

    public static void install(AppServices service) {
        instance = new ServiceHolder(service);
    }
}
