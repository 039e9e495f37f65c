package com.veltavan.ddkx.activity.person;

import com.veltavan.ddkx.view.SlideSwitch;

/**
 * 屏蔽师傅开关: on sends "YES", off "NO".
 */
class WorkerShieldSwitchListener implements SlideSwitch.OnCheckedChangeListener {
    final ServiceAssessActivity activity;

    WorkerShieldSwitchListener(ServiceAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isOn) {
        // This only sets the string field; the value is sent by whatever later reads
        // workerShielded.
        activity.workerShielded = isOn ? "YES" : "NO";
    }
}
