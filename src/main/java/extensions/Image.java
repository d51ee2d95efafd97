/*
 * Shows an editable picture in its own window: every drawing call writes into one BufferedImage
 * through the shared g2d and then repaints the touched area, and paint copies that buffer to the
 * screen. Each Image builds its own Frame, with this panel in the centre and a control panel below
 * holding a label, a text field and a row of buttons. Mouse events are matched against named
 * rectangular zones and forwarded to one MouseControler, while buttons and the text field report
 * to ActionListeners. An image must be created or loaded before drawing, adding buttons or showing
 * the window, since these read mBufferedImage or g2d.
 */
package extensions;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cette classe permet de créer une image et de la modifier.
 *
 * Il est possible de changer un pixel, changer la couleur de remplissage du
 * dessin, écrire dans différentes fontes/styles/couleur/tailles Un exemple est
 * fourni dans la méthode {@code main}.
 *
 */
public class Image extends Panel {

    /**
     * Own top-level window: close() only hides and disposes it, while the window's close box also
     * ends the JVM.
     */
    private Frame frame;
    /**
     * A grid count of 0 means set() writes single pixels; otherwise set() fills whole cells.
     */
    private int gridLines = 0;
    private int gridColumns = 0;
    private Panel mControlPanel;
    private Panel buttonPanel;
    private Button loadButton;
    private Label label;
    private TextField textfield;
    /**
     * Read only once, in createUI, for the label's first text; later changes go through
     * setMessage.
     */
    public String messageLabel = "Message";
    public String buttonLabel = "Bouton";
    private ActionListener buttonControler;
    private ActionListener textControler;
    /**
     * Draws into mBufferedImage, not onto the screen. It is replaced whenever the buffer is
     * recreated, so colour, font and stroke go back to their defaults.
     */
    private Graphics2D g2d;
    /**
     * TYPE_INT_RGB, so pixels carry no transparency.
     */
    protected BufferedImage mBufferedImage;
    private MouseZoneListener mListener;
    private MouseControler mControler;

    // Donne le focus à l'image ou au champ de saisie
    public void setFocus(boolean onImage) {
        if (onImage) {
            requestFocus();
        } else {
            textfield.requestFocus();
        }
    }
    
    /**
     * Keyed by label. changeButton rekeys, so a renamed button is found under its new label.
     */
    private Map<String,Button> buttons = new HashMap<>();
    
    /**
     * The whole image is stretched to width by height, e.g. 600x300 into 50x75, into a separate
     * buffer that later edits of this image do not touch.
     */
    public Image copyAndResize(String name, int width, int height) {
        Image resized = new Image(name,width,height);
        resized.createEmptyImage(width, height);
        Graphics2D g = resized.mBufferedImage.createGraphics();
        g.drawImage(this.mBufferedImage, 0, 0, width, height, null);
        return resized;
    }
    
    /**
     * getSubimage throws if the rectangle goes past this image's edges; the pixels are copied, so
     * the subset stays independent.
     */
    public Image copySubset(String name, int x, int y, int width, int height) {
        Image subset = new Image(name, width,height);
        subset.createEmptyImage(width, height);
        Graphics2D g = subset.mBufferedImage.createGraphics();
        g.drawImage(this.mBufferedImage.getSubimage(x, y, width, height), 0, 0, width, height, null);
        return subset;
    }

    /**
     * Draw an ellipse at the x, y position with the size of w wide and h high.
     *
     * @param x
     * @param y
     * @param w
     * @param h
     */
    public void drawOval(int x, int y, int w, int h) {
        // The ellipse is inscribed in the w by h box at x, y, and only that box is repainted.
        g2d.draw(new Ellipse2D.Double(x, y, w, h));
        validate();
        this.repaint(x, y, w, h);
    }

