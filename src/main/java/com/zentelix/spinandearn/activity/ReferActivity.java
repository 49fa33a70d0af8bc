/*
 * Inflates the refer screen from activity_refer after GameStatusActivity's onCreate has run, then
 * looks up its button2 button and a text view and attaches a click listener to the button.
 */
package com.zentelix.spinandearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;

public class ReferActivity extends GameStatusActivity{

    public Button referButton;
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_refer);

        referButton = findViewById(R.id.button2);
        TextView textView=findViewById(R.id.textView);

        referButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
