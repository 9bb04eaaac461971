/*
 * Gson model of a task's detail reply: the common header (status, message, userToken, tigerInApp,
 * homeNote), a TopAds block and one nested TaskDetails. TaskDetails holds what the detail screen
 * shows and acts on: display image and icon, and the redirect fields screenNo, url, id, eventName
 * and packagename. It also holds the description and points, the proof upload settings, a video
 * link and thumbnail, and the share settings. Notes, steps and terms come both as strings and as
 * lists of TaskDetailsStepList_Response. Unlike most replies, it has no earningPoint.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the task details request. stapes and tnc are HTML.
 */
public class TaskDetails_Response {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("topAds")
    private TopAds topAds;

    /**
     * Null if the reply has no taskDetails object, so every read of a detail must check this for
     * null first.
     */
    @SerializedName("taskDetails")
    private TaskDetails taskDetails;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    public TaskDetails getTaskDetails() {
        return taskDetails;
    }

    /**
     * The task itself. isImageUpload "0" hides the proof upload, isShareTask "1" shows sharing.
     */
    public static class TaskDetails {

        @SerializedName("displayImage")
        private String displayImage;

        @SerializedName("icon")
        private String icon;

        @SerializedName("screenNo")
        private String screenNo;

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        @SerializedName("id")
        private String id;

        @SerializedName("eventName")
        private String eventName;

        /**
         * The key here is packagename, all lower case, unlike packageName in the other replies;
         * Gson matches keys exactly, so this spelling must stay.
         */
        @SerializedName("packagename")
        private String packagename;

        @SerializedName("description")
        private String description;

        /**
         * The flags are strings compared by value; a missing key gives null, which matches neither
         * "0" nor "1".
         */
        @SerializedName("isImageUpload")
        private String isImageUpload;

        /**
         * points is a string, so displaying it needs no parsing but any arithmetic does.
         */
        @SerializedName("points")
        private String points;

        @SerializedName("imageUploadTitle")
        private String imageUploadTitle;

        /**
         * A video link with its own thumbnail image, both as plain strings.
         */
        @SerializedName("youtubeLink")
        private String youtubeLink;

        @SerializedName("youtubeImage")
        private String youtubeImage;

        /**
         * isShareTask gates the share fields that follow: shareTaskPoint, shareBtnNote, shareNote,
         * shareTitle and shareMessage.
         */
        @SerializedName("isShareTask")
        private String isShareTask;

        @SerializedName("shareTaskPoint")
        private String shareTaskPoint;

        @SerializedName("shareBtnNote")
        private String shareBtnNote;

        @SerializedName("shareNote")
        private String shareNote;

        @SerializedName("shareTitle")
        private String shareTitle;

        @SerializedName("shareMessage")
        private String shareMessage;

        @SerializedName("note")
        private String note;

        /**
         * The annotation ties this field to the key stapes, so the Java field can be renamed but
         * the annotation string cannot.
         */
        @SerializedName("stapes")
        private String stapes;

        @SerializedName("tnc")
        private String tnc;

        @SerializedName("btnName")
        private String btnName;

        /**
         * images is one string, not a list, so Gson reads it as a single value.
         */
        @SerializedName("images")
        private String images;

        /**
         * Lists of TaskDetailsStepList_Response with one line each; null when the key is absent.
         */
        @SerializedName("footstep")
        private List<TaskDetailsStepList_Response> footstep;

        @SerializedName("tncList")
        private List<TaskDetailsStepList_Response> tncList;

        public String getDisplayImage() {
            return displayImage;
        }

        public String getIcon() {
            return icon;
        }

        public String getScreenNo() {
            return screenNo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getEventName() {
            return eventName;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getDescription() {
            return description;
        }

        public String getIsImageUpload() {
            return isImageUpload;
        }

        public String getPoints() {
            return points;
        }

        public String getImageUploadTitle() {
            return imageUploadTitle;
        }

        public String getYoutubeLink() {
            return youtubeLink;
        }

        public String getYoutubeImage() {
            return youtubeImage;
        }

        public String getIsShareTask() {
            return isShareTask;
        }

        public String getShareTaskPoint() {
            return shareTaskPoint;
        }

        public String getShareBtnNote() {
            return shareBtnNote;
        }

        public String getShareNote() {
            return shareNote;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareMessage() {
            return shareMessage;
        }

        public String getNote() {
            return note;
        }

        public String getStapes() {
            return stapes;
        }

        public String getTnc() {
            return tnc;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getImages() {
            return images;
        }

        public List<TaskDetailsStepList_Response> getFootstep() {
            return footstep;
        }

        public List<TaskDetailsStepList_Response> getTncList() {
            return tncList;
        }
    }
}
