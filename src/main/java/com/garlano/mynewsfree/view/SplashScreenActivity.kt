/*
 * Shows a splash screen until the device is registered and a minimum display time has passed, then
 * opens MainActivity. ConnectionLiveData reports connectivity, and each connected report asks
 * SplashScreenViewModel to register the device. The view model's registerState, loadingState and
 * snackbar LiveData then drive the navigation and a single indefinite Snackbar's visibility and
 * text. onCreate must create the view model before setUpSnackBar, because that method observes it,
 * and the snackbar must exist before the connection and loading observers use it.
 */
package com.garlano.mynewsfree.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.view.interfaces.SnackbarInterface
import com.garlano.mynewsfree.view.interfaces.StatusBarInterface
import com.garlano.mynewsfree.viewModel.SplashScreenViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.google.android.material.snackbar.Snackbar

class SplashScreenActivity : AppCompatActivity(), StatusBarInterface, SnackbarInterface {

    private lateinit var viewModel : SplashScreenViewModel
    private lateinit var connectionLiveData: ConnectionLiveData
    /**
     * One indefinite Snackbar is reused for every status message; only its text changes between
     * the connection-check, registering and registered states.
     */
    private lateinit var snackbar : Snackbar

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Note that time is taken in milliseconds
        val minimumSplashScreenDuration : Long = 1500
        // The start time is taken before any setup, so the minimum duration counts from activity
        // creation rather than from when registration completes.
        val startTime = System.currentTimeMillis()

        val newColor = ContextCompat.getColor(this, R.color.splashScreenStatusBarColor)
        setWindowStatusNav(window, newColor)

        setContentView(R.layout.activity_splash_screen)
        connectionLiveData = ConnectionLiveData(applicationContext)

        val delayInMillis : Long = 500
        // Handler() binds to the looper of the current thread, which is the main thread in
        // onCreate, so the slogan fades in 500 ms after creation.
        Handler().postDelayed({
            val fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
            val slogan : TextView = findViewById(R.id.scSlogan)!!
            slogan.startAnimation(fadeIn)
            slogan.visibility = View.VISIBLE

        }, delayInMillis)

        val initializer = { SplashScreenViewModel(application) }
        // ViewModelProviders keeps the view model scoped to this activity and returns the stored
        // instance on later get calls.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory(initializer)).get(SplashScreenViewModel::class.java)

        viewModel.registerState.observe(this, Observer { registered ->
            if(registered){
                // A positive remaining time, e.g. 1100, opens MainActivity that many milliseconds
                // later; zero or a negative value opens it immediately.
                val remainingTime = Util.getRemainingMinimumTime(startTime, minimumSplashScreenDuration)
                if(remainingTime > 0){
                    Handler().postDelayed({ startApplication() }, remainingTime)
                }
                else {
                    startApplication()
                }
            }
        })

        val text = resources.getString(R.string.internet_connection_verification_text)
        setUpSnackBar(text)
        // Every connected emission starts a registration request. When offline, the snackbar is
        // shown again only if the view model's snackbar flag is currently true.
        connectionLiveData.observe(this, Observer { isConnected ->
            if(isConnected){
                viewModel.registerDevice()
            }
            else if(viewModel.snackbar.value == true){
                snackbar.show()
            }
        })

        // The text is chosen by state: registering while loading, registered once loading ends
        // with success, otherwise the original connection-check text.
        viewModel.loadingState.observe(this, Observer { loadingState ->
            if(loadingState){
                snackbar.setText(getString(R.string.registering_text))
            }
            else if(viewModel.registerState.value == true){
                snackbar.setText(getString(R.string.device_registered_text))
            }
            else {
                snackbar.setText(text)
            }

        })
    }

    private fun setUpSnackBar(text: String) {
        val view =  findViewById<View>(android.R.id.content)!!
        // The snackbar is attached to the root content view, and afterwards the view model's
        // snackbar flag alone shows or dismisses it.
        snackbar = createSnackbar(text, view, Snackbar.LENGTH_INDEFINITE, 2)

        viewModel.snackbar.observe(this, Observer {
            if(it) {
                snackbar.show()
            }
            else {
                snackbar.dismiss()
            }
        })
    }

    private fun startApplication() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Calling finish removes the splash screen from the back stack, so pressing Back in
        // MainActivity does not return here.
        finish()
    }

    override fun finish() {
        super.finish()
        // This runs on every finish, including the one in startApplication, so the transition also
        // covers the hand-off to MainActivity.
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }


}
