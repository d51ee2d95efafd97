/*
 * Tests Sound's looping playback and its stop by reading the player and isPlaying fields, which
 * are visible within the package. The tests cover stopping during playback and stopping before
 * playback starts, replaying once in the foreground, and looping a missing file.
 */
package extensions;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * Plays through the stand-in sound card (stubs/asound.conf, set by the build).
 */
class SoundTest {

    @Test
    void playContinuouslyRestartsUntilStop() throws Exception {
        Sound s = new Sound("src/test/resources/short.mp3");
        s.playContinuously();
        // Each playback has a player of its own: count them over 2 s of a 0.3 s sound.
        Set<Object> players = new HashSet<>();
        // Samples every 10 ms for 2 s; each distinct player object marks one playback, and at
        // least 3 are required.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
            if (s.player != null) {
                players.add(s.player);
            }
            Thread.sleep(10);
        }
        assertTrue(players.size() >= 3, players.size() + " playbacks");
        s.stop();
        // Gives the playback thread time to end before checking that no player is left.
        Thread.sleep(800);
        assertNull(s.player);

        // A stop that comes before the playback thread runs leaves nothing to play either, and
        // that thread ends without an error.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Catches exceptions from any thread without a handler of its own, including the playback
        // thread; it is reset afterwards so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        s.playContinuously();
        s.stop();
        Thread.sleep(500);
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(s.player);
        assertTrue(errors.isEmpty(), errors.toString());

        // The same Sound still plays once, in the foreground.
        long start = System.currentTimeMillis();
        s.play();
        // play() with no arguments blocks for the whole short file, and isPlaying is false once it
        // returns.
        assertTrue(System.currentTimeMillis() - start >= 250);
        assertTrue(!s.isPlaying);
    }

    @Test
    void playContinuouslyOfAMissingFileReturns() throws Exception {
        // The missing file is logged, and there is nothing to play.
        Sound s = new Sound("missing.mp3");
        s.playContinuously();
        // Checked right after the call returns: the missing file left no player.
        assertNull(s.player);
    }
}
