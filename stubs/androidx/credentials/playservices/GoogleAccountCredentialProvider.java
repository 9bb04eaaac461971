// Stand-in for the Play-services credential provider (credentials-play-services-auth's
// CredentialProviderPlayServicesImpl), which cannot answer without Google Play services. A new
// name, because the served class of that name is on the class path too; the app manifest names
// this class under androidx.credentials.CREDENTIAL_PROVIDER_KEY, where CredentialManager looks for
// its provider. It answers "Sign in with Google" with a GoogleIdTokenCredential for the Google
// account named by the system properties cashdabba.google.email / .name / .photo; the ID token
// is an unsigned JWT-like string whose claims carry that account.
package androidx.credentials.playservices;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public class GoogleAccountCredentialProvider implements CredentialProvider {

    public GoogleAccountCredentialProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // This stub always returns true; the Play-services provider returns true only when usable
        // Google Play services are on the device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // No account picker is shown and the cancellation signal is never read: the first
        // GetSignInWithGoogleOption is answered at once. The Play-services provider lets the user
        // choose an account first.
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetSignInWithGoogleOption) {
                GoogleIdTokenCredential credential;
                try {
                    credential = googleAccount(((GetSignInWithGoogleOption) option).getServerClientId());
                } catch (Exception e) {
                    executor.execute(() -> callback.onError(new NoCredentialException(e.toString())));
                    return;
                }
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No Google sign-in option in the request")));
    }

    private static GoogleIdTokenCredential googleAccount(String serverClientId) throws Exception {
        String email = System.getProperty("cashdabba.google.email", "user@example.com");
        String name = System.getProperty("cashdabba.google.name", "Test User");
        String photo = System.getProperty("cashdabba.google.photo", "https://example.com/photo/s96-c/user.png");
        JSONObject claims = new JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", serverClientId)
                .put("sub", email)
                .put("email", email)
                .put("name", name)
                .put("picture", photo);
        String idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(claims.toString()) + ".";
        return new GoogleIdTokenCredential.Builder()
                .setId(email)
                .setIdToken(idToken)
                .setDisplayName(name)
                .setProfilePictureUri(photo.isEmpty() ? null : Uri.parse(photo))
                .build();
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Every create request fails here; the Play-services provider also handles password and
        // passkey creation.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Only Google sign-in is stood in for")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
