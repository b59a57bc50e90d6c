/*
 * Two result callbacks, each passing a single boolean answer to the implementer.
 */
package com.garlano.mynewsfree.view.interfaces

interface RaterFragmentListener {

    fun onEnjoyResult(enjoyed: Boolean);

    fun onRateResult(wantsToRate: Boolean);

}
