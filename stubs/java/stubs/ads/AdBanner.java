/*
 * A TextView whose showAd and hideAd only switch visibility. hideAd uses GONE, so the hidden box
 * takes no layout space.
 */
package stubs.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner, which is not rebuilt here: a plain labelled box that is
 * shown where an ad would load and hidden when ads stop. It loads and shows no ads.
 */
public class AdBanner extends TextView {
    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAd() {
        setVisibility(VISIBLE);
    }

    public void hideAd() {
        setVisibility(GONE);
    }
}
