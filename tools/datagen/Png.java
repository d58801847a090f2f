import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/** PNG helpers: solid placeholder images, optionally with a word in the middle. */
class Png {
   static byte[] encode(BufferedImage img) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, "png", out);
      return out.toByteArray();
   }

   static void write(File outDir, String name, BufferedImage img) throws IOException {
      Pack.write(outDir, name, encode(img));
   }

   /** Solid w x h image in colour rgb (0xRRGGBB) with a 1 px darker border. */
   static BufferedImage solid(int w, int h, int rgb) {
      return labeled(w, h, rgb, null);
   }

   /**
    * Solid image with word drawn centred in black or white (whichever reads better). An alpha in rgb
    * (0xAARRGGBB, AA not 0) makes shape, border and word translucent alike.
    */
   static BufferedImage labeled(int w, int h, int rgb, String word) {
      boolean alpha = (rgb >>> 24) != 0;
      BufferedImage img = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      g.setColor(new Color(rgb, alpha));
      g.fillRect(0, 0, w, h);
      g.setColor(new Color(rgb, alpha).darker());
      g.drawRect(0, 0, w - 1, h - 1);
      if (word != null && word.length() > 0) {
         g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
         int size = Math.max(8, Math.min(h * 2 / 5, 48));
         Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
         FontMetrics fm = g.getFontMetrics(font);
         while (size > 8 && fm.stringWidth(word) > w - 4) {
            font = new Font(Font.SANS_SERIF, Font.BOLD, --size);
            fm = g.getFontMetrics(font);
         }
         g.setFont(font);
         int ink = brightness(rgb) > 140 ? 0x000000 : 0xFFFFFF;
         g.setColor(new Color(rgb & 0xFF000000 | ink, alpha));
         g.drawString(word, (w - fm.stringWidth(word)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
      }
      g.dispose();
      return img;
   }

   /** Transparent w x h image with a 4 px border in colour rgb (a frame drawn over a button). */
   static BufferedImage ring(int w, int h, int rgb) {
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = img.createGraphics();
      g.setColor(new Color(rgb));
      for (int i = 0; i < 4; i++) g.drawRect(i, i, w - 1 - 2 * i, h - 1 - 2 * i);
      g.dispose();
      return img;
   }

   static int brightness(int rgb) {
      return (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
   }

   /** A colour for index i that differs from its neighbours (golden-angle hue steps). */
   static int colour(int i) {
      return Color.HSBtoRGB((i * 0.618034f) % 1f, 0.55f, 0.85f) & 0xFFFFFF;
   }

   /** RRGGBB, or AARRGGBB with an alpha. */
   static int parseColour(String s) {
      return Integer.parseUnsignedInt(s.startsWith("#") ? s.substring(1) : s, 16);
   }
}
