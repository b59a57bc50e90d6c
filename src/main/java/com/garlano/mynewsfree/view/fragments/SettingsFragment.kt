/*
 * Shows the settings screen and acts on taps: the binding hands clicks to onClick, which picks by
 * view id between opening the country picker, composing a support email and opening the rating
 * screen, and only logs any other id.
 */
package com.garlano.mynewsfree.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentSettingsBinding
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager
import com.garlano.mynewsfree.view.RaterActivity
import com.garlano.mynewsfree.view.SelectCountryActivity
import com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface

class SettingsFragment : Fragment(), OnClickListenerInterface {

    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Fills the version label from a format string with a literal that the support email body
        // also uses, so change both together.
        binding.appVersionName.text = getString(R.string.app_version, "1.2.9")
        // The binding's clickHandler variable is how taps in the layout reach onClick.
        binding.clickHandler = this
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.chooseCountryWrapper -> {
                startActivity(Intent(context, SelectCountryActivity::class.java))
                // Called right after startActivity so the new screen opens with these slide
                // animations.
                activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_small_distance)
            }
            R.id.contactUsWrapper -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI resolves only to email apps.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
                // Uses the locale's display country, or a fallback string when the fragment has no
                // context.
                val countryName = context?.let { DeviceInfoManager.getLocale(it).displayCountry } ?: getString(R.string.no_country_on_locale)
                val intentBody = getString(R.string.support_email_body, Build.MODEL, Build.VERSION.RELEASE, countryName, "1.2.9")
                intent.putExtra(Intent.EXTRA_TEXT, intentBody)

                // With no matching activity nothing is started, so the tap does nothing instead of
                // throwing.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
                }
            }
            R.id.rateAppWrapper -> {
                val intent = Intent(context, RaterActivity::class.java)
                intent.putExtra("OPENED_FROM_EVENT", true)
                startActivity(intent)
            }
            else -> Log.e("Listener", "There is not a click listener for view with id " + v.id)
        }
    }

    companion object {
        const val TAG = "settings_tab"
    }
}
