package com.galvalio.bp.business.safari.settings;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.bp.business.safari.adapter.SafariMessageAdapter;
import com.galvalio.bp.business.safari.api.MessageListApi;
import com.galvalio.bp.business.safari.api.MessageStatusApi;
import com.galvalio.bp.business.safari.api.UnreadApi;
import com.galvalio.bp.business.safari.model.MessageModel;
import com.galvalio.bp.business.safari.model.MessageStatusModel;
import com.galvalio.bp.business.safari.view.SafariMessageTabContainer;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.common.title.DefaultTitle;
import com.galvalio.bp.network.ServiceFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;
import com.mirero.base.util.CollectionUtils;

import java.util.List;

/**
 * Message tab with paged lists per type. Pages are 1-based, and tab is sent to the server as the
 * message type.
 */
public class SafariMessageFragment extends LazyLoadFragment {

    RefreshableListView listView;
    SafariMessageAdapter adapter;
    private SafariMessageTabContainer tabContainer;

    /**
     * Page 1 replaces the list. Higher pages append to it.
     */
    int page = 1;
    int tab = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.safari_message_fragment;
    }

    @Override
    protected void lazyLoad() {
        refresh();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

        initTitle();

        initTabs();

        initList();
    }

    private void initList() {
        listView = (RefreshableListView) rootView.findViewById(R.id.safari_message_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RefreshListener(this));

        adapter = new SafariMessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    private void initTabs() {
        tabContainer = (SafariMessageTabContainer) rootView.findViewById(R.id.safari_message_tab_container);
        tabContainer.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void initTitle() {
        DefaultTitle title = (DefaultTitle) rootView.findViewById(R.id.safari_message_title);
        title.setTitle(R.string.home_message_title_text);
        title.setLeftArrowVisible(false);
    }

    /**
     * Reloads the current page without resetting it, then refreshes the unread dots and count.
     */
    final void refresh() {
        loadPage(page);
        loadStatus();
    }

    /**
     * True while the fragment is attached and its views exist, so a late reply may touch them.
     */
    final boolean isFragmentActive() {
        return isAdded() && getView() != null && viewCreated;
    }

    final boolean isFirstPage() {
        return page == 1;
    }

    final void loadStatus() {
        String authRangeId = AccountManager.getInstance().getAuthRangeId();
        ServiceFactory.create(UnreadApi.class)
                .fetchUnread(authRangeId, authRangeId, "1")
                .enqueue(new MessageStatusCallback(this));
    }

    void markRead(MessageModel.Item item) {
        // The item is marked read locally and redrawn before the server call, so the dot clears at
        // once. Status is reloaded only after the server reports success.
        item.markRead();
        adapter.notifyDataSetChanged();
        ServiceFactory.create(MessageStatusApi.class)
                .updateMessageStatus(item.getUserId(), AppConstants.STATUS_READ, item.getMailInboxId())
                .enqueue(new MessageReadCallback(this));
    }

    void applyStatus(MessageStatusModel.Message status) {
        if (status == null || !isFragmentActive()) return;
        tabContainer.setSysDot(status.getSystem());
        tabContainer.setNoticeDot(status.getNotice());
        // The total count is pushed only when hosted by SafariActivity.
        if (getActivity() instanceof SafariActivity) {
            ((SafariActivity) getActivity()).setMessageCount(status.getTotal());
        }
    }

    void showItems(List<MessageModel.Item> items) {
        // An empty or null page leaves the list unchanged.
        if (CollectionUtils.isEmpty(items)) return;
        for (MessageModel.Item item : items) {
            if (item != null) {
                // Tab 1 marks items as system messages, which changes what the row shows as its
                // title.
                item.setSystemType(tab == 1);
            }
        }
        // This checks the field page, not the argument, so callers pass fragment.page.
        if (isFirstPage()) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
    }

    void loadPage(int page) {
        if (!isFragmentActive()) return;
        Tips.dismiss(listView, TipsType.Empty_No_Data);
        MessageListApi service = ServiceFactory.create(MessageListApi.class);
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginActivity.start(getActivity());
            return;
        }
        long userId = AccountManager.getInstance().getUserId();
        int userType = 1;
        // Fixed page size of 10 items, with user type 1.
        int size = 10;
        service.fetchMessages(userType, page, tab, size, userId)
                .enqueue(new MessageListCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads every time the tab becomes visible.
            refresh();
        }
    }
}
