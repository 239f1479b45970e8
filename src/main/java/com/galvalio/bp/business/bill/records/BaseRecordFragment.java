/*
 * Drives a paged, date-filtered list of bill records fetched from the server, with subclasses
 * supplying the record type and the row adapter. The items list, page index, selected calendar
 * date and allLoaded flag are shared fields that the listeners and the callback in this package
 * read and write directly. loadData sends type, user, store, page and the selected date to
 * BillRecordApi and hands the reply to BillRecordCallback, which calls appendItems or showEmpty.
 * Lazy load, pull-down and a new date clear items and restart at page 0, while pull-up raises page
 * and appends. initViews must run before lazyLoad, since it creates the adapter and finds the
 * views.
 */
package com.galvalio.bp.business.bill.records;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.adapter.BaseBillRecordAdapter;
import com.galvalio.bp.business.bill.api.BillRecordApi;
import com.galvalio.bp.business.bill.model.BillRecordModel.BillItemModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 流水基类Fragment
 */
public abstract class BaseRecordFragment extends LazyLoadFragment
{
    /**
     * Sent as the first argument of every getRecords request, so each subclass selects which
     * records it lists.
     */
    protected abstract String getType();

    /**
     * Called once in initViews, and the returned adapter is given the shared items list.
     */
    protected abstract BaseBillRecordAdapter createAdapter();

    // 交易流水模型序列
    List<BillItemModel> items;

    /**
     * Accessed directly by the refresh listener and the mode runnables to switch pull modes and
     * end refresh animations.
     */
    RefreshableListView listView;

    private BaseBillRecordAdapter adapter;
    private ImageView dateButton;
    EditText searchEdit;
    private TextView dateText;
    /**
     * Host view for the loading and no-network tips.
     */
    ViewGroup container;
    private View noDataView;

    // 搜索日期默认为今天
    Calendar calendar;

    // 默认查询第一页
    int page;
    // 停止刷新的延时时间
    long refreshDelay;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    // 查询只能查询六个月之类的内容
    static int maxDaysRange = 180;

    // 是否已加载全部流水
    boolean allLoaded;

