/*
 * Declares a final class that has no fields, constructors or methods.
 */
package app.dialog2;

public final class EmptyHolder {}
