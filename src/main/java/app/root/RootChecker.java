package app.root;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * The root checks that the diagnostic dialog (LogDialog) runs one by one: the RootBeer library's
 * checks (root manager, dangerous and cloaking apps, test keys, su/busybox/magisk binaries,
 * read-write system paths, dangerous properties, native su check) under the name the app uses.
 */
public class RootChecker extends RootBeer {

    public RootChecker(Context context) {
        super(context);
    }

    /**
     * Called once before the checks. RootBeer reads the paths, packages and properties when each
     * check runs, so there is nothing to gather beforehand.
     */
    public void initialize() {
    }
}
