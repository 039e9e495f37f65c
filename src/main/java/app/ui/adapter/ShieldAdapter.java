/*
 * Lists shielded users or companies with an optional checkbox on each row for bulk selection.
 * setEditMode shows or hides the checkboxes, and setSelectState forces all checks on or off.
 * checkedPositions maps each checked row position to that entry's shieldedId, both as strings.
 * ShieldCheckListener is attached only when a callback is set; it updates that map and reports
 * through the callback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.HashMap;
import java.util.List;

import app.model.ShieldedUser;

import app.util.Logger;

/**
 * @desc 屏蔽的人与公司的ListView Adapter
 */
public class ShieldAdapter extends BaseAdapter {


    /**
     * 2,全选
     * 3,全不选
     * 其他: 不改变选中状态
     */
    private int checkState = 1;

    /**
     * checkState starts at 1, which falls under the values that leave each row's check state
     * alone.
     */
    public int getSelectState() {
        return checkState;
    }

    /**
     * Redraws the rows at once. With 2 or 3, each bound row's checkbox is then forced. Because the
     * listener is attached first, each forced change also updates checkedPositions and notifies
     * the callback.
     */
    public void setSelectState(int checkState) {
        this.checkState = checkState;
        notifyDataSetChanged();
    }

    //checkbox是否显示
    private boolean checkable;
    /**
     * Keys are row positions and values are shieldedIds, both as strings; for example, row 3 with
     * shieldedId 42 maps "3" to "42". ShieldCheckListener writes to this map directly.
     */
    HashMap<String, String> checkedPositions = new HashMap<>();
    private Context context;
    List<ShieldedUser> items;

    public void setCallback(ShieldCallback callback) {
        this.callback = callback;
    }

    ShieldCallback callback;


    /**
     * This does not call notifyDataSetChanged, so visible rows change only after the caller
     * refreshes the list.
     */
    public void setEditMode(boolean checkable) {
        this.checkable = checkable;
    }

    public ShieldAdapter(Context context, List<ShieldedUser> items) {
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
        ShieldViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ShieldViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_shiled, null);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.shiled_adapter_avatar);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.shiled_adapter_cb);
            viewHolder.nameView = (TextView) view.findViewById(R.id.shiled_adapter_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ShieldViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(items.get(position).getShieldedName());
        viewHolder.avatarView.setImageResource(R.drawable.ic_man);

        Logger.log("tag",items.get(position).getShieldedName()+"__________");
        Logger.log("tag",items.get(position).getShieldedType()+"__________");

        //是否显示 CheckBox
        if (checkable) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // A reused row shows this row's own selection; its old listener is dropped first so
            // that nothing is recorded for it.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(checkedPositions.containsKey(position + ""));
            if (callback != null) {
                viewHolder.checkBox.setOnCheckedChangeListener(new ShieldCheckListener(this, position));
            }
            // The forced state is applied after the listener is set. With checkState 2, every
            // bound row is therefore added to checkedPositions and the callback reports a
            // selection.
            if (checkState == 2) {
                viewHolder.checkBox.setChecked(true);
            } else if (checkState == 3) {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        return view;
    }

     class ShieldViewHolder {
        ImageView avatarView;
        TextView nameView;
        CheckBox checkBox;
    }

    public interface ShieldCallback {
        void onSelectionChanged(boolean hasSelection, HashMap<String, String> checkedPositions);
    }


}
