/*
 * When the event polling period field loses focus, has the Secondary Agent panel check that its
 * text is a positive integer, reporting "Invalid Event Period!" otherwise.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EventPeriodFocusListener extends FocusAdapter {
  PanelBaseSetting adaptee;

  EventPeriodFocusListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.tfEventPeriod_focusLost(e);
  }
}
