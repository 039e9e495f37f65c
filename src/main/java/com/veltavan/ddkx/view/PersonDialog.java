/*
 * Wraps a plain themed dialog around a fixed three-button layout. Chained setters fill in the
 * message, icon and button texts, and the three setListener overloads, told apart by argument
 * type, attach one handler per button. A button click only notifies the matching handler and never
 * closes the dialog, so a handler that wants it gone must call close() or dismissDialog().
 */
package com.veltavan.ddkx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkx.R;

/**
 * 带图标、提示文字和三个按钮的对话框；三个按钮依次通知 PersonDialogCallback、AdviceListener、DismissListener
 */
public class PersonDialog implements View.OnClickListener {

    public interface PersonDialogCallback {
        void onDialogClosed();
    }

    public interface AdviceListener {
        void onAdviceClicked();
    }

    public interface DismissListener {
        void onDialogDismissed();
    }

    private final Dialog dialog;
    /**
     * Each handler may stay null; a click on its button is then ignored.
     */
    private PersonDialogCallback callback;
    private AdviceListener adviceListener;
    private DismissListener dismissListener;

    /**
     * Clicks on all three buttons go to the single onClick, which tells them apart by view id.
     */
    public PersonDialog(Context context) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.person_dialog);
        dialog.findViewById(R.id.person_top).setOnClickListener(this);
        dialog.findViewById(R.id.person_middle).setOnClickListener(this);
        dialog.findViewById(R.id.person_bottom).setOnClickListener(this);
    }

    /**
     * The content view is set in the constructor, so these setters may run before or after
     * showDialog().
     */
    public PersonDialog setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        return this;
    }

    public PersonDialog setFirstButtonText(String text) {
        ((Button) dialog.findViewById(R.id.person_top)).setText(text);
        return this;
    }

    public PersonDialog setSecondButtonText(String text) {
        ((Button) dialog.findViewById(R.id.person_middle)).setText(text);
        return this;
    }

    public PersonDialog setThirdButtonText(String text) {
        ((Button) dialog.findViewById(R.id.person_bottom)).setText(text);
        return this;
    }

    public PersonDialog setIcon(int resId) {
        ((ImageView) dialog.findViewById(R.id.person_pic)).setImageResource(resId);
        return this;
    }

    /**
     * Returns nothing, unlike the text setters, so it cannot be chained.
     */
    public void setListener(PersonDialogCallback callback) {
        this.callback = callback;
    }

    public void setListener(AdviceListener adviceListener) {
        this.adviceListener = adviceListener;
    }

    public void setListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showDialog() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    /**
     * Same effect as close().
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // A click whose handler is unset falls through every branch and does nothing.
        if (view.getId() == R.id.person_top && callback != null) {
            callback.onDialogClosed();
        } else if (view.getId() == R.id.person_middle && adviceListener != null) {
            adviceListener.onAdviceClicked();
        } else if (view.getId() == R.id.person_bottom && dismissListener != null) {
            dismissListener.onDialogDismissed();
        }
    }
}
