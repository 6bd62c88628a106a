/*
 * Checks that starting the game activity loads the native library once and stores a code, then
 * drives NativeLoader's static flags directly.
 */
package com.ixrilor.vivo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vivo.VivoMainActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeLoaderTest {
    @Test
    public void gameStartLoadsLibraryOnceAndCachesCode() {
        Robolectric.buildActivity(VivoMainActivity.class).setup();
        assertTrue(NativeLoader.once && NativeLoader.init_success);
        assertNotEquals(-100, NativeLoader.code);
        // After startup initA reports 0; clearing once makes the next initA return 1 and the call
        // after that 0 again.
        assertEquals(0, NativeLoader.initA());
        NativeLoader.once = false;
        assertEquals(1, NativeLoader.initA());
        assertEquals(0, NativeLoader.initA());
        int read = NativeLoader.code;
        NativeLoader.code = read + 7;
        assertEquals(read + 7, NativeLoader.getCode());
        NativeLoader.code = read;
    }
}
