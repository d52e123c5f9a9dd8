import java.awt.Color;

/**
 * Robot de la flotte : un nom, une position x, y en pixels sur le terrain, une couleur et une
 * batterie en pourcent qui part pleine.
 */
public class Robot {
    private String nom;
    private int x;
    private int y;
    private Color couleur;
    /**
     * Starting at 100, exactly 100 moves empty it.
     */
    private int batterie = 100;

    public Robot(String nom, int x, int y, Color couleur) {
        this.nom = nom;
        this.x = x;
        this.y = y;
        this.couleur = couleur;
    }

    public String getNom() { return nom; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Color getCouleur() { return couleur; }
    public int getBatterie() { return batterie; }

    // Chaque déplacement coûte 1 % de batterie ; batterie vide, le robot ne bouge plus.
    public void deplacer(int dx, int dy) {
        // At 0 % the whole move is skipped, position included, so the battery never goes below 0.
        if (batterie <= 0) return;
        x += dx;
        y += dy;
        batterie--;
    }

    @Override
    public String toString() {
        return nom + " (" + x + ", " + y + ") Batterie: " + batterie + "%";
    }
}
