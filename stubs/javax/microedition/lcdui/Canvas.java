// Stand-in for the J2ME MIDP Canvas class: a fixed 800x480 drawing surface shown through an Android View,
// which scales the picture to its size and turns touches and keys into Canvas calls.
package javax.microedition.lcdui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas extends Displayable {
   private static final int WIDTH = 800;
   private static final int HEIGHT = 480;

   private final View view;

   protected Canvas() {
      view = new CanvasView(MIDlet.MIDletContext);
   }

   public View getView() {
      return view;
   }

   /**
    * Always 800 by 480 here; MIDP reports the real drawing area.
    */
   public int getWidth() {
      return WIDTH;
   }

   public int getHeight() {
      return HEIGHT;
   }

   protected abstract void paint(Graphics g);

   public void repaint() {
      view.postInvalidate();
   }

   public void keyPressed(int keyCode) {
   }

   public void keyReleased(int keyCode) {
   }

   protected void pointerPressed(int x, int y) {
   }

   protected void pointerReleased(int x, int y) {
   }

   protected void pointerDragged(int lastX, int lastY, int x, int y) {
   }

   public void publicPointerPressed(int x, int y) {
      pointerPressed(x, y);
   }

   public void publicPointerReleased(int x, int y) {
      pointerReleased(x, y);
   }

   public void publicPointerDragged(int lastX, int lastY, int x, int y) {
      pointerDragged(lastX, lastY, x, y);
   }

   protected void touchPressed(int x, int y) {
   }

   protected void touchReleased(int x, int y) {
   }

   protected void touchDragged(int lastX, int lastY, int x, int y) {
   }

   // Android key code -> J2ME raw key code; 0 = not handled.
   private static int toRawKey(int keyCode) {
      if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
         return '0' + keyCode - KeyEvent.KEYCODE_0;
      }
      switch (keyCode) {
         case KeyEvent.KEYCODE_DPAD_UP: return -1;
         case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
         case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
         case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
         case KeyEvent.KEYCODE_DPAD_CENTER:
         case KeyEvent.KEYCODE_ENTER: return -5;
         case KeyEvent.KEYCODE_MENU: return -6;
         case KeyEvent.KEYCODE_BACK: return -7;
         case KeyEvent.KEYCODE_STAR: return '*';
         case KeyEvent.KEYCODE_POUND: return '#';
         default: return 0;
      }
   }

   private class CanvasView extends View {
      private int lastX, lastY;

      CanvasView(Context context) {
         super(context);
         setFocusable(true);
         setFocusableInTouchMode(true);
      }

      @Override
      protected void onDraw(android.graphics.Canvas c) {
         int n = c.save();
         c.scale(getWidth() / (float) WIDTH, getHeight() / (float) HEIGHT);
         paint(new Graphics(c));
         c.restoreToCount(n);
      }

      @Override
      public boolean onTouchEvent(MotionEvent e) {
         int x = (int) (e.getX() * WIDTH / getWidth());
         int y = (int) (e.getY() * HEIGHT / getHeight());
         // Touches go to the touch* hooks, not to pointerPressed, pointerDragged and
         // pointerReleased as on MIDP; those run only through the public* relays.
         switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
               touchPressed(x, y);
               break;
            case MotionEvent.ACTION_MOVE:
               touchDragged(lastX, lastY, x, y);
               break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               touchReleased(x, y);
               break;
         }
         lastX = x;
         lastY = y;
         return true;
      }

      @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
         int raw = toRawKey(keyCode);
         if (raw == 0) {
            return super.onKeyDown(keyCode, event);
         }
         // Auto-repeats are dropped; MIDP would report them through keyRepeated, which this stub
         // lacks.
         if (event.getRepeatCount() == 0) {
            keyPressed(raw);
         }
         return true;
      }

      @Override
      public boolean onKeyUp(int keyCode, KeyEvent event) {
         int raw = toRawKey(keyCode);
         if (raw == 0) {
            return super.onKeyUp(keyCode, event);
         }
         keyReleased(raw);
         return true;
      }
   }
}
