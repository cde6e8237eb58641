package com.sellerix.sdk;

public final class R {
    public static final class array {
        public static final int months = 2130903044;

        private array() {}
    }
    public static final class color {
        public static final int mk_blue_text_state_list = 2131100117;
        public static final int mk_button_background_new = 2131100118;
        public static final int mk_button_bg_normal = 2131100119;
        public static final int mk_button_bg_pressed = 2131100120;
        public static final int mk_s_btn_txt = 2131100121;
        public static final int mk_secondary_btn_text_selector = 2131100122;
        public static final int mk_text_color = 2131100123;
        public static final int mk_uic_bg = 2131100124;
        public static final int mk_uic_btn_bg = 2131100125;
        public static final int mk_uic_btn_disable = 2131100126;
        public static final int mk_uic_btn_pressed = 2131100127;
        public static final int mk_uic_btn_selected = 2131100128;
        public static final int mk_uic_btn_selected_dull = 2131100129;
        public static final int mk_uic_btn_txt_normal = 2131100130;
        public static final int mk_uic_btn_txt_selected = 2131100131;
        public static final int mk_uic_header_bg = 2131100132;
        public static final int mk_uic_red = 2131100133;

        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_padding = 2131165268;
        public static final int activity_vertical_margin = 2131165269;
        public static final int button_margin_top = 2131165325;
        public static final int center_container_margin_top = 2131165329;
        public static final int center_container_padding_bottom = 2131165330;
        public static final int center_container_padding_left = 2131165331;
        public static final int center_container_padding_right = 2131165332;
        public static final int center_container_padding_top = 2131165333;
        public static final int fields_margin_top = 2131165547;
        public static final int logo_margin_left = 2131165566;
        public static final int padding_main = 2131165815;
        public static final int padding_white_container = 2131165818;

        private dimen() {}
    }
    public static final class drawable {
        public static final int mk_amex = 2131231614;
        public static final int mk_btn_default_normal_holo_light = 2131231615;
        public static final int mk_btn_default_pressed_holo_light = 2131231616;
        public static final int mk_btn_src_credit_debit = 2131231617;
        public static final int mk_btn_src_netbanking = 2131231618;
        public static final int mk_btn_src_wallet = 2131231619;
        public static final int mk_button_new = 2131231620;
        public static final int mk_button_pressed_new = 2131231621;
        public static final int mk_cvv_text_bg = 2131231622;
        public static final int mk_diners = 2131231623;
        public static final int mk_discover = 2131231624;
        public static final int mk_drawer_shadow = 2131231625;
        public static final int mk_edit_text_bg = 2131231626;
        public static final int mk_ic_addcard = 2131231627;
        public static final int mk_ic_card = 2131231628;
        public static final int mk_ic_card_normal = 2131231629;
        public static final int mk_ic_card_selected = 2131231630;
        public static final int mk_ic_coupons = 2131231631;
        public static final int mk_ic_craditcard = 2131231632;
        public static final int mk_ic_craditcard_white = 2131231633;
        public static final int mk_ic_cvv = 2131231634;
        public static final int mk_ic_date = 2131231635;
        public static final int mk_ic_launcher = 2131231636;
        public static final int mk_ic_menu_delete = 2131231637;
        public static final int mk_ic_navigation = 2131231638;
        public static final int mk_ic_netbanking = 2131231639;
        public static final int mk_ic_netbanking_white = 2131231640;
        public static final int mk_ic_wallet = 2131231641;
        public static final int mk_ic_wallet_white = 2131231642;
        public static final int mk_maestro = 2131231643;
        public static final int mk_master = 2131231644;
        public static final int mk_pg_border = 2131231645;
        public static final int mk_rupay = 2131231646;
        public static final int mk_s_container = 2131231647;
        public static final int mk_s_container_rb = 2131231648;
        public static final int mk_s_container_rt = 2131231649;
        public static final int mk_sel_btn = 2131231650;
        public static final int mk_sel_btn_bottom = 2131231651;
        public static final int mk_sel_btn_left = 2131231652;
        public static final int mk_sel_btn_right = 2131231653;
        public static final int mk_sel_btn_top = 2131231654;
        public static final int mk_spinner_bg = 2131231655;
        public static final int navigation_cancel = 2131231665;
        public static final int spinner = 2131231742;
        public static final int spinner_selected = 2131231743;
        public static final int textbox = 2131231773;
        public static final int textbox_blanck = 2131231774;
        public static final int textbox_red = 2131231775;
        public static final int textbox_selected = 2131231776;
        public static final int visa = 2131231797;

