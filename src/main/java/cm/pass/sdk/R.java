package cm.pass.sdk;

public final class R {

    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772115;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int umcsdk_btn_height = 2131166545;
        public static final int umcsdk_capaids_margin = 2131166546;
        public static final int umcsdk_dimen_eight = 2131166547;
        public static final int umcsdk_dimen_fifteen = 2131166548;
        public static final int umcsdk_dimen_ten = 2131166549;
        public static final int umcsdk_dimen_twenty = 2131166550;
        public static final int umcsdk_font_eighteen = 2131166551;
        public static final int umcsdk_font_eleven = 2131166552;
        public static final int umcsdk_font_fourteen = 2131166553;
        public static final int umcsdk_font_seventeen = 2131166554;
        public static final int umcsdk_font_sixteen = 2131166555;
        public static final int umcsdk_font_ten = 2131166556;
        public static final int umcsdk_font_thirteen = 2131166557;
        public static final int umcsdk_font_twenteen = 2131166558;
        public static final int umcsdk_loginbtn_left = 2131166559;
        public static final int umcsdk_loginbtn_margin = 2131166560;
        public static final int umcsdk_min_width = 2131166561;
        public static final int umcsdk_mobilelogo_margin = 2131166562;
        public static final int umcsdk_padding_account = 2131166563;
        public static final int umcsdk_padding_container = 2131166564;
        public static final int umcsdk_server_checkbox_size = 2131166565;
        public static final int umcsdk_server_clause_margin = 2131166566;
        public static final int umcsdk_smscode_login_margin = 2131166567;
        public static final int umcsdk_smscode_margin = 2131166568;
        public static final int umcsdk_title_height = 2131166569;
        public static final int umcsdk_version_margin = 2131166570;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int umcsdk_check_image = 2131234862;
        public static final int umcsdk_dialog_loading = 2131234863;
        public static final int umcsdk_exception_bg = 2131234864;
        public static final int umcsdk_exception_icon = 2131234865;
        public static final int umcsdk_get_smscode_btn_bg = 2131234866;
        public static final int umcsdk_load_complete_w = 2131234867;
        public static final int umcsdk_load_dot_white = 2131234868;
        public static final int umcsdk_loading = 2131234869;
        public static final int umcsdk_login_btn_bg = 2131234870;
        public static final int umcsdk_login_btn_normal = 2131234871;
        public static final int umcsdk_login_btn_press = 2131234872;
        public static final int umcsdk_login_btn_unable = 2131234873;
        public static final int umcsdk_mobile_logo = 2131234874;
        public static final int umcsdk_return_bg = 2131234875;
        public static final int umcsdk_shape_input = 2131234876;
        public static final int umcsdk_sms_normal = 2131234877;
        public static final int umcsdk_sms_press = 2131234878;
        public static final int umcsdk_sms_unable = 2131234879;
        public static final int umcsdk_toast_bg = 2131234880;
        public static final int umcsdk_uncheck_image = 2131234881;

        private drawable() {
        }
    }

    public static final class string {
        public static final int umcsdk_account_login = 2131822387;
        public static final int umcsdk_account_name = 2131822388;
        public static final int umcsdk_auto_login = 2131822389;
        public static final int umcsdk_auto_login_ing = 2131822390;
        public static final int umcsdk_capability = 2131822391;
        public static final int umcsdk_capaids_text = 2131822392;
        public static final int umcsdk_cmcc_wap = 2131822394;
        public static final int umcsdk_cmcc_wifi = 2131822395;
        public static final int umcsdk_get = 2131822396;
        public static final int umcsdk_get_sms_code = 2131822397;
        public static final int umcsdk_getphonenumber_timeout = 2131822398;
        public static final int umcsdk_getsmscode_failure = 2131822399;
        public static final int umcsdk_hint_passwd = 2131822400;
        public static final int umcsdk_hint_username = 2131822401;
        public static final int umcsdk_local_mobile = 2131822402;
        public static final int umcsdk_login = 2131822403;
        public static final int umcsdk_login_account_info_expire = 2131822404;
        public static final int umcsdk_login_failure = 2131822405;
        public static final int umcsdk_login_ing = 2131822406;
        public static final int umcsdk_login_limit = 2131822407;
        public static final int umcsdk_login_other_number = 2131822408;
        public static final int umcsdk_login_owner_number = 2131822409;
        public static final int umcsdk_login_success = 2131822410;
        public static final int umcsdk_network_error = 2131822411;
        public static final int umcsdk_oauth_version_name = 2131822412;
        public static final int umcsdk_openapi_error = 2131822413;
        public static final int umcsdk_other_wap = 2131822414;
        public static final int umcsdk_other_wifi = 2131822415;
        public static final int umcsdk_permission = 2131822416;
        public static final int umcsdk_permission_no = 2131822417;
        public static final int umcsdk_permission_ok = 2131822418;
        public static final int umcsdk_permission_tips = 2131822419;
        public static final int umcsdk_phonenumber_failure = 2131822420;
        public static final int umcsdk_pref_about = 2131822421;
        public static final int umcsdk_pref_item1 = 2131822422;
        public static final int umcsdk_pref_item2 = 2131822423;
        public static final int umcsdk_pref_value1 = 2131822424;
        public static final int umcsdk_pref_value2 = 2131822425;
        public static final int umcsdk_sms_login = 2131822426;
        public static final int umcsdk_smscode_error = 2131822427;
        public static final int umcsdk_smscode_wait_time = 2131822428;
        public static final int umcsdk_smslogin_failure = 2131822429;
        public static final int umcsdk_sure = 2131822430;
        public static final int umcsdk_switch_account = 2131822431;
        public static final int umcsdk_verify_identity = 2131822432;
        public static final int umcsdk_version_name = 2131822433;

        private string() {
        }
    }
}
