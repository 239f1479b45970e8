/*
 * Loads a goods item's setting with RegisterApi.getGoodsDetail. When the reply comes back, it
 * fills a discount line and a simple list with one text row per SKU. createContentView reads the
 * event id and goods code from the arguments and takes the user id from UserSession, so all three
 * must be set before loadData sends the request.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.error.TextErrorListener;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only setting of a goods item in review or approved (or refused, once it can no longer be
 * changed): the vendor discount and each SKU's quantity and price; "check history" opens the
 * item's audit history page.
 */
public class GoodsDetailFragment extends ProgressFragment {
    String eventId;
    String userId;
    private String goodsCode;
    private TextView discountText;
    private ListView skuList;

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_goods_detail);
        View view = stub.inflate();
        Bundle args = getArguments();
        // getArguments must be non-null; a missing key leaves the id or code null.
        eventId = args.getString("partake_event_id");
        goodsCode = args.getString("partake_goods_code");
        userId = UserSession.getInstance().getUserId();
        discountText = (TextView) view.findViewById(R.id.goods_detail_discount);
        skuList = (ListView) view.findViewById(R.id.goods_detail_list);
        view.findViewById(R.id.goods_detail_history).setOnClickListener(new CheckHistoryClickListener(this));
        return view;
    }

    @Override
    protected void loadData() {
        RegisterApi.getGoodsDetail(UserSession.getInstance().getToken(), userId, eventId, goodsCode,
                new DataResponseListener(this), new TextErrorListener());
    }

    void bindGoodsResponse(GoodsListResponse response) {
        // A reply that arrives after the fragment is detached is dropped, so no view is touched.
        if (!isAdded()) {
            return;
        }
        setContentShown(true);
        discountText.setText(MoneyFormatter.format(String.valueOf(response.discount), 2));
        List<String> rows = new ArrayList<String>();
        for (GoodsListResponse.GoodsItem item : response.items) {
            // For example, name "Tea", quantity 3 and amount 8.5 give "Tea  x3  " followed by
            // MoneyFormatter's text for "8.5" at 2 places.
            rows.add(item.name + "  x" + item.quantity + "  " + MoneyFormatter.format(String.valueOf(item.amount), 2));
        }
        // A new adapter on each reply replaces the previous rows rather than adding to them.
        skuList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}
