/*
 * Holds configuration values that Gson binds from a JSON object. The values are grouped into four
 * nested beans, reached through the outer fields homeAb, searchAb, videoPlayerAb and mineAb. Gson
 * fills each field from the key named in its @SerializedName annotation, or from a key spelled
 * like the field when there is no annotation. The getters and setters only read and write those
 * fields, with no checks, copying or conversion. When a key is missing from the JSON, strings,
 * lists, SensorsData objects and nested beans stay null and ints stay 0. The exception is the
 * fields ending in MddUuid, whose initializers give them -1.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.model.SensorsData;

import java.util.List;

/**
 * Top-level holder for the four beans. Each bean is null until the JSON carries its key, so
 * callers must test for null before calling into one. Calling a setter here replaces the whole
 * bean rather than merging values into the one already held.
 */
public class AbTestInfoFlowModel {

    /**
     * Bound from the key homeAb. With Gson's default naming, an unannotated field's JSON key is
     * the field name spelled exactly, so renaming this field changes which key is read.
     */
    private HomeAbBean homeAb;

    private SearchAbBean searchAb;

    private VideoPlayerAbBean videoPlayerAb;

    private MineAbBean mineAb;

    /**
     * Returns the stored reference, not a copy, so changes made through the bean's setters are
     * seen by every caller holding this model.
     */
    public HomeAbBean getHomeAb() {
        return homeAb;
    }

    public MineAbBean getMineAb() {
        return mineAb;
    }

    public SearchAbBean getSearchAb() {
        return searchAb;
    }

    public VideoPlayerAbBean getVideoPlayerAb() {
        return videoPlayerAb;
    }

    /**
     * Replaces the home bean outright. Passing null leaves getHomeAb returning null, the same
     * state as a response that lacked the key.
     */
    public void setHomeAb(HomeAbBean homeAb) {
        this.homeAb = homeAb;
    }

    public void setMineAb(MineAbBean mineAb) {
        this.mineAb = mineAb;
    }

    public void setSearchAb(SearchAbBean searchAb) {
        this.searchAb = searchAb;
    }

    public void setVideoPlayerAb(VideoPlayerAbBean videoPlayerAb) {
        this.videoPlayerAb = videoPlayerAb;
    }

    /**
     * Home section values. Three of its slots (topBanner, guessLike and module) each have an
     * AdPosIdAnd string, an AdvertSource int, an MddIdAnd string, a SensorsData object, a Switch
     * int, an MS-keyed string, a Ubix mode int, a Ubix id string and an MddUuid int. The staggered
     * slot has no plain AdPosIdAnd string. Instead it has first-position and insert-interval ints
     * and separate vertical and horizontal Ubix id strings.
     */
    public static class HomeAbBean {

        /**
         * Unannotated, so the JSON key is guessLikeAdPosIdAnd exactly as spelled. Gson matches
         * keys case-sensitively.
         */
        private String guessLikeAdPosIdAnd;
        private int guessLikeAdvertSource;
        private String guessLikeMddIdAnd;
        private SensorsData guessLikeSensorsData;
        /**
         * Kept as a raw int. Nothing in this class turns it into a boolean, so a missing key and
         * an explicit 0 cannot be told apart once parsed.
         */
        private int guessLikeSwitch;
        /**
         * The JSON key begins with MS while the Java name spells the prefix out. Renaming the
         * field leaves parsing unchanged, but editing the annotation value changes which key is
         * read.
         */
        @SerializedName("MSguessLikeAdPosIdAnd")
        private String meishuGuessLikeAdPosIdAnd;
        /**
         * This field has no annotation, so Gson reads the key spelled exactly like the field,
         * capital M and S included. Other MS-keyed fields in this file have Java names that differ
         * from their keys and carry annotations instead.
         */
        private String MStopBannerAdPosIdAnd;
        private String moduleAdPosIdAnd;
        private int moduleAdvertSource;
        private String moduleMddIdAnd;
        private SensorsData moduleSensorsData;
        /**
         * An int with no unit or range enforced here. A missing key gives 0, and any check against
         * zero or negatives falls to the code that reads it.
         */
        private int moduleShowInterval;
        private int moduleSwitch;
        @SerializedName("MSmoduleAdPosIdAnd")
        private String meishuModuleAdPosIdAnd;
        /**
         * Unannotated like the other staggered fields, so every JSON key in this group equals its
         * field name.
         */
        private int staggeredAdvertSource;
        /**
         * Read from the key staggeredFirstPosition, even though its accessors are named with
         * FirstAdPosition. Gson binds fields, not getters or setters.
         */
        private int staggeredFirstPosition;
        /**
         * A plain int with no lower bound applied. A missing key yields 0, so code that steps
         * through a list using this value must guard against a zero step itself.
         */
        private int staggeredInsertInterval;
        private String staggeredMddIdAnd;
        private SensorsData staggeredSensorsData;
        private int staggeredSwitch;
        private String topBannerAdPosIdAnd;
        private int topBannerAdvertSource;
        private String topBannerMddIdAnd;
        private SensorsData topBannerSensorsData;
        private int topBannerSwitch;
        /**
         * The list is stored and returned as the same reference. A missing key gives null, an
         * empty JSON array gives an empty list, and duplicate entries are kept as they appear.
         */
        private List<Integer> topBannerSite;
        /**
         * The JSON key ends in And while the field name drops it, so the annotation is what ties
         * the two together.
         */
        @SerializedName("UbixTopBannerAdModeAnd")
        private int ubixTopBannerAdMode;
        /**
         * The Pad variant is a separate key from the one on the next field. Each is filled
         * independently, so either can be present without the other.
         */
        @SerializedName("UbixTopBannerAdPosIdAndPad")
        private String ubixTopBannerAdPosIdAndPad;
        @SerializedName("UbixTopBannerAdPosIdAnd")
        private String ubixTopBannerAdPosIdAnd;
        /**
         * The key spells guessLike with a lowercase g after Ubix. Because Gson matches keys
         * exactly, the JSON must keep that casing for this int to be set.
         */
        @SerializedName("UbixguessLikeAdModeAnd")
        private int ubixGuessLikeAdModeAnd;
        /**
         * Same lowercase-g key spelling as the mode field above. The field name capitalizes it, so
         * only the annotation matches the incoming key.
         */
        @SerializedName("UbixguessLikeAdPosIdAnd")
        private String ubixGuessLikeAdPosIdAnd;
        /**
         * The JSON key carries an And suffix that the field name omits.
         */
        @SerializedName("UbixModuleAdModeAnd")
        private int ubixModuleAdMode;
        @SerializedName("UbixModuleAdPosIdAnd")
        private String ubixModuleAdPosIdAnd;
        /**
         * Unannotated, so the key is the field name verbatim. This differs from the annotated Ubix
         * fields above, whose keys start with a capital U.
         */
        private String ubixStaggeredVerticalAdIdAnd;
        private String ubixStaggeredHorizontalAdIdAnd;
        /**
         * Unlike the other Ubix mode fields in this bean, this one keeps And in its Java name, and
         * its key equals that name.
         */
        private int ubixStaggeredAdModeAnd;

