/*
 * Gson model of the offerwalls reply: the common header strings (status, message, userToken,
 * earningPoint, tigerInApp), a list of DataItem tiles and a TopAds block. Each tile carries what
 * is needed to open it: a screenNo code plus title, url, id, taskId, image, eventName and
 * packageName. All scalar values are strings, and any field the reply leaves out stays null.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the offerwalls request: the list of offerwall tiles and the top ad.
 */
public class OfferWalls_Response {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    /**
     * Null, not empty, when the reply has no dataItems key, so check for null before iterating.
     */
    @SerializedName("dataItems")
    private List<DataItem> dataItems;

    @SerializedName("topAds")
    private TopAds topAds;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public List<DataItem> getDataItems() {
        return dataItems;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    /**
     * One offerwall tile; screenNo is a redirect code.
     */
    public static class DataItem {

        /**
         * A tile has the same redirect fields as a Notifications_Response, without the two flags,
         * so a tile and a push describe their target in the same way.
         */
        @SerializedName("screenNo")
        private String screenNo;

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        @SerializedName("id")
        private String id;

        @SerializedName("taskId")
        private String taskId;

        @SerializedName("image")
        private String image;

        @SerializedName("eventName")
        private String eventName;

        @SerializedName("packageName")
        private String packageName;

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

        public String getTaskId() {
            return taskId;
        }

        public String getImage() {
            return image;
        }

        public String getEventName() {
            return eventName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
