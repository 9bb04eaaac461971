package com.telrevo.cashdabba.android.API_Calling;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the image at imgUrl into sharingImgFile in the background, then shares that file from
 * the UI thread. Set activity, shareTarget, imgUrl and sharingImgFile before execute(), because
 * onPostExecute reads all of them.
 */
public class ImgShareTask_API extends AsyncTask<String, Void, Bitmap> {

    public TaskInfo_Activity activity;
    public String shareTarget;
    public String imgUrl;
    public String shareText;
    public File sharingImgFile;

    @Override
    protected Bitmap doInBackground(String... params) {

        // A failed download removes the partial file, so onPostExecute shows an error instead of
        // sharing it, and a later share downloads it again.
        try {

            URL myFileUrl = new URL(imgUrl);
            InputStream is = myFileUrl.openStream();
            OutputStream outputStream = new FileOutputStream(sharingImgFile);
            byte[] buffer = new byte[2048];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) outputStream.write(buffer, 0, bytesRead);
            is.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            sharingImgFile.delete();
        }

        // The share step works from the file, so the Bitmap result is not used.
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);

        // The loader is closed before branching, so it also closes when WhatsApp is missing.
        General_Methods.dismissLoadingDialog();
        if (!sharingImgFile.exists()) {
            General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
            return;
        }

        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority must match the manifest's FileProvider, which is package name plus
        // ".provider". getUriForFile throws if the file lies outside that provider's paths.
        Uri img_URI = FileProvider.getUriForFile(
                activity.getApplicationContext(),
                activity.getPackageName() + ".provider", sharingImgFile);

        waIntent.setType("image/*");
        // ".gif" anywhere in the URL, including the query string, selects the GIF type.
        if(imgUrl.contains(".gif"))
            waIntent.setType("image/gif");
        else
            waIntent.setType("image/*");
        waIntent.putExtra(Intent.EXTRA_STREAM, img_URI);

        waIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        waIntent.putExtra(Intent.EXTRA_TEXT, shareText);


        // "2" opens a chooser, "1" sends only to WhatsApp, and anything else opens a chooser
        // titled "Share Task". shareTarget must not be null.
        if (shareTarget.equals("2")) {

            activity.startActivity(Intent.createChooser(waIntent, "Share"));

        } else if(shareTarget.equals("1")) {

            if (General_Methods.isPackageInstalled(activity, "com.whatsapp")) {

                waIntent.setPackage("com.whatsapp");
                activity.startActivity(waIntent);

            } else {
                Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
            }

        } else {

            activity.startActivity(Intent.createChooser(waIntent, "Share Task"));
        }


    }

}
