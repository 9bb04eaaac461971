/*
 * Holds the home-screen payload that Gson builds from one JSON response. Each annotated field is
 * filled from the key named in its @SerializedName, nested JSON objects and arrays are built into
 * the referenced response classes and lists, and keys missing from the JSON leave their fields
 * null. Nearly every value, including counts, amounts and show/hide switches, is kept as a String,
 * so callers parse or compare the text themselves. Gson writes the fields directly by reflection
 * and does not go through the setters. The getters and setters serve code that reads or adjusts
 * the object after parsing, and none of them validates or converts anything.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only one, and every field
 * starts as null until Gson or a setter fills it.
 */
public class HomeMain_Response {

    /**
     * status is kept as raw text and nothing here interprets it, so the caller decides which
     * values count as success before trusting the rest of the payload.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    /**
     * Stored exactly as received; the class neither checks its format nor keeps it anywhere else.
     */
    @SerializedName("userToken")
    private String userToken;
    /**
     * Kept as a plain string with no date parsing, so any comparison against the device clock
     * needs the caller to parse it in whatever format the server sends.
     */
    @SerializedName("todayDate")
    private String todayDate;
    /**
     * Gson's String adapter also accepts a JSON number or boolean and keeps its text, so a payload
     * with earningPoint: 12.5 yields the string "12.5". Arithmetic needs a parse first, which
     * throws NumberFormatException on an empty or non-numeric value.
     */
    @SerializedName("earningPoint")
    private String earningPoint;
    /**
     * A separate key stored independently of earningPoint; nothing in this class relates the two
     * values.
     */
    @SerializedName("fakeEarningPoint")
    private String fakeEarningPoint;
    /**
     * pointValue and scanPointValue are separate strings. Any conversion of points through them
     * happens in the caller after parsing, so both need null checks when the server omits them.
     */
    @SerializedName("pointValue")
    private String pointValue;
    @SerializedName("pid")
    private String pid;
    @SerializedName("scanPointValue")
    private String scanPointValue;
    /**
     * Passed through untouched; formatting amounts with it is left to the caller.
     */
    @SerializedName("currencyType")
    private String currencyType;

    /**
     * Together with appVersion, appUrl and isForceUpdate, this carries the update prompt.
     * Comparing appVersion with the installed version is a caller's job, and since both values are
     * strings the caller must choose a numeric or text comparison.
     */
    @SerializedName("updateMessage")
    private String updateMessage;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("appUrl")
    private String appUrl;
    @SerializedName("referMainTitle")
    private String referMainTitle;
    /**
     * The lowercase "m" in the key is significant: Gson matches key names case-sensitively, so a
     * key spelled refermainDesc with a different case would leave this field null.
     */
    @SerializedName("refermainDesc")
    private String refermainDesc;

    @SerializedName("privonorKeyHash")
    private String privonorKeyHash;
    /**
     * The isShow... fields are switches delivered as strings. A missing key leaves null, so
     * calling getIsShowWelcomeBonusPopup().equals(x) would throw NullPointerException; comparing
     * with the expected literal as the receiver avoids that.
     */
    @SerializedName("isShowWelcomeBonusPopup")
    private String isShowWelcomeBonusPopup;

    @SerializedName("isShowMelrafen")
    private String isShowMelrafen;
    @SerializedName("isShowPlaytimeSDK")
    private String isShowPlaytimeSDK;

    /**
     * This switch pairs with the minimumWithdraw object further down, which holds the dialog's
     * content and is null when its key is absent.
     */
    @SerializedName("isShowMinimumWithdrawDialog")
    private String isShowMinimumWithdrawDialog;
    /**
     * This switch pairs with referCount below; the flag and the value arrive as independent keys,
     * so one can be present without the other.
     */
    @SerializedName("isShowReferCount")
    private String isShowReferCount;
    @SerializedName("isShowWhatsAppAuth")
    private String isShowWhatsAppAuth;
    @SerializedName("isShowHomeBottomSheet")
    private String isShowHomeBottomSheet;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("isShowAppPrize")
    private String isShowAppPrize;
    @SerializedName("isShowAccountDeleteOption")
    private String isShowAccountDeleteOption;
    /**
     * Arrives alongside isShowAlvaRel as a separate id and switch pair; both are passed through as
     * raw strings.
     */
    @SerializedName("alvarelId")
    private String alvarelId;
    @SerializedName("isShowAlvaRel")
    private String isShowAlvaRel;

