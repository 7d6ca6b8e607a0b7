/*
 * Stand-in for FirebaseRemoteConfigValue (com.google.firebase:firebase-config, not served here):
 * one parameter value with its conversions and its source (static, default or remote).
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    byte[] asByteArray();

    int getSource();
}
