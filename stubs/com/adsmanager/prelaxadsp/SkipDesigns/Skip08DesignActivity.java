// Stand-in for the maker's in-house ad library (not served, an ad service not rebuilt here): only what this app calls.
package com.adsmanager.prelaxadsp.SkipDesigns;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

/** A plain in-house skip design: one Skip button that calls the skip listener. */
public class Skip08DesignActivity {
    private SkipListener.OnSkipListener onSkipListener;

    public View SkipDesignInit(Activity activity) {
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSkipListener != null) {
                    onSkipListener.onClick();
                }
            }
        });
        return skip;
    }

    public void setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        onSkipListener = listener;
    }
}
