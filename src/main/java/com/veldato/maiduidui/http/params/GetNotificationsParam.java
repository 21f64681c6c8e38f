/*
 * Request for notifications that adds no fields of its own beyond BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class GetNotificationsParam extends BaseParam {
}
