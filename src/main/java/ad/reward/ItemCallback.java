package ad.reward;

/**
 * Consumes one value of type T and returns nothing.
 */
public interface ItemCallback<T> {
    void accept(T t);
}
