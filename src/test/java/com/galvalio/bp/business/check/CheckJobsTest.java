/*
 * Drives the finance screens end to end under Robolectric against a stub server whose JSON state
 * for these screens sits under the "check" key. Each test starts an activity, waits with idleUntil
 * for asynchronous loads, reads the on-screen texts through Screen, and follows a click by taking
 * the intent it started from next and launching that activity. Several tests change the server
 * state, such as the page size or the stored appeals, and read it back to confirm what the app
 * sent. The nested content provider serves picture rows the test chooses to the album and folder
 * screens, and the pictures themselves are real JPEG files written to the cache directory.
 */
package com.galvalio.bp.business.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.activity.AlbumActivity;
import com.galvalio.bp.business.check.activity.BillDetailActivity;
import com.galvalio.bp.business.check.activity.CheckManageActivity;
import com.galvalio.bp.business.check.activity.FinancialSummaryActivity;
import com.galvalio.bp.business.check.activity.FolderActivity;
import com.galvalio.bp.business.check.activity.LaunchAppealActivity;
import com.galvalio.bp.business.check.activity.MyAppealActivity;
import com.galvalio.bp.business.check.activity.PreviewActivity;
import com.galvalio.bp.business.check.activity.SettleDetailActivity;
import com.galvalio.bp.business.check.util.ImagePickerHelper;
import com.galvalio.bp.business.check.view.LaunchAppealView;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.material.datetimepicker.date.DateRangePickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.RefreshableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Reconciliation, settlements and appeals, against the stub server. */
public class CheckJobsTest extends AppTestCase {