    /**
     * The counts in this block arrive as strings and pair with the isShow...Count switches below,
     * for example walletCount with isShowwalletCount. A count such as "120" must be parsed before
     * any numeric use.
     */
    @SerializedName("walletCount")
    private String walletCount;
    @SerializedName("tasksCount")
    private String tasksCount;
    @SerializedName("offerwallsCount")
    private String offerwallsCount;
    @SerializedName("totalActiveUsers")
    private String totalActiveUsers;
    @SerializedName("referCount")
    private String referCount;
    private String isShowEverytime;

    @SerializedName("adFailUrl")
    private String adFailUrl;
    /**
     * The lowercase letter after isShow is part of each key in this block, for example
     * isShowtasksCount, and Gson matches it case-sensitively.
     */
    @SerializedName("isShowofferwallsCount")
    private String isShowofferwallsCount;
    @SerializedName("isShowtotalActiveUsers")
    private String isShowtotalActiveUsers;
    @SerializedName("isShowtasksCount")
    private String isShowtasksCount;
    @SerializedName("isShowwalletCount")
    private String isShowwalletCount;

    /**
     * The code and its switch arrive as separate keys; holding the code does not mean it should be
     * shown.
     */
    @SerializedName("giveawayCode")
    private String giveawayCode;
    @SerializedName("isShowGiveawayCode")
    private String isShowGiveawayCode;

    /**
     * The two ad switches below are plain strings and are independent of the ID lists that follow;
     * each list can be filled while its switch is off.
     */
    @SerializedName("isBackAdsInterstitial")
    private String isBackAdsInterstitial;
    @SerializedName("isAppLovinAdShow")
    private String isAppLovinAdShow;
    /**
     * Each ID list is built from a JSON array of strings. A missing key gives null, while [] gives
     * an empty list, so a caller picking an entry must check both; with two entries, get(2) throws
     * IndexOutOfBoundsException.
     */
    @SerializedName("lovinSmallNativeID")
    private List<String> lovinSmallNativeID;
    @SerializedName("lovinBannerID")
    private List<String> lovinBannerID;
    @SerializedName("lovinInterstitialID")
    private List<String> lovinInterstitialID;
    @SerializedName("lovinNativeID")
    private List<String> lovinNativeID;
    @SerializedName("lovinRewardID")
    private List<String> lovinRewardID;
    @SerializedName("lovinAppOpenID")
    private List<String> lovinAppOpenID;

    /**
     * Pairs with the isShowAppPrize switch. The locale is a bare string, so any match against the
     * device locale, and its case sensitivity, is up to the caller.
     */
    @SerializedName("appPrizeTargetCountryLocale")
    private String appPrizeTargetCountryLocale;
    @SerializedName("isShowFooterTaskIcon")
    private String isShowFooterTaskIcon;
    /**
     * The links in this block are stored as text and never checked as URLs, so an empty or
     * malformed value reaches whatever opens it.
     */
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("telegramUrl")
    private String telegramUrl;



    @SerializedName("aboutUsUrl")
    private String aboutUsUrl;
    @SerializedName("youtubeUrl")
    private String youtubeUrl;
    @SerializedName("termsConditionUrl")
    private String termsConditionUrl;
    @SerializedName("instagramUrl")
    private String instagramUrl;
    /**
     * Each of the four nested objects is built from a JSON object by its own class's mappings and
     * stays null when its key is missing, so callers check for null before reading them.
     */
    @SerializedName("exitDialog")
    private ExitDialog_Response exitDialog;
    @SerializedName("homeDialog")
    private HomeDialog_Response homeDialog;
    /**
     * Under this key the server sends an object, which Gson builds into
     * TaskBalanceDialog_Response, not a number; sending a plain number here would make parsing
     * fail.
     */
    @SerializedName("taskBalanceAmount")
    private TaskBalanceDialog_Response taskBalanceAmount;
    @SerializedName("minimumWithdraw")
    private MinimumWithdraw_Response minimumWithdraw;