        /**
         * These four ints start at -1 through their initializers. The class has an implicit no-arg
         * constructor that Gson calls, so -1 survives parsing when no matching key exists, whereas
         * the other int fields come out 0. They carry no annotation, so a same-named JSON key
         * would still overwrite them.
         */
        private int topBannerMddUuid = -1;
        private int guessLikeMddUuid = -1;
        private int moduleMddUuid = -1;
        private int staggeredMddUuid = -1;

        /**
         * The accessor name differs from the field it reads. Renaming this getter and setter has
         * no effect on JSON binding, but renaming the field does.
         */
        public int getStaggeredFirstAdPosition() {
            return staggeredFirstPosition;
        }

        public void setStaggeredFirstAdPosition(int staggeredFirstPosition) {
            this.staggeredFirstPosition = staggeredFirstPosition;
        }

        /**
         * Returns the raw stored interval, 0 when the key was absent.
         */
        public int getStaggeredInsertInterval() {
            return staggeredInsertInterval;
        }

        public void setStaggeredInsertInterval(int staggeredInsertInterval) {
            this.staggeredInsertInterval = staggeredInsertInterval;
        }

        /**
         * Named after the capitalized field. The M and S stay upper case here to match it.
         */
        public String getMStopBannerAdPosIdAnd() {
            return MStopBannerAdPosIdAnd;
        }

        /**
         * No this qualifier is needed because the parameter starts with a lowercase m. Java
         * identifiers are case-sensitive, so the bare name on the left refers to the field.
         */
        public void setMStopBannerAdPosIdAnd(String mStopBannerAdPosIdAnd) {
            MStopBannerAdPosIdAnd = mStopBannerAdPosIdAnd;
        }

        /**
         * Returns the value bound from the lowercase-g key, or 0 if that exact key was absent.
         */
        public int getUbixGuessLikeAdModeAnd() {
            return ubixGuessLikeAdModeAnd;
        }

        public void setUbixGuessLikeAdModeAnd(int ubixGuessLikeAdModeAnd) {
            this.ubixGuessLikeAdModeAnd = ubixGuessLikeAdModeAnd;
        }

        public String getUbixGuessLikeAdPosIdAnd() {
            return ubixGuessLikeAdPosIdAnd;
        }

        public void setUbixGuessLikeAdPosIdAnd(String ubixGuessLikeAdPosIdAnd) {
            this.ubixGuessLikeAdPosIdAnd = ubixGuessLikeAdPosIdAnd;
        }

        /**
         * Setter and getter order is irrelevant; both act on a single field with no side effects.
         */
        public void setUbixModuleAdMode(int ubixModuleAdMode) {
            this.ubixModuleAdMode = ubixModuleAdMode;
        }

        public int getUbixModuleAdMode() {
            return ubixModuleAdMode;
        }

        public void setUbixModuleAdPosIdAnd(String ubixModuleAdPosIdAnd) {
            this.ubixModuleAdPosIdAnd = ubixModuleAdPosIdAnd;
        }

        public String getUbixModuleAdPosIdAnd() {
            return ubixModuleAdPosIdAnd;
        }

        /**
         * The only Ubix mode accessor in this bean whose name ends in And, matching its
         * unannotated field.
         */
        public void setUbixStaggeredAdModeAnd(int ubixStaggeredAdModeAnd) {
            this.ubixStaggeredAdModeAnd = ubixStaggeredAdModeAnd;
        }

        public int getUbixStaggeredAdModeAnd() {
            return ubixStaggeredAdModeAnd;
        }

        public void setUbixStaggeredVerticalAdIdAnd(String ubixStaggeredVerticalAdIdAnd) {
            this.ubixStaggeredVerticalAdIdAnd = ubixStaggeredVerticalAdIdAnd;
        }

        public String getUbixStaggeredVerticalAdIdAnd() {
            return ubixStaggeredVerticalAdIdAnd;
        }

        public void setUbixStaggeredHorizontalAdIdAnd(String ubixStaggeredHorizontalAdIdAnd) {
            this.ubixStaggeredHorizontalAdIdAnd = ubixStaggeredHorizontalAdIdAnd;
        }

        public String getUbixStaggeredHorizontalAdIdAnd() {
            return ubixStaggeredHorizontalAdIdAnd;
        }

        /**
         * Returns the int bound from the key that ends in And, or 0 when absent.
         */
        public int getUbixTopBannerAdMode() {
            return ubixTopBannerAdMode;
        }

        public String getUbixTopBannerAdPosIdAnd() {
            return ubixTopBannerAdPosIdAnd;
        }

        public void setUbixTopBannerAdMode(int ubixTopBannerAdMode) {
            this.ubixTopBannerAdMode = ubixTopBannerAdMode;
        }

        /**
         * Reads the Pad variant only. Falling back to the non-Pad id when this is null is left to
         * the caller.
         */
        public String getUbixTopBannerAdPosIdAndPad() {
            return ubixTopBannerAdPosIdAndPad;
        }

        public void setUbixTopBannerAdPosIdAndPad(String ubixTopBannerAdPosIdAndPad) {
            this.ubixTopBannerAdPosIdAndPad = ubixTopBannerAdPosIdAndPad;
        }

        public void setUbixTopBannerAdPosIdAnd(String ubixTopBannerAdPosIdAnd) {
            this.ubixTopBannerAdPosIdAnd = ubixTopBannerAdPosIdAnd;
        }

        /**
         * Returns null when the key was absent, since no default is assigned to this field.
         */
        public String getGuessLikeAdPosIdAnd() {
            return guessLikeAdPosIdAnd;
        }

        public void setGuessLikeAdPosIdAnd(String guessLikeAdPosIdAnd) {
            this.guessLikeAdPosIdAnd = guessLikeAdPosIdAnd;
        }

        /**
         * Raw int from the JSON. Nothing here restricts it to a set of values, so mapping it to
         * behavior happens in callers.
         */
        public int getGuessLikeAdvertSource() {
            return guessLikeAdvertSource;
        }

        public void setGuessLikeAdvertSource(int guessLikeAdvertSource) {
            this.guessLikeAdvertSource = guessLikeAdvertSource;
        }

