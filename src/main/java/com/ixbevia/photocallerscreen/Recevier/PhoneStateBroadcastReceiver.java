/*
 * Acts on phone-state broadcasts, but only while the SERVICE_ONOFF preference is on. When a call
 * rings it stores the caller's number and contact name in static fields and then opens the
 * incoming call activity. When the phone goes idle or off-hook it closes that activity if it is
 * running. Any exception during handling is printed and the broadcast is dropped.
 */
package com.ixbevia.photocallerscreen.Recevier;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.ixbevia.photocallerscreen.Activity.IncomingcallActivity;
import com.ixbevia.photocallerscreen.Activity.Preferences_Value;

public class PhoneStateBroadcastReceiver extends BroadcastReceiver {
    Context context;
    private SharedPreferences dimPreferences;

    public static String name = "";
    public static String number = "";

    @Override
    public void onReceive(Context context1, Intent intent) {
        context = context1;
        PreferenceManager.getDefaultSharedPreferences(context);
        // If the switch reads false, nothing below runs for this broadcast.
        if (Preferences_Value.getServiceOnOff("SERVICE_ONOFF", context)) {
            try {

                dimPreferences = context1.getSharedPreferences("dim", Context.MODE_PRIVATE);
                dimPreferences.getInt("width", 0);
                dimPreferences.getInt("height", 0);
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // A broadcast that has extras but no state string is ignored.
                    if (stateStr == null) {
                        return;
                    } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        // These static fields are overwritten on every ringing broadcast, so they
                        // hold only the latest call for the activity to read.
                        number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        name = getContactName(number, context1);
                        // new Handler() binds to the calling thread's Looper, so the runnable runs
                        // on that thread after onReceive returns. It then blocks that thread for
                        // 500 ms before starting the activity.
                        new Handler().postDelayed(new Runnable() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Intent in = new Intent(context1, IncomingcallActivity.class);
                                in.putExtras(in);
                                // A receiver's context is not an Activity, so starting one from it
                                // needs FLAG_ACTIVITY_NEW_TASK.
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context1.startActivity(in);

                            }
                        }, 0);


                    } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        // Idle and offhook both close the call screen. The isRunning check guards
                        // the dereference of incoming_activity.
                        if (IncomingcallActivity.isRunning) {
                            IncomingcallActivity.incoming_activity.finish();
                        }
                    } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        if (IncomingcallActivity.isRunning) {
                            IncomingcallActivity.incoming_activity.finish();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks up the number through the PhoneLookup filter URI, with the number URI-encoded, and
     * returns the display name of the first matching row. It returns "Unknown" when the cursor is
     * null or empty.
     */
    public String getContactName(String phoneNumber, Context context) {
        String contactName = "Unknown";

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            // The cursor is closed only when the query returned one.
            cursor.close();
        }

        return contactName;
    }
}
