/*
 * Collects a new user's first name, last name, email and password, checks them locally, then
 * registers them with a POST through the shared Volley queue. signUp runs the checks in order and
 * shows a toast for the first one that fails. Only when all pass does signUpRequest build a JSON
 * body that also carries the default country name, the device's Android ID and the OS release. On
 * a "User registered" reply, the returned id and the sent fields become the current user and the
 * host is asked to refresh. Any other reply shows an already-exists toast, and a network error
 * shows a connection-error toast.
 */
package com.garlano.mynews.MainFragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garlano.mynews.Objects.User;
import com.garlano.mynews.OnFragmentInteractionListener;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.VolleySingleton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment {

    // UI references.
    private EditText mFirstNameView;
    /**
     * Bound in onCreateView and read by signUp and signUpRequest, so those must run only after the
     * view exists.
     */
    private EditText mLastNameView;
    private EditText mEmailView;
    private EditText mPasswordView;

    /**
     * Set in onAttach and cleared in onDetach; both URI helpers skip the call while it is null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SignUpFragment.
     */
    public static SignUpFragment newInstance() {
        SignUpFragment fragment = new SignUpFragment();
        return fragment;
    }

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup, container, false);

        mFirstNameView = (EditText) rootView.findViewById(R.id.first_name_edit_text);
        mLastNameView = (EditText) rootView.findViewById(R.id.last_name_edit_text);
        mEmailView = (EditText) rootView.findViewById(R.id.email_edit_text);
        mPasswordView = (EditText) rootView.findViewById(R.id.password_edit_text);

        Button signUpButton = (Button) rootView.findViewById(R.id.signup_button);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; the request is sent only from inside signUp.
                signUp();
            }
        });

        Button signInButton = (Button) rootView.findViewById(R.id.signin_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSigninButton();
            }
        });

        return rootView;
    }

    /**
     * The host tells actions apart by the URI path, here "refresh"; this is sent after a
     * successful registration.
     */
    public void askListenerForRefresh() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendPath("refresh");

        if (mListener != null) {
            mListener.onFragmentInteraction(uriBuilder.build());
        }
    }

    /**
     * Same pattern with the path "signin", which asks the host to move to the sign-in screen;
     * nothing is sent while detached.
     */
    public void onSigninButton() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendPath("signin");

        if (mListener != null) {
            mListener.onFragmentInteraction(uriBuilder.build());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Sends a screen view; unlike the grid and preference fragments, this one does not call
        // onSectionAttached.
        Tracker t =
            ((myNewsApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("SignUpFragment");
        t.send(new HitBuilders.AppViewBuilder().build());

        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void signUp() {
        // Checks run in order and stop at the first failure, so only one toast appears. For
        // example, an empty last name together with a bad email shows only the last-name message.
        if (mFirstNameView.getText().length() < 1) {
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.first_name_not_given),
                    Toast.LENGTH_SHORT);
            toast.show();
        } else if (mLastNameView.getText().length() < 1) {
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.last_name_not_given),
                    Toast.LENGTH_SHORT);
            toast.show();
        } else if (mEmailView.getText().length() < 6 || !mEmailView.getText().toString().contains("@")) {
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_email),
                    Toast.LENGTH_SHORT);
            toast.show();
        } else if (mPasswordView.getText().length() < 3) {
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_password),
                    Toast.LENGTH_SHORT);
            toast.show();
        } else {
            signUpRequest();
        }

    }

    private void signUpRequest() {
        String url = GlobalConstants.getsignUpUrl();
        JSONObject params = new JSONObject();
        try {
            // The device's ANDROID_ID is sent along as deviceId.
            String udid = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Needs a stored default country with a "name" field; without one, getString throws
            // JSONException and the method returns without sending anything.
            String country = UserSettings.getDefaultCountry(getActivity()).getString("name");
            params.put("firstName", mFirstNameView.getText().toString());
            params.put("lastName", mLastNameView.getText().toString());
            params.put("email", mEmailView.getText().toString());
            params.put("password", mPasswordView.getText().toString());
            params.put("country", country);
            params.put("deviceId", udid);
            // The id is sent as "0"; the real id comes from the server's reply below.
            params.put("id", "0");
            params.put("deviceOS", "Android "+ Build.VERSION.RELEASE);
        } catch (JSONException e) {
            return;
        }


        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("SignUpFragment", response.toString());
                        // The reply can arrive after the fragment has detached, and the settings
                        // write and toasts below all need an activity.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            // Success is recognised only by this exact message text. For example,
                            // a reply {"msg":"User registered","id":"42"} creates a User with id
                            // "42" and the names, email and country taken from the sent params.
                            if (response.has("msg") && response.getString("msg").equals("User registered")) {
                                User thisUser = new User(response.getString("id"),
                                                        params.getString("firstName"),
                                                        params.getString("lastName"),
                                                        params.getString("email"),
                                                        params.getString("country"));
                                UserSettings.setCurrentUser(getActivity(), thisUser);

                                askListenerForRefresh();
                                return;
                            }
                        } catch (JSONException e) {
                            // A success reply that lacks "id" lands here and then falls through to
                            // the toast below.
                            e.printStackTrace();
                        }
                        // Toast to say that the user already exists
                        Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.user_already_exists),
                                Toast.LENGTH_SHORT);
                        // Reached for every reply other than a successful registration, and also
                        // after a JSON error above.
                        toast.show();
                    }
                }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("SignUpFragment", error.toString());
                    // Guarded like onResponse, because the error can also arrive after detach.
                    if (getActivity() != null) {
                        Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.connection_error),
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }


                }
            });

        // The request goes onto the application-wide Volley queue and the method returns at once;
        // the outcome arrives through the two listeners above.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(jsonRequest);
    }
}
