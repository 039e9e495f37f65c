/*
 * Builds a two-button prompt once and shows it in a centred AlertDialog sized to 80% of the screen
 * width. The text setters return this for chaining, and the buttons call optional left and right
 * listeners without closing the dialog.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veltavan.ddkx.R;

public class ShieldingDialog implements View.OnClickListener {

    private Context context;
    private int screenWidth;
    
    private TextView prompt;
    private Button leftButton;
    private Button rightButton;
    AlertDialog dialog;
    
    OnRightClickListener rightClickListener;
    OnLeftClickListener leftClickListener;
    
    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * The content view and its buttons exist from construction on, so the setters work before
     * show().
     */
    public ShieldingDialog(Context context) {
        this.context = context;
        contentView = createContentView();
    }
    
    private void measureScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }
    
    private View createContentView() {
        View shieldingView = LayoutInflater.from(context).inflate(R.layout.cancel_order, null);
        prompt = (TextView) shieldingView.findViewById(R.id.prompt);
        leftButton = (Button) shieldingView.findViewById(R.id.determine_left);
        rightButton = (Button) shieldingView.findViewById(R.id.determine_right);
        
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        
        return shieldingView;
    }
    
    /**
     * Creates and shows a new AlertDialog on every call after refreshing screenWidth; the dialog
     * field keeps only the latest one.
     */
    private Window showDialog(){
    	measureScreenWidth();
    	dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		return window;
    }
    
    public ShieldingDialog setPrompt(String prompt){
    	this.prompt.setText(prompt);
    	return this;
    }
    
    public ShieldingDialog setLeftText(String left){
    	leftButton.setText(left);
    	return this;
    }
    
    public ShieldingDialog setRightText(String right){
    	rightButton.setText(right);
    	return this;
    }
    
    /**
     * The dialog field is set only by show(), so this needs a prior show() call and closes the
     * most recent dialog.
     */
    public void dismiss(){
    	dialog.dismiss();
    }
    
    View contentView;
    
    public void show(){
    	Window window = showDialog();
    	// The same content view is reused by each new dialog, so it leaves the old window first.
    	if (contentView.getParent() != null)
    		((ViewGroup) contentView.getParent()).removeView(contentView);
    	window.setContentView(contentView);
		// Integer arithmetic: a screen 1080 px wide gives 1080 * 4 / 5 = 864 px.
		window.setLayout(screenWidth * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
    }

	/**
	 * Neither branch dismisses the dialog; a listener that should close it calls dismiss() itself.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.determine_left:
			if (leftClickListener != null) {
				leftClickListener.onLeftClick();
			}
			break;
		case R.id.determine_right:
			if (rightClickListener != null) {
				rightClickListener.onRightClick();
			}
			break;

		default:
			break;
		}
	}
    
	public interface OnRightClickListener{
		public void onRightClick(); 
	}
	
	public interface OnLeftClickListener{
		public void onLeftClick(); 
	}

}
