/*
 * SchemeDispatcher calls config and start on each handler through its list.
 */
package quicklogin

interface SchemeHandler {
    fun config()
    fun start()
}
