/*
 * Click listener that forwards start-button clicks to the guide activity's onStartClick, which
 * opens home and finishes the guide.
 */
package com.veltavan.ddkx.activity.splash;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
	final GuideActivity_ activity;

	StartButtonListener(GuideActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onStartClick(view);
	}
}
