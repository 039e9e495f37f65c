/*
 * Binds a list of MessageItem rows into message_item_layout for a list view, reusing rows through
 * a holder kept in each view's tag. The type given to the constructor decides how a row is read.
 * Type 0 parses the item's content as OrderPushMessage JSON and builds a sentence from its fields,
 * and any other type shows the content as it is, next to the sender's nickname. An edit-mode flag,
 * set from outside, shows a selection icon whose picture follows each item's isSelect state.
 * setEditMode does not redraw anything, so the caller must refresh the list for rows to change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltavan.ddkx.R;

import java.util.List;

import app.model.MessageItem;
import app.model.OrderPushMessage;
import app.util.TimeAgoFormat;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageItem> items;
    private int type;
    /**
     * Boxed Boolean that getView unboxes, so setting it to null makes getView throw.
     */
    private Boolean editMode = false;

    public MessageAdapter(Context context, List<MessageItem> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    public Boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the MessageItem; the item itself is read from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item_layout, null);
            holder = new MessageViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.selectView);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            holder.contentView = (TextView) convertView.findViewById(R.id.contentTv);
            holder.timeView = (TextView) convertView.findViewById(R.id.createtimeTv);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Starts empty, so a type 0 message whose type code is not "0", "1" or "2" shows empty
        // content.
        String content = "";
        MessageItem item = items.get(position);
        if (type == 0) {
            Gson g = new Gson();
            // The JSON is parsed again on every bind. Its type code picks one of three sentence
            // templates, and each template embeds the order's create time and service type.
            OrderPushMessage m = g.fromJson(item.getContent(), OrderPushMessage.class);
            holder.nameView.setText(m.getServiceUserName());
            switch (m.getType()) {
                case "0":
                    content = "成功抢到您在" + m.getOrderCreateTime() + "发布的#" + m.getServiceType() + "#订单";
                    break;
                case "1":
                    content = "您在" + m.getOrderCreateTime() + "发布的#" + m.getServiceType() + "#订单已经开工";
                    break;
                case "2":
                    content = "您在" + m.getOrderCreateTime() + "发布的#" + m.getServiceType() + "#订单已经完成";
                    break;
            }
        } else {
            // For types other than 0 the name comes from the item's app user, which must be
            // non-null.
            holder.nameView.setText(item.getAppUser().getNickname());
            content = items.get(position).getContent();
        }
        holder.contentView.setText(content);
        // The create time is shown as a relative "ago" text through TimeAgoFormat.
        holder.timeView.setText(TimeAgoFormat.getTimeAgo(item.getCreateTime()));
        // Edit mode shows the select icon and sets a fixed content height from R.dimen.TH; leaving
        // edit mode hides the icon and gives the content its own height again.
        if (editMode) {
            holder.icon.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.TH));
            holder.contentView.setLayoutParams(params);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The icon picture is set even while the icon is hidden, so it is already right when edit
        // mode is turned on.
        if (items.get(position).isSelect())
            holder.icon.setImageResource(R.drawable.ic_choiceactived);
        else
            holder.icon.setImageResource(R.drawable.ic_choicenormal);
        return convertView;
    }

    /**
     * Caches the four child views, which are looked up once for each inflated row.
     */
    private class MessageViewHolder {
        ImageView icon;
        TextView nameView;
        TextView contentView;
        TextView timeView;
    }
}
