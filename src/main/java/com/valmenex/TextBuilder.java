package com.valmenex;

/**
 * Starts a StringBuilder with two strings joined, for callers that go on appending.
 */
public final class TextBuilder {

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
