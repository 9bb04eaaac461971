package com.valmenex;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

/**
 * Holds no state; every payload goes straight to ViewCompat and its result is returned.
 */
public final class ContentReceiver
  implements OnReceiveContentViewBehavior
{
  @Override
  public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
    return ViewCompat.a(payload);
  }
}
