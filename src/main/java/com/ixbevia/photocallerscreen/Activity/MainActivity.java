/*
 * Home screen with one button that opens SetPhotoActivity; pressing back shows the rating dialog
 * instead of leaving.
 */
package com.ixbevia.photocallerscreen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixbevia.photocallerscreen.Ads.RatingDialog;
import com.ixbevia.photocallerscreen.R;

/**
 * The home screen: it leads to SetPhotoActivity, and its back key asks for a rating.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_setphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SetPhotoActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        new RatingDialog(this);
        RatingDialog.showRatingDialog();
    }
}
