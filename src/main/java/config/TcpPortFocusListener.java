/*
 * When the TCP port field loses focus, has the Secondary Agent panel check that its text is a
 * positive integer, reporting "Invalid TCP Port Number!" otherwise.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TcpPortFocusListener extends FocusAdapter {
  PanelBaseSetting adaptee;

  TcpPortFocusListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.tfTCPPortNo_focusLost(e);
  }
}