    /**
     * Stored verbatim; nothing here expands or fills in the URL.
     */
    @SerializedName("packageInstallTrackingUrl")
    private String packageInstallTrackingUrl;

    /**
     * isRedirectTaskScreen and isForceUpdate are string switches with the same null rule as the
     * other flags.
     */
    @SerializedName("isRedirectTaskScreen")
    private String isRedirectTaskScreen;
    @SerializedName("isForceUpdate")
    private String isForceUpdate;
    @SerializedName("countImg")
    private String countImg;
    @SerializedName("homeOffersTitle")
    private String homeOffersTitle;

    /**
     * Gson builds the list in the JSON array's order, so the order the server sends is the order
     * the list holds. A missing key leaves it null rather than empty.
     */
    @SerializedName("homeDataList")
    private List<HomeDataList_Response> homeDataList;

    @SerializedName("sideMenuList")
    private List<SideMenuList_Response> sideMenuList;
    /**
     * The key starts with a capital G to match the server payload exactly; the field copies that
     * spelling, and its setter assigns it without "this".
     */
    @SerializedName("Gamesection")
    private GameSection_Response Gamesection;


    @SerializedName("bottomGridTitle")
    private String bottomGridTitle;
    @SerializedName("bottomGridDesc")
    private String bottomGridDesc;
    /**
     * The span arrives as text. Using it as a grid column count needs a parse, for example "3"
     * becomes 3, and an empty or absent value makes Integer.parseInt fail.
     */
    @SerializedName("bottomGridSpan")
    private String bottomGridSpan;
    @SerializedName("bottomIcon")
    private String bottomIcon;
    /**
     * The list is built from the JSON array in order; its entries use BottomSheetList_Response's
     * own mappings.
     */
    @SerializedName("bottomGrid")
    private List<BottomSheetList_Response> bottomGrid;
    @SerializedName("offerwallsGrid")
    private List<OfferwallsGrid_Response> offerwallsGrid;



    /**
     * The scan-and-pay values below are independent strings; the floating-footer switch and
     * isScanAndPayShow are separate keys that can disagree.
     */
    @SerializedName("isFloatFooterScanAndPayShow")
    private String isFloatFooterScanAndPayShow;
    @SerializedName("poweredByScanAndImage")
    private String poweredByScanAndImage;
    /**
     * These keys begin with a capital S and the fields copy that spelling, so their setters assign
     * them without "this"; the lowercase parameter names do not clash.
     */
    @SerializedName("ScanAndPayofferTitle")
    private String ScanAndPayofferTitle;
    @SerializedName("ScanAndPayofferUrl")
    private String ScanAndPayofferUrl;
    @SerializedName("ScanAndPayofferId")
    private String ScanAndPayofferId;
    @SerializedName("ScanAndPayofferTaskId")
    private String ScanAndPayofferTaskId;
    @SerializedName("ScanAndPayofferScreenNo")
    private String ScanAndPayofferScreenNo;
    @SerializedName("isScanAndPayShow")
    private String isScanAndPayShow;
    /**
     * The key begins with a capital S, but the field begins lowercase. The annotation is what
     * binds them, so a payload key spelled scanAndPayScreenNo would leave this field null.
     */
    @SerializedName("ScanAndPayScreenNo")
    private String scanAndPayScreenNo;
    /**
     * A missing key gives null and [] gives an empty list, so code filling the slider checks both
     * cases.
     */
    @SerializedName("scanAndPaySlider")
    private List<QRScanSlider_Response> scanAndPaySlider;




