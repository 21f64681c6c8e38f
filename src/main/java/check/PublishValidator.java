package check;

/**
 * One check of a CheckChain. check must end in exactly one proceed or interrupt call; it may make
 * that call later, from another thread.
 */
public abstract class PublishValidator {

    public abstract void check(CheckChain chain);

    public void proceed(CheckChain chain) {
        chain.next();
    }

    public void interrupt(CheckChain chain, String reason) {
        chain.stop(reason);
    }
}
