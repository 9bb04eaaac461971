/*
 * Carries the launch-time reply that Gson parses: a status and message, three lists of ad unit id
 * strings, splash and login artwork values, an ad flag and a list of TutorialScreen pages. Fields
 * without SerializedName are bound by their exact names, so the JSON keys must match their
 * spelling and case, such as "Loginvector", "AdShow" and "TutorialScreen".
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Launcher_Response {

    private String encrypt;

    private String status;

    private String message;

    @SerializedName("interstitialAdID")
    private List<String> interstitialAdID;

    @SerializedName("bignativeAdID")
    private List<String> bignativeAdID;

    @SerializedName("smallnativeAdID")
    private List<String> smallnativeAdID;

    /**
     * The key is "Loginvector", with a lowercase v, while the accessors spell it LoginVector;
     * renaming the field would change the key Gson reads.
     */
    private String Loginvector;

    private String splashLottie;

    private String AdShow;


    private List<TutorialScreen> TutorialScreen;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginVector() {
        return Loginvector;
    }

    /**
     * Each ad list is returned as parsed; a missing key gives null rather than an empty list, so
     * callers must check before indexing.
     */
    public List<String> getInterstitialAdID() {
        return interstitialAdID;
    }

    public List<String> getBignativeAdID() {
        return bignativeAdID;
    }

    public List<String> getSmallnativeAdID() {
        return smallnativeAdID;
    }

    public List<Launcher_Response.TutorialScreen> getTutorialScreen() {
        return TutorialScreen;
    }

    public String getSplashLottie() {
        return splashLottie;
    }

    /**
     * Returned as the raw string; the class gives its values no meaning.
     */
    public String getAdShow() {
        return AdShow;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLoginVector(String loginVector) {
        this.Loginvector = loginVector;
    }

    public void setInterstitialAdID(List<String> interstitialAdID) {
        this.interstitialAdID = interstitialAdID;
    }

    public void setBignativeAdID(List<String> bignativeAdID) {
        this.bignativeAdID = bignativeAdID;
    }

    public void setSmallnativeAdID(List<String> smallnativeAdID) {
        this.smallnativeAdID = smallnativeAdID;
    }

    public void setTutorialScreen(List<Launcher_Response.TutorialScreen> tutorialScreen) {
        this.TutorialScreen = tutorialScreen;
    }

    public void setSplashLottie(String splashLottie) {
        this.splashLottie = splashLottie;
    }

    public void setAdShow(String adShow) {
        this.AdShow = adShow;
    }

    /**
     * Static nested, so Gson can create it without an outer Launcher_Response; one instance per
     * tutorial page, bound by the keys "image", "subImage", "title" and "semititle".
     */
    public static class TutorialScreen {

        private String image;
        private String subImage;
        private String title;

        private String semititle;

        public String getImage() {
            return image;
        }

        public String getSemititle() {
            return semititle;
        }

        public String getSubImage() {
            return subImage;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSemititle(String semititle) {
            this.semititle = semititle;
        }

        public void setSubImage(String subImage) {
            this.subImage = subImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
