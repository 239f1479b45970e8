/*
 * Shows the session's stores as rows of a full-width RecyclerView popup and remembers the row the
 * user taps. The constructor builds the adapter from storeNames() and the preselected index, then
 * registers itself for row clicks. A click stores the position and dismisses the popup. A popup
 * closed any other way keeps the index it was given, so the host gets the old choice back.
 */
package com.galvalio.bp.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.browser.StoreSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the session's stores; the host reads getSelectedIndex() when it is dismissed.
 * A row shows the store's name when the user info has it, else its id.
 */
public class StorePopupWindow extends PopupWindow implements StoreSelectAdapter.OnItemClickListener {
    /**
     * Starts as the constructor's selected value and changes only in onItemClick.
     */
    private int selectedIndex;

    public StorePopupWindow(Activity activity, int selected) {
        super(activity);
        this.selectedIndex = selected;
        StoreSelectAdapter adapter = new StoreSelectAdapter(activity, storeNames(), selected);
        adapter.setListener(this);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Walks store indices from 0 upward and stops at the first index whose id is null or empty, so
     * an empty first id gives an empty array. Only row 0 may take the store name from the user
     * info; later rows always show their id. Example: ids A and B, then an empty id, with a name
     * set gives the name for row 0 and B for row 1.
     */
    private static String[] storeNames() {
        BpUserInfoModel info = AccountManager.getInstance().getUserInfo(null);
        List<String> names = new ArrayList<String>();
        for (int i = 0; !TextUtils.isEmpty(UserSession.getInstance().getStoreId(i)); i++) {
            String id = UserSession.getInstance().getStoreId(i);
            // When info is null or has no store name, row 0 falls back to its id like the others.
            names.add(i == 0 && info != null && !TextUtils.isEmpty(info.getStoreName()) ? info.getStoreName() : id);
        }
        return names.toArray(new String[names.size()]);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored before dismiss(), so a host reading getSelectedIndex() on dismissal sees the
        // tapped row.
        selectedIndex = position;
        dismiss();
    }
}
