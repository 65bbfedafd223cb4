/*
 * Forwards key presses on the NPC panel's serial port choice to the panel, which passes them with
 * the baud rate choice to checkEnterAndMoveFocusTo.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PortNameKeyListener extends KeyAdapter {
  PanelNPC adaptee;

  PortNameKeyListener(PanelNPC adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.chPortName_keyPressed(e);
  }
}
