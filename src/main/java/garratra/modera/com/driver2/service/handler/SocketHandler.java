/*
 * Wraps one Socket.IO client for the driver app and turns its traffic into RxJava streams.
 * socketObservable creates and connects the socket on first use, then maps each server message and
 * connection callback to a TJKEvent; on the way it stores new orders and cancellations through the
 * two data sources. emitMessage sends outgoing messages over the same socket and can wait for the
 * server's ack. Cookies from transport response headers are kept in a field and sent back on later
 * transport requests, together with the session token headers. The socket is created only by
 * socketObservable or emitMessage, so connectSocket, disconnectSocket and reConnectSocket need one
 * of those to have run first.
 */
package garratra.modera.com.driver2.service.handler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.database.converters.DateTypeConverter;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.DriverAction;
import garratra.modera.com.driver2.database.model.DriverActionBuilder;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.database.model.OrderRecordBuilder;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.database.model.OrderType;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.ActionResponse;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.event.BanDriver;
import garratra.modera.com.driver2.service.handler.event.CancelOrder;
import garratra.modera.com.driver2.service.handler.event.CreateOrder;
import garratra.modera.com.driver2.service.handler.event.ForceLogout;
import garratra.modera.com.driver2.service.handler.event.LogoutDriver;
import garratra.modera.com.driver2.service.handler.event.PaymentMethodsUpdated;
import garratra.modera.com.driver2.service.handler.event.SessionData;
import garratra.modera.com.driver2.service.handler.event.TJKEvent;
import garratra.modera.com.driver2.service.handler.event.connection.Connected;
import garratra.modera.com.driver2.service.handler.event.connection.ConnectionError;
import garratra.modera.com.driver2.service.handler.event.connection.Disconnected;
import garratra.modera.com.driver2.service.handler.event.connection.Reconnected;
import garratra.modera.com.driver2.service.handler.event.connection.Reconnecting;
import garratra.modera.com.driver2.service.handler.event.connection.SocketError;
import garratra.modera.com.driver2.utils.HashString;
import garratra.modera.com.driver2.utils.SessionManager;

public class SocketHandler {

    private final String TAG = "SocketHandler";
    private final Context lContext;
    private final SessionManager lSessionManager;
    private final Gson lGson;
    private final OrderRecordDataSource orderRecordDataSource;
    private final DriverActionDataSourse driverActionDataSourse;
    /**
     * Created on first use by initSocket and shared by every subscription of socketObservable and
     * every emitMessage call.
     */
    private Socket lSocket;
    /**
     * Last non-null Set-Cookie list seen in a transport response; null until one arrives, and
     * getCookie returns an empty list in the meantime.
     */
    private List<String> cookies;

    public SocketHandler(Context context, SessionManager sessionManager, Gson gson, OrderRecordDataSource orderRecordDataSource, DriverActionDataSourse driverActionDataSourse) {
        this.lContext = context;
        this.lSessionManager = sessionManager;
        this.lGson = gson;
        this.orderRecordDataSource = orderRecordDataSource;
        this.driverActionDataSourse = driverActionDataSourse;
    }

