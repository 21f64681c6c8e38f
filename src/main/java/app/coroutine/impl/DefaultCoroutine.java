/*
 * Final subclass of BaseCoroutine declaring no members, so all behavior is inherited.
 */
package app.coroutine.impl;

public final class DefaultCoroutine extends BaseCoroutine {
}
