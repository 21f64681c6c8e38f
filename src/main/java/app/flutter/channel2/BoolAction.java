/*
 * Declares a no-argument callback that reports a boolean outcome and can be written as a lambda.
 */
package app.flutter.channel2;

@FunctionalInterface
public interface BoolAction {
    boolean run();
}
