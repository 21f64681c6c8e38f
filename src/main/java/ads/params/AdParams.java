/*
 * Returns an empty set for any parameter object, ignoring the argument entirely.
 */
package ads.params;

import com.wangmai.common.Ibase.IBaseParameter;

import java.util.Collections;
import java.util.Set;

public final class AdParams<T> {

    public static Set emptyParams(IBaseParameter n) {
        return Collections.emptySet();
    }
}
