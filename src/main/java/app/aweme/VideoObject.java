/*
 * Media payload holding a list of video paths, written to and read from a Bundle under one fixed
 * key. It reports type 3 and accepts any arguments.
 */
package app.aweme;

import android.os.Bundle;

import java.util.ArrayList;

public class VideoObject implements MediaObject {

    public static final String VIDEO_OBJECT_TYPE = "VideoObject";

    private static final String WHAT_EXTRA_VIDEO_MESSAGE_PATH = "AWEME_EXTRA_VIDEO_MESSAGE_PATH";

    public ArrayList<String> videoPaths;

    @Override
    public boolean checkArgs() {
        return true;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putStringArrayList(WHAT_EXTRA_VIDEO_MESSAGE_PATH, videoPaths);
    }

    @Override
    public int type() {
        return 3;
    }

    @Override
    public void unserialize(Bundle bundle) {
        // A missing key leaves videoPaths null.
        videoPaths = bundle.getStringArrayList(WHAT_EXTRA_VIDEO_MESSAGE_PATH);
    }
}
