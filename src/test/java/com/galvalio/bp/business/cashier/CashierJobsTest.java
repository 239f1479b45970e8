/*
 * Drives the become-cashier screens and the cashier password screens against the stub server's
 * cashier state. Each test puts that state into a known status with cashier(...), adds a prior
 * application with applicant(...) where needed, then starts screens and checks both what they show
 * and what the server recorded. SMS codes are read back from the server's codes map, keyed by the
 * account's phone, so forms can be submitted with the right code. After each test the state is
 * reset to status 1 with nobody applied.
 */
package com.galvalio.bp.business.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dorrorix.JMEncryptBox;
import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierApplyRecordActivity;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.cashier.activity.CashierPasswordSetActivity;
import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.cashier.activity.CashierVerifyActivity;
import com.galvalio.bp.business.cashier.activity.CashierVerifyIdentityInfoActivity;
import com.galvalio.bp.business.cashier.activity.PicturePickActivity;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.galvalio.bp.business.cashier.view.CashierChangeEquipmentItemView;
import com.galvalio.bp.business.refund.activity.ScanReceiveActivity;
import com.galvalio.bp.common.title.DefaultTitle;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Become cashier and the cashier password, against the stub server. */
public class CashierJobsTest extends AppTestCase {

    /**
     * Form values, and the applicant that applicant(...) seeds; the server holds the ID encrypted
     * with JMEncryptBox.
     */
    private static final String NAME = "Han Meimei";
    private static final String ID = "11010119900101123X";

    @Before
    public void signIn() {
        // Logs in only when no session exists.
        if (!AccountManager.getInstance().isLoggedIn()) {
            login();
        }
    }

    @After
    public void resetCashier() {
        // Status changes made by a test, to 2, 4 or 7, do not carry into the next one.
        cashier(1);
    }

