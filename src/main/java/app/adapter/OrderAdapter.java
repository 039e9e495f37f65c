/*
 * Binds ServiceOrder rows into order_item_layout for a list, reusing rows through a holder kept in
 * the view's tag. Each row shows the service type name. When the order has grab info, the row also
 * loads the worker's picture through the shared ImageLoader and fills in the worker's name, grab
 * time and company; otherwise those views are emptied. Both branches write every view, so a
 * recycled row never keeps data from an earlier order.
 */
package app.adapter;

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

public class OrderAdapter extends BaseAdapter {

    Context context;
    List<ServiceOrder> orders;

    public OrderAdapter(Context context, List<ServiceOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ServiceOrder.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img);
            holder.nameView = (TextView) convertView.findViewById(R.id.master_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.serviceType);
            holder.companyView = (TextView) convertView.findViewById(R.id.master_company);
            holder.grabTimeView = (TextView) convertView.findViewById(R.id.grabTime);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        ServiceOrder order = orders.get(position);
        // The service type must be non-null for every order, or binding throws.
        holder.typeView.setText(order.getServiceType().getTypeName());
        if (order.getOrderGrabInfo() != null) {
            // ic_man is shown while loading, for an empty URI and on failure; the options are
            // rebuilt on every bind.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_man).showImageForEmptyUri(R.drawable.ic_man).showImageOnFail(R.drawable.ic_man).build();
            // The picture URL goes through OrderTypeUtils.normalize before it is loaded into the
            // avatar view.
            ImageLoader.getInstance().displayImage(OrderTypeUtils.normalize(order.getOrderGrabInfo().getServiceUser().getPicUrl()), holder.avatar, options);
            holder.nameView.setText(order.getOrderGrabInfo().getServiceUser().getNickname() + " 师傅");
            holder.grabTimeView.setText("抢单时间：" + order.getOrderGrabInfo().getGrabTime());
            // With no homemaking company the company text is cleared, so a recycled row does not
            // keep another order's company.
            if (order.getOrderGrabInfo().getServiceUser().getHomemaking() != null)
                holder.companyView.setText(order.getOrderGrabInfo().getServiceUser().getHomemaking().getName());
            else
                holder.companyView.setText("");
        } else {
            // No worker yet: the recycled row's worker texts and picture are cleared.
            ImageLoader.getInstance().displayImage(null, holder.avatar);
            holder.nameView.setText("");
            holder.companyView.setText("");
            holder.grabTimeView.setText("");
        }
        return convertView;
    }

    class OrderViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView typeView;
        TextView grabTimeView;
        TextView companyView;
    }
}
