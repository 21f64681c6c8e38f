/*
 * Initial subscriptions count as disabled exactly when the minimal option is off.
 */
package app.dlna.control

internal fun isInitialSubscriptionsDisabled(
    minimalInitialSubscriptionsEnabled: Boolean
): Boolean = !minimalInitialSubscriptionsEnabled
