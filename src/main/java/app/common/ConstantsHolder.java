/*
 * Empty final class that declares no members or constants.
 */
package app.common;

public final class ConstantsHolder {
}
