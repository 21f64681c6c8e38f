package com.veldato.maiduidui.viewcontroller.cast

import app.dlna.control.ControlCallback

// The result of the pause request is ignored.
class PauseActionCallback : ControlCallback<Unit> {
    /**
     * Both results do nothing, so the caller sets the pause state itself.
     */
    override fun onSuccess(result: Unit) {
    }
    
    override fun onFailure(msg: String) {
    }
}