    public BaseRecordFragment()
    {
        super();
        items = new ArrayList<BillItemModel>();
        calendar = Calendar.getInstance();
        // Page indices start at 0; pull-down and a new date set it back to 0, and each pull-up
        // adds 1.
        page = 0;
        // Milliseconds RecordRefreshListener waits before changing the list's pull mode after a
        // pull-up.
        refreshDelay = 1000;
        // One listener is created here and passed to every dialog that showDatePicker opens.
        dateSetListener = new RecordDateSetListener(this);
        allLoaded = false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void lazyLoad()
    {
        // A fresh load discards earlier rows and redraws the empty list before new data is
        // requested.
        items.clear();
        adapter.notifyDataSetChanged();
        Tips.show(container, TipsType.Loading_Default);
        loadData();
        Tips.dismiss(container, TipsType.Loading_Default);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState)
    {
        // 初始化视图
        initViews(contentView);
        // Listeners are bound after the views are looked up, since they attach to dateButton,
        // searchEdit and listView.
        bindListeners();
    }

    // 清空搜索框文字
    public void clearSearchText()
    {
        searchEdit.setText("");
    }

    /**
     * 初始化视图
     */
    private void initViews(View view)
    {
        // Must run before lazyLoad or appendItems, which use the adapter created here.
        listView = (RefreshableListView) view
                .findViewById(R.id.common_fragment_listview);
        // BOTH lets pull-down reload from page 0 and pull-up fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = createAdapter();
        // items is afterwards only cleared or appended in place, followed by notifyDataSetChanged,
        // so the adapter is never handed a new list.
        adapter.setItems(items);
        listView.setAdapter(adapter);
        dateButton = (ImageView) view.findViewById(R.id.title_date_select);
        searchEdit = (EditText) view.findViewById(R.id.et_record_search_no);
        dateText = (TextView) view.findViewById(R.id.title_date_text);
        container = (ViewGroup) view.findViewById(R.id.record_container_layout);
        noDataView = view.findViewById(R.id.no_data);

        updateDateText();
    }

    final void updateDateText()
    {
        // Calendar months are zero-based, hence the +1: a March date has MONTH 2 and is shown as
        // 3. The same format builds the date sent in loadData.
        dateText.setText(ResourceUtils.getString(R.string.bill_record_select_date,
                Integer.valueOf(calendar.get(Calendar.YEAR)),
                Integer.valueOf(calendar.get(Calendar.MONTH) + 1),
                Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners()
    {
        dateButton.setOnClickListener(new DateButtonClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        listView.setOnRefreshListener(new RecordRefreshListener(this));
    }

    /**
     * 加载搜索数据
     */
    final void loadData()
    {
        // Without a network the request is skipped and a tip with a retry control is shown
        // instead; page and items stay as they are.
        if (!NetworkUtils.isNetworkAvailable())
        {
            View view = Tips.show(container, TipsType.Empty_No_Network).getTipView();
            view.findViewById(R.id.tips_tv_no_network)
                    .setOnClickListener(new NoNetworkRetryClickListener(this));
            return;
        }
        // Removes a no-network tip left by an earlier attempt before requesting.
        Tips.dismiss(container, TipsType.Empty_No_Network);

        // 网络接口请求对象
        BillRecordApi api = ServiceFactory.create(BillRecordApi.class);

        // 发起网络请求
        api.getRecords(getType(),
                AccountManager.getInstance().getUserId(),
                AccountManager.getInstance().getStoreId(),
                page,
                ResourceUtils.getString(R.string.bill_record_select_date,
                        Integer.valueOf(calendar.get(Calendar.YEAR)),
                        Integer.valueOf(calendar.get(Calendar.MONTH) + 1),
                        Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).enqueue(
                new BillRecordCallback(this));
    }

    /**
     * 弹出选择时间窗口
     */
    final void showDatePicker()
    {
        // Opens on the currently selected date; the month is passed zero-based as Calendar keeps
        // it.
        android.app.DatePickerDialog dateDialog = new android.app.DatePickerDialog(
                getContext(),
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days after the current moment can't be picked in the dialog.
        dateDialog.getDatePicker()
                .setMaxDate(System.currentTimeMillis());
        dateDialog.show();
    }

    /**
     * 搜索日期和今天的日期差异
     */
    int daysFromToday(Calendar cal)
    {
        long timeInMillis = cal.getTimeInMillis();
        long now = new Date().getTime();
        // The absolute difference is truncated to whole days, so past and future dates count
        // alike: a date 181 days and some hours away gives 181.
        long days = Math.abs(now - timeInMillis) / (1000 * 60 * 60 * 24);
        return Integer.parseInt(String.valueOf(days));
    }

    void appendItems(ArrayList<BillItemModel> list, int total)
    {
        // New rows go after existing ones; callers that start over clear items first.
        items.addAll(list);
        // Example: with total 25, a first page of 20 leaves allLoaded false; a next page of 5
        // brings the size to 25 and sets it true.
        if (items.size() < total)
        {
            allLoaded = false;
        }
        else
        {
            allLoaded = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * true hides the list and shows the no-data view; false does the reverse.
     */
    void showEmpty(boolean show)
    {
        if (show)
        {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        else
        {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否是未来的日期
     */
    boolean isFutureDate(Calendar c)
    {
        Date today = new Date();
        Calendar chosen = Calendar.getInstance();
        // Starting from the current moment keeps today's time of day, so only year, month and day
        // differ from now.
        chosen.setTime(today);
        chosen.set(Calendar.YEAR, c.get(Calendar.YEAR));
        chosen.set(Calendar.MONTH, c.get(Calendar.MONTH));
        chosen.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        // Picking today gives a difference of 0 and returns false; any later day is positive and
        // returns true.
        return chosen.getTimeInMillis() - today.getTime() > 0;
    }
}
