import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Swing window that draws every non-null robot of the fleet and moves or triggers the one chosen
 * in the combo box; the fleet array is shared, not copied.
 */
public class FenetreRobot extends JFrame {
    private Robot[] flotte;
    private Robot robotSelectionne;
    private JPanel zoneDessin;
    private JComboBox<String> selecteur;

    public FenetreRobot(Robot[] flotte) {
        this.flotte = flotte;
        // Sécurité si la flotte est vide ou null : on prend le premier robot non null
        for (int i = 0; flotte != null && i < flotte.length && robotSelectionne == null; i++) {
            this.robotSelectionne = flotte[i];
        }
        
        setTitle("Poste de Commande Flotte Robotique");
        setSize(800, 600);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLayout(new BorderLayout());

        // --- 1. ZONE DE DESSIN (Vue du terrain) ---
        zoneDessin = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D g2d = (Graphics2D) g;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                
                if (flotte != null) {
                    for (Robot r : flotte) {
                        if (r != null) dessinerRobot(g2d, r);
                    }
                }
            }
        };
        zoneDessin.setBackground(new Color(240, 240, 240));
        add(zoneDessin, BorderLayout.CENTER);

        // --- 2. PANNEAU DE CONTRÔLE (En bas) ---
        JPanel panelBas = new JPanel(new BorderLayout());
        panelBas.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Sélecteur de robot
        JPanel panelSelection = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSelection.add(new JLabel("Contrôler : "));
        selecteur = new JComboBox<>();
        
        if (flotte != null) {
            for (Robot r : flotte) {
                if (r != null) selecteur.addItem(r.getNom() + " (" + r.getClass().getSimpleName() + ")");
            }
        }
        
        selecteur.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nulls are skipped when items are added, so the combo index counts only the
                // non-null robots of the fleet.
                int index = selecteur.getSelectedIndex();
                if (flotte != null && index >= 0 && index < flotte.length) {
                    for (Robot r : flotte) {
                        if (r != null && index-- == 0) robotSelectionne = r;
                    }
                    zoneDessin.repaint(); // On repeint pour montrer la sélection
                }
            }
        });
        panelSelection.add(selecteur);
        panelBas.add(panelSelection, BorderLayout.WEST);

        // Boutons de déplacement et actions
        JPanel panelBoutons = new JPanel(new GridLayout(2, 3, 5, 5));
        
        JButton btnHaut = new JButton("↑");
        JButton btnBas = new JButton("↓");
        JButton btnGauche = new JButton("←");
        JButton btnDroite = new JButton("→");
        JButton btnAction = new JButton("Action Spéciale");

        // Action des boutons de déplacement et de l'action spéciale
        ActionListener ecouteurBouton = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nothing is selected when the fleet is empty or null, so every button then does
                // nothing.
                if (robotSelectionne == null) return;

                // Each click moves by 20 pixels; negative y goes up because Swing's y axis points
                // down.
                if (e.getSource() == btnHaut) robotSelectionne.deplacer(0, -20);
                if (e.getSource() == btnBas) robotSelectionne.deplacer(0, 20);
                if (e.getSource() == btnGauche) robotSelectionne.deplacer(-20, 0);
                if (e.getSource() == btnDroite) robotSelectionne.deplacer(20, 0);
                
                // Action spéciale (Décoller si c'est un Drone)
                if (e.getSource() == btnAction) {
                    // Only a Drone has a special action; any other type just logs a line to the
                    // console.
                    if (robotSelectionne instanceof Drone) {
                        ((Drone) robotSelectionne).decoller();
                    } else {
                        System.out.println(robotSelectionne.getNom() + " n'a pas d'action spéciale.");
                    }
                }
                
                // Repaint after every click, including the special action, so the new position or
                // altitude shows at once.
                zoneDessin.repaint();
            }
        };

        btnHaut.addActionListener(ecouteurBouton);
        btnBas.addActionListener(ecouteurBouton);
        btnGauche.addActionListener(ecouteurBouton);
        btnDroite.addActionListener(ecouteurBouton);
        btnAction.addActionListener(ecouteurBouton);

        // Empty label fills the top-left cell so that up sits above down in the 2 x 3 grid, with
        // left, down and right on the bottom row.
        panelBoutons.add(new JLabel("")); // Vide
        panelBoutons.add(btnHaut);
        panelBoutons.add(btnAction);
        
        panelBoutons.add(btnGauche);
        panelBoutons.add(btnBas);
        panelBoutons.add(btnDroite);

        panelBas.add(panelBoutons, BorderLayout.CENTER);
        add(panelBas, BorderLayout.SOUTH);

        // Shown last so the frame appears only once every panel has been added.
        setVisible(true);
    }

    // Méthode pour dessiner un robot
    private void dessinerRobot(Graphics2D g, Robot r) {
        int x = r.getX();
        int y = r.getY();
        int taille = 40;

        // Dessin de la forme selon le type
        g.setColor(r.getCouleur());
        
        // Effet de sélection (halo)
        if (r == robotSelectionne) {
            // Thicker stroke marks the selected robot; the else branch resets it because the
            // Graphics object is shared across robots within one paint.
            g.setStroke(new BasicStroke(3));
            // Same colour at alpha 50 out of 255, about 20% opacity, drawn before the shape so the
            // halo sits behind it.
            g.setColor(new Color(r.getCouleur().getRed(), r.getCouleur().getGreen(), r.getCouleur().getBlue(), 50)); // Transparent
            // Halo is 10 pixels wider than the 40-pixel shape, overlapping it by 5 pixels on each
            // side.
            g.fillOval(x - 5, y - 5, taille + 10, taille + 10); // Halo autour
            g.setColor(r.getCouleur()); // Remet la couleur pleine
        } else {
            g.setStroke(new BasicStroke(1));
        }

        if (r instanceof Rover) {
            g.fillRect(x, y, taille, taille);
            g.setColor(Color.BLACK);
            g.drawRect(x, y, taille, taille);
        } else if (r instanceof Drone) {
            // Triangle pour le drone
            int[] xPoints = { x + taille / 2, x, x + taille };
            int[] yPoints = { y, y + taille, y + taille };
            g.fillPolygon(xPoints, yPoints, 3);
            g.setColor(Color.BLACK);
            g.drawPolygon(xPoints, yPoints, 3);
        } else {
            // Cercle pour les autres
            g.fillOval(x, y, taille, taille);
            g.setColor(Color.BLACK);
            g.drawOval(x, y, taille, taille);
        }

        // Affichage du nom et de la batterie
        g.setColor(Color.BLACK);
        g.setFont(new Font("SansSerif", Font.BOLD, 12));
        // Label sits 10 pixels above the shape's top edge, so a robot near y = 0 has its label
        // clipped.
        g.drawString(r.getNom() + " (" + r.getBatterie() + "%)", x, y - 10);
        
        // Si Drone, afficher l'altitude
        if (r instanceof Drone) {
             g.setFont(new Font("SansSerif", Font.PLAIN, 10));
             // Altitude text is whatever follows "Alt: " in toString(); if that marker is absent,
             // index 1 is out of bounds and painting throws.
             g.drawString("Alt: " + r.toString().split("Alt: ")[1], x, y + taille + 15);
        }
    }
}
