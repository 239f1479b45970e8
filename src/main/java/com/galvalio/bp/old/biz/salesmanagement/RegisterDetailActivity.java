/*
 * Shows one event's registration details as four tabs of goods lists, each with a count badge,
 * under a header showing the event title. onCreate reads the launch extras, binds views and calls
 * reloadData, which clears the tab state and requests details from RegisterApi with a listener
 * that carries the isDataUpdate flag. applyTabData turns the returned map of tab index to badge
 * text into tabBadges. It then either rebuilds the fragments, pager and tab views, or only redraws
 * the badges. tabTitles, tabIcons and tabBadges are indexed by tab position and shared with the
 * inner TabPagerAdapter. A new product selection or an OK result from the add-goods screen
 * triggers a full rebuild that restores currentTab.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.widget.CustomViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报名详情界面
 */

public class RegisterDetailActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, View.OnClickListener,GoodsSelectFragment.SelectionListener {

    /**
     * Read from the "id" extra; sent with the user and store ids in every detail request and
     * passed to both screens opened from onClick.
     */
    public String eventId;
    /**
     * When true, the add-product button is hidden and the first tab gets a plain GoodsListFragment
     * instead of a selectable one; bindViews unboxes it, so readIntentExtras must set it first.
     */
    public Boolean cutOff;
    private String title;

    CustomViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout tabLayout;
    private RelativeLayout titleLayout;
    private Button addProductButton;
    private TextView headerText;


    /**
     * 初始化tab控件的数据
     */
    private String[] tabBadges; // 角标
    /**
     * Filled by TabPagerAdapter.addTab in the same order as the adapter's fragments; reloadData
     * clears both lists before each request.
     */
    private List<String> tabTitles; // 标题
    private List<Integer> tabIcons; // 标题图标

    /**
     * Set only when the event is not cut off; it reports selection changes back through
     * onSelectionChanged.
     */
    private GoodsSelectFragment notSubmittedFragment;

    TabPagerAdapter pagerAdapter;
    //当前选中的tab角标
    int currentTab = 0;

    /**
     * These extra keys must match the ones readIntentExtras reads back.
     */
    public static void start(Context context, String eventId, String title, boolean isCutOff){
        Intent intent = new Intent(context,RegisterDetailActivity.class);
        intent.putExtra("id",eventId);
        intent.putExtra("title",title);
        intent.putExtra("isCutOff",isCutOff);
        context.startActivity(intent);
    }
    
    /**
      * 根据加载到的数据更新tab的角标信息
      * @param data 返回的tab角标信息
      * @param isDataUpdate 数据是否更新
      <pre>
          1.数据有更新,则加载fragment数据和tab title
          2.数据无更新,则更新tab title中的角标数量
      </pre>
      */
    void applyTabData (RegisterDetailModel data, boolean isDataUpdate) {

        // Each key is a tab index as a string, and each value is that tab's badge text.
        Map<String,String> tabInfo = data.data;
        if(null == tabInfo || tabInfo.isEmpty()){
            return;
        }

        // Sized by entry count, not by the largest key: for {"0":"3","2":"5"} the array has length
        // 2, so "3" lands at index 0 and key 2 fails the range check below. reloadData nulls the
        // array first, so each response sizes it afresh.
        if(tabBadges == null){
            tabBadges = new String[tabInfo.size()];
        }

        //将字符串的key转化为integer类型的key,tab的角标数值在tabBadges数组中的position
        for (Map.Entry<String ,String> entry : tabInfo.entrySet()) {
            String strKey = entry.getKey();

            // 跳过空的key
            if(TextUtils.isEmpty(strKey)){
                continue;
            }

            // Only empty keys are skipped above; a non-numeric key makes Integer.valueOf throw
            // NumberFormatException.
            int intKey = Integer.valueOf(strKey);
            if(intKey >= 0 && intKey < tabBadges.length){
                tabBadges[intKey] = entry.getValue();
            }
        }

        //更新fragment和title数据
        if(isDataUpdate){
            // Order matters: titles and fragments must exist before the pager gets its adapter,
            // and the tab views built last read the badges already stored above.
            setupTabFragments();
            setupViewPager();
            setupTabLayout();
        }else{ // 否则只更新tabtitle中的角标数据
            // Keeps the existing tabs and fragments and changes only the badge text.
            updateTabBadges();
        }
    }

