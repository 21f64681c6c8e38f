/*
 * Declares no fields or methods, so its instances carry no values of their own.
 */
package com.veldato.maiduidui.http.params;

public class SearchTabParam {
}
