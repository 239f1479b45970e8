/*
 * Lets the user pick goods of an event, fetched with status "0", and submit their codes. A
 * GoodsAdapter field shares checkedMap with this fragment. onItemChecked and onItemDelete receive
 * row events, keep the map and goodsCount in step, and drive the select-all box and the commit
 * button. Commit starts disabled until a row is checked. CommitClickListener then calls
 * submitSelection, which joins the checked goods codes into one comma-separated string. Deleting a
 * row first asks for confirmation.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.LazyFragment;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.util.Logger;
import com.galvalio.bp.widget.swipemenu.recyler.SwipeMenuRecyclerView;
import com.galvalio.material.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsSelectFragment extends LazyFragment implements GoodsAdapter.OnItemCheckListener, GoodsAdapter.OnItemDeleteListener {
    CheckBox allCheckBox;
    SwipeMenuRecyclerView recyclerView;
    GoodsAdapter adapter;
    List<GoodsListModel.GoodsDetailModel> goodsList;
    String eventId;
    /**
     * The number of goods rows, compared with the number of checked rows to decide whether the
     * select-all box is ticked.
     */
    int goodsCount;
    String token;
    String userId;
    String storeId;
    SelectionListener selectionListener;
    private RelativeLayout bottomLayout;
    private Button commitButton;
    /**
     * Keys are goodsList indexes of checked rows. The adapter must be built with this same
     * instance so its ticks and these keys agree.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    /**
     * Kept in a field so setAllChecked can detach and reattach the same listener object.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new AllCheckListener(this);

    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * Walks checkedMap in its iteration order, which HashMap does not tie to list order. With rows
     * 0 and 2 checked and codes A, B, C, the result is "A,C" or "C,A". Every key must still index
     * goodsList.
     */
    final void submitSelection() {
        String goodsCodes = "";
        Map.Entry<?, ?> entry;
        String goodsCode;
        Iterator<?> iterator = checkedMap.entrySet().iterator();
        int key;
        while (iterator.hasNext()) {
            entry = (Map.Entry<?, ?>) iterator.next();
            // The key is rebuilt from its string form to get the integer index.
            key = Integer.valueOf(entry.getKey().toString());
            goodsCode = goodsList.get(key).getGoodsCode();
            // The string is empty until the first code is added, so no leading comma is written.
            if (!goodsCodes.equals("")) {
                goodsCodes = goodsCodes + "," + goodsCode;
            } else {
                goodsCodes = goodsCode;
            }
        }
        // GoodsCommitListener receives the result. checkedMap is not cleared here.
        RegisterApi.commitGoods(token, userId, storeId, eventId, goodsCodes,
                new GoodsCommitListener(this));
    }

    private void loadGoodsList() {
        // goodsList is emptied before the request goes out.
        goodsList = new ArrayList<GoodsListModel.GoodsDetailModel>();
        // The value returned by getActivity() must be a RegisterDetailActivity, or this cast throws
        // ClassCastException.
        eventId = ((RegisterDetailActivity) getActivity()).eventId;
        token = UserSession.getInstance().getToken();
        userId = UserSession.getInstance().getUserId();
        storeId = UserSession.getInstance().getStoreId();
        // SelectGoodsListListener handles the reply.
        RegisterApi.getGoodsList(token, userId, eventId, "0", new SelectGoodsListListener(this));
    }

    private void initViews(View view) {
        allCheckBox = (CheckBox) view.findViewById(R.id.allcheck);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.fragment_list_rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setOpenInterpolator(new BounceInterpolator());
        recyclerView.setCloseInterpolator(new BounceInterpolator());
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_enroll_bottom);
        commitButton = (Button) view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new CommitClickListener(this));
        // Commit starts disabled because nothing is checked yet.
        setCommitEnabled(false);
    }

    /**
     * Enabled means clickable with the orange background. Disabled means not clickable with the
     * grey background.
     */
    private void setCommitEnabled(boolean isEnabled) {
        if (isEnabled) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.bg_button_orange);
            return;
        }
        commitButton.setClickable(false);
        commitButton.setBackgroundResource(R.drawable.bg_button_grey);
    }

    // shifts the checked positions after the deleted item down by one
    private void removeCheckedAt(int position) {
        ArrayList<Integer> index = new ArrayList<Integer>();
        // Take checked keys {1, 3, 4} with row 3 deleted. Only 4 is above 3. Key 3 is removed and
        // 4 moves to 3, giving {1, 3}.
        for (Integer key : checkedMap.keySet()) {
            if (key > position) {
                index.add(key);
            }
        }
        checkedMap.remove(position);
        if (index.size() != 0) {
            // Moved entries collect in a separate map first, so a key written at number - 1 cannot
            // be removed or overwritten by a later move in the same loop.
            HashMap<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
            for (Integer number : index) {
                shifted.put(number - 1, checkedMap.remove(number));
            }
            checkedMap.putAll(shifted);
        }
        Logger.log("checkStatus", "changeCheckStatus------------->" + checkedMap.toString());
        // goodsCount is never taken below zero.
        if (goodsCount != 0) {
            goodsCount--;
        }
    }

    /**
     * The listener is removed while the box is set, so this programmatic change is not delivered
     * to checkListener.
     */
    private void setAllChecked(boolean isChecked) {
        if (isChecked) {
            allCheckBox.setOnCheckedChangeListener(null);
            allCheckBox.setChecked(true);
            allCheckBox.setOnCheckedChangeListener(checkListener);
        } else {
            allCheckBox.setOnCheckedChangeListener(null);
            allCheckBox.setChecked(false);
            allCheckBox.setOnCheckedChangeListener(checkListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container,false);
        initViews(view);
        // Fetches here only when visibleToUser is already true and the fragment is added.
        loadData();

        return view;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // A tick stores the position and enables commit. An untick removes it, always clears
        // select-all, and disables commit once no row is left checked. With goodsCount 3 and rows
        // 0 and 1 checked, checking row 2 makes the size 3 and ticks select-all.
        if (isChecked) {
            checkedMap.put(position, isChecked);
            // The select-all box is ticked only when the checked count reaches goodsCount.
            if (checkedMap.size() == goodsCount) {
                setAllChecked(true);
            }
            setCommitEnabled(true);
            return;
        }
        checkedMap.remove(position);
        setAllChecked(false);
        if (checkedMap.size() == 0) {
            setCommitEnabled(false);
        }
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    @Override
    public void onItemDelete(int position) {
        // The dialog cannot be dismissed without a choice. The positive button carries the cancel
        // label and the negative carries confirm. DeleteConfirmListener receives the position to
        // remove.
        MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setCancelable(false).setTitle(getString(R.string.common_title)).setMessage(getString(R.string.goods_delete_confirm)).setPositiveButton(getString(R.string.common_cancel), new DeleteCancelListener(this, dialog)).setNegativeButton(getString(R.string.common_confirm), new DeleteConfirmListener(this, dialog, position)).show();
    }


    @Override
    protected void loadData() {
        if(visibleToUser && isAdded()){
            loadGoodsList();
        }
    }
}
