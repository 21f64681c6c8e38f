/*
 * Callback that receives a log tag string through its single method setLog.
 */
package app.common.toast;

public interface Logger2 {
	void setLog(String logTag);
}
