/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services (which
 * needs the Google Play services app): the other stand-ins need no connection, so connect and
 * disconnect have nothing to do.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
