/*
 * A panel whose preferred size can be set from outside; until a size is set, layout managers
 * receive 30 by 10.
 */
package config;

import java.awt.Dimension;
import java.awt.Panel;

public class ContentPanel extends Panel
{

   Dimension preferredSize = null;

   public Dimension getPreferredSize() {
      return PreferredSize();
   }

   public Dimension PreferredSize() {
      if (preferredSize==null) {
         return new Dimension(30,10);
      }
      return preferredSize;
   }

   public void setPreferredSize(Dimension d) {
      preferredSize = d;
   }
}
