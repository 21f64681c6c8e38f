/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.veldato.maiduidui.http.model;

public class FeedbackModel {
}
