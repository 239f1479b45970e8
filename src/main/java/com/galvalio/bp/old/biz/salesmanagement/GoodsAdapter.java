/*
 * Binds goods rows for selection. Each row shows the goods name, a fixed not-submitted status, a
 * checkbox, a delete control and a tappable body. Every bind creates fresh per-row listeners that
 * capture the position. Checkbox and delete events therefore reach the two callback interfaces as
 * positions, and body taps open a detail screen. Checked state lives in a map the owner passes in,
 * keyed by position. Binding reads that map back so recycled views show the right tick. The owner
 * must register both callbacks before the user interacts.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

import java.util.HashMap;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {

    Context context;
    List<GoodsListModel.GoodsDetailModel> goods;
    String eventId;
    private LayoutInflater inflater;
    /**
     * The map is the caller's own instance, held by reference, so the owner's changes show up on
     * the next bind. Keys are list indexes, so they must be shifted when rows are removed.
     */
    private HashMap<Integer, Boolean> checkedMap;
    OnItemCheckListener itemCheckListener;
    OnItemDeleteListener deleteListener;

    public GoodsAdapter(Context context, List<GoodsListModel.GoodsDetailModel> list,
                        HashMap<Integer, Boolean> checkedMap, String eventId) {
        this.context = context;
        this.goods = list;
        this.checkedMap = checkedMap;
        this.eventId = eventId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (goods == null) ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        GoodsListModel.GoodsDetailModel goodsDetailModel = goods.get(position);
        goodsViewHolder.productName.setText(goodsDetailModel.getName());
        goodsViewHolder.status.setText("状态:未提交");
        // Each bind replaces the previous listener, so a recycled view reports the position it is
        // bound to now.
        goodsViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // Detaching first stops setChecked below from firing the previous row's listener with its
        // old position when a view is recycled.
        goodsViewHolder.checkBox.setOnCheckedChangeListener(null);
        // Presence of the key decides the tick, so even a stored false reads as checked. With the
        // map {2=true}, position 2 is ticked and position 3 is not.
        boolean isChecked = checkedMap.get(position) == null ? false : true;
        goodsViewHolder.checkBox.setChecked(isChecked);
        goodsViewHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
        goodsViewHolder.goodsLayout.setOnClickListener(new GoodsDetailClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.promotion_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values and
     * listeners.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView deleteButton;
        private TextView productName;
        private RelativeLayout goodsLayout;
        private TextView status;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.tv_product_name);
            status = (TextView) itemView.findViewById(R.id.tv_product_status);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            goodsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
        }

    }

}
