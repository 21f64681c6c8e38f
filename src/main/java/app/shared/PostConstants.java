/*
 * Shared keys and small code constants for the posting feature, grouped into nested interfaces
 * whose fields are implicitly public, static and final. Any class that implements or references
 * the outer interface can use every top-level key.
 */
package app.shared;

/**
 * <p>发帖相关常量</p>
 */
public interface PostConstants {

    String COME_FROM_TYPE = "COME_FROM_TYPE";

    /**
     * The stored text is spelled differently from the constant name, so always use the constant
     * rather than retyping the key.
     */
    String AT_USER_BEANS = "AT_USERB_EANS";
    String REPORT_BEANS = "REPORST_BEANS";

    String uuidType = "uuid_type";

    String postDot = "post_dot";

    /**
     * 恢复发帖
     */
    String postRecovery = "post_recovery";
    String postRecoveryModel = "post_recovery_post_model";

    String contentType = "content_type";
    String commitType = "commit_type";
    String uuidKey = "uuid";
    String emptyValue = "";

    String postUuid = "post_uuid";
    /**
     * 贴子评论
     */
    String commentUuid = "comment_uuid";
    String uuidName = "uuid_name";
    String postContent = "post_content";
    /**
     * Same "title" text as LiveConstants.TITLE_KEY; two values stored under both keys in one map
     * would overwrite each other.
     */
    String titleKey = "title";

    /**
     * 转发
     */
    String repostUuid = "repost_uuid";
    String repostContentType = "repost_content_type";
    String repostHeaderUrl = "repost_hearder_url";
    String repostUserNickname = "repost_user_nickname";

    /**
     * 转发-投票
     */
    String repostVoteType = "repost_vote_type";
    String repostVoteViewCount = "repost_vote_view_count";
    String repostVoteLeftTime = "repost_vote_left_time";
    String repostVoteEffectiveDays = "repost_vote_effective_days";
    String repostVoteIsVoted = "repost_vote_is_voted";
    String repostVoteVotedItem = "repost_vote_voted_item";

    String repostTypeKey = "repostType";
    String defaultInputContent = "default_Input_Content";

    /**
     * 发帖的一些参数
     */
    String postRequest = "post_req";
    /**
     * The key text "moduleId" is camel case, unlike the underscore keys nearby.
     */
    String moduleIdKey = "moduleId";

    String existPhotoKey = "IS_EXIST_PHOTO";
    String existVideoKey = "IS_EXIST_VIDEO";
    String existAudioKey = "IS_EXIST_AUDIO";
    String existTopicKey = "IS_EXIST_TOPIC";

    String eventTag = "EVENT_TAG";

    /**
     * The status values skip 4; -2 through 3 and 5 are the only ones defined here.
     */
    interface StatusCodes {
        int STATUS_MINUS_TWO = -2;
        int STATUS_MINUS_ONE = -1;
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FIVE = 5;
    }

    /**
     * Tab indexes 0 to 3 and 5; there is no 4.
     */
    interface TabIndexes {
        int TAB_0 = 0;
        int TAB_1 = 1;
        int TAB_2 = 2;
        int TAB_3 = 3;
        int TAB_5 = 5;
    }

    /**
     * 话题库
     */
    interface TopicKeys {
        String TOPIC_NAME_KEY = "topic_name_key";

        /**
         * Topic indexes 0 to 2, kept together with the topic-name key.
         */
        int TOPIC_INDEX_0 = 0;
        int TOPIC_INDEX_1 = 1;
        int TOPIC_INDEX_2 = 2;
    }

    interface StringFlags {
        String STATE_ZERO = "0";
        String STATE_ONE = "1";
    }

    interface ViewModes {
        int VIEW_0 = 0;
        int VIEW_1 = 1;
    }


    interface ContentModes {
        int MODE_0 = 0;
        int MODE_1 = 1;
        int MODE_2 = 2;
    }

    interface SortOrder {
        int ORDER_0 = 0;
        int ORDER_1 = 1;

    }

    interface ToggleState {
        /**
         * Both flags are declared in one statement, but each is a separate int constant.
         */
        int FLAG_0 = 0, FLAG_1 = 1;
    }

    interface PostTypes {
        int TYPE_0 = 0, TYPE_1 = 1, TYPE_2 = 2, TYPE_3 = 3,
        TYPE_4 = 4;
    }

    interface PostEventCodes {
        /**
         * Nine consecutive event codes, from 800 to 808.
         */
        int EVENT_800 = 800, EVENT_801 = 801, EVENT_802 = 802, EVENT_803 = 803, EVENT_804 = 804, EVENT_805 = 805, EVENT_806 = 806, EVENT_807 = 807, EVENT_808 = 808;
    }

    interface AudioFormats {
        String MP3_FORMAT = "mp3", AAC_FORMAT = "aac", ANY_FORMAT = "*";
    }

    interface VideoKeys {
        String LOCAL_VIDEO_URL = "local_video_url";
    }

    /**
     * Text values "0" to "5"; they equal the int indexes only after parsing, so compare them with
     * equals against strings.
     */
    interface StringIndexes {
        String INDEX_STR_0 = "0";
        String INDEX_STR_1 = "1";
        String INDEX_STR_2 = "2";
        String INDEX_STR_3 = "3";
        String INDEX_STR_4 = "4";
        String INDEX_STR_5 = "5";
    }
}
