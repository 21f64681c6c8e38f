package dm

import android.content.Context
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback

/**
 * The app's side of the Easemob customer-service (kefu) client: connect, sign in with the user
 * name and token the server hands out, and open the chat.
 */
object HxManager {

    /** The client lives in memory and needs no connection, so it is ready at once. */
    fun connect(callback: Callback) {
        callback.onSuccess()
    }

    /** Already signed in as this user counts as success without signing in again. */
    fun loginWithToken(username: String?, token: String?, callback: Callback) {
        val client = ChatClient.getInstance()
        if (username != null && username == client.currentUserName()) {
            callback.onSuccess()
            return
        }
        client.loginWithToken(username, token, callback)
    }

    /**
     * The chat screen belongs to the kefu SDK's UI module, which the project does not hold, so
     * there is no screen to open for the visitor (nickname, yearly-VIP flag, skill group, user id).
     */
    @Suppress("UNUSED_PARAMETER")
    fun startChat(context: Context?, nickName: String, isYearVip: Boolean, skillGroup: String?, yhUuid: String?) {
    }
}