    /**
     * These flat game fields sit beside the nested Gamesection object; the two are filled from
     * different keys and nothing here keeps them in step.
     */
    @SerializedName("gameTitle")
    private String gameTitle;
    @SerializedName("gameImage")
    private String gameImage;
    @SerializedName("gameUrl")
    private String gameUrl;
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("gameTaskId")
    private String gameTaskId;
    @SerializedName("gameScreenNo")
    private String gameScreenNo;


    @SerializedName("offerTitle")
    private String offerTitle;
    @SerializedName("offerUrl")
    private String offerUrl;
    /**
     * The key uses snake_case, offer_id, while the field is camelCase; renaming either the
     * annotation or the key breaks the mapping silently, leaving null.
     */
    @SerializedName("offer_id")
    private String offerId;

    /**
     * offerIds is a single string, not a list, so any splitting into separate ids is done by the
     * caller.
     */
    @SerializedName("offerIds")
    private String offerIds;

    @SerializedName("offerTaskId")
    private String offerTaskId;
    @SerializedName("offerImage")
    private String offerImage;
    @SerializedName("offerScreenNo")
    private String offerScreenNo;

    /**
     * The visibility switch and its screen number arrive separately; a caller should not assume
     * one is present because the other is.
     */
    @SerializedName("isTaskVisible")
    private String isTaskVisible;
    @SerializedName("isTaskVisibleScreenNo")
    private String isTaskVisibleScreenNo;
    /**
     * This block holds plain strings; none is parsed, so a caller showing todayCompletedTask or
     * welcomeBonus as a number converts it first.
     */
    @SerializedName("celebrationLottieUrl")
    private String celebrationLottieUrl;
    @SerializedName("todayCompletedTask")
    private String todayCompletedTask;
    @SerializedName("welcomeBonus")
    private String welcomeBonus;


    /**
     * This field is public, so it can be read or replaced directly as well as through
     * getDailyBonus and setDailyBonus. Gson fills it the same way as the private fields.
     */
    @SerializedName("dailyBonus")
    public DailyBonus dailyBonus;
    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;

    /**
     * Gson does not call this setter, so it only changes the switch when app code overrides the
     * parsed value after deserialization.
     */
    public void setIsShowWelcomeBonusPopup(String isShowWelcomeBonusPopup) {
        this.isShowWelcomeBonusPopup = isShowWelcomeBonusPopup;
    }

    public String getPoweredByScanAndImage() {
        return poweredByScanAndImage;
    }

    public void setPoweredByScanAndImage(String poweredByScanAndImage) {
        this.poweredByScanAndImage = poweredByScanAndImage;
    }

