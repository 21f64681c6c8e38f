/*
 * Supplies the current PayManager, which may be null.
 */
package app.callback;

import app.pay.PayManager;

import org.jetbrains.annotations.Nullable;

public interface SessionHolder {
    @Nullable
    PayManager getSession();
}
