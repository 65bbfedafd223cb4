/*
 * Forwards key presses on the TCP port field to the Secondary Agent panel, which passes them with
 * the event polling period field to checkEnterAndMoveFocusTo.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TcpPortKeyListener extends KeyAdapter {
  PanelBaseSetting adaptee;

  TcpPortKeyListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.tfTCPPortNo_keyPressed(e);
  }
}
