package com.valmenex;

import android.app.slice.Slice;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateEntry;
import android.service.credentials.RemoteEntry;

/**
 * Static wrappers around the Android credential-provider constructors and builder setters. Each
 * one only forwards its arguments and adds no checks of its own.
 */
public abstract class CredentialFactory {

    // Intentionally empty.
    public static void placeholderOne() {
    }

    // Intentionally empty.
    public static void placeholderTwo() {
    }

    /**
     * Arguments are passed to the platform constructor in the same order they are received.
     */
    public static BeginCreateCredentialRequest newBeginCreateRequest(String requestType, Bundle data, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(requestType, data, callingAppInfo);
    }

    public static BeginCreateCredentialResponse.Builder newCreateResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }

    public static CallingAppInfo newCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }

    public static CreateEntry newCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }

    public static RemoteEntry newRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }

    // Intentionally empty.
    public static void placeholderThree() {
    }

    /**
     * The builder methods here return nothing and change the builder passed in, so the caller
     * keeps its own reference and builds from it.
     */
    public static void addCreateEntry(BeginCreateCredentialResponse.Builder builder, CreateEntry entry) {
        builder.addCreateEntry(entry);
    }

    public static void setRemoteCreateEntry(BeginCreateCredentialResponse.Builder builder, RemoteEntry entry) {
        builder.setRemoteCreateEntry(entry);
    }

    /**
     * Sets the calling app on a get-request builder, not on a create-request builder.
     */
    public static void setCallingAppInfo(BeginGetCredentialRequest.Builder builder, CallingAppInfo callingAppInfo) {
        builder.setCallingAppInfo(callingAppInfo);
    }

    public static void addGetAction(BeginGetCredentialResponse.Builder builder, Action action) {
        builder.addAction(action);
    }
}
