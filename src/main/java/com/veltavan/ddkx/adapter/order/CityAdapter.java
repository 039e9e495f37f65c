/*
 * List adapter that shows the city name of each CityItem in a suggestion row, reusing recycled
 * rows through a tag-held view holder.
 */
package com.veltavan.ddkx.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.List;

import app.model.CityItem;

public class CityAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 城市列表
     */
    private List<CityItem> cities;

    public CityAdapter(Context context, List<CityItem> cities){
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CityViewHolder holder;
        // A fresh row is inflated and its text view cached in the tag; a recycled row already
        // carries that holder, so findViewById runs once per row view.
        if(view == null){
            holder = new CityViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_suggest_city, null);
            holder.cityView = (TextView)view.findViewById(R.id.tv_suggest_city);
            view.setTag(holder);
        }else{
            holder = (CityViewHolder)view.getTag();
        }

        holder.cityView.setText(cities.get(position).getCity());

        return view;
    }

    /**
     * Caches the city text view so rebinding a row skips the lookup.
     */
    private class CityViewHolder{
       private TextView cityView;
    }
}
