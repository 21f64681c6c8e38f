/*
 * Holds one jUPnP ActionCallback, set at construction and exposed through a public field and
 * getter.
 */
package org.vellerio.controlpoint.event;

import org.jupnp.controlpoint.ActionCallback;

public class ExecuteAction {

	public ActionCallback callback;

	public ExecuteAction( ActionCallback callback ) {
		super();
		this.callback = callback;
	}

	public ActionCallback getCallback() {
		return callback;
	}
}
