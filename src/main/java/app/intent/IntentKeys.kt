/*
 * String keys shared by intents for their base data, order and extra data.
 */
package app.intent

object IntentKeys {
    const val baseDataKey = "BASE_DATA"
    const val extraOrderKey = "EXTRA_ORDER"
    const val extraDataKey = "EXTRA_DATA"

}
