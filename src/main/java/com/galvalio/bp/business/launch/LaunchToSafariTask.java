/*
 * Runnable posted by LaunchActivity. It opens SafariActivity and then finishes the splash, so
 * pressing back does not return to it.
 */
package com.galvalio.bp.business.launch;

import com.galvalio.bp.business.safari.activity.SafariActivity;

class LaunchToSafariTask implements Runnable {

    final LaunchActivity activity;
    
    LaunchToSafariTask(LaunchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        SafariActivity.start(activity);
        activity.finish();
    }
}
