/*
 * Collects a rating for a service order. bindData reads the order id and the worker's serialized
 * UserAccount from the intent, shows the worker's name, and attaches the close, submit and two
 * shield-switch listeners. onStarClick highlights the tapped star, swaps the star image, stores
 * the score as a string, and shows the shield switches only for one star. submitEvaluate posts the
 * score, trimmed text, ids and shield flags; score, workerShielded and homemakingShielded are the
 * state shared between these steps.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.SlideSwitch;

import java.util.HashMap;
import java.util.Map;

import app.model.UserAccount;

/**
 * @description 服务用户评价
 */
public class ServiceAssessActivity extends BaseActivity {

    /**
     * @description 初始化评价页面
     */
    void bindData() {
        // getExtras() must be non-null and hold both keys. A missing serviceUser makes the next
        // line throw NullPointerException.
        orderId = this.getIntent().getExtras().getString("orderId");
        serviceUser = (UserAccount) this.getIntent().getExtras().getSerializable("serviceUser");
        workerName.setText(serviceUser.getNickname() + " 师傅");
        closeButton.setOnClickListener(new AssessCloseClickListener(this));
        submitButton.setOnClickListener(new AssessSubmitClickListener(this));
        // 屏蔽师傅开关
        workerSwitch.setOnCheckedChangeListener(new WorkerShieldSwitchListener(this));
        // 屏蔽家政公司开关
        homemakingSwitch.setOnCheckedChangeListener(new HomemakingShieldSwitchListener(this));
    }

    // 提交评价
    void submitEvaluate() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "evaluateService.insertEvaluate");
        params.put("appuserId", preferences.getString("id", ""));
        params.put("workerId", serviceUser.getId());
        params.put("orderId", orderId);
        // serviceUser.getHomemaking() must be non-null, or this line throws.
        params.put("homemakingId", serviceUser.getHomemaking().getId());
        // score starts at "5", so a submit without any star tap sends 5, and the switch values are
        // replaced by "NO".
        params.put("score", score);
        params.put("content", contentEdit.getText().toString().trim());
        // 是否屏蔽师傅和家政公司: the switches count only for a one-star rating, where they show
        params.put("isSheldingWorker", score.equals("1") ? workerShielded : "NO");
        params.put("isSheldingHomemaking", score.equals("1") ? homemakingShielded : "NO");
        ApiClient.RequestBuilder requestBuilder = new ApiClient.RequestBuilder()
                .url("https://api.example/app-api/centerHandler")
                .params(params);
        requestBuilder.execute(new EvaluateCallback(this), this);

    }


    /**
     * Clears all five circles so that only the star set afterwards stays highlighted.
     */
    private void resetStarBackgrounds() {
        star1Text.setBackgroundResource(R.drawable.circle_assess_default);
        star2Text.setBackgroundResource(R.drawable.circle_assess_default);
        star3Text.setBackgroundResource(R.drawable.circle_assess_default);
        star4Text.setBackgroundResource(R.drawable.circle_assess_default);
        star5Text.setBackgroundResource(R.drawable.circle_assess_default);
    }

    /**
     * @name onStarClick
     * @description 点击星级时重置颜色，一星时显示屏蔽开关
     */
    void onStarClick(View view) {
        // Only the tapped star is highlighted, not every star up to it. Tapping tv3 colours
        // star3Text alone and shows the three-star image.
        resetStarBackgrounds();
        switch (view.getId()) {
            case R.id.tv1:
                star1Text.setBackgroundResource(R.drawable.circle_assess_appcolor);
                starImage.setImageResource(R.drawable.ic_onestar);
                score = "1";
                // The shield switches are shown only for a one-star rating. Choosing a higher
                // score hides them and submitEvaluate then sends "NO" for both.
                switchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv2:
                star2Text.setBackgroundResource(R.drawable.circle_assess_appcolor);
                starImage.setImageResource(R.drawable.ic_twostar);
                score = "2";
                // Hiding the layout does not reset workerShielded or homemakingShielded;
                // submitEvaluate sends "NO" for both anyway whenever score is not "1".
                switchLayout.setVisibility(View.GONE);
                break;
            case R.id.tv3:
                star3Text.setBackgroundResource(R.drawable.circle_assess_appcolor);
                starImage.setImageResource(R.drawable.ic_threerstar);
                score = "3";
                switchLayout.setVisibility(View.GONE);
                break;
            case R.id.tv4:
                star4Text.setBackgroundResource(R.drawable.circle_assess_appcolor);
                starImage.setImageResource(R.drawable.ic_fourstar);
                score = "4";
                switchLayout.setVisibility(View.GONE);
                break;
            case R.id.tv5:
                star5Text.setBackgroundResource(R.drawable.circle_assess_appcolor);
                starImage.setImageResource(R.drawable.ic_fivestar);
                score = "5";
                switchLayout.setVisibility(View.GONE);
                break;
            // Any other id leaves all circles reset, with score and switch visibility unchanged.
            default:
                break;
        }
    }


    TextView workerName;
    Button submitButton;
    TextView star1Text;
    TextView star2Text;
    TextView star3Text;
    TextView star4Text;
    TextView star5Text;
    ImageView starImage;
    EditText contentEdit;
    ImageView closeButton;
    LinearLayout switchLayout;
    SlideSwitch workerSwitch;
    SlideSwitch homemakingSwitch;
    TextView homemakingName;

    private String orderId;
    private UserAccount serviceUser;
    /**
     * Kept as a string because it goes straight into the request parameters and is compared with
     * "1" there.
     */
    private String score = "5";
    /**
     * Both flags start as "NO" and are sent as they stand only when score is "1".
     */
    String workerShielded = "NO";
    String homemakingShielded = "NO";


}
