/*
 * A public class with no fields or methods; instances hold no data.
 */
package com.veldato.maiduidui.model;

public class UploadPushRegIdModel {}