        public String getGuessLikeMddIdAnd() {
            return guessLikeMddIdAnd;
        }

        public void setGuessLikeMddIdAnd(String guessLikeMddIdAnd) {
            this.guessLikeMddIdAnd = guessLikeMddIdAnd;
        }

        /**
         * Returns the SensorsData object Gson built for this key, or null when the key was absent.
         */
        public SensorsData getGuessLikeSensorsData() {
            return guessLikeSensorsData;
        }

        public void setGuessLikeSensorsData(SensorsData guessLikeSensorsData) {
            this.guessLikeSensorsData = guessLikeSensorsData;
        }

        /**
         * Returned as the raw int, with no conversion to a boolean. Callers decide which values
         * count as on, and an absent key yields 0.
         */
        public int getGuessLikeSwitch() {
            return guessLikeSwitch;
        }

        public void setGuessLikeSwitch(int guessLikeSwitch) {
            this.guessLikeSwitch = guessLikeSwitch;
        }

        /**
         * Value bound from the MS-prefixed key through the annotation on the field.
         */
        public String getMeishuGuessLikeAdPosIdAnd() {
            return meishuGuessLikeAdPosIdAnd;
        }

        public void setMeishuGuessLikeAdPosIdAnd(String meishuGuessLikeAdPosIdAnd) {
            this.meishuGuessLikeAdPosIdAnd = meishuGuessLikeAdPosIdAnd;
        }

        public String getModuleAdPosIdAnd() {
            return moduleAdPosIdAnd;
        }

        public void setModuleAdPosIdAnd(String moduleAdPosIdAnd) {
            this.moduleAdPosIdAnd = moduleAdPosIdAnd;
        }

        public int getModuleAdvertSource() {
            return moduleAdvertSource;
        }

        public void setModuleAdvertSource(int moduleAdvertSource) {
            this.moduleAdvertSource = moduleAdvertSource;
        }

        public String getModuleMddIdAnd() {
            return moduleMddIdAnd;
        }

        public void setModuleMddIdAnd(String moduleMddIdAnd) {
            this.moduleMddIdAnd = moduleMddIdAnd;
        }

        public SensorsData getModuleSensorsData() {
            return moduleSensorsData;
        }

        public void setModuleSensorsData(SensorsData moduleSensorsData) {
            this.moduleSensorsData = moduleSensorsData;
        }

        /**
         * Raw interval value, unvalidated, and 0 when the key was missing.
         */
        public int getModuleShowInterval() {
            return moduleShowInterval;
        }

        public void setModuleShowInterval(int moduleShowInterval) {
            this.moduleShowInterval = moduleShowInterval;
        }

        public int getModuleSwitch() {
            return moduleSwitch;
        }

        public void setModuleSwitch(int moduleSwitch) {
            this.moduleSwitch = moduleSwitch;
        }

        public String getMeishuModuleAdPosIdAnd() {
            return meishuModuleAdPosIdAnd;
        }

        public void setMeishuModuleAdPosIdAnd(String meishuModuleAdPosIdAnd) {
            this.meishuModuleAdPosIdAnd = meishuModuleAdPosIdAnd;
        }

        public int getStaggeredAdvertSource() {
            return staggeredAdvertSource;
        }

        public void setStaggeredAdvertSource(int staggeredAdvertSource) {
            this.staggeredAdvertSource = staggeredAdvertSource;
        }

        public String getStaggeredMddIdAnd() {
            return staggeredMddIdAnd;
        }

        public void setStaggeredMddIdAnd(String staggeredMddIdAnd) {
            this.staggeredMddIdAnd = staggeredMddIdAnd;
        }

        public SensorsData getStaggeredSensorsData() {
            return staggeredSensorsData;
        }

        public void setStaggeredSensorsData(SensorsData staggeredSensorsData) {
            this.staggeredSensorsData = staggeredSensorsData;
        }

        public int getStaggeredSwitch() {
            return staggeredSwitch;
        }

        public void setStaggeredSwitch(int staggeredSwitch) {
            this.staggeredSwitch = staggeredSwitch;
        }

        /**
         * Null when the key was absent. No fallback to the MS or Ubix ids is applied here.
         */
        public String getTopBannerAdPosIdAnd() {
            return topBannerAdPosIdAnd;
        }

        public void setTopBannerAdPosIdAnd(String topBannerAdPosIdAnd) {
            this.topBannerAdPosIdAnd = topBannerAdPosIdAnd;
        }

        public int getTopBannerAdvertSource() {
            return topBannerAdvertSource;
        }

        public void setTopBannerAdvertSource(int topBannerAdvertSource) {
            this.topBannerAdvertSource = topBannerAdvertSource;
        }

        public String getTopBannerMddIdAnd() {
            return topBannerMddIdAnd;
        }

        public void setTopBannerMddIdAnd(String topBannerMddIdAnd) {
            this.topBannerMddIdAnd = topBannerMddIdAnd;
        }

        public SensorsData getTopBannerSensorsData() {
            return topBannerSensorsData;
        }

        public void setTopBannerSensorsData(SensorsData topBannerSensorsData) {
            this.topBannerSensorsData = topBannerSensorsData;
        }

        public int getTopBannerSwitch() {
            return topBannerSwitch;
        }

        public void setTopBannerSwitch(int topBannerSwitch) {
            this.topBannerSwitch = topBannerSwitch;
        }

        /**
         * Hands out the stored list itself, so a caller that modifies it changes what every later
         * call sees. The result may be null.
         */
        public List<Integer> getTopBannerSite() {
            return topBannerSite;
        }

        public void setTopBannerSite(List<Integer> topBannerSite) {
            this.topBannerSite = topBannerSite;
        }

        /**
         * Returns -1 until a setter or a same-named JSON key supplies another value.
         */
        public int getTopBannerMddUuid() {
            return topBannerMddUuid;
        }

        /**
         * Overwrites the -1 default. Nothing here stops a caller from writing -1 back, which makes
         * the field read as unset again.
         */
        public void setTopBannerMddUuid(int topBannerMddUuid) {
            this.topBannerMddUuid = topBannerMddUuid;
        }

        public int getGuessLikeMddUuid() {
            return guessLikeMddUuid;
        }

        public void setGuessLikeMddUuid(int guessLikeMddUuid) {
            this.guessLikeMddUuid = guessLikeMddUuid;
        }

        public int getModuleMddUuid() {
            return moduleMddUuid;
        }

        public void setModuleMddUuid(int moduleMddUuid) {
            this.moduleMddUuid = moduleMddUuid;
        }