    @Test
    public void identityFormSendsTheApplicationWithTheUploadedPhoto() throws Exception {
        // Status 1, nobody applied, and no SMS code sent yet.
        JsonObject cashier = cashier(1);
        Activity form = start(CashierVerifyIdentityInfoActivity.class, null);
        // The photo view gets its click listener only once the form has loaded, which marks the
        // load as finished.
        assertTrue(idleUntil(() -> form.findViewById(R.id.cashier_info_card_picture).hasOnClickListeners()));
        assertEquals(phone(), textOf(form, R.id.phone_number));

        // the SMS code goes to the account's phone, and the button counts down
        form.findViewById(R.id.tv_get_captcha).performClick();
        // The server stores the code it sent under the account's phone.
        assertTrue(idleUntil(() -> cashier.getAsJsonObject("codes").has(phone())));
        assertTrue(idleUntil(() -> ((TextView) form.findViewById(R.id.tv_get_captcha)).getText().toString().startsWith("Resend in")));
        // While the countdown runs, the captcha button stays disabled.
        assertFalse(form.findViewById(R.id.tv_get_captcha).isEnabled());

        // the ID photo: picked from the gallery, uploaded, handed back to the form
        form.findViewById(R.id.cashier_info_card_picture).performClick();
        // The form starts the picker for a result; the intent is kept so the picker's answer can
        // be handed back at the end.
        Intent pickIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity pick = start(PicturePickActivity.class, pickIntent);
        // Registers an app for the gallery pick intent so it resolves in Robolectric's package
        // manager.
        resolvable(pick, new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        pick.findViewById(R.id.picture_select_from_gallery).performClick();
        Intent galleryIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        // A 400 x 300 PNG file, which meets the 300 x 300 minimum.
        Uri photo = Uri.fromFile(picture(400, 300));
        // The content resolver is given a stream for that uri so the picker can read the photo.
        shadowOf(pick.getContentResolver()).registerInputStream(photo, new FileInputStream(photo.getPath()));
        shadowOf(pick).receiveResult(galleryIntent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(idleUntil(pick::isFinishing));
        // The picker finishes with result code 103 and the uploaded photo's md5.
        assertEquals(103, shadowOf(pick).getResultCode());
        String md5 = shadowOf(pick).getResultIntent().getStringExtra("result_md5");
        JsonArray uploads = server().state.getAsJsonObject("check").getAsJsonArray("uploads");
        // The md5 matches the name the server recorded for its latest upload.
        assertEquals(md5, uploads.get(uploads.size() - 1).getAsJsonObject().get("name").getAsString());
        // Hands the picker's answer to the form with the same code 103, as the form would receive
        // it.
        shadowOf(form).receiveResult(pickIntent, 103, shadowOf(pick).getResultIntent());

        item(form, R.id.name).getInfo().setText(NAME);
        item(form, R.id.id_number).getInfo().setText(ID);
        ((TextView) form.findViewById(R.id.captcha).findViewById(R.id.et_info)).setText(code(cashier));
        form.findViewById(R.id.btn_verify).performClick();
        assertTrue(idleUntil(form::isFinishing));
        assertEquals("Application submitted", ShadowToast.getTextOfLatestToast());
        JsonObject user = cashier.getAsJsonObject("user");
        // Submitting moves the status from 1 to 2.
        assertEquals(2, cashier.get("status").getAsInt());
        assertEquals(NAME, user.get("name").getAsString());
        // The stored ID number decrypts back to the one entered.
        assertEquals(ID, JMEncryptBox.decryptFromBase64(user.get("idNo").getAsString()));
        assertTrue(user.get("img").getAsString().endsWith(md5));
    }

    @Test
    public void pickerTakesAPhotoWithTheCameraAndRefusesASmallOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Activity pick = start(PicturePickActivity.class, null);
        resolvable(pick, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        pick.findViewById(R.id.picture_select_take_a_picture).performClick();
        Intent camera = shadowOf(pick).getNextStartedActivityForResult().intent;
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes where the camera intent's EXTRA_OUTPUT uri points, as a camera app would; the
        // result then carries no data.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        // 400 x 200 is under the 300 x 300 minimum in height, so the picker refuses it.
        assertTrue(idleUntil(() -> "The picture is too small (at least 300 x 300 pixels)".equals(ShadowToast.getTextOfLatestToast())));
        // After a refusal the picker stays open for another picture.
        assertFalse(pick.isFinishing());
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(idleUntil(pick::isFinishing));
        assertEquals(103, shadowOf(pick).getResultCode());
    }

    @Test
    public void theFormFollowsTheReviewAndTheRecordsListIt() throws Exception {
        // under review: read only, with the status banner; the next read gives the verdict
        JsonObject cashier = applicant(cashier(2), "http://img.example/photo");
        Activity pending = start(CashierVerifyIdentityInfoActivity.class, null);
        assertTrue(idleUntil(() -> Screen.texts(pending).contains("Under review")));
        // Under review the form is read only: the submit button is gone.
        assertEquals(View.GONE, pending.findViewById(R.id.btn_verify).getVisibility());
        assertTrue(Screen.texts(pending).contains("Apply records"));
        // The stub answers the second read with the verdict, and its status becomes 4.
        Activity approved = start(CashierVerifyIdentityInfoActivity.class, null);
        assertTrue(idleUntil(() -> Screen.texts(approved).contains("Approved")));
        assertEquals(4, cashier.get("status").getAsInt());

        ((DefaultTitle) approved.findViewById(R.id.base_title_bar)).getRightText().performClick();
        Activity records = start(CashierApplyRecordActivity.class, next(approved));
        assertTrue(idleUntil(() -> Screen.texts(records).contains("Approved")));
        assertTrue(Screen.texts(records).contains("Identity verified"));

        // rejected: editable again, filled in with the ID number decrypted; each field is checked
        cashier = applicant(cashier(3), null);
        Activity form = start(CashierVerifyIdentityInfoActivity.class, null);
        // The rejected form is filled in again, with the ID number decrypted.
        assertTrue(idleUntil(() -> ID.equals(item(form, R.id.id_number).getInfo().getText().toString())));
        assertEquals(NAME, item(form, R.id.name).getInfo().getText().toString());
        // Dropping one character leaves 17, which is neither 15 nor 18, so the form refuses it.
        item(form, R.id.id_number).getInfo().setText(ID.substring(1));
        assertEquals("Enter a 15 or 18 character ID number", submit(form));
        // Dropping three leaves 15, which passes, so the name check is the next one to fail.
        item(form, R.id.id_number).getInfo().setText(ID.substring(3));
        item(form, R.id.name).getInfo().setText("H");
        assertEquals("Enter your name (at least 2 characters)", submit(form));
        item(form, R.id.name).getInfo().setText(NAME);
        // The SMS code box is still empty, so that check fails next.
        assertEquals("Enter the SMS code", submit(form));
        ((TextView) form.findViewById(R.id.captcha).findViewById(R.id.et_info)).setText("000000");
        // Cleared so the wait below sees the new toast and not one left from before.
        ShadowToast.reset();
        form.findViewById(R.id.btn_verify).performClick();
        assertTrue(idleUntil(() -> "Wrong SMS code".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code leaves the status at 3.
        assertEquals(3, cashier.get("status").getAsInt());
    }

    @Test
    public void hubOpensTheStepOfTheStatus() throws Exception {
        // At status 1 the identity step opens the form, and the password step is disabled.
        Activity hub = hub(1);
        hub.findViewById(R.id.identity_info).performClick();
        assertEquals(CashierVerifyIdentityInfoActivity.class.getName(), next(hub).getComponent().getClassName());
        assertFalse(hub.findViewById(R.id.tv_cashier_password).isEnabled());

        // At status 4 with an application, the hub shows the name, the password step opens
        // password creation, and the device step is disabled.
        applicant(cashier(4), "x");
        hub = hub(4);
        assertTrue(Screen.texts(hub).contains(NAME));
        hub.findViewById(R.id.tv_cashier_password).performClick();
        assertEquals(CashierTag.CREATE_PASSWORD, next(hub).getSerializableExtra("pwd_act_tag"));
        assertFalse(hub.findViewById(R.id.tv_cashier_equipment).isEnabled());

        // At status 5 the password step opens the settings, whose change and forgot entries lead
        // to the modify screen and to verify_tag 0.
        hub = hub(5);
        hub.findViewById(R.id.tv_cashier_password).performClick();
        Activity settings = start(CashierPasswordSetActivity.class, next(hub));
        assertTrue(Screen.texts(settings).containsAll(Arrays.asList("Change password", "Forgot password")));
        settings.findViewById(R.id.tv_cashier_password).performClick();
        assertEquals(CashierTag.MODIFY_PASSWORD, next(settings).getSerializableExtra("pwd_act_tag"));
        settings.findViewById(R.id.tv_cashier_equipment).performClick();
        assertEquals(0, next(settings).getIntExtra("verify_tag", -1));
        // The hub's device step asks for the password first, carrying the device check with
        // verify_tag 1 as the pending intent.
        hub.findViewById(R.id.tv_cashier_equipment).performClick();
        Intent verify = next(hub);
        assertEquals(CashierTag.VERIFY_PASSWORD, verify.getSerializableExtra("pwd_act_tag"));
        Intent pending = verify.getParcelableExtra("intent_key_pending");
        assertEquals(1, pending.getIntExtra("verify_tag", 0));

        hub = hub(7);
        hub.findViewById(R.id.tv_cashier_equipment).performClick();
        // At status 7 the device step only gives a toast.
        assertTrue(idleUntil(() -> "The cashier device cannot be changed now".equals(ShadowToast.getTextOfLatestToast())));

        // At status 0 the become-cashier screen finishes itself.
        cashier(0);
        Activity closed = start(CashierBecomeActivity.class, null);
        assertTrue(idleUntil(closed::isFinishing));
    }

    @Test
    public void passwordIsCreatedChangedAndVerifiedBeforeScanning() throws Exception {
        JsonObject cashier = applicant(cashier(4), "x");
        Activity create = pwd(CashierTag.CREATE_PASSWORD, null);
        assertTrue(Screen.texts(create).contains("Set cashier password"));
        // Creating a password has no old-password box, so the first row is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.create_password_one).getVisibility());
        box(create, R.id.create_password_two, "123456");
        box(create, R.id.create_password_three, "654321");
        create.findViewById(R.id.btn_done).performClick();
        // Different entries in the two boxes give a toast and keep the screen open.
        assertTrue(idleUntil(() -> "The two passwords do not match".equals(ShadowToast.getTextOfLatestToast())));
        box(create, R.id.create_password_three, "123456");
        create.findViewById(R.id.btn_done).performClick();
        assertTrue(idleUntil(create::isFinishing));
        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        // Setting the password moves the status from 4 to 7.
        assertEquals(7, cashier.get("status").getAsInt());

        Activity modify = pwd(CashierTag.MODIFY_PASSWORD, null);
        // Changing it needs the old password, 123456, in the first box.
        box(modify, R.id.create_password_one, "123456");
        box(modify, R.id.create_password_two, "246810");
        box(modify, R.id.create_password_three, "246810");
        modify.findViewById(R.id.btn_done).performClick();
        assertTrue(idleUntil(modify::isFinishing));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // verify: one box and no button; the sixth digit sends it, and the pending screen opens
        ScanReceiveActivity.startVerifyPassword(RuntimeEnvironment.getApplication());
        Activity verify = start(CashierPwdActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The verify screen has one box and no done button.
        assertEquals(View.GONE, verify.findViewById(R.id.btn_done).getVisibility());
        // Requests to the collection endpoint are counted before typing, so any request the digits
        // send shows up.
        int sent = server().received("/mapp/v1/collection").size();
        box(verify, R.id.create_password_one, "24681");
        // The condition never holds, so this idles for the whole limit of 300 and gives a
        // premature request time to arrive.
        idleUntil(() -> false, 300);
        assertEquals(sent, server().received("/mapp/v1/collection").size());
        // The sixth digit sends the password check, and the pending scan-cashier home opens.
        box(verify, R.id.create_password_one, "246810");
        assertTrue(idleUntil(verify::isFinishing));
        assertEquals(ScanReceiveActivity.class.getName(), next(verify).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordAndDeviceChangeRecheckTheIdentity() throws Exception {
        JsonObject cashier = applicant(cashier(7), "x");
        // verify_tag 0 is the forgotten-password check; once the identity passes it opens the
        // password screen with FORGET_PASSWORD.
        Activity forget = start(CashierVerifyActivity.class, new Intent().putExtra("verify_tag", 0));
        recheckIdentity(forget, cashier);
        assertTrue(idleUntil(forget::isFinishing));
        assertEquals(CashierTag.FORGET_PASSWORD, next(forget).getSerializableExtra("pwd_act_tag"));
        Activity reset = pwd(CashierTag.FORGET_PASSWORD, null);
        // Resetting needs only the new password twice, with no old one.
        box(reset, R.id.create_password_two, "135790");
        box(reset, R.id.create_password_three, "135790");
        reset.findViewById(R.id.btn_done).performClick();
        assertTrue(idleUntil(reset::isFinishing));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // a device change: the password first, then the identity, then the phone becomes the device
        cashier.addProperty("status", 5);
        // The device check is passed as the pending intent, so the password screen opens it after
        // the password is accepted.
        Intent device = new Intent(RuntimeEnvironment.getApplication(), CashierVerifyActivity.class).putExtra("verify_tag", 1);
        Activity password = pwd(CashierTag.VERIFY_PASSWORD, device);
        // One box and no button: the sixth digit submits.
        box(password, R.id.create_password_one, "135790");
        assertTrue(idleUntil(password::isFinishing));
        Activity change = start(CashierVerifyActivity.class, next(password));
        assertTrue(Screen.texts(change).contains("Change cashier device"));
        ShadowToast.reset();
        // An empty form is refused first for the name.
        change.findViewById(R.id.btn_verify).performClick();
        assertTrue(idleUntil(() -> "Enter your name (at least 2 characters)".equals(ShadowToast.getTextOfLatestToast())));
        recheckIdentity(change, cashier);
        assertTrue(idleUntil(change::isFinishing));
        assertEquals("Cashier device changed", ShadowToast.getTextOfLatestToast());
        // The phone becomes the cashier device and the status goes from 5 to 7.
        assertEquals(7, cashier.get("status").getAsInt());
    }

    /**
     * Fills and submits an identity check with the known name, ID and the SMS code the server
     * sent; callers wait for the outcome.
     */
    private void recheckIdentity(Activity screen, JsonObject cashier) {
        // The phone is prefilled from the account.
        assertEquals(phone(), textOf(screen, R.id.phone_number));
        screen.findViewById(R.id.tv_get_captcha).performClick();
        assertTrue(idleUntil(() -> cashier.getAsJsonObject("codes").has(phone())));
        item(screen, R.id.name).getInfo().setText(NAME);
        item(screen, R.id.id_number).getInfo().setText(ID);
        ((TextView) screen.findViewById(R.id.captcha).findViewById(R.id.et_info)).setText(code(cashier));
        screen.findViewById(R.id.btn_verify).performClick();
    }

    /** Resets the cashier state of the stub server to the status, with nobody applied. */
    private static JsonObject cashier(int status) {
        // Returns the live state object, so later reads of it see changes the server makes.
        JsonObject cashier = server().state.getAsJsonObject("cashier");
        cashier.addProperty("status", status);
        cashier.addProperty("pendingReads", 0);
        cashier.addProperty("identityChecked", false);
        cashier.add("user", JsonNull.INSTANCE);
        cashier.add("pwd", JsonNull.INSTANCE);
        // Fresh codes map and records, so code(...) returns only a code sent during the current
        // test.
        cashier.add("codes", new JsonObject());
        cashier.add("records", new JsonArray());
        return cashier;
    }

    /** Someone applied (with a photo URL, or none) as NAME / ID from the account's phone. */
    private static JsonObject applicant(JsonObject cashier, String img) throws Exception {
        // idNo is stored encrypted, just as the form's submission stores it.
        JsonObject user = new JsonObject();
        user.addProperty("name", NAME);
        user.addProperty("idNo", JMEncryptBox.encryptToBase64(ID));
        user.addProperty("mobile", phone());
        user.addProperty("img", img);
        // Marked Rejected at status 3 and Under review at any other status.
        user.addProperty("displayStatus", cashier.get("status").getAsInt() == 3 ? "Rejected" : "Under review");
        user.addProperty("result", "");
        cashier.add("user", user);
        return cashier;
    }

    private static Activity hub(int status) {
        // Sets only the status, keeping any application already added.
        server().state.getAsJsonObject("cashier").addProperty("status", status);
        Activity hub = start(CashierBecomeActivity.class, null);
        // Waits until the hub has loaded, which the identity step's click listener marks.
        assertTrue(idleUntil(() -> hub.findViewById(R.id.identity_info).hasOnClickListeners()));
        return hub;
    }

    private static Activity pwd(CashierTag tag, Intent pending) {
        // The tag chooses the mode of the password screen: create, modify, forget or verify.
        Intent intent = new Intent().putExtra("pwd_act_tag", tag);
        if (pending != null) {
            // The intent to open once the password is accepted.
            intent.putExtra("intent_key_pending", pending);
        }
        return start(CashierPwdActivity.class, intent);
    }

    private static void box(Activity screen, int row, String digits) {
        ((TextView) screen.findViewById(row).findViewById(R.id.passwordInputView)).setText(digits);
    }

    /** An app on the device answers the intent (a gallery, a camera). */
    private static void resolvable(Activity from, Intent intent) {
        // A minimal ResolveInfo naming another app's activity, enough for the intent to resolve.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "Other";
        shadowOf(from.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static String submit(Activity form) {
        // Cleared first, so the text returned is the toast from this click.
        ShadowToast.reset();
        form.findViewById(R.id.btn_verify).performClick();
        // If no toast arrives before idleUntil gives up, null is returned.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static CashierChangeEquipmentItemView item(Activity screen, int id) {
        // The form rows are item views whose getInfo() gives their text field.
        return (CashierChangeEquipmentItemView) screen.findViewById(id);
    }

    private static String textOf(Activity screen, int id) {
        return item(screen, id).getInfo().getText().toString();
    }

    private static String phone() {
        // The phone number of the logged-in account, as the stub server holds it.
        return account().get("phone").getAsString();
    }

    private static String code(JsonObject cashier) {
        // The code the server sent to the account's phone; code(...) expects the captcha to have
        // been requested first.
        return cashier.getAsJsonObject("codes").get(phone()).getAsString();
    }

    private static File picture(int width, int height) throws Exception {
        // A temporary PNG of the given size in all-black pixels, used as a gallery photo.
        File file = File.createTempFile("idphoto", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
