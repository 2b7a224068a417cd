// Stand-in for Firebase's FirebaseInstanceIdService: a Service that cannot be bound and that calls
// onTokenRefresh() when started with the action "com.google.firebase.INSTANCE_ID_EVENT".
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    private static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
