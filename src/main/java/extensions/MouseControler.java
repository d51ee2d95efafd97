/*
 * Callback taking a zone name, click position, button number and event name.
 */
package extensions;

/**
 * Reçoit les événements souris des zones cliquables d'une Image (voir addMouseControler).
 */
public interface MouseControler {

    public void mouseEvent(String name, int x, int y, int button, String event);
}
