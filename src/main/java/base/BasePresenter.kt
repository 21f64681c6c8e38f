package base

/**
 * An SDK plugin that PluginRegistry keeps by name and loads once. Subclasses set loaded when
 * their load() has run; a plugin counts as active from then on.
 */
abstract class BasePresenter {

    @JvmField
    protected var loaded = false

    // A Kotlin function, so that the plugins' own pluginName constants are not read as this getter.
    abstract fun getPluginName(): String

    open fun load() {
    }

    open fun start() {
    }

    open fun isActive(): Boolean = loaded
}
