/*
 * List adapter over a fixed array of five cancel-reason strings, each shown in the contentTv text
 * of a custom item row.
 */
package com.veltavan.ddkx.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkx.R;

public class CancelReasonAdapter extends BaseAdapter {

    String[] items = {"材料太贵了", "服务员态度差", "服务员不守时", "家中有事，不能接待", "其他原因"};
    Context context;
    public CancelReasonAdapter(Context c){
        this.context = c;
    }
    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the reason text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_item_layout, null);
        TextView tv = (TextView)v.findViewById(R.id.contentTv);
        tv.setText(items[position]);
        return v;
    }
}
