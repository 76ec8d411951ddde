/*
 * Times each HTTP call made through the driver client and reports it both to logcat and as a
 * Firebase Analytics event named http_interceptor. It first copies the request body and, if the
 * start looks like text, parses it with Gson as an Action so that the action name can be recorded.
 * The outcome is the response code or, if the call throws IOException, the exception message. That
 * exception is rethrown after logging, so callers still see the failure.
 */
package garratra.modera.com.driver2.network.interceptors;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.utils.SessionManager;

public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private boolean mLogFlurry;

    @Inject
    SessionManager mSessionManager;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;


    public LoggingInterceptor(boolean logFlurry) {
        // Injection runs here, so DriverApp's base component must exist before
        // RestApiService.create builds a client.
        DriverApp.getBaseComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();


        // The timer starts before the body is copied and parsed, so the reported time includes
        // that work as well as the downstream call.
        long t1 = System.nanoTime();
        Response response;
        Buffer buffer;

        RequestBody requestBody = request.body();
        buffer = new Buffer();
        // Copies the body into a local buffer so it can be inspected as text.
        requestBody.writeTo(buffer);

        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            // A content type that names no charset also falls back to UTF-8.
            charset = contentType.charset(UTF8);
        }
        Action action = null;
        if (isPlaintext(buffer)) {
            String actionString = buffer.readString(charset);
            action =  new Gson().fromJson(actionString, Action.class);
        }

        String status;
        IOException failure = null;

        try {
            response = chain.proceed(request);
            status = Integer.toString(response.code());
        } catch (IOException e) {
            response = null;
            failure = e;
            status = e.getMessage();
        }

        long t2 = System.nanoTime();
        long responseTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        Log.d("LoggingInterceptor", "HTTP info: [" +
                " status: " + status +
                " method: " + request.method() +
                " response time: " + Long.toString(responseTime) +
                " action: " + (action == null ? "null" : action.getAction()) + " ]");

        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("status", status);
        eventValue.put("method", request.method());
        eventValue.put("response time", Long.toString(responseTime));
        eventValue.put("action", (action == null ? "null" : action.getAction().toString()));


        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("method", request.method());
        bundle.putString("response_time", Long.toString(responseTime));
        bundle.putString("action", (action == null ? "null" : action.getAction().toString()));
        mFirebaseAnalytics.logEvent("http_interceptor", bundle);

        // Rethrowing only at this point lets a failed call reach both logs before it propagates.
        if (failure != null) throw failure;
        return response;
    }

    /**
     * Samples at most the first 64 bytes and decodes at most 16 code points from them; a control
     * character that is not whitespace marks the data as binary. An empty buffer counts as text,
     * and a code point cut off at the sample edge raises EOFException, which is treated as binary.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