        public int getStaggeredMddUuid() {
            return staggeredMddUuid;
        }

        public void setStaggeredMddUuid(int staggeredMddUuid) {
            this.staggeredMddUuid = staggeredMddUuid;
        }
    }

    /**
     * Search section values in two slots, searchBox and searchResult. Each slot has the same
     * fields: an AdPosIdAnd string, an AdvertSource int, an MddIdAnd string, a SensorsData object,
     * a Switch int, a Ubix mode int and id string, an MS-keyed id string and an MddUuid int
     * starting at -1.
     */
    public static class SearchAbBean {

        /**
         * Unannotated, so the key is searchBoxAdPosIdAnd exactly.
         */
        private String searchBoxAdPosIdAnd;
        private int searchBoxAdvertSource;
        private String searchBoxMddIdAnd;
        private SensorsData searchBoxSensorsData;
        private int searchBoxSwitch;
        private String searchResultAdPosIdAnd;
        private int searchResultAdvertSource;
        private String searchResultMddIdAnd;
        private SensorsData searchResultSensorsData;
        private int searchResultSwitch;
        /**
         * The JSON key ends in And but the field name does not. Keep the annotation if the field
         * is renamed.
         */
        @SerializedName("UbixSearchBoxAdModeAnd")
        private int ubixSearchBoxAdMode;
        @SerializedName("UbixSearchBoxAdPosIdAnd")
        private String ubixSearchBoxAdPosIdAnd;
        @SerializedName("UbixSearchResultAdModeAnd")
        private int ubixSearchResultAdMode;
        @SerializedName("UbixSearchResultAdPosIdAnd")
        private String ubixSearchResultAdPosIdAnd;
        /**
         * The key starts with MS and the field spells the prefix out. The annotation on each of
         * these two fields is the only thing linking them to their keys.
         */
        @SerializedName("MSsearchBoxAdPosIdAnd")
        private String meishuSearchBoxAdPosIdAnd;
        @SerializedName("MSsearchResultAdPosIdAnd")
        private String meishuSearchResultAdPosIdAnd;

        /**
         * Both start at -1 through their initializers and keep it when the JSON lacks a same-named
         * key. Being unannotated, a matching key would still overwrite them.
         */
        private int searchBoxMddUuid = -1;
        private int searchResultMddUuid = -1;


        /**
         * Returns -1 until a value is set.
         */
        public int getSearchBoxMddUuid() {
            return searchBoxMddUuid;
        }

        public void setSearchBoxMddUuid(int searchBoxMddUuid) {
            this.searchBoxMddUuid = searchBoxMddUuid;
        }

        public int getSearchResultMddUuid() {
            return searchResultMddUuid;
        }

        public void setSearchResultMddUuid(int searchResultMddUuid) {
            this.searchResultMddUuid = searchResultMddUuid;
        }
        /**
         * Raw int from the key ending in And, 0 when absent.
         */
        public int getUbixSearchBoxAdMode() {
            return ubixSearchBoxAdMode;
        }

        public void setUbixSearchBoxAdMode(int ubixSearchBoxAdMode) {
            this.ubixSearchBoxAdMode = ubixSearchBoxAdMode;
        }

        public String getUbixSearchBoxAdPosIdAnd() {
            return ubixSearchBoxAdPosIdAnd;
        }

        public void setUbixSearchBoxAdPosIdAnd(String ubixSearchBoxAdPosIdAnd) {
            this.ubixSearchBoxAdPosIdAnd = ubixSearchBoxAdPosIdAnd;
        }

        public int getUbixSearchResultAdMode() {
            return ubixSearchResultAdMode;
        }

        public void setUbixSearchResultAdMode(int ubixSearchResultAdMode) {
            this.ubixSearchResultAdMode = ubixSearchResultAdMode;
        }

        public String getUbixSearchResultAdPosIdAnd() {
            return ubixSearchResultAdPosIdAnd;
        }

        public void setUbixSearchResultAdPosIdAnd(String ubixSearchResultAdPosIdAnd) {
            this.ubixSearchResultAdPosIdAnd = ubixSearchResultAdPosIdAnd;
        }

        /**
         * Null when the MS-prefixed key was missing.
         */
        public String getMeishuSearchBoxAdPosIdAnd() {
            return meishuSearchBoxAdPosIdAnd;
        }

        public String getMeishuSearchResultAdPosIdAnd() {
            return meishuSearchResultAdPosIdAnd;
        }

        public void setMeishuSearchBoxAdPosIdAnd(String meishuSearchBoxAdPosIdAnd) {
            this.meishuSearchBoxAdPosIdAnd = meishuSearchBoxAdPosIdAnd;
        }

        public void setMeishuSearchResultAdPosIdAnd(String meishuSearchResultAdPosIdAnd) {
            this.meishuSearchResultAdPosIdAnd = meishuSearchResultAdPosIdAnd;
        }

        public String getSearchBoxAdPosIdAnd() {
            return searchBoxAdPosIdAnd;
        }

        public void setSearchBoxAdPosIdAnd(String searchBoxAdPosIdAnd) {
            this.searchBoxAdPosIdAnd = searchBoxAdPosIdAnd;
        }

        public int getSearchBoxAdvertSource() {
            return searchBoxAdvertSource;
        }

        public void setSearchBoxAdvertSource(int searchBoxAdvertSource) {
            this.searchBoxAdvertSource = searchBoxAdvertSource;
        }

        public String getSearchBoxMddIdAnd() {
            return searchBoxMddIdAnd;
        }

        public void setSearchBoxMddIdAnd(String searchBoxMddIdAnd) {
            this.searchBoxMddIdAnd = searchBoxMddIdAnd;
        }

        public SensorsData getSearchBoxSensorsData() {
            return searchBoxSensorsData;
        }

        public void setSearchBoxSensorsData(SensorsData searchBoxSensorsData) {
            this.searchBoxSensorsData = searchBoxSensorsData;
        }

        /**
         * Raw int with no boolean mapping, 0 when the key was absent.
         */
        public int getSearchBoxSwitch() {
            return searchBoxSwitch;
        }

        public void setSearchBoxSwitch(int searchBoxSwitch) {
            this.searchBoxSwitch = searchBoxSwitch;
        }

        public String getSearchResultAdPosIdAnd() {
            return searchResultAdPosIdAnd;
        }

        public void setSearchResultAdPosIdAnd(String searchResultAdPosIdAnd) {
            this.searchResultAdPosIdAnd = searchResultAdPosIdAnd;
        }

        public int getSearchResultAdvertSource() {
            return searchResultAdvertSource;
        }

