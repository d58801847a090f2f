/*
 * Shows a GameExitView as the whole screen, built with an ExitCallback tied to this activity, and
 * releases that view when the activity is destroyed.
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.telvebex.gamebilling.view.GameExitView;

public class GameExitFinalActivity extends Activity
{
    private GameExitView exitView;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        exitView = new GameExitView(this,new ExitCallback(this));
        setContentView(exitView);
    }
         
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Skips release if the view was never assigned.
        if(exitView!=null) exitView.release();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back turns off GameExitView's static back setting, then still reaches the default
            // handling below.
            GameExitView.setBackEnabled(false);
        }
        return super.onKeyDown(keyCode, event);
    }
}
