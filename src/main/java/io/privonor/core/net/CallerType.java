/*
 * Three caller kinds; the static block builds Kotlin's enum-entries list for them.
 */
package io.privonor.core.net;

import kotlin.enums.EnumEntriesKt;

public enum CallerType {
  USER,
  PUBLISHER,
  SYSTEM;

  static {
    EnumEntriesKt.enumEntries(new CallerType[]{USER, PUBLISHER, SYSTEM});
  }
}
