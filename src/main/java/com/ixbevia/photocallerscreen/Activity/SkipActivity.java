/*
 * Chooses the screen shown after the splash. If the ad library's database adapter reports a
 * nonzero record count, the screen shows that library's skip design, and its skip click opens
 * MainActivity. Otherwise MainActivity opens at once. In both cases this screen finishes, so Back
 * never returns here.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.adsmanager.prelaxadsp.SkipDesigns.Skip08DesignActivity;
import com.adsmanager.prelaxadsp.SkipDesigns.SkipListener;
import com.adsmanager.prelaxadsp.adapter.OurAppDatabaseAdapter;
import com.ixbevia.photocallerscreen.R;

public class SkipActivity extends AppCompatActivity {

    RelativeLayout skipact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);


        skipact = (RelativeLayout) findViewById(R.id.skipact);
        int recordCount = new OurAppDatabaseAdapter(SkipActivity.this).getRecordFoundOrNot();
        if (recordCount != 0) {
            Skip08DesignActivity skip08DesignActivity = new Skip08DesignActivity();
            // The design view goes into the skipact container before its listener is set. Until
            // the user clicks skip, the screen stays as it is.
            skipact.addView(skip08DesignActivity.SkipDesignInit(SkipActivity.this));
            skip08DesignActivity.setOnSkipClickListener(new SkipListener.OnSkipListener() {
                @Override
                public void onClick() {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

}