    /**
     * The text "0" hides the badge; any other text, including empty, is shown as given, and
     * badgeNumber must not be null.
     */
    private void setTabBadge(String badgeNumber,View tabView){
        TextView dot = (TextView) tabView.findViewById(R.id.badger);
        if(badgeNumber.equals("0")){  //0时不显示角标
            dot.setVisibility(View.GONE);
        }else{
            dot.setVisibility(View.VISIBLE);
            dot.setText(badgeNumber);
        }
    }

    /**
      * 请求数据,更新这个界面的数据
      * @param isDataUpdate true:数据改变,false:只更新角标数量
      */
    private void reloadData(boolean isDataUpdate){

        //清空原有数据
        if(tabBadges != null){
            // Forces applyTabData to allocate a new array sized to the next response.
            tabBadges = null;
        }

        if(tabIcons != null && !tabIcons.isEmpty()){
            tabIcons.clear();
        }

        if(tabTitles != null && !tabTitles.isEmpty()){
            tabTitles.clear();
        }

        // The listener is given this activity and the isDataUpdate flag.
        RegisterApi.requestRegisterDetail(UserSession.getInstance().getUserId(),UserSession.getInstance().getStoreId(), eventId,
                new RegisterDetailResponseListener(this, isDataUpdate));
    }

    /**
     * 读取参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        eventId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // Defaults to false when the extra is absent.
        cutOff = intent.getBooleanExtra("isCutOff", false);
    }

    /**
     * 根据id绑定视图
     */
    private void bindViews() {
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_event_title);
        addProductButton = (Button) findViewById(R.id.btn_add_product);

        headerText = (TextView) findViewById(R.id.tv_enroll_detail_header);
        // Needs title already read, which is why onCreate calls readIntentExtras before this
        // method.
        headerText.setText(title);

        titleLayout.setOnClickListener(this);
        addProductButton.setOnClickListener(this);

