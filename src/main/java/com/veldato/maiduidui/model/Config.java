/*
 * Declares an empty class with no fields or methods.
 */
package com.veldato.maiduidui.model;

public class Config {
}
