/*
 * Map from field name to the string form of a value: empty keys are ignored, a null value is
 * stored as "null", and later puts replace earlier ones.
 */
package io.privonor.core.net

class FieldMap {
    val fields: java.util.HashMap<String?, String?>

    init {
        fields = java.util.HashMap()
    }

    fun mergeFrom(newFields: FieldMap) {
        for ((key, value) in newFields.fields) {
            put(value, key!!)
        }
    }

    fun put(fieldValue: Any?, key: String) {
        if (key.isEmpty()) return

        fields[key] = fieldValue.toString()
    }
}
