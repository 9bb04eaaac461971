/*
 * Sign-in screen that takes Google credentials from Credential Manager, exchanges them for a
 * Firebase sign-in and passes the collected profile to SignIn_API. onCreate builds the Google
 * credential request and the shared SignInRequest_Response. It starts an async lookup that writes
 * the Analytics app instance ID into that request, styles and prefills the referral field, and
 * attaches SignInClickListener to the button. The nested callbacks reach back through the
 * activity's public fields, so onCreate must run before any of them fires. The other two nested
 * classes store the FCM token and the advertising ID in App_Preferences.
 */
package com.telrevo.cashdabba.android.Activities

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.telrevo.cashdabba.android.API_Calling.SignIn_API
import com.telrevo.cashdabba.android.App_Handler.App_Preferences
import com.telrevo.cashdabba.android.General_Methods.General_Methods
import com.telrevo.cashdabba.android.R
import com.telrevo.cashdabba.android.Response.SignInRequest_Response

import java.io.IOException

class SignIn_Activity : AppCompatActivity() {
   
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    
    lateinit var signInButton: LinearLayout
    lateinit var referralInput: EditText
    @JvmField
    var credentialRequest: GetCredentialRequest?=null
    var firebaseAuth: FirebaseAuth?=null
    /**
     * One request object shared by the async callbacks: the Analytics listener sets appInstanceId,
     * and CredentialCallback sets email, photo and names before handing it to SignIn_API. It stays
     * null until onCreate runs.
     */
    @JvmField
    var signInRequest: SignInRequest_Response?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // General_Methods.applySystemBars is only called on API 26 (O) and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            General_Methods.applySystemBars(this)
        }



        setContentView(R.layout.activity_sign_in)

        referralInput = findViewById(R.id.referralInput)
        signInButton = findViewById(R.id.signInButton)
        signInRequest = SignInRequest_Response()




        // The option is built with the firebaseKey string resource as its server client ID.
        var googleIdOption=GetSignInWithGoogleOption.Builder(getString(R.string.firebaseKey)).build()
        credentialRequest=GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
        firebaseAuth=FirebaseAuth.getInstance()



        // The app instance ID arrives asynchronously, so it starts empty for a sign-in that finishes
        // first; without an id, or on failure, it stays empty.
        signInRequest!!.appInstanceId = ""
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(object :OnCompleteListener<String>{
            override fun onComplete(task: Task<String>) {
                if(task.isSuccessful) {
                    var id=task.result ?: ""
                    signInRequest!!.appInstanceId=id

                }

            }



        })




        firebaseAuth = FirebaseAuth.getInstance()

        referralInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // beforeTextChanged fires before the edit is applied, so the length check is
                // posted to run after it, when the field holds the new text; for example, deleting
                // the last character gives length 0 and spacing 0.
                referralInput.post(object : Runnable {
                    override fun run() {
                        // Check the length of the text in the EditText
                        var referralText = referralInput.text.toString()
                        val textLength = referralText.length

                        // Set the letter spacing to 0 if the text is empty, otherwise set it to the desired value
                        referralInput.setLetterSpacing(if (textLength > 0) 0.2f else 0f)
                    }
                })
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Check if the text is not empty
                if (s!!.length > 0) {
                    referralInput.setPadding(
                        resources.getDimension(R.dimen._10sdp).toInt(),
                        0,
                        resources.getDimension(R.dimen._10sdp).toInt(),
                        0
                    )
                } else {
                    referralInput.setPadding(0, 0, 0, 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // A non-empty referral stored under ReferData prefills the field, which also fires the
        // watcher above and applies the non-empty spacing and padding.
        if (App_Preferences.getInstance().getString("ReferData")!!.length > 0) {
            try {
                referralInput.setText(App_Preferences.getInstance().getString("ReferData"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        signInButton.setOnClickListener(SignInClickListener(this))
    }


    /**
     * Completion listener for an FCM token lookup: a failed task leaves the stored FCMregId
     * untouched, and a successful one overwrites it with the token.
     */
    internal class FcmRegIdListener : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                return
            }

            // FCM registration token
            val token = task.result

            App_Preferences.getInstance().putString("FCMregId", token)
        }
    }

    /**
     * Reads the advertising ID off the main thread; onPostExecute runs on the main thread and
     * stores the result under AdID.
     */
    internal class AdIdTask(private val activity: SignIn_Activity) : AsyncTask<Void?, Void?, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            var adInfo: AdvertisingIdClient.Info? = null
            // Each of the three caught failures leaves adInfo null, so the !! below throws a
            // NullPointerException that is caught and turned into a null result, and onPostExecute
            // then stores null under AdID.
            adInfo = try {
                AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext())
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
                null
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            return try {
                adInfo!!.getId()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
        }

        protected override fun onPostExecute(adId: String?) {
            App_Preferences.getInstance().putString("AdID", adId)
        }
    }

    /**
     * Receives the Credential Manager result and handles only a custom credential of the Google ID
     * token type; any other credential type is ignored, with no sign-in and no dialog change.
     */
    internal class CredentialCallback(private val activity: SignIn_Activity) :
        CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        override fun onResult(result: GetCredentialResponse) {
            // Extract credential from the result returned by Credential Manager


            val credential = result.credential

            if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                // Exchange the Google ID token for a Firebase credential and sign in
                try {
                    // createFrom parses the credential's data bundle; if parsing fails, the outer
                    // catch absorbs the exception and no Firebase sign-in starts.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val firebaseCredential =
                        GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
                    // Passing the activity ties the listener to its lifecycle; the access token
                    // argument is null because only the ID token is exchanged.
                    activity.firebaseAuth!!.signInWithCredential(firebaseCredential)
                        .addOnCompleteListener(activity, object : OnCompleteListener<AuthResult?> {
                            override fun onComplete(task: Task<AuthResult?>) {
                                try {
                                    if (task.isSuccessful) {
                                        // Sign in success, fill the request with the signed-in user's information
                                        val user: FirebaseUser? = activity.firebaseAuth!!.currentUser
                                        // Email and photo are copied only when present, so
                                        // otherwise the request keeps whatever values it already
                                        // had.
                                        if (user!!.email != null) {
                                            activity.signInRequest!!.emailId = user.email
                                        }
                                        // Each occurrence of 96 in the trimmed photo URL becomes
                                        // 256; for example, a path segment s96-c becomes s256-c.
                                        if (user.photoUrl != null) activity.signInRequest!!.profileImage =
                                            user.photoUrl.toString().trim().replace("96", "256")
                                        // A name containing a space is split on single spaces and
                                        // only the first two pieces are used: "first middle last"
                                        // gives firstName first and lastName middle. A name
                                        // without a space goes wholly to firstName, with an empty
                                        // lastName.
                                        if (user.displayName!!.trim().contains(" ")
                                        ) {
                                            val strings: Array<String> = user.displayName!!.trim().split(" ").toTypedArray()
                                            activity.signInRequest!!.firstName = strings[0]
                                            activity.signInRequest!!.lastName = strings[1]
                                        } else {
                                            activity.signInRequest!!.firstName = user.displayName
                                            activity.signInRequest!!.lastName = ""
                                        }
                                        // The loading dialog is dismissed before SignIn_API is
                                        // constructed with the filled request.
                                        General_Methods.dismissLoadingDialog()

                                        SignIn_API(
                                            activity,
                                            activity.signInRequest!!
                                        )
                                    } else {
                                        // On a failed Firebase sign-in the dialog is dismissed and
                                        // any existing Firebase session is signed out.
                                        General_Methods.dismissLoadingDialog()
                                        FirebaseAuth.getInstance().signOut()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Credential retrieval errors are only printed.
         */
        override fun onError(e: GetCredentialException) {
            e.printStackTrace()
        }
    }
}