        private drawable() {}
    }
    public static final class id {
        public static final int LoginButton = 2131361798;
        public static final int ResendOtpButton = 2131361803;
        public static final int amount = 2131361936;
        public static final int btnContinueWithNewCard = 2131362071;
        public static final int btnGetDetailsOk = 2131362072;
        public static final int btnNetbankingContinue = 2131362073;
        public static final int btnOtherPayOpt = 2131362074;
        public static final int btn_apply_promo = 2131362077;
        public static final int button_savedcard_pay = 2131362204;
        public static final int cardPay = 2131362224;
        public static final int card_number = 2131362232;
        public static final int card_types = 2131362234;
        public static final int cbSaveCardDetails = 2131362261;
        public static final int checkbox_promocode = 2131362282;
        public static final int confPay = 2131362333;
        public static final int container_pg = 2131362347;
        public static final int container_pg1 = 2131362348;
        public static final int cvvHelp = 2131362399;
        public static final int editEmail = 2131362470;
        public static final int editPhone = 2131362471;
        public static final int editText_cvv = 2131362473;
        public static final int editText_promo = 2131362474;
        public static final int errorVMonth = 2131362535;
        public static final int errorVYear = 2131362536;
        public static final int imageViewAddCard = 2131362767;
        public static final int imageViewMenu = 2131362768;
        public static final int imageView_amex = 2131362769;
        public static final int imageView_diners = 2131362770;
        public static final int imageView_discover = 2131362771;
        public static final int imageView_maestro = 2131362772;
        public static final int imageView_master = 2131362773;
        public static final int imageView_rupay = 2131362774;
        public static final int imageView_visa = 2131362775;
        public static final int layout_cvv_block = 2131362997;
        public static final int layout_promo = 2131363046;
        public static final int layout_promo_parent = 2131363047;
        public static final int layout_promo_result_desc = 2131363048;
        public static final int layout_saved_cards = 2131363054;
        public static final int layout_expiry = 2131363015;
        public static final int layout_expiry1 = 2131363016;
        public static final int list_debitcards = 2131363174;
        public static final int merchant = 2131363257;
        public static final int mk_header_flipper = 2131363269;
        public static final int name_on_card = 2131363302;
        public static final int new_po_container = 2131363319;
        public static final int otp = 2131363386;
        public static final int otpMsg = 2131363391;
        public static final int payment_frame = 2131363454;
        public static final int spinner_month = 2131363833;
        public static final int spinner_netBanking = 2131363834;
        public static final int spinner_year = 2131363835;
        public static final int text_maestro_note = 2131364154;
        public static final int txt_promo_result_desc = 2131364474;
        public static final int waitingOtpProgressBar = 2131364574;
        public static final int waitingOtpText = 2131364575;
        public static final int walletBalAmt = 2131364580;
        public static final int walletPayAmt = 2131364582;
        public static final int walletUsr = 2131364584;
        public static final int header = 2131362714;
        public static final int header_id = 2131362721;
        public static final int header_text = 2131362728;
        public static final int textView6 = 2131363958;
        public static final int walletTopupSuccess = 2131364583;
        public static final int walletBalTxt = 2131364581;
        public static final int label_bank = 2131362956;
        public static final int imageView1 = 2131362765;
        public static final int textView2 = 2131363957;
        public static final int orderValueText = 2131363358;
        public static final int icon_promo_result_desc = 2131362754;

        private id() {}
    }
    public static final class layout {
        public static final int mk_activity_get_userdetails = 2131558859;
        public static final int mk_activity_payment_options = 2131558860;
        public static final int mk_card_layout = 2131558861;
        public static final int mk_frag_add_money_payment_opt = 2131558862;
        public static final int mk_frag_debit_cards = 2131558863;
        public static final int mk_frag_netbanking = 2131558864;
        public static final int mk_frag_otplogin = 2131558865;
        public static final int mk_frag_wallet_debit_confirmation = 2131558866;
        public static final int mk_fragment_saved_cards = 2131558867;
        public static final int mk_header = 2131558868;
        public static final int mk_layout_couponcode = 2131558869;
        public static final int mk_layout_cvv = 2131558870;
        public static final int mk_layout_otp_waiting = 2131558871;
        public static final int payment_page = 2131558923;

        private layout() {}
    }
    public static final class string {
        public static final int action_settings = 2131951654;
        public static final int add_money_wallet = 2131951668;
        public static final int add_money_wallet_partial = 2131951669;
        public static final int app_name = 2131951689;
        public static final int card_page_payto_msg = 2131951948;
        public static final int card_page_payto_msg_pg = 2131951949;
        public static final int drawerHeading = 2131952106;
        public static final int hello_world = 2131952271;
        public static final int otp_login_msg = 2131952825;
        public static final int title_activity_mkauth = 2131953151;
        public static final int title_activity_pgweb_view = 2131953152;
        public static final int wallet_balance_msg = 2131953241;
        public static final int wallet_footer = 2131953243;
        public static final int wallet_pay_amount_msg = 2131953244;

        private string() {}
    }
    public static final class style {
        public static final int MKSDKTheme = 2132017472;
        public static final int MKSDKTransparent = 2132017473;
        public static final int MKThemeParent = 2132017474;
        public static final int TxnHandlerStyle = 2132017830;
        public static final int body_new = 2132018028;
        public static final int full_layout = 2132018069;
        public static final int main_container = 2132018070;
        public static final int new_button = 2132018079;
        public static final int new_layout_container = 2132018080;
        public static final int new_secondary_button = 2132018081;
        public static final int text = 2132018086;
        public static final int textBlueHeading = 2132018087;
        public static final int text_tableCell = 2132018088;
        public static final int wallet_textbox = 2132018098;
        public static final int wallet_textbox_cvv = 2132018099;
        public static final int white_container = 2132018100;

        private style() {}
    }
    public static final class raw {
        public static final int bank_mapping = 2131886081;

        private raw() {}
    }

    private R() {}
}