    /**
     * Runs before every test, and calls login only when AccountManager has no session, so a
     * session that is already signed in carries over to the next test.
     */
    @Before
    public void signIn() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            login();
        }
    }

    @Test
    public void financeOnTheHomeGridOpensManagementWithTransactionFlowFinanceAndInventory() {
        // A null intent opens the home screen plainly; its grid fills asynchronously, so the click
        // waits until a "Finance" cell can be found.
        Activity home = start(SafariActivity.class, null);
        View grid = home.findViewById(R.id.safari_home_grid_view);
        assertTrue(idleUntil(() -> Screen.find(grid, "Finance") != null));
        Screen.click(grid, "Finance");
        // next gives the intent the click started; the test checks its target before launching the
        // management screen with that same intent.
        Intent open = next(home);
        assertEquals(CheckManageActivity.class.getName(), open.getComponent().getClassName());
        Activity manage = start(CheckManageActivity.class, open);
        List<String> texts = Screen.texts(manage);
        assertTrue(texts.toString(), texts.contains("Reconciliation") && texts.contains("Transaction flow")
                && texts.contains("Financial reconciliation") && texts.contains("Inventory query"));
        // Inventory query only shows a toast, and no intent is checked for it.
        manage.findViewById(R.id.check_manager_inventory_query_rl).performClick();
        assertEquals("This feature is under construction", Screen.toast());
        manage.findViewById(R.id.check_manager_financial_reconciliation_rl).performClick();
        assertEquals(FinancialSummaryActivity.class.getName(), next(manage).getComponent().getClassName());
        manage.findViewById(R.id.check_manager_transaction_flow_rl).performClick();
        Intent flow = next(manage);
        // The transaction flow target is compared by class name as a string only.
        assertEquals("com.galvalio.bp.old.PlatformTabActivity", flow.getComponent().getClassName());
    }

    @Test
    public void financialSummaryListsTheDayAndACustomRangeAndOpensTheBillDetail() {
        FragmentActivity summary = (FragmentActivity) start(FinancialSummaryActivity.class, null);
        // Page 0 of the tab pager is the first list; rows gives -1 until the fragment's view and
        // adapter exist, so waiting for exactly 1 also waits for the load.
        Fragment lefu = tab(summary, 0);
        assertTrue(idleUntil(() -> rows(lefu.getView()) == 1));
        List<String> texts = Screen.texts(summary);
        // The day's list holds one reconciliation, RE2001, whose amounts 49.33 and 48.33 come from
        // the stub state.
        assertTrue(texts.toString(), texts.contains("Order no.: RE2001") && texts.contains("49.33") && texts.contains("48.33"));

        Screen.click(lefu.getView(), "Order no.: RE2001");
        Intent detail = next(summary);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RE2001", detail.getStringExtra("reNo"));
        assertEquals("1003", detail.getStringExtra("type"));
        // queryTime carries the label as shown, "Query date: " plus today's date in the yyyy-MM-dd
        // form that day(0) produces.
        assertEquals("Query date: " + day(0), detail.getStringExtra("queryTime"));

        // yesterday to today through the range picker: two reconciliations, one a page
        int pageSize = check().get("pageSize").getAsInt();
        // With a page size of 1, the two reconciliations from yesterday to today come back one per
        // page, so the second one only appears after a load-more; the old size is saved above and
        // put back at the end.
        check().addProperty("pageSize", 1);
        lefu.getView().findViewById(R.id.date_custom).performClick();
        pickRange(summary, -1, 0);
        assertTrue(idleUntil(() -> rows(lefu.getView()) == 1));
        // The condition never holds, so this only lets 1100 ms of idle time pass before the drag.
        idleUntil(() -> false, 1100);
        View list = lefu.getView().findViewById(R.id.base_refresh_listview);
        // Dragging from 5 px above the bottom up to y=5 is a pull up, which asks for the next page
        // and brings the count to 2.
        drag(list, list.getHeight() - 5, 5);
        assertTrue(idleUntil(() -> rows(lefu.getView()) == 2));
        check().addProperty("pageSize", pageSize);
        // After a custom range the label switches to the plural form with both ends.
        assertTrue(Screen.texts(summary).contains(String.format("Query dates: %s to %s", day(-1), day(0))));
    }

    @Test
    public void rangePickerRefusesAFutureDayTooLongARangeAndARangeAcrossAYear() {
        FragmentActivity summary = (FragmentActivity) start(FinancialSummaryActivity.class, null);
        // The first tab's fragment is the range listener itself, so dateSet calls onDateSet
        // directly without opening the dialog; the toast it returns, or null, tells whether the
        // range was refused.
        DateRangePickerDialog.OnDateSetListener lefu = (DateRangePickerDialog.OnDateSetListener) tab(summary, 0);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // A start of tomorrow is refused before the end is looked at.
        assertEquals("The start date cannot be later than today", dateSet(lefu, tomorrow, tomorrow));
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DAY_OF_YEAR, -20);
        // Despite its name, monthAgo is 20 days back; a valid start with an end of tomorrow is
        // refused on the end.
        assertEquals("The end date cannot be later than today", dateSet(lefu, monthAgo, tomorrow));
        // A start after the end gives an "Invalid range" message.
        assertTrue(dateSet(lefu, today, monthAgo).startsWith("Invalid range"));
        // at most 31 days, both ends counted
        int last = today.get(Calendar.YEAR) - 1;
        assertTrue(dateSet(lefu, date(last, Calendar.JANUARY, 1), date(last, Calendar.FEBRUARY, 1)).startsWith("Invalid range"));
        assertNull(dateSet(lefu, date(last, Calendar.JANUARY, 1), date(last, Calendar.JANUARY, 31)));
        assertTrue(Screen.texts(summary).contains(String.format("Query dates: %d-01-01 to %d-01-31", last, last)));
        // two days across New Year
        assertEquals("The start and end dates must be in the same year",
                dateSet(lefu, date(last, Calendar.DECEMBER, 31), date(last + 1, Calendar.JANUARY, 1)));
    }

    @Test
    public void billDetailShowsSettlementsAndAdjustmentsWithTheQueryTime() {
        // The extras copy those the summary screen sent in the earlier test.
        Intent intent = new Intent().putExtra("reNo", "RE2001").putExtra("type", "1003")
                .putExtra("queryTime", "Query date: " + day(0));
        FragmentActivity bill = (FragmentActivity) start(BillDetailActivity.class, intent);
        Fragment settle = tab(bill, 0);
        // RE2001 has two settlements in the stub state, so the first tab waits for exactly two
        // rows.
        assertTrue(idleUntil(() -> rows(settle.getView()) == 2));
        List<String> texts = Screen.texts(bill);
        assertTrue(texts.toString(), texts.contains("Settlements") && texts.contains("Adjustments")
                && texts.contains("Query date: " + day(0)) && texts.contains("ST3001") && texts.contains("41.38")
                && texts.contains("Appealable: yes"));

        Screen.click(settle.getView(), "ST3001");
        Intent detail = next(bill);
        assertEquals(SettleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ST3001", detail.getStringExtra("settleNo"));
        // The settlement detail receives both its own number and that of its reconciliation.
        assertEquals("RE2001", detail.getStringExtra("reNo"));

        ((ViewPager) bill.findViewById(R.id.base_tab_pager)).setCurrentItem(1);
        Fragment adjust = tab(bill, 1);
        assertTrue(idleUntil(() -> adjust.getView() != null && Screen.texts(bill).contains("AD5001")));
        assertTrue(Screen.texts(bill).contains("Fee correction"));
    }

    @Test
    public void settlementDetailListsItsOrdersAndLaunchesAnAppeal() {
        // can_appeal true is what lets the title bar's right text act as the launch button.
        Intent intent = new Intent().putExtra("settleNo", "ST3003").putExtra("reNo", "RE2002").putExtra("can_appeal", true);
        Activity detail = start(SettleDetailActivity.class, intent);
        assertTrue(idleUntil(() -> Screen.texts(detail).contains("Order no.: M100004")));
        assertTrue(Screen.texts(detail).contains("117.68"));
        TextView launch = rightText(detail);
        assertEquals("Launch appeal", launch.getText().toString());
        assertTrue(launch.isEnabled());
        launch.performClick();
        Intent appeal = next(detail);
        assertEquals(LaunchAppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("ST3003", appeal.getStringExtra("key_settle_no"));
        assertEquals("RE2002", appeal.getStringExtra("key_reconciliation_no"));
        // The launch intent did not carry SB4001, so the settlement detail takes the settle body
        // number from the data it loaded for ST3003.
        assertEquals("SB4001", appeal.getStringExtra("key_settle_body_no"));

        // the appeal was sent: no second one from here
        shadowOf(detail).receiveResult(appeal, 200, null);
        assertFalse(launch.isEnabled());
    }

    @Test
    public void launchAppealPicksAPictureFromTheAlbumUploadsItAndSendsTheAppeal() throws IOException {
        File picture = picture("evidence.jpg");
        // Two pictures in two buckets; registering the provider under the "media" authority, the
        // authority of MediaStore's URIs, makes the album query these rows.
        MediaProvider.rows = new String[][]{{"1", picture.getPath(), "Camera"}, {"2", picture("other.jpg").getPath(), "Screenshots"}};
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The upload count is taken before the appeal, so the later check counts only this
        // appeal's upload.
        int uploads = check().getAsJsonArray("uploads").size();

        ActivityController<LaunchAppealActivity> controller = Robolectric.buildActivity(LaunchAppealActivity.class,
                appealIntent("ST3001", "RE2001")).setup();
        // The condition never holds; this lets 300 ms pass so the screen finishes its setup.
        idleUntil(() -> false, 300);
        LaunchAppealActivity launch = controller.get();
        // The LaunchAppealView is reached as the parent of the comment field.
        LaunchAppealView view = (LaunchAppealView) launch.findViewById(R.id.et_comment).getParent();
        view.getEtComment().setText("Fee charged twice");
        // "Fee charged twice" has 17 characters, and 100 − 17 = 83 are left.
        assertTrue(Screen.texts(launch).contains("83 characters left"));

        // the last cell adds a picture: the dialog offers the album
        GridView grid = view.getGridView();
        // At first the grid holds only the add cell at position 0; after one picture is chosen it
        // holds the picture and the add cell, hence the count of 2 below.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idleUntil(() -> false, 200);
        // The choice dialog is the fragment tagged "dialog", and b_album is its album button.
        clickInDialog(launch.getSupportFragmentManager().findFragmentByTag("dialog"), R.id.b_album);
        Intent albumIntent = next(launch);
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());

        // Pausing before the album and resuming after it imitates the album covering the appeal
        // screen, and the grid is read only after the resume.
        controller.pause();
        Activity album = start(AlbumActivity.class, albumIntent);
        GridView images = (GridView) album.findViewById(R.id.image_picker_grid);
        assertEquals(2, images.getAdapter().getCount());
        // Clicking the first cell selects evidence.jpg; btn_ok ends the album.
        images.getAdapter().getView(0, null, images).performClick();
        album.findViewById(R.id.btn_ok).performClick();
        assertTrue(album.isFinishing());
        controller.resume();
        assertEquals(2, grid.getAdapter().getCount());

        rightText(launch).performClick();
        assertTrue(idleUntil(launch::isFinishing));
        assertEquals(200, shadowOf(launch).getResultCode());
        // The first stored appeal is read back to check what the app sent: settlement, reason and
        // file name.
        JsonObject appeal = check().getAsJsonArray("appeals").get(0).getAsJsonObject();
        assertEquals("ST3001", appeal.get("settleNo").getAsString());
        assertEquals("Fee charged twice", appeal.get("appealReason").getAsString());
        assertEquals("evidence.jpg", appeal.getAsJsonArray("imgName").get(0).getAsString());
        assertEquals(uploads + 1, check().getAsJsonArray("uploads").size());
        // Sending an appeal sets the settlement's appealStatus to 2 in the stub state.
        assertEquals(2, settlement("ST3001").get("appealStatus").getAsInt());
        Activity appeals = start(MyAppealActivity.class, null);
        assertTrue(idleUntil(() -> Screen.texts(appeals).contains("Fee charged twice")));
    }

    @Test
    public void anAppealNeedsTwoToHundredCharactersAndASettlementThatMayStillBeAppealed() {
        // The stub server refuses appeals on ST3002.
        Activity launch = start(LaunchAppealActivity.class, appealIntent("ST3002", "RE2001"));
        EditText comment = (EditText) launch.findViewById(R.id.et_comment);
        comment.setText("x");
        rightText(launch).performClick();
        assertEquals("亲，申诉原因字数不能少于2字哦", Screen.toast());
        comment.getText().clear();
        // This appends 120 'y' characters, but the field keeps only 100, which leaves 0
        // characters.
        comment.getText().append(new String(new char[120]).replace('\0', 'y'));
        assertEquals(100, comment.getText().length());
        assertTrue(Screen.texts(launch).contains("0 characters left"));

        // this settlement may not be appealed: the server says so and the screen stays
        comment.setText("Wrong cut");
        rightText(launch).performClick();
        assertTrue(idleUntil(() -> "This settlement cannot be appealed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(launch.isFinishing());

        // a settlement is appealed once: the second appeal is refused
        for (int attempt = 0; attempt < 2; attempt++) {
            Activity appeal = start(LaunchAppealActivity.class, appealIntent("ST3004", "RE2003"));
            ((EditText) appeal.findViewById(R.id.et_comment)).setText("Wrong cut");
            rightText(appeal).performClick();
            if (attempt == 0) {
                assertTrue(idleUntil(appeal::isFinishing));
            } else {
                assertTrue(idleUntil(() -> "This settlement has already been appealed".equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(appeal.isFinishing());
            }
        }
        assertEquals(2, settlement("ST3004").get("appealStatus").getAsInt());
    }

    @Test
    public void myAppealsListStatusAndEvidenceAndOpenThePreviewAndTheSettlement() {
        // The appeal record is put straight into the server state: status 3 shows as "Partly
        // deducted", and its evidence is a .doc and a .jpg served by the stub server.
        JsonObject appeal = new JsonObject();
        appeal.addProperty("appealNo", "690001");
        appeal.addProperty("settleNo", "ST3003");
        appeal.addProperty("reconciliationNo", "RE2002");
        appeal.addProperty("settlebodyId", "SB4001");
        appeal.addProperty("appealReason", "Cut too high");
        appeal.addProperty("appealTime", System.currentTimeMillis());
        appeal.addProperty("appealStatus", 3);
        JsonArray names = new JsonArray();
        names.add("a.doc");
        names.add("b.jpg");
        JsonArray urls = new JsonArray();
        urls.add(server().url() + "/ffan/pictures/a.doc");
        urls.add(server().url() + "/ffan/pictures/b.jpg");
        appeal.add("imgName", names);
        appeal.add("imgUrl", urls);
        check().getAsJsonArray("appeals").add(appeal);

        Activity appeals = start(MyAppealActivity.class, null);
        assertTrue(idleUntil(() -> Screen.texts(appeals).contains("Cut too high")));
        assertTrue(Screen.text(appeals), Screen.texts(appeals).contains("Partly deducted")
                && Screen.texts(appeals).contains("Settlement no.: ST3003"));
        View row = Screen.find(appeals.getWindow().getDecorView(), "Cut too high");
        // Climbs from the reason text to the view that is a direct child of the ListView, so the
        // lookups below stay within this appeal's row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ViewGroup evidence = (ViewGroup) row.findViewById(R.id.appeal_evidence_lay);
        // The first evidence item is a.doc, which is not a picture, so it shows a toast instead of
        // opening a preview.
        evidence.getChildAt(0).performClick();
        assertEquals("This evidence is not a picture", Screen.toast());
        evidence.getChildAt(1).performClick();
        Intent preview = next(appeals);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // b.jpg is the second item but opens at position 0, and the preview shows 1/1, so only the
        // pictures go to the preview.
        assertEquals(0, preview.getIntExtra("image-picker_transfer-data_position", -1));
        Activity shown = start(PreviewActivity.class, preview);
        assertTrue(Screen.texts(shown).contains("1/1"));
        // A preview opened from the appeals list has no Delete button.
        assertFalse(Screen.texts(shown).contains("Delete"));

        row.findViewById(R.id.appeal_settlement_number).performClick();
        Intent settle = next(appeals);
        assertEquals("ST3003", settle.getStringExtra("settleNo"));
        // The default given here is true, so false proves the list sends can_appeal false for a
        // settlement that was already appealed.
        assertFalse(settle.getBooleanExtra("can_appeal", true));
    }

    @Test
    public void albumKeepsAtMostFourPicturesAndThePreviewRemovesOne() throws IOException {
        ImagePickerHelper picker = ImagePickerHelper.getInstance();
        // The picker is a shared singleton; clearing it before and after keeps one test's
        // selection out of another.
        picker.clear();
        String[][] rows = new String[5][];
        for (int i = 0; i < 5; i++) {
            // Ids 10 to 14: p0 to p3 go to the Camera bucket and p4 goes to Screenshots.
            rows[i] = new String[]{String.valueOf(i + 10), picture("p" + i + ".jpg").getPath(), i < 4 ? "Camera" : "Screenshots"};
        }
        MediaProvider.rows = rows;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // the folders: a folder opens its album
        Activity folders = start(FolderActivity.class, null);
        // Each folder shows its name and its picture count: Camera with 4, Screenshots with 1.
        assertTrue(Screen.text(folders), Screen.texts(folders).containsAll(Arrays.asList("Camera", "4", "Screenshots", "1")));
        ListView list = (ListView) folders.findViewById(R.id.image_picker_folder_list);
        // Position 1 is the folder whose album then has one picture, the Screenshots bucket; the
        // folder screen closes once a folder is picked.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent albumIntent = next(folders);
        assertTrue(folders.isFinishing());
        Activity screenshots = start(AlbumActivity.class, albumIntent);
        assertEquals(1, ((GridView) screenshots.findViewById(R.id.image_picker_grid)).getAdapter().getCount());

        // the album of all pictures (as the appeal screen opens it)
        Activity album = start(AlbumActivity.class, null);
        GridView images = (GridView) album.findViewById(R.id.image_picker_grid);
        for (int i = 0; i < 5; i++) {
            images.getAdapter().getView(i, null, images).performClick();
        }
        // The fifth click is refused with a toast and the selection stays at 4.
        assertEquals("You can add at most 4 pictures", Screen.toast());
        assertEquals(4, picker.getSelectedImages().size());

        album.findViewById(R.id.btn_preview).performClick();
        Intent preview = next(album);
        Activity shown = start(PreviewActivity.class, preview);
        // The preview opens on the first of the four; deleting it closes the preview and moves p1,
        // rows[1][1], to the front.
        assertTrue(Screen.texts(shown).contains("1/4"));
        shown.findViewById(R.id.btn_delete).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(3, picker.getSelectedImages().size());
        assertEquals(rows[1][1], picker.getSelectedImages().get(0).imagePath);
        picker.clear();
    }

    // ---------------------------------------------------------------------------------------

    /** MediaStore's images as the tests set them: rows of {_id, _data, bucket_display_name}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Tests set this before registering the provider; it is static, so it stays set across
         * tests, and an empty array gives an empty cursor.
         */
        static String[][] rows = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with the columns the caller asks for. Selection, arguments and order
            // are not used, each row is added in array order, and any requested column other than
            // the three known ones stays null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (MediaStore.Images.Media._ID.equals(projection[i])) {
                        values[i] = row[0];
                    } else if (MediaStore.Images.Media.DATA.equals(projection[i])) {
                        values[i] = row[1];
                    } else if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i])) {
                        values[i] = row[2];
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not stored: insert gives null and the two methods below report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Clicks a view of a dialog fragment's dialog. */
    private static void clickInDialog(Fragment dialogFragment, int id) {
        // The lookup by tag gives null if the dialog is not showing yet, and this assertion makes
        // that case fail clearly.
        assertNotNull(dialogFragment);
        ((android.support.v4.app.DialogFragment) dialogFragment).getDialog().findViewById(id).performClick();
    }

    private static JsonObject check() {
        // The live "check" object of the stub server's state; tests both read it and change it to
        // shape later responses.
        return server().state.getAsJsonObject("check");
    }

    private static JsonObject settlement(String settleNo) {
        // Searches every reconciliation's settlements for the number, and fails with an
        // AssertionError naming the number if none matches.
        for (JsonElement r : check().getAsJsonArray("reconciliations")) {
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("settlements")) {
                if (settleNo.equals(s.getAsJsonObject().get("settleNo").getAsString())) {
                    return s.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(settleNo);
    }

    private static Intent appealIntent(String settleNo, String reNo) {
        // Every appeal intent built here names the same settle body, SB4001.
        return new Intent().putExtra("key_settle_no", settleNo).putExtra("key_reconciliation_no", reNo)
                .putExtra("key_settle_body_no", "SB4001");
    }

    private static File picture(String name) throws IOException {
        // Writes a 40×30 JPEG at quality 90 into the cache directory, and a second call with the
        // same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static TextView rightText(Activity activity) {
        // The title bar's right text acts as the launch and send button on the screens tested
        // here.
        return (TextView) activity.findViewById(R.id.title_default_right);
    }

    private static Fragment tab(FragmentActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_tab_pager);
        // Asks the pager's adapter for the page's fragment; its view can be null before the page
        // is built, which the waits allow for.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static Calendar date(int year, int month, int day) {
        // set changes only the date, so the current time of day stays; months are Calendar's
        // zero-based constants.
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        return date;
    }

    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offset);
        // %tF gives yyyy-MM-dd, and Locale.US keeps the digits ASCII; an offset of -1 gives
        // yesterday's date.
        return String.format(Locale.US, "%tF", day);
    }

    /** Picks start and end (days from today) in the shown range picker and presses OK. */
    private static void pickRange(FragmentActivity activity, int startOffset, int endOffset) {
        // Waits 200 ms for the picker dialog, which the custom date click shows under the tag
        // "Datepickerdialog".
        idleUntil(() -> false, 200);
        DateRangePickerDialog picker = (DateRangePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The end tab is found by its label, which shows today as the default end. The DatePicker
        // is the second child of the tab's grandparent, and the start is set first while the start
        // tab is active.
        TextView endTab = Screen.find(dialog.getWindow().getDecorView(), "End date\n" + day(0));
        DatePicker datePicker = (DatePicker) ((ViewGroup) endTab.getParent().getParent()).getChildAt(1);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, startOffset);
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Switching to the end tab before the second updateDate makes that date the end of the
        // range.
        endTab.performClick();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, endOffset);
        datePicker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 200);
    }

    private static String dateSet(DateRangePickerDialog.OnDateSetListener listener, Calendar start, Calendar end) {
        // The reset keeps an older toast from being returned, so a call that shows no toast gives
        // null, as the 31-day case expects.
        ShadowToast.reset();
        listener.onDateSet(null, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        return Screen.toast();
    }

    /** A finger drags the list from y to y (a pull up here). */
    private static void drag(View list, float fromY, float toY) {
        // Every event shares down time t. The ten moves come 10 ms apart, each a tenth further
        // along; with a height of 1000 the fall goes from 995 to 5, and the fifth move sits at
        // 500. The up comes at t+120.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The items of the fragment's list. */
    private static int rows(View root) {
        // Gives -1 while the fragment view or the list's adapter is missing, so waits for an exact
        // count cannot pass early; header and footer views are taken off the adapter count.
        ListView list = root == null ? null : ((RefreshableListView) root.findViewById(R.id.base_refresh_listview)).getRefreshableView();
        return list == null || list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
