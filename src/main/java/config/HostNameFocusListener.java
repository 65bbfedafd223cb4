/*
 * When the host name field loses focus, has the Secondary Agent panel check its text with
 * checkInetNameText, reporting "Invalid Host Name" on failure.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HostNameFocusListener extends FocusAdapter {
  PanelBaseSetting adaptee;

  HostNameFocusListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.tfHostName_focusLost(e);
  }
}
