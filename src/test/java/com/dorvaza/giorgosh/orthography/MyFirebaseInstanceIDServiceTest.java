/*
 * Checks that the manifest sends the Firebase instance-ID event action to
 * MyFirebaseInstanceIDService, and that starting that service with the event calls onTokenRefresh
 * once. Watched counts the calls and still runs the parent's code through super.
 */
package com.dorvaza.giorgosh.orthography;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    /** Counts the calls of onTokenRefresh. */
    static class Watched extends MyFirebaseInstanceIDService {
        int refreshes;

        @Override
        public void onTokenRefresh() {
            refreshes++;
            super.onTokenRefresh();
        }
    }

    @Test
    public void aTokenRefreshEventReachesOnTokenRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own services.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        // Exactly one service may match, or the event would have more than one receiver.
        assertEquals(1, services.size());
        assertEquals(MyFirebaseInstanceIDService.class.getName(), services.get(0).serviceInfo.name);

        // create() then startCommand(flags 0, startId 1); one start has to give exactly one
        // refresh.
        Watched service = Robolectric.buildService(Watched.class, event).create().startCommand(0, 1).get();
        assertEquals(1, service.refreshes);
    }
}
