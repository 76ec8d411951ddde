package garratra.modera.com.driver2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import garratra.modera.com.driver2.fragments.DriverMapFragment;

public class LoginTest extends AppHost {

    @Test
    public void listedDriverReachesTheMapScreen() {
        MainActivity main = login("driver1", "secret1", "123abc");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DriverMapFragment);
        assertNotNull(server.dispatch().driver("driver1").hash);
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() {
        LoginActivity login = launch(LoginActivity.class, new android.content.Intent(app, LoginActivity.class));
        type(login, R.id.username, "driver1");
        type(login, R.id.password, "wrong1");
        type(login, R.id.vehicle, "123ABC");
        login.findViewById(R.id.email_sign_in_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_invalid_credentials),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
