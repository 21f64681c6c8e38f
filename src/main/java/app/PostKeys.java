/*
 * Shared constants gathered in an interface, so every field is implicitly public, static and
 * final. The top level holds string keys. The nested interfaces group small int or string codes,
 * each named after its own value, so a caller compares against the name instead of a bare number.
 * Nothing here carries state or behavior.
 */
package app;

public interface PostKeys {


    /**
     * Values are upper-case words joined by underscores, while most later keys are lower-case;
     * string keys match only on exact case.
     */
    String commeFromType = "COME_FROM_TYPE";

    String atUserBeans = "AT_USERB_EANS";//@人的列表发送
    String reportBeans = "REPORST_BEANS";

    String uuidTypeKey = "uuid_type";
    String postDot = "post_dot";

    String postRecovery = "post_recovery";
    String postRecoveryModel = "post_recovery_post_model";

    String contentTypeKey = "content_type";
    String commitTypeKey = "commit_type";
    /**
     * Lower-case uuid, a different key from LiveKeys.uuidKey, which is upper-case.
     */
    String uuidKey = "uuid";
    String emptyString = "";
    String postUuid = "post_uuid";
    String commentUuid = "comment_uuid";
    String uuidName = "uuid_name";
    String postContent = "post_content";
    String titleKey = "title";

    /*转发相关*/
    String repostUuid = "repost_uuid";
    String repostContentType = "repost_content_type";
    String repostHeaderUrl = "repost_hearder_url";
    String repostNickname = "repost_user_nickname";

    String repostVoteType = "repost_vote_type";
    String repostVoteViewCount = "repost_vote_view_count";
    String repostVoteLeftTime = "repost_vote_left_time";
    String repostVoteEffectiveDays = "repost_vote_effective_days";
    String repostVoteIsVoted = "repost_vote_is_voted";
    String repostVoteVotedItem = "repost_vote_voted_item";


    String repostTypeKey = "repostType";

    String defaultInputContent = "default_Input_Content";

    String postReq = "post_req";
    String moduleIdKey = "moduleId";

    String isExistPhoto = "IS_EXIST_PHOTO";
    String isExistVideo = "IS_EXIST_VIDEO";
    String isExistAudio = "IS_EXIST_AUDIO";
    String isExistTopic = "IS_EXIST_TOPIC";

    String eventTag = "EVENT_TAG";

    /**
     * Five consecutive ints from 0 to 4, each named by its value.
     */
    interface ContentTypes {


        int type0 = 0;
        int type1 = 1;
        int type2 = 2;
        int type3 = 3;
        int type4 = 4;
    }

    /**
     * Same two values as ToggleFlags and TwoStates, so an int alone cannot tell which group it
     * came from.
     */
    interface BinaryFlags {


        int flag0 = 0;
        int flag1 = 1;
    }

    interface ToggleFlags {

        int flag0 = 0;
        int flag1 = 1;

    }

    interface ThreeStates {

        int state0 = 0;
        int state1 = 1;
        int state2 = 2;
    }

    interface TwoStates {


        int state0 = 0;
        int state1 = 1;
    }

    /**
     * String forms of 0 and 1. Compare them with equals, not with the int groups above.
     */
    interface StringFlags {


        String flag0 = "0";

        String flag1 = "1";
    }

    /**
     * Mixes one string key with three int codes 0 to 2 in a single group.
     */
    interface TopicKeys {


        String topicNameKey = "topic_name_key";

        int type0 = 0;

        int type1 = 1;

        int type2 = 2;
    }

    /**
     * Runs from -2 to 5 but has no 4; a 4 matches none of these names.
     */
    interface VoteStatusCodes {


        int statusMinus2 = -2;
        int statusMinus1 = -1;
        int status0 = 0;
        int status1 = 1;
        int status2 = 2;
        int status3 = 3;
        int status5 = 5;
    }

    /**
     * Like VoteStatusCodes, skips 4 and jumps from 3 to 5.
     */
    interface ModeCodes {


        int mode0 = 0;
        int mode1 = 1;
        int mode2 = 2;
        int mode3 = 3;
        int mode5 = 5;
    }

    /**
     * String digits 0 to 5 with none missing, unlike the int groups that skip 4.
     */
    interface StringCodes {


        String code0 = "0";
        String code1 = "1";
        String code2 = "2";
        String code3 = "3";
        String code4 = "4";

        String code5 = "5";
    }



    // 音频格式
    interface AudioFormats {


        String mp3 = "mp3";
        String aac = "aac";
        /**
         * A single asterisk, kept next to the two format names.
         */
        String anyFormat = "*";
    }

    interface LocalVideoKeys {



        String localVideoUrl = "local_video_url";

    }


    /**
     * Nine consecutive ints from 800 to 808. 800 is also the value of
     * RequestCodes.REQUEST_CODE_800, so one handler cannot tell these two apart by value.
     */
    interface PostEventCodes {


        int code800 = 800;
        int code801 = 801;
        int code802 = 802;
        int code803 = 803;
        int code804 = 804;
        int code805 = 805;
        int code806 = 806;
        int code807 = 807;
        int code808 = 808;
    }
}
