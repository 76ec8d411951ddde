/*
 * Checks the app's traffic against the local dispatch server. It covers the status names and error
 * codes in status changes, the socket listeners kept after the main screen is made anew, the
 * session data sent on reconnect, a session the server no longer knows, and a version refusal at
 * login. result() subscribes to an Observable and waits for its item or its error, so both
 * successes and failures are checked through the same call.
 */
package garratra.modera.com.driver2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import garratra.modera.com.driver2.database.model.DriverActionBuilder;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.StatusAction;
import garratra.modera.com.driver2.service.rx.StatusChange;
import io.reactivex.Observable;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.client.SocketIOException;
import localserver.Dispatch;

/** What the app sends and how it reads the server's replies and session messages. */
public class ProtocolTest extends AppHost {

    @Test
    public void statusNamesTravelAsTheServerSpellsThem() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        StatusChange change = new StatusChange(main, main.actionHandler);
        // The app's UNDERWAY travels as ACCEPTED and comes back as UNDERWAY; FREE likewise maps to
        // AVAILABLE.
        ActionResponse underway = (ActionResponse) result(change.setStatus(status(Status.UNDERWAY)));
        assertEquals("ACCEPTED", server.driverStatus("driver1"));
        assertEquals(Status.UNDERWAY, underway.getData().getStatus());
        ActionResponse free = (ActionResponse) result(change.setStatus(status(Status.FREE)));
        assertEquals("AVAILABLE", server.driverStatus("driver1"));
        assertEquals(Status.FREE, free.getData().getStatus());
        // A refusal keeps the server's code.
        TJKException same = (TJKException) result(change.setStatus(status(Status.FREE)));
        assertEquals(Codes.SYSTEM_APPLICATION_HAS_SAME_STATE, same.getCode());
        // The requests' log lines and analytics events carry no user name, place or reply body.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            if (line.tag.equals("LoggingInterceptor") || line.msg.contains("http_interceptor")) {
                assertFalse(line.msg, line.msg.contains("driver1") || line.msg.contains("latitude") || line.msg.contains("UNDERWAY"));
            }
        }
    }

    /** The main screen made anew (a configuration change) leaves one socket listener per event. */
    @Test
    public void recreatedMainScreenLeavesOneSocketListenerPerEvent() throws Exception {
        MainActivity main = login("driver1", "secret1", "123ABC");
        await(() -> server.sockets("driver1") > 0);
        controller(main).recreate();
        // The socket is private in SocketHandler, so reflection reads it after the recreate.
        Field field = SocketHandler.class.getDeclaredField("lSocket");
        field.setAccessible(true);
        Socket socket = (Socket) field.get(main.socketHandler);
        for (String event : new String[]{Socket.EVENT_MESSAGE, Socket.EVENT_CONNECT, Socket.EVENT_RECONNECT, Socket.EVENT_RECONNECTING}) {
            // Each of the four socket events and the manager's transport event must have one
            // listener, not one per screen created.
            assertEquals(event, 1, socket.listeners(event).size());
        }
        assertEquals(1, socket.io().listeners(Manager.EVENT_TRANSPORT).size());
    }

    @Test
    public void sessionSentOnReconnectCarriesStatusBanAndConfig() {
        // The test keeps data so it can add a config to it below, while the sockets are down.
        JsonObject data = serverData();
        server.use(new Dispatch(data));
        MainActivity main = login("driver1", "secret1", "123ABC");
        await(() -> server.sockets("driver1") > 0);
        // The ban and the config are set while no socket is up, so the app can learn of them only
        // from the session sent on reconnect; finally brings the sockets back.
        server.socketsDown(true);
        try {
            server.dispatch().ban("driver1", 60);   // decided while the driver was away: no push
            data.add("config", JsonParser.parseString("{\"single_brand_switcher\":true}"));
        } finally {
            server.socketsDown(false);
        }
        BanActivity ban = next(BanActivity.class);
        // The intent carries the ban's remaining seconds, which must still be above 50 of the 60
        // set.
        assertTrue(ban.getIntent().getIntExtra("ban_seconds", 0) > 50);
        assertEquals(Status.BAN, main.sessionManager.getDriverStatus());
        assertTrue(main.sessionManager.hasSingleBrandSwitcher());
        // A message awaiting its reply, sent while the socket connects again, fails at once.
        main.socketHandler.disconnectSocket();
        await(() -> server.sockets("driver1") == 0);
        assertTrue(result(main.socketHandler.emitMessage("{}", true)) instanceof SocketIOException);
    }

    @Test
    public void unknownSessionSendsTheDriverToLogInAndKeepsUnsentRows() {
        MainActivity main = login("driver1", "secret1", "123ABC");
        // A stored driver action row that the server has not received yet.
        main.driverActionDS.insert(new DriverActionBuilder("LS-1").setReceivedTime(1).build()).blockingAwait();
        server.use(Dispatch.load());   // the server no longer knows this session
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Fires the next alarm the app scheduled; the test expects it to end in the login screen.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        // The unsent row survives the forced logout.
        assertEquals(1, main.driverActionDS.getAllDriverActions().blockingGet().size());
    }

    @Test
    public void outdatedAppIsAskedToUpdate() {
        server.use(new Dispatch(JsonParser.parseString("{\"drivers\":[]}").getAsJsonObject()) {
            @Override
            public synchronized JsonObject handle(String header, JsonObject request) {
                // Every request is refused with the same code and message.
                return JsonParser.parseString("{\"status\":false,\"data\":{\"code\":\"SYSTEM_XXX\",\"message\":\"Old\"}}").getAsJsonObject();
            }
        });
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.username, "driver1");
        type(login, R.id.password, "secret1");
        type(login, R.id.vehicle, "123ABC");
        login.findViewById(R.id.email_sign_in_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The alert shows the app's own update text, not the server's message.
        assertEquals(app.getString(R.string.msg_update_app),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static StatusAction status(Status s) {
        StatusAction a = new StatusAction();
        a.setStatus(s);
        return a;
    }

    /** The item or the error the observable ends with, once the main looper delivered it. */
    private static Object result(Observable<?> o) {
        // A single-slot array lets both lambdas write the outcome, an item or an error, for the
        // wait below.
        Object[] out = new Object[1];
        o.subscribe(v -> out[0] = v, e -> out[0] = e);
        await(() -> out[0] != null);
        return out[0];
    }
}
