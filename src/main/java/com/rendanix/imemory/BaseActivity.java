/*
 * Base for the app's screens. It records the newest activity in a static and defers background and
 * ad setup until the window first gains focus. It starts the background sound on resume and pauses
 * it on pause. On destroy it detaches drawable callbacks, empties the view tree and destroys the
 * ad. Subclasses override hooks for the background drawable, root layout id, sound id and whether
 * sound plays.
 */
package com.rendanix.imemory;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

public class BaseActivity extends Activity {
    
	/**
	 * Holds whichever activity ran onCreate most recently, including subclasses, until it is
	 * destroyed.
	 */
	public static BaseActivity CONTEXT;
    
    /**
     * Set on the first focus gain so that init runs once per activity instance.
     */
    private boolean initBase = false;
    
    private AdView adView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CONTEXT = this;

    }

    protected void init() {
        View rootLayout = findViewById(R.id.rootLayout);
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(getBackgroundDrawable());
        }
        adView = Utils.initAdView(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (initBase == false && hasFocus) {
            initBase = true;
            init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.pauseBG();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlaySoundInBKG())
            SoundManager.playBkgSound(getBKGSoundId());
    }

    @Override
    protected void onDestroy() {
        // Drawables are detached before super.onDestroy so that backgrounds no longer hold
        // callbacks into this screen's views.
        unbindDrawables(findViewById(getRootLayoutId()));
        if (adView != null) {
            adView.destroy();
        }
        // The static is cleared only while it still points here, so a newer activity created
        // before this one is destroyed keeps its reference.
        if (CONTEXT == this)
            CONTEXT = null;
        super.onDestroy();
    }

    protected Drawable getBackgroundDrawable() {
    	return Utils.BKG;
    }

    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    /**
     * Walks the tree depth-first, clearing each background callback, then empties each group after
     * its children are done; groups that reject removeAllViews throw
     * UnsupportedOperationException, which is swallowed.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup)view).getChildAt(i));
            }
            try {
                ((ViewGroup)view).removeAllViews();
            } catch (UnsupportedOperationException e) {

            }
        }
    }

    protected int getBKGSoundId()
    {
    	return R.raw.age_analizer;
    }
    
    protected boolean isPlaySoundInBKG()
    {
    	return true;
    }
    
}
