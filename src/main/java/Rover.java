import java.awt.Color;

/** Robot roulant, dessiné comme un carré. */
public class Rover extends Robot {
    /**
     * Adds no state or behaviour; only its type differs from Robot.
     */
    public Rover(String nom, int x, int y, Color couleur) {
        super(nom, x, y, couleur);
    }
}
