/*
 * When the instance-ID token is refreshed, this fetches the current token and discards the
 * returned value.
 */
package com.dorvaza.giorgosh.orthography;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }

}
