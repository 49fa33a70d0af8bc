package com.zentelix.spinandearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zentelix.spinandearn.R;

/**
 * Splash screen that opens SignInActivity after 1000 ms and finishes, so Back does not return to
 * it.
 */
public class Start_Activity extends Activity {
    public Handler handler;



    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        handler = new Handler();
        // The pending runnable is removed in onDestroy, so it does not fire if the activity is
        // closed early.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                startActivity(new Intent(Start_Activity.this, SignInActivity.class));
                finish();
                return;
            }
        }, 1000L);
    }

    public void onDestroy()
    {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
