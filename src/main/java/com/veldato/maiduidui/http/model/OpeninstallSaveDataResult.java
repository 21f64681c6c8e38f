/*
 * An empty result type with no fields or methods.
 */
package com.veldato.maiduidui.http.model;

public class OpeninstallSaveDataResult {
}
