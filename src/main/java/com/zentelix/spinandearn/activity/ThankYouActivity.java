/*
 * Shows the thank-you layout and closes itself after about one second: onCreate posts a runnable
 * on a Handler created on the main thread, and the runnable calls finish() 1000 ms later.
 */
package com.zentelix.spinandearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zentelix.spinandearn.R;

public class ThankYouActivity extends Activity
{
    public Handler handler;

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thank_you);
        handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                finish();
            }
        }, 1000L);
    }

    public void onDestroy()
    {
        super.onDestroy();
    }
}
