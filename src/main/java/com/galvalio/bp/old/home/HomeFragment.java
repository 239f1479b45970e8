package com.galvalio.bp.old.home;

import android.support.v4.app.Fragment;

/**
 * The old home screen; the home grid (MenuPresenter) names it as the "from" of its navigations.
 */
public class HomeFragment extends Fragment {
}
