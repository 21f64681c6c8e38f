/*
 * Declares a module contract: an app name, load and init steps, and an init-state query.
 */
package app.core;

public interface AppModule {
    String getAppName();

    void load();

    void init();

    boolean isInit();
}
