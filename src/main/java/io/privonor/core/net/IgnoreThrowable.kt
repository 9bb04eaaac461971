/*
 * Error handler that discards every throwable passed to it.
 */
package io.privonor.core.net

internal object IgnoreThrowable : (Throwable) -> Unit { override fun invoke(p1: Throwable) {} }