        public void setSearchResultAdvertSource(int searchResultAdvertSource) {
            this.searchResultAdvertSource = searchResultAdvertSource;
        }

        public String getSearchResultMddIdAnd() {
            return searchResultMddIdAnd;
        }

        public void setSearchResultMddIdAnd(String searchResultMddIdAnd) {
            this.searchResultMddIdAnd = searchResultMddIdAnd;
        }

        public SensorsData getSearchResultSensorsData() {
            return searchResultSensorsData;
        }

        public void setSearchResultSensorsData(SensorsData searchResultSensorsData) {
            this.searchResultSensorsData = searchResultSensorsData;
        }

        public int getSearchResultSwitch() {
            return searchResultSwitch;
        }

        public void setSearchResultSwitch(int searchResultSwitch) {
            this.searchResultSwitch = searchResultSwitch;
        }
    }

    /**
     * Video player section values spread over several slots whose field sets differ. The
     * vodPlayEpisodeSpecial, vodPlayGuessLike and videoPlayerSideBar slots have a mode int, an id
     * string, an AdvertSource int, an MddIdAnd string, SensorsData and an MddUuid. The
     * episodeSubject and relatedVideo slots have no AdvertSource, SensorsData or MddUuid but carry
     * a Site list and an MS-keyed id. The videoPlayerBar slot carries both MS and Ubix ids with
     * Pad variants.
     */
    public static class VideoPlayerAbBean {

        /**
         * The annotation value equals the field name. It still fixes the key, so renaming the
         * field or configuring a Gson naming policy does not change which key is read.
         */
        @SerializedName("vodPlayEpisodeSpecialAdMode")
        private int vodPlayEpisodeSpecialAdMode;
        @SerializedName("vodPlayEpisodeSpecialAdPosIdAnd")
        private String vodPlayEpisodeSpecialAdPosIdAnd;
        private int vodPlayEpisodeSpecialAdvertSource;
        private String vodPlayEpisodeSpecialMddIdAnd;
        private SensorsData vodPlayEpisodeSpecialSensorsData;
        /**
         * The key reads vodPlayGuessLikeModeAnd, without the Ad that the field name contains. The
         * JSON must use the key without Ad for this int to be filled.
         */
        @SerializedName("vodPlayGuessLikeModeAnd")
        private int vodPlayGuessLikeAdMode;
        @SerializedName("vodPlayGuessLikeAdPosIdAnd")
        private String vodPlayGuessLikeAdPosIdAnd;
        private int vodPlayGuessLikeAdvertSource;
        private String vodPlayGuessLikeMddIdAnd;
        private SensorsData vodPlayGuessLikeSensorsData;
        /**
         * These three fields are unannotated, so their keys equal their names. Unlike the slots
         * above, this slot has no AdvertSource or SensorsData field to read.
         */
        private String episodeSubjectAdPosIdAnd;
        private String episodeSubjectMddIdAnd;
        private int episodeSubjectSwitch;
        /**
         * Bound from the MS-prefixed key through the annotation.
         */
        @SerializedName("MSepisodeSubjectAdPosIdAnd")
        private String meishuEpisodeSubjectAdPosIdAnd;
        private String relatedVideoAdPosIdAnd;
        private String relatedVideoMddIdAnd;
        private int relatedVideoSwitch;
        @SerializedName("MSrelatedVideoAdPosIdAnd")
        private String meishuRelatedVideoAdPosIdAnd;
        private String videoPlayerBarAdPosIdAnd;
        private String videoPlayerBarMddIdAnd;
        private int videoPlayerBarSwitch;
        @SerializedName("MSvideoPlayerBarAdPosIdAnd")
        private String meishuVideoPlayerBarAdPosIdAnd;
        /**
         * The Pad variant of the MS id is its own key. It is filled independently of the non-Pad
         * field above.
         */
        @SerializedName("MSvideoPlayerBarAdPosIdAndPad")
        private String meishuVideoPlayerBarAdPosIdAndPad;
        private int videoPlayerBarAdvertSource;
        /**
         * A plain int with nothing in this class interpreting it. A missing key gives 0.
         */
        private int requestStrategy;
        private SensorsData videoPlayerBarSensorsData;
        /**
         * Both lists are stored by reference, are null when their keys are absent, and keep
         * element order and duplicates as sent.
         */
        private List<Integer> relatedVideoSite;
        private List<Integer> episodeSubjectSite;
        /**
         * The key carries an And suffix that the field name omits.
         */
        @SerializedName("UbixVideoPlayerBarAdModeAnd")
        private int ubixVideoPlayerBarAdMode;
        @SerializedName("UbixVideoPlayerBarAdPosIdAnd")
        private String ubixVideoPlayerBarAdPosIdAnd;
        /**
         * The Pad variant, bound from its own key, so it may be null while the non-Pad id is set.
         */
        @SerializedName("UbixVideoPlayerBarAdPosIdAndPad")
        private String ubixVideoPlayerBarAdPosIdAndPad;
        private int videoPlayerSideBarAdvertSource;
        /**
         * The annotation value matches the field name, so it pins the key against renames without
         * changing the spelling read.
         */
        @SerializedName("videoPlayerSideBarAdPosIdAnd")
        private String videoPlayerSideBarAdPosIdAnd;
        private String videoPlayerSideBarMddIdAnd;
        private SensorsData videoPlayerSideBarSensorsData;
        /**
         * The key ends in AdModeAnd while the field stops at AdMode.
         */
        @SerializedName("videoPlayerSideBarAdModeAnd")
        private int videoPlayerSideBarAdMode;

        /**
         * All four start at -1 through their initializers. They are unannotated, so same-named
         * JSON keys could still overwrite them during parsing.
         */
        private int videoPlayerBarMddUuid = -1;
        private int videoPlayerSideBarMddUuid = -1;
        private int vodPlayGuessLikeMddUuid = -1;
        private int vodPlayEpisodeSpecialMddUuid = -1;

        /**
         * Returns -1 until set.
         */
        public int getVideoPlayerBarMddUuid() {
            return videoPlayerBarMddUuid;
        }

        public void setVideoPlayerBarMddUuid(int videoPlayerBarMddUuid) {
            this.videoPlayerBarMddUuid = videoPlayerBarMddUuid;
        }

        public int getVideoPlayerSideBarMddUuid() {
            return videoPlayerSideBarMddUuid;
        }

        public void setVideoPlayerSideBarMddUuid(int videoPlayerSideBarMddUuid) {
            this.videoPlayerSideBarMddUuid = videoPlayerSideBarMddUuid;
        }

        public int getVodPlayGuessLikeMddUuid() {
            return vodPlayGuessLikeMddUuid;
        }

