package app.callback

import pay.PayController

interface HolderProvider{
    /**
     * Callers must handle a null PayController.
     */
    fun getHolder(): PayController?
}
