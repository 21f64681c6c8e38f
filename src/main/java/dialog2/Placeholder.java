/*
 * Declares an empty final class in the dialog package.
 */
package dialog2;

public final class Placeholder {}
