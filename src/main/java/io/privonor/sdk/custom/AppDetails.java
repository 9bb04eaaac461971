/*
 * Declares an empty final class with no fields or methods.
 */
package io.privonor.sdk.custom;

public final class AppDetails {
}
