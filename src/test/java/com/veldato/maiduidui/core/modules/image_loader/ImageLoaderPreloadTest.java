package com.veldato.maiduidui.core.modules.image_loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A preload with one side unknown (zero) falls back to the original size instead of throwing. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderPreloadTest {

    @Test
    public void preloadWithZeroHeightDoesNotThrow() {
        ImageLoader.getInstance().preload(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:9/a.png", 300, 0, new ImageLoaderOption());
    }

    @Test
    public void fileHelperPreloadWithZeroHeightDoesNotThrow() {
        ImageLoaderHelper.getInstance().preloadFileSized(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:9/a.png", 300, 0, new ImageLoaderOption());
    }
}
