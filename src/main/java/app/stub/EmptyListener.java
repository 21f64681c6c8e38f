/*
 * Start, stop and progress hooks that do nothing unless overridden.
 */
package app.stub;

public class EmptyListener {
    public void onStart(){

    }

    public void onStop(){

    }

    public void onProgress(int progress){

    }

}
