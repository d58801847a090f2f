// Stand-in for the J2ME MIDP MIDlet class: an Android Activity whose lifecycle drives startApp/pauseApp/destroyApp.
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class MIDlet extends Activity {
   public static Context MIDletContext;

   protected abstract void startApp();

   protected abstract void pauseApp();

   protected abstract void destroyApp(boolean unconditional);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MIDletContext = this;
   }

   @Override
   protected void onResume() {
      super.onResume();
      startApp();
   }

   @Override
   protected void onPause() {
      super.onPause();
      pauseApp();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      destroyApp(true);
   }

   public void notifyDestroyed() {
      finish();
   }
}
