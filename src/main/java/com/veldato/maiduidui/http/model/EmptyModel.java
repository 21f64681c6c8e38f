/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.veldato.maiduidui.http.model;

public class EmptyModel
{
}
