/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.veldato.maiduidui.http.model;

public class SetLiveLinkPKResult {
}
