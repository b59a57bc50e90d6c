/*
 * Names each search kind and gives it a distinct integer code, from 0 for BY_MOST_POPULAR to 6 for
 * NONE.
 */
package com.garlano.mynewsfree.model.pojos

enum class SearchInfoTag(val code : Int) {
    BY_MOST_POPULAR(   0x000),
    BY_CITY(           0x001),
    BY_GENRE(          0x002),
    BY_WORLD_NEWS(     0x003),
    BY_TECH_BLOGS(     0x004),
    CUSTOM_TEXT(       0x005),
    NONE(              0x006)
}
