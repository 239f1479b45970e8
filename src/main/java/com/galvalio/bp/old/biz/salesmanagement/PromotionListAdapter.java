/*
 * Binds promotion activities to RecyclerView rows in one of two modes chosen at construction. In
 * registered mode a row shows the enroll status, in red when the status is 2, and a tap opens
 * RegisterDetailActivity with a flag set from that status. Otherwise a row shows the enrolled
 * merchant's name, and a tap opens PromotionDetailFragment in a top-bar screen. Each view holder
 * sends its clicks back to this adapter's onItemClick through HolderClickListener.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;

import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter<PromotionListAdapter.PromotionViewHolder>
implements OnRowClickListener{
    /**
     * The caller's list object is stored, not copied, so addItems also grows that list.
     */
    private final List<PromotionListModel.PromotionDetailModel> items;
    private Context context;
    /**
     * The field is a boxed Boolean, and the if tests unbox it, so it must not be null.
     */
    private Boolean registeredMode;

    public PromotionListAdapter(Context context, List<PromotionListModel.PromotionDetailModel> items, Boolean registeredMode) {
        this.context = context;
        this.items = items;
        this.registeredMode = registeredMode;
    }

    // Drops the last three characters and highlights the leading date part.
    private SpannableString formatTime(String originalText) {
        SpannableString time = null;
        // Null or empty input returns null, which the TextView shows as empty text.
        if ((originalText != null) && (!"".equals(originalText))) {
            // A 19-character value keeps its first 16 characters; text shorter than 3 characters
            // makes substring throw.
            originalText = originalText.substring(0, originalText.length() - 3);
            time = new SpannableString(originalText);
            // All three spans cover indices 0 to 10, so the shortened text needs at least 10
            // characters or setSpan throws.
            time.setSpan(new StyleSpan(1), 0, 10,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            time.setSpan(new RelativeSizeSpan(1.1f), 0, 10,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            time.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.font_color_33)), 0, 10,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return time;
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list, so items added by addItems are counted at once.
        return items.size();
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_list, parent, false);
        return new PromotionViewHolder(v,this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // An enroll status of 2 is passed to RegisterDetailActivity.start as true, and any other
        // status as false.
        if(registeredMode) {
            if(items.get(position).getEnrollStatus() == 2) {
                RegisterDetailActivity.start(context, items.get(position).getId(), items.get(position).getName(), true);
            } else {
                RegisterDetailActivity.start(context, items.get(position).getId(), items.get(position).getName(), false);
            }
        } else {
            Bundle args = new Bundle();
            args.putString("id", items.get(position).getId());
            args.putString("name", items.get(position).getName());
            // On this path the flag is always true.
            args.putBoolean("flag" , true);
            PlatformTopbarActivity.startWithArgs(context, PromotionDetailFragment.class.getName(),
                    context.getString(R.string.promotionDetail), args);
        }
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        PromotionListModel.PromotionDetailModel item = items.get(position);
        if(registeredMode) {
            holder.statusLabel.setText("报名状态: ");
            holder.statusText.setText(item.getStatusText());

            // The color is set in both branches because holders are recycled; otherwise a reused
            // row would keep the previous item's color.
            if(item.getEnrollStatus() == 2) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.accent));
            }
        } else {
            holder.statusLabel.setText("已报名商家: ");
            holder.statusText.setText(item.getMerchantName());
        }

        holder.nameText.setText(item.getName());
        holder.typeText.setText(item.getTypeText());
        // Only color types "0" and "1" set a background; any other value leaves the background of
        // the recycled row, and a null color type throws.
        if(item.getColorType().equals("0")){
            holder.typeText.setBackgroundResource(R.drawable.pinkred_corner_rect);
        }else if(item.getColorType().equals("1")){
            holder.typeText.setBackgroundResource(R.drawable.orange_corner_rect);
        }
        holder.startDateText.setText(formatTime(item.getStartDate()));
        holder.endDateText.setText(formatTime(item.getEndDate()));
    }

    /**
     * Appends after the current last item. notifyItemRangeInserted receives the old size and the added count, so 20
     * existing plus 10 new gives (20, 10).
     */
    public void addItems(List<PromotionListModel.PromotionDetailModel > promotionItems) {
        int startPosition = items.size();
        items.addAll(promotionItems);
        notifyItemRangeInserted(startPosition, promotionItems.size());
    }

    public static class PromotionViewHolder extends
            RecyclerView.ViewHolder {
        TextView nameText;
        TextView typeText;
        TextView statusText;
        TextView startDateText;
        TextView endDateText;
        TextView statusLabel;

        public PromotionViewHolder(View itemView,
                                    OnRowClickListener listener) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_activity_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_activity_type);
            statusText = (TextView) itemView.findViewById(R.id.tv_activity_status);
            startDateText = (TextView) itemView.findViewById(R.id.tv_activity_sdate);
            endDateText = (TextView) itemView.findViewById(R.id.tv_activity_edate);
            statusLabel = (TextView) itemView.findViewById(R.id.tv_status_label);

            itemView.setOnClickListener(new HolderClickListener(this,listener));
        }
    }
}
