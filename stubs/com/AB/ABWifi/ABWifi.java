// Stand-in for the ABWifi library (com.AB.ABWifi.ABWifi). Written from this app's callers:
// general creates one and calls nothing on it.
package com.AB.ABWifi;

public class ABWifi {
    public ABWifi() {
    }
}
