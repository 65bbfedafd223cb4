/*
 * Forwards key presses on the event polling period field to the Secondary Agent panel, whose
 * handler for them has an empty body, so they take no action.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EventPeriodKeyListener extends KeyAdapter {
  PanelBaseSetting adaptee;

  EventPeriodKeyListener(PanelBaseSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.tfEventPeriod_keyPressed(e);
  }
}
