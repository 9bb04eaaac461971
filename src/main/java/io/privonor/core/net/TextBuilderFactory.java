/*
 * Returns a StringBuilder from PreferenceHelper.newBuilder; createConnection uses it for its
 * missing-host message.
 */
package io.privonor.core.net;

import com.valmenex.PreferenceHelper;

public final class TextBuilderFactory {
  public static StringBuilder newBuilder(String text) {
    StringBuilder builder = PreferenceHelper.newBuilder(text);
    return builder;
  }
}
