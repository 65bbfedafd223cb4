/*
 * Loads an image resource that lies next to a given class: getResource opens it through the class,
 * and getIcon reads all of its bytes into memory and hands them to the AWT toolkit. A missing
 * resource, a null argument, an empty file or a read error gives null, and each call logs whether
 * it got an image.
 */
package config;

import install.Tool;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IftResource {

  public static Image getIcon ( Class cls, String resource )
  {
    Image image = null;

    try 
    {
      InputStream ins = getResource( cls, resource );

      if ( ins!=null )
      {
        BufferedInputStream bins = new BufferedInputStream(ins);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int ln;

        // read returns -1 at end of stream, so the loop ends there.
        while ( (ln=bins.read(buffer))>0 )
        {
          baos.write( buffer, 0, ln );
        }
        bins.close();
        baos.flush();
 
        byte[] imageBytes = baos.toByteArray();
        if ( imageBytes.length!=0 )
        {
          image = Toolkit.getDefaultToolkit().createImage(imageBytes);
        }
      }
    }
    catch (IOException e) {}

    Tool.stdout( "getIcon:" + resource + (image==null?"null":"ok") );

    return image;
  }

  public static InputStream getResource ( Class cls, String resource )
    throws IOException
  {
    InputStream cls_ins = null;

    if ( cls!=null && resource!=null )
    {
      cls_ins = cls.getResourceAsStream(resource);
    } 

    return cls_ins;
  }
}
