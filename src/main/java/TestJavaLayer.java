/*
 * Exercises sound playback step by step: a missing file, a blocking play, a background play, then
 * a Sound looped with playContinuously while another file plays, and finally stop. Each step
 * prints what it tries, and the delays keep the program running long enough for background sounds
 * to be heard.
 */
import extensions.Sound;

import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jl.decoder.JavaLayerException;

public class TestJavaLayer extends Program {
    
    @Override
    void algorithm() {
        String filename = "Bird_in_Rain-Mike_Koenig-441535833.mp3";
        String small = "bell-ringing-04.mp3";
        String soundFolder = "/Users/someuser/Downloads/";        

        System.out.println(
                "Trying to play a file that do not exist ... ");
        playSound(filename);
        delay(1000);
                                          
        System.out.println("Playing a sound in foreground (suspend execution until finished)");
        playSound(soundFolder+small, false);

        System.out.println("Playing a sound in background (do not suspend execution until finished)");
        playSound(soundFolder+small, true);
        System.out.println("Adding a delay because we'll quit !");
        delay(2000);
        Sound s = newSound(soundFolder+small);
        try {
            // playContinuously returns at once because it plays on a background thread, and the
            // sound restarts each time it ends until s.stop() below.
            s.playContinuously();
        } catch (JavaLayerException ex) {
            Logger.getLogger(TestJavaLayer.class.getName()).log(Level.SEVERE, null, ex);
        }
        println("Début");
        delay(5*1000);
        playSound(soundFolder+"4930.mp3");
        delay(5*1000);
        println("Stop");
        s.stop();
        println("On attend 5s de plus");
        delay(5*1000);
    }
}
