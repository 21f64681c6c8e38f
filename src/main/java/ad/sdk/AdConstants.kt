/*
 * Collects compile-time constants for the ad SDK: form IDs as strings, integer type, state and
 * result codes, negative error codes as strings, and a preference key. AdDeviceHelper matches form
 * IDs by string value, tests platforms against AD_TYPE_ONE and stores its init counter under the
 * nested key. Each is a const val, so callers inline the value, and changing one means recompiling
 * every user.
 */
package ad.sdk

object AdConstants {
    
    // Form IDs
    const val BAIDU_FORM_ID = "106"
    const val PANGLE_FORM_ID = "107"
    const val QUMENG_FORM_ID = "108"
    const val FANWEI_FORM_ID = "109"
    const val MEIYUE_FORM_ID = "110"
    /**
     * toMddFormName has no branch for "111", so it gets the fallback label built from the ID.
     */
    const val FORM_ID_111 = "111"
    
    // Ad type flags
    const val AD_TYPE_ONE = 1
    /**
     * There is no value 3. isPlatformOne compares only against AD_TYPE_ONE.
     */
    const val AD_TYPE_TWO = 2
    const val AD_TYPE_FOUR = 4
    const val AD_TYPE_FIVE = 5
    
    // Ad states
    const val AD_STATE_ZERO = 0
    const val AD_STATE_ONE = 1
    
    // Result codes
    const val CODE_0 = 0
    /**
     * Each CODE_n holds the Int n for n from 0 to 14.
     */
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_5 = 5
    const val CODE_6 = 6
    const val CODE_7 = 7
    const val CODE_8 = 8
    const val CODE_9 = 9
    const val CODE_10 = 10
    const val CODE_11 = 11
    const val CODE_12 = 12
    const val CODE_13 = 13
    const val CODE_14 = 14
    
    // Special values
    const val NO_RESULT_CODE = "-1"
    
    // Form IDs (extended)
    const val FORM_ID_1 = "1"
    /**
     * These share the String type with the IDs above. toMddFormName maps 1, 2, 4 to 10, 12 to 14,
     * 16 to 20 and 101 to 105, while "23" and "24" fall to its else branch.
     */
    const val FORM_ID_2 = "2"
    const val FORM_ID_4 = "4"
    const val FORM_ID_5 = "5"
    const val FORM_ID_6 = "6"
    const val FORM_ID_7 = "7"
    const val FORM_ID_8 = "8"
    const val FORM_ID_9 = "9"
    const val FORM_ID_10 = "10"
    const val FORM_ID_14 = "14"
    const val FORM_ID_12 = "12"
    const val FORM_ID_13 = "13"
    const val FORM_ID_16 = "16"
    const val FORM_ID_17 = "17"
    const val FORM_ID_18 = "18"
    const val FORM_ID_19 = "19"
    const val FORM_ID_20 = "20"
    const val FORM_ID_23 = "23"
    const val FORM_ID_24 = "24"
    const val FORM_ID_101 = "101"
    const val FORM_ID_102 = "102"
    const val FORM_ID_103 = "103"
    const val FORM_ID_104 = "104"
    const val FORM_ID_105 = "105"
    
    // Flags
    const val RETRY_FLAG = 1
    /**
     * RETRY_FLAG, LOG_FLAG and CACHE_FLAG all hold 1. REQUEST_TIMEOUT_MS of 5000 is five seconds.
     */
    const val LOG_FLAG = 1
    const val MAX_RETRY_COUNT = 4
    const val REQUEST_TIMEOUT_MS = 5000
    const val CACHE_FLAG = 1
    const val CACHE_LEVEL = 2
    
    // Error codes
    const val ERROR_CODE_NEG_108 = "-108"
    /**
     * Negative codes are kept as strings, so compare them with text such as "-108", not with Int
     * values.
     */
    const val ERROR_CODE_NEG_109 = "-109"
    const val ERROR_CODE_NEG_112 = "-112"
    const val ERROR_CODE_NEG_113 = "-113"
    const val ERROR_CODE_NEG_114 = "-114"
    const val ERROR_CODE_NEG_115 = "-115"
    const val ERROR_CODE_NEG_9982 = "-9982"
    const val ERROR_CODE_NEG_9981 = "-9981"
    const val ERROR_CODE_NEG_9980 = "-9980"
    const val ERROR_CODE_NEG_9983 = "-9983"
    
    // Keys
    const val UBI_MAX_APP_ID_KEY = "ubi_max_app_id"
    
    // Mode flags
    object ModeFlags {
        /**
         * ModeFlags and LevelFlags each hold 0, 1 and 2 and are reached through the outer object,
         * e.g. AdConstants.ModeFlags.MODE_1.
         */
        const val MODE_0 = 0
        const val MODE_1 = 1
        const val MODE_2 = 2
    }
    
    // Level flags
    object LevelFlags {
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
    }
    
    // Init record keys
    object InitRecordKeys {
        /**
         * Changing this text would orphan any counter already saved under the old key, and
         * getInitRecord would restart at 0.
         */
        const val INIT_RECORD_KEY = "KEY_AD_SDK_INIT_RECORDE"
    }
}
