/*
 * Loads a goods item's setting with RegisterApi.getGoodsDetail, shows its SKUs through
 * GoodsRowBinder, and posts the discount and per-SKU quantities with RegisterApi.saveGoods. The
 * reply reaches handleGoodsResponse, which stores the response, shares its items list with the
 * binder, reapplies the discount and redraws. Edits come back through DiscountTextWatcher and
 * GoodsCountWatcher into shared state: discountInput, the two discount flags and each item's
 * quantity. onClick only reads that state, and it sends nothing until a reply has arrived.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.error.TextErrorListener;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.util.MoneyFormatter;

import java.util.List;

/**
 * Sets up a goods item for an event: the vendor discount (at most 2 decimals) and the quantity of
 * each SKU, warned when above its stock. Save keeps the setting, submit sends it for review; both
 * return RESULT_OK with EXTRA_RESULT_TYPE (SaveResultListener).
 */
public class GoodsRefuseDetailFragment extends ProgressFragment implements View.OnClickListener {
    /** "0" save, "1" submit. */
    String actionType;
    /**
     * Discount as typed; when it is empty, onClick sends "0" instead.
     */
    String discountInput = "";
    /**
     * onClick checks both flags, and either one blocks sending and shows discountTip. With their
     * starting values, an untouched box passes.
     */
    boolean discountEmpty;
    boolean discountValid = true;
    TextView discountTip;
    EditText discountEdit;
    /**
     * Null until the first reply; while it is null, onClick returns at once.
     */
    GoodsListResponse goodsResponse;
    /**
     * The same list object as goodsResponse.items, so quantities edited through the rows change
     * the response's items.
     */
    List<GoodsListResponse.GoodsItem> goodsItems;
    /**
     * goodsAdapter and rowBinder refer to one object; the list view gets it as a BaseAdapter.
     */
    BaseAdapter goodsAdapter;
    GoodsRowBinder rowBinder;
    /** A restored screen keeps what was typed instead of the server's discount. */
    boolean keepDiscountInput;
    private String eventId;
    private String goodsCode;
    /** "goods_action": false opens the setting read-only (no save, no submit). */
    boolean editable;

    /**
     * Can be null while the fragment is detached, as getActivity can.
     */
    Activity getHostActivity() {
        return getActivity();
    }

