/*
 * Generic callback whose compare, reset and result hooks all do nothing by default.
 */
package app.stub;

public class EmptyCallback<T> {
    public void onCompare(boolean firstTime, T old, T news) {

    }

    public void onReset(){

    }

    public void onResult(boolean success, T any){

    }

}
