/*
 * One parameterless callback that implementers must provide; it carries no data.
 */
package com.garlano.mynewsfree.view.interfaces

interface OnLoadMoreListenerInterface {
    fun onLoadMore()
}
