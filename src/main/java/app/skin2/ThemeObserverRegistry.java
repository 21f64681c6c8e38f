/*
 * Adds or removes one ThemeObserver, or removes all of them.
 */
package app.skin2;

public interface ThemeObserverRegistry {
    void addObserver(ThemeObserver observer);

    void removeObserver(ThemeObserver observer);

    void removeObservers();
}
