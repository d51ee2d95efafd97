package extensions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

/**
 * Plays one audio file through JLayer. Each playback gets a player on a fresh stream from init,
 * since playing consumes the stream.
 */
public class Sound {

    protected final String url;
    protected volatile AdvancedPlayer player;
    protected volatile boolean isPlaying;
    /**
     * Set by playContinuously, cleared by stop: only an end while this is set restarts the sound.
     */
    protected volatile boolean continuous;

    /**
     * Crée un son à partir d'un fichier audio
     * @param url du fichier
     * @throws javazoom.jl.decoder.JavaLayerException
     * @throws java.io.FileNotFoundException
     */
    public Sound(String url) throws JavaLayerException, FileNotFoundException {
        // Only the path is stored; a missing file shows up when playing, not here.
        this.url = url;
    }

    private void init() throws JavaLayerException, FileNotFoundException {
        this.player = new AdvancedPlayer(new FileInputStream(this.url));
        this.player.setPlayBackListener(new PlaybackListener() {

        });
        this.isPlaying = false;
    }

    public void play() throws JavaLayerException {
        this.play(false);
    }

    /**
     * playbackFinished calls back into this method, so the sound restarts each time it ends, on a
     * fresh player, until stop.
     */
    public synchronized void playContinuously() throws JavaLayerException {
        this.continuous = true;
        if (!this.isPlaying) {
            try {
                this.init();
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Sound.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
        }
        this.isPlaying = true;
        
        this.player.setPlayBackListener(new PlaybackListener(){
            @Override
            public void playbackFinished(PlaybackEvent evt) {
                synchronized (Sound.this) {
                    if (continuous) {
                        // The ended player is closed: the restart opens a new one.
                        isPlaying = false;
                        try {
                            playContinuously();
                        } catch (JavaLayerException ex) {
                            Logger.getLogger(Sound.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
            @Override
            public void playbackStarted(PlaybackEvent evt) {
            }
        });
        
        this.play(true);
    }

    /**
     * With background false, this waits for the end; with true, it returns at once. Playback
     * errors are printed on the playback thread and not passed to the caller.
     */
    public void play(boolean background) throws JavaLayerException {
        // Chosen now: a restart that stop() ends before its thread runs must not open a new player.
        final AdvancedPlayer given = this.isPlaying ? this.player : null;
        Runnable splayer = new Runnable() {

            @Override
            public void run() {
                AdvancedPlayer current = given;
                try {
                    if (current == null) {
                        init();
                        isPlaying = true;
                        current = player;
                    } else if (current != player) {
                        // stop() came first and closed it: there is nothing to play.
                        return;
                    }
                    current.play();
                } catch (JavaLayerException ex) {
                    System.out.println("[iJava] Impossible to play sound file " + player);
                    ex.printStackTrace();
                    return;
                } catch (FileNotFoundException fnfe) {
                    System.out.println("[iJava] Impossible to find file " + url);
                    fnfe.printStackTrace();
                    return;
                }finally {
                    // Cleared on every exit, errors included, so the next play opens a new player,
                    // unless a restart has already put a new player in place of this one.
                    if (player == current) {
                        isPlaying = false;
                    }
                }
            }
        };
        Thread t = new Thread(splayer);
        t.start();
        if (!background) {
            try {
                t.join();
            } catch (InterruptedException ie) {
                System.out.println("[iJava] Sound player interrupted ! ");
                ie.printStackTrace();
            }
        }
    }

    public synchronized void stop() {
        // Ends a continuous play too. Does nothing else unless playing. Dropping player forces a
        // fresh init next time.
        this.continuous = false;
        if (this.isPlaying) {
            // close, not stop: AdvancedPlayer.stop throws on a player that has just ended.
            this.player.close();
            this.isPlaying = false;
            this.player = null;
        }
    }

    @Override
    public String toString() {
        return "Sound(" + this.url + ")";
    }
}
