/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.veldato.maiduidui.http.params;

public class FansReadAllParam {
}
