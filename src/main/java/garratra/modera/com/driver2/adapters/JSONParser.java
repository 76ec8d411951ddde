/*
 * Fetches the body at one URL on a background thread and parses it as a JSON object. getJObject
 * starts the task and waits for it. Both getJObject and doInBackground write the result into a
 * static field that all instances share.
 */
package garratra.modera.com.driver2.adapters;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser extends AsyncTask<Void, Void, JSONObject> {
    private static final String LOG_TAG = "Places details async";
    /**
     * The URL this instance fetches.
     */
    private URL url = null;
    private static JSONObject mJSONObject = null;

    public JSONParser(URL u) {
        url = u;
    }

    @Override
    protected void onPreExecute() {
        Log.d(LOG_TAG, "onPreExecute()");
    }

    // Runs the task and blocks until its result is available.
    public JSONObject getJObject() {
        // An AsyncTask can execute only once, so each instance serves a single getJObject call.
        // get() then blocks the calling thread until doInBackground finishes.
        JSONParser.this.execute();
        try {
            mJSONObject = JSONParser.this.get();
        } catch (InterruptedException e) {
            // On interruption or failure the trace is printed, and the method returns whatever the
            // shared field holds at that point.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }

    @Override
    protected JSONObject doInBackground(Void... values) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // Any IOException, including an error HTTP response from getInputStream, is logged and
            // leaves jsonResults with what was read so far. The parse below then decides the
            // result.
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            // Reads in chunks of up to 1024 chars; read returns -1 at the end of the stream.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "Error processing Places API URL", e);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error connecting to Places API", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            Log.e(LOG_TAG,jsonResults.toString());
            // If the text does not parse (or nothing was read), the result is null rather than an
            // earlier request's object.
            mJSONObject = new JSONObject(jsonResults.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mJSONObject = null;
        }

        return mJSONObject;
    }

}
