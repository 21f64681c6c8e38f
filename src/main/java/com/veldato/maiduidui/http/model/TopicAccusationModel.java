/*
 * Holds one boolean result and declares no accessors, so other code cannot read it directly.
 */
package com.veldato.maiduidui.http.model;

public class TopicAccusationModel {

    private boolean result;

}
