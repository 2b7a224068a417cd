// Stand-in for Google Play services' Scope: the marker type that GoogleApiClient.Builder.addScope
// accepts (Games.SCOPE_GAMES is one).
package com.google.android.gms.common.api;

public final class Scope {
}
