/*
 * List adapter that shows each PoiInfo point of interest as a row with its name and address,
 * reusing recycled rows through a view holder.
 */
package com.veltavan.ddkx.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltavan.ddkx.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 周边地址列表
     */
    private List<PoiInfo> pois;

    public PoiAdapter(Context context, List<PoiInfo> pois){
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return pois != null ? pois.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the PoiInfo itself, so callers can read its fields directly.
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PoiViewHolder holder;
        // The holder caches both text views, so recycled rows only rebind their text.
        if(view == null){
            holder = new PoiViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_surrounding_place, null);
            holder.nameView = (TextView)view.findViewById(R.id.tv_name);
            holder.addressView = (TextView)view.findViewById(R.id.tv_address);
            view.setTag(holder);

        }else{
            holder = (PoiViewHolder)view.getTag();
        }
        // name and address are public fields of PoiInfo, written straight into the two cached
        // views.
        holder.nameView.setText(pois.get(position).name);
        holder.addressView.setText(pois.get(position).address);

        return view;
    }

    private class PoiViewHolder{
        private TextView nameView;
        private TextView addressView;
    }
}
