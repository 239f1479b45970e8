/*
 * Shows one entry whose click is handled by an OpenTypeClickListener given this fragment; the host
 * activity is kept as TopbarCallback when it implements that interface.
 */
package com.galvalio.bp.old.biz.finance;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.old.TopbarCallback;

/**
 * Finance entry of the old home: its entry asks the host (TopbarCallback) to open the
 * transaction-flow tabs.
 */
public class TransFlowFragment extends Fragment {
    TopbarCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TopbarCallback leaves listener null.
        if (context instanceof TopbarCallback) {
            listener = (TopbarCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trans_flow, container, false);
        // The listener holds the fragment itself, so it can reach the listener field captured in
        // onAttach.
        view.findViewById(R.id.trans_flow_open).setOnClickListener(new OpenTypeClickListener(this));
        return view;
    }
}
