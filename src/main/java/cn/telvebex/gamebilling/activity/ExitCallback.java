/*
 * Receives the exit view's answer through GameExitView.Callback. Both answers finish the activity
 * that shows the view. Only onExit then also calls cGame.Quit to end the game itself.
 */
package cn.telvebex.gamebilling.activity;

import android.app.Activity;

import cn.telvebex.gamebilling.view.GameExitView;

import com.dorverel.app.cGame;

/**
 * Answers the exit screen: Exit closes it and quits the game, Back closes it so the game comes back.
 */
public class ExitCallback implements GameExitView.Callback
{
    private final Activity activity;

    public ExitCallback(Activity activity)
    {
        this.activity = activity;
    }

    public void onExit()
    {
        activity.finish();
        cGame.Quit();
    }

    public void onBack()
    {
        activity.finish();
    }
}
