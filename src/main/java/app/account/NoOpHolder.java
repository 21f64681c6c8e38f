/*
 * Declares a final class with no fields or methods; it does no work.
 */
package app.account;

public final class NoOpHolder {
    // 没有任何方法,不做操作
}
