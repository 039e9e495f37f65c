/*
 * Feeds a ListView of orders waiting to be taken. Each row gets a picture loaded with Universal
 * Image Loader from the order's service type, plus appointment time, address and tip text. The row
 * view and its holder are created once and reused through the view tag. The orders list is held by
 * reference and read on every getView call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;

import java.util.List;

import app.model.ServiceOrder;

import app.util.OrderTypeUtils;

/**
 * 待抢单的ListView的Adapter
 */
public class OrderWaitAdapter extends BaseAdapter {

    Context context;
    List<ServiceOrder> orders;

    public OrderWaitAdapter(Context context, List<ServiceOrder> orders) {
        this.context = context;
        this.orders = orders;
    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the ServiceOrder. Callers that want the order
        // must index the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrderViewHolder viewHolder;
        if (view == null) {
            viewHolder = new OrderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.orderwait_item_layout, null);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.img);
            viewHolder.timeView = (TextView) view.findViewById(R.id.orderTv1);
            viewHolder.addressView = (TextView) view.findViewById(R.id.orderTv2);
            viewHolder.feeView = (TextView) view.findViewById(R.id.orderTv3);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) view.getTag();
        }

        ServiceOrder order = orders.get(position);

        //图片加载的配置
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_clean)
                    .showImageForEmptyUri(R.drawable.ic_clean)
                    .showImageOnFail(R.drawable.ic_clean)
                    .build()
                    ;
        // Builds the URL from the service type's picUrl through OrderTypeUtils and loads it
        // asynchronously into the recycled ImageView. The options, rebuilt on each call, show the
        // same placeholder while loading, for an empty URI and on failure. getServiceType must
        // return non-null here.
        ImageLoader.getInstance().displayImage(OrderTypeUtils.getImageUrl(order.getServiceType().getPicUrl()),viewHolder.avatarView,options);

        // Each label is joined by string concatenation, so a missing value shows as the text null
        // after the label.
        viewHolder.timeView.setText("预约时间：" + order.getServiceTime());
        viewHolder.addressView.setText("地址：" + order.getServiceAddress());
        viewHolder.feeView.setText("小费：" + order.getIsPayFee());

        return view;
    }

    class OrderViewHolder {
        ImageView avatarView;
        TextView timeView;
        TextView addressView;
        TextView feeView;
    }
}
