/*
 * Reacts to a checked-radio change in LaunchActivity's tab bar by logging an analytics event for
 * the chosen tab and switching to the fragment at the same index. The checked id doubles as a list
 * index, so the radio ids must be 0, 1 and 2 in the same order as the fragments list.
 */
package com.galvalio.bp.old;

import com.galvalio.bp.business.launch.LaunchActivity;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.galvalio.bp.old.stats.FmsAgent;

class LaunchTabChangeListener implements RadioGroup.OnCheckedChangeListener {

    final LaunchActivity activity;

    LaunchTabChangeListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than 0, 1 or 2 log no event but still reach the fragment lookup below.
        switch (checkedId) {
        case 0:
            FmsAgent.onEvent(activity.getApplicationContext(),
                    "FB_HOME_HOME");
            break;
        case 1:
            FmsAgent.onEvent(activity.getApplicationContext(),
                    "FB_HOME_MESSAGE");
            break;
        case 2:
            FmsAgent.onEvent(activity.getApplicationContext(),
                    "FB_HOME_SETTING");
            break;
        }
        // An id outside the list's range makes List.get throw IndexOutOfBoundsException.
        activity.switchFragment((Fragment) activity.fragments.get(checkedId));
    }

}
