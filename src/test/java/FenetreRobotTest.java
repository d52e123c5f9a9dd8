/*
 * Drives the command window through its Swing components: trouver walks the component tree to find
 * a button by its text or the first combo box, cliquer presses that button, and each test then
 * checks the robots' state. altitude reads a drone's altitude back from its text because Drone has
 * no getter for it. fermer disposes every open frame after each test so windows do not carry over
 * between tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FenetreRobotTest {
    private final Rover rover = new Rover("R", 100, 100, Color.RED);
    private final Drone drone = new Drone("D", 300, 100, Color.BLUE);
    private final Robot robot = new Robot("B", 500, 100, Color.GREEN);

    @AfterEach
    void fermer() {
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    // Cherche le composant de ce type et, pour un bouton, de ce texte.
    private static <T extends Component> T trouver(Container c, Class<T> type, String texte) {
        for (Component enfant : c.getComponents()) {
            // A non-null texte casts the match to AbstractButton, so texte must be null when
            // looking for other types such as JComboBox.
            if (type.isInstance(enfant) && (texte == null || texte.equals(((AbstractButton) enfant).getText()))) {
                return type.cast(enfant);
            }
            // Searching inside a nested container before the next sibling makes the first
            // depth-first match win, and null means no match anywhere.
            T trouve = enfant instanceof Container ? trouver((Container) enfant, type, texte) : null;
            if (trouve != null) return trouve;
        }
        return null;
    }

    private static void cliquer(FenetreRobot f, String texte) {
        trouver(f, AbstractButton.class, texte).doClick();
    }

    private static int altitude(Drone d) {
        // For "D (300, 100) Batterie: 100% Alt: 10 m" the first split keeps "10 m" and the second
        // keeps "10".
        return Integer.parseInt(d.toString().split("Alt: ")[1].split(" ")[0]);
    }

    @Test
    void leLancementOuvreLaFenetreAvecSaFlotte() throws Exception {
        Main.main(new String[0]);
        // Waiting for an empty task on the event thread ensures the window that main queued there
        // is already built.
        SwingUtilities.invokeAndWait(() -> { });
        FenetreRobot f = null;
        for (Frame cadre : Frame.getFrames()) if (cadre instanceof FenetreRobot) f = (FenetreRobot) cadre;
        assertTrue(f.isVisible());
        assertEquals(3, trouver(f, JComboBox.class, null).getItemCount());
    }

    @Test
    void leTerrainDessineChaqueRobotDansSaCouleur() {
        FenetreRobot f = new FenetreRobot(new Robot[] { rover, drone, robot });
        Component zone = ((BorderLayout) f.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
        BufferedImage image = new BufferedImage(zone.getWidth(), zone.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting into an offscreen image lets each colour be read back, so the rover at (100,
        // 100) is sampled at (120, 130).
        zone.paint(image.getGraphics());
        for (Robot r : new Robot[] { rover, drone, robot }) {
            assertEquals(r.getCouleur().getRGB(), image.getRGB(r.getX() + 20, r.getY() + 30), r.getNom());
        }
    }

    @Test
    void chaqueFlecheDeplaceDe20PixelsEtUseLaBatterie() {
        FenetreRobot f = new FenetreRobot(new Robot[] { robot });
        cliquer(f, "↑");
        // Each arrow moves the robot by 20 pixels, so up takes y from 100 to 80.
        assertEquals(80, robot.getY());
        cliquer(f, "←");
        assertEquals(480, robot.getX());
        cliquer(f, "↓");
        cliquer(f, "→");
        assertEquals(500, robot.getX());
        assertEquals(100, robot.getY());
        // Four moves that end back at the start still cost 1 % each, so the battery goes from 100
        // to 96.
        assertEquals(96, robot.getBatterie());
    }

    @Test
    void lActionSpecialeFaitDecollerUnDroneEtRienPourLesAutres() {
        FenetreRobot f = new FenetreRobot(new Robot[] { drone, robot });
        cliquer(f, "Action Spéciale");
        assertTrue(altitude(drone) > 0);

        // Index 1 selects robot B, which is not a drone.
        trouver(f, JComboBox.class, null).setSelectedIndex(1);
        PrintStream sortie = System.out;
        ByteArrayOutputStream capture = new ByteArrayOutputStream();
        // Output is captured so the message can be read, and the finally block restores System.out
        // even if the click throws.
        System.setOut(new PrintStream(capture, true));
        try {
            cliquer(f, "Action Spéciale");
        } finally {
            System.setOut(sortie);
        }
        assertTrue(capture.toString().contains("B n'a pas d'action spéciale."), capture.toString());
    }

    @Test
    void uneFlotteVideOuNulleOuvreLaFenetreEtLesBoutonsNeFontRien() {
        for (Robot[] flotte : new Robot[][] { new Robot[0], null }) {
            FenetreRobot f = new FenetreRobot(flotte);
            for (String texte : new String[] { "↑", "↓", "←", "→", "Action Spéciale" }) cliquer(f, texte);
            assertEquals(0, trouver(f, JComboBox.class, null).getItemCount());
        }
    }

    @Test
    void leSelecteurDonneLeRobotQueLesBoutonsPilotentMemeAvecDesEntreesNulles() {
        // The selector is expected to leave out null entries, so index 0 is the rover and index 1
        // the drone.
        FenetreRobot f = new FenetreRobot(new Robot[] { null, rover, null, drone });
        cliquer(f, "→");
        assertEquals(120, rover.getX());

        trouver(f, JComboBox.class, null).setSelectedIndex(1);
        cliquer(f, "→");
        assertEquals(320, drone.getX());
        assertEquals(120, rover.getX());
    }
}
