// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request object made by its
// Builder. It carries nothing, because the stand-in ads never go to a server.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
