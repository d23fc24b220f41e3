/*
 * Holds int handles for drawable resources, one public static final constant per name, for code
 * that passes a drawable reference as a plain int. The class keeps no changing state, and callers
 * only read its constants. Each field is a constant variable initialised with a literal, so the
 * Java compiler copies its value into every class that reads it. In this listing the values rise
 * in the same order as the names sort by character code, and no two values are equal, so any two
 * names can be told apart by value alone.
 */
package com.huantansheng.easyphotos;

/**
 * Being final, having a private constructor and holding only static members, it serves purely as a
 * namespace for constants: it cannot be subclassed, and no outside code can create an instance. A
 * field is read through the class name, for example R$drawable.ic_camera_easy_photos gives
 * 2131230863.
 */
public final class R$drawable {
    /**
     * Within this abc_ run the values start one apart: abc_ab_share_pack_mtrl_alpha is 2131230727
     * and the next entry is 2131230728. These are compile-time constants, so a class that already
     * read 2131230727 keeps that number in its own bytecode until it is recompiled, even if the
     * value here changes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The values jump from 2131230789 to 2131230792 here, so neighbouring constants do not always
     * differ by one. One ID cannot be worked out from another by arithmetic, and IDs should only
     * be compared for equality.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another jump, from 2131230796 to 2131230800. Code that walks IDs by adding one to an int
     * will reach values that have no constant in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * abc_vector_test at 2131230805 is followed by avd_hide_password at 2131230806, so the value
     * order carries on across a change of prefix just as the name order does.
     */
    public static final int avd_hide_password = 2131230806;
    public static final int avd_show_password = 2131230807;
    /**
     * Names ending in _easy_photos are spread across several prefixes (bg_, ic_, progress_,
     * thumb_) rather than kept in one block, because entries appear in name order. Searching by
     * suffix, not by position, finds all of them.
     */
    public static final int bg_dialog_album_items_background_easy_photos = 2131230812;
    public static final int bg_dialog_loading_easy_photos = 2131230813;
    public static final int bg_menu_done_easy_photos = 2131230814;
    public static final int bg_second_level_menu_easy_photos = 2131230815;
    public static final int bg_seek_bar_alpha_easy_photos = 2131230816;
    public static final int bg_select_false_easy_photos = 2131230817;
    public static final int bg_select_false_unable_easy_photos = 2131230818;
    public static final int bg_select_true_easy_photos = 2131230819;
    public static final int bg_selected_frame_easy_photos = 2131230820;
    public static final int bg_selected_frame_puzzle_easy_photos = 2131230821;
    public static final int bg_text_sticker_editor_easy_photos = 2131230822;
    /**
     * Only the names link these btn_ entries. For example btn_radio_off_to_on_mtrl_animation at
     * 2131230828 sits between btn_radio_off_mtrl at 2131230827 and btn_radio_on_mtrl at
     * 2131230829. Renaming one entry does not change the others.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230823;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230824;
    public static final int btn_checkbox_unchecked_mtrl = 2131230825;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230826;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    /**
     * The values jump from 2131230830 to 2131230836 before the design_ prefix, so this block
     * cannot be found by counting on from the btn_ entries.
     */
    public static final int design_bottom_navigation_item_background = 2131230836;
    public static final int design_fab_background = 2131230837;
    public static final int design_ic_visibility = 2131230838;
    public static final int design_ic_visibility_off = 2131230839;
    public static final int design_password_eye = 2131230840;
    public static final int design_snackbar_background = 2131230841;
    /**
     * This ic_ run mixes _easy_photos names with ic_mtrl_ names, which sit together only because
     * of how their names sort. For example ic_green_easy_photos at 2131230875 is followed by
     * ic_mtrl_checked_circle at 2131230882.
     */
    public static final int ic_album_item_choose_easy_photos = 2131230845;
    public static final int ic_album_items_name_easy_photos = 2131230846;
    public static final int ic_arrow_back_easy_photos = 2131230847;
    public static final int ic_arrow_down_easy_photos = 2131230848;
    public static final int ic_arrow_up_easy_photos = 2131230850;
    public static final int ic_black_easy_photos = 2131230860;
    public static final int ic_blue_easy_photos = 2131230861;
    public static final int ic_camera_easy_photos = 2131230863;
    public static final int ic_clear_easy_photos = 2131230864;
    public static final int ic_cyan_easy_photos = 2131230867;
    public static final int ic_delete_easyy_photos = 2131230868;
    public static final int ic_edit_easy_photos = 2131230869;
    public static final int ic_gray_easy_photos = 2131230874;
    public static final int ic_green_easy_photos = 2131230875;
    /**
     * Each field is a constant expression, so it can be a case label in a switch on an int: case
     * R$drawable.ic_mtrl_checked_circle matches 2131230882. Two labels with equal values would
     * stop such a switch from compiling, and the distinct values here prevent that.
     */
    public static final int ic_mtrl_checked_circle = 2131230882;
    public static final int ic_mtrl_chip_checked_black = 2131230883;
    public static final int ic_mtrl_chip_checked_circle = 2131230884;
    public static final int ic_mtrl_chip_close_circle = 2131230885;
    public static final int ic_notifications_easy_photos = 2131230887;
    public static final int ic_orange_easy_photos = 2131230888;
    public static final int ic_play_easy_photos = 2131230890;
    public static final int ic_purple_easy_photos = 2131230891;
    public static final int ic_puzzle_corner_easy_photos = 2131230892;
    public static final int ic_puzzle_flip_easy_photos = 2131230893;
    public static final int ic_puzzle_mirror_easy_photos = 2131230894;
    public static final int ic_puzzle_padding_easy_photos = 2131230895;
    public static final int ic_puzzle_replace_easy_photos = 2131230896;
    public static final int ic_puzzle_rotate_easy_photos = 2131230897;
    public static final int ic_red_easy_photos = 2131230898;
    public static final int ic_selector_easy_photos = 2131230899;
    public static final int ic_selector_true_easy_photos = 2131230900;
    public static final int ic_settings_easy_photos = 2131230901;
    public static final int ic_white_easy_photos = 2131230905;
    public static final int ic_yelow_easy_photos = 2131230907;
    /**
     * The values jump from 2131230907 to 2131230941 between the ic_ and mtrl_ prefixes, so a range
     * check on one prefix's numbers cannot be used to tell which prefix an ID belongs to.
     */
    public static final int mtrl_dialog_background = 2131230941;
    public static final int mtrl_dropdown_arrow = 2131230942;
    public static final int mtrl_ic_arrow_drop_down = 2131230943;
    public static final int mtrl_ic_arrow_drop_up = 2131230944;
    public static final int mtrl_ic_cancel = 2131230945;
    public static final int mtrl_ic_error = 2131230946;
    public static final int mtrl_popupmenu_background = 2131230947;
    public static final int mtrl_popupmenu_background_dark = 2131230948;
    public static final int mtrl_tabs_default_indicator = 2131230949;
    public static final int navigation_empty_icon = 2131230950;
    /**
     * The notification_ entries run one apart from 2131230951 to 2131230961, with
     * notify_panel_notification_icon_bg next at 2131230962, because notify_ sorts after
     * notification_.
     */
    public static final int notification_action_background = 2131230951;
    public static final int notification_bg = 2131230952;
    public static final int notification_bg_low = 2131230953;
    public static final int notification_bg_low_normal = 2131230954;
    public static final int notification_bg_low_pressed = 2131230955;
    public static final int notification_bg_normal = 2131230956;
    public static final int notification_bg_normal_pressed = 2131230957;
    public static final int notification_icon_background = 2131230958;
    public static final int notification_template_icon_bg = 2131230959;
    public static final int notification_template_icon_low_bg = 2131230960;
    public static final int notification_tile_bg = 2131230961;
    public static final int notify_panel_notification_icon_bg = 2131230962;
    /**
     * progress_bar_easy_photos at 2131230964 and test_custom_background at 2131231046 are 82
     * apart, the widest jump in the class. The numbers therefore say nothing about how many
     * constants there are.
     */
    public static final int progress_bar_easy_photos = 2131230964;
    public static final int test_custom_background = 2131231046;
    public static final int thumb_seek_bar_alpha_easy_photos = 2131231047;
    /**
     * The last two values are 2131231048 and 2131231049. The class has no static initializer, so
     * loading it runs no code beyond assigning these constant values.
     */
    public static final int tooltip_frame_dark = 2131231048;
    public static final int tooltip_frame_light = 2131231049;

    /**
     * Private and empty, so no code outside this class can create an instance. Every field is
     * static, so reading one needs no instance.
     */
    private R$drawable() {
    }
}
