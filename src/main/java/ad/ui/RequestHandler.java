/*
 * Runs lifecycle hooks for one handler and at most one next handler. start and dispatch each drive
 * the next handler's hooks directly and then this handler's own, with onPrepare and onFinish
 * always after onExecute or onProcess. A next handler's own nextHandler is not visited.
 */
package ad.ui;

import app.network.Resource;

public abstract class RequestHandler<T> {

    public RequestHandler<T> nextHandler;
    public boolean handled;

    public final void handleResult(Resource<T> resource){
        onPrepare(resource);
        onFinish();
    }

    public final void dispatch(Resource<T> resource){
        if (nextHandler != null){
            nextHandler.onProcess(resource);
            nextHandler.onPrepare(resource);
            nextHandler.onFinish();
        }
        onProcess(resource);
        handleResult(resource);
    }

    public final void cancel(){
        if (nextHandler != null){
            nextHandler.onCancel();
        }
        onCancel();
    }

    public final void start(Resource<T> resource){
        // Both this handler and the next are marked handled before any hook runs.
        handled = true;
        if (nextHandler != null){
            nextHandler.setHandled(true);
            nextHandler.onExecute(resource);
            nextHandler.onPrepare(resource);
            nextHandler.onFinish();
        }
        onExecute(resource);
        handleResult(resource);
    }

    public void onPrepare(Resource<T> resource){

    }

    public abstract void onExecute(Resource<T> resource);

    public abstract void onProcess(Resource<T> resource);

    public void onCancel(){

    }

    public void onFinish(){

    }

    /**
     * Returns this, not the argument, so a.setNext(b).setNext(c) leaves a pointing at c.
     */
    public final RequestHandler<T> setNext(RequestHandler<T> nextHandler){
        this.nextHandler = nextHandler;
        return this;
    }

    public final RequestHandler<T> getNext(){
        return nextHandler;
    }

    public boolean isHandled(){
        return handled;
    }

    public void setHandled(boolean handled){
        this.handled = handled;
    }
}
