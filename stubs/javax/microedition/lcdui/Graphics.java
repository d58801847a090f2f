// Stand-in for the J2ME MIDP Graphics class, drawing on an android.graphics.Canvas.
// Translation is kept here and added to every coordinate; the clip is applied to the android canvas.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class Graphics {
   public static final int HCENTER = 1;
   public static final int VCENTER = 2;
   public static final int LEFT = 4;
   public static final int RIGHT = 8;
   public static final int TOP = 16;
   public static final int BOTTOM = 32;

   /**
    * Every string uses the default typeface at size 20: there is no Font or setFont as in MIDP.
    */
   private static final float TEXT_SIZE = 20f;

   private final android.graphics.Canvas canvas;
   private final Paint paint = new Paint();
   private final Paint bitmapPaint = new Paint();
   private int color;
   private int transX, transY;
   private int clipX, clipY, clipW, clipH; // absolute (translation included)
   private int saveCount;

   Graphics(android.graphics.Canvas canvas) {
      this.canvas = canvas;
      saveCount = canvas.save();
      Rect r = canvas.getClipBounds();
      clipX = r.left;
      clipY = r.top;
      clipW = r.width();
      clipH = r.height();
      paint.setTypeface(Typeface.DEFAULT);
      paint.setTextSize(TEXT_SIZE);
      paint.setStrokeWidth(1);
      paint.setStrokeCap(Paint.Cap.SQUARE);
      setColor(0);
   }

   public android.graphics.Canvas getCanvas() {
      return canvas;
   }

   public void setColor(int rgb) {
      color = rgb & 0xFFFFFF;
      paint.setColor(0xFF000000 | color);
   }

   public void setColor(int r, int g, int b) {
      setColor((r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF));
   }

   public int getColor() {
      return color;
   }

   public int getDisplayColor(int rgb) {
      return rgb & 0xFFFFFF;
   }

   public void translate(int dx, int dy) {
      transX += dx;
      transY += dy;
   }

   public int getTranslateX() {
      return transX;
   }

   public int getTranslateY() {
      return transY;
   }

   public void setClip(int x, int y, int w, int h) {
      clipX = x + transX;
      clipY = y + transY;
      clipW = w;
      clipH = h;
      canvas.restoreToCount(saveCount);
      saveCount = canvas.save();
      canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
   }

   public void clipRect(int x, int y, int w, int h) {
      int left = Math.max(clipX, x + transX);
      int top = Math.max(clipY, y + transY);
      int right = Math.min(clipX + clipW, x + transX + w);
      int bottom = Math.min(clipY + clipH, y + transY + h);
      setClip(left - transX, top - transY, Math.max(0, right - left), Math.max(0, bottom - top));
   }

   public int getClipX() {
      return clipX - transX;
   }

   public int getClipY() {
      return clipY - transY;
   }

   public int getClipWidth() {
      return clipW;
   }

   public int getClipHeight() {
      return clipH;
   }

   public void fillRect(int x, int y, int w, int h) {
      if (w <= 0 || h <= 0) {
         return;
      }
      paint.setStyle(Paint.Style.FILL);
      x += transX;
      y += transY;
      canvas.drawRect(x, y, x + w, y + h, paint);
   }

   // MIDP: the outline covers (w+1) x (h+1) pixels; strokes run through pixel centres.
   public void drawRect(int x, int y, int w, int h) {
      if (w < 0 || h < 0) {
         return;
      }
      paint.setStyle(Paint.Style.STROKE);
      float l = x + transX + 0.5f;
      float t = y + transY + 0.5f;
      canvas.drawRect(l, t, l + w, t + h, paint);
   }

   public void drawLine(int x1, int y1, int x2, int y2) {
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawLine(x1 + transX + 0.5f, y1 + transY + 0.5f, x2 + transX + 0.5f, y2 + transY + 0.5f, paint);
   }

   // MIDP angles run counter-clockwise, Android's clockwise: both angles are negated.
   public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawArc(arcRect(x, y, w, h), -startAngle, -arcAngle, false, paint);
   }

   public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
      paint.setStyle(Paint.Style.FILL);
      canvas.drawArc(arcRect(x, y, w, h), -startAngle, -arcAngle, true, paint);
   }

   private RectF arcRect(int x, int y, int w, int h) {
      x += transX;
      y += transY;
      return new RectF(x, y, x + w, y + h);
   }

   private static int anchorX(int x, int w, int anchor) {
      if ((anchor & HCENTER) != 0) {
         return x - w / 2;
      }
      if ((anchor & RIGHT) != 0) {
         return x - w;
      }
      return x;
   }

   private static int anchorY(int y, int h, int anchor) {
      if ((anchor & VCENTER) != 0) {
         return y - h / 2;
      }
      if ((anchor & BOTTOM) != 0) {
         return y - h;
      }
      return y;
   }

   public void drawImage(Image img, int x, int y, int anchor) {
      Bitmap b = img.bitmap;
      canvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor) + transX, anchorY(y, b.getHeight(), anchor) + transY,
            bitmapPaint);
   }

   // transform: 0 none, 1 flip Y, 2 flip X, 3 flip X and Y
   public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
      // Only bits 1 and 2 are read, so MIDP transforms 4 to 7, which rotate by 90 or 270 degrees,
      // are drawn unrotated and anchored with unswapped w and h.
      canvas.save();
      canvas.translate(anchorX(xDest, w, anchor) + transX, anchorY(yDest, h, anchor) + transY);
      canvas.scale((transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1, w / 2f, h / 2f);
      canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(0, 0, w, h), bitmapPaint);
      canvas.restore();
   }

   public void drawString(String s, int x, int y, int anchor) {
      paint.setStyle(Paint.Style.FILL);
      Paint.FontMetrics fm = paint.getFontMetrics();
      float baseline;
      // VCENTER is accepted here and centres the text on ascent and descent, where MIDP drawString
      // throws IllegalArgumentException; BASELINE is not defined at all.
      if ((anchor & VCENTER) != 0) {
         baseline = y - (fm.ascent + fm.descent) / 2;
      } else if ((anchor & BOTTOM) != 0) {
         baseline = y - fm.descent;
      } else {
         baseline = y - fm.ascent;
      }
      int w = (int) paint.measureText(s);
      canvas.drawText(s, anchorX(x, w, anchor) + transX, baseline + transY, paint);
   }

   public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha) {
      if (w <= 0 || h <= 0) {
         return;
      }
      int opaque = processAlpha ? 0 : 0xFF000000;
      int[] px = new int[w * h];
      for (int j = 0; j < h; j++) {
         for (int i = 0; i < w; i++) {
            px[j * w + i] = rgb[offset + j * scanlength + i] | opaque;
         }
      }
      canvas.drawBitmap(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888), x + transX, y + transY, bitmapPaint);
   }
}
