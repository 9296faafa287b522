/*
 * Shows a rate-the-app dialog over an Activity saved in a static field. The constructor must run
 * before showRatingDialog, and because the field is static, the last constructed instance decides
 * which Activity is used. The close icon and the cancel button both dismiss the dialog, finish the
 * task's activities where the API level allows, and end the process. Rate Now opens the Play Store
 * details page for the app's package and only dismisses the dialog.
 */
package com.ixbevia.photocallerscreen.Ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.photocallerscreen.R;

public class RatingDialog {
    static Activity activity;
    public static AlertDialog alertDialog = null;

    public RatingDialog(Activity mActivity) {
        activity = mActivity;
    }

    public static void showRatingDialog() {
        try {
            View ratingdialog_layout = LayoutInflater.from(activity).inflate(R.layout.layout_rate, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setView(ratingdialog_layout);
            TextView tvTitle = (TextView) ratingdialog_layout.findViewById(R.id.title1);
            // The title is built from the app_name string, for example "Rate X?" when app_name is
            // X.
            tvTitle.setText("Rate " + activity.getResources().getString(R.string.app_name) + "?");
            final TextView btnCancel = (TextView) ratingdialog_layout.findViewById(R.id.btnCancel);
            final Button btnRateNow = (Button) ratingdialog_layout.findViewById(R.id.btnRateNow);
            ImageView iv_close = (ImageView) ratingdialog_layout.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // finishAffinity exists from JELLY_BEAN on. Below that, only System.exit
                        // ends the app.
                        activity.finishAffinity();
                    }
                    System.exit(0);
                }
            });

            btnRateNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final String appName = RatingDialog.activity.getPackageName();
                    // The package name fills the id parameter, so the page opened belongs to this
                    // package.
                    String url = String.format("https://play.google.com/store/apps/details?id=%s", appName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    RatingDialog.activity.startActivity(intent);
                    alertDialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        activity.finishAffinity();
                    }
                    System.exit(0);
                }
            });

            // Assigned before show, and the click handlers read this static field only when
            // clicked, so they dismiss this dialog.
            alertDialog = alert.create();
            alertDialog.show();
        } catch (Exception e) {
        }
    }
}
