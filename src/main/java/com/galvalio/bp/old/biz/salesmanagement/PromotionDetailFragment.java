/*
 * Reads its arguments once in onCreateView and keeps the id and name for the click handler. The
 * enrol view is set to GONE unless "flag" is set, so it also takes no space.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * A promotion event ("id", "name"). With "flag" (opened from the event list) it offers to enrol,
 * which opens the event's enrolment detail.
 */
public class PromotionDetailFragment extends Fragment implements View.OnClickListener {
    private String eventId;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        Bundle args = getArguments();
        eventId = args.getString("id");
        name = args.getString("name");
        ((TextView) view.findViewById(R.id.promotion_detail_name)).setText(name);
        View enroll = view.findViewById(R.id.promotion_detail_enroll);
        // getBoolean returns false when "flag" is missing, so the button is hidden by default.
        enroll.setVisibility(args.getBoolean("flag") ? View.VISIBLE : View.GONE);
        enroll.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the enrol view has this listener, so any click here opens the detail for the id and
        // name read earlier.
        RegisterDetailActivity.start(getActivity(), eventId, name, false);
    }
}
