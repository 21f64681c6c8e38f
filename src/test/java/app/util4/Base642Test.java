package app.util4;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class Base642Test {

    @Test
    public void charactersAboveTheAlphabetAreSkipped() {
        // "TWFu" is "Man"; the non-ASCII and '~' characters are not Base64 and must be skipped.
        assertArrayEquals("Man".getBytes(), new Base642().decode("TW\u00e9Fu~"));
    }
}
