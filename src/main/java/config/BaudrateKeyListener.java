/*
 * Forwards key presses on the NPC panel's baud rate choice to the panel, which passes them with
 * the Add button to checkEnterAndMoveFocusTo.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BaudrateKeyListener extends KeyAdapter {
  PanelNPC adaptee;

  BaudrateKeyListener(PanelNPC adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.chBaudrate_keyPressed(e);
  }
}
