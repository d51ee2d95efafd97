/**
 * Asks twice for a word, printing a prompt before each read and giving each read ten seconds, then
 * prints both words on one line.
 */
class ReadStringTimeout extends Program {

    @Override
    void algorithm() {
        final int NB_SECONDES = 10;
        println("Vous avez " + NB_SECONDES + " secondes pour taper un mot: ");
        // Le délai de lecture est exprimé en millisecondes
        String s1 = readString(NB_SECONDES*1000);
        println("Vous avez " + NB_SECONDES + " secondes pour taper un mot: ");
        
        String s2 = readString(NB_SECONDES*1000);
        println("Vous avez tapé: " + s1 + " puis " + s2);
    }
}
