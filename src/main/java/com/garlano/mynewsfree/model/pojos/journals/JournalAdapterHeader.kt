/*
 * HEADER item carrying a SearchInfoState; as a data class it compares only by that state, not by
 * type.
 */
package com.garlano.mynewsfree.model.pojos.journals

import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement.Companion.ElementType

import com.garlano.mynewsfree.model.pojos.SearchInfoState

data class JournalAdapterHeader(val searchInfoState: SearchInfoState) : JournalAdapterElement(ElementType.HEADER)