    static void handleGoodsResponse(GoodsRefuseDetailFragment owner, GoodsListResponse response) {
        // A reply that arrives after detaching is dropped.
        if (!owner.isAdded()) {
            return;
        }
        owner.goodsResponse = response;
        // goodsItems must be set before recalculate and notifyDataSetChanged, since both read it.
        owner.goodsItems = response.items;
        owner.rowBinder.recalculate();
        owner.goodsAdapter.notifyDataSetChanged();
        owner.setContentShown(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated, and only then is
        // keepDiscountInput true.
        keepDiscountInput = savedInstanceState != null;
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_goods_refuse_detail);
        View view = stub.inflate();
        Bundle args = getArguments();
        // getArguments must be non-null; a missing "goods_action" reads as false and makes the
        // screen read-only.
        eventId = args.getString("partake_event_id");
        goodsCode = args.getString("partake_goods_code");
        editable = args.getBoolean("goods_action");
        discountEdit = (EditText) view.findViewById(R.id.refuse_discount_edit);
        discountEdit.setEnabled(editable);
        discountTip = (TextView) view.findViewById(R.id.refuse_discount_tip);
        rowBinder = new GoodsRowBinder(this);
        goodsAdapter = rowBinder;
        ((ListView) view.findViewById(R.id.refuse_goods_list)).setAdapter(goodsAdapter);
        discountEdit.addTextChangedListener(new DiscountTextWatcher(this));
        // Click listeners are attached even on a read-only screen; the buttons are hidden instead,
        // so they take no clicks.
        view.findViewById(R.id.refuse_btn_save).setOnClickListener(this);
        view.findViewById(R.id.refuse_btn_submit).setOnClickListener(this);
        if (!editable) {
            view.findViewById(R.id.refuse_btn_save).setVisibility(View.GONE);
            view.findViewById(R.id.refuse_btn_submit).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void loadData() {
        // A failed load goes only to a plain TextErrorListener.
        RegisterApi.getGoodsDetail(UserSession.getInstance().getToken(), UserSession.getInstance().getUserId(),
                eventId, goodsCode, new GoodsResponseListener(this), new TextErrorListener());
    }

    @Override
    public void onClick(View v) {
        if (goodsResponse == null) {
            return;
        }
        // The discount is checked first: if it is empty or invalid, the tip is shown and nothing
        // is sent.
        if (discountEmpty || !discountValid) {
            discountTip.setVisibility(View.VISIBLE);
            return;
        }
        StringBuilder quantities = new StringBuilder();
        for (GoodsListResponse.GoodsItem item : goodsItems) {
            // Any SKU with more than its stock stops the whole send, and the partly built text is
            // dropped.
            if (item.quantity > item.stock) {
                return;
            }
            // Joined as code:quantity with commas; for example, codes A1 and B2 with quantities 3
            // and 0 give "A1:3,B2:0". No SKUs give an empty string.
            quantities.append(quantities.length() == 0 ? "" : ",").append(item.code).append(':').append(item.quantity);
        }
        // Any view other than the save button counts as submit.
        actionType = v.getId() == R.id.refuse_btn_save ? "0" : "1";
        // A successful reply goes to SaveResultListener, and errors only to a plain
        // TextErrorListener.
        RegisterApi.saveGoods(UserSession.getInstance().getToken(), UserSession.getInstance().getUserId(), eventId,
                goodsCode, actionType, TextUtils.isEmpty(discountInput) ? "0" : discountInput, quantities.toString(),
                new SaveResultListener(this), new TextErrorListener());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    /**
     * One SKU row's views, cached in the row's tag, and the watcher now on its quantity box, kept
     * so that it can be removed when the row is reused.
     */
    static class StockRowHolder {
        TextView nameView;
        TextView amountView;
        TextView stockView;
        EditText quantityEdit;
        TextView warningView;
        GoodsCountWatcher watcher;
    }

    /**
     * The SKU rows; the quantity typed in a row goes to its item (GoodsCountWatcher).
     */
    static class GoodsRowBinder extends BaseAdapter {
        final GoodsRefuseDetailFragment owner;

        GoodsRowBinder(GoodsRefuseDetailFragment owner) {
            this.owner = owner;
        }

        /** Applies the current discount to every SKU's price. */
        void recalculate() {
            if (owner.goodsItems != null) {
                for (GoodsListResponse.GoodsItem item : owner.goodsItems) {
                    item.refreshAmount();
                }
            }
        }

        /** The sum of the discounted prices; below 0 when the discount is too large. */
        double total() {
            double total = 0;
            if (owner.goodsItems != null) {
                for (GoodsListResponse.GoodsItem item : owner.goodsItems) {
                    // For example, prices 5 and 3 with discount 4 give amounts 1 and -1, so the
                    // total is 0.
                    total += item.amount;
                }
            }
            return total;
        }

        @Override
        public int getCount() {
            // Before the first reply the list shows no rows.
            return owner.goodsItems == null ? 0 : owner.goodsItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Only valid once goodsItems is set; the id below is the position.
            return owner.goodsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StockRowHolder holder;
            // A new row is inflated once, and its holder is stored as the tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_refuse_item, parent, false);
                holder = new StockRowHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.refuse_item_name);
                holder.amountView = (TextView) convertView.findViewById(R.id.refuse_item_amount);
                holder.stockView = (TextView) convertView.findViewById(R.id.refuse_item_stock);
                holder.quantityEdit = (EditText) convertView.findViewById(R.id.refuse_item_quantity);
                holder.warningView = (TextView) convertView.findViewById(R.id.refuse_item_warning);
                convertView.setTag(holder);
            } else {
                holder = (StockRowHolder) convertView.getTag();
                // A reused row still has the watcher of the item it showed before; removing it
                // before setText keeps the new text from going to that old item.
                holder.quantityEdit.removeTextChangedListener(holder.watcher);
            }
            GoodsListResponse.GoodsItem item = owner.goodsItems.get(position);
            holder.nameView.setText(item.name);
            holder.amountView.setText(MoneyFormatter.format(String.valueOf(item.amount), 2));
            holder.stockView.setText(String.valueOf(item.stock));
            // The text is set before the new watcher is attached, so binding does not count as
            // typing.
            holder.quantityEdit.setText(String.valueOf(item.quantity));
            holder.quantityEdit.setEnabled(owner.editable);
            // INVISIBLE keeps the warning's space, so a row's height does not change when the
            // warning toggles.
            holder.warningView.setVisibility(item.quantity > item.stock ? View.VISIBLE : View.INVISIBLE);
            // A new watcher on each bind, tied to this position and holder.
            holder.watcher = new GoodsCountWatcher(this, position, holder);
            holder.quantityEdit.addTextChangedListener(holder.watcher);
            return convertView;
        }
    }
}
