/*
 * Robolectric tests of the account flows: sign-in, password recovery, password change, the user
 * info screen and the personal centre. Each test drives the real screens against the
 * BusinessServer that AppTestBase starts. Checks made on the device read the latest toast right
 * after a click. Checks answered by the server poll with waitUntil until a toast or a screen
 * change appears. Each helper resets the toast record before it clicks, so an earlier message
 * cannot be read as the answer.
 */
package com.dorrivel.youtongka.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeActivity;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;
import com.dorrivel.youtongka.business.ui.fragment.user.FindPasswordStep2Fragment;
import com.dorrivel.youtongka.business.ui.fragment.user.LoginFragment;
import com.dorrivel.youtongka.business.ui.fragment.user.SettingPasswordSuccessFragment;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * The tests pass string resource ids such as R.string.find_password or
     * R.string.password_manager as the operation_type extra; the fragment shown afterwards depends
     * on that id.
     */
    private Activity operation(int type) {
        return launch(UserOperationActivity.class, intent(UserOperationActivity.class).putExtra("operation_type", type));
    }

    /**
     * Index 3 is the personal-centre tab; the recycler view is looked up on the whole main screen
     * after the switch.
     */
    private static RecyclerView personalCentre(Activity main) {
        bottomTab(main, 3);
        return main.findViewById(R.id.recycler_view);
    }

    /**
     * Matches rows by their R.id.title text, but searches only the rows that are laid out, so a
     * row that has scrolled out of view fails the test.
     */
    private static void clickRow(RecyclerView list, int title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(string(title))) {
                click(row);
                return;
            }
        }
        // Reaching this line means no laid-out row had the wanted title.
        fail("no row " + string(title));
    }

    /**
     * This is for validations that show their toast at once without a request, so the toast is
     * read straight after the click.
     */
    private static String toastOn(Activity activity, int button) {
        ShadowToast.reset();
        click(activity.findViewById(button));
        return toast();
    }

    /**
     * The server's answer arrives later on another thread, so this polls until any toast appears;
     * it fails after waitUntil's ten-second limit.
     */
    private static String serverToastOn(Activity activity, int button) {
        ShadowToast.reset();
        click(activity.findViewById(button));
        waitUntil("toast", () -> toast() != null);
        return toast();
    }

    /**
     * Once a code is requested, the button's text becomes a number of seconds and the button is
     * disabled, so the loop waits for all-digit text. The count may already have ticked below 60
     * by the time it is read.
     */
    private static void sendCodeAndCount(Activity activity) {
        TextView button = activity.findViewById(R.id.get_verify_code);
        click(button);
        waitUntil("countdown", () -> button.getText().toString().matches("\\d+"));
        assertTrue(Integer.parseInt(button.getText().toString()) <= 60);
        assertFalse(button.isEnabled());
    }

    /**
     * Fills old, new and confirm password in that order from the first three values. Any further
     * values are ignored, which lets a check-table row that ends with its expected toast be passed
     * as it is.
     */
    private static void setPasswords(Activity activity, String... passwords) {
        int[] ids = {R.id.old_password, R.id.new_password, R.id.verify_password};
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], passwords[i]);
        }
    }

    /**
     * A successful sign-in finishes the login activity, and the activity it asked for must be
     * MainActivity.
     */
    @Test
    public void signInOpensTheMainScreen() throws Exception {
        Activity login = signIn(MOBILE, PASSWORD);
        waitUntil("sign-in", login::isFinishing);
        assertTrue(follow(login) instanceof MainActivity);
    }

    /**
     * The first two checks fail on the device, one with an empty mobile and one with an empty
     * password, so they read the toast at once. The wrong password "wrong1" needs the server's
     * refusal, and the screen must stay open afterwards.
     */
    @Test
    public void signInNeedsBothFieldsAndTheRightPassword() {
        Activity login = signIn("", PASSWORD);
        assertEquals(string(R.string.account_or_password_is_null), toast());
        type(login, R.id.user_name, MOBILE);
        type(login, R.id.password, "");
        assertEquals(string(R.string.account_or_password_is_null), toastOn(login, R.id.login));
        type(login, R.id.password, "wrong1");
        assertEquals("账号或密码错误", serverToastOn(login, R.id.login));
        assertFalse(login.isFinishing());
    }

    /**
     * The hotline number comes from business.json, so the dialog and the dial intent ("tel:" plus
     * that number) are checked against the server's data. Confirming starts ACTION_DIAL without
     * placing a call. Cancel must dismiss the dialog.
     */
    @Test
    public void findPasswordShowsTheHotlineAndDialsIt() throws Exception {
        Activity login = launch(UserOperationActivity.class);
        click(login.findViewById(R.id.find_password));
        waitUntil("hotline dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String hotline = business().get("hotline").getAsString();
        assertEquals(hotline, ((TextView) dialog.findViewById(R.id.mobile)).getText().toString());
        click(dialog.findViewById(R.id.determine));
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + hotline, dial.getDataString());
        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
    }

    /**
     * server.sentCode reads the code that the server issued for the mobile. After the success
     * page, back returns to LoginFragment inside the same activity, where the new password must
     * sign in and start MainActivity.
     */
    @Test
    public void findPasswordSetsANewPasswordThatSignsIn() throws Exception {
        Activity screen = operation(R.string.find_password);
        type(screen, R.id.user_name, MOBILE);
        sendCodeAndCount(screen);
        type(screen, R.id.verify_code, server.sentCode(MOBILE));
        click(screen.findViewById(R.id.next));
        type(screen, R.id.login_password, "new123");
        type(screen, R.id.verify_password, "new123");
        click(screen.findViewById(R.id.setting));
        waitUntil("success page", () -> shown(screen) instanceof SettingPasswordSuccessFragment);
        click(screen.findViewById(R.id.back));
        assertTrue(shown(screen) instanceof LoginFragment);
        waitUntil("sign-in", submit(screen, MOBILE, "new123")::isFinishing);
        assertEquals(MainActivity.class.getName(), started(screen));
    }

    /**
     * The checks are made in the screen's order. An empty phone is rejected first. The ten-digit
     * "1380000000" fails the format check, both for sending a code and for moving on.
     * "13900000000" has a valid format but the server refuses it as unregistered. Next needs only
     * a non-empty code, so "000000" passes to step two. That wrong code is refused only when the
     * password is submitted, and the screen then stays on step two.
     */
    @Test
    public void findPasswordChecksEachStep() {
        Activity screen = operation(R.string.find_password);
        assertEquals(string(R.string.hint_enter_phone), toastOn(screen, R.id.get_verify_code));
        type(screen, R.id.user_name, "1380000000");
        assertEquals(string(R.string.error_mobile), toastOn(screen, R.id.get_verify_code));
        assertEquals(string(R.string.error_mobile), toastOn(screen, R.id.next));
        type(screen, R.id.user_name, "13900000000");
        assertEquals("该手机号未注册", serverToastOn(screen, R.id.get_verify_code));
        assertEquals(string(R.string.hint_enter_verify_code), toastOn(screen, R.id.next));
        type(screen, R.id.verify_code, "000000");
        click(screen.findViewById(R.id.next));
        assertTrue(shown(screen) instanceof FindPasswordStep2Fragment);
        assertEquals(string(R.string.hint_enter_login_password), toastOn(screen, R.id.setting));
        type(screen, R.id.login_password, "new123");
        assertEquals(string(R.string.hint_enter_verify_password), toastOn(screen, R.id.setting));
        type(screen, R.id.verify_password, "new124");
        assertEquals(string(R.string.new_password_not_equals_verify_password), toastOn(screen, R.id.setting));
        type(screen, R.id.verify_password, "new123");
        assertEquals("验证码错误", serverToastOn(screen, R.id.setting));
        assertTrue(shown(screen) instanceof FindPasswordStep2Fragment);
    }

    /**
     * Errors that RxJava cannot deliver, for example from requests finishing after the screen is
     * gone, go to this handler instead of crashing. The test collects them and expects none.
     */
    @Test
    public void leavingTheSignInScreenWhileItsRequestsRunIsHarmless() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Activity login = launch(UserOperationActivity.class);
            type(login, R.id.user_name, MOBILE);
            type(login, R.id.password, PASSWORD);
            // performClick is used without idle, so both the sign-in and the hotline requests are
            // still in flight when the activity is destroyed.
            login.findViewById(R.id.login).performClick();
            login.findViewById(R.id.find_password).performClick();
            controller(login).pause().stop().destroy();
            // One real second lets the io threads finish; idle then runs whatever they posted to
            // the main looper.
            Thread.sleep(1000);
            idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The handler is reset in finally so that later tests in the same JVM get RxJava's
            // default error handling back.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Changes the password through the personal centre, then checks that the old password is
     * refused and the new one signs in. On success the main screen must already be finishing, so
     * the user leaves the signed-in screens.
     */
    @Test
    public void changePasswordFromThePersonalCentre() throws Exception {
        Activity main = mainScreen();
        clickRow(personalCentre(main), R.string.user_center_password_manager);
        Activity screen = follow(main);
        sendCodeAndCount(screen);
        type(screen, R.id.verify_code, server.sentCode(MOBILE));
        setPasswords(screen, PASSWORD, "xyz789", "xyz789");
        click(screen.findViewById(R.id.setting));
        waitUntil("success page", () -> shown(screen) instanceof SettingPasswordSuccessFragment);
        assertTrue(main.isFinishing());
        click(screen.findViewById(R.id.back));
        submit(screen, MOBILE, PASSWORD);
        waitUntil("refusal", () -> "账号或密码错误".equals(toast()));
        waitUntil("sign-in", submit(screen, MOBILE, "xyz789")::isFinishing);
        assertEquals(MainActivity.class.getName(), started(screen));
    }

    /**
     * Each case row holds old, new and confirm values followed by the expected toast. Each row
     * fills the earlier fields correctly so that only the next rule fails. For example, "abc12"
     * (five characters) and "abc123456" (nine) both break the length rule, while "abc_12" has six
     * characters but contains an underscore. The assertion message joins the three inputs, so a
     * failure names the case.
     */
    @Test
    public void changePasswordChecksInOrder() {
        waitUntil("sign-in", signIn(MOBILE, PASSWORD)::isFinishing);
        Activity screen = operation(R.string.password_manager);
        String[][] cases = {
                {"", "", "", string(R.string.hint_enter_old_password)},
                {PASSWORD, "", "", string(R.string.hint_enter_new_password)},
                {PASSWORD, "abc12", "", string(R.string.hint_enter_verify_password)},
                {PASSWORD, "abc12", "abc1", string(R.string.new_password_not_equals_verify_password)},
                {PASSWORD, "abc12", "abc12", string(R.string.password_is_only_6_to_8_bits)},
                {PASSWORD, "abc123456", "abc123456", string(R.string.password_is_only_6_to_8_bits)},
                {PASSWORD, "abc_12", "abc_12", string(R.string.password_is_only_numbers_or_letters)}};
        for (String[] c : cases) {
            setPasswords(screen, c);
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toastOn(screen, R.id.setting));
        }
        // After the local checks pass, a code is sent and a wrong old password must be refused by
        // the server.
        sendCodeAndCount(screen);
        setPasswords(screen, "wrong1", "abcd1234", "abcd1234");
        assertEquals("原密码错误", serverToastOn(screen, R.id.setting));
    }

    /**
     * Builds each expected row as title, value and a trailing "|", because rows() appends "|"
     * after every text. The region row joins province, city and district names with no separator,
     * using the JSON keys as they are spelt.
     */
    @Test
    public void userInfoShowsTheSignedInAccount() throws Exception {
        Activity main = mainScreen();
        clickRow(personalCentre(main), R.string.user_center_info);
        RecyclerView list = follow(main).findViewById(R.id.recycler_view);
        JsonObject a = business().getAsJsonObject("account");
        String[] keys = {"business_name", "mobile", "email", "address"};
        int[] titles = {R.string.business_name, R.string.mobile_number, R.string.email, R.string.address};
        String[] expected = new String[5];
        for (int i = 0; i < 4; i++) {
            expected[i] = string(titles[i]) + "|" + a.get(keys[i]).getAsString() + "|";
        }
        expected[4] = string(R.string.region) + "|" + a.get("provice_name").getAsString()
                + a.get("city_name").getAsString() + a.get("distinguish_name").getAsString() + "|";
        waitUntil("user info", () -> !rows(list).isEmpty());
        assertEquals(Arrays.asList(expected), rows(list));
    }

    /**
     * Personal-centre rows show a title and an empty value, hence "||". Exit must start the
     * sign-in screen without an operation_type extra and finish the main screen.
     */
    @Test
    public void personalCentreOpensNoticesAndExitsToSignIn() throws Exception {
        Activity main = mainScreen();
        RecyclerView list = personalCentre(main);
        assertEquals(Arrays.asList(string(R.string.user_center_info) + "||",
                string(R.string.user_center_password_manager) + "||", string(R.string.user_center_notice) + "||"),
                rows(list));
        clickRow(list, R.string.user_center_notice);
        assertTrue(follow(main) instanceof NoticeActivity);
        click(main.findViewById(R.id.exit));
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(UserOperationActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(exit.hasExtra("operation_type"));
        assertTrue(main.isFinishing());
    }
}
