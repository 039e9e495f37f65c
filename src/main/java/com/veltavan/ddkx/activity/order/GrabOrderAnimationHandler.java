/*
 * Maps message codes to the wave animations of GrabOrderActivity: what 2 starts secondWaveSet on
 * waveSecondImage, and what 3 starts thirdWaveSet on waveThirdImage.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Handler;
import android.os.Message;

class GrabOrderAnimationHandler extends Handler {
    final GrabOrderActivity activity;

    GrabOrderAnimationHandler(GrabOrderActivity grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1, like any code other than 2 or 3, has no effect.
            case 1:
                break;
            case 2:
                activity.waveSecondImage.startAnimation(activity.secondWaveSet);
                break;
            case 3:
                activity.waveThirdImage.startAnimation(activity.thirdWaveSet);
                break;
            default:
                break;
        }
    }
}
