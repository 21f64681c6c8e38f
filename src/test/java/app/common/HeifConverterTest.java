/*
 * Checks that HeifConverter.convertHeifToJpeg returns false when the source file holds plain text
 * instead of image data.
 */
package app.common;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeifConverterTest {

    @Test
    public void aFileThatIsNoImageIsNotConverted() throws Exception {
        // With invalid image data disallowed, Robolectric's BitmapFactory fails to decode the text
        // instead of the shadow producing a bitmap for it.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File source = File.createTempFile("photo", ".heic");
        Files.write(source.toPath(), "not an image".getBytes());
        // The target sits next to the source, with ".jpg" appended to the source's name.
        File target = new File(source.getParent(), source.getName() + ".jpg");

        assertFalse(HeifConverter.INSTANCE.convertHeifToJpeg(source.getPath(), target.getPath()));
    }
}
