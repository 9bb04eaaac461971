/*
 * withFields returns a LogContext to log with, and error comes with or without a throwable.
 */
package io.privonor.core.net

/** A logger that reports errors, optionally with extra fields attached to each event. */
interface LogContext {
    val logger: SentryLogger

    fun withFields(newFields: FieldMap): LogContext

    fun error(tag: String, msg: String)

    fun error(tag: String, msg: String, e: Throwable)
}
