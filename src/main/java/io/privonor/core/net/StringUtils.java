/*
 * Joins two strings by delegating to PreferenceHelper.concat.
 */
package io.privonor.core.net;

import com.valmenex.PreferenceHelper;

public final class StringUtils {
  public static String combine(String first, String second) {
    return PreferenceHelper.concat(first, second);
  }
}
