/*
 * A model for a daily-bonus screen response that carries task details, a nested DailyBonus object,
 * ad settings and the usual status and message. No field has a Gson annotation, so under Gson's
 * default naming each JSON key must match a field name exactly, for example todayCompletedTask.
 * The getters and setters only read and replace fields with nothing validated, so any key absent
 * from the payload leaves its field null.
 */
package com.telrevo.cashdabba.android.Response;

public class DailyBonus_Response {
    private String id;
    private String title;
    private String url;
    /**
     * Holds the nested object read from the dailyBonus key; it stays null when that key is
     * missing, so callers must check it before reading its members.
     */
    private DailyBonus dailyBonus;
    private String tigerInApp;
    /**
     * todayCompletedTask is a string, so it must be parsed before any numeric comparison.
     */
    private String todayCompletedTask;

    /**
     * This getter sits above its field, which Java allows inside methods, so the order has no
     * effect.
     */
    public String getUserToken() {
        return userToken;
    }

    private String userToken;
    private String taskNote;
    private String taskButton;
    private String taskId;
    private String packageName;
    /**
     * encrypt is kept exactly as received, and this class applies no decoding to it.
     */
    private String encrypt;
    private String status;
    private String message;
    private String screenNo;
    /**
     * earningPoint and isShowAds are text, so callers must parse these flags and counts or compare
     * them as strings.
     */
    private String earningPoint;
    private String isShowAds;
    private TopAds topAds;

    public DailyBonus getDailyBonus() {
        return dailyBonus;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getId() {
        return id;
    }

    public String getIsShowAds() {
        return isShowAds;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskButton() {
        return taskButton;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayCompletedTask() {
        return todayCompletedTask;
    }

    public TopAds getTopAds() {
        return topAds;
    }

    public String getUrl() {
        return url;
    }

    public void setDailyBonus(DailyBonus dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShowAds(String isShowAds) {
        this.isShowAds = isShowAds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskButton(String taskButton) {
        this.taskButton = taskButton;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayCompletedTask(String todayCompletedTask) {
        this.todayCompletedTask = todayCompletedTask;
    }

    public void setTopAds(TopAds topAds) {
        this.topAds = topAds;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
