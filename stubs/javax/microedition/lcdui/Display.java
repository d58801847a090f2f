// Stand-in for the J2ME MIDP Display class: shows a Displayable's View as the MIDlet activity's content.
package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

public class Display {
   private final MIDlet midlet;

   private Display(MIDlet midlet) {
      this.midlet = midlet;
   }

   /**
    * New object per call; MIDP keeps one per MIDlet.
    */
   public static Display getDisplay(MIDlet m) {
      return new Display(m);
   }

   public void setCurrent(Displayable d) {
      View v = d.getView();
      midlet.setContentView(v);
      v.requestFocus();
   }
}
