// Stand-in for the J2ME MIDP Image class: wraps an android.graphics.Bitmap; named images come from the app's assets.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public class Image {
   final Bitmap bitmap;

   private Image(Bitmap bitmap) {
      this.bitmap = bitmap;
   }

   public static Image createImage(String name) throws IOException {
      String path = name.startsWith("/") ? name.substring(1) : name;
      if (path.isEmpty()) {
         throw new IOException("empty image name");
      }
      // Unlike MIDP, which reads the named image from the application's JAR resources, this stub
      // opens it from the Android app's assets after stripping one leading '/'.
      try (InputStream in = MIDlet.MIDletContext.getAssets().open(path)) {
         Bitmap b = BitmapFactory.decodeStream(in);
         if (b == null) {
            throw new IOException("cannot decode " + name);
         }
         return new Image(b);
      }
   }

   public static Image createImage(byte[] data, int offset, int length) {
      Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
      if (b == null) {
         throw new IllegalArgumentException("cannot decode image data");
      }
      return new Image(b);
   }

   public static Image createImage(int w, int h) {
      Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      b.eraseColor(0xFFFFFFFF);
      return new Image(b);
   }

   public Graphics getGraphics() {
      return new Graphics(new android.graphics.Canvas(bitmap));
   }

   public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h) {
      bitmap.getPixels(rgb, offset, scanlength, x, y, w, h);
   }

   public int getWidth() {
      return bitmap.getWidth();
   }

   public int getHeight() {
      return bitmap.getHeight();
   }
}
