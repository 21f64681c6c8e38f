package typefilter;

/**
 * Interface for Filters based on Class type.
 *
 */
public interface TypeMatcher {

    /**
     * Returns true when the type is accepted. Implementations differ on null, and some throw
     * instead of returning.
     */
    boolean matches2(Class clazz);

}
