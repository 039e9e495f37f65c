/*
 * Shows a full-width dialog at the bottom with five star choices, and writes the choice into two
 * views owned by the caller. Picking one hides the caller's text view, shows its image view, sets
 * the matching star drawable and the digit 1 to 5 as text, then dismisses. Tapping outside or back
 * closes the dialog without touching either view.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;

public class QualificationDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private TextView starText;
    /**
     * The caller's views, changed in place from onClick; the dialog keeps no result of its own.
     */
    private ImageView starImage;

    public QualificationDialog(Context context, ImageView starImage, TextView starText) {
        this.context = context;
        this.starImage = starImage;
        this.starText = starText;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // show() precedes setContentView, so the layout set on the window takes the place of the
        // default dialog content.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.choose_qualification, null);
        Window window = dialog.getWindow();
        window.setContentView(view);

        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        view.findViewById(R.id.five_start).setOnClickListener(this);
        view.findViewById(R.id.four_start).setOnClickListener(this);
        view.findViewById(R.id.three_start).setOnClickListener(this);
        view.findViewById(R.id.two_start).setOnClickListener(this);
        view.findViewById(R.id.one_start).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Runs before the switch; only the five choice views carry this listener, so one of the
        // cases always follows.
        starText.setVisibility(View.GONE);
        starImage.setVisibility(View.VISIBLE);
        // Each case pairs a drawable with the same number as text; for example, four_start gives
        // ic_4star and 4.
        switch (v.getId()) {
            case R.id.five_start:
                starImage.setImageResource(R.drawable.ic_5star);
                starText.setText("5");
                dialog.dismiss();
                break;
            case R.id.four_start:
                starImage.setImageResource(R.drawable.ic_4star);
                starText.setText("4");
                dialog.dismiss();
                break;
            case R.id.three_start:
                starImage.setImageResource(R.drawable.ic_3star);
                starText.setText("3");
                dialog.dismiss();
                break;
            case R.id.two_start:
                starImage.setImageResource(R.drawable.ic_2star);
                starText.setText("2");
                dialog.dismiss();
                break;
            case R.id.one_start:
                starImage.setImageResource(R.drawable.ic_1star);
                starText.setText("1");
                dialog.dismiss();
                break;
        }
    }
}
