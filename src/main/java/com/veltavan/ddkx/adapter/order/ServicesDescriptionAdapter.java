/*
 * Adapter listing service descriptions with their price range. It shows either the first three
 * entries or the whole list. setData keeps the source list and fills a separate display list that
 * getView reads. toggleExpanded rebuilds that display list, and both methods call
 * notifyDataSetChanged so the list redraws.
 */
package com.veltavan.ddkx.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ServiceDescription;

public class ServicesDescriptionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<ServiceDescription> sourceList = null;
    List<ServiceDescription> displayList = new ArrayList<ServiceDescription>();

    /**
     * Starts true; setData does not reset it, and toggleExpanded flips it while rebuilding the
     * display list.
     */
    protected boolean expanded = true;


    public ServicesDescriptionAdapter(Context c){
       this.context = c;
       inflater = LayoutInflater.from(c);
    }

    public void toggleExpanded(){

        displayList.clear();
        // With expanded true the whole source list is shown and the flag becomes false. Otherwise
        // the first three are shown again, which reads indices 0 to 2 and so needs at least three
        // source items.
        if(expanded){
            expanded = false;
            displayList.addAll(sourceList);
        }else{
            expanded = true;
            for(int i = 0; i < 3; i++){
                displayList.add(sourceList.get(i));
            }
        }

        notifyDataSetChanged();
    }

    public void setData(List<ServiceDescription> descList){
       sourceList = descList;

       displayList.clear();

       // A null list leaves the display empty; lists of three or fewer are shown whole, and longer
       // ones are cut to the first three, e.g. five items show items 0 to 2.
       if(descList != null){

           if(descList.size() <= 3){
               displayList.addAll(descList);
           }else{
               for(int i = 0; i < 3; i++){
                   displayList.add(descList.get(i));
               }
           }
       }

       notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayList != null ? displayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ServiceViewHolder holder;
        if(view == null){
            holder = new ServiceViewHolder();
            view = inflater.inflate(R.layout.service_standards_item, null);
            holder.timeView = (TextView)view.findViewById(R.id.service_time);
            holder.priceView = (TextView)view.findViewById(R.id.service_price);

            view.setTag(holder);
        }else{
            holder = (ServiceViewHolder)view.getTag();
        }

        // Price text joins minimum and maximum with a tilde, e.g. 50 and 80 give 50~80, while the
        // time view gets the description.
        holder.priceView.setText(displayList.get(position).getMinPrice() + "~" + displayList.get(position).getMaxPrice());
        holder.timeView.setText(displayList.get(position).getDescription());

        return view;
    }


    private class ServiceViewHolder{
       private TextView timeView;
       private TextView priceView;

    }
}
