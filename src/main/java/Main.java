import java.awt.Color;

import javax.swing.SwingUtilities;

/** Lance le poste de commande avec une petite flotte. */
public class Main {
    public static void main(String[] args) {
        Robot[] flotte = {
            new Rover("Rover-1", 120, 150, Color.ORANGE),
            new Drone("Drone-1", 360, 100, Color.CYAN),
            new Robot("Robot-1", 600, 250, Color.GREEN)
        };
        // Swing components must be built on the event dispatch thread, so the window is created
        // there, not in main.
        SwingUtilities.invokeLater(() -> new FenetreRobot(flotte));
    }
}
