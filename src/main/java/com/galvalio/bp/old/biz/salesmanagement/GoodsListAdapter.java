/*
 * Shows sales-event goods summaries in a RecyclerView and opens a detail screen for a tapped row.
 * Each view holder installs an ItemClickListener that reports the tapped position back to
 * onItemClick, which reads the same goods list used for binding. Rows whose enrollStatus is "1"
 * use a grey font and open nothing.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> implements OnRowClickListener{

    private Activity activity;
    private String eventId;

    /**
     * Kept by reference, so appendGoods also adds to the list the caller passed in.
     */
    private final List<SalesActivityListModel.SummaryItem> goods;
    
    public GoodsListAdapter(Activity activity, List<SalesActivityListModel.SummaryItem> goods, String eventId) {
        this.activity = activity;
       this.eventId=eventId;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.instant_event_goods_list_item, viewGroup, false);
        return new GoodsViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        bind(holder, position);
    }

	@Override
	public void onItemClick(View v, int position) {
		// Only items whose enrollStatus is not "1" open the detail screen. As in bind, a null or
		// empty enrollStatus is accepted.
		if (!"1".equals(goods.get(position).enrollStatus)) {
			// The detail screen gets the event id, the tapped goods code and goods_action set to
			// true, and is started for a result.
			Bundle bundle= new Bundle();
	        bundle.putString("partake_event_id", eventId);
	        bundle.putString("partake_goods_code", goods.get(position).code);
	        bundle.putBoolean("goods_action", true);
	        PlatformTopbarActivity.startForResultWithArgs(activity, GoodsRefuseDetailFragment.class.getName(),
	                activity.getString(R.string.instant_setting_detail), bundle);
		}
		
	}

    static public class GoodsViewHolder extends RecyclerView.ViewHolder
            {
    	TextView nameView;
        TextView statusView;
        ImageView arrowView;

        /**
         * Views are looked up once here; the click listener keeps this holder to read its adapter
         * position at click time.
         */
        public GoodsViewHolder(View itemView, OnRowClickListener listener) {
            super(itemView);
           
            nameView = (TextView) itemView.findViewById(R.id.tv_instant_goods_name);
            statusView= (TextView) itemView.findViewById(R.id.tv_instant_goods_status);
            arrowView= (ImageView) itemView.findViewById(R.id.img_instant_goods_arrow);
            itemView.setOnClickListener(new ItemClickListener(this, listener));
        }
    }

    public void bind(GoodsViewHolder holder, int position) {

    	SalesActivityListModel.SummaryItem item = goods.get(position);
    	holder.nameView.setText(item.name);
    	holder.statusView.setText(item.statusText);
    	if(!TextUtils.isEmpty(item.enrollStatus) && item.enrollStatus.equals("1")){//拒绝过后不可以选中
    		holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_color_99));
    		holder.statusView.setTextColor(activity.getResources().getColor(R.color.font_color_99));
    		holder.arrowView.setVisibility(View.VISIBLE);
    	}else{
    		
    		// Any other status, including null or empty, uses the darker font; the arrow shows in
    		// both branches, and only this branch tags the status view with enrollStatus.
    		holder.nameView.setTextColor(activity.getResources().getColor(R.color.font_color_33));
    		holder.statusView.setTextColor(activity.getResources().getColor(R.color.font_color_33));
    		holder.arrowView.setVisibility(View.VISIBLE);
    		holder.statusView.setTag(item.enrollStatus);
    	}
    }
    
    public void appendGoods(List<SalesActivityListModel.SummaryItem> addMoreGoods) {
        // The old size is the first new index: with 10 rows, appending 5 notifies an insert of 5
        // items from position 10.
        int prevPosition = goods.size();
        goods.addAll(addMoreGoods);
        this.notifyItemRangeInserted(prevPosition, addMoreGoods.size());
    }
}
