package com.galvalio.bp.old.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.TopbarCallback;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.badge.MessageService;
import com.galvalio.bp.old.message.MessageListResponse.MessageItem;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.LoadingMoreListView;
import com.galvalio.refresh.PtrClassicFrameLayout;
import com.galvalio.refresh.PtrFrame;
import com.galvalio.refresh.PtrHandler;
import com.galvalio.refresh.PtrUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 消息页面
 */
public class MessageFragment extends ProgressFragment
        implements View.OnClickListener, LoadMoreListener, PtrHandler {

    private LoadingMoreListView listView;

    public static String TYPE_SYSTEM = "1";
    public static String TYPE_NOTICE = "2";

    private int pageIndex = 1;
    /**
     * 总的消息条数
     */
    int totalCount = 0;

    String currentType = TYPE_SYSTEM;

    private RelativeLayout systemTab;
    private RelativeLayout noticeTab;
    private ImageView systemLine;
    private ImageView noticeLine;
    private TextView systemTitle;
    private TextView noticeTitle;
    private TextView systemDot;
    private TextView noticeDot;

    int systemUnread;
    int noticeUnread;

    TopbarCallback badgeListener;

    PtrClassicFrameLayout listFrame;
    PtrClassicFrameLayout emptyFrame;

    MessageAdapter adapter;

    ArrayList<MessageItem> messages = new ArrayList<MessageItem>();

    boolean hasLoaded = false;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", AppUtils
                .getString(R.string.home_message_title_text));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof TopbarCallback) {
            badgeListener = (TopbarCallback) activity;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View createContentView(ViewStubCompat view) {
        hasLoaded = false;
        pageIndex = 1;
        currentType = TYPE_SYSTEM;
        view.setLayoutResource(R.layout.fragment_message_main);
        View contentView = view.inflate();

        listFrame = (PtrClassicFrameLayout) contentView
                .findViewById(R.id.rotate_header_list_view_frame);
        listView = (LoadingMoreListView) listFrame.findViewById(R.id.rotate_header_list_view);
        emptyFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptr_empty);

        systemTab = (RelativeLayout) contentView.findViewById(R.id.rel_mess_system);
        noticeTab = (RelativeLayout) contentView.findViewById(R.id.rel_mess_notice);
        systemTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        systemLine = (ImageView) contentView.findViewById(R.id.img_line_system);
        noticeLine = (ImageView) contentView.findViewById(R.id.img_line_notice);
        systemTitle = (TextView) contentView.findViewById(R.id.tv_message_system);
        noticeTitle = (TextView) contentView.findViewById(R.id.tv_message_notice);
        systemDot = (TextView) contentView.findViewById(R.id.tv_dot_system);
        noticeDot = (TextView) contentView.findViewById(R.id.tv_dot_notice);

        listView.setOnItemClickListener(new MessageItemClickListener(this));
        adapter = new MessageAdapter(getActivity(), messages, currentType);
        listView.setAdapter(adapter);
        listView.setOnLoadingMoreListener(this);
        listFrame.setLastUpdateTimeRelateObject(this);

        emptyFrame.setPtrHandler(this);
        listFrame.setPtrHandler(this);
        listFrame.setResistance(1.7f);
        listFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        listFrame.setDurationToClose(200);
        listFrame.setDurationToCloseHeader(1000);
        listFrame.setPullToRefresh(false);
        listFrame.setKeepHeaderWhenRefresh(true);
        listFrame.postDelayed(new AutoRefreshTask(this), 100);
        return contentView;
    }

    public void fetchMessages(int index, final String type) {
        if (!isAdded()) {
            return;
        }
        setContentShown(true);

        if (isAdded() && !AppUtils.isNetworkAvailable()) {
            showError(true,
                    getString(R.string.empty_view_text),
                    getString(R.string.common_retry_text),
                    R.mipmap.empty_ic_timeout,
                    new EmptyRetryClickListener(this));
            return;
        }

        MessageRequests.loadMessages("" + UserSession.getInstance().getUid(), index, type,
                new MessageListListener(this, type),
                new MessageErrorListener(this)
        );
    }

    void markAsRead(String mailInboxId, String userId, int index) {
        MessageService.markRead(mailInboxId, userId,
                new MarkReadListener(this, index));
    }

    final void loadUnreadCounts() {
        MessageService.loadUnreadCount(new UnreadCountListener(this));
    }

    void updateBadges(int system, int notice) {
        if (system >= 100) {
            systemDot.setVisibility(View.VISIBLE);
            systemDot.setText("…");
        } else if (system > 0) {
            systemDot.setVisibility(View.VISIBLE);
            systemDot.setText(String.valueOf(system));
        } else {
            systemDot.setVisibility(View.INVISIBLE);
        }

        if (notice >= 100) {
            noticeDot.setVisibility(View.VISIBLE);
            noticeDot.setText("…");
        } else if (notice > 0) {
            noticeDot.setVisibility(View.VISIBLE);
            noticeDot.setText(String.valueOf(notice));
        } else {
            noticeDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrame frame) {
        reloadList();
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content, View header) {
        return PtrUtils.canPullDown(frame, content, header);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);; // 监听按钮点击事件
        switch (v.getId()) {
            case R.id.rel_mess_system:
                currentType = TYPE_SYSTEM;
                pageIndex = 1;
                messages.clear();
                adapter.notifyDataSetChanged();
                noticeLine.setVisibility(View.INVISIBLE);
                systemLine.setVisibility(View.VISIBLE);
                systemTitle.setTextColor(Color.parseColor("#3d99e9"));
                noticeTitle.setTextColor(Color.parseColor("#666666"));
                fetchMessages(pageIndex, currentType);
                break;
            case R.id.rel_mess_notice:
                currentType = TYPE_NOTICE;
                pageIndex = 1;
                messages.clear();
                adapter.notifyDataSetChanged();
                noticeLine.setVisibility(View.VISIBLE);
                systemLine.setVisibility(View.INVISIBLE);
                noticeTitle.setTextColor(Color.parseColor("#3d99e9"));
                systemTitle.setTextColor(Color.parseColor("#666666"));
                fetchMessages(pageIndex, currentType);
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messages != null && messages.size() > 0 && hasLoaded) {
            reloadList();
        }
    }

    @Override
    public void onLoadMore() {
        if (messages.size() >= totalCount) {
            AppUtils.showToast(R.string.error_no_more_data);
        } else {
            pageIndex++;
            fetchMessages(pageIndex, currentType);
        }

        listView.onLoadComplete();
    }

    /**
     * 从第一页重新加载列表
     */
    public void reloadList() {
        pageIndex = 1;
        if (messages != null) {
            messages.clear();
            adapter.notifyDataSetChanged();
            fetchMessages(pageIndex, currentType);
        }
    }
}