        public void setVodPlayGuessLikeMddUuid(int vodPlayGuessLikeMddUuid) {
            this.vodPlayGuessLikeMddUuid = vodPlayGuessLikeMddUuid;
        }

        public int getVodPlayEpisodeSpecialMddUuid() {
            return vodPlayEpisodeSpecialMddUuid;
        }

        public void setVodPlayEpisodeSpecialMddUuid(int vodPlayEpisodeSpecialMddUuid) {
            this.vodPlayEpisodeSpecialMddUuid = vodPlayEpisodeSpecialMddUuid;
        }

        public int getVideoPlayerSideBarAdvertSource() {
            return videoPlayerSideBarAdvertSource;
        }

        public void setVideoPlayerSideBarAdvertSource(int videoPlayerSideBarAdvertSource) {
            this.videoPlayerSideBarAdvertSource = videoPlayerSideBarAdvertSource;
        }

        /**
         * Value from the key ending in And, 0 if absent.
         */
        public int getUbixVideoPlayerBarAdMode() {
            return ubixVideoPlayerBarAdMode;
        }

        public String getUbixVideoPlayerBarAdPosIdAnd() {
            return ubixVideoPlayerBarAdPosIdAnd;
        }

        public void setUbixVideoPlayerBarAdMode(int ubixVideoPlayerBarAdMode) {
            this.ubixVideoPlayerBarAdMode = ubixVideoPlayerBarAdMode;
        }

        public void setUbixVideoPlayerBarAdPosIdAnd(String ubixVideoPlayerBarAdPosIdAnd) {
            this.ubixVideoPlayerBarAdPosIdAnd = ubixVideoPlayerBarAdPosIdAnd;
        }

        public String getUbixVideoPlayerBarAdPosIdAndPad() {
            return ubixVideoPlayerBarAdPosIdAndPad;
        }

        public void setUbixVideoPlayerBarAdPosIdAndPad(String ubixVideoPlayerBarAdPosIdAndPad) {
            this.ubixVideoPlayerBarAdPosIdAndPad = ubixVideoPlayerBarAdPosIdAndPad;
        }

        /**
         * Bound from the key pinned by the annotation, 0 if absent.
         */
        public int getVodPlayEpisodeSpecialAdMode() {
            return vodPlayEpisodeSpecialAdMode;
        }

        public void setVodPlayEpisodeSpecialAdMode(int vodPlayEpisodeSpecialAdMode) {
            this.vodPlayEpisodeSpecialAdMode = vodPlayEpisodeSpecialAdMode;
        }

        public String getVodPlayEpisodeSpecialAdPosIdAnd() {
            return vodPlayEpisodeSpecialAdPosIdAnd;
        }

        public void setVodPlayEpisodeSpecialAdPosIdAnd(String vodPlayEpisodeSpecialAdPosIdAnd) {
            this.vodPlayEpisodeSpecialAdPosIdAnd = vodPlayEpisodeSpecialAdPosIdAnd;
        }

        public int getVodPlayEpisodeSpecialAdvertSource() {
            return vodPlayEpisodeSpecialAdvertSource;
        }

        public void setVodPlayEpisodeSpecialAdvertSource(int vodPlayEpisodeSpecialAdvertSource) {
            this.vodPlayEpisodeSpecialAdvertSource = vodPlayEpisodeSpecialAdvertSource;
        }

        public String getVodPlayEpisodeSpecialMddIdAnd() {
            return vodPlayEpisodeSpecialMddIdAnd;
        }

        public void setVodPlayEpisodeSpecialMddIdAnd(String vodPlayEpisodeSpecialMddIdAnd) {
            this.vodPlayEpisodeSpecialMddIdAnd = vodPlayEpisodeSpecialMddIdAnd;
        }

        public SensorsData getVodPlayEpisodeSpecialSensorsData() {
            return vodPlayEpisodeSpecialSensorsData;
        }

        public void setVodPlayEpisodeSpecialSensorsData(SensorsData vodPlayEpisodeSpecialSensorsData) {
            this.vodPlayEpisodeSpecialSensorsData = vodPlayEpisodeSpecialSensorsData;
        }

        /**
         * Reads the int bound from the key that lacks Ad, so the getter name and the JSON key
         * differ.
         */
        public int getVodPlayGuessLikeAdMode() {
            return vodPlayGuessLikeAdMode;
        }

        public void setVodPlayGuessLikeAdMode(int vodPlayGuessLikeAdMode) {
            this.vodPlayGuessLikeAdMode = vodPlayGuessLikeAdMode;
        }

        public String getVodPlayGuessLikeAdPosIdAnd() {
            return vodPlayGuessLikeAdPosIdAnd;
        }

        public void setVodPlayGuessLikeAdPosIdAnd(String vodPlayGuessLikeAdPosIdAnd) {
            this.vodPlayGuessLikeAdPosIdAnd = vodPlayGuessLikeAdPosIdAnd;
        }

        public int getVodPlayGuessLikeAdvertSource() {
            return vodPlayGuessLikeAdvertSource;
        }

        public void setVodPlayGuessLikeAdvertSource(int vodPlayGuessLikeAdvertSource) {
            this.vodPlayGuessLikeAdvertSource = vodPlayGuessLikeAdvertSource;
        }

        public String getVodPlayGuessLikeMddIdAnd() {
            return vodPlayGuessLikeMddIdAnd;
        }

        public void setVodPlayGuessLikeMddIdAnd(String vodPlayGuessLikeMddIdAnd) {
            this.vodPlayGuessLikeMddIdAnd = vodPlayGuessLikeMddIdAnd;
        }

        public SensorsData getVodPlayGuessLikeSensorsData() {
            return vodPlayGuessLikeSensorsData;
        }

        public void setVodPlayGuessLikeSensorsData(SensorsData vodPlayGuessLikeSensorsData) {
            this.vodPlayGuessLikeSensorsData = vodPlayGuessLikeSensorsData;
        }

        public String getEpisodeSubjectAdPosIdAnd() {
            return episodeSubjectAdPosIdAnd;
        }

        public void setEpisodeSubjectAdPosIdAnd(String episodeSubjectAdPosIdAnd) {
            this.episodeSubjectAdPosIdAnd = episodeSubjectAdPosIdAnd;
        }

        public String getEpisodeSubjectMddIdAnd() {
            return episodeSubjectMddIdAnd;
        }

        public void setEpisodeSubjectMddIdAnd(String episodeSubjectMddIdAnd) {
            this.episodeSubjectMddIdAnd = episodeSubjectMddIdAnd;
        }

        /**
         * Raw int, 0 when absent.
         */
        public int getEpisodeSubjectSwitch() {
            return episodeSubjectSwitch;
        }

