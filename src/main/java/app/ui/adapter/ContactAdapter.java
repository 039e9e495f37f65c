/*
 * Feeds a ListView from a list of contact name strings. Each row shows the full name and, in a
 * head TextView, the first character after trimming. Rows are recycled through a view holder
 * stored in the row's tag, so getView inflates the layout only when the list passes no old row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.List;

public class  ContactAdapter extends BaseAdapter {

    private Context context;
    private List<String> contacts;

    public ContactAdapter(Context context, List<String> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the owner makes to it appear here after
        // notifyDataSetChanged. The list must not be null.
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ContactViewHolder viewHolder;
        if (view == null){
            viewHolder = new ContactViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.adapter_contacts,null);
            viewHolder.headView = (TextView) view.findViewById(R.id.contact_ad_head);
            viewHolder.nameView = (TextView) view.findViewById(R.id.contact_ad_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ContactViewHolder) view.getTag();
        }
        if (contacts.get(position).trim().length()>0) {
            // For example, "  Lee" gives "L". A blank name clears the head text of a recycled row.
            viewHolder.headView.setText(contacts.get(position).trim().substring(0, 1));
        } else {
            viewHolder.headView.setText("");
        }
        // Every entry must be non-null, since trim is called on it above before this line runs.
        viewHolder.nameView.setText(contacts.get(position));
        return view;
    }

    class ContactViewHolder{
        TextView headView;
        TextView nameView;
    }
}
