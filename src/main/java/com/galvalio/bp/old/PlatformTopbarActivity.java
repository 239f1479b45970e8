/*
 * Hosts a single fragment under a toolbar that has a back arrow and a centred title. Callers
 * choose the fragment by class name through the static start helpers, which put the name, an
 * optional title and an optional argument bundle into the intent. onCreate reads these back,
 * instantiates the fragment and shows it. Hosted fragments call back through the TopbarCallback
 * methods to retitle the page, navigate or refresh the help list. A successful result returned
 * under the topbar request code is copied into this activity's own result before it finishes, so
 * it passes up a chain of topbar screens.
 */
package com.galvalio.bp.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragmentActivity;
import com.galvalio.bp.old.biz.finance.TransFlowFragment;
import com.galvalio.bp.old.biz.transactionflowing.TransFlowTabActivity;
import com.galvalio.bp.old.settings.feedback.FeedbackFragment;
import com.galvalio.bp.old.settings.helpcenter.HelpCenterFragment;

public class PlatformTopbarActivity extends BaseFragmentActivity implements TopbarCallback {

    private Toolbar mToolbar;
    private TextView mTitleText;
    /**
     * Holds the last fragment passed to showFragment; refreshHelpCenter casts it to
     * HelpCenterFragment.
     */
    private Fragment currentFragment;
    /**
     * Holds the intent's args bundle, or null when the starter passed none. It becomes the hosted
     * fragment's arguments.
     */
    Bundle args;

    /**
     * Only the fragment class name is sent, so the header title shows no text unless the
     * fragment's own arguments carry a title.
     */
    public static void start(Context ctx, String aClassName) {
        Intent intent = new Intent(ctx, PlatformTopbarActivity.class);
        intent.putExtra("to", aClassName);
        ctx.startActivity(intent);
    }

    public static void startWithTitle(Context ctx, String aClassName, String aTitle) {
        Intent intent = new Intent(ctx, PlatformTopbarActivity.class);
        intent.putExtra("to", aClassName);
        intent.putExtra("title", aTitle);
        // NEW_TASK lets a context that is not an activity start this screen. CLEAR_TOP removes any
        // activities above an existing instance of this screen and brings that instance forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

    public static void startWithArgs(Context ctx, String aClassName, String aTitle, Bundle aArg) {
        Intent intent = new Intent(ctx, PlatformTopbarActivity.class);
        intent.putExtra("to", aClassName);
        intent.putExtra("title", aTitle);
        intent.putExtra("args", aArg);
        ctx.startActivity(intent);
    }

    /**
     * Uses REQUEST_CODE_TOPBAR, the code onActivityResult checks for, so a topbar screen started
     * this way can pass its OK result back to a topbar screen that started it.
     */
    public static void startForResult(Activity activity, String aClassName, String aTitle) {
        Intent intent = new Intent(activity, PlatformTopbarActivity.class);
        intent.putExtra("to", aClassName);
        intent.putExtra("title", aTitle);
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_TOPBAR);
    }

    public static void startForResultWithArgs(Activity activity, String aClassName, String aTitle, Bundle aArg) {
        Intent intent = new Intent(activity, PlatformTopbarActivity.class);
        intent.putExtra("to", aClassName);
        intent.putExtra("title", aTitle);
        intent.putExtra("args", aArg);
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_TOPBAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under the topbar code is forwarded; cancellations and other request
        // codes leave this screen open. The data intent is copied when it is present, so its
        // extras reach this activity's caller.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_CODE_TOPBAR) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
            } else {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Replaces whatever fragment is in topbar_container and remembers it for refreshHelpCenter. A
     * title string in the fragment's arguments overrides the intent title.
     */
    private void showFragment(Fragment aFrag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.topbar_container, aFrag);
        // commit only schedules the transaction, so the fragment is not yet attached when this
        // method returns.
        ft.commit();
        currentFragment = aFrag;

        // only when title defined in fragment
        Bundle args = aFrag.getArguments();
        if (args != null) {
            String title = args.getString("title");
            if (title != null) {
                mTitleText.setText(title);
                // Inside this branch the title is non-null, so the toolbar is made visible.
                // Fragments without a title leave its visibility unchanged.
                mToolbar.setVisibility(title == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topbar);
        // Read before the fragment is created because this bundle becomes that fragment's
        // arguments.
        this.args = getIntent().getBundleExtra("args");
        mToolbar = (Toolbar) findViewById(R.id.topbar_header);
        // The toolbar is installed as the action bar first, so the next line can hide the action
        // bar's own title and leave header_center_title as the only title shown.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitleText = (TextView) mToolbar.findViewById(R.id.header_center_title);
        // The intent title is shown first; showFragment may replace it with a title from the
        // fragment's arguments.
        mTitleText.setText(getIntent().getStringExtra("title"));
        setupToolbar(mToolbar);

        String className = getIntent().getStringExtra("to");
        // Without a class name nothing is shown and the container stays empty.
        // Fragment.instantiate needs a public fragment class with a no-argument constructor under
        // that name.
        if (!TextUtils.isEmpty(className)) {
            // With args present, the intent bundle becomes the fragment's arguments, so a title
            // key in that bundle also sets the header title through showFragment.
            if (args != null) {
                showFragment(Fragment.instantiate(this, className, args));
            } else {
                showFragment(Fragment.instantiate(this, className));
            }
        }
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        // The back arrow finishes the activity without setting a result, so a caller waiting for a
        // result receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new TopbarCloseListener(this));
    }

    /**
     * Routes navigation requests from hosted fragments by the from and to class names in the
     * bundle. A missing from key throws at the first equals call. A missing to key throws only
     * when from is TransFlowFragment, because the && check short-circuits otherwise.
     */
    @Override
    public void onNavigate(Bundle aBundle) {
        String fromClassName = aBundle.getString("from");
        String toClassName = aBundle.getString("to");
        // bill module
        if (fromClassName.equals(TransFlowFragment.class.getName())
                && toClassName.equals(TransFlowTabActivity.class.getName())) {
            // The transaction flow tab screen is opened on top, and this activity stays on the
            // back stack.
            Intent intent = new Intent(this, TransFlowTabActivity.class);
            startActivity(intent);
        }

        // feedback module
        if (fromClassName.equals(FeedbackFragment.class.getName())) {
            // Any navigation from FeedbackFragment closes this screen, whatever the to value is.
            finish();
        }
    }

    @Override
    public void setHeaderState(boolean showBadge, int badgeCount) {

    }

    @Override
    public void setTitleText(String aTitle) {
        mTitleText.setText(aTitle);
    }

    @Override
    public int getContainerId() {
        // Returns the same container that showFragment replaces into. A fragment placed there by
        // another caller is not recorded in currentFragment.
        return R.id.topbar_container;
    }

    /**
     * The current fragment must be a HelpCenterFragment. Any other fragment raises
     * ClassCastException, and having no fragment yet raises NullPointerException at refreshList.
     */
    @Override
    public void refreshHelpCenter() {
        ((HelpCenterFragment) this.currentFragment).refreshList();
    }

    /**
     * Returns null until onCreate has run.
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

}
