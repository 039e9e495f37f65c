/*
 * List adapter for user evaluations: each row shows the creation time, the comment text and a star
 * image picked from the score, with rows recycled through a view holder. It holds the list passed
 * in, not a copy.
 */
package com.veltavan.ddkx.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import java.util.List;

import app.model.Evaluation;

public class CommentAdapter extends BaseAdapter {
    /**
     * 评论组件的上下文
     */
    private Context context;

    /**
     * 用户评论list
     */
    private List<Evaluation> comments;
    private LayoutInflater inflater;

    public CommentAdapter(Context c, List<Evaluation> comments){
        this.context = c;
        this.comments = comments;
        // The inflater is created once here and reused for every new row.
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // Equals comments.size() in every case; the list must not be null.
        return comments.size() != 0 ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the Evaluation.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        if(view == null){
            holder = new CommentViewHolder();
            view = inflater.inflate(R.layout.comments_item, null);
            holder.timeView = (TextView)view.findViewById(R.id.comment_time);
            holder.scoreView = (ImageView)view.findViewById(R.id.comment_score);
            holder.contentView = (TextView)view.findViewById(R.id.comment_content);
            view.setTag(holder);
        }else{
            holder = (CommentViewHolder)view.getTag();
        }

        // Appending an empty string turns the create time into text whatever its type.
        holder.timeView.setText(comments.get(position).getCreateTime() + "");
        holder.contentView.setText(comments.get(position).getContent());
        int score = comments.get(position).getScore();
        // Scores 1 to 5 map to one to five star images, e.g. 3 selects ic_threerstar; any other
        // score matches no case and leaves the image unchanged.
        switch (score){
            case 1:
                holder.scoreView.setImageResource(R.drawable.ic_onestar);
                break;
            case 2:
                holder.scoreView.setImageResource(R.drawable.ic_twostar);
                break;
            case 3:
                holder.scoreView.setImageResource(R.drawable.ic_threerstar);
                break;
            case 4:
                holder.scoreView.setImageResource(R.drawable.ic_fourstar);
                break;
            case 5:
                holder.scoreView.setImageResource(R.drawable.ic_fivestar);
                break;
        }

        return view;
    }

    /**
     * Holds the three row views looked up when the row was first inflated.
     */
    class CommentViewHolder{
        private TextView timeView;
        private TextView contentView;
        private ImageView scoreView;
    }
}
