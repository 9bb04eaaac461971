/*
 * Uploads an image for a task as a multipart request and resets the task screen when the server
 * accepts it, all from the constructor. One part is the encrypted, encoded JSON of the task id and
 * name, stored user id and token, and device and usage fields. The other is the image file under
 * the form name "image1", or null. The decrypted Invite_Response is handled by status, with the
 * stored token refreshed from a non-empty value unless the status is "5".
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Invite_Response;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskImgUpload_API {

    public final Aes_Encryptor encryptor;
    public final Activity activity;

    public TaskImgUpload_API(final Activity activity, String selectedTaskId, String selectedTaskName, String imagePath) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();

        try{
            General_Methods.showLoadingDialog(activity);
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("WU0RWT7",selectedTaskId);
            jsonObject.put("KG3TRH0", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("ZR0KAQ1",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("DX4QCW9",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("VDRT545T",Build.MODEL);
            // The task name is sent exactly as passed in, with no trim, next to the task id.
            jsonObject.put("PY1ICL5",selectedTaskName);
            jsonObject.put("YEH0AC",Build.VERSION.RELEASE);
            jsonObject.put("MDFG45RS",App_Preferences.getInstance().getString("AppVersion"));
            jsonObject.put("O98TUG7GY",App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("SWE34RGTG",App_Preferences.getInstance().getInt("todayOpen"));
            jsonObject.put("GVXVFSCR",App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI",App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU",App_Preferences.getInstance().getInt("playtimeCount"));

            int requestNumber = General_Methods.randomInRange(1,1000000);
            jsonObject.put("PC7KXT8",requestNumber);

            // create RequestBody instance from jsonObject
            RequestBody requestParam = RequestBody.create(MediaType.parse("multipart/form-data"), Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));

            // imagePart stays null when imagePath is null or building the part throws. The call is
            // still sent, with a null image argument.
            MultipartBody.Part imagePart = null;
            if (imagePath != null) {
                try {
                    File file = new File(imagePath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part's file name is the last path segment, so
                    // "/sdcard/Pictures/proof.jpg" is sent as "proof.jpg" under the field
                    // "image1".
                    imagePart = MultipartBody.Part.createFormData("image1", file.getName(), requestBody);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Only the two parts are passed, with no separate token or request number argument, so
            // both reach the server only inside the encrypted JSON.
            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getTaskImageUpload(requestParam,imagePart);

            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try{
                        General_Methods.dismissLoadingDialog();
                        // Only the status, message, token and in-app trigger of the parsed
                        // Invite_Response are read here.
                        final Invite_Response apiResponseData = new Gson().fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), Invite_Response.class);

                        if(apiResponseData.getStatus().equals("5")){

                            General_Methods.logoutAndReset(activity);

                        }else{

                            // Refreshing the token first lets the next request read the new value
                            // from App_Preferences; a null or empty value leaves the stored one.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", apiResponseData.getUserToken());

                            if( apiResponseData.getStatus().equals("1") ) {

                                // After a successful upload the screen goes back to its no-image
                                // state. The stored path is cleared, the hint text and placeholder
                                // return, and the submit button is hidden, so the next submission
                                // starts from a fresh selection.
                                if (activity instanceof TaskInfo_Activity){
                                    ((TaskInfo_Activity) activity).imagePath = null;
                                    ((TaskInfo_Activity) activity).selectImageText.setText("Click here to select image");
                                    ((TaskInfo_Activity) activity).selectedImageView.setImageResource(R.drawable.image_placeholder);
                                    ((TaskInfo_Activity) activity).submitButton.setVisibility(View.GONE);
                                }

                                // The server's message is shown after the view reset, and is shown
                                // even when the activity is not a TaskInfo_Activity.
                                General_Methods.showMessageDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage(),false);

                            }else if( apiResponseData.getStatus().equals("0") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }else if( apiResponseData.getStatus().equals("2") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }

                            // The in-app event fires after the branch for every status except "5",
                            // including statuses no branch matches.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(apiResponseData.getTigerInApp());
                            }
                        }

                    }catch (Exception e) {
                        e.printStackTrace();
                        // Errors thrown while decrypting, parsing or updating the views end here
                        // and show the generic error text.
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // Cancelled calls close the loader but show no dialog.
                    if(!call.isCanceled()){

                        General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),"Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        }catch (Exception e) {
            // showLoadingDialog ran before anything that can throw, so the loader is closed here too.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }
}
