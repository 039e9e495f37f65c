/*
 * Feedback screen: initView sets the title and back button and puts a submit action on the right
 * title, handled by AdviceSubmitListener.
 */
package com.veltavan.ddkx.activity.person;

import android.widget.EditText;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;

public class AdviceActivity extends BaseActivity {
    EditText contentInput;
    void initView() {
        setTitleText(R.string.person_advice);
        setLeftButton(0,R.drawable.ic_back);
        setRightTitle(R.string.title_right_submit,0,new AdviceSubmitListener(this));
    }
}
