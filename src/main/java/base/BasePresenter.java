package base;

/**
 * An SDK plugin that PluginRegistry keeps by name and loads once. Subclasses set loaded when
 * their load() has run; a plugin counts as active from then on.
 */
public abstract class BasePresenter {

    protected boolean loaded;

    public abstract String getPluginName();

    public void load() {
    }

    public void start() {
    }

    public boolean isActive() {
        return loaded;
    }
}
