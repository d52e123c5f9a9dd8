import java.awt.Color;

/** Robot volant, dessiné comme un triangle ; son altitude vaut 0 au sol. */
public class Drone extends Robot {
    private int altitude = 0;

    public Drone(String nom, int x, int y, Color couleur) {
        super(nom, x, y, couleur);
    }

    // Action spéciale : chaque décollage fait monter le drone de 10 m.
    public void decoller() {
        altitude += 10;
    }

    // La fenêtre affiche ce qui suit "Alt: ".
    @Override
    public String toString() {
        // The test's altitude helper reads the number between "Alt: " and the next space, so keep
        // this format.
        return super.toString() + " Alt: " + altitude + " m";
    }
}