        public void setEpisodeSubjectSwitch(int episodeSubjectSwitch) {
            this.episodeSubjectSwitch = episodeSubjectSwitch;
        }

        public String getMeishuEpisodeSubjectAdPosIdAnd() {
            return meishuEpisodeSubjectAdPosIdAnd;
        }

        public void setMeishuEpisodeSubjectAdPosIdAnd(String meishuEpisodeSubjectAdPosIdAnd) {
            this.meishuEpisodeSubjectAdPosIdAnd = meishuEpisodeSubjectAdPosIdAnd;
        }

        public String getRelatedVideoAdPosIdAnd() {
            return relatedVideoAdPosIdAnd;
        }

        public void setRelatedVideoAdPosIdAnd(String relatedVideoAdPosIdAnd) {
            this.relatedVideoAdPosIdAnd = relatedVideoAdPosIdAnd;
        }

        public String getRelatedVideoMddIdAnd() {
            return relatedVideoMddIdAnd;
        }

        public void setRelatedVideoMddIdAnd(String relatedVideoMddIdAnd) {
            this.relatedVideoMddIdAnd = relatedVideoMddIdAnd;
        }

        public int getRelatedVideoSwitch() {
            return relatedVideoSwitch;
        }

        public void setRelatedVideoSwitch(int relatedVideoSwitch) {
            this.relatedVideoSwitch = relatedVideoSwitch;
        }

        public String getMeishuRelatedVideoAdPosIdAnd() {
            return meishuRelatedVideoAdPosIdAnd;
        }

        public void setMeishuRelatedVideoAdPosIdAnd(String meishuRelatedVideoAdPosIdAnd) {
            this.meishuRelatedVideoAdPosIdAnd = meishuRelatedVideoAdPosIdAnd;
        }

        public String getVideoPlayerBarAdPosIdAnd() {
            return videoPlayerBarAdPosIdAnd;
        }

        public void setVideoPlayerBarAdPosIdAnd(String videoPlayerBarAdPosIdAnd) {
            this.videoPlayerBarAdPosIdAnd = videoPlayerBarAdPosIdAnd;
        }

        public String getVideoPlayerBarMddIdAnd() {
            return videoPlayerBarMddIdAnd;
        }

        public void setVideoPlayerBarMddIdAnd(String videoPlayerBarMddIdAnd) {
            this.videoPlayerBarMddIdAnd = videoPlayerBarMddIdAnd;
        }

        public int getVideoPlayerBarSwitch() {
            return videoPlayerBarSwitch;
        }

        public void setVideoPlayerBarSwitch(int videoPlayerBarSwitch) {
            this.videoPlayerBarSwitch = videoPlayerBarSwitch;
        }

        public String getMeishuVideoPlayerBarAdPosIdAnd() {
            return meishuVideoPlayerBarAdPosIdAnd;
        }

        public void setMeishuVideoPlayerBarAdPosIdAnd(String meishuVideoPlayerBarAdPosIdAnd) {
            this.meishuVideoPlayerBarAdPosIdAnd = meishuVideoPlayerBarAdPosIdAnd;
        }

        public int getVideoPlayerBarAdvertSource() {
            return videoPlayerBarAdvertSource;
        }

        public void setVideoPlayerBarAdvertSource(int videoPlayerBarAdvertSource) {
            this.videoPlayerBarAdvertSource = videoPlayerBarAdvertSource;
        }

        /**
         * Returned unchanged. Any branching on its value happens in callers, and an absent key
         * yields 0.
         */
        public int getRequestStrategy() {
            return requestStrategy;
        }

        public void setRequestStrategy(int requestStrategy) {
            this.requestStrategy = requestStrategy;
        }

        public SensorsData getVideoPlayerBarSensorsData() {
            return videoPlayerBarSensorsData;
        }

        public void setVideoPlayerBarSensorsData(SensorsData videoPlayerBarSensorsData) {
            this.videoPlayerBarSensorsData = videoPlayerBarSensorsData;
        }

        public String getMeishuVideoPlayerBarAdPosIdAndPad() {
            return meishuVideoPlayerBarAdPosIdAndPad;
        }

        public void setMeishuVideoPlayerBarAdPosIdAndPad(String meishuVideoPlayerBarAdPosIdAndPad) {
            this.meishuVideoPlayerBarAdPosIdAndPad = meishuVideoPlayerBarAdPosIdAndPad;
        }

        /**
         * Returns the stored list itself, possibly null.
         */
        public List<Integer> getRelatedVideoSite() {
            return relatedVideoSite;
        }

        public void setRelatedVideoSite(List<Integer> relatedVideoSite) {
            this.relatedVideoSite = relatedVideoSite;
        }

        public List<Integer> getEpisodeSubjectSite() {
            return episodeSubjectSite;
        }

        public void setEpisodeSubjectSite(List<Integer> episodeSubjectSite) {
            this.episodeSubjectSite = episodeSubjectSite;
        }

        /**
         * Value from the AdModeAnd key, 0 when absent.
         */
        public int getVideoPlayerSideBarAdMode() {
            return videoPlayerSideBarAdMode;
        }

        public void setVideoPlayerSideBarAdMode(int videoPlayerSideBarAdMode) {
            this.videoPlayerSideBarAdMode = videoPlayerSideBarAdMode;
        }

        public String getVideoPlayerSideBarAdPosIdAnd() {
            return videoPlayerSideBarAdPosIdAnd;
        }

        public void setVideoPlayerSideBarAdPosIdAnd(String videoPlayerSideBarAdPosIdAnd) {
            this.videoPlayerSideBarAdPosIdAnd = videoPlayerSideBarAdPosIdAnd;
        }

        public String getVideoPlayerSideBarMddIdAnd() {
            return videoPlayerSideBarMddIdAnd;
        }

        public void setVideoPlayerSideBarMddIdAnd(String videoPlayerSideBarMddIdAnd) {
            this.videoPlayerSideBarMddIdAnd = videoPlayerSideBarMddIdAnd;
        }

        public SensorsData getVideoPlayerSideBarSensorsData() {
            return videoPlayerSideBarSensorsData;
        }

        public void setVideoPlayerSideBarSensorsData(SensorsData videoPlayerSideBarSensorsData) {
            this.videoPlayerSideBarSensorsData = videoPlayerSideBarSensorsData;
        }
    }

    /**
     * Section values for two slots, historyRecord and mineMiddleMenu. historyRecord has a Switch
     * int, an MS-keyed id and Ubix mode and id fields, and its source int is named
     * historyAdvertSource rather than following the slot name. mineMiddleMenu has no Switch field
     * but does have a mode int. Each slot also has an MddUuid starting at -1.
     */
    public static class MineAbBean {

