package org.norbefen.walk.music;

/**
 * Each field maps a string resource name to its integer ID, the value that calls such as
 * Resources.getString and TextView.setText take. Every field is a static final int set from a
 * literal, so it is a compile-time constant. javac copies the number into each class that reads
 * it, so changing a value here alone leaves those classes holding the old ID. Values must stay
 * unique within this class, because two names sharing one ID would fetch the same text. The IDs
 * run without gaps from 2131099648 to 2131100173: 526 values for 526 fields.
 */
public final class R$string
{
  /**
   * Declaration order and ID order differ. This first field has one of the highest IDs,
   * 2131099925, while the lowest, 2131099648, belongs to app_name further down. Nothing here
   * depends on field order, so lines can be moved, but numbers must never be swapped between
   * names.
   */
  public static final int Slide_Right_back_title = 2131099925;
  /**
   * Field names are case-sensitive. About (2131099682) and about (2131099926) are two separate
   * fields with separate IDs. Renaming one to the other's spelling is a duplicate-field compile
   * error, and using one in place of the other reads a different string. The same holds for OK and
   * ok, Kalorije and KALORIJE, Koraci and KORACI, Rastojanje and RASTOJANJE, and Trajanje and
   * TRAJANJE.
   */
  public static final int About = 2131099682;
  public static final int BMI_calculator = 2131099683;
  /**
   * The _km and _mi fields have adjacent IDs, 2131099684 and 2131099685. Nothing in this class
   * ties them together, so code choosing a unit should name the field directly and never compute
   * one ID from the other by adding or subtracting.
   */
  public static final int BRZINA_km = 2131099684;
  public static final int BRZINA_mi = 2131099685;
  public static final int Brzina = 2131099686;
  /**
   * The 3 and 7 in these three Brzina_ names are only part of the identifiers. The ints stored
   * here are resource IDs, not speed limits, so they hold no threshold to compare against.
   */
  public static final int Brzina_manja_od_3_kph = 2131099687;
  public static final int Brzina_od_3_kph_do_7_kph = 2131099688;
  public static final int Brzina_veca_od_7_kph = 2131099689;
  public static final int CILJ = 2131099690;
  public static final int Calculate = 2131099691;
  public static final int DUZINA = 2131099692;
  public static final int Da = 2131099693;
  public static final int Display_step_counts_on_notification_bar = 2131099694;
  public static final int Dnevni_cilj = 2131099695;
  public static final int Dnevni_cilj_kalorije = 2131099696;
  public static final int Dnevni_cilj_koraci = 2131099697;
  public static final int Dnevni_cilj_rastojanje = 2131099698;
  public static final int Dnevni_cilj_vreme_min = 2131099699;
  public static final int Dobijaj_obavestenje_cilj = 2131099700;
  public static final int Dolazi_uskoro_na_market = 2131099701;
  public static final int Ekran = 2131099702;
  public static final int FAQ = 2131099703;
  public static final int GPS_nije_ukljucen = 2131099704;
  public static final int Glasovna_obav_summ = 2131099705;
  public static final int Glasovna_obavestenja = 2131099706;
  public static final int Godina = 2131099707;
  public static final int Greska_u_cuvanju_podataka = 2131099708;
  public static final int Greska_u_racunanju = 2131099709;
  /**
   * Targets such as 10k, 1k, 500 and 5k exist only in these identifiers. Each value is a resource
   * ID, so 2131099710 says nothing about the number of minutes.
   */
  public static final int Hodaj_ukupno_10k_minuta = 2131099710;
  public static final int Hodaj_ukupno_1k_minuta = 2131099711;
  public static final int Hodaj_ukupno_500_minuta = 2131099712;
  public static final int Hodaj_ukupno_5k_minuta = 2131099713;
  public static final int Interval = 2131099714;
  public static final int Interval_for_voice_notification = 2131099715;
  public static final int KALORIJE = 2131099716;
  public static final int KALORIJE_kcal = 2131099717;
  public static final int KORACI = 2131099718;
  public static final int KORACI_CILJ = 2131099719;
  public static final int Kalorije = 2131099720;
  public static final int Kasnije = 2131099721;
  public static final int Koraci = 2131099722;
  public static final int Koraci_cilj = 2131099723;
  public static final int Language = 2131099724;
  public static final int Language_and_translation = 2131099725;
  public static final int Licni_podaci = 2131099726;
  public static final int Licno = 2131099727;
  public static final int MAX_BRZINA = 2131099728;
  public static final int Mesec = 2131099729;
  public static final int Molimo_vas_ukljucite_GPS = 2131099730;
  /**
   * As with the minute targets, 100k, 1M, 20k and 500k are only parts of names. No step count is
   * stored in these fields.
   */
  public static final int Napravi_ukupno_100k_koraka = 2131099731;
  public static final int Napravi_ukupno_1M_koraka = 2131099732;
  public static final int Napravi_ukupno_20k_koraka = 2131099733;
  public static final int Napravi_ukupno_500k_koraka = 2131099734;
  public static final int Nase_druge_aplikacije = 2131099735;
  public static final int Ne = 2131099736;
  /**
   * The trailing underscore is part of each of these identifiers and must appear in every
   * reference to them.
   */
  public static final int Niste_uneli_koliko_imate_godina_ = 2131099737;
  public static final int Niste_uneli_koliko_ste_teski_ = 2131099738;
  public static final int Niste_uneli_koliko_ste_visoki_ = 2131099739;
  public static final int Normal_weight = 2131099740;
  public static final int OK = 2131099741;
  public static final int Obavestenja = 2131099742;
  public static final int Obavestenja_kalorije = 2131099743;
  public static final int Obavestenja_kalorije_summ = 2131099744;
  public static final int Obavestenja_koraci = 2131099745;
  public static final int Obavestenja_koraci_summ = 2131099746;
  public static final int Obavestenja_pace = 2131099747;
  public static final int Obavestenja_pace_title = 2131099748;
  public static final int Obavestenja_pput = 2131099749;
  public static final int Obavestenja_pput_summ = 2131099750;
  public static final int Obavestenja_speed = 2131099751;
  public static final int Obavestenja_speed_title = 2131099752;
  public static final int Obavestenja_vreme = 2131099753;
  public static final int Obavestenja_vreme_summ = 2131099754;
  public static final int Obesity = 2131099755;
  public static final int Odaberite_dizajn_prikaza = 2131099756;
  public static final int Odaberite_jedinicu_mere = 2131099757;
  public static final int Odaberite_temu = 2131099758;
  public static final int Osetljivost = 2131099759;
  public static final int Overweight = 2131099760;
  public static final int Pause = 2131099761;
  public static final int Pedometer = 2131099762;
  public static final int Podaci = 2131099763;
  public static final int Podesavanje_pedometra = 2131099764;
  public static final int Podesite_ako_broj_prikazanih_koraka_nije_tacan = 2131099765;
  public static final int Postavite_broj_kalorija_cilj = 2131099766;
  public static final int Postavite_broj_koraka_cilj = 2131099767;
  public static final int Postavite_rastojanje_cilj = 2131099768;
  public static final int Postavite_vreme_cilj = 2131099769;
  public static final int Postigli_ste_postavljeni_cilj_za_kalorije_ = 2131099770;
  public static final int Postigli_ste_postavljeni_cilj_za_korake_ = 2131099771;
  public static final int Postigli_ste_postavljeni_cilj_za_rastojanje_ = 2131099772;
  public static final int Postigli_ste_postavljeni_cilj_za_vreme_ = 2131099773;
  public static final int Postigni_brzinu_od_7_kph = 2131099774;
  public static final int Postigni_brzinu_od_9_kph = 2131099775;
  /**
   * The kcal amounts in these four names live only in the identifiers. The values are plain
   * resource IDs from 2131099776 to 2131099779.
   */
  public static final int Potrosi_ukupno_10k_kcal = 2131099776;
  public static final int Potrosi_ukupno_20k_kcal = 2131099777;
  public static final int Potrosi_ukupno_3k_kcal = 2131099778;
  public static final int Potrosi_ukupno_5k_kcal = 2131099779;
  public static final int Promenite_vase_podatke = 2131099780;
  public static final int RASTOJANJE = 2131099781;
  public static final int RASTOJANJE_km = 2131099782;
  public static final int RASTOJANJE_mi = 2131099783;
  public static final int RITAM_KORACI = 2131099784;
  public static final int RITAM_RASTOJANJE = 2131099785;
  public static final int Rastojanje = 2131099786;
  public static final int Rate_this_app = 2131099787;
  public static final int Rekordi = 2131099788;
  public static final int Resume = 2131099789;
  public static final int Ritam_koraci = 2131099790;
  public static final int Ritam_rastojanje = 2131099791;
  public static final int SENSOR_NOT_SUPPORTED = 2131099792;
  public static final int SREDNJA_BRZINA = 2131099793;
  public static final int Sacuvaj = 2131099794;
  public static final int Share_Pedometer = 2131099795;
  public static final int Speak_option = 2131099796;
  public static final int Start = 2131099797;
  public static final int Step_counts_notification = 2131099798;
  public static final int Stop = 2131099799;
  public static final int TRAJANJE = 2131099800;
  public static final int Trajanje = 2131099801;
  public static final int Underweight = 2131099802;
  public static final int Uneli_ste_mali_broj_za_godine = 2131099803;
  public static final int Vasi_podaci = 2131099804;
  public static final int Vasi_podaci_su_potrebni = 2131099805;
  public static final int Version = 2131099806;
  public static final int Visit_facebook = 2131099807;
  public static final int Visit_web_site = 2131099808;
  public static final int Vreme = 2131099809;
  public static final int Welcome_to_pedometer = 2131099810;
  public static final int You_burned = 2131099811;
  public static final int You_made = 2131099812;
  public static final int You_walked = 2131099813;
  public static final int action_settings = 2131099814;
  public static final int aplikacija_nema_dozvolu_za_gps = 2131099815;
  /**
   * app_name holds the lowest ID in the class. In the usual Android resource ID layout, 2131099648
   * is 0x7F060000. The top byte, 0x7F, marks the app's own package, the next byte gives the
   * resource type, and the low 16 bits give the entry index, here 0. Each later entry adds one, so
   * About at 2131099682 is entry 34.
   */
  public static final int app_name = 2131099648;
  public static final int april = 2131099817;
  public static final int avgust = 2131099818;
  public static final int back = 2131099819;
  public static final int calories = 2131099820;
  public static final int cet = 2131099821;
  public static final int contact_developer_uri = 2131099822;
  public static final int countingSteps = 2131099823;
  public static final int dateText = 2131099824;
  public static final int dateTitle = 2131099825;
  public static final int decembar = 2131099826;
  public static final int delete = 2131099827;
  public static final int deleteText = 2131099828;
  public static final int dozvolite_aplikaciji_da_koristi_gps = 2131099829;
  public static final int dueToLimitation = 2131099830;
  public static final int enjoyingText = 2131099831;
  public static final int enjoyingTitle = 2131099832;
  public static final int faq_textA1 = 2131099833;
  public static final int faq_textA11 = 2131099834;
  public static final int faq_textA12 = 2131099835;
  public static final int faq_textA13 = 2131099836;
  public static final int faq_textA14 = 2131099837;
  public static final int faq_textA15 = 2131099838;
  public static final int faq_textA16 = 2131099839;
  public static final int faq_textQ1 = 2131099840;
  public static final int faq_title = 2131099841;
  public static final int februar = 2131099842;
  public static final int feedback = 2131099843;
  public static final int getMoreApps = 2131099844;
  public static final int giveFeedbckText = 2131099845;
  public static final int giveFeedbckTitle = 2131099846;
  public static final int h = 2131099847;
  public static final int history = 2131099848;
  public static final int hour = 2131099849;
  public static final int ifYouHaveProblem = 2131099850;
  public static final int izlaz = 2131099851;
  public static final int izlazTekst = 2131099852;
  public static final int izmedju = 2131099853;
  public static final int januar = 2131099854;
  public static final int jul = 2131099855;
  public static final int jun = 2131099856;
  public static final int kcal = 2131099857;
  public static final int keep_screen_on = 2131099858;
  public static final int keep_screen_on_title = 2131099859;
  public static final int kilometer = 2131099860;
  public static final int kkcal0 = 2131099861;
  public static final int km = 2131099862;
  public static final int km0 = 2131099863;
  public static final int kmh0 = 2131099864;
  public static final int koraka = 2131099865;
  public static final int korakaPoMin = 2131099866;
  public static final int maj = 2131099867;
  public static final int manja = 2131099868;
  public static final int mart = 2131099869;
  public static final int mi = 2131099870;
  public static final int min = 2131099871;
  public static final int minuta = 2131099872;
  public static final int moreData = 2131099873;
  public static final int muzika = 2131099874;
  public static final int ned = 2131099875;
  public static final int noData = 2131099876;
  public static final int notReally = 2131099877;
  public static final int notificationProgress = 2131099878;
  public static final int novembar = 2131099879;
  public static final int oktobar = 2131099880;
  public static final int oneLastNote = 2131099881;
  public static final int pedometerSupport = 2131099882;
  public static final int permission_GPS_rationale = 2131099883;
  public static final int permission_GPS_rationale_title = 2131099884;
  public static final int pet = 2131099885;
  public static final int podesavanja = 2131099886;
  public static final int pon = 2131099887;
  public static final int prvo_stop = 2131099888;
  public static final int ratingText = 2131099889;
  public static final int ratingTitle = 2131099890;
  public static final int report_translation_mistake = 2131099891;
  public static final int report_translation_mistake_title = 2131099892;
  public static final int sensitivityProblem = 2131099893;
  public static final int septembar = 2131099894;
  public static final int share = 2131099895;
  public static final int sre = 2131099896;
  public static final int steps = 2131099897;
  public static final int stopa = 2131099898;
  public static final int sub = 2131099899;
  public static final int turn_notification = 2131099900;
  public static final int unlock_first = 2131099901;
  public static final int uto = 2131099902;
  public static final int veca = 2131099903;
  /**
   * version_name sits at 2131099816, between aplikacija_nema_dozvolu_za_gps at 2131099815 and
   * april at 2131099817. Its value fits that sequence even though its line is placed elsewhere.
   */
  public static final int version_name = 2131099816;
  public static final int volunteer = 2131099904;
  public static final int volunteer_title = 2131099905;
  public static final int week = 2131099906;
  public static final int what_should_be_read_out = 2131099907;
  /**
   * The abc_ group, together with status_bar_notification_info_overflow, takes the low IDs
   * 2131099649 to 2131099668, right after app_name. The abc_font_family_ entries form a separate
   * run from 2131099908 to 2131099919, so an abc_ prefix does not mean a neighbouring ID.
   */
  public static final int abc_action_bar_home_description = 2131099650;
  public static final int abc_action_bar_home_description_format = 2131099654;
  public static final int abc_action_bar_home_subtitle_description_format = 2131099655;
  public static final int abc_action_bar_up_description = 2131099651;
  public static final int abc_action_menu_overflow_description = 2131099652;
  public static final int abc_action_mode_done = 2131099649;
  public static final int abc_activity_chooser_view_see_all = 2131099663;
  public static final int abc_activitychooserview_choose_application = 2131099662;
  public static final int abc_capital_off = 2131099668;
  public static final int abc_capital_on = 2131099667;
  /**
   * These twelve abc_font_family_ IDs, 2131099908 to 2131099919, sit between
   * what_should_be_read_out at 2131099907 and password_toggle_content_description at 2131099920.
   */
  public static final int abc_font_family_body_1_material = 2131099908;
  public static final int abc_font_family_body_2_material = 2131099909;
  public static final int abc_font_family_button_material = 2131099910;
  public static final int abc_font_family_caption_material = 2131099911;
  public static final int abc_font_family_display_1_material = 2131099912;
  public static final int abc_font_family_display_2_material = 2131099913;
  public static final int abc_font_family_display_3_material = 2131099914;
  public static final int abc_font_family_display_4_material = 2131099915;
  public static final int abc_font_family_headline_material = 2131099916;
  public static final int abc_font_family_menu_material = 2131099917;
  public static final int abc_font_family_subhead_material = 2131099918;
  public static final int abc_font_family_title_material = 2131099919;
  public static final int abc_search_hint = 2131099657;
  public static final int abc_searchview_description_clear = 2131099659;
  public static final int abc_searchview_description_query = 2131099658;
  public static final int abc_searchview_description_search = 2131099656;
  public static final int abc_searchview_description_submit = 2131099660;
  public static final int abc_searchview_description_voice = 2131099661;
  public static final int abc_shareactionprovider_share_with = 2131099665;
  public static final int abc_shareactionprovider_share_with_application = 2131099664;
  public static final int abc_toolbar_collapse_description = 2131099653;
  public static final int status_bar_notification_info_overflow = 2131099666;
  public static final int appbar_scrolling_view_behavior = 2131099669;
  public static final int bottom_sheet_behavior = 2131099670;
  public static final int character_counter_pattern = 2131099671;
  public static final int create_calendar_message = 2131099672;
  public static final int create_calendar_title = 2131099673;
  public static final int debug_menu_ad_information = 2131099674;
  public static final int debug_menu_creative_preview = 2131099675;
  public static final int debug_menu_title = 2131099676;
  public static final int debug_menu_troubleshooting = 2131099677;
  public static final int decline = 2131099678;
  public static final int search_menu_title = 2131099679;
  public static final int store_picture_message = 2131099680;
  public static final int store_picture_title = 2131099681;
  public static final int about = 2131099926;
  public static final int aboutcontext = 2131099927;
  public static final int accelerometer_shake = 2131099928;
  public static final int accelerometer_shake_summary = 2131099929;
  public static final int accept = 2131099930;
  public static final int add_to_playlist = 2131099931;
  public static final int album = 2131099932;
  public static final int albums_menu = 2131099933;
  public static final int albums_title = 2131099934;
  public static final int all_title = 2131099935;
  public static final int artist = 2131099936;
  public static final int artists_title = 2131099937;
  public static final int bass = 2131099938;
  public static final int browse_menu = 2131099939;
  public static final int cancel = 2131099940;
  public static final int cancelsleeptime = 2131099941;
  public static final int clear_playlist = 2131099942;
  public static final int common_google_play_services_unknown_issue = 2131099943;
  public static final int create_playlist_create_text = 2131099944;
  public static final int create_playlist_create_text_prompt = 2131099945;
  public static final int create_playlist_overwrite_text = 2131099946;
  public static final int delete_album_desc = 2131099947;
  /**
   * Each delete_*_desc has a _nosdcard twin with the next ID. For example, delete_album_desc is
   * 2131099947 and delete_album_desc_nosdcard is 2131099948. They are distinct strings, and
   * callers pick one of the pair by field name.
   */
  public static final int delete_album_desc_nosdcard = 2131099948;
  public static final int delete_artist_desc = 2131099949;
  public static final int delete_artist_desc_nosdcard = 2131099950;
  public static final int delete_confirm_button_text = 2131099951;
  public static final int delete_item = 2131099952;
  public static final int delete_playlist_menu = 2131099953;
  public static final int delete_song_desc = 2131099954;
  public static final int delete_song_desc_nosdcard = 2131099955;
  public static final int display_spectrogram_summary = 2131099956;
  public static final int display_spectrogram_title = 2131099957;
  public static final int edit_playlist_menu = 2131099958;
  public static final int effectspanel = 2131099959;
  public static final int emptyplaylist = 2131099960;
  public static final int enable_lockscreen_title = 2131099961;
  public static final int enable_shake_summary = 2131099962;
  public static final int enable_shake_title = 2131099963;
  public static final int equalizer = 2131099964;
  public static final int equalizerNotLoad = 2131099965;
  public static final int fast_scroll_alphabet = 2131099966;
  public static final int finished_scanning = 2131099967;
  public static final int folder = 2131099968;
  public static final int getpayversion = 2131099969;
  public static final int go = 2131099970;
  public static final int gotoRate = 2131099971;
  public static final int goto_start = 2131099972;
  public static final int loading = 2131099973;
  public static final int lockscreen_invert_color_summary = 2131099974;
  public static final int lockscreen_invert_color_title = 2131099975;
  public static final int media_scan = 2131099976;
  public static final int mediapickerlabel = 2131099977;
  public static final int mediaplaybacklabel = 2131099978;
  public static final int mediasearch = 2131099979;
  public static final int music_picker_title = 2131099980;
  public static final int musicbrowserlabel = 2131099981;
  public static final int musicshortcutlabel = 2131099982;
  public static final int new_playlist = 2131099983;
  public static final int new_playlist_name_template = 2131099984;
  public static final int no_playlists_title = 2131099985;
  public static final int no_tracks_title = 2131099986;
  public static final int no_videos_title = 2131099987;
  public static final int notification_invert_color_summary = 2131099988;
  public static final int notification_invert_color_title = 2131099989;
  public static final int nowplaying_title = 2131099990;
  public static final int ok = 2131099991;
  public static final int onesong = 2131099992;
  public static final int party_shuffle = 2131099993;
  public static final int party_shuffle_off = 2131099994;
  public static final int partyshuffle_title = 2131099995;
  /**
   * password_toggle_content_description and the four path_password_ fields hold 2131099920 to
   * 2131099924. This block comes just before Slide_Right_back_title at 2131099925, although the
   * lines appear much later.
   */
  public static final int password_toggle_content_description = 2131099920;
  public static final int path_password_eye = 2131099921;
  public static final int path_password_eye_mask_strike_through = 2131099922;
  public static final int path_password_eye_mask_visible = 2131099923;
  public static final int path_password_strike_through = 2131099924;
  public static final int pay = 2131099996;
  public static final int play_all = 2131099997;
  public static final int play_selection = 2131099998;
  public static final int playback_failed = 2131099999;
  public static final int playlist = 2131100000;
  public static final int playlist_deleted_message = 2131100001;
  public static final int playlist_renamed_message = 2131100002;
  public static final int playlists_menu = 2131100003;
  public static final int playlists_title = 2131100004;
  public static final int podcasts_listitem = 2131100005;
  public static final int podcasts_title = 2131100006;
  public static final int preset = 2131100007;
  public static final int queue = 2131100008;
  public static final int rate = 2131100009;
  public static final int recentlyadded = 2131100010;
  public static final int recentlyadded_title = 2131100011;
  public static final int remove_from_playlist = 2131100012;
  public static final int rename_playlist_diff_prompt = 2131100013;
  public static final int rename_playlist_menu = 2131100014;
  public static final int rename_playlist_same_prompt = 2131100015;
  public static final int repeat_all_notif = 2131100016;
  public static final int repeat_current_notif = 2131100017;
  public static final int repeat_off_notif = 2131100018;
  public static final int ringtone_menu = 2131100019;
  public static final int ringtone_menu_short = 2131100020;
  public static final int ringtone_set = 2131100021;
  public static final int save_as_playlist = 2131100022;
  public static final int scan_in_progress = 2131100023;
  public static final int scanning = 2131100024;
  public static final int scanning_nosdcard = 2131100025;
  /**
   * The sdcard_ busy, error and missing strings come in plain and _nosdcard forms, each pair at
   * consecutive IDs. For example, sdcard_busy_message is 2131100026 and
   * sdcard_busy_message_nosdcard is 2131100027.
   */
  public static final int sdcard_busy_message = 2131100026;
  public static final int sdcard_busy_message_nosdcard = 2131100027;
  public static final int sdcard_busy_title = 2131100028;
  public static final int sdcard_busy_title_nosdcard = 2131100029;
  public static final int sdcard_error_message = 2131100030;
  public static final int sdcard_error_message_nosdcard = 2131100031;
  public static final int sdcard_error_title = 2131100032;
  public static final int sdcard_error_title_nosdcard = 2131100033;
  public static final int sdcard_missing_message = 2131100034;
  public static final int sdcard_missing_message_nosdcard = 2131100035;
  public static final int sdcard_missing_title = 2131100036;
  public static final int sdcard_missing_title_nosdcard = 2131100037;
  public static final int search_hint = 2131100038;
  public static final int search_settings_description = 2131100039;
  public static final int search_title = 2131100040;
  public static final int service_start_error_button = 2131100041;
  public static final int service_start_error_msg = 2131100042;
  public static final int service_start_error_title = 2131100043;
  public static final int set = 2131100044;
  public static final int setsleeptimeok = 2131100045;
  public static final int shake_threshold_summary = 2131100046;
  public static final int shake_threshold_title = 2131100047;
  public static final int sharetext = 2131100048;
  public static final int shuffle_all = 2131100049;
  public static final int shuffle_off_notif = 2131100050;
  public static final int shuffle_on_notif = 2131100051;
  public static final int skip = 2131100052;
  public static final int sleeptime_title = 2131100053;
  public static final int sleeptimer = 2131100054;
  public static final int song = 2131100055;
  public static final int sort_by_album = 2131100056;
  public static final int sort_by_artist = 2131100057;
  public static final int sort_by_track = 2131100058;
  public static final int streamloadingtext = 2131100059;
  public static final int tap_to_play = 2131100060;
  public static final int tap_to_scan = 2131100061;
  public static final int timeUnit = 2131100062;
  public static final int tips = 2131100063;
  public static final int tracks_menu = 2131100064;
  public static final int tracks_title = 2131100065;
  public static final int unknown_album_name = 2131100066;
  public static final int unknown_artist_name = 2131100067;
  public static final int videobrowserlabel = 2131100068;
  public static final int videos_title = 2131100069;
  public static final int volume = 2131100070;
  public static final int weekpicker_set = 2131100071;
  public static final int weekpicker_title = 2131100072;
  public static final int widget_initial_text = 2131100073;
  public static final int working_albums = 2131100074;
  public static final int working_artists = 2131100075;
  public static final int working_playlists = 2131100076;
  public static final int working_songs = 2131100077;
  public static final int appturbo_promotion = 2131100078;
  public static final int L_Hall = 2131100079;
  public static final int L_Room = 2131100080;
  public static final int M_Hall = 2131100081;
  public static final int M_Room = 2131100082;
  public static final int Plate = 2131100083;
  public static final int S_Room = 2131100084;
  public static final int add_to_favorite = 2131100085;
  public static final int content_tips = 2131100086;
  public static final int dlg_cancel = 2131100087;
  public static final int dlg_noshowagian = 2131100088;
  public static final int dlg_ok = 2131100089;
  public static final int edit = 2131100090;
  public static final int enable_vibration_summary = 2131100091;
  public static final int enable_vibration_title = 2131100092;
  public static final int enter_preset_name_hint = 2131100093;
  public static final int favorite = 2131100094;
  public static final int gift_name = 2131100095;
  public static final int gift_title = 2131100096;
  public static final int isHavePreset = 2131100097;
  public static final int isvirtualizer_summary = 2131100098;
  public static final int isvirtualizer_title = 2131100099;
  public static final int lockscreen_album_summary = 2131100100;
  public static final int lockscreen_album_title = 2131100101;
  public static final int maylike = 2131100102;
  public static final int quit = 2131100103;
  public static final int rate_tips = 2131100104;
  public static final int remove_from_favorite = 2131100105;
  public static final int replace = 2131100106;
  public static final int save = 2131100107;
  public static final int save_user = 2131100108;
  public static final int user = 2131100109;
  public static final int yes = 2131100110;
  public static final int rate_for_us = 2131100111;
  public static final int action_example = 2131100112;
  public static final int background = 2131100113;
  public static final int blue = 2131100114;
  public static final int blue_orange = 2131100115;
  public static final int border = 2131100116;
  public static final int borders = 2131100117;
  public static final int bottom_background = 2131100118;
  public static final int control_mode_background = 2131100119;
  public static final int creamy = 2131100120;
  public static final int custom = 2131100121;
  public static final int dark_light = 2131100122;
  public static final int delete_folder_desc = 2131100123;
  public static final int delete_folder_desc_nosdcard = 2131100124;
  public static final int delete_video_desc = 2131100125;
  public static final int delete_video_desc_nosdcard = 2131100126;
  public static final int divider = 2131100127;
  public static final int durationformatlong = 2131100128;
  public static final int durationformatshort = 2131100129;
  public static final int errorcontext = 2131100130;
  public static final int errortitle = 2131100131;
  public static final int got_it = 2131100132;
  public static final int green = 2131100133;
  public static final int highlight_background = 2131100134;
  public static final int highlight_text = 2131100135;
  public static final int icon = 2131100136;
  public static final int light = 2131100137;
  public static final int lock = 2131100138;
  public static final int move_device = 2131100139;
  public static final int navigation_drawer_close = 2131100140;
  public static final int navigation_drawer_open = 2131100141;
  public static final int no_info = 2131100142;
  public static final int notification_artist_album = 2131100143;
  public static final int orange = 2131100144;
  public static final int pressed_background = 2131100145;
  public static final int reverb = 2131100146;
  public static final int standard_language = 2131100147;
  public static final int text = 2131100148;
  public static final int text_secondary = 2131100149;
  public static final int title_activity_main2 = 2131100150;
  public static final int title_section1 = 2131100151;
  public static final int title_section2 = 2131100152;
  public static final int title_section3 = 2131100153;
  public static final int top_background = 2131100154;
  public static final int unlock = 2131100155;
  public static final int view_detail = 2131100156;
  public static final int virtrualizer = 2131100157;
  public static final int exit_application = 2131100158;
  public static final int visualizer_background = 2131100159;
  public static final int window_background = 2131100160;
  public static final int window_text = 2131100161;
  public static final int window_text_disabled = 2131100162;
  /**
   * The facebook_ and google_ fields are IDs of string resources, not the identifier text itself,
   * which is stored in the resource table. Fields ending _musi and _music are different fields
   * with different IDs. For example, facebook_screen_id_musi is 2131100164 and
   * facebook_screen_id_music is 2131100165. Replacing one name with the other changes which string
   * is read.
   */
  public static final int facebook_screen_id = 2131100163;
  public static final int facebook_screen_id_musi = 2131100164;
  public static final int facebook_screen_id_music = 2131100165;
  public static final int facebook_native_id = 2131100166;
  public static final int facebook_native_id_musi = 2131100167;
  public static final int facebook_native_id_music = 2131100168;
  public static final int google_native_id = 2131100169;
  /**
   * google_screen_id_music (2131100171) is declared before google_screen_id_musi (2131100172), the
   * reverse of the facebook_ pairs above. Within each group, match fields by exact name, not by
   * position.
   */
  public static final int google_screen_id = 2131100170;
  public static final int google_screen_id_music = 2131100171;
  public static final int google_screen_id_musi = 2131100172;
  /**
   * This last field also has the highest ID, 2131100173, which is 525 above app_name's 2131099648.
   */
  public static final int google_banner_id = 2131100173;
}
