/*
 * About screen whose actions copy fixed account texts to the clipboard, open an encouragement
 * dialog, or open the feedback screen. onActionClick dispatches on the clicked view's id. initView
 * must run before any copy action, because it fetches the clipboard service.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.view.PersonDialog;

public class AboutUsActivity extends BaseActivity {
    TextView feedbackButton;

    /**
     * The text-only android.text ClipboardManager, filled through setText with plain text.
     */
    android.text.ClipboardManager clipboard;

    void initView() {
        setTitleText(R.string.person_aboutus);
        setLeftButton(0, R.drawable.ic_back);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.wxnumber_ll:
                // Both copy cases show the same confirmation message once the text is on the
                // clipboard.
                clipboard.setText("exampleaccount");
                showMessage("已复制到粘贴板");
                break;
            case R.id.xlnumber_ll:
                clipboard.setText("exampleaccount/weibo");
                showMessage("已复制到粘贴板");
                break;
            case R.id.about_encourage:
                // The dialog is built with a message, three button labels and an icon, then shown.
                // setListener is called three times on it with different listeners.
                PersonDialog encourageDialog = new PersonDialog(this).setMessage("你真的喜欢小跑吗？\n我们真的很用心，程序员也很卖力,\n鼓励一下我们吧！").setFirstButtonText("去鼓励一下").setSecondButtonText("我要去吐槽").setThirdButtonText("残忍的拒绝").setIcon(R.drawable.ic_good);
                encourageDialog.showDialog();
                encourageDialog.setListener(new AboutUsDialogCallback(AboutUsActivity.this, encourageDialog));
                encourageDialog.setListener(new AdviceDialogListener(this, encourageDialog));
                encourageDialog.setListener(new AboutUsDialogListener(this, encourageDialog));
                break;
            case R.id.about_feedback:
                // Feedback opens the AdviceActivity_ subclass, which binds its views before
                // running initView.
                openActivity(AdviceActivity_.class);
                break;
        }
    }
}
