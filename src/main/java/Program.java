/*
 * Base class for console programs. main builds the class named by its first argument through
 * reflection and runs its algorithm(). The class also gives helpers for printing, reading a line
 * with a time limit, pausing and playing MP3 sounds, plus assertion methods. readString keeps one
 * reader in the input field across calls. Every assertion that does not hold goes through fail,
 * which throws an AssertionError naming the check and both values.
 */
import extensions.Sound;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import javazoom.jl.decoder.JavaLayerException;

/**
 * Classe de base des programmes : algorithm() en est le corps, et main le lance à partir du nom de
 * sa classe, par exemple {@code java Program ReadStringTimeout}.
 */
public abstract class Program implements ijava.Assertions {

    /**
     * Kept between calls, so a line typed late, or a second line typed with the first, goes to the
     * next readString.
     */
    private BufferedReader input;

    /**
     * Body of the program, run once by main; subclasses supply it, and the tests use an anonymous
     * one with an empty body.
     */
    abstract void algorithm();

    public static void main(String[] args) throws ReflectiveOperationException {
        // args[0] must name a loadable class with a no-argument constructor; reflection failures
        // leave main as ReflectiveOperationException, and a class that is not a Program fails the
        // cast.
        Program program = (Program) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        program.algorithm();
    }

    void println(Object o) {
        System.out.println(o);
    }

    /**
     * Attend une ligne sur l'entrée standard pendant au plus millis millisecondes à partir de cet
     * appel, et la renvoie sans sa fin de ligne ; renvoie "" si rien n'est venu à temps. No thread
     * is left blocked on the input, so the program can end after a timeout.
     */
    String readString(int millis) {
        // The deadline is fixed at entry, so each call's limit counts from that call:
        // readString(400) started at t waits until t+400 at most.
        long end = System.currentTimeMillis() + millis;
        try {
            if (input == null) {
                // Created on the first call only, so characters the reader has already buffered
                // stay available to later calls instead of being lost with a new reader.
                input = new BufferedReader(new InputStreamReader(System.in));
            }
            // Polls ready() every 10 ms instead of blocking in readLine, which lets the loop give
            // up at the deadline.
            while (!input.ready()) {
                if (System.currentTimeMillis() >= end) {
                    return "";
                }
                Thread.sleep(10);
            }
            String line = input.readLine();
            // readLine drops "\n" or "\r\n"; end of stream (null) is returned as "".
            return line == null ? "" : line;
        } catch (IOException | InterruptedException e) {
            // A read error or an interrupt gives the same "" as a timeout.
            return "";
        }
    }

    void delay(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ie) {
            // Sets the interrupt flag again so callers can still see it; the pause ends early.
            Thread.currentThread().interrupt();
        }
    }

    Sound newSound(String file) {
        try {
            // Checked library exceptions become a RuntimeException that carries the file name and
            // the cause.
            return new Sound(file);
        } catch (JavaLayerException | FileNotFoundException e) {
            throw new RuntimeException("[iJava] Impossible to create sound " + file, e);
        }
    }

    void playSound(String file) {
        // Foreground playback: the call returns only when playback is done.
        playSound(file, false);
    }

    /**
     * A missing file is reported by Sound on its playback thread, and the program goes on.
     */
    void playSound(String file, boolean background) {
        try {
            // A RuntimeException from newSound propagates; only a JavaLayerException from play is
            // caught and printed.
            newSound(file).play(background);
        } catch (JavaLayerException e) {
            System.out.println("[iJava] Impossible to play sound file " + file);
        }
    }

    private void fail(String check, Object expected, Object actual) {
        // Example: assertEquals("a", "b") throws "assertEquals failed: expected a, actual b".
        throw new AssertionError(check + " failed: expected " + expected + ", actual " + actual);
    }

    @Override
    public void assertEquals(Object expected, Object actual) {
        // Null-safe: two nulls pass, while a null expected with a non-null actual fails; otherwise
        // expected.equals decides.
        if (expected == null ? actual != null : !expected.equals(actual)) {
            fail("assertEquals", expected, actual);
        }
    }

    @Override
    public void assertNotEquals(Object expected, Object actual) {
        // Two nulls count as equal, so assertNotEquals(null, null) fails.
        if (expected == null ? actual == null : expected.equals(actual)) {
            fail("assertNotEquals", expected, actual);
        }
    }

    @Override
    public void assertGreaterThan(Comparable val, Comparable other) {
        // val is compared to other; in the message val shows as "expected" and other as "actual".
        // assertGreaterThan(1, 1) gives 0 and fails.
        if (val.compareTo(other) <= 0) {
            fail("assertGreaterThan", val, other);
        }
    }

    @Override
    public void assertGreaterThanOrEqual(Comparable val, Comparable other) {
        if (val.compareTo(other) < 0) {
            fail("assertGreaterThanOrEqual", val, other);
        }
    }

    @Override
    public void assertLessThan(Comparable val, Comparable other) {
        if (val.compareTo(other) >= 0) {
            fail("assertLessThan", val, other);
        }
    }

    @Override
    public void assertLessThanOrEqual(Comparable val, Comparable other) {
        if (val.compareTo(other) > 0) {
            fail("assertLessThanOrEqual", val, other);
        }
    }

    @Override
    public void assertTrue(Boolean val) {
        // Comparing from Boolean.TRUE makes a null val fail instead of throwing.
        if (!Boolean.TRUE.equals(val)) {
            fail("assertTrue", true, val);
        }
    }

    @Override
    public void assertFalse(Boolean val) {
        if (!Boolean.FALSE.equals(val)) {
            fail("assertFalse", false, val);
        }
    }

    @Override
    public void assertArrayEquals(Object[] expected, Object[] actual) {
        // Arrays.equals compares element by element with equals; the message shows the contents
        // through Arrays.toString rather than array identities.
        if (!Arrays.equals(expected, actual)) {
            fail("assertArrayEquals", Arrays.toString(expected), Arrays.toString(actual));
        }
    }

    @Override
    public void assertArrayNotEquals(Object[] expected, Object[] actual) {
        if (Arrays.equals(expected, actual)) {
            fail("assertArrayNotEquals", Arrays.toString(expected), Arrays.toString(actual));
        }
    }
}
