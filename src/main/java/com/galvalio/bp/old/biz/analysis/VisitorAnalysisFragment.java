package com.galvalio.bp.old.biz.analysis;

import com.galvalio.bp.old.browser.BrowserFragment2;

/**
 * The visitor-analysis tab of the store analysis: the web page given by arg "url".
 */
public class VisitorAnalysisFragment extends BrowserFragment2 {
}
