/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.veldato.maiduidui.http.params;

public class EmptyParam {
}
