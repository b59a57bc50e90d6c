/*
 * Account screen that chooses one of three views each time its view is created: the profile of the
 * user stored in UserSettings, the profile from an open Facebook session, or a login form. The
 * form checks its input and sends a Volley request to the app's login or password-recovery URL.
 * Facebook login opens a session, reads the profile and posts a sign-up to the app server. Sign-in
 * and sign-out end by sending a "refresh" Uri to the host activity, which must implement
 * OnFragmentInteractionListener. Most network callbacks check getActivity() because they can
 * arrive after the fragment has detached.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.Objects.User;
import com.garlano.mynews.OnFragmentInteractionListener;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.VolleySingleton;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends Fragment {

    /**
     * Set only when the login form is inflated. The login and recovery handlers read these fields,
     * and they can only be reached from that form's buttons.
     */
    EditText mEmailView;
    EditText mPasswordView;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; every message to it is skipped
     * while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set only in the Facebook branch of onCreateView; the picture request loads its image into
     * this view.
     */
    NetworkImageView userImage;

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();

        return fragment;
    }

    public AccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        // A stored app user takes precedence over an open Facebook session, so once a Facebook
        // sign-up stores a user, this first branch is shown.
        if (UserSettings.getCurrentUser(getActivity()) != null) {
            //used for logged in users
            view = inflater.inflate(R.layout.fragment_account, container, false);

            TextView emailView = (TextView) view.findViewById(R.id.email_text_view);
            TextView nameView = (TextView) view.findViewById(R.id.name_text_view);
            TextView countryView = (TextView) view.findViewById(R.id.country_text_view);

            emailView.setText(UserSettings.getCurrentUser(getActivity()).email);
            nameView.setText(UserSettings.getCurrentUser(getActivity()).firstName + " " + UserSettings.getCurrentUser(getActivity()).lastName);
            countryView.setText(UserSettings.getCurrentUser(getActivity()).country);

            //SIGN OUT
            Button signOutButton = (Button) view.findViewById(R.id.signout_button);

            signOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sign-out clears the stored user and the "favorites" and "recent" files
                    // before asking for a refresh, so the refresh finds no stored user.
                    UserSettings.setCurrentUser(getActivity(), null);
                    NewspaperStorage.clearFile(getActivity(), "favorites");
                    NewspaperStorage.clearFile(getActivity(), "recent");

                    askListenerForRefresh();
                }
            });

        } else if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
            //used for users logged in with facebook

            view = inflater.inflate(R.layout.fragment_account, container, false);

            final TextView emailView = (TextView) view.findViewById(R.id.email_text_view);
            final TextView nameView = (TextView) view.findViewById(R.id.name_text_view);
            final TextView countryView = (TextView) view.findViewById(R.id.country_text_view);

            userImage = (NetworkImageView) view.findViewById(R.id.profile_picture);

            userImage.setDefaultImageResId(R.drawable.user_logo);

            //SIGN OUT
            Button signOutButton = (Button) view.findViewById(R.id.signout_button);

            signOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSettings.setCurrentUser(getActivity(), null);
                    NewspaperStorage.clearFile(getActivity(), "favorites");
                    NewspaperStorage.clearFile(getActivity(), "recent");

                    // Closing the session and dropping the saved session key keep the next
                    // onCreateView from choosing this branch again.
                    Session.getActiveSession().close();
                    UserSettings.clearSessionKey(getActivity());

                    askListenerForRefresh();
                }
            });

            // The Graph "me" request runs asynchronously, so the views stay empty until it
            // completes. A missing email or location is shown as empty text, and the user's id is
            // then used to fetch the profile picture.
            Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {
                    if (user != null) {
                        String email = (String) user.asMap().get("email");

                        if (email != null)
                            emailView.setText(email);
                        else
                            emailView.setText("");

                        nameView.setText(user.getName());

                        if (user.getLocation() != null)
                            countryView.setText(user.getLocation().getName());
                        else
                            countryView.setText("");

                        getFacebookPictureRequest(user.getId());
                    }
                }
            }).executeAsync();
        } else {
            //used for non-logged in users
            view = inflater.inflate(R.layout.fragment_login, container, false);

            mEmailView = (EditText) view.findViewById(R.id.email_edit_text);
            mPasswordView = (EditText) view.findViewById(R.id.password_edit_text);

            //LOGIN BUTTON
            Button loginButton = (Button) view.findViewById(R.id.login_button);

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginOnClick();
                }
            });

            //SIGN UP BUTTON
            Button signUpButton = (Button) view.findViewById(R.id.signup_button);

            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSignUpButtonPressed();
                }
            });

            //RECOVER PASSWORD BUTTON
            Button recoverPasswordButton = (Button) view.findViewById(R.id.recover_password_button);

            recoverPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recoverPasswordOnClick();
                }
            });

            //FACEBOOK LOGIN BUTTON
            RelativeLayout facebookLoginButton = (RelativeLayout) view.findViewById(R.id.login_facebook_button);

            facebookLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginWithFacebook();
                }
            });
        }
        return view;
    }

    private void loginWithFacebook() {
        // Asks for offline access, the public profile and email. Passing true lets the SDK show
        // its login UI when no session is cached.
        List<String> permissions = Arrays.asList("offline_access", "public_profile", "email");
        Session.openActiveSession(getActivity(), true, permissions, new Session.StatusCallback() {
            @Override
            public void call(final Session session, SessionState state, Exception exception) {

                // The status callback can run on each session state change; only an opened session
                // goes on to the profile request, and every other state is ignored.
                if (session.isOpened()) {
                    Request.newMeRequest(session, new Request.GraphUserCallback() {
                        @Override
                        public void onCompleted(GraphUser user, Response response) {
                            if (user != null) {
                                UserSettings.saveSessionKey(getActivity());

                                //log in and send the request to mynews servers
                                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.facebook_logged_in) + user.getName(), Toast.LENGTH_SHORT);
                                toast.show();

                                // The refresh is requested right after the sign-up request is
                                // queued, without waiting for its reply. Until that reply stores a
                                // user, the screen shows the Facebook branch.
                                facebookServerSignUpRequest(user);
                                askListenerForRefresh();
                            } else {
                                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.couldnt_log_in), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    }).executeAsync();
                }
            }
        });
    }


    public void onSignUpButtonPressed() {

        Uri.Builder builder = new Uri.Builder();
        // The host receives only the single path segment "signup"; no scheme or authority is set.
        builder.appendPath("signup");

        if (mListener != null) {
            mListener.onFragmentInteraction(builder.build());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Records a screen view with the application's analytics tracker on each attach; the cast
        // requires the application to be a myNewsApplication.
        Tracker t = ((myNewsApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("AccountFragment");
        t.send(new HitBuilders.AppViewBuilder().build());

        try {
            // A host that does not implement the listener fails here, with a message naming the
            // activity.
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

    ///////////////////////////
    ///    BUTTON ACTIONS   ///
    ///////////////////////////

    public void recoverPasswordOnClick(){
        /*
            Check correct input
         */
        if(mEmailView.getText().length() >= 6 && mEmailView.getText().toString().contains("@")) {

            String loginUrl = GlobalConstants.getRecoverPasswordUrl(mEmailView.getText().toString());

            loginRequest(loginUrl);

            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.recover_password_toast), Toast.LENGTH_SHORT);
            toast.show();
        }else{
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_email), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Uses the same email check as recovery, plus a password of at least three characters; only
     * valid input builds the login URL, which carries both values, and sends it.
     */
    public void loginOnClick(){
        /*
            Check correct input
         */
        if(mEmailView.getText().length() >= 6 && mEmailView.getText().toString().contains("@")) {
            if(mPasswordView.getText().length() < 3){
                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_password), Toast.LENGTH_SHORT);
                toast.show();
            }else{

                String loginUrl = GlobalConstants.getLoginUrl(mEmailView.getText().toString(), mPasswordView.getText().toString());

                loginRequest(loginUrl);
            }
        }else{
            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_email), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Sends a Volley JSON request with a null body, which Volley sends as GET. A reply with an
     * "error" key selects a message, and any other reply is treated as the user's profile.
     */
    private void loginRequest(String loginUrl){
        JsonObjectRequest jsonRequest = new JsonObjectRequest(loginUrl, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The fragment may have detached while the request was pending; without an
                        // activity there is no way to show a toast or write settings, so the reply
                        // is dropped.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            if(response.has("error")){
                                // Only these two exact error strings produce a toast; any other
                                // error value is ignored without a message.
                                if(response.getString("error").equals("User not found")){
                                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.unknown_email), Toast.LENGTH_SHORT);
                                    toast.show();
                                }else if(response.getString("error").equals("Wrong password")){
                                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.wrong_password), Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }else{

                                // The whole response is handed to User, so its keys must match
                                // what User reads; a JSONException from the lookups here is only
                                // logged.
                                UserSettings.setCurrentUser(getActivity(), new User(response));

                                askListenerForRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("AccountFragment", error.toString());

                if(getActivity() != null) {

                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.connection_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        // VolleySingleton is reached through getActivity(), so this must run while the fragment is
        // attached.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(jsonRequest);
    }
    ///////////////////
    //FACEBOOK INFO///
    /////////////////
    private void getFacebookPictureRequest(String id) {
        // With redirect=false the picture endpoint returns JSON whose data.url holds the image
        // address, instead of returning the image itself.
        String loginUrl = "http://graph.facebook.com/" + id + "/picture?redirect=false";

        JsonObjectRequest jsonRequest = new JsonObjectRequest(loginUrl, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // NetworkImageView fetches the URL through the shared ImageLoader;
                            // userImage was set in the Facebook branch that issued this request.
                            userImage.setImageUrl(response.getJSONObject("data").getString("url"), VolleySingleton.getInstance(getActivity()).getmImageLoader());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("AccountFragment", error.toString());

                if (getActivity() != null) {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.connection_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(jsonRequest);
    }

    ///////////////////////////////
    //BACK-END UTILS
    ///////////////////////////////
    public void askListenerForRefresh() {
        // Sends a bare "refresh" path; nothing is sent when no listener is attached.
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("refresh");

        if (mListener != null) {
            mListener.onFragmentInteraction(builder.build());
        }
    }

    ///////////////////////////////
    //FACEBOOK INFO
    ///////////////////////////////

    private void facebookServerSignUpRequest(GraphUser user) {
        // Builds the sign-up body from the Facebook profile and POSTs it to the sign-up URL; a
        // successful reply stores the user locally.
        String signUpUrl = GlobalConstants.getsignUpUrl();

        final JSONObject params = new JSONObject();

        try {
            String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The stored country's "name" is the fallback when the profile has no location. If
            // that lookup or any put fails, the method returns without sending anything.
            String country = UserSettings.getCountry(getActivity()).getString("name");

            params.put("firstName", user.getFirstName());
            params.put("lastName", user.getLastName());

            // A missing email is sent as an empty string, and the same value is later copied into
            // the stored User.
            String email = (String) user.asMap().get("email");

            if (email == null)
                email = "";

            params.put("email", email);
            if (user.getLocation() != null)
                params.put("country", user.getLocation().getName());
            else
                params.put("country", country);

            params.put("deviceId", androidId);

            params.put("id", "0");

            params.put("deviceOS", "Android " + Build.VERSION.RELEASE);
        } catch (JSONException e1) {
            //do nothing
            return;
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, signUpUrl, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("SignUpFragment", response.toString());
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // Success is recognised only by this exact msg text. The server's id
                            // and the values sent in params build the stored User, so the local
                            // profile matches what was submitted. Any other reply, or a missing
                            // id, shows the already-exists toast.
                            if (response.has("msg") && response.getString("msg").equals("Logged with facebook news")) {
                                User user = new User(response.getString("id"), params.getString("firstName"), params
                                        .getString("lastName"), params.getString("email"), params.getString("country"));

                                UserSettings.setCurrentUser(getActivity(), user);
                            } else {
                                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.user_already_exists), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.user_already_exists), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SignUpFragment", error.toString());

                if (getActivity() != null) {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.connection_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(jsonRequest);
    }

}
