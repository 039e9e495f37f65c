/*
 * Shows one service type. setupViews sets the back button and the title from typeName, then
 * requests the type named by serviceTypeId. ServiceDetailCallback stores the reply in detail and
 * calls bindDetail, which fills the description list, the standard text and the picture.
 * handleClick either toggles the list or starts ordering, and opens login first when no "id"
 * preference is stored. typeName and serviceTypeId must be set before setupViews runs.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.model.ServiceDetailType;
import app.util.OrderTypeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.login.LoginActivity_;
import com.veltavan.ddkx.adapter.order.ServicesDescriptionAdapter;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ServiceDetailActivity extends BaseActivity {

    private ServicesDescriptionAdapter descriptionAdapter;

    static String TAG = "ServiceDetailActivity";

    ImageView picView;

    ListView standardsList;

    TextView standardsView;

    TextView seeMoreView;

    String typeName;

    String serviceTypeId;

    ServiceDetailType detail;

    void setupViews() {
        setLeftButton(0, R.drawable.ic_back);
        setTitleText(OrderTypeUtils.getTitle(typeName));
        requestServiceType();
    }

    /**
     * 服务请求接口
     */
    private void requestServiceType() {
        //入参
        Map<String, String> inputParams = new HashMap<String, String>();
        inputParams.put("cmd", "serviceTypeService.queryServiceType");
        inputParams.put("serviceTypeId", serviceTypeId);
        new ApiClient.RequestBuilder()
                .url("https://api.example/didi-api/centerHandler")
                .params(inputParams)
                .execute(new ServiceDetailCallback(this), this);
    }

    final void bindDetail() {
        // Three or fewer descriptions get no see-more toggle, so the view is hidden. With four or
        // more it stays visible.
        if (detail.getServiceDescriptionList().size() <= 3) {
            seeMoreView.setVisibility(View.GONE);
        }

        descriptionAdapter = new ServicesDescriptionAdapter(this);
        descriptionAdapter.setData(detail.getServiceDescriptionList());
        standardsList.setAdapter(descriptionAdapter);
        standardsView.setText(detail.getServiceStandard());

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_adv).showImageForEmptyUri(R.drawable.bg_adv)
                .showImageOnFail(R.drawable.bg_adv).build();
        // bg_adv is shown while the picture loads, for an empty URL and on failure.
        ImageLoader.getInstance().displayImage(detail.getPicUrl(), picView, options);

    }

    /**
     * Each see_more tap flips this flag, changes the label and calls toggleExpanded once. For
     * example, true becomes false with the text 收起, and the next tap returns it to true with 查看更多.
     */
    protected boolean expanded = true;

    void handleClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.see_more:
                // Nothing to expand until bindDetail has built the list.
                if (descriptionAdapter == null) break;
                if (expanded) {
                    expanded = false;
                    seeMoreView.setText("收起");
                } else {
                    expanded = true;
                    seeMoreView.setText("查看更多");
                }
                descriptionAdapter.toggleExpanded();
                break;
            case R.id.btn_place_order:
                // With no stored "id" preference the login screen opens. Otherwise the order
                // screen opens and receives serviceTypeId under the key "serviceType".
                if (OrderTypeUtils.isEmpty(preferences.getString("id", ""))) {
                    openActivity(LoginActivity_.class);
                } else {
                    bundle = new Bundle();
                    bundle.putString("serviceType", serviceTypeId);
                    openActivity(PlaceOrderActivity_.class, bundle);
                }
                break;
        }
    }


}
