/*
 * Offers two buttons that both open the promotion list in a one-tab screen; they differ only in
 * the title and the "register" flag. onAttach keeps the host as a TopbarCallback when it is one,
 * and onClick builds the tab arguments and starts PlatformTabActivity.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.TopbarCallback;

/**
 * Entry of the sales management: the plaza's promotion events, or the ones the store enrolled in
 * (PromotionListFragment with "register"). The host (TopbarCallback) is kept for navigation.
 */
public class RegisterListFragment extends Fragment implements View.OnClickListener {
    TopbarCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a TopbarCallback leaves callback null.
        if (context instanceof TopbarCallback) {
            callback = (TopbarCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_list, container, false);
        view.findViewById(R.id.register_all).setOnClickListener(this);
        view.findViewById(R.id.register_mine).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any view other than register_mine counts as "all": mine is then false, which gives the
        // promotions title and register false.
        boolean mine = v.getId() == R.id.register_mine;
        String title = getString(mine ? R.string.biz_my_enrolments : R.string.biz_promotions);
        Bundle tabs = new PlatformTabActivity.TabArgsBuilder()
                .addTab(PromotionListFragment.class.getName(), title).build();
        // The tab's bundle is found under the same class name that was given to addTab, so the
        // flag reaches that tab's PromotionListFragment; for "mine" it is true.
        tabs.getBundle(PromotionListFragment.class.getName()).putBoolean("register", mine);
        startActivity(PlatformTabActivity.createIntent(getActivity(), title, tabs));
    }
}
