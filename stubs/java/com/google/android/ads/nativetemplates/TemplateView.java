/*
 * Stand-in for Google's native ad templates (no ads are served here). From a layout;
 * setNativeAd shows a plain placeholder with the word "Ad" on the style's main background
 * (grey if none).
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        if (styles != null && styles.mainBackgroundColor != null) {
            placeholder.setBackground(styles.mainBackgroundColor);
        } else {
            placeholder.setBackgroundColor(Color.LTGRAY);
        }
        removeAllViews();
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (100 * getResources().getDisplayMetrics().density)));
    }
}
