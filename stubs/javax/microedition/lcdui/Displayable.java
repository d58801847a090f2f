// Stand-in for the J2ME MIDP Displayable class: something Display can show, backed by an Android View.
package javax.microedition.lcdui;

import android.view.View;

public abstract class Displayable {
   public abstract View getView();
}
