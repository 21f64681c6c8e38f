/*
 * Single-method callback that accepts one String and returns nothing.
 */
package ad.reward;

public interface StringCallback {
    public void accept(String s);
}
