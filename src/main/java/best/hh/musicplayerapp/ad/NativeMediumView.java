/*
 * A TextView that shows a native ad as its headline text; the (Context, AttributeSet) constructor
 * is the one used when it is inflated from an XML layout.
 */
package best.hh.musicplayerapp.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The native ad of the exit dialog: shows the ad's headline.
 */
public class NativeMediumView extends TextView {

    public NativeMediumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setText(nativeAd.getHeadline());
    }
}
