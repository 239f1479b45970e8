package com.galvalio.bp;

/**
 * App-wide request codes, lengths, paging sizes and status values.
 */
public class AppConstants {

    /** Request code of CodeScannerActivity. */
    public static final int REQUEST_CODE_SCAN = 1001;
    /** Request code of PlatformTopbarActivity; an OK result under it is relayed up the chain. */
    public static final int REQUEST_CODE_TOPBAR = 1002;
    /** Request code of BrowserActivity. */
    public static final int BROWSER_REQUEST_CODE = 1003;

    /** Length of an SMS code; longer digit codes are coupon codes. */
    public static final int SMS_CODE_LENGTH = 10;
    /** A code with other characters than digits must be longer than this to be a coupon code. */
    public static final int CODE_LENGTH_THRESHOLD = 10;

    /** Message status values (item.status). */
    public static final String STATUS_UNREAD = "0";
    public static final String STATUS_READ = "1";

    /** Rows asked for per page ("limit" parameter). */
    public static final String PAGE_LIMIT = "10";
    /** Rows per page of the sales and marketing lists. */
    public static final String PAGE_SIZE = "10";

    /** Most characters a feedback text may have. */
    public static final int FEEDBACK_MAX_LENGTH = 300;

    /** Result extras of the sales management screens. */
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final int RESULT_SAVE = 0;
    public static final int RESULT_SUBMIT = 1;
}
