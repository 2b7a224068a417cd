// Stand-in for the Google Mobile Ads SDK's AdView: the banner view inflated from a layout. It is a
// blank view, and loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No network and no content: the banner stays blank.
    }
}
