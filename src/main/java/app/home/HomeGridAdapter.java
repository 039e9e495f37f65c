/*
 * Shows one page of a paged grid of HomeItem entries. The constructor copies the data from index
 * page*pageSize onward, and getCount limits the rows to pageSize, or to what is left on the last
 * page. Rows reuse their views through a holder. Each row loads the item's logo through the shared
 * ImageLoader and shows its name passed through OrderTypeUtils.normalize.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;

import java.util.ArrayList;
import java.util.List;

import app.model.HomeItem;

import app.util.OrderTypeUtils;

public class HomeGridAdapter extends BaseAdapter {
    private Context context;
    private int page;
    private int pageSize;
    private int total;
    private List<HomeItem> items;

    public HomeGridAdapter(Context context, List<?> data, int page, int pageSize) {
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        this.items = new ArrayList<>();
        this.total = data.size();
        // Copies every item from the start of this page to the end of the data; getCount shows
        // only the first rows. Each element is cast to HomeItem, so any other type throws
        // ClassCastException.
        for (int i = page * pageSize; i < data.size(); i++) {
            items.add((HomeItem) data.get(i));
        }
    }

    @Override
    public int getCount() {
        // the last page only shows the remaining items
        int totalPage = total / pageSize;
        return page == totalPage ? (total - (pageSize * page)) : pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the copied list, so position 0 is the first item of this page.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder;
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);

            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        if (items != null) {
            ImageLoader.getInstance().displayImage(items.get(position).getLogoFile(), holder.logoView);
            holder.nameView.setText(OrderTypeUtils.normalize(items.get(position).getTypeName()));
        }
        return convertView;
    }

    class HomeViewHolder {
        TextView nameView;
        ImageView logoView;
    }
}
