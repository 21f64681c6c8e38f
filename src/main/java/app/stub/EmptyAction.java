/*
 * Offers an empty onEvent that does nothing unless a subclass overrides it.
 */
package app.stub;

public class EmptyAction {

    public void onEvent(){

    }

}
