// Stand-in for Google Play services' ConnectionResult: the argument type of
// GoogleApiClient.OnConnectionFailedListener. The stand-in client never fails, so it is empty.
package com.google.android.gms.common;

public class ConnectionResult {
}
