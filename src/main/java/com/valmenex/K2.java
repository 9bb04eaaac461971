package com.valmenex;

/**
 * Starts a StringBuilder with two strings joined, for callers that go on appending.
 */
public final class K2 {

    public static StringBuilder p(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
