/*
 * Asks the user a yes/no question, either whether they enjoy the app or whether they will rate it,
 * and reports the answer to the hosting activity. The type argument picks both the layout and
 * which listener callback a click fires. The host must implement RaterFragmentListener, which is
 * checked in onAttach.
 */
package com.garlano.mynewsfree.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.view.interfaces.RaterFragmentListener

class RaterFragment : Fragment(), View.OnClickListener {

    private var listener: RaterFragmentListener? = null

    private fun getType(): Int {
        // A missing bundle or key falls back to TYPE_ENJOY.
        return if (arguments != null) arguments!!.getInt(ARG_TYPE, TYPE_ENJOY) else TYPE_ENJOY
    }

    companion object {

        const val TYPE_ENJOY = 0
        const val TYPE_RATE = 1
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * The type is stored in the arguments bundle rather than in a field, so it is restored
         * when the fragment is recreated.
         */
        fun newInstance(type: Int): RaterFragment {
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            val fragment = RaterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Any type other than TYPE_ENJOY is treated as rate; for example, type 5 loads the rate
        // layout and clicks call onRateResult.
        val view = inflater.inflate(
                if (getType() == TYPE_ENJOY) R.layout.fragment_rater_enjoy else R.layout.fragment_rater_rate,
                container,
                false
        )
        val btnYes = view.findViewById<TextView>(R.id.tv_rater_yes)
        val btnNo = view.findViewById<TextView>(R.id.tv_rater_no)
        // Safe calls allow a layout that lacks one of the two buttons.
        btnYes?.setOnClickListener(this)
        btnNo?.setOnClickListener(this)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time instead of silently dropping answers later.
        if (context !is RaterFragmentListener) throw RuntimeException("Context must be of type RaterFragmentListener")
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the listener is null, so later clicks are ignored.
        listener = null
    }

    override fun onClick(v: View) {
        val id = v.id
        val type = getType()
        // Clicks on any other view id do nothing.
        if (id == R.id.tv_rater_yes) {
            if (type == TYPE_ENJOY)
                listener?.onEnjoyResult(true)
            else
                listener?.onRateResult(true)
        } else if (id == R.id.tv_rater_no) {
            if (type == TYPE_ENJOY)
                listener?.onEnjoyResult(false)
            else
                listener?.onRateResult(false)
        }
    }
}
