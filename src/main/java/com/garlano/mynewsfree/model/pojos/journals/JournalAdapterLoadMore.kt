/*
 * LOAD_MORE marker with no data; as a plain class, separate instances are unequal.
 */
package com.garlano.mynewsfree.model.pojos.journals

import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement.Companion.ElementType

class JournalAdapterLoadMore : JournalAdapterElement(ElementType.LOAD_MORE)
