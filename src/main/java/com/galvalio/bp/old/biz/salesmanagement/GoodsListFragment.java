package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.LazyFragment;
import com.galvalio.bp.old.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the goods of one event for the enroll status given in the "enrollStatus" argument. The
 * load is gated by the LazyFragment visibleToUser flag.
 */
public class GoodsListFragment extends LazyFragment {
    RecyclerView recyclerView;
    GoodsDetailAdapter adapter;
    List<GoodsListModel.GoodsDetailModel> goodsList;
    int enrollStatus;
    String eventId;
    boolean cutOff;

    private void loadGoodsList() {
        goodsList = new ArrayList<GoodsListModel.GoodsDetailModel>();
        // The argument key must be "enrollStatus". The value is sent to the server as a string.
        enrollStatus = getArguments().getInt("enrollStatus");
        // The value returned by getActivity() must be a RegisterDetailActivity, or these casts throw
        // ClassCastException.
        eventId = ((RegisterDetailActivity) getActivity()).eventId;
        // cutOff copies the activity's flag of that name, for the adapter and the click
        // listener.
        cutOff = ((RegisterDetailActivity) getActivity()).cutOff;
        String token = UserSession.getInstance().getToken();
        String userId = UserSession.getInstance().getUserId();

        RegisterApi.getGoodsList(token, userId, eventId, String.valueOf(enrollStatus),
                new GoodsListResponseListener(this));
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view
                .findViewById(R.id.list);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_common_list, container,
                false);
        initViews(view);
        // Nothing is fetched when visibleToUser is still false at this point.
        loadData();
        return view;
    }

    @Override
    protected void loadData() {
        if(visibleToUser && isAdded()){
            loadGoodsList();
        }
    }

}
