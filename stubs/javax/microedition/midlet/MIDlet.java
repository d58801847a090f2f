// Stand-in for the J2ME MIDP MIDlet class: an Android Activity whose lifecycle drives startApp/pauseApp/destroyApp.
package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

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

   // A MIDlet that has ended leaves no statics behind for its next start, as the J2ME VM ends with it:
   // the game keeps its whole state in statics and builds itself only once per process
   // (JMIDlet.startApp), so a finished MIDlet ends the process.
   @Override
   protected void onDestroy() {
      super.onDestroy();
      destroyApp(true);
      if (isFinishing()) {
         Process.killProcess(Process.myPid());
      }
   }

   public void notifyDestroyed() {
      finish();
   }
}
