/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.coroutine;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
public interface SuspendMarker {
}
