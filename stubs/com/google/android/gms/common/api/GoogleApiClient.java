// Stand-in for Google Play services' GoogleApiClient, standing in for a successful sign-in. A
// client built with enableAutoManage connects once the activity's onCreate has returned (the
// connection is posted to the main looper from build()); then isConnected() is true and each
// ConnectionCallbacks gets onConnected(null). It never fails and never disconnects. A client
// built without enableAutoManage stays disconnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isConnected() {
        return connected;
    }

    private void connectLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    public static class Builder {

        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private boolean autoManage;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            autoManage = true;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(new ArrayList<>(callbacks));
            if (autoManage) {
                client.connectLater();
            }
            return client;
        }
    }
}
