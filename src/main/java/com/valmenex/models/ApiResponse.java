/*
 * Two public mutable fields and no logic. They start as false and null until filled.
 */
package com.valmenex.models;

/** The body of the ValmeNex init call: whether the app may use the offerwall, and why not. */
public final class ApiResponse {
    public boolean success;
    public String message;
}
