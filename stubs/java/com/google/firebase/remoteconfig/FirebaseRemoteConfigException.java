/*
 * Stand-in for FirebaseRemoteConfigException (com.google.firebase:firebase-config, not served
 * here): the failure of a fetch, e.g. when the remote config server cannot be reached.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
