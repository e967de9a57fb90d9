// Stand-in for Lottie's LottieAnimationView: a plain framework View (whatever background the
// layout gives it), used as the sticker cell's busy indicator and hidden once the image loads.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
