/*
 * Logger that holds a copy of a set of fields and sends them as tags with every error through the
 * shared SentryLogger. The copy made at construction keeps later changes to the source map from
 * leaking in.
 */
package io.privonor.core.net

class TaggedLogger(
    ctx: LogContext,
    baseFields: FieldMap,
) : LogContext {
    val fields: FieldMap

    init {
        val newMap = FieldMap()
        newMap.fields.putAll(baseFields.fields)
        fields = newMap
    }

    override val logger: SentryLogger = ctx.logger

    override fun error(
        tag: String,
        msg: String,
    ) {
        logger.sendEvent(
            tag,
            msg,
            null,
            Level.ERROR,
            fields.fields,
        )
    }

    override fun error(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        logger.sendEvent(
            tag,
            msg,
            e,
            Level.ERROR,
            fields.fields,
        )
    }

    /**
     * Builds a new logger from the current fields and then the new ones, so a new value wins when
     * keys clash.
     */
    override fun withFields(newFields: FieldMap): TaggedLogger {
        val newMap = FieldMap()

        newMap.mergeFrom(fields)
        newMap.mergeFrom(newFields)

        return TaggedLogger(
            logger,
            newMap,
        )
    }
}
