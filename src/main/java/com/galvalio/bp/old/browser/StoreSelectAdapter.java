/*
 * RecyclerView adapter that lists store names and draws the entry at selectedIndex highlighted.
 * Holders are inflated from item_shop_select, and each takes the listener that is current when it
 * is created. A click reports the holder's adapter position through OnItemClickListener.
 * selectedIndex is fixed at construction, so the highlight does not follow clicks.
 */
package com.galvalio.bp.old.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class StoreSelectAdapter extends RecyclerView.Adapter {
    private String[] storeNames ;
    private Context context;
    /**
     * A value outside 0..length-1, such as -1, leaves every row unhighlighted.
     */
    private int selectedIndex ;
    
    public StoreSelectAdapter(Context context, String[] names, int selected) {
        this.context = context;
        this.storeNames = names ;
        this.selectedIndex = selected;
    }
    
    @Override
    public int getItemCount() {
        return storeNames.length;
    }

    public ItemHolder inflateHolder(ViewGroup vg, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_select, vg, false);
        return new ItemHolder(view, listener);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return inflateHolder(vg, viewType);
    }

    private OnItemClickListener listener ;

    /**
     * Call this before holders are created: each holder copies the listener in its constructor, so
     * a later change reaches only newly created holders.
     */
    public void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    
    /**
     * View.setBackground needs API 16.
     */
    @TargetApi(16)
    public void bindItem(ItemHolder holder, int position) {
        holder.nameText.setText(storeNames[position]);
        // Both branches set the background, the text colour and the icon, because a recycled
        // holder would otherwise keep the look of the row it showed before.
        if( position  == selectedIndex ) {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.accent));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_selected));
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.statusIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_select));
        }
    }

    
    public interface OnItemClickListener {
        public void onItemClick(View view, int position); // position 从0开始
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        public TextView      nameText;
        public ImageView statusIcon;
        public RelativeLayout background;

        public ItemHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.item_bg);
            nameText = (TextView) itemView.findViewById(R.id.item_name);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or before a pending adapter change is laid out, and that value is passed
                // on as it is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    
}
