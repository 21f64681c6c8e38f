/*
 * Holds three scheme handlers and drives them as a group. configureAll and startAll call config
 * and start on each handler, while the other methods reach only the open-install or mdd handler.
 */
package quicklogin

class SchemeDispatcher(
    private val sLinkSchemeHandler: SLinkHandler,
    private val openInstallSchemeHandler: OpenInstallHandler,
    private val mddSchemeHandler: SchemeIntentHandler
) {

    /**
     * The list order (sLink, open-install, mdd) sets the order of the config and start calls.
     */
    private val handlers = listOf<SchemeHandler>(sLinkSchemeHandler, openInstallSchemeHandler, mddSchemeHandler)

    fun configureAll() {
        handlers.forEach(SchemeHandler::config)
    }

    fun startAll() {
        handlers.forEach(SchemeHandler::start)
    }

    fun shutdown() {
        openInstallSchemeHandler.registerWakeUp()
        mddSchemeHandler.start()
    }

    fun clearOpenInstall() {
        openInstallSchemeHandler.registerWakeUp()
    }

    fun initOpenInstall() {
        openInstallSchemeHandler.start()
    }
}
