package com.veldato.maiduidui.http.params;

/**
 * Request body of the play history delete (deletePlayHistory).
 */
public class DelPlayHistoryParam extends BaseParam {
}
