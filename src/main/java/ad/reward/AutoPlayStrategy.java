/*
 * Declares a generic single-method consumer that takes one value of type T and returns nothing.
 */
package ad.reward;

public interface AutoPlayStrategy<T> {
    public void accept(T t);
}
