package app.callback

import app.pay.PayManager

interface HolderProvider{
    /**
     * Callers must handle a null PayManager.
     */
    fun getHolder(): PayManager?
}
