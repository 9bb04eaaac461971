/*
 * Turns server JSON into PlaytimePartnerApp objects, which pass app id, icon URL, creative set
 * UUID and reward levels to PartnerAppBase. fromJson reads one campaign object, while
 * parseInstalledApps walks the "Apps" map and keeps only apps that are currently installed. Fields
 * read with get methods are required and throw JSONException when absent or mistyped, while opt
 * reads accept absence. Both paths build RewardLevel lists from objects carrying Level, Seconds,
 * Coins and an optional Currency.
 */
package io.privonor.sdk.internal

import io.privonor.sdk.custom.CategoryTranslation
import io.privonor.sdk.custom.PlaytimeAdvancePlusConfig
import io.privonor.sdk.custom.PlaytimeStreakInfo
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class PlaytimePartnerApp  constructor(
    appId: String,
    appIconURL: String,
    creativeSetUUID: String?,
    rewardConfig: List<RewardLevel>,
) : PartnerAppBase(appId, appIconURL, creativeSetUUID, rewardConfig) {

    companion object {

        @JvmStatic
        internal fun fromJson(json: JSONObject): PlaytimePartnerApp {
            // CampaignType, AppID, Title, Description, IconImageURL, LandscapeImageURL and
            // IsAutoClickEnabled are required, so the parse aborts if any of them is missing.
            json.getString("CampaignType")
            val appId = json.getString("AppID")
            json.getString("Title")
            json.getString("Description")
            val icon = json.getString("IconImageURL")
            json.getString("LandscapeImageURL")
            json.optString("VideoURL", null)
            json.getBoolean("IsAutoClickEnabled")
            json.optString("ClickURL", null)
            val setUUID = json.optString("CreativeSetUUID", null)
            json.optBoolean("InAppPurchaseEnabled", false)
            DateUtils.parseDate(json.optString("CreatedAt", null))
            json.optDouble("Multiplier", 1.0)
            json.optString("AppCategory", null)
            json.optString("PortraitImageURL", null)
            json.optString("PortraitVideoURL", null)
            json.optInt("Position", -1)
            // RewardConfig is optional, and an absent array gives an empty reward list. Each entry
            // still needs Level, Seconds and Coins.
            val rewardConfigJSON = json.optJSONArray("RewardConfig")
            val rewardConfig = mutableListOf<RewardLevel>()
            if (rewardConfigJSON != null) {
                for (i in 0 until rewardConfigJSON.length()) {
                    val rewardLevelJSON = rewardConfigJSON.getJSONObject(i)
                    val level = rewardLevelJSON.getInt("Level")
                    val seconds = rewardLevelJSON.getLong("Seconds")
                    val coins = rewardLevelJSON.getLong("Coins")
                    val currency = rewardLevelJSON.optString("Currency")
                    rewardConfig.add(
                        RewardLevel(currency, seconds, coins, level)
                    )
                }
            }
            json.optInt("AdvanceRewardCoins")
            json.optInt("AdvanceDailyLimit")
            json.optInt("AdvanceTotalLimit")
            json.optInt("AdvancePlusCoins")
            json.optString("AdvancePlusRewardedAction")
            json.optString("AdvancePlusActionDescription")
            // A campaign object uses the "AdvancePlusConfig" key with
            // "SequentialEvents"/"BonusEvents". Installed apps use "AdvancePlus" with
            // "SequentialActions"/"BonusActions" instead, and any JSONException thrown by the
            // config propagates out of fromJson.
            val advancePlusJson = json.optJSONObject("AdvancePlusConfig")
            if (advancePlusJson != null) {
                PlaytimeAdvancePlusConfig(advancePlusJson, "SequentialEvents", "BonusEvents")
            }
            json.optBoolean("IsInCoinStreakExperiment")
            json.optInt("CoinStreakMaxCoinAmount")
            json.optString("S2SClickURL")
            json.optString("S2SViewURL")
            val partnerAppJSON = json.optJSONObject("PartnerApp")
            if (partnerAppJSON != null) {
                val platform = partnerAppJSON.optString("Platform")
                val androidVersion = partnerAppJSON.optInt("AndroidVersion")
                val rating = partnerAppJSON.optString("Rating")
                val reviews = partnerAppJSON.optString("NumOfRatings")
                val size = partnerAppJSON.optString("Size")
                val installs = partnerAppJSON.optString("Installs")
                val ageRating = partnerAppJSON.optString("AgeRating")
                val category = partnerAppJSON.optString("Category")
                val hasInAppPurchases = partnerAppJSON.optBoolean("HasInAppPurchases")
                val translations = partnerAppJSON.optJSONArray("CategoryTranslations")
                // Builds one CategoryTranslation per array entry, in order, and yields an empty
                // list when the array is absent.
                val categoryTranslations: List<CategoryTranslation> =
                    if (translations != null) {
                        (0 until translations.length()).map { i ->
                            val `object` = translations.getJSONObject(i)
                            val translation = CategoryTranslation()
                            if (`object` == null) {
                                throw IllegalArgumentException("Null Json Object")
                            }
                            `object`.optString("Name")
                            `object`.optString("Language")
                            translation
                        }
                    } else {
                        emptyList()
                    }
            }
            json.optDouble("EventBoostFactor", 1.0)
            DateUtils.parseDate(json.optString("EventBoostStartDate", null))
            DateUtils.parseDate(json.optString("EventBoostStopDate", null))
            // The creative set UUID comes straight from CreativeSetUUID, unlike installed apps,
            // which always pass null.
            return PlaytimePartnerApp(appId, icon, setUUID, rewardConfig)
        }

        /**
         * Parses the currently installed [PlaytimePartnerApp]s from the "Apps" object of a JSONObject.
         *
         * @param jsonObject The JSONObject to parse.
         * @return The list of the installed [PlaytimePartnerApp]s.
         * @throws JSONException if required field isn't present in JSONObject
         */
        @JvmStatic
        @Throws(JSONException::class)
        internal fun parseInstalledApps(jsonObject: JSONObject): ArrayList<PlaytimePartnerApp> {
            // "Apps" maps each app key to an app object and is required. The same key is also used
            // below to look up reward configs and becomes the app id.
            val apps = jsonObject.getJSONObject("Apps")
            val partnerApps: ArrayList<PlaytimePartnerApp> = ArrayList()
            val appIterator = apps.keys()
            while (appIterator.hasNext()) {
                val key = appIterator.next()
                val app = apps.getJSONObject(key)
                app.optJSONObject("IntervalReward")
                // Both InstalledAt and UnInstalledAt must be present as strings, since getString
                // throws JSONException otherwise.
                val installedAt = DateUtils.parseDate(app.getString("InstalledAt"))
                val uninstalledAt = DateUtils.parseDate(app.getString("UnInstalledAt"))
                // An app is kept only if it has an install date and either no uninstall date or an
                // install later than the uninstall. For example, installed at t=10 and uninstalled
                // at t=5 means it was reinstalled, so it is kept. Installed at t=5 and uninstalled
                // at t=10 means it is skipped, and equal times are also skipped because after is
                // false.
                if (installedAt != null && (uninstalledAt == null || installedAt.after(uninstalledAt))) {
                    val campaignType = app.optString("CampaignType")
                    // AppTitle, AppIconURL and AppImageURL are required for installed apps, so a
                    // kept app missing one of them aborts the whole parse.
                    val appTitle = app.getString("AppTitle")
                    val iconImageUrl = app.getString("AppIconURL")
                    app.getString("AppImageURL")
                    app.optString("AppDescription", null)
                    app.optString("AppVideoURL", null)
                    val inAppPurchaseEnabled = app.optBoolean("InAppPurchaseEnabled", false)
                    DateUtils.parseDate(app.optString("CampaignCreatedAt", null))
                    app.optDouble("Multiplier", 1.0)
                    app.optString("AppCategory", null)
                    app.optString("PortraitImageURL", null)
                    app.optString("PortraitVideoURL", null)
                    app.optInt("AdvanceRewardCoins", 0)
                    app.optInt("Position", -1)
                    app.optInt("AdvanceDailyLimit")
                    app.optInt("AdvanceTotalLimit")
                    app.optInt("AdvancePlusCoins")
                    app.optString("AdvancePlusRewardedAction")
                    app.optString("AdvancePlusActionDescription")
                    val advancePlusJson = app.optJSONObject("AdvancePlus")
                    if (advancePlusJson != null) {
                        val config =
                            PlaytimeAdvancePlusConfig(advancePlusJson, "SequentialActions", "BonusActions")
                    }
                    var rewardConfig: List<RewardLevel> = Collections.emptyList<RewardLevel>()
                    // Only "offerwall" campaigns get reward levels, taken from the top-level
                    // "RewardConfigs" object under the same app key. Every other type keeps the
                    // empty list. For an offerwall app, a missing RewardConfigs object or a
                    // missing key throws JSONException.
                    if ("offerwall" == campaignType) {
                        val rewardConfigs = jsonObject.getJSONObject("RewardConfigs")
                        val rewardConfigArray = rewardConfigs.getJSONArray(key)
                        // The list is sized to the array and assigned before it is filled, so
                        // rewardConfig and rewardLevels are the same list.
                        val rewardLevels = ArrayList<RewardLevel>(rewardConfigArray.length())
                        rewardConfig = rewardLevels
                        for (i in 0 until rewardConfigArray.length()) {
                            val `object` = rewardConfigArray.getJSONObject(i)
                            val level = `object`.getInt("Level")
                            val levelSeconds = `object`.getLong("Seconds")
                            val levelCoins = `object`.getLong("Coins")
                            val levelCurrency = `object`.optString("Currency")
                            rewardLevels.add(
                                RewardLevel(
                                    levelCurrency,
                                    levelSeconds,
                                    levelCoins,
                                    level
                                )
                            )
                        }
                    }
                    // StreakInfo is optional, but when it is present its required fields must
                    // parse or the exception propagates.
                    val streakInfoJSON = app.optJSONObject("StreakInfo")
                    val streakInfo =
                        if (streakInfoJSON != null) PlaytimeStreakInfo(streakInfoJSON) else null
                    // The "Apps" map key serves as the app id, and no creative set UUID is passed.
                    val partnerApp = PlaytimePartnerApp(key, iconImageUrl, null, rewardConfig)
                    partnerApps.add(partnerApp)
                }
            }
            return partnerApps
        }
    }

    interface ClickListener

    interface ViewListener

    /**
     * One reward tier: the currency, seconds and coin amount for a given level.
     */
    class RewardLevel(val currency: String, val seconds: Long, val coins: Long, val level: Int) :
        Comparable<RewardLevel> {
        /**
         * Ordering uses level alone and ignores currency, seconds and coins, so sorting puts tiers
         * in ascending level order. For example, level 2 against level 5 gives -1, and two tiers
         * at level 3 compare as 0 even if their coins differ.
         */
        override operator fun compareTo(other: RewardLevel): Int {
            return if (level < other.level) {
                -1
            } else if (level == other.level) {
                0
            } else {
                1
            }
        }
    }
}