        if(cutOff){
            addProductButton.setVisibility(View.GONE);
        }
    }

    /**
     * 导航栏
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.register_detail));
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * 根据角标信息更新标题上的角标数字
     */
    private void updateTabBadges(){
         // Reads tabBadges by tab index, so the array needs at least as many entries as there are
         // tabs.
         for (int i = 0; i < tabLayout.getTabCount(); i++) {
             TabLayout.Tab tab = tabLayout.getTabAt(i);
             if (tab != null) {
                 View tabView = tab.getCustomView();
                 if (tabView == null) {
                     // Stops at the first tab without a custom view, so later tabs are not updated
                     // either.
                     return;
                 }
                 setTabBadge(tabBadges[i], tabView);
             }
         }
    }


    /*
      * 生成fragment数据，添加tab标题，创建pageradapter
      */
    private void setupTabFragments(){
        // Each full reload builds a new adapter, and addTab appends to the title and icon lists
        // that reloadData has just cleared.
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this);

        // Tabs get enrollStatus 0 to 3 in order; only the first tab's fragment type depends on
        // cutOff.
        if (cutOff) {
            pagerAdapter.addTab(new GoodsListFragment(),
                    getString(R.string.notsubmitted), R.mipmap.icon_notsubmitted,0);
        } else {
            notSubmittedFragment = new GoodsSelectFragment();
            notSubmittedFragment.setSelectionListener(this);
            pagerAdapter.addTab(notSubmittedFragment,
                    getString(R.string.notsubmitted), R.mipmap.icon_notsubmitted,0);
        }

        pagerAdapter.addTab(new GoodsListFragment(),
                getString(R.string.review), R.mipmap.icon_review, 1);
        pagerAdapter.addTab(new GoodsListFragment(),
                getString(R.string.approved), R.mipmap.icon_approved,2);
        pagerAdapter.addTab(new GoodsListFragment(),
                getString(R.string.auditrefused), R.mipmap.icon_auditrefused,3);
    }

    /*
     * 设置viewpager和适配
     */
   private void setupViewPager(){
        if (null != pagerAdapter) {
            viewPager.setAdapter(pagerAdapter);
            if (pageChangeListener != null) {
                // Removing the previous listener keeps repeated reloads from stacking listeners on
                // the same pager.
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PagePagerListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Restores the tab kept by onSelectionChanged or onActivityResult; it is 0 on first
            // load.
            viewPager.setCurrentItem(currentTab);
        }
    }

    /*
     * 设置tablayout
     */
    private void setupTabLayout() {
        if (null != pagerAdapter) {
            // Creates one tab per adapter page, titled by getPageTitle.
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
            TabLayout.Tab tab;

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    // Swaps each tab's default view for the icon, title and badge layout.
                    tab.setCustomView(pagerAdapter.createTabView(i));
                }
            }
            tabLayout.setOnTabSelectedListener(this);
            // currentTab must be below the tab count, or getTabAt returns null here.
            tabLayout.getTabAt(currentTab).select();
        }
    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 当更换选项卡时viewpager也更换
        if (pageChangeListener != null) {
            // Forwards the tapped position to the same listener that the pager notifies on swipes.
            pageChangeListener.onPageSelected(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 选中新的产品时触发
     */
    @Override
    public void onSelectionChanged() {
        // A new selection returns to the first tab and rebuilds everything.
        currentTab = 0;
        reloadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only an OK result that has data triggers a reload; the tab index comes from the extra,
        // defaulting to 0.
        if(resultCode == RESULT_OK && data != null){
               currentTab = data.getIntExtra(AppConstants.EXTRA_TAB_INDEX,0);
               reloadData(true);
        }
    }


    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private Context context;
        /**
         * Holds one fragment per tab; it stays in the same order as tabTitles and tabIcons.
         */
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, Context ctx) {
            super(fm);

            this.context = ctx;
            fragments = new ArrayList<Fragment>();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * Redraws the tabs' badges from the last counts.
         */
        public void refreshTab() {
            updateTabBadges();
        }

        /**
         * 根据tab position取相应的标题内容，包含标题，图标信息
         */
        public View createTabView(final int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, because setCustomView in setupTabLayout attaches it.
            View view = inflater.inflate(R.layout.custom_tab, null);

            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(tabTitles.get(position));

            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(tabIcons.get(position));

            // Requires tabBadges to be filled and long enough before tab views are built.
            setTabBadge(tabBadges[position],view);
            return view;
        }

        /*
         * 添加tab标题和图标, 添加fragment, 设置enrollStatus参数
         */
        public void addTab(Fragment fragment, String title, int iconId,int enrollStatus) {

            if (tabIcons == null) {
                tabIcons = new ArrayList<Integer>();
            }
            if (tabTitles == null) {
                tabTitles = new ArrayList<String>();
            }
            tabTitles.add(title);
            tabIcons.add(iconId);

            if (null != fragments) {
                fragments.add(fragment);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("enrollStatus",enrollStatus);
            // Replaces the fragment's arguments with a bundle that holds only enrollStatus.
            fragment.setArguments(bundle);
        }
    }

    @Override
    public void onClick(View view) {
        // Reports the click to NBSEventTrace before handling it.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_event_title:
                Bundle bundle = new Bundle();
                bundle.putString("id",eventId);
                bundle.putString("name",title);
                bundle.putBoolean("flag",false);
                // Opens the promotion detail inside PlatformTopbarActivity with the event id,
                // title and flag false.
                PlatformTopbarActivity.startWithArgs(this, PromotionDetailFragment.class.getName(),
                        getString(R.string.promotionDetail), bundle);
                break;
            case R.id.btn_add_product:
                Bundle goodsListArgs = new Bundle();
                goodsListArgs.putString("partake_event_id",eventId);
                // Started for result, so an OK result comes back through onActivityResult, which
                // reloads the tabs.
                PlatformTopbarActivity.startForResultWithArgs(this,InstantGoodsListFragment.class.getName(),getString(R.string.instant_goods_list),goodsListArgs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_register_detail);

       // 读取参数
        readIntentExtras();
         // 根据id绑定视图
        bindViews();
        // 设置导航栏
        setupToolbar();
        // 加载数据以更新界面
        reloadData(true);
    }

}
