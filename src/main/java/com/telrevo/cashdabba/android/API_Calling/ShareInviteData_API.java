/*
 * Downloads an image in the background and then opens a share intent for it with accompanying
 * text. The caller fills the public fields and then starts the task. doInBackground fetches
 * imageUrl over HTTP and saves it in an app-named folder under the app's external pictures
 * directory, using only the name of imageFile. It returns the saved file, or null on a non-200
 * reply or any error. onPostExecute runs on the main thread and shares the file through a
 * FileProvider URI, sending it to one app or to the system chooser depending on shareChannel.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * There is no constructor, so activity, imageUrl, imageFile and shareChannel must be set before
 * execute. A null imageUrl or imageFile makes the download fail, and a null shareChannel makes the
 * share fail.
 */
public class ShareInviteData_API extends AsyncTask<Void, Void, File> {
    public Invite_Activity activity;
    public String imageUrl;
    public File imageFile;
    public String shareText;
    /**
     * "1" and "2" each select one specific messaging app package; any other value opens the
     * generic chooser.
     */
    public String shareChannel;

    @Override
    public final File doInBackground(Void... voids) {
        Context context = activity;
        File fileToSave = imageFile;

        try {
            URL url = new URL(imageUrl);
            // The connection is wrapped by Firebase Performance so the download is measured; the
            // HttpURLConnection cast needs an http or https URL.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();

            // Any response code other than 200 returns null, and onPostExecute then shows the
            // download failure toast.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Get the InputStream of the downloaded image from the connection
                InputStream inputStream = connection.getInputStream();

                // Store the image in the app's external pictures directory
                File externalFilesDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));

                // mkdirs creates the app-named folder and any missing parents; if it fails,
                // opening the output stream throws and the method returns null.
                if (!externalFilesDirectory.exists()) {
                    externalFilesDirectory.mkdirs();
                }
                // This local file shadows the field; the field supplies only the file name, and an
                // existing file with that name is overwritten.
                File imageFile = new File(externalFilesDirectory, fileToSave.getName());
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytesRead bytes actually filled, for example 1024 per full pass and the
                // remainder at the end.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }

                // Close the InputStream and FileOutputStream
                fileOutputStream.close();
                inputStream.close();

                // The path returned here is the one onPostExecute shares, not the imageFile field.
                return imageFile;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(File result) {
        // A null result covers every download failure: bad URL, a non-200 reply, an I/O error or a
        // null field.
        if (result != null) {
            Invite_Activity context = activity;
            File imageFile = result;


            try {
                // Get the URI of the image file using FileProvider
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);

                // Create an intent for sharing the image
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The receiving app needs this flag to read the content URI, because the file sits
                // in this app's storage.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                // The two numbered channels check that their package is installed first; if it is
                // not, only a toast is shown and nothing is shared.
                switch (shareChannel) {
                    case "1":
                        // Telegram specific code
                        if (General_Methods.isPackageInstalled(context, "org.telegram.messenger")) {
                            shareIntent.setPackage("org.telegram.messenger");
                            context.startActivity(shareIntent);
                        } else {
                            Toast.makeText(context, "Telegram is not installed on your device", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "2":
                        // WhatsApp specific code
                        if (General_Methods.isPackageInstalled(context, "com.whatsapp")) {
                            shareIntent.setPackage("com.whatsapp");
                            context.startActivity(shareIntent);
                        } else {
                            Toast.makeText(context, "WhatsApp is not installed on your device", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        // Generic share sheet for other channels
                        context.startActivity(Intent.createChooser(shareIntent, "Share"));
                        break;
                }
            } catch (Exception e) {
                // FileProvider throws if no provider with the package name plus ".provider" covers
                // this path, and a null shareChannel throws at the switch; both end here with a
                // toast.
                e.printStackTrace();
                Toast.makeText(context, "Error sharing the image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Image download failed, display an error message
            Toast.makeText(activity, "Failed to download image", Toast.LENGTH_SHORT).show();
        }
    }
}
