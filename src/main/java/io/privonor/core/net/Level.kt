/*
 * toString gives the lower-case value instead of the enum name, so ERROR prints as error.
 */
package io.privonor.core.net

/** Severity of an event, written in lower case into its JSON. */
enum class Level(private val value: String) {
    ERROR("error");

    override fun toString() = value
}
