package app.aweme;

import android.os.Bundle;

/**
 * A share payload that writes itself into and reads itself from a Bundle.
 */
public interface MediaObject {
    boolean checkArgs();

    void serialize(Bundle bundle);

    int type();

    void unserialize(Bundle bundle);
}
