/*
 * Drives LoginActivity through AppHost against the local server: a listed driver's login reaches
 * the map screen and leaves a session hash on the server, a wrong password brings the
 * invalid-credentials dialog, and fields that are too short are refused locally with no request
 * sent.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.AlertDialog;

import garratra.modera.com.driver2.fragments.DriverMapFragment;
import localserver.Dispatch;

public class LoginTest extends AppHost {

    @Test
    public void listedDriverReachesTheMapScreen() {
        // The vehicle is typed as 123abc, yet the session's car id checked below is 201, so it is
        // the value stored after login rather than the typed text.
        MainActivity main = login("driver1", "secret1", "123abc");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DriverMapFragment);
        // A non-null hash on the server's record for driver1 shows that the server accepted this
        // login.
        assertNotNull(server.dispatch().driver("driver1").hash);
        assertEquals("201", main.sessionManager.getCarID());
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() {
        LoginActivity login = launch(LoginActivity.class, new android.content.Intent(app, LoginActivity.class));
        type(login, R.id.username, "driver1");
        type(login, R.id.password, "wrong1");
        type(login, R.id.vehicle, "123ABC");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The server answers on its own threads, so the test waits for the dialog instead of
        // checking right after the click.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_invalid_credentials),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shortUserNameOrPasswordIsRefusedUnsent() throws InterruptedException {
        AtomicInteger requests = new AtomicInteger();
        // Replaces the dispatch set in AppHost.startHost with one that counts each request;
        // because it does not consult failing or answers, those no longer apply in this test.
        server.use(new Dispatch(serverData()) {
            @Override
            public synchronized JsonObject handle(String header, JsonObject request) {
                requests.incrementAndGet();
                return super.handle(header, request);
            }
        });
        LoginActivity login = launch(LoginActivity.class, new android.content.Intent(app, LoginActivity.class));
        type(login, R.id.username, "dr");
        type(login, R.id.password, "secret1");
        type(login, R.id.vehicle, "123ABC");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // A two-letter user name is refused with the required-field error, before anything is
        // sent.
        assertEquals(app.getString(R.string.error_field_required), String.valueOf(login.mUserNameView.getError()));
        idle(); // ButterKnife takes the next click once the looper has run
        type(login, R.id.username, "driver1");
        type(login, R.id.password, "se");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(app.getString(R.string.error_invalid_password), String.valueOf(login.mPasswordView.getError()));
        assertNull(login.mUserNameView.getError());
        // Gives any request that did go out time to reach the server before the count is checked.
        Thread.sleep(500);
        idle();
        assertEquals(0, requests.get());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
