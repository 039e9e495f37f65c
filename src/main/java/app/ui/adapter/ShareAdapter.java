/*
 * Fills a list of share options from ShareItem entries: each row shows the item's image resource,
 * title and remark. Rows are recycled through a holder kept in the view tag. Only a fresh row is
 * inflated and has its child views looked up by id.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.List;

import app.model.ShareItem;

/**
 * 分享
 */
public class ShareAdapter extends BaseAdapter{

    private List<ShareItem> items;
    private Context context;

    /**
     * Unlike the other adapters here, the constructor takes the list first and the context second.
     */
    public ShareAdapter(List<ShareItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ShareViewHolder viewHolder;
        if (view == null){
            viewHolder = new ShareViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.share_adapter,null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.shareadpter_iv);
            viewHolder.titleView = (TextView) view.findViewById(R.id.shareadpter_title);
            viewHolder.remarkView = (TextView) view.findViewById(R.id.shareadpter_remark);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ShareViewHolder) view.getTag();
        }
        // getImageId must be a drawable resource id, because setImageResource resolves it from the
        // app's resources. Every field of the row is rebound, so a recycled row keeps nothing of
        // its old item.
        viewHolder.iconView.setImageResource(items.get(position).getImageId());
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.remarkView.setText(items.get(position).getRemark());
        return view;
    }

     class ShareViewHolder{
        ImageView iconView;
        TextView titleView;
        TextView remarkView;
    }
}