        private String historyRecordAdPosIdAnd;
        private String historyRecordMddIdAnd;
        private SensorsData historyRecordSensorsData;
        private int historyRecordSwitch;
        /**
         * Bound from the MS-prefixed key through the annotation.
         */
        @SerializedName("MShistoryRecordAdPosIdAnd")
        private String meishuHistoryRecordAdPosIdAnd;
        /**
         * The annotation repeats the field name. It keeps this key fixed if the field is renamed.
         */
        @SerializedName("mineMiddleMenuAdPosIdAnd")
        private String mineMiddleMenuAdPosIdAnd;
        private String mineMiddleMenuMddIdAnd;
        /**
         * The key is historyAdvertSource, without Record. It therefore does not share the
         * historyRecord prefix used by this slot's other keys.
         */
        private int historyAdvertSource;
        private int mineMiddleMenuAdvertSource;
        private SensorsData mineMiddleMenuSensorsData;
        /**
         * Both keys start with a capital U. The mode field keeps And in its Java name, unlike the
         * Ubix mode fields in the other beans.
         */
        @SerializedName("UbixHistoryRecordAdModeAnd")
        private int ubixHistoryRecordAdModeAnd;
        @SerializedName("UbixHistoryRecordAdPosIdAnd")
        private String ubixHistoryRecordAdPosIdAnd;
        /**
         * The key ends in And while the field name does not.
         */
        @SerializedName("mineMiddleMenuAdModeAnd")
        private int mineMiddleMenuAdMode;

        /**
         * Both start at -1 through their initializers and keep that value when no same-named key
         * is parsed.
         */
        private int historyRecordMddUuid = -1;
        private int mineMiddleMenuMddUuid = -1;

        /**
         * Returns -1 until a value is set.
         */
        public int getHistoryRecordMddUuid() {
            return historyRecordMddUuid;
        }

        public void setHistoryRecordMddUuid(int historyRecordMddUuid) {
            this.historyRecordMddUuid = historyRecordMddUuid;
        }

        public int getMineMiddleMenuMddUuid() {
            return mineMiddleMenuMddUuid;
        }

        public void setMineMiddleMenuMddUuid(int mineMiddleMenuMddUuid) {
            this.mineMiddleMenuMddUuid = mineMiddleMenuMddUuid;
        }

        public int getUbixHistoryRecordAdModeAnd() {
            return ubixHistoryRecordAdModeAnd;
        }

        public String getUbixHistoryRecordAdPosIdAnd() {
            return ubixHistoryRecordAdPosIdAnd;
        }

        public void setUbixHistoryRecordAdModeAnd(int ubixHistoryRecordAdModeAnd) {
            this.ubixHistoryRecordAdModeAnd = ubixHistoryRecordAdModeAnd;
        }

        public void setUbixHistoryRecordAdPosIdAnd(String ubixHistoryRecordAdPosIdAnd) {
            this.ubixHistoryRecordAdPosIdAnd = ubixHistoryRecordAdPosIdAnd;
        }

        public int getMineMiddleMenuAdMode() {
            return mineMiddleMenuAdMode;
        }

        public void setMineMiddleMenuAdMode(int mineMiddleMenuAdMode) {
            this.mineMiddleMenuAdMode = mineMiddleMenuAdMode;
        }

        public String getHistoryRecordAdPosIdAnd() {
            return historyRecordAdPosIdAnd;
        }

        public void setHistoryRecordAdPosIdAnd(String historyRecordAdPosIdAnd) {
            this.historyRecordAdPosIdAnd = historyRecordAdPosIdAnd;
        }

        public String getHistoryRecordMddIdAnd() {
            return historyRecordMddIdAnd;
        }

        public void setHistoryRecordMddIdAnd(String historyRecordMddIdAnd) {
            this.historyRecordMddIdAnd = historyRecordMddIdAnd;
        }

        public SensorsData getHistoryRecordSensorsData() {
            return historyRecordSensorsData;
        }

        public void setHistoryRecordSensorsData(SensorsData historyRecordSensorsData) {
            this.historyRecordSensorsData = historyRecordSensorsData;
        }

        /**
         * Raw int with no boolean mapping, 0 when the key was absent.
         */
        public int getHistoryRecordSwitch() {
            return historyRecordSwitch;
        }

        public void setHistoryRecordSwitch(int historyRecordSwitch) {
            this.historyRecordSwitch = historyRecordSwitch;
        }

        public String getMeishuHistoryRecordAdPosIdAnd() {
            return meishuHistoryRecordAdPosIdAnd;
        }

        public void setMeishuHistoryRecordAdPosIdAnd(String meishuHistoryRecordAdPosIdAnd) {
            this.meishuHistoryRecordAdPosIdAnd = meishuHistoryRecordAdPosIdAnd;
        }

        public String getMineMiddleMenuAdPosIdAnd() {
            return mineMiddleMenuAdPosIdAnd;
        }

        public void setMineMiddleMenuAdPosIdAnd(String mineMiddleMenuAdPosIdAnd) {
            this.mineMiddleMenuAdPosIdAnd = mineMiddleMenuAdPosIdAnd;
        }

        public String getMineMiddleMenuMddIdAnd() {
            return mineMiddleMenuMddIdAnd;
        }

        public void setMineMiddleMenuMddIdAnd(String mineMiddleMenuMddIdAnd) {
            this.mineMiddleMenuMddIdAnd = mineMiddleMenuMddIdAnd;
        }

        /**
         * Reads the field bound from the historyAdvertSource key, not a historyRecord-prefixed
         * one.
         */
        public int getHistoryAdvertSource() {
            return historyAdvertSource;
        }

        public void setHistoryAdvertSource(int historyAdvertSource) {
            this.historyAdvertSource = historyAdvertSource;
        }

        public int getMineMiddleMenuAdvertSource() {
            return mineMiddleMenuAdvertSource;
        }

        public void setMineMiddleMenuAdvertSource(int mineMiddleMenuAdvertSource) {
            this.mineMiddleMenuAdvertSource = mineMiddleMenuAdvertSource;
        }

        /**
         * Returns the SensorsData object Gson built for this key, or null when it was absent.
         */
        public SensorsData getMineMiddleMenuSensorsData() {
            return mineMiddleMenuSensorsData;
        }

        public void setMineMiddleMenuSensorsData(SensorsData mineMiddleMenuSensorsData) {
            this.mineMiddleMenuSensorsData = mineMiddleMenuSensorsData;
        }
    }
}
