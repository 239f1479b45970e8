/*
 * Lists help-center articles in pages of 15 with pull-to-refresh and load-more. loadPage starts a
 * request, and its HelpCenterCallback writes into items, totalCount and the two frames.
 * refreshList clears items and reloads page 1, and onLoadMore fetches the next page until items
 * reaches totalCount. The list frame shows results and the empty frame shows when there are none.
 * Both frames use this fragment as their refresh handler, and a delayed AutoRefreshTask starts
 * listFrame's automatic refresh after the view is built.
 */
package com.galvalio.bp.old.settings.helpcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.ui.BaseFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.TopbarCallback;
import com.galvalio.bp.old.settings.helpcenter.api.HelpCenterApi;
import com.galvalio.bp.old.settings.helpcenter.model.HelpCenterModel.ItemData;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.LoadingMoreListView;
import com.galvalio.refresh.PtrClassicFrameLayout;
import com.galvalio.refresh.PtrFrame;
import com.galvalio.refresh.PtrHandler;
import com.galvalio.refresh.PtrUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterFragment extends BaseFragment implements LoadMoreListener,PtrHandler {

    PtrClassicFrameLayout listFrame;
    PtrClassicFrameLayout emptyFrame;
    private LoadingMoreListView listView;
    TopbarCallback activityListener;
    HelpCenterAdapter adapter;
    /**
     * Shared with HelpCenterCallback and the adapter. The callback may replace this list, which is
     * why the adapter reads the field each time instead of keeping its own reference.
     */
    List<ItemData> items = new ArrayList<ItemData>();
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;
    /**
     * Total item count reported by the server, compared with items.size() in onLoadMore.
     */
    int totalCount = 0;
    
    public HelpCenterFragment() {
        Bundle args = new Bundle();
        args.putString("title", AppUtils.getString(R.string.help_center_title));
        this.setArguments(args);
    }
    
    private void loadPage(int pageNumber){
        setProgressVisible(true);
        // Page number and page size go as strings. HelpCenterCallback handles the reply when it
        // arrives.
        ServiceFactory.create(HelpCenterApi.class).getList(String.valueOf(pageNumber), String.valueOf(15)).enqueue(new HelpCenterCallback(this));
    }

    public void refreshList(){
        pageIndex = 1;
        if(items != null){
            // Clearing before the reload matters. HelpCenterCallback treats an empty items list as
            // a fresh start and replaces it, whereas leftover items would have page 1 appended
            // after them.
            items.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
        loadPage(pageIndex);
    }
    
    @Override
    public void onLoadMore() {
        // With totalCount 40 and two pages of 15 loaded, 30 < 40, so page 3 is requested. Once 40
        // are loaded, the next call only shows the no-more-data toast.
        if (items.size() >= totalCount) {
            Toast.makeText(getActivity(), getString(R.string.error_no_more_data),Toast.LENGTH_LONG).show();;
        } else {
            pageIndex++;
            loadPage(pageIndex);
        }
        // Called right away, before the requested page arrives.
        listView.onLoadComplete();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.refresh_listview, null);
        listFrame = (PtrClassicFrameLayout) fragmentView.findViewById(R.id.rotate_header_list_view_frame);
        listView = (LoadingMoreListView) listFrame.findViewById(R.id.rotate_header_list_view);
        emptyFrame = (PtrClassicFrameLayout) fragmentView.findViewById(R.id.ptr_empty);
        listView.setOnItemClickListener(new HelpCenterItemClickListener(this));
        adapter = new HelpCenterAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnLoadingMoreListener(this);
        
        listFrame.setLastUpdateTimeRelateObject(this);
        // Both frames use this fragment as their handler, so a refresh from the empty view also
        // reaches onRefreshBegin and refreshList.
        emptyFrame.setPtrHandler(this);
        listFrame.setPtrHandler(this);
        listFrame.setResistance(1.7f);
        listFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        listFrame.setDurationToClose(200);
        listFrame.setDurationToCloseHeader(1000);
        listFrame.setPullToRefresh(false);
        listFrame.setKeepHeaderWhenRefresh(true);
        // Starts the automatic refresh 100 ms after the view is returned.
        listFrame.postDelayed(new AutoRefreshTask(this), 100);
        return fragmentView;
    }
    
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Fails fast if the host does not implement TopbarCallback.
            activityListener = (TopbarCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void resetToolbar(Toolbar toolbar) {
        super.resetToolbar(toolbar);
        toolbar.setTitle(R.string.help_center_title);
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        toolbar.setNavigationOnClickListener(new HelpCenterToolbarClickListener(this));
    }
    
    @Override
    public void onRefreshBegin(PtrFrame frame) {
        refreshList();
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content, View header) {
        return PtrUtils.canPullDown(frame, content, header);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        activityListener = null;
    }

    /**
     * Inner class, so it always reads the fragment's current items field, including a list swapped
     * in by the callback.
     */
    class HelpCenterAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        Context context;
        
        public HelpCenterAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            HelpCenterViewHolder holder = null;
            // Holder reuse: a new row gets a HelpCenterViewHolder stored as its tag and a recycled
            // row reads it back, so findViewById runs once per row view.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_help_center, parent, false);
                holder = HelpCenterViewHolder.bind(convertView);
            }else{
                holder = (HelpCenterViewHolder)convertView.getTag();
            }
            
            ItemData itemData = items.get(position);
            holder.titleView.setText(itemData.getTitle());
            return convertView;
        }

    }
    
    private static class HelpCenterViewHolder{
        private TextView titleView;
        public static HelpCenterViewHolder bind(View view){
            HelpCenterViewHolder holder = new HelpCenterViewHolder();
            holder.titleView = (TextView)view.findViewById(R.id.settings_help_center);
            view.setTag(holder);
            return holder;
        }
    }
    
}
