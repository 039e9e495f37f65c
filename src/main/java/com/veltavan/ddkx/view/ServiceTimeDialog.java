/*
 * Shows ServicetimeView in a cancellable dialog anchored to the bottom, opened as soon as the
 * object is constructed, and forwards the chosen time text to an optional listener before
 * dismissing.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veltavan.ddkx.R;

public class ServiceTimeDialog implements ServicetimeView.OnTimeSelectListener{
	
	private OnDialogTimeSelectListener timeSelectListener;
	AlertDialog dialog;
	
	public void setOnTimeSelectListener(OnDialogTimeSelectListener listener) {
        timeSelectListener = listener;
    }

	public ServiceTimeDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// The dialog is shown before its window content is set, because AlertDialog installs its
		// own layout when first shown and that would replace content set earlier.
		dialog.show();
		View timeView = LayoutInflater.from(context).inflate(R.layout.choose_service_time, null);
		timeView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ServicetimeView timeViewComponent = (ServicetimeView) timeView.findViewById(R.id.serviceTimeView);
		timeViewComponent.setOnTimeSelectListener(this);
		Window window = dialog.getWindow();
		window.setContentView(timeView);
		window.setWindowAnimations(R.style.bottomDialogStyle);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	/**
	 * Dismisses even without a listener, so a confirmed choice always closes the dialog.
	 */
	@Override
	public void onTimeSelected(String date) {
		if (timeSelectListener != null) {
			timeSelectListener.onTimeSelected(date);
		}
		dialog.dismiss();
	}

	public interface OnDialogTimeSelectListener {
        void onTimeSelected(String date);
    }
	
}
