// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that is not rebuilt:
// every ad load answers "no ad", nothing is shown, nothing goes to the network.
package com.applovin.mediation;

// A loaded ad. The stand-in never loads one, so nothing implements this.
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    String getAdUnitId();

    MaxAdFormat getFormat();

    String getPlacement();
}
