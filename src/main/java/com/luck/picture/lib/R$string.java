/*
 * Holds integer identifiers, one per named string entry, as static final int fields that other
 * code reads by name. Nothing runs and no state changes: each field is a compile-time constant, so
 * the Java compiler copies its value into every class that refers to it instead of reading it here
 * at run time. Fields are grouped by name prefix, abc_ first and ps_ after, with two unprefixed
 * entries at the end. Within this listing each value is larger than the one above it. The private
 * constructor keeps the type a pure holder of constants.
 */
package com.luck.picture.lib;

/**
 * Final, with only static members, so subclassing or creating instances adds nothing and callers
 * write R$string.name directly. Because the values are inlined, editing a number here does not
 * reach callers that were already compiled until they are rebuilt as well.
 */
public final class R$string {
    /**
     * The abc_ block holds 27 entries, running from 2131820544 to 2131820570 in steps of one. Any
     * added or changed id must stay unique, since two names sharing an int could not be told apart
     * by code keyed on the number.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The ps_ block holds 76 entries, from 2131820756 up to ps_webp_tag at 2131820831 in steps of
     * one. It does not continue the abc_ range, which ends at 2131820570, so no arithmetic should
     * assume that one range covers both blocks.
     */
    public static final int ps_all_audio = 2131820756;
    public static final int ps_audio = 2131820757;
    public static final int ps_audio_empty = 2131820758;
    public static final int ps_audio_error = 2131820759;
    public static final int ps_camera = 2131820760;
    public static final int ps_camera_roll = 2131820761;
    public static final int ps_camera_roll_num = 2131820762;
    public static final int ps_cancel = 2131820763;
    public static final int ps_choose_limit_seconds = 2131820764;
    public static final int ps_choose_max_seconds = 2131820765;
    public static final int ps_choose_min_seconds = 2131820766;
    public static final int ps_completed = 2131820767;
    public static final int ps_confirm = 2131820768;
    public static final int ps_current_month = 2131820769;
    public static final int ps_current_week = 2131820770;
    public static final int ps_data_exception = 2131820771;
    public static final int ps_data_null = 2131820772;
    public static final int ps_default_original_image = 2131820773;
    public static final int ps_done = 2131820774;
    public static final int ps_done_front_num = 2131820775;
    public static final int ps_editor = 2131820776;
    public static final int ps_empty = 2131820777;
    public static final int ps_empty_audio_title = 2131820778;
    public static final int ps_empty_title = 2131820779;
    public static final int ps_error = 2131820780;
    public static final int ps_gif_tag = 2131820781;
    public static final int ps_go_setting = 2131820782;
    public static final int ps_jurisdiction = 2131820783;
    public static final int ps_know = 2131820784;
    public static final int ps_long_chart = 2131820785;
    public static final int ps_message_audio_max_num = 2131820786;
    public static final int ps_message_max_num = 2131820787;
    public static final int ps_message_video_max_num = 2131820788;
    public static final int ps_min_audio_num = 2131820789;
    public static final int ps_min_img_num = 2131820790;
    public static final int ps_min_video_num = 2131820791;
    public static final int ps_not_crop_data = 2131820792;
    public static final int ps_original_image = 2131820793;
    public static final int ps_pause_audio = 2131820794;
    public static final int ps_photograph = 2131820795;
    public static final int ps_play_audio = 2131820796;
    public static final int ps_please = 2131820797;
    public static final int ps_please_select = 2131820798;
    public static final int ps_preview = 2131820799;
    public static final int ps_preview_image_num = 2131820800;
    public static final int ps_preview_num = 2131820801;
    public static final int ps_prompt = 2131820802;
    public static final int ps_prompt_audio_content = 2131820803;
    public static final int ps_prompt_image_content = 2131820804;
    public static final int ps_prompt_video_content = 2131820805;
    public static final int ps_quit_audio = 2131820806;
    public static final int ps_record_video = 2131820807;
    public static final int ps_rule = 2131820808;
    public static final int ps_save_audio_error = 2131820809;
    public static final int ps_save_image_error = 2131820810;
    public static final int ps_save_success = 2131820811;
    public static final int ps_save_video_error = 2131820812;
    public static final int ps_select = 2131820813;
    public static final int ps_select_audio_max_second = 2131820814;
    public static final int ps_select_audio_min_second = 2131820815;
    public static final int ps_select_max_size = 2131820816;
    public static final int ps_select_min_size = 2131820817;
    public static final int ps_select_no_support = 2131820818;
    public static final int ps_select_video_max_second = 2131820819;
    public static final int ps_select_video_min_second = 2131820820;
    public static final int ps_send = 2131820821;
    public static final int ps_send_num = 2131820822;
    public static final int ps_stop_audio = 2131820823;
    public static final int ps_take_picture = 2131820824;
    public static final int ps_tape = 2131820825;
    public static final int ps_use_camera = 2131820826;
    public static final int ps_use_sound = 2131820827;
    public static final int ps_video_error = 2131820828;
    public static final int ps_video_toast = 2131820829;
    public static final int ps_warning = 2131820830;
    public static final int ps_webp_tag = 2131820831;
    /**
     * search_menu_title is 2131820833, one past the value that follows ps_webp_tag's 2131820831.
     * The next entry jumps to 2131820848, so code that steps through ids by adding one from the
     * ps_ block would not reach either of these last two.
     */
    public static final int search_menu_title = 2131820833;
    public static final int status_bar_notification_info_overflow = 2131820848;

    /**
     * As the only constructor, and private, it blocks instantiation from outside the class. No
     * instance is needed, because every field is static and read through the class name.
     */
    private R$string() {
    }
}
