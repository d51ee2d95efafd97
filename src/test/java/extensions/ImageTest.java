/*
 * Exercises Image on real AWT frames. The tests cover its demo main, loading from a file,
 * clickable zones and drawn images, the keyboard, buttons, the text field, pixel and grid access,
 * copies and fonts. Components are found by walking the container tree from the image's parent.
 * Mouse and action events are sent with dispatchEvent, so their callbacks run before the next
 * line. Key input goes through the OS with Robot and needs polling. Callbacks append to events,
 * which each test then checks.
 */
package extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * Opens AWT frames: needs a display (Xvfb in CI).
 */
class ImageTest {

    /**
     * Starts empty in every test, since JUnit builds a new test instance for each method.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Depth-first over the children in getComponents order, collecting matches at any depth; c
     * itself is not checked. The order matters where tests compare button lists or take get(0).
     */
    private static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    private static void click(Image img, int x, int y) {
        // A single left click at (x, y), dispatched straight to the component rather than through
        // the event queue.
        img.dispatchEvent(new MouseEvent(img, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to about 2 s (200 × 10 ms) and returns either way; the assertion after it
        // reports a failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    void demoReportsClicksOnTheRedBox() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // Opens the demo windows; the image is then looked up by the name "Alan" across all
            // open frames.
            Image.main(new String[0]);
            Image alan = null;
            for (Frame f : Frame.getFrames()) {
                for (Image i : find(f, Image.class)) {
                    if (i.getName().equals("Alan")) {
                        alan = i;
                    }
                }
            }
            // (249,299) must report TOTO and (250,300) "?", so the zone's far edge at 250/300 lies
            // outside it.
            click(alan, 249, 299);
            click(alan, 250, 300);
            click(alan, 305, 25);
            List<String> labels = new ArrayList<>();
            for (Button b : find(alan.getParent(), Button.class)) {
                labels.add(b.getLabel());
            }
            // The demo's two buttons, in container order.
            assertEquals(List.of("Hello", "Bye bye"), labels);
        } finally {
            // Restored in finally so a failing test does not leave System.out captured for later
            // tests.
            System.setOut(stdout);
        }
        String printed = out.toString();
        assertTrue(printed.contains("In mouseEvent: TOTO  (249,299) b=1 event=CLICKED"), printed);
        assertTrue(printed.contains("In mouseEvent: ?  (250,300) b=1 event=CLICKED"), printed);
        assertTrue(printed.contains("In mouseEvent: Dessin1  (305,25) b=1 event=CLICKED"), printed);
    }

    @Test
    void windowFromFileOrMissing() {
        Image img = new Image("obey", "ressources/obey.jpg");
        // The window takes the size of the loaded picture, 600 by 300.
        assertEquals(600, img.getWidth());
        assertEquals(300, img.getHeight());
        img.setVisible(true);
        assertTrue(img.getParent().isShowing());
        img.close();
        // close hides the enclosing window.
        assertFalse(img.getParent().isShowing());

        RuntimeException e = assertThrows(RuntimeException.class, () -> new Image("none", "missing.jpg"));
        assertEquals("Impossible to load Image from file missing.jpg", e.getMessage());
    }

    @Test
    void zonesReportTheirNameInsideOnly() {
        Image img = new Image("zones", 100, 100);
        // Zone A covers 10 to 29 on each axis: (29,29) is in it and (30,15) is not.
        img.addZone("A", 10, 10, 20, 20);
        // A 5 by 5 image drawn at 50,60 becomes clickable under its own name; (54,64) is its last
        // pixel.
        img.drawImage(new Image("pic", 5, 5), 50, 60);
        img.addMouseControler((name, x, y, button, event) -> events.add(name + " " + event));
        click(img, 29, 29);
        click(img, 30, 15);
        click(img, 54, 64);
        assertEquals(List.of("A CLICKED", "? CLICKED", "pic CLICKED"), events);

        // Removing a name that has no zone throws.
        assertThrows(RuntimeException.class, () -> img.removeZone("B"));
        img.removeZone("A");
        // Also removes the zone made by drawImage: (52,62) then reports "?".
        img.removeAllZone();
        events.clear();
        click(img, 15, 15);
        click(img, 52, 62);
        assertEquals(List.of("? CLICKED", "? CLICKED"), events);
    }

    @Test
    void keyControlerGetsKeys() throws Exception {
        Image img = new Image("keys", 10, 10);
        img.addKeyControler(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                events.add("typed " + e.getKeyChar());
            }
        });
        // Robot sends OS-level keys, so the window must be visible and own the focus before
        // typing; the focus comes asynchronously, hence the wait.
        img.setVisible(true);
        img.setFocus(true);
        waitFor(img::isFocusOwner);
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_X);
        robot.keyRelease(KeyEvent.VK_X);
        // The key event reaches the listener on the AWT event thread, so the test polls for it.
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("typed x"), events);
        img.close();
    }

    @Test
    void buttonsFollowTheirNewLabel() {
        Image img = new Image("buttons", 10, 10);
        img.addButton("Hello");
        img.addButton("Test");
        // After the rename, the action command follows the new label.
        img.changeButton("Hello", "Salut");
        img.addButtonControler(e -> events.add(e.getActionCommand()));
        // First in container order: the renamed "Hello", ahead of "Test".
        Button salut = find(img.getParent(), Button.class).get(0);
        assertEquals("Salut", salut.getLabel());
        salut.dispatchEvent(new ActionEvent(salut, ActionEvent.ACTION_PERFORMED, salut.getLabel()));
        assertEquals(List.of("Salut"), events);

        // Buttons are removed by their current label.
        img.removeButton("Salut");
        assertEquals(1, find(img.getParent(), Button.class).size());
        img.removeAllButtons();
        assertEquals(0, find(img.getParent(), Button.class).size());
    }

    @Test
    void enterReachesTheLatestTextControlerOnce() {
        Image img = new Image("text", 10, 10);
        img.addTextControler(e -> events.add("first"));
        // The second controller replaces the first: Enter gives "second", once.
        img.addTextControler(e -> events.add("second"));
        TextField field = find(img.getParent(), TextField.class).get(0);
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "Saisie"));
        assertEquals(List.of("second"), events);
    }

    @Test
    void pixelsGridFillAndCopies() {
        Image img = new Image("pixels", 60, 30);
        img.setColor(Color.RED);
        assertEquals(Color.RED.getRGB(), img.getColor());
        img.set(1, 2);
        // set(1, 2) colors x=2, y=1 of the buffer, so the first argument is the row and the second
        // the column; get uses the same order.
        assertEquals(Color.RED.getRGB(), img.mBufferedImage.getRGB(2, 1));
        assertEquals(Color.RED.getRGB(), img.get(1, 2));

        // 3 lines by 6 columns: cells of 10 by 10 pixels.
        img.setGrid(3, 6);
        // Cell (1,2) covers rows 10–19 and columns 20–29: (10,20) and (19,29) are its corners,
        // while (9,20) and (20,29) lie one row outside and stay at the black background.
        img.set(1, 2, Color.BLUE.getRGB());
        assertEquals(Color.BLUE.getRGB(), img.get(10, 20));
        assertEquals(Color.BLUE.getRGB(), img.get(19, 29));
        assertEquals(Color.BLACK.getRGB(), img.get(9, 20));
        assertEquals(Color.BLACK.getRGB(), img.get(20, 29));
        // Giving a color explicitly leaves the current color as it was.
        assertEquals(Color.RED.getRGB(), img.getColor());

        // Starts at x=20, y=10 with width 10 and height 5, so every subset pixel comes from the
        // blue cell; (4,9) maps to row 14, column 29.
        Image subset = img.copySubset("subset", 20, 10, 10, 5);
        assertEquals(10, subset.getWidth());
        assertEquals(5, subset.getHeight());
        assertEquals(Color.BLUE.getRGB(), subset.get(4, 9));

        img.fill(Color.GREEN.getRGB());
        assertEquals(Color.GREEN.getRGB(), img.get(0, 0));
        // (29,59) is the last row and column of the 60 by 30 image.
        assertEquals(Color.GREEN.getRGB(), img.get(29, 59));
        Image resized = img.copyAndResize("resized", 12, 9);
        assertEquals(12, resized.getWidth());
        assertEquals(9, resized.getHeight());
        // (8,11) is the last pixel of the 12 by 9 copy.
        assertEquals(Color.GREEN.getRGB(), resized.get(8, 11));
        // The subset keeps its blue after the fill, so the copy does not follow later changes to
        // the source.
        assertEquals(Color.BLUE.getRGB(), subset.get(0, 0));
    }

    @Test
    void fontStyles() throws Exception {
        Image img = new Image("fonts", 10, 10);
        // "BOLD+ITALIC" becomes Font.BOLD | Font.ITALIC, while lowercase "bold" is rejected with a
        // RuntimeException.
        img.setNewFont("Serif", "BOLD+ITALIC", 12);
        // g2d is private, so the font it draws with is read through reflection.
        Field g2d = Image.class.getDeclaredField("g2d");
        g2d.setAccessible(true);
        Font font = ((Graphics2D) g2d.get(img)).getFont();
        assertEquals(Font.BOLD | Font.ITALIC, font.getStyle());
        assertThrows(RuntimeException.class, () -> img.setNewFont("Serif", "bold", 12));
    }
}
