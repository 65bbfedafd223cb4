/*
 * Forwards key presses on the host name field to the Secondary Agent panel, which passes them with
 * the TCP port field to checkEnterAndMoveFocusTo.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HostNameKeyListener extends KeyAdapter {
  PanelBaseSetting adaptee;

  HostNameKeyListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.tfHostName_keyPressed(e);
  }
}
