package io.privonor.core.net;

import com.valmenex.PreferenceHelper;

public final class StringUtils {
  /**
   * Passes both arguments unchanged, in order, to PreferenceHelper.concat.
   */
  public static String combine(String str, String str2) {
    return PreferenceHelper.concat(str, str2);
  }
}