    /**
     * Builds the client options (reconnect on, TLS, WebSocket only, query with app type, client
     * type and an optional token) and creates the socket; it does not connect it.
     */
    private void initSocket() {

        IO.Options opts = new IO.Options();
        opts.reconnection = true;

        opts.reconnectionAttempts = 999;
        try {
            opts.secure = true;
            // If no default SSLContext exists, the stack trace is printed and sslContext stays
            // unset while secure stays true.
            opts.sslContext = SSLContext.getDefault();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // With only the WebSocket transport, no HTTP polling phase happens before the socket
        // opens.
        opts.transports = new String[]{WebSocket.NAME};

        String query = "app-type=driver&client-type=android";
        // The token goes into the query only when the session has a user hash; the same hash is
        // also added as a header on each transport request further down.
        if (lSessionManager.getUserHash() != null) {
            query = "app-type=driver&client-type=android&token="
                    + lSessionManager.getUserHash();
        }
        opts.query = query;
        Log.d(TAG, "initSocket: https://driver-socket.example:6000");

        try {
            // The system property garratra.socket.url can override the default address; if the URI
            // can't be parsed, the error is only logged and lSocket keeps its earlier value.
            lSocket = IO.socket(System.getProperty("garratra.socket.url", "https://driver-socket.example:6000"), opts);
        } catch (URISyntaxException e) {
            Log.d(TAG, "initSocket: " + e.getMessage());
        }
    }

    public Observable<TJKEvent> socketObservable() {
        Log.d(TAG, "socketObservable");
        if (lSocket == null) {
            initSocket();
        }

        // The connection attempt starts when this method is called, not when the returned
        // observable is subscribed.
        if (!lSocket.connected()) {
            lSocket.connect();
            Log.d(TAG, "Socket isn't Connected socket");
        } else {
            Log.d(TAG, "Socket is Connected socket");
        }

        // Listeners are attached on each subscription and removed (removeListeners) when it is
        // disposed. Two live subscriptions each get every event.
        return Observable.create(e -> {
            lSocket
                    .on(Socket.EVENT_MESSAGE, args -> {
                        try {

                            // The first argument is the JSON payload; any failure in this handler,
                            // such as a cast error or a null type, falls to the outer catch and
                            // the message yields no event.
                            JSONObject obj = (JSONObject) args[0];

                            // When the server asks for an ack, the callback is the last argument;
                            // it is answered with true plus the payload before parsing, so receipt
                            // is confirmed even if the later steps fail.
                            if (args.length > 1) {
                                try {
                                    ((Ack) args[args.length - 1]).call(true, obj);
                                } catch (ClassCastException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // The whole payload is parsed as Order; the type field maps through
                            // the SerializedName values of Messages, so for example "order-create"
                            // becomes ORDER_CREATE.
                            Order order = lGson.fromJson(obj.toString(), Order.class);

                            Log.d(TAG, "socketObservable: enum -> " + order.getType());
                            // Seconds since the epoch: 12345678 ms divided by 1000L gives 12345 s,
                            // which DateTypeConverter turns into the record time.
                            long unixTime = System.currentTimeMillis() / 1000L;
                            switch (order.getType()) {
                                case ORDER_CREATE:
                                    // Both records are stored only when the message carries an
                                    // order body, but CreateOrder is emitted either way.
                                    if (order.getOrder() != null) {
                                        // The type is PIT when a special order is present and
                                        // OTHERS otherwise; the message text comes from
                                        // convertToMessage, and the amount stays null at creation.
                                        OrderRecord orderRecord = new OrderRecordBuilder(order.getOrder())
                                                .setMessage(convertToMessage(order))
                                                .setOrderType(order.getSpecialOrder() != null ? OrderType.PIT : OrderType.OTHERS)
                                                .setPickupAddress(order.getPickup() != null ? order.getPickup().getAddress() : null)
                                                .setDestinationAddress(order.getDestination() != null ? order.getDestination().getAddress() : null)
                                                .setAmount(null)
                                                .setType(OrderRecordMessage.CREATED)
                                                .setCurrency(order.getPrice() != null? order.getPrice().getCurrency(): null)
                                                .setTime(DateTypeConverter.toDate(unixTime))
                                                .setUserName(lSessionManager.getPrefSecuredUsername())
                                                .setPrice(order.getPrice())
                                                .build();

                                        // The inserts are fire-and-forget, so CreateOrder is
                                        // emitted without waiting for them to finish.
                                        orderRecordDataSource.insert(orderRecord)
                                                .subscribe();
                                        // Records how the offer arrived: whether the app was in
                                        // the foreground and the receive time in milliseconds.
                                        DriverAction driverAction = new DriverActionBuilder(order.getOrder())
                                                .setForeground(DriverApp.isActivityVisible())
                                                .setScreenLocked(false)
                                                .setDriverSwiped("")
                                                .setOfferVisible(false)
                                                .setReceivedTime(System.currentTimeMillis())
                                                .build();

                                        driverActionDataSourse.insert(driverAction)
                                                .subscribe();

                                    }
                                    e.onNext(new CreateOrder(order));
                                    break;
                                case ORDER_CANCELED:

                                    // CancelOrder is emitted only after the record update
                                    // completes, on an io thread; if the update fails, the error
                                    // is only logged and no event follows.
                                    orderRecordDataSource.updateMessageAtOrderRecord(order.getOrder(), OrderRecordMessage.ORDER_CANCELED)
                                            .observeOn(Schedulers.io())
                                            .subscribe(() -> {
                                                e.onNext(new CancelOrder(order));

                                            }, throwable -> Log.e(TAG, throwable.getMessage()));

                                    break;
                                case BAN:
                                    e.onNext(new BanDriver(order.getSeconds()));
                                    break;
                                case UNBAN:
                                    // An unban is sent as BanDriver with -1 rather than as its own
                                    // event type.
                                    e.onNext(new BanDriver(-1));
                                    break;
                                case ERROR:
                                    // The error text is read from the message's data block.
                                    e.onNext(new garratra.modera.com.driver2.service.handler.event.connection.Error(order.getData().getMessage()));
                                    break;
                                case FORCE_LOGOUT:
                                    e.onNext(new ForceLogout());
                                    break;
                                case SESSION:
                                case CHECK_SESSION:
                                    // The same JSON is parsed again as SessionData, and the raw
                                    // string is kept on it. The driver status is saved before
                                    // SessionData is emitted, and a BanDriver follows only when
                                    // the session carries ban seconds.
                                    SessionData data = lGson.fromJson(obj.toString(), SessionData.class);
                                    data.getData().setRaw(obj.toString());
                                    lSessionManager.setDriverStatus(data.getData().getStatus());
                                    Log.d(TAG, "socketObservable: CHECK_SESSION data -> " + data.getData());
                                    e.onNext(data);
                                    if (data.getData().getBanSeconds() != null) {
                                        e.onNext(new BanDriver(data.getData().getBanSeconds()));
                                    }
                                    break;
                                case PAYMENT_METHODS_UPDATED:
                                    Log.d(TAG, "socketObservable: PAYMENT_METHODS_UPDATED data -> " + order.toString());
                                    e.onNext(new PaymentMethodsUpdated(order.getPaymentMethods()));
                                    break;
                                default:
                                    break;
                            }

                            // A force-logout message always yields ForceLogout from the switch; it
                            // yields LogoutDriver as well only when its hash checks out, and then
                            // the two come in that order.
                            if (order.getType().equals(Messages.FORCE_LOGOUT) && validateResponse(order)){
                                e.onNext(new LogoutDriver());
                            }
                        } catch (Exception ignored) {
                        }
                    });

            lSocket
                    .on(Socket.EVENT_ERROR, args -> {
                        try {
                            // Any argument that isn't an EngineIOException is reported as "Unknown
                            // error".
                            EngineIOException exception = (EngineIOException) args[0];
                            Log.d(TAG, "socketObservable/EVENT_ERROR: " + exception.getMessage());
                            e.onNext(new SocketError(exception.getMessage()));
                        } catch (ClassCastException ex) {
                            e.onNext(new SocketError("Unknown error"));
                        }
                    });

            lSocket.on(Socket.EVENT_CONNECT_ERROR, args -> {
                Exception exception;
                // The argument is treated as a SocketIOException when it is one and as an
                // EngineIOException otherwise; only its message goes into ConnectionError.
                if (args[0] instanceof SocketIOException)
                    exception = (SocketIOException) args[0];
                else
                    exception = (EngineIOException) args[0];
                Log.d(TAG, "socketObservable/EVENT_CONNECT_ERROR: " + exception.getMessage());
                e.onNext(new ConnectionError(exception.getMessage()));
            });

            lSocket
                    .on(Socket.EVENT_CONNECT, args -> {
                        Log.d(TAG, "socketObservable: Connected");
                        e.onNext(new Connected());
                    });

            lSocket
                    .on(Socket.EVENT_DISCONNECT, args -> {
                        e.onNext(new Disconnected());
                        Log.d(TAG, "socketObservable: Disconnected");
                    });

            lSocket
                    .on(Socket.EVENT_RECONNECT, args -> {
                        e.onNext(new Reconnected());
                        Log.d(TAG, "socketObservable: Reconnect");
                    });

            lSocket
                    .on(Socket.EVENT_RECONNECTING, args -> {
                        e.onNext(new Reconnecting());
                        Log.d(TAG, "socketObservable: Reconnecting");
                    });

            // Each new transport gets header hooks. Requests carry the token, app type, client
            // type and any stored cookies; responses update the stored cookies from Set-Cookie.
            lSocket.io().on(Manager.EVENT_TRANSPORT, args -> {
                Log.d(TAG, "socketObservable: Transport -> " + "cookie: " + getCookie().toString());
                ((Transport) args[0]).on(Transport.EVENT_REQUEST_HEADERS, args2 -> {
                    @SuppressWarnings("unchecked")
                    Map<String, List<String>> headers = (Map<String, List<String>>) args2[0];
                    headers.put("token", Collections.singletonList(lSessionManager.getUserHash()));
                    headers.put("app-type", Collections.singletonList("driver"));
                    headers.put("client-type", Collections.singletonList("android"));

                    if (getCookie() != null && getCookie().size() > 0)
                        headers.put("Cookie", getCookie());
                }).on(Transport.EVENT_RESPONSE_HEADERS, args2 -> {
                    @SuppressWarnings("unchecked")
                    Map<String, List<String>> headers = (Map<String, List<String>>) args2[0];
                    try {
                        // A response without Set-Cookie passes null, which setCookie ignores, so
                        // the earlier cookies stay in use.
                        setCookie(headers.get("Set-Cookie"));
                    } catch (NullPointerException exc) {
                        exc.printStackTrace();
                    }
                });
            });
            // Disposing any one subscription removes the listeners by event name, which also
            // removes the listeners of every other live subscription.
            e.setCancellable(this::removeListeners);
        });
    }

    /**
     * With check true, the message is sent with an ack and one ActionResponse is emitted, or, with
     * the socket not connected, nothing is sent and the observable fails. With check false, it is
     * sent and the observable completes at once with no item.
     */
    public Observable<ActionResponse> emitMessage(Object object, boolean check) {
        Log.d(TAG, "emitMessage");
        if (lSocket == null) {
            initSocket();
        }
        // connect is started at call time, and the check inside the observable only reads the
        // connected flag at subscription time.
        if (!lSocket.connected()) {
            Log.d(TAG, "emitMessage: socket not connected connecting");
            lSocket.connect();
        }
        return Observable.create(emitter -> {
            if (check) {
                // With check set and the socket not yet connected, nothing is sent and the
                // observable fails.
                if (lSocket.connected()) {
                    Log.d(TAG, "emitMessage: emitting data " + object.toString());
                    lSocket.emit("message", object, (Ack) args -> {
                        ActionResponse actionResponse = new ActionResponse();

                        // The server's ack sends a Boolean status in args[0] and the payload in
                        // args[1], which is turned into a string and parsed as Data.
                        Data data = lGson.fromJson(String.valueOf(args[1]), Data.class);

                        actionResponse.setStatus((Boolean) args[0]);
                        actionResponse.setData(data);
                        emitter.onNext(actionResponse);
                        emitter.onComplete();
                    });
                } else {
                    emitter.onError(new SocketIOException("socket not connected"));
                }

            } else {
                // Without check, the message is sent with no ack callback, so no reply is ever
                // read.
                lSocket.emit("message", object);
                emitter.onComplete();
            }
        });

    }

    /**
     * Rebuilds a HashString from the message's timestamp and driver token and compares its text
     * with the hash sent by the server; a missing hash gives false.
     */
    private boolean validateResponse(Order order) {
        return new HashString(order.getTimestamp(), order.getDriverToken()).toString()
                .equals(order.getHash());
    }

    /**
     * Null is ignored, so a response without cookies keeps the earlier list.
     */
    public void setCookie(List<String> cookies) {
        if (cookies != null)
            this.cookies = cookies;
    }

    /**
     * Never returns null; the empty list is new on each call, so changing it does not change the
     * stored cookies.
     */
    public List<String> getCookie() {
        if (this.cookies != null) {
            return this.cookies;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Joins the person (if any), pickup address, destination address (if any) and comment (if any)
     * with ", ". For example, person "guest", pickup "Main 1", no destination and comment "gate"
     * give "guest, Main 1, gate". The pickup is required.
     */
    public static String convertToMessage(Order order) {
        String message = "";
        message = (order.getPerson() != null ? order.getPerson() + ", " : "") + order.getPickup().getAddress(); //person or empty
        if (order.getDestination() != null) {
            message = message + ", " + order.getDestination().getAddress();

        }
        if (order.getComment() != null) {
            message = message + ", " + order.getComment();
        }

        return message;

    }

    /**
     * Clears every listener that socketObservable attaches.
     */
    public void removeListeners() {
        // Does nothing until the socket has been created.
        if (lSocket != null) {
            lSocket.off(Socket.EVENT_MESSAGE);
            lSocket.off(Socket.EVENT_CONNECT);
            lSocket.off(Socket.EVENT_CONNECT_ERROR);
            lSocket.off(Socket.EVENT_RECONNECT);
            lSocket.off(Socket.EVENT_RECONNECTING);
            // This removes only the manager's transport listener; header hooks already attached to
            // the current transport stay on it.
            lSocket.io().off(Manager.EVENT_TRANSPORT);
            lSocket.off(Socket.EVENT_DISCONNECT);
            lSocket.off(Socket.EVENT_ERROR);
        }
    }

    public void disconnectSocket(){
        Log.d(TAG, "Disconnect socket");
        // Needs the socket to exist already.
        lSocket.disconnect();
    }

    public void connectSocket(){
        // Skips connecting when the socket is already connected.
        if (!lSocket.connected()){
            Log.d(TAG, "Connection socket");
            lSocket.connect();
        }
    }

    public void reConnectSocket(){
        Log.d(TAG, "Reconnect socket");
        // Disconnects and then connects the same socket object, so its listeners and stored
        // cookies carry over.
        disconnectSocket();
        connectSocket();
    }

}