    /**
     * Returns the raw switch text; null when the payload leaves it out.
     */
    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getIsShowWelcomeBonusPopup() {
        return isShowWelcomeBonusPopup;
    }


    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        // Returns the status text as sent; callers compare it themselves, with the literal as
        // receiver to survive a null.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getFakeEarningPoint() {
        return fakeEarningPoint;
    }

    public void setFakeEarningPoint(String fakeEarningPoint) {
        this.fakeEarningPoint = fakeEarningPoint;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public String getReferMainTitle() {
        return referMainTitle;
    }

    public void setReferMainTitle(String referMainTitle) {
        this.referMainTitle = referMainTitle;
    }

    public String getRefermainDesc() {
        return refermainDesc;
    }

    public void setRefermainDesc(String refermainDesc) {
        this.refermainDesc = refermainDesc;
    }

    public String getPrivonorKeyHash() {
        return privonorKeyHash;
    }

    public void setPrivonorKeyHash(String privonorKeyHash) {
        this.privonorKeyHash = privonorKeyHash;
    }

    public String getIsShowWhatsAppAuth() {
        return isShowWhatsAppAuth;
    }

    public void setIsShowWhatsAppAuth(String isShowWhatsAppAuth) {
        this.isShowWhatsAppAuth = isShowWhatsAppAuth;
    }

    /**
     * Returns the raw count text, for example "5"; a caller needing the number parses it and
     * handles null or empty text first.
     */
    public String getWalletCount() {
        return walletCount;
    }

    public void setWalletCount(String walletCount) {
        this.walletCount = walletCount;
    }

    public String getTasksCount() {
        return tasksCount;
    }

    public void setTasksCount(String tasksCount) {
        this.tasksCount = tasksCount;
    }

    public String getOfferwallsCount() {
        return offerwallsCount;
    }

    public void setOfferwallsCount(String offerwallsCount) {
        this.offerwallsCount = offerwallsCount;
    }

    public String getTotalActiveUsers() {
        return totalActiveUsers;
    }

    public void setTotalActiveUsers(String totalActiveUsers) {
        this.totalActiveUsers = totalActiveUsers;
    }

    public String getReferCount() {
        return referCount;
    }

    public void setReferCount(String referCount) {
        this.referCount = referCount;
    }

    public String getIsShowReferCount() {
        return isShowReferCount;
    }

    public void setIsShowReferCount(String isShowReferCount) {
        this.isShowReferCount = isShowReferCount;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    public void setTermsConditionUrl(String termsConditionUrl) {
        this.termsConditionUrl = termsConditionUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public ExitDialog_Response getExitDialog() {
        return exitDialog;
    }

    public void setExitDialog(ExitDialog_Response exitDialog) {
        this.exitDialog = exitDialog;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this response's list as well.
     */
    public List<HomeDataList_Response> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<HomeDataList_Response> homeDataList) {
        this.homeDataList = homeDataList;
    }


    public List<SideMenuList_Response> getSideMenuList() {
        return sideMenuList;
    }

    public void setSideMenuList(List<SideMenuList_Response> sideMenuList) {
        this.sideMenuList = sideMenuList;
    }

    public GameSection_Response getGamesection() {
        return Gamesection;
    }

    /**
     * The parameter is lowercase and the field uppercase, so the bare assignment targets the field
     * without needing "this".
     */
    public void setGamesection(GameSection_Response gamesection) {
        Gamesection = gamesection;
    }

    public String getCountImg() {
        return countImg;
    }

    public void setCountImg(String countImg) {
        this.countImg = countImg;
    }

    public String getHomeOffersTitle() {
        return homeOffersTitle;
    }

    public void setHomeOffersTitle(String homeOffersTitle) {
        this.homeOffersTitle = homeOffersTitle;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameScreenNo() {
        return gameScreenNo;
    }

    public void setGameScreenNo(String gameScreenNo) {
        this.gameScreenNo = gameScreenNo;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferTaskId() {
        return offerTaskId;
    }

    public void setOfferTaskId(String offerTaskId) {
        this.offerTaskId = offerTaskId;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferScreenNo() {
        return offerScreenNo;
    }

    public void setOfferScreenNo(String offerScreenNo) {
        this.offerScreenNo = offerScreenNo;
    }

    public String getIsTaskVisible() {
        return isTaskVisible;
    }

    public void setIsTaskVisible(String isTaskVisible) {
        this.isTaskVisible = isTaskVisible;
    }

    public String getIsTaskVisibleScreenNo() {
        return isTaskVisibleScreenNo;
    }

    public void setIsTaskVisibleScreenNo(String isTaskVisibleScreenNo) {
        this.isTaskVisibleScreenNo = isTaskVisibleScreenNo;
    }

    public String getCelebrationLottieUrl() {
        return celebrationLottieUrl;
    }

    public void setCelebrationLottieUrl(String celebrationLottieUrl) {
        this.celebrationLottieUrl = celebrationLottieUrl;
    }

    public String getTodayCompletedTask() {
        return todayCompletedTask;
    }

    public void setTodayCompletedTask(String todayCompletedTask) {
        this.todayCompletedTask = todayCompletedTask;
    }

    public String getWelcomeBonus() {
        return welcomeBonus;
    }

    public void setWelcomeBonus(String welcomeBonus) {
        this.welcomeBonus = welcomeBonus;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public void setNextWithdrawAmount(String nextWithdrawAmount) {
        this.nextWithdrawAmount = nextWithdrawAmount;
    }

    /**
     * Returns the same object as the public dailyBonus field, so changes made through either path
     * are visible through the other.
     */
    public DailyBonus getDailyBonus() {
        return dailyBonus;
    }

    public void setDailyBonus(DailyBonus dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public String getBottomIcon() {
        return bottomIcon;
    }

    public void setBottomIcon(String bottomIcon) {
        this.bottomIcon = bottomIcon;
    }

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    public void setBottomGridTitle(String bottomGridTitle) {
        this.bottomGridTitle = bottomGridTitle;
    }

    public String getBottomGridDesc() {
        return bottomGridDesc;
    }

    public void setBottomGridDesc(String bottomGridDesc) {
        this.bottomGridDesc = bottomGridDesc;
    }

    public String getBottomGridSpan() {
        return bottomGridSpan;
    }

    public void setBottomGridSpan(String bottomGridSpan) {
        this.bottomGridSpan = bottomGridSpan;
    }

    /**
     * Returns the stored list reference; null when bottomGrid was missing from the JSON.
     */
    public List<BottomSheetList_Response> getBottomGrid() {
        return bottomGrid;
    }

    public void setBottomGrid(List<BottomSheetList_Response> bottomGrid) {
        this.bottomGrid = bottomGrid;
    }

    public List<OfferwallsGrid_Response> getOfferwallsGrid() {
        return offerwallsGrid;
    }

    public void setOfferwallsGrid(List<OfferwallsGrid_Response> offerwallsGrid) {
        this.offerwallsGrid = offerwallsGrid;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameTaskId() {
        return gameTaskId;
    }

    public void setGameTaskId(String gameTaskId) {
        this.gameTaskId = gameTaskId;
    }

    public String getAlvarelId() {
        return alvarelId;
    }

    public void setAlvarelId(String alvarelId) {
        this.alvarelId = alvarelId;
    }

    public String getIsShowAlvaRel() {
        return isShowAlvaRel;
    }

    public void setIsShowAlvaRel(String isShowAlvaRel) {
        this.isShowAlvaRel = isShowAlvaRel;
    }

    public String getIsShowAppPrize() {
        return isShowAppPrize;
    }

    public void setIsShowAppPrize(String isShowAppPrize) {
        this.isShowAppPrize = isShowAppPrize;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public HomeDialog_Response getHomeDialog() {
        return homeDialog;
    }

    public void setHomeDialog(HomeDialog_Response homeDialog) {
        this.homeDialog = homeDialog;
    }

    public String getIsShowHomeBottomSheet() {
        return isShowHomeBottomSheet;
    }

    public void setIsShowHomeBottomSheet(String isShowHomeBottomSheet) {
        this.isShowHomeBottomSheet = isShowHomeBottomSheet;
    }

    public String getIsShowAccountDeleteOption() {
        return isShowAccountDeleteOption;
    }

    public void setIsShowAccountDeleteOption(String isShowAccountDeleteOption) {
        this.isShowAccountDeleteOption = isShowAccountDeleteOption;
    }

    public String getScanPointValue() {
        return scanPointValue;
    }

    public void setScanPointValue(String scanPointValue) {
        this.scanPointValue = scanPointValue;
    }

    public String getIsShowMelrafen() {
        return isShowMelrafen;
    }

    public void setIsShowMelrafen(String isShowMelrafen) {
        this.isShowMelrafen = isShowMelrafen;
    }

    public String getIsShowPlaytimeSDK() {
        return isShowPlaytimeSDK;
    }

    public void setIsShowPlaytimeSDK(String isShowPlaytimeSDK) {
        this.isShowPlaytimeSDK = isShowPlaytimeSDK;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public String getIsShowofferwallsCount() {
        return isShowofferwallsCount;
    }

    public void setIsShowofferwallsCount(String isShowofferwallsCount) {
        this.isShowofferwallsCount = isShowofferwallsCount;
    }

    public String getIsShowtotalActiveUsers() {
        return isShowtotalActiveUsers;
    }

    public void setIsShowtotalActiveUsers(String isShowtotalActiveUsers) {
        this.isShowtotalActiveUsers = isShowtotalActiveUsers;
    }

    public String getIsShowtasksCount() {
        return isShowtasksCount;
    }

    public void setIsShowtasksCount(String isShowtasksCount) {
        this.isShowtasksCount = isShowtasksCount;
    }

    public String getIsShowwalletCount() {
        return isShowwalletCount;
    }

    public void setIsShowwalletCount(String isShowwalletCount) {
        this.isShowwalletCount = isShowwalletCount;
    }

    /**
     * This getter works even though the field has no annotation; it simply returns whatever Gson's
     * default name matching put there, or null.
     */
    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public void setIsShowEverytime(String isShowEverytime) {
        this.isShowEverytime = isShowEverytime;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public void setGiveawayCode(String giveawayCode) {
        this.giveawayCode = giveawayCode;
    }

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public void setIsShowGiveawayCode(String isShowGiveawayCode) {
        this.isShowGiveawayCode = isShowGiveawayCode;
    }

    public String getIsBackAdsInterstitial() {
        return isBackAdsInterstitial;
    }

    public void setIsBackAdsInterstitial(String isBackAdsInterstitial) {
        this.isBackAdsInterstitial = isBackAdsInterstitial;
    }

    public String getIsAppLovinAdShow() {
        return isAppLovinAdShow;
    }

    public void setIsAppLovinAdShow(String isAppLovinAdShow) {
        this.isAppLovinAdShow = isAppLovinAdShow;
    }

    /**
     * Like the other ID getters below, this returns the stored list as is, null when the key was
     * absent, so callers check it before calling size or get.
     */
    public List<String> getLovinSmallNativeID() {
        return lovinSmallNativeID;
    }

    public void setLovinSmallNativeID(List<String> lovinSmallNativeID) {
        this.lovinSmallNativeID = lovinSmallNativeID;
    }

    public List<String> getLovinBannerID() {
        return lovinBannerID;
    }

    public void setLovinBannerID(List<String> lovinBannerID) {
        this.lovinBannerID = lovinBannerID;
    }

    public List<String> getLovinInterstitialID() {
        return lovinInterstitialID;
    }

    public void setLovinInterstitialID(List<String> lovinInterstitialID) {
        this.lovinInterstitialID = lovinInterstitialID;
    }

    public List<String> getLovinNativeID() {
        return lovinNativeID;
    }

    public void setLovinNativeID(List<String> lovinNativeID) {
        this.lovinNativeID = lovinNativeID;
    }

    public List<String> getLovinRewardID() {
        return lovinRewardID;
    }

    public void setLovinRewardID(List<String> lovinRewardID) {
        this.lovinRewardID = lovinRewardID;
    }

    public List<String> getLovinAppOpenID() {
        return lovinAppOpenID;
    }

    public void setLovinAppOpenID(List<String> lovinAppOpenID) {
        this.lovinAppOpenID = lovinAppOpenID;
    }

    public String getAppPrizeTargetCountryLocale() {
        return appPrizeTargetCountryLocale;
    }

    public void setAppPrizeTargetCountryLocale(String appPrizeTargetCountryLocale) {
        this.appPrizeTargetCountryLocale = appPrizeTargetCountryLocale;
    }

    public String getIsShowFooterTaskIcon() {
        return isShowFooterTaskIcon;
    }

    public void setIsShowFooterTaskIcon(String isShowFooterTaskIcon) {
        this.isShowFooterTaskIcon = isShowFooterTaskIcon;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public void setTelegramUrl(String telegramUrl) {
        this.telegramUrl = telegramUrl;
    }

    /**
     * Null when the payload has no minimumWithdraw object, even if the matching isShow switch says
     * to show the dialog.
     */
    public MinimumWithdraw_Response getMinimumWithdraw() {
        return minimumWithdraw;
    }

    public void setMinimumWithdraw(MinimumWithdraw_Response minimumWithdraw) {
        this.minimumWithdraw = minimumWithdraw;
    }

    public String getIsShowMinimumWithdrawDialog() {
        return isShowMinimumWithdrawDialog;
    }

    public void setIsShowMinimumWithdrawDialog(String isShowMinimumWithdrawDialog) {
        this.isShowMinimumWithdrawDialog = isShowMinimumWithdrawDialog;
    }

    /**
     * Returns the nested object, not an amount; any figure inside it is read through
     * TaskBalanceDialog_Response.
     */
    public TaskBalanceDialog_Response getTaskBalanceAmount() {
        return taskBalanceAmount;
    }

    public void setTaskBalanceAmount(TaskBalanceDialog_Response taskBalanceAmount) {
        this.taskBalanceAmount = taskBalanceAmount;
    }

    public String getPackageInstallTrackingUrl() {
        return packageInstallTrackingUrl;
    }

    public void setPackageInstallTrackingUrl(String packageInstallTrackingUrl) {
        this.packageInstallTrackingUrl = packageInstallTrackingUrl;
    }

    public String getIsFloatFooterScanAndPayShow() {
        return isFloatFooterScanAndPayShow;
    }

    public void setIsFloatFooterScanAndPayShow(String isFloatFooterScanAndPayShow) {
        this.isFloatFooterScanAndPayShow = isFloatFooterScanAndPayShow;
    }

    public String getScanAndPayofferTitle() {
        return ScanAndPayofferTitle;
    }

    /**
     * The field is capitalized and the parameter is not, so this bare assignment writes the field
     * directly.
     */
    public void setScanAndPayofferTitle(String scanAndPayofferTitle) {
        ScanAndPayofferTitle = scanAndPayofferTitle;
    }

    public String getScanAndPayofferUrl() {
        return ScanAndPayofferUrl;
    }

    public void setScanAndPayofferUrl(String scanAndPayofferUrl) {
        ScanAndPayofferUrl = scanAndPayofferUrl;
    }

    public String getScanAndPayofferId() {
        return ScanAndPayofferId;
    }

    public void setScanAndPayofferId(String scanAndPayofferId) {
        ScanAndPayofferId = scanAndPayofferId;
    }

    public String getScanAndPayofferTaskId() {
        return ScanAndPayofferTaskId;
    }

    public void setScanAndPayofferTaskId(String scanAndPayofferTaskId) {
        ScanAndPayofferTaskId = scanAndPayofferTaskId;
    }

    public String getScanAndPayofferScreenNo() {
        return ScanAndPayofferScreenNo;
    }

    public void setScanAndPayofferScreenNo(String scanAndPayofferScreenNo) {
        ScanAndPayofferScreenNo = scanAndPayofferScreenNo;
    }

    /**
     * Returns the single raw string; splitting it into ids is left to the caller.
     */
    public String getOfferIds() {
        return offerIds;
    }

    public void setOfferIds(String offerIds) {
        this.offerIds = offerIds;
    }

    public String getIsRedirectTaskScreen() {
        return isRedirectTaskScreen;
    }

    public void setIsRedirectTaskScreen(String isRedirectTaskScreen) {
        this.isRedirectTaskScreen = isRedirectTaskScreen;
    }

    public String getIsScanAndPayShow() {
        return isScanAndPayShow;
    }

    public void setIsScanAndPayShow(String isScanAndPayShow) {
        this.isScanAndPayShow = isScanAndPayShow;
    }

    /**
     * Reads the field bound to the capitalized key ScanAndPayScreenNo; null when that exact key is
     * missing.
     */
    public String getScanAndPayScreenNo() {
        return scanAndPayScreenNo;
    }

    public void setScanAndPayScreenNo(String scanAndPayScreenNo) {
        this.scanAndPayScreenNo = scanAndPayScreenNo;
    }

    /**
     * Returns the stored slider list reference in JSON order, null when the key was absent.
     */
    public List<QRScanSlider_Response> getScanAndPaySlider() {
        return scanAndPaySlider;
    }

    public void setScanAndPaySlider(List<QRScanSlider_Response> scanAndPaySlider) {
        this.scanAndPaySlider = scanAndPaySlider;
    }

}
