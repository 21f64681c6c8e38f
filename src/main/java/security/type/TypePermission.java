/*
 * Single check that decides whether a given class is allowed.
 */
package security.type;

public interface TypePermission {
    boolean allows(Class type);
}
