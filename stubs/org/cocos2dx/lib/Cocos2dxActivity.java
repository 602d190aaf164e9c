// Stand-in for the Cocos2d-x engine's activity, which the game's own activity extends. It keeps
// only what this library reaches by reflection: the root layout and returnGame.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

public class Cocos2dxActivity extends Activity {
    private RelativeLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an empty layout here; the engine's activity also adds its render view.
        mFrameLayout = new RelativeLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Where the game hands a message to its scripts; the stand-in logs it.
     */
    public void returnGame(String message) {
        Log.i("Cocos2dxActivity", "returnGame: " + message);
    }
}
