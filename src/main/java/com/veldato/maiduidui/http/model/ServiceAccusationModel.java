/*
 * Holds a single private boolean result that defaults to false.
 */
package com.veldato.maiduidui.http.model;

public class ServiceAccusationModel {

    private boolean result;
}
