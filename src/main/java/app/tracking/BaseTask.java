/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package app.tracking;

public abstract class BaseTask {
}
