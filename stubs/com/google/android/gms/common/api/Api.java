// Stand-in for Google Play services' Api: the marker type that GoogleApiClient.Builder.addApi
// accepts (Games.API is one).
package com.google.android.gms.common.api;

public final class Api {
}
