/*
 * Stores the switch position as the string YES or NO in homemakingShielded; nothing is sent when
 * the switch moves.
 */
package com.veltavan.ddkx.activity.person;

import com.veltavan.ddkx.view.SlideSwitch;

/**
 * 屏蔽家政公司开关: on sends "YES", off "NO".
 */
class HomemakingShieldSwitchListener implements SlideSwitch.OnCheckedChangeListener {
    final ServiceAssessActivity activity;

    HomemakingShieldSwitchListener(ServiceAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isOn) {
        activity.homemakingShielded = isOn ? "YES" : "NO";
    }
}
