package check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a list of checks one after another. Each check ends with proceed, which starts the next
 * one, or with interrupt, which stops the chain and reports onDenied. When the last check
 * proceeds the callback's onGranted runs, on the thread that called proceed. A check that calls
 * neither leaves the chain waiting.
 */
public class CheckChain {
    public final Context context;
    public final List<PublishValidator> validators = new ArrayList<>();
    public int index = -1;
    public PermissionCallback callback;

    public CheckChain(Context context) {
        this.context = context;
    }

    public static CheckChain with(Context context) {
        return new CheckChain(context);
    }

    public CheckChain add(PublishValidator validator) {
        validators.add(validator);
        return this;
    }

    public void startCheck(PermissionCallback callback) {
        this.callback = callback;
        index = -1;
        next();
    }

    public Context getContext() {
        return context;
    }

    public void next() {
        index++;
        if (index < validators.size()) {
            validators.get(index).check(this);
        } else if (callback != null) {
            callback.onGranted();
        }
    }

    public void stop(String reason) {
        // No check after the interrupting one runs.
        index = validators.size();
        if (callback != null) {
            callback.onDenied(reason);
        }
    }
}
