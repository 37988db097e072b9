package com.huawei.android.hms.openid;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099850;
        public static final int emui_color_gray_10 = 2131099851;
        public static final int emui_color_gray_7 = 2131099852;
        public static final int upsdk_color_gray_1 = 2131100126;
        public static final int upsdk_color_gray_10 = 2131100127;
        public static final int upsdk_color_gray_7 = 2131100128;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131166469;
        public static final int upsdk_margin_m = 2131166470;
        public static final int upsdk_margin_xs = 2131166471;
        public static final int upsdk_master_body_2 = 2131166472;
        public static final int upsdk_master_subtitle = 2131166473;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131231571;
        public static final int upsdk_cancel_normal = 2131231572;
        public static final int upsdk_cancel_pressed_bg = 2131231573;
        public static final int upsdk_third_download_bg = 2131231574;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131361854;
        public static final int allsize_textview = 2131361893;
        public static final int appsize_textview = 2131361905;
        public static final int cancel_bg = 2131362023;
        public static final int cancel_imageview = 2131362026;
        public static final int content_layout = 2131362106;
        public static final int content_textview = 2131362107;
        public static final int divider = 2131362162;
        public static final int download_info_progress = 2131362168;
        public static final int enable_service_text = 2131362221;
        public static final int hms_message_text = 2131362350;
        public static final int hms_progress_bar = 2131362351;
        public static final int hms_progress_text = 2131362352;
        public static final int name_layout = 2131362668;
        public static final int name_textview = 2131362669;
        public static final int scroll_layout = 2131362932;
        public static final int size_layout = 2131362963;
        public static final int third_app_dl_progress_text = 2131363097;
        public static final int third_app_dl_progressbar = 2131363098;
        public static final int third_app_warn_text = 2131363099;
        public static final int version_layout = 2131363376;
        public static final int version_textview = 2131363377;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558439;
        public static final int hms_download_progress = 2131558550;
        public static final int upsdk_app_dl_progress_dialog = 2131558829;
        public static final int upsdk_ota_update_view = 2131558830;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886111;
        public static final int hms_abort = 2131886256;
        public static final int hms_abort_message = 2131886257;
        public static final int hms_bindfaildlg_message = 2131886258;
        public static final int hms_bindfaildlg_title = 2131886259;
        public static final int hms_cancel = 2131886260;
        public static final int hms_check_failure = 2131886261;
        public static final int hms_checking = 2131886262;
        public static final int hms_confirm = 2131886263;
        public static final int hms_download_failure = 2131886264;
        public static final int hms_download_no_space = 2131886265;
        public static final int hms_download_retry = 2131886266;
        public static final int hms_downloading_loading = 2131886267;
        public static final int hms_install = 2131886268;
        public static final int hms_install_message = 2131886269;
        public static final int hms_is_spoof = 2131886270;
        public static final int hms_retry = 2131886274;
        public static final int hms_spoof_hints = 2131886275;
        public static final int hms_update = 2131886276;
        public static final int hms_update_continue = 2131886277;
        public static final int hms_update_message = 2131886278;
        public static final int hms_update_message_new = 2131886279;
        public static final int hms_update_nettype = 2131886280;
        public static final int hms_update_title = 2131886281;
        public static final int upsdk_app_download_info_new = 2131886671;
        public static final int upsdk_app_download_installing = 2131886672;
        public static final int upsdk_app_size = 2131886673;
        public static final int upsdk_app_version = 2131886674;
        public static final int upsdk_appstore_install = 2131886675;
        public static final int upsdk_cancel = 2131886676;
        public static final int upsdk_checking_update_prompt = 2131886677;
        public static final int upsdk_choice_update = 2131886678;
        public static final int upsdk_detail = 2131886679;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131886680;
        public static final int upsdk_mobile_dld_warn = 2131886681;
        public static final int upsdk_no_available_network_prompt_toast = 2131886682;
        public static final int upsdk_ota_app_name = 2131886683;
        public static final int upsdk_ota_cancel = 2131886684;
        public static final int upsdk_ota_force_cancel_new = 2131886685;
        public static final int upsdk_ota_notify_updatebtn = 2131886686;
        public static final int upsdk_ota_title = 2131886687;
        public static final int upsdk_storage_utils = 2131886688;
        public static final int upsdk_store_url = 2131886689;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131886690;
        public static final int upsdk_third_app_dl_install_failed = 2131886691;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131886692;
        public static final int upsdk_update_check_no_new_version = 2131886693;
        public static final int push_cat_body;
        public static final int push_cat_head;

        static {
            push_cat_body = 2131886515;
            push_cat_head = 2131886516;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951857;

        private style() {
        }
    }
}