    public void fillOval(int x, int y, int w, int h) {
        g2d.fill(new Ellipse2D.Double(x, y, w, h));
        validate();
        this.repaint(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        g2d.draw(new Rectangle2D.Double(x, y, w, h));
        validate();
        this.repaint(x, y, w, h);
    }

    public void fillRect(int x, int y, int w, int h) {
        g2d.fill(new Rectangle2D.Double(x, y, w, h));
        validate();
        this.repaint(x, y, w, h);
    }

    /**
     * Affects later outlines and lines only; fills ignore the stroke.
     */
    public void setStroke(float width) {
        g2d.setStroke(new BasicStroke(width));
    }

    /**
     * The whole panel is repainted because no bounding box is worked out for the line.
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        g2d.draw(new Line2D.Double(x1, y1, x2, y2));
        validate();
        this.repaint();
    }

    /**
     * Measured in the current font, so call it after setNewFont to match what drawString will
     * draw.
     */
    public int getStringLength(String text) {
        return g2d.getFontMetrics().stringWidth(text);
    }

    /**
     * y is the text baseline, so text rises above it; the whole panel is repainted.
     */
    public void drawString(String text, int x, int y) {
        g2d.drawString(text, x, y);
        validate();
        this.repaint();
    }

    public void drawImage(Image img, int x, int y) {
        drawImage(img, x, y, true);
    }

    /**
     * The zone takes img's name and its exact size at x, y; a zone with the same name is replaced,
     * which is why main renames img before each copy.
     */
    public void drawImage(Image img, int x, int y, boolean addZone) {
        g2d.drawImage(img.mBufferedImage, null, x, y);
        if (addZone) {
            this.addZone(img.getName(), x, y, img.mBufferedImage.getWidth(), img.mBufferedImage.getHeight());
        }
        validate();
        this.repaint(x, y, img.mBufferedImage.getWidth(), img.mBufferedImage.getHeight());
    }

    /**
     * Since the paint is a Color, getColor returns it afterwards.
     */
    public void setColor(Color color) {
        g2d.setPaint(color);
    }

    /**
     * Returned as one packed ARGB int, the same form that get() and set() use.
     */
    public int getColor() {
        return g2d.getColor().getRGB();
    }

    /**
     * One entry per font face, so a family such as a bold and an italic face can give several
     * names.
     */
    public String[] getAllFontNames() {
        GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Font[] fonts = e.getAllFonts();
        String[] fontNames = new String[fonts.length];
        int idx = 0;
        for (Font f : fonts) {
            fontNames[idx++] = f.getFontName();
        }
        return fontNames;
    }

    /**
     * Only the exact upper-case names PLAIN, BOLD, ITALIC and BOLD+ITALIC are accepted; anything
     * else, lower case included, throws.
     */
    public void setNewFont(String name, String kind, int size) {
        int style;
        if (kind.equals("PLAIN")) {
            style = Font.PLAIN;
        } else if (kind.equals("BOLD")) {
            style = Font.BOLD;
        } else if (kind.equals("ITALIC")) {
            style = Font.ITALIC;
        } else if (kind.equals("BOLD+ITALIC")) {
            style = Font.BOLD | Font.ITALIC;
        } else {
            throw new RuntimeException(
                    "[iJava] Unknown font style: '" + kind + "' should be PLAIN, BOLD, ITALIC or BOLD+ITALIC");
        }
        g2d.setFont(new Font(name, style, size));
    }

    public void close() {
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Registered on this panel by the constructor; it turns every mouse event into MouseControler
     * calls keyed by zone name.
     */
    class MouseZoneListener implements MouseListener {

        // Concurrent: the event thread reads the zones while the program may add more.
        private Map<String, Zone> zones = new ConcurrentHashMap<>();

        public void addZone(String name, int x, int y, int w, int h) {
            zones.put(name, new Zone(name, x, y, w, h));
        }

        public void removeAllZone() {
            zones.clear();
        }

        /**
         * Unlike removeButton, an unknown name throws here.
         */
        public void removeZone(String name) {
            if (zones.containsKey(name)) {
                zones.remove(name);
            } else {
                throw new RuntimeException("[iJava] No zone named " + name);
            }
        }

        /**
         * Each zone that contains the point gets its own callback, in map order, so overlapping
         * zones all fire. With zone TOTO at 200,175 sized 50x125, a click at 210,180 reports TOTO
         * and a click at 10,10 reports "?". Nothing is sent while no controler is set.
         */
        private void warnZone(MouseEvent e, String eventName) {
            boolean found = false;
            for (Zone current : zones.values()) {
                if (current.contains(e.getX(), e.getY()) && mControler != null) {
                    mControler.mouseEvent(current.name, e.getX(), e.getY(), e.getButton(), eventName);
                    found = true;
                }
            }
            if (!found && mControler != null) {
                mControler.mouseEvent("?", e.getX(), e.getY(), e.getButton(), eventName);
            }
        }

        @Override
        public void mouseClicked(MouseEvent me) {
            warnZone(me, "CLICKED");
        }

        @Override
        public void mousePressed(MouseEvent me) {
            warnZone(me, "PRESSED");
        }

        @Override
        public void mouseReleased(MouseEvent me) {
            warnZone(me, "RELEASED");
        }

        @Override
        public void mouseEntered(MouseEvent me) {
            warnZone(me, "ENTERED");
        }

        @Override
        public void mouseExited(MouseEvent me) {
            warnZone(me, "EXITED");
        }

        /**
         * Pour gérer des zones cliquables
         */
        class Zone {

            public final String name;
            public final int x;
            public final int y;
            public final int w;
            public final int h;

            public Zone(String name, int x, int y, int w, int h) {
                this.name = name;
                this.x = x;
                this.y = y;
                this.w = w;
                this.h = h;
            }

            /**
             * A zone covers w by h pixels: x=200, w=50 matches 200 through 249.
             */
            public boolean contains(int xT, int yT) {
                return this.x <= xT && xT < this.x + w && this.y <= yT && yT < this.y+h;
            }
        }

    }

    public void addZone(String name, int x, int y, int w, int h) {
        mListener.addZone(name, x, y, w, h);
    }

    public void removeZone(String name) {
        mListener.removeZone(name);
    }

    public void removeAllZone() {
        mListener.removeAllZone();
    }

    /**
     * createUI runs before any image exists, so the panel first asks for 600x300; the mouse
     * listener is attached last.
     */
    public Image(String name) {
        this.setName(name);
        createUI();
        mListener = new MouseZoneListener();
        this.addMouseListener(mListener);
    }

    public Image(String name, int width, int height) {
        this(name);
        createEmptyImage(width, height);
        adjustToImageSize();
    }

    /**
     * load throws a RuntimeException when the file cannot be read.
     */
    public Image(String name, String filename) {
        this(name);
        load(filename);
        adjustToImageSize();
    }

    /**
     * Cell size is worked out in set() by integer division: with 300 image lines and 7 grid lines
     * each cell is 42 pixels high, and the last 6 rows are never filled.
     */
    public void setGrid(int lines, int columns) {
        gridLines = lines;
        gridColumns = columns;
    }

    public int getGridLines() {
        return gridLines;
    }

    public int getGridColumns() {
        return gridColumns;
    }

    /**
     * Ajoute un bouton identifié par label sur l'image.
     *
     * @param label Le label du bouton à ajouter (doit être unique)
     */
    public void addButton(String label) {
        // A new button gets only controlers added after it, because addButtonControler looks only
        // at buttons already in the panel; the frame is then resized to fit the new row.
        Button b = new Button(label);
        buttons.put(label, b);
        buttonPanel.add(b);
        adjustToImageSize();
    }
    
    /**
     * Retire un bouton, identifié par label sur l'image.
     *
     * @param label Le label du bouton à retirer
     */
    public void removeButton(String label) {
        // An unknown label is ignored, but the frame is still resized.
        if (this.buttons.containsKey(label)) {
            Button b = this.buttons.remove(label);
            buttonPanel.remove(b);
        }
        adjustToImageSize();
    }
    
    /**
     * Retire tous les boutons de l'image.
     */
    
    public void removeAllButtons() {
        for(Button b: buttons.values()) {
            buttonPanel.remove(b);
        }
        buttons.clear();
        adjustToImageSize();
    }
    
    /**
     * Change le libellé d'un bouton (le nouveau libellé doit être unique).
     * @param oldlabel
     * @param newlabel 
     */

    
    public void changeButton(String oldlabel, String newlabel) {
        // An unknown old label is ignored, and the frame is not resized for the longer or shorter
        // text.
        if (this.buttons.containsKey(oldlabel)) {
            Button b = this.buttons.remove(oldlabel);
            b.setLabel(newlabel);
            this.buttons.put(newlabel, b);
        }
    }
    
    public void setMessage(String label) {
        this.label.setText(label);
    }

    public void setText(String text) {
        this.textfield.setText(text);
    }

    /**
     * Attaches controler to each button present now, skipping buttons that already have it.
     * Controlers from earlier calls stay attached, so they all fire. The cast holds because
     * buttonPanel only receives Buttons from addButton.
     */
    public void addButtonControler(ActionListener controler) {
        buttonControler = controler;

        for (Component c : buttonPanel.getComponents()) {
            boolean found = false;
            for (ActionListener a : ((Button)c).getActionListeners()) {
                // Looks at every button to determine if the listener is already
                // present
                if (a.equals(controler)) {
                    found = true;
                }
            }
            if (!found) {
                // The listener is not present -> we add it
                ((Button)c).addActionListener(buttonControler);
            }
        }
    }

    /**
     * The listener is on this panel, so keys arrive only while it has focus, as given by
     * setFocus(true).
     */
    public void addKeyControler(KeyListener controler) {
        this.addKeyListener(controler);
        for (Component c : this.getComponents()) {
            System.out.println(c);
        }

    }

    /**
     * Only one controler is kept; a new call replaces the old one for every zone.
     */
    public void addMouseControler(MouseControler controler) {
        mControler = controler;
    }
    
    public void addTextControler(ActionListener controler) {

        // Only the first call adds the wrapper, which forwards each Enter once to the latest
        // textControler.
        if (textControler == null) {
            textfield.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The repaint after the handler makes drawing done inside it show at once.
                    textControler.actionPerformed(e);
                    validate();
                    repaint();
                }
            });
        }
        textControler = controler;
    }

    /**
     * Frame layout: this panel in the centre and mControlPanel at the bottom, with the label and
     * text field on top of the button row.
     */
    private void createUI() {
        frame = new Frame();
        frame.setFont(new Font("Serif", Font.PLAIN, 12));
        frame.setLayout(new BorderLayout());
        label = new Label(messageLabel);
        textfield = new TextField(20);
        textfield.setText("Saisie");

        mControlPanel = new Panel();
        mControlPanel.setLayout(new BorderLayout());

        Panel p = new Panel();
        p.add(label);
        p.add(textfield);

        mControlPanel.add(p, BorderLayout.NORTH);

        buttonPanel = new Panel();

        mControlPanel.add(buttonPanel, BorderLayout.SOUTH);

        frame.add(mControlPanel, BorderLayout.SOUTH);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                System.exit(0);
            }
        });

        // Always true when called from a constructor, since no image exists yet.
        if (mBufferedImage == null) {
            setPreferredSize(new Dimension(600, 300));
        }
        frame.add(this, BorderLayout.CENTER);
    }

    /**
     * Hides the whole control panel, buttons included.
     */
    public void hideTextField() {
        mControlPanel.setVisible(false);
    }

    public void showTextField() {
        mControlPanel.setVisible(true);
    }

    /**
     * pack runs first so the insets and the control panel height are real. For example, a 600x300
     * image with insets 8, 8, 30, 8 and a 60-pixel control panel gives a 616 by 398 frame.
     */
    private void adjustToImageSize() {
        frame.pack();
        
        Insets insets = frame.getInsets();
        int w = mBufferedImage.getWidth() + insets.left + insets.right;
        int h = mBufferedImage.getHeight() + insets.top + insets.bottom;
        h += mControlPanel.getHeight();
        frame.setSize(w, h);
    }

    /**
     * Centres the frame on the screen; a frame bigger than the screen gets negative coordinates.
     */
    private void center() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d = frame.getSize();
        int x = (screen.width - d.width) / 2;
        int y = (screen.height - d.height) / 2;
        frame.setLocation(x, y);
    }

    public int getLines() {
        return mBufferedImage.getHeight();
    }

    public int getColumns() {
        return mBufferedImage.getWidth();

    }

    /**
     * Returns the image size, not the laid-out component size, so fill and getMinimumSize always
     * cover the whole image.
     */
    @Override
    public int getHeight() {
        return mBufferedImage.getHeight();
    }

    @Override
    public int getWidth() {
        return mBufferedImage.getWidth();
    }

    /**
     * Line comes first and is passed to getRGB as y, column as x.
     */
    public int get(int line, int column) {
        return mBufferedImage.getRGB(column, line);
    }

    /**
     * Place la couleur courante du dessin à la position donnée.
     *
     * @param line
     * @param column
     */
    public void set(int line, int column) {
        set(line, column, g2d.getColor().getRGB());
    }

    /**
     * With a 300-line, 600-column image and a 10 by 20 grid, cells are 30x30, so set(2, 3, c)
     * fills the cell at x 90, y 60. With a single grid count at 0, that direction uses 1-pixel
     * cells. A separate Graphics is used, so g2d's colour stays unchanged.
     */
    public void set(int line, int column, int color) {
        int lineW = gridLines == 0 ? 1 : getLines() / gridLines;
        int columnW = gridColumns == 0 ? 1 : getColumns() / gridColumns;
        int shiftL = lineW * line, shiftC = columnW * column;
        if (gridLines == 0 && gridColumns == 0) {
            mBufferedImage.setRGB(column, line, color);
        } else {
            Graphics2D g = mBufferedImage.createGraphics();
            g.setColor(new Color(color));
            g.fillRect(shiftC, shiftL, columnW, lineW);
            g.dispose();
        }

        if (automaticRepaint) {
            repaint(shiftC, shiftL, columnW, lineW);
            repaint();
        }
    }
    /**
     * Set to false to batch many set() calls, then call refresh once.
     */
    private boolean automaticRepaint = true;
    private long start;

    public void setAutomaticRepaint(boolean repaint) {
        automaticRepaint = repaint;
    }

    public void refresh() {
        repaint();
    }
    final long REPAINT_DELAY = 100;

    private void repaintEventually() {
        if (start == 0) {
            start = System.currentTimeMillis();

            repaint();
        } else {
            if (System.currentTimeMillis() - start > REPAINT_DELAY) {
                repaint();
                start = 0;
            }
        }
    }

    public void fill() {
        fill(g2d.getColor().getRGB());
    }

    /**
     * The colour stays set on g2d, so later drawing uses it until setColor; new Color(int) ignores
     * any alpha.
     */
    public void fill(int color) {
        g2d.setColor(new Color(color));

        g2d.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
        validate();
        this.repaint();
    }

    /**
     * Charge une image depuis un fichier.
     *
     * @param fileName
     */
    public void load(String fileName) {
        // Toolkit loads in the background, so MediaTracker waits until the size is known. An
        // interrupt returns and keeps the previous image.
        java.awt.Image image = Toolkit.getDefaultToolkit().getImage(fileName);
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(image, 0);
        try {
            mt.waitForID(0);
        } catch (InterruptedException ie) {
            return;
        }
        if (mt.isErrorID(0)) {
            throw new RuntimeException(
                    "Impossible to load Image from file " + fileName);
        }
        mBufferedImage = new BufferedImage(image.getWidth(null),
                image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        // A new g2d means earlier colour, font and stroke settings are lost.
        g2d = mBufferedImage.createGraphics();
        g2d.drawImage(image, null, null);
        adjustToImageSize();
        center();
        validate();
        this.repaint();
    }
    
    

    /**
     * Cree une image vierge de dimensions width et height.
     *
     * @param width
     * @param height
     */
    public void createEmptyImage(int width, int height) {
        // A new BufferedImage starts with every pixel at 0, that is black, and earlier drawing
        // settings are lost along with the old g2d.
        mBufferedImage = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);
        g2d = mBufferedImage.createGraphics();
        adjustToImageSize();
        center();
        validate();
        this.repaint();
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(getWidth(), getHeight());
    }

    /**
     * With no image yet, a 640x480 black one is created here; the buffer is drawn inside the
     * panel's insets.
     */
    @Override
    public void paint(Graphics g) {
        if (mBufferedImage == null) {
            createEmptyImage(640, 480);
        }
        Insets insets = getInsets();
        g.drawImage(mBufferedImage, insets.left, insets.top, this);
    }

    /**
     * The frame is resized to the image before it is shown or hidden.
     */
    @Override
    public void setVisible(boolean b) {
        adjustToImageSize();
        frame.setVisible(b);
    }
    
  
    

    public static void main(String args[]) {

        // Chargement et affichage d'une image
        String fileName = "ressources/AlanTuring.jpg";
        System.out.println(System.getProperty("user.dir"));
        if (args.length > 0) {
            fileName = args[0];
        }

        Image ifrm = new Image("Alan", fileName);
        // Paints the loaded picture black and leaves black as the current colour.
        ifrm.fill(0);

        ifrm.setVisible(true);

        Image img = new Image("Dessin",20, 40);
        img.fill(0);
        img.setColor(Color.GRAY);
        img.drawOval(0, 0, 19, 39);
        img.drawLine(0, 10, 19, 10);
        img.setColor(Color.MAGENTA);
        img.drawString("O", 4, 14);
        int cpt = 1;
        // i goes 10, 55, ... 370, so nine copies are drawn at y 20 to 380, each with its own zone
        // Dessin1 to Dessin9.
        for (int i = 10; i < 400; i+=45) {
            img.setName("Dessin"+cpt++);
            ifrm.drawImage(img, 300, 10+i);
        }
        
        Image original = new Image("Obey", "ressources/obey.jpg");
        Image resized = original.copyAndResize("obey-small",50, 75);
        ifrm.drawImage(resized, 0, 0);

        ifrm.setColor(Color.YELLOW);
        ifrm.drawOval(50, 50, 100, 200);
        ifrm.fillOval(75, 75, 50, 100);

        ifrm.setColor(Color.RED);
        ifrm.drawRect(175, 150, 100, 250);
        ifrm.fillRect(200, 175, 50, 125);

        ifrm.setColor(Color.WHITE);
        ifrm.drawLine(50, 50, 200, 175);

        ifrm.setNewFont("Times", "BOLD", 64);
        ifrm.drawString("OBEY", 100, 350);

        ifrm.addKeyListener(
                new KeyListener() {

                    @Override
                    public void keyTyped(KeyEvent ke) {
                        System.err.println("key typed" + ke);
                    }

                    @Override
                    public void keyPressed(KeyEvent ke) {
                        System.err.println("key pressed" + ke);
                    }

                    @Override
                    public void keyReleased(KeyEvent ke) {
                        System.err.println("key released" + ke);
                    }
                });

        // Same rectangle as the red filled box, so clicks inside it report TOTO.
        ifrm.addZone("TOTO", 200, 175, 50, 125);
        ifrm.addMouseControler(new MouseControler() {

            @Override
            public void mouseEvent(String name, int x, int y, int button, String event) {
                System.out.println("In mouseEvent: " + name + "  (" + x + "," + y + ") b=" + button + " event=" + event);
            }
        });
        
        // Taken after drawing, so it copies part of the resized picture at 0,0 and adds zone test
        // where it is drawn.
        Image sub = ifrm.copySubset("test", 5, 10, 45, 20);
        ifrm.drawImage(sub, 100, 270);
        
        ifrm.addButton("Hello");
        ifrm.addButton("Test");
        ifrm.addButton("Bye bye");
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ex) {
            Logger.getLogger(Image.class.getName()).log(Level.SEVERE, null, ex);
        }
        // After the 2-second pause, the button row is rebuilt without Test and the frame is
        // resized.
        ifrm.removeButton("Test");
    }
}
