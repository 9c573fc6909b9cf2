// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served): hands the
// connection back unchanged, without measuring it.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static URLConnection instrument(final URLConnection connection) {
        return connection;
    }
}
