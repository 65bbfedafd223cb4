/*
 * Forwards each key press on the NPC panel's Add button to the panel, where Enter runs the same
 * add action as a click.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddButtonKeyListener extends KeyAdapter {
  PanelNPC adaptee;

  AddButtonKeyListener(PanelNPC adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.bnAdd_keyPressed(e);
  }
}
