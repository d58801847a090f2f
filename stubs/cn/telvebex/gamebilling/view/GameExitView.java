// Stand-in for the billing SDK's exit screen view: two buttons, "Exit" and "Back", reporting to a Callback.
package cn.telvebex.gamebilling.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class GameExitView extends LinearLayout {
   public interface Callback {
      void onExit();

      void onBack();
   }

   public GameExitView(Context context, final Callback callback) {
      super(context);
      Button exit = new Button(context);
      exit.setText("Exit");
      exit.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            callback.onExit();
         }
      });
      Button back = new Button(context);
      back.setText("Back");
      back.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            callback.onBack();
         }
      });
      addView(exit);
      addView(back);
   }

   // The stand-in holds nothing that needs releasing.
   public void release() {
   }

   // The stand-in has no Back handling of its own; the activity's default Back finishes it.
   public static void setBackEnabled(boolean enabled) {
   }
}
