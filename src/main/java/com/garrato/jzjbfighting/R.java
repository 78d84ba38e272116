package com.garrato.jzjbfighting;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int scale_down = 2130772044;

    public static int tilt_down = 2130772045;

    private anim() {
    }
  }

  public static final class animator {
    public static int checkbox_focus_anim = 2130837504;

    private animator() {
    }
  }

  public static final class array {
    public static int ba_mian_type = 2130903040;

    public static int botelv = 2130903041;

    public static int gang_ban_ba_audio = 2130903042;

    public static int jiaoyanwei = 2130903043;

    public static int jz_baoba_type = 2130903044;

    public static int shoot_audio = 2130903045;

    public static int shoot_system_icon_ids = 2130903046;

    public static int shujuwei = 2130903047;

    public static int tingzhiwei = 2130903048;

    public static int tongxun_type = 2130903049;

    public static int tongxun_type_blue = 2130903050;

    private array() {
    }
  }

  public static final class attr {
    public static int checkTimeoutChecker = 2130968755;

    public static int countdownBackground = 2130968921;

    public static int countdownTextColor = 2130968922;

    public static int focusBackground = 2130969089;

    public static int focusTextColor = 2130969090;

    public static int format = 2130969106;

    public static int interval = 2130969161;

    public static int my_padding = 2130969436;

    public static int normalBackground = 2130969446;

    public static int normalTextColor = 2130969447;

    public static int totalTime = 2130969844;

    public static int zxing_viewfinder_laser_color = 2130969912;

    public static int zxing_viewfinder_mask_color = 2130969915;

    private attr() {
    }
  }

  public static final class color {
    public static int arrow_blue = 2131099683;

    public static int arrow_list_header_bg = 2131099684;

    public static int arrow_list_header_bg_input = 2131099685;

    public static int bg_focus = 2131099690;

    public static int black = 2131099691;

    public static int black_a80 = 2131099704;

    public static int blue = 2131099705;

    public static int blue4 = 2131099706;

    public static int blue_1 = 2131099707;

    public static int blue_2 = 2131099708;

    public static int blue_3 = 2131099709;

    public static int blue_4 = 2131099710;

    public static int blue_5 = 2131099711;

    public static int blue_6 = 2131099712;

    public static int btn_select = 2131099719;

    public static int btn_selected = 2131099720;

    public static int comp_blue = 2131099728;

    public static int comp_green = 2131099729;

    public static int comp_red = 2131099730;

    public static int comp_yellow = 2131099731;

    public static int dialog_white = 2131099772;

    public static int diialog_bg = 2131099778;

    public static int ft_blue = 2131099789;

    public static int ft_title_bg = 2131099790;

    public static int ft_title_txt = 2131099791;

    public static int gray = 2131099792;

    public static int gray1 = 2131099793;

    public static int gray2 = 2131099794;

    public static int gray3 = 2131099795;

    public static int gray_man_bg = 2131099796;

    public static int hint_gray = 2131099799;

    public static int hint_white = 2131099800;

    public static int line_gray = 2131099802;

    public static int line_white = 2131099803;

    public static int main_bg = 2131100217;

    public static int main_blue = 2131100218;

    public static int main_view_bg = 2131100219;

    public static int map_select_bg = 2131100220;

    public static int orange = 2131100435;

    public static int popup_blue = 2131100436;

    public static int popup_red = 2131100437;

    public static int red = 2131100446;

    public static int red_1 = 2131100447;

    public static int red_2 = 2131100448;

    public static int red_3 = 2131100449;

    public static int red_4 = 2131100450;

    public static int red_5 = 2131100451;

    public static int red_6 = 2131100452;

    public static int sheji_green = 2131100459;

    public static int sheji_green_bg = 2131100460;

    public static int sheji_green_line = 2131100461;

    public static int sheji_green_txt = 2131100462;

    public static int sheji_list_dan_bg = 2131100463;

    public static int sheji_list_header_bg = 2131100464;

    public static int sheji_list_shuang_bg = 2131100465;

    public static int sl_input_txt_color = 2131100466;

    public static int sl_zs_index_txt_color = 2131100467;

    public static int text_black = 2131100475;

    public static int transparent = 2131100478;

    public static int tv_arrow_focused_color2 = 2131100479;

    public static int tv_arrow_focused_color3 = 2131100480;

    public static int tv_focused_color = 2131100481;

    public static int tv_focused_jz_color = 2131100482;

    public static int tv_focused_jz_spinner_color = 2131100483;

    public static int white = 2131100485;

    public static int white66 = 2131100494;

    public static int white_hint = 2131100499;

    public static int winner_blue_bg = 2131100500;

    public static int winner_red_bg = 2131100501;

    private color() {
    }
  }

  public static final class dimen {
    public static int app_version_size = 2131165270;

    public static int arrow_his_btn_padding = 2131165272;

    public static int arrow_his_item_margin = 2131165273;

    public static int arrow_his_title_pd_bottom = 2131165274;

    public static int arrow_his_title_pd_top = 2131165275;

    public static int arrow_left_content_txt = 2131165276;

    public static int arrow_main_left_margin = 2131165277;

    public static int arrow_right_bottom_margin = 2131165278;

    public static int arrow_target_margin_top = 2131165279;

    public static int arrow_title = 2131165280;

    public static int ba_mian_height_cha = 2131165281;

    public static int ba_no = 2131165282;

    public static int btn_padding = 2131165283;

    public static int btn_textsize = 2131165284;

    public static int ceshi = 2131165288;

    public static int chat_bt_textsize = 2131165289;

    public static int check_box_width = 2131165290;

    public static int check_box_width_2 = 2131165291;

    public static int dan_kong = 2131165300;

    public static int dialog_input_textsize = 2131165350;

    public static int dialog_input_textsize2 = 2131165351;

    public static int dialog_title = 2131165352;

    public static int dp10 = 2131165355;

    public static int dp100 = 2131165356;

    public static int dp15 = 2131165357;

    public static int dp20 = 2131165358;

    public static int dp25 = 2131165359;

    public static int dp30 = 2131165360;

    public static int dp40 = 2131165361;

    public static int dp5 = 2131165362;

    public static int dp50 = 2131165363;

    public static int dp60 = 2131165364;

    public static int dp70 = 2131165365;

    public static int dp80 = 2131165366;

    public static int f_dp1 = 2131165367;

    public static int f_dp10 = 2131165368;

    public static int f_dp100 = 2131165369;

    public static int f_dp12 = 2131165370;

    public static int f_dp120 = 2131165371;

    public static int f_dp15 = 2131165372;

    public static int f_dp150 = 2131165373;

    public static int f_dp16 = 2131165374;

    public static int f_dp180 = 2131165375;

    public static int f_dp2 = 2131165376;

    public static int f_dp20 = 2131165377;

    public static int f_dp25 = 2131165378;

    public static int f_dp30 = 2131165379;

    public static int f_dp40 = 2131165380;

    public static int f_dp5 = 2131165381;

    public static int f_dp50 = 2131165382;

    public static int f_dp70 = 2131165383;

    public static int f_dp8 = 2131165384;

    public static int f_dp80 = 2131165385;

    public static int f_sp10 = 2131165386;

    public static int f_sp100 = 2131165387;

    public static int f_sp12 = 2131165388;

    public static int f_sp120 = 2131165389;

    public static int f_sp14 = 2131165390;

    public static int f_sp150 = 2131165391;

    public static int f_sp16 = 2131165392;

    public static int f_sp18 = 2131165393;

    public static int f_sp20 = 2131165394;

    public static int f_sp200 = 2131165395;

    public static int f_sp24 = 2131165396;

    public static int f_sp28 = 2131165397;

    public static int f_sp30 = 2131165398;

    public static int f_sp300 = 2131165399;

    public static int f_sp36 = 2131165400;

    public static int f_sp38 = 2131165401;

    public static int f_sp40 = 2131165402;

    public static int f_sp60 = 2131165403;

    public static int frisbee_user_index_p = 2131165407;

    public static int frisbee_user_index_w = 2131165408;

    public static int left_bottom_marg = 2131165419;

    public static int login_bg_cor = 2131165420;

    public static int login_label = 2131165421;

    public static int print_item_text_size = 2131166052;

    public static int print_label_text_size = 2131166053;

    public static int print_label_top_text_size = 2131166054;

    public static int print_title_text_size = 2131166055;

    public static int right_item_height = 2131166056;

    public static int right_width = 2131166057;

    public static int sheji_history_item_height = 2131166058;

    public static int sheji_history_search_height = 2131166059;

    public static int sheji_righttop_leftright = 2131166060;

    public static int sheji_righttop_topbottom = 2131166061;

    public static int sp10 = 2131166062;

    public static int sp12 = 2131166063;

    public static int sp16 = 2131166064;

    public static int sp20 = 2131166065;

    public static int sp24 = 2131166066;

    public static int sp26 = 2131166067;

    public static int sp30 = 2131166068;

    public static int sp36 = 2131166069;

    public static int sp50 = 2131166070;

    public static int sp80 = 2131166071;

    public static int sp_compet_index = 2131166072;

    public static int sp_compet_no = 2131166073;

    public static int sp_compet_score = 2131166074;

    public static int sp_compet_score_label = 2131166075;

    public static int sp_compet_title = 2131166076;

    public static int spinner_height = 2131166077;

    public static int tab_height = 2131166078;

    public static int title2 = 2131166079;

    public static int view_sheji_ts = 2131166088;

    public static int zhanshu_height_cha = 2131166089;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int arrow_button_bg = 2131230842;

    public static int arrow_button_bg2 = 2131230843;

    public static int arrow_input_bg = 2131230844;

    public static int arrow_input_bg2 = 2131230845;

    public static int arrow_input_bg3 = 2131230846;

    public static int arrow_target = 2131230847;

    public static int arrow_title = 2131230848;

    public static int back_w = 2131230851;

    public static int back_w2 = 2131230852;

    public static int bg_channel = 2131230853;

    public static int bg_channel_n = 2131230854;

    public static int bg_channel_p = 2131230855;

    public static int blue_connect = 2131230856;

    public static int blue_connect_status = 2131230857;

    public static int blue_connected = 2131230858;

    public static int btn_bg = 2131230859;

    public static int btn_bg2 = 2131230860;

    public static int btn_bg3 = 2131230861;

    public static int btn_fir_bg = 2131230866;

    public static int btn_fir_item_user_bg = 2131230867;

    public static int btn_zs_bg = 2131230872;

    public static int btn_zs_target_bg = 2131230873;

    public static int checkbox_square = 2131230876;

    public static int close_white = 2131230877;

    public static int cloud1 = 2131230878;

    public static int cloud10 = 2131230879;

    public static int cloud11 = 2131230880;

    public static int cloud12 = 2131230881;

    public static int cloud13 = 2131230882;

    public static int cloud14 = 2131230883;

    public static int cloud15 = 2131230884;

    public static int cloud2 = 2131230885;

    public static int cloud3 = 2131230886;

    public static int cloud4 = 2131230887;

    public static int cloud5 = 2131230888;

    public static int cloud6 = 2131230889;

    public static int cloud7 = 2131230890;

    public static int cloud8 = 2131230891;

    public static int cloud9 = 2131230892;

    public static int focused_background = 2131230898;

    public static int frisbee = 2131230899;

    public static int frisbee_bg = 2131230900;

    public static int ft_select_main_right_item_bg = 2131230901;

    public static int ft_select_main_right_setting_bg = 2131230902;

    public static int ft_setting = 2131230903;

    public static int ft_sl_dialog_btn_bg = 2131230904;

    public static int ic_launcher_background = 2131230913;

    public static int ic_launcher_foreground = 2131230914;

    public static int ic_select_item_about = 2131230923;

    public static int ic_select_item_daba = 2131230924;

    public static int ic_select_item_duikang = 2131230925;

    public static int ic_select_main = 2131230926;

    public static int ic_select_main_round = 2131230927;

    public static int ic_select_round = 2131230928;

    public static int icon_back_w = 2131230929;

    public static int icon_gray_toright = 2131230930;

    public static int icon_history = 2131230931;

    public static int icon_open = 2131230932;

    public static int icon_serialport = 2131230933;

    public static int icon_serialport_scan = 2131230934;

    public static int icon_setting = 2131230935;

    public static int input_bg = 2131230936;

    public static int input_bg_seleted = 2131230937;

    public static int layer_windows_bg = 2131230938;

    public static int list_item_selector = 2131230939;

    public static int list_item_selector_arrow = 2131230940;

    public static int login_btn_bg = 2131230941;

    public static int logo = 2131230942;

    public static int progress_drawable = 2131231015;

    public static int red_x = 2131231034;

    public static int scan = 2131231035;

    public static int select_bg = 2131231036;

    public static int select_logo = 2131231037;

    public static int selector_arrow_btn = 2131231038;

    public static int selector_arrow_btn2 = 2131231039;

    public static int selector_input_bg = 2131231040;

    public static int selector_jingzhun_btn = 2131231041;

    public static int selector_jz_his_item_bg = 2131231042;

    public static int selector_jz_input_bg = 2131231043;

    public static int selector_main_system_bg = 2131231044;

    public static int selector_red_cor16_btn = 2131231045;

    public static int selector_tv_arrow_btn_color = 2131231046;

    public static int selector_tv_arrow_btn_color_cor10 = 2131231047;

    public static int selector_tv_arrow_cb_color = 2131231048;

    public static int selector_tv_arrow_close_cor10 = 2131231049;

    public static int selector_tv_arrow_dialog_color = 2131231050;

    public static int selector_tv_arrow_item_color = 2131231051;

    public static int selector_tv_jz_btn_color = 2131231052;

    public static int selector_tv_jz_color_cor10 = 2131231053;

    public static int selector_tv_jz_item = 2131231054;

    public static int selector_tv_jz_item_btn = 2131231055;

    public static int selector_zs_delete = 2131231056;

    public static int set_w = 2131231057;

    public static int shape_blue_select_bg = 2131231058;

    public static int shape_dialog_bg = 2131231059;

    public static int shape_dialog_bg_cor10 = 2131231060;

    public static int shape_frisbee_user_bg = 2131231061;

    public static int shape_frisbee_user_index_bg = 2131231062;

    public static int shape_red_cor16 = 2131231063;

    public static int shape_sheji_green_bg = 2131231064;

    public static int shape_sheji_green_bg2 = 2131231065;

    public static int shape_sheji_greenstroke_bg = 2131231066;

    public static int shape_white_bg = 2131231067;

    public static int shoot_system_bg = 2131231068;

    public static int sl_btn_bg = 2131231069;

    public static int sl_btn_bg2 = 2131231070;

    public static int sl_btn_bg3 = 2131231071;

    public static int system_item_arrow = 2131231072;

    public static int system_item_comp = 2131231073;

    public static int system_item_frisbee = 2131231074;

    public static int system_item_jingzhun = 2131231075;

    public static int system_item_selected = 2131231076;

    public static int system_item_zhanshu = 2131231077;

    public static int wechat_mini_qs = 2131231082;

    public static int welcome_b = 2131231083;

    public static int welcome_bg = 2131231084;

    private drawable() {
    }
  }

  public static final class id {
    public static int barChart = 2131296348;

    public static int btn_add = 2131296373;

    public static int btn_bind = 2131296374;

    public static int btn_ceshi = 2131296375;

    public static int btn_clear = 2131296376;

    public static int btn_edit_cancel = 2131296377;

    public static int btn_end = 2131296378;

    public static int btn_fenbianlv = 2131296379;

    public static int btn_print = 2131296380;

    public static int btn_reset = 2131296381;

    public static int btn_send = 2131296385;

    public static int btn_shangdian = 2131296386;

    public static int btn_shoot = 2131296387;

    public static int btn_start = 2131296388;

    public static int btn_stop = 2131296389;

    public static int btn_zhengshi = 2131296390;

    public static int cb_audio = 2131296396;

    public static int cb_platform = 2131296397;

    public static int cb_play = 2131296398;

    public static int cb_print = 2131296399;

    public static int cb_scan = 2131296400;

    public static int cb_shoot_end = 2131296401;

    public static int cl_frisbee_place = 2131296414;

    public static int cl_main = 2131296415;

    public static int cl_parent = 2131296416;

    public static int cl_title_left = 2131296417;

    public static int dialogRoot = 2131296452;

    public static int dialog_cancel = 2131296454;

    public static int dialog_cancle = 2131296455;

    public static int dialog_confirm = 2131296456;

    public static int dialog_content = 2131296457;

    public static int dialog_open = 2131296458;

    public static int dialog_title = 2131296459;

    public static int et_company = 2131296488;

    public static int et_gun1 = 2131296489;

    public static int et_gun2 = 2131296490;

    public static int et_gun3 = 2131296491;

    public static int et_gun4 = 2131296492;

    public static int et_gun5 = 2131296493;

    public static int et_input = 2131296494;

    public static int et_input_qr = 2131296495;

    public static int et_ip = 2131296496;

    public static int et_ju = 2131296497;

    public static int et_name = 2131296498;

    public static int et_send_content = 2131296499;

    public static int et_shoot_num_update = 2131296500;

    public static int et_trajectory_save_time = 2131296501;

    public static int et_trajectory_time = 2131296502;

    public static int fl_audio = 2131296517;

    public static int fl_back = 2131296518;

    public static int fl_blue = 2131296519;

    public static int fl_close = 2131296520;

    public static int fl_date_from = 2131296521;

    public static int fl_date_to = 2131296522;

    public static int fl_delete = 2131296523;

    public static int fl_dialog_set = 2131296524;

    public static int fl_firsbee_detail_left = 2131296525;

    public static int fl_firsbee_left = 2131296526;

    public static int fl_history = 2131296527;

    public static int fl_item = 2131296528;

    public static int fl_item_target = 2131296529;

    public static int fl_ju = 2131296530;

    public static int fl_left = 2131296531;

    public static int fl_main = 2131296532;

    public static int fl_name = 2131296533;

    public static int fl_open = 2131296534;

    public static int fl_platform = 2131296535;

    public static int fl_play = 2131296536;

    public static int fl_print = 2131296537;

    public static int fl_scan = 2131296538;

    public static int fl_serialport = 2131296539;

    public static int fl_serialport_scan = 2131296540;

    public static int fl_set = 2131296541;

    public static int fl_setting = 2131296542;

    public static int fl_shoot_end = 2131296543;

    public static int fl_target = 2131296544;

    public static int fl_target2 = 2131296545;

    public static int fl_title = 2131296546;

    public static int fl_zhanshu = 2131296547;

    public static int frame_main = 2131296552;

    public static int ic_select_item = 2131296569;

    public static int ic_select_round_id = 2131296570;

    public static int in_header = 2131296583;

    public static int in_right = 2131296584;

    public static int include_right_top = 2131296585;

    public static int include_search = 2131296586;

    public static int index = 2131296589;

    public static int item_include1 = 2131296596;

    public static int item_include2 = 2131296597;

    public static int item_include3 = 2131296598;

    public static int item_include4 = 2131296599;

    public static int ivCenter = 2131296601;

    public static int iv_blue = 2131296602;

    public static int iv_close = 2131296603;

    public static int iv_delete = 2131296604;

    public static int iv_direction = 2131296605;

    public static int iv_img = 2131296606;

    public static int iv_img_selected = 2131296607;

    public static int iv_qr = 2131296608;

    public static int iv_s = 2131296609;

    public static int iv_serialport = 2131296610;

    public static int iv_serialport_scan = 2131296611;

    public static int iv_serialport_un = 2131296612;

    public static int iv_shejiba = 2131296613;

    public static int iv_shoot = 2131296614;

    public static int iv_target = 2131296615;

    public static int iv_toback = 2131296616;

    public static int linearLayout = 2131296628;

    public static int lv_devices = 2131296632;

    public static int ly_ba_mian = 2131296633;

    public static int ly_baoba_type = 2131296634;

    public static int ly_blue_device = 2131296635;

    public static int ly_btn = 2131296636;

    public static int ly_edit = 2131296637;

    public static int ly_item = 2131296638;

    public static int ly_ju = 2131296639;

    public static int ly_main = 2131296640;

    public static int ly_name = 2131296641;

    public static int ly_num = 2131296642;

    public static int ly_platform = 2131296643;

    public static int ly_privace = 2131296644;

    public static int ly_scan = 2131296645;

    public static int ly_shoot_audio = 2131296646;

    public static int ly_shoot_end = 2131296647;

    public static int ly_start_btn = 2131296648;

    public static int ly_target = 2131296649;

    public static int ly_title_right = 2131296650;

    public static int ly_tongxun_type = 2131296651;

    public static int ly_top = 2131296652;

    public static int ly_user = 2131296653;

    public static int ly_user_pro = 2131296654;

    public static int ly_ver = 2131296655;

    public static int ly_zhanshu_left = 2131296656;

    public static int mArcMenuLayout = 2131296658;

    public static int mMovingCloudView = 2131296659;

    public static int mRecyclerView = 2131296660;

    public static int mSmartRefreshLayout = 2131296661;

    public static int mTimerView = 2131296662;

    public static int mTitleBarView = 2131296663;

    public static int mTitleView = 2131296664;

    public static int mTrajectoryView = 2131296665;

    public static int mWebview = 2131296666;

    public static int mX5Webview = 2131296667;

    public static int main_left = 2131296668;

    public static int main_middle = 2131296669;

    public static int main_right = 2131296670;

    public static int pb_loading = 2131296777;

    public static int permission_overlay_layout = 2131296780;

    public static int print_view = 2131296786;

    public static int recyclerView = 2131296792;

    public static int right_bottom = 2131296797;

    public static int sheJiView = 2131296828;

    public static int sheJiViewPrint = 2131296829;

    public static int spinner_baoba_type = 2131296847;

    public static int spinner_botelv = 2131296848;

    public static int spinner_chuankou = 2131296849;

    public static int spinner_jiaoyanwei = 2131296850;

    public static int spinner_shuju = 2131296851;

    public static int spinner_tingzhiwei = 2131296852;

    public static int spinner_tongxun = 2131296853;

    public static int spinner_type = 2131296854;

    public static int swipeLayout = 2131296882;

    public static int tabLayout = 2131296883;

    public static int timerTextView = 2131296915;

    public static int title_back = 2131296918;

    public static int title_bar = 2131296919;

    public static int title_right = 2131296921;

    public static int tl_body = 2131296923;

    public static int tv_address = 2131296941;

    public static int tv_all_count = 2131296942;

    public static int tv_arrow_title = 2131296943;

    public static int tv_ba_mian = 2131296944;

    public static int tv_ba_no = 2131296945;

    public static int tv_bano = 2131296946;

    public static int tv_bashu = 2131296947;

    public static int tv_battery = 2131296948;

    public static int tv_battry = 2131296949;

    public static int tv_blue = 2131296950;

    public static int tv_chengji = 2131296951;

    public static int tv_connect_break = 2131296952;

    public static int tv_connect_start = 2131296953;

    public static int tv_content = 2131296954;

    public static int tv_count = 2131296955;

    public static int tv_cur_count = 2131296956;

    public static int tv_cur_index = 2131296957;

    public static int tv_date = 2131296958;

    public static int tv_date_from = 2131296959;

    public static int tv_date_to = 2131296960;

    public static int tv_device = 2131296961;

    public static int tv_dialog_content = 2131296962;

    public static int tv_direction = 2131296963;

    public static int tv_doc = 2131296964;

    public static int tv_empty = 2131296965;

    public static int tv_fa = 2131296966;

    public static int tv_frisbee_count = 2131296967;

    public static int tv_frisbee_num = 2131296968;

    public static int tv_game_index = 2131296969;

    public static int tv_huan = 2131296970;

    public static int tv_huan_all = 2131296971;

    public static int tv_huanshu = 2131296972;

    public static int tv_index = 2131296973;

    public static int tv_ju = 2131296974;

    public static int tv_ju_id = 2131296975;

    public static int tv_name = 2131296976;

    public static int tv_name_label = 2131296977;

    public static int tv_permission_message = 2131296978;

    public static int tv_permission_title = 2131296979;

    public static int tv_play = 2131296980;

    public static int tv_print = 2131296981;

    public static int tv_qiang_sheng = 2131296982;

    public static int tv_ranking = 2131296983;

    public static int tv_reset = 2131296984;

    public static int tv_result = 2131296985;

    public static int tv_ring = 2131296986;

    public static int tv_scan = 2131296987;

    public static int tv_scan_devices = 2131296988;

    public static int tv_score = 2131296989;

    public static int tv_score_fina = 2131296990;

    public static int tv_search = 2131296991;

    public static int tv_shoot_count_all = 2131296992;

    public static int tv_shoot_end = 2131296993;

    public static int tv_status = 2131296994;

    public static int tv_student_code = 2131296995;

    public static int tv_system_title = 2131296996;

    public static int tv_time = 2131296997;

    public static int tv_title = 2131296998;

    public static int tv_title_left = 2131296999;

    public static int tv_tongxun_type = 2131297000;

    public static int tv_top_fa = 2131297001;

    public static int tv_top_huan = 2131297002;

    public static int tv_top_huan_all = 2131297003;

    public static int tv_top_index = 2131297004;

    public static int tv_total_time = 2131297005;

    public static int tv_type = 2131297006;

    public static int tv_unconnect = 2131297007;

    public static int tv_use_name = 2131297008;

    public static int tv_use_num = 2131297009;

    public static int tv_use_time = 2131297010;

    public static int tv_user_name = 2131297011;

    public static int tv_user_num = 2131297012;

    public static int tv_user_number = 2131297013;

    public static int tv_users = 2131297014;

    public static int tv_usetime = 2131297015;

    public static int tv_ver = 2131297016;

    public static int tv_version = 2131297017;

    public static int tv_yongshi = 2131297018;

    public static int view_line = 2131297034;

    public static int view_version_update = 2131297041;

    public static int zxing_barcode_scanner = 2131297054;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_arrow = 2131492892;

    public static int activity_arrow_history = 2131492893;

    public static int activity_ceshi = 2131492894;

    public static int activity_empty = 2131492895;

    public static int activity_frisbee_game_history = 2131492896;

    public static int activity_frisbee_history_detail = 2131492897;

    public static int activity_jingzhun_history_detail = 2131492898;

    public static int activity_main = 2131492899;

    public static int activity_printview_ceshi = 2131492900;

    public static int activity_qr_scan = 2131492901;

    public static int activity_select = 2131492902;

    public static int activity_select_serial_port = 2131492903;

    public static int activity_serial_port = 2131492904;

    public static int activity_setting = 2131492905;

    public static int activity_sheji_history = 2131492906;

    public static int activity_shoot_system_select = 2131492907;

    public static int activity_webview = 2131492908;

    public static int activity_webview_x5 = 2131492909;

    public static int activity_welcome = 2131492910;

    public static int activity_zhanshu_game_detail = 2131492911;

    public static int activity_zhanshu_game_history = 2131492912;

    public static int activity_zhanshu_shoot_ranking = 2131492913;

    public static int arrow_main_left = 2131492917;

    public static int arrow_main_middle = 2131492918;

    public static int arrow_main_right = 2131492919;

    public static int channel_item = 2131492920;

    public static int custom_spinner_item = 2131492922;

    public static int custom_spinner_item_arrow = 2131492923;

    public static int dialog_add_user = 2131492939;

    public static int dialog_ba_no_change = 2131492940;

    public static int dialog_logoff = 2131492941;

    public static int dialog_ok_cancle_blue = 2131492942;

    public static int dialog_privace = 2131492943;

    public static int dialog_setting = 2131492944;

    public static int dialog_toast = 2131492945;

    public static int dialog_wechat_mini_program = 2131492946;

    public static int fragment_compet_shoot = 2131492947;

    public static int fragment_frisbee_shoot = 2131492948;

    public static int fragment_frisbee_target = 2131492949;

    public static int fragment_frisbee_target_detail = 2131492950;

    public static int fragment_jingzhun_shoot = 2131492951;

    public static int fragment_set_frisbee = 2131492952;

    public static int fragment_sheji_ba_mian = 2131492953;

    public static int fragment_sheji_bluetooth = 2131492954;

    public static int fragment_sheji_chuankou = 2131492955;

    public static int fragment_sheji_print = 2131492956;

    public static int fragment_sheji_scan_set = 2131492957;

    public static int fragment_sheji_system = 2131492958;

    public static int fragment_sheji_usb = 2131492959;

    public static int fragment_target = 2131492960;

    public static int fragment_zhanshu_shoot = 2131492961;

    public static int include_arrow_game_header_his = 2131492962;

    public static int include_arrow_list_his_search = 2131492963;

    public static int include_arrow_title = 2131492964;

    public static int include_arrow_title_history = 2131492965;

    public static int include_frisbee_game_list_header = 2131492966;

    public static int include_frisbee_shoot_list_header = 2131492967;

    public static int include_jz_game_header_his = 2131492968;

    public static int include_jz_history_right = 2131492969;

    public static int include_jz_shoot_right = 2131492970;

    public static int include_print_jingzhun_list_header = 2131492971;

    public static int include_sheji_list_header = 2131492972;

    public static int include_sheji_list_header_his = 2131492973;

    public static int include_sheji_list_his_search = 2131492974;

    public static int include_shji_title = 2131492975;

    public static int include_shji_title_his = 2131492976;

    public static int include_title_bar_common = 2131492977;

    public static int include_zhanshu_game_detail_header_his = 2131492978;

    public static int include_zhanshu_game_detail_top = 2131492979;

    public static int include_zhanshu_game_list_header_his = 2131492980;

    public static int include_zhanshu_ranking_list_header = 2131492981;

    public static int include_zhanshu_sheji_list_header = 2131492982;

    public static int include_zhanshu_sheji_right = 2131492983;

    public static int item_arrow_right = 2131492984;

    public static int item_blue_device_scan = 2131492985;

    public static int item_compet_shoot = 2131492986;

    public static int item_device = 2131492987;

    public static int item_frisbee_user = 2131492990;

    public static int item_jingzhun_print = 2131492991;

    public static int item_jz_game_his = 2131492992;

    public static int item_sheji_list_his = 2131492993;

    public static int item_sheji_right = 2131492994;

    public static int item_shoot_system = 2131492995;

    public static int item_usb_device = 2131492996;

    public static int item_zhanshu_game_detail_his = 2131492997;

    public static int item_zhanshu_game_list_his = 2131492998;

    public static int item_zhanshu_sheji_right = 2131492999;

    public static int item_zhanshu_shoot_list_ranking = 2131493000;

    public static int layout_permission_request_overlay = 2131493016;

    public static int view_main_item_select = 2131493083;

    public static int view_print = 2131493084;

    public static int view_timer = 2131493085;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int arrow_close = 2131623936;

    public static int arrow_input_top = 2131623937;

    public static int arrow_item_right = 2131623938;

    public static int arrow_left = 2131623939;

    public static int arrow_main_bg = 2131623940;

    public static int arrow_name_bg = 2131623941;

    public static int arrow_name_top = 2131623942;

    public static int arrow_right_bottom = 2131623943;

    public static int arrow_right_title = 2131623944;

    public static int arrow_setting = 2131623945;

    public static int arrow_target_bg = 2131623946;

    public static int arrow_target_bottom = 2131623947;

    public static int arrow_top = 2131623948;

    public static int ba_she_ji = 2131623949;

    public static int check_box_sel = 2131623950;

    public static int check_box_unsel = 2131623951;

    public static int close_green = 2131623952;

    public static int close_white = 2131623953;

    public static int dankong_25 = 2131623954;

    public static int dankong_50 = 2131623955;

    public static int dankong_red = 2131623956;

    public static int dialog_load = 2131623957;

    public static int frisbee = 2131623958;

    public static int ic_channel_edit = 2131623959;

    public static int ic_launcher = 2131623960;

    public static int ic_launcher_round = 2131623961;

    public static int icon_dialog = 2131623965;

    public static int icon_frisbee = 2131623966;

    public static int img = 2131623967;

    public static int iv_title_left = 2131623973;

    public static int jiantou = 2131623974;

    public static int jiantou_c = 2131623975;

    public static int logo = 2131623976;

    public static int logo_jishizhiji = 2131623977;

    public static int main_s = 2131623978;

    public static int play = 2131623979;

    public static int print_arrow_bg = 2131623980;

    public static int print_jingzhun_bg = 2131623981;

    public static int sheji_main_bg = 2131623982;

    public static int sheji_main_title_bg = 2131623983;

    public static int sheji_title = 2131623984;

    public static int target_gangbanba = 2131623985;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int arrow = 2131755008;

    public static int audio_shoot = 2131755009;

    public static int audio_tuoba = 2131755010;

    public static int frisbee = 2131755011;

    public static int gangban_1 = 2131755012;

    public static int gangban_2 = 2131755013;

    public static int gangban_3 = 2131755014;

    public static int gangban_end = 2131755015;

    public static int gangban_start = 2131755016;

    public static int gangbanba = 2131755017;

    public static int huan_010 = 2131755018;

    public static int huan_020 = 2131755019;

    public static int huan_030 = 2131755020;

    public static int huan_040 = 2131755021;

    public static int huan_050 = 2131755022;

    public static int huan_051 = 2131755023;

    public static int huan_052 = 2131755024;

    public static int huan_053 = 2131755025;

    public static int huan_054 = 2131755026;

    public static int huan_055 = 2131755027;

    public static int huan_056 = 2131755028;

    public static int huan_057 = 2131755029;

    public static int huan_058 = 2131755030;

    public static int huan_059 = 2131755031;

    public static int huan_060 = 2131755032;

    public static int huan_061 = 2131755033;

    public static int huan_062 = 2131755034;

    public static int huan_063 = 2131755035;

    public static int huan_064 = 2131755036;

    public static int huan_065 = 2131755037;

    public static int huan_066 = 2131755038;

    public static int huan_067 = 2131755039;

    public static int huan_068 = 2131755040;

    public static int huan_069 = 2131755041;

    public static int huan_070 = 2131755042;

    public static int huan_071 = 2131755043;

    public static int huan_072 = 2131755044;

    public static int huan_073 = 2131755045;

    public static int huan_074 = 2131755046;

    public static int huan_075 = 2131755047;

    public static int huan_076 = 2131755048;

    public static int huan_077 = 2131755049;

    public static int huan_078 = 2131755050;

    public static int huan_079 = 2131755051;

    public static int huan_080 = 2131755052;

    public static int huan_081 = 2131755053;

    public static int huan_082 = 2131755054;

    public static int huan_083 = 2131755055;

    public static int huan_084 = 2131755056;

    public static int huan_085 = 2131755057;

    public static int huan_086 = 2131755058;

    public static int huan_087 = 2131755059;

    public static int huan_088 = 2131755060;

    public static int huan_089 = 2131755061;

    public static int huan_090 = 2131755062;

    public static int huan_091 = 2131755063;

    public static int huan_092 = 2131755064;

    public static int huan_093 = 2131755065;

    public static int huan_094 = 2131755066;

    public static int huan_095 = 2131755067;

    public static int huan_096 = 2131755068;

    public static int huan_097 = 2131755069;

    public static int huan_098 = 2131755070;

    public static int huan_099 = 2131755071;

    public static int huan_100 = 2131755072;

    public static int huan_101 = 2131755073;

    public static int huan_102 = 2131755074;

    public static int huan_103 = 2131755075;

    public static int huan_104 = 2131755076;

    public static int huan_105 = 2131755077;

    public static int huan_106 = 2131755078;

    public static int huan_107 = 2131755079;

    public static int huan_108 = 2131755080;

    public static int huan_109 = 2131755081;

    public static int jj_shoot_end1 = 2131755082;

    public static int jj_shoot_end2 = 2131755083;

    public static int jj_shoot_end3 = 2131755084;

    public static int jj_shoot_end4 = 2131755085;

    public static int jj_shoot_pre1 = 2131755086;

    public static int jj_shoot_pre2 = 2131755087;

    public static int jj_shoot_pre3 = 2131755088;

    public static int jj_shoot_pre4 = 2131755089;

    public static int please_press_startbtn = 2131755090;

    public static int shoot_end = 2131755091;

    private raw() {
    }
  }

  public static final class string {
    public static int all_chengji = 2131820571;

    public static int all_count = 2131820572;

    public static int app_name = 2131820577;

    public static int arrow_name = 2131820589;

    public static int ba_type_jiguangxionghuan = 2131820590;

    public static int chat_bar_width = 2131820600;

    public static int chat_height = 2131820601;

    public static int chat_width = 2131820602;

    public static int code_empty = 2131820604;

    public static int company = 2131820605;

    public static int cur_bano = 2131820606;

    public static int cur_chengji = 2131820607;

    public static int cur_count = 2131820608;

    public static int cur_index = 2131820609;

    public static int detail = 2131820611;

    public static int hint_binding_gun = 2131820618;

    public static int history = 2131820619;

    public static int ju_id = 2131820622;

    public static int left_top_1 = 2131820623;

    public static int left_top_2 = 2131820624;

    public static int left_top_3 = 2131820625;

    public static int left_top_4 = 2131820626;

    public static int left_top_5 = 2131820627;

    public static int main_system = 2131820653;

    public static int main_title_left = 2131820654;

    public static int mobile_empty = 2131820677;

    public static int mobile_error = 2131820678;

    public static int name = 2131820741;

    public static int play_t = 2131820747;

    public static int printer_does_not_have_paper = 2131820748;

    public static int printer_have_paper = 2131820749;

    public static int printer_is_disconnected = 2131820750;

    public static int privice_info = 2131820751;

    public static int ranking = 2131820752;

    public static int setting = 2131820757;

    public static int student_code = 2131820778;

    public static int successful_connection_printer = 2131820779;

    public static int total_time = 2131820781;

    private string() {
    }
  }

  public static final class style {
    public static int ArrowHistoryItem = 2131886091;

    public static int ArrowInputName = 2131886092;

    public static int ArrowInputNamePare = 2131886093;

    public static int ArrowInputTitle = 2131886094;

    public static int Base_Theme_Targetpractice_app = 2131886204;

    public static int ButtonDefault = 2131886372;

    public static int CustomTabTextAppearance = 2131886376;

    public static int HalfScreenTheme = 2131886382;

    public static int HistoryTitle = 2131886383;

    public static int LeftTitle = 2131886384;

    public static int LeltName = 2131886385;

    public static int MenuDialogStyle = 2131886406;

    public static int RightTitle = 2131886421;

    public static int SearchInput = 2131886439;

    public static int TabStyle = 2131886503;

    public static int Theme_Targetpractice_app = 2131886726;

    public static int TransparentDialog = 2131886841;

    private style() {
    }
  }

  public static final class styleable {
    public static int CountdownTextView_countdownBackground = 0;

    public static int CountdownTextView_countdownTextColor = 1;

    public static int CountdownTextView_focusBackground = 2;

    public static int CountdownTextView_focusTextColor = 3;

    public static int CountdownTextView_format = 4;

    public static int CountdownTextView_interval = 5;

    public static int CountdownTextView_normalBackground = 6;

    public static int CountdownTextView_normalTextColor = 7;

    public static int CountdownTextView_totalTime = 8;

    public static int SheJiView_my_padding = 0;

    public static int TrajectoryView_checkTimeoutChecker = 0;

    public static int ZXingScannerView_zxing_viewfinder_laser_color = 0;

    public static int ZXingScannerView_zxing_viewfinder_mask_color = 1;

    public static int[] CountdownTextView = new int[] {
      2130968921, 2130968922, 2130969089, 2130969090, 2130969106, 
      2130969161, 2130969446, 2130969447, 2130969844
    };

    public static int[] SheJiView = new int[] {
      2130969436
    };

    public static int[] TrajectoryView = new int[] {
      2130968755
    };

    public static int[] ZXingScannerView = new int[] {
      2130969912, 2130969915
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2132017153;

    public static int data_extraction_rules = 2132017154;

    public static int network_security_config = 2132017155;

    private xml() {
    }
  }
}
