// Stand-in for AppLovin MAX's MaxError: the error a failed ad load reports.
package com.applovin.mediation;

public interface MaxError {
}
