/*
 * Serializable base for journal list items, each tagged with a kind.
 */
package com.garlano.mynewsfree.model.pojos.journals

import java.io.Serializable

abstract class JournalAdapterElement(newType: ElementType) : Serializable {
    /**
     * A var, so the tag can be changed after construction.
     */
    var type = newType

    companion object {
        enum class ElementType {
            JOURNAL,
            HEADER,
            LOAD_MORE
        }
    }
}
