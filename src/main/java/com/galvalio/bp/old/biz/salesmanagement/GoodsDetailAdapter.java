/*
 * Recycler adapter with one row per goods item, showing the item's name and a status label. The
 * label is picked by a single enrollStatus that every row shares. Each bind fills the row and
 * attaches a fresh GoodsItemClickListener, given this adapter and the row's position.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;

import java.util.List;

/**
 * The goods of one enrolment tab (in review, approved, refused; or not submitted once the event is
 * closed). A row opens its setting through GoodsItemClickListener.
 */
public class GoodsDetailAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by enrollStatus: 0 not submitted, 1 in review, 2 approved, 3 refused.
     */
    private static final int[] STATUS_TEXT = {R.string.notsubmitted, R.string.review, R.string.approved,
            R.string.auditrefused};
    Context context;
    List<GoodsListModel.GoodsDetailModel> goodsList;
    int enrollStatus;
    String eventId;
    boolean cutOff;

    public GoodsDetailAdapter(Context context, List<GoodsListModel.GoodsDetailModel> goodsList, int enrollStatus,
            String eventId, boolean cutOff) {
        this.context = context;
        this.goodsList = goodsList;
        this.enrollStatus = enrollStatus;
        this.eventId = eventId;
        this.cutOff = cutOff;
    }

    @Override
    public int getItemCount() {
        // goodsList must be non-null, since its size is read directly.
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.instant_event_goods_list_item, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the row views
        // are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_instant_goods_name)).setText(goodsList.get(position).getName());
        // A status outside 0..3 sets no status text, so a recycled row keeps the label from its
        // previous binding.
        if (enrollStatus >= 0 && enrollStatus < STATUS_TEXT.length) {
            ((TextView) holder.itemView.findViewById(R.id.tv_instant_goods_status)).setText(STATUS_TEXT[enrollStatus]);
        }
        holder.itemView.setOnClickListener(new GoodsItemClickListener(this, position));
    }
}
