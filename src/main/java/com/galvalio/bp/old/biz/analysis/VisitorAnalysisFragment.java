package com.galvalio.bp.old.biz.analysis;

import com.galvalio.bp.old.browser.RefreshableBrowserFragment;

/**
 * The visitor-analysis tab of the store analysis: the web page given by arg "url".
 */
public class VisitorAnalysisFragment extends RefreshableBrowserFragment {
}
