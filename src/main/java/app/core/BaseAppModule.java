/*
 * Base AppModule with no-op load and init, a fixed app name, and isInit reporting the public
 * initialized flag; subclasses must still supply getAppName.
 */
package app.core;

public abstract class BaseAppModule implements AppModule {
    public final String appName = "MddApplication";
    public boolean initialized = false;

    @Override
    public void load() {
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isInit() {
        return initialized;
    }
}
