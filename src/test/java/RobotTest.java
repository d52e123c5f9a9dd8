/*
 * Checks that a robot stops moving once its battery is spent.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class RobotTest {
    @Test
    void uneBatterieVideArreteLesDeplacements() {
        Robot robot = new Robot("B", 0, 0, Color.GREEN);
        for (int i = 0; i < 100; i++) robot.deplacer(1, 0);
        assertEquals(0, robot.getBatterie());
        // The 101st move is refused, so x stays at 100 and the battery stays at 0.
        robot.deplacer(1, 0);
        assertEquals(100, robot.getX());
        assertEquals(0, robot.getBatterie());
    }
}
