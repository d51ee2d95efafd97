/*
 * Tests Program through an anonymous subclass whose algorithm does nothing. The tests cover
 * launching a program by name on canned input, timed reads fed by a thread writing into a pipe,
 * foreground versus background sound timing, and every assertion in both its passing and failing
 * case. Each test swaps System.in or System.out, and restore() puts the originals back after every
 * test. Program keeps its reader after the first readString, so a test must set System.in before
 * that first call.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProgramTest {

    /**
     * Captured when the test instance is built, before any test swaps the streams.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;

    /**
     * JUnit builds a new test instance for each test method, so each test starts with a Program
     * that has not yet made its reader.
     */
    private final Program program = new Program() {
        @Override
        void algorithm() {
        }
    };

    @AfterEach
    void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
    }

    @Test
    void startRunsReadStringTimeout() throws Exception {
        // Both lines are present from the start, so the reader buffers them together and the
        // second read must be served from that buffer.
        System.setIn(new ByteArrayInputStream("a\nb\n".getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        Program.main(new String[] {"ReadStringTimeout"});
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("Vous avez tapé: a puis b"));
    }

    @Test
    void readStringGivesEachCallItsOwnLimit() throws Exception {
        PipedOutputStream keyboard = new PipedOutputStream();
        // Nothing is written to the pipe yet, so ready() stays false and the call has to wait out
        // its full 300 ms.
        System.setIn(new PipedInputStream(keyboard));
        long start = System.currentTimeMillis();
        assertEquals("", program.readString(300));
        assertTrue(System.currentTimeMillis() - start >= 300);

        // "a" comes at 200 ms and "b" at 500 ms: past the 400 ms limit of the call that read "a",
        // inside that of its own call, which began near 200 ms.
        new Thread(() -> {
            try {
                Thread.sleep(200);
                // "\r\n" checks that the carriage return is stripped along with the newline.
                keyboard.write("a\r\n".getBytes());
                Thread.sleep(300);
                keyboard.write("b\n".getBytes());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        start = System.currentTimeMillis();
        assertEquals("a", program.readString(400));
        assertEquals("b", program.readString(400));
        // "a" returns near 200 ms and "b" near 500 ms, well under the 800 ms that two full limits
        // would take.
        assertTrue(System.currentTimeMillis() - start < 800);
    }

    @Test
    void playSoundWaitsOnlyInForeground() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // The missing file is reported by Sound's own message, and the call still returns.
        program.playSound("missing.mp3");
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("Impossible to find file missing.mp3"));

        long start = System.currentTimeMillis();
        program.playSound("src/test/resources/short.mp3", false);
        // Foreground play of the short file takes at least 250 ms, while background play must
        // return within 100 ms.
        assertTrue(System.currentTimeMillis() - start >= 250);
        start = System.currentTimeMillis();
        program.playSound("src/test/resources/short.mp3", true);
        assertTrue(System.currentTimeMillis() - start < 100);
    }

    @Test
    void assertionsPassAndFail() {
        program.assertEquals("a", "a");
        program.assertNotEquals("a", "b");
        // The ints are autoboxed to Integer, which is Comparable.
        program.assertGreaterThan(2, 1);
        program.assertGreaterThanOrEqual(1, 1);
        program.assertLessThan(1, 2);
        program.assertLessThanOrEqual(1, 1);
        program.assertTrue(true);
        program.assertFalse(false);
        program.assertArrayEquals(new Integer[] {1, 2}, new Integer[] {1, 2});
        program.assertArrayNotEquals(new Integer[] {1, 2}, new Integer[] {2, 1});

        AssertionError e = assertThrows(AssertionError.class, () -> program.assertEquals("a", "b"));
        // The message built by fail must hold both values.
        assertTrue(e.getMessage().contains("a") && e.getMessage().contains("b"));
        assertThrows(AssertionError.class, () -> program.assertNotEquals(null, null));
        // Equal values fail the strict comparisons but passed the OrEqual ones above.
        assertThrows(AssertionError.class, () -> program.assertGreaterThan(1, 1));
        assertThrows(AssertionError.class, () -> program.assertGreaterThanOrEqual(1, 2));
        assertThrows(AssertionError.class, () -> program.assertLessThan(1, 1));
        assertThrows(AssertionError.class, () -> program.assertLessThanOrEqual(2, 1));
        assertThrows(AssertionError.class, () -> program.assertTrue(false));
        assertThrows(AssertionError.class, () -> program.assertFalse(true));
        assertThrows(AssertionError.class,
                () -> program.assertArrayEquals(new Integer[] {1, 2}, new Integer[] {2, 1}));
        assertThrows(AssertionError.class,
                () -> program.assertArrayNotEquals(new Integer[] {1}, new Integer[] {1}));
    }
}
