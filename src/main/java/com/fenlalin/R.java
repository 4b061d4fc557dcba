package com.fenlalin;

/* Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class array {
        private array() {}
        public static final int gamespeed_labels = 0x7f030000;
        public static final int gamespeed_values = 0x7f030001;
        public static final int statepanel_labels = 0x7f030002;
        public static final int statepanel_values = 0x7f030003;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher = 0x7f080097;
        public static final int menu_icon = 0x7f0800b8;
        public static final int next = 0x7f0800e2;
        public static final int prev = 0x7f0800f2;
        public static final int sound_off = 0x7f0800f5;
        public static final int sound_on = 0x7f0800f6;
        public static final int fenlalin_about = 0x7f0800f9;
        public static final int fenlalin_alone = 0x7f0800fa;
        public static final int fenlalin_together = 0x7f0800fb;
    }
    public static final class id {
        private id() {}
        public static final int action_about = 0x7f090038;
        public static final int action_gameinfo = 0x7f090043;
        public static final int action_preferences = 0x7f09004a;
        public static final int dlg_new_game = 0x7f090094;
        public static final int fragment_container = 0x7f0900ba;
        public static final int game_close = 0x7f0900bd;
        public static final int game_new = 0x7f0900be;
        public static final int game_resume = 0x7f0900bf;
        public static final int help_gamehints = 0x7f0900c8;
        public static final int help_instructions = 0x7f0900c9;
        public static final int help_fenlalin = 0x7f0900ca;
        public static final int settings_parts = 0x7f090178;
        public static final int settings_playsound = 0x7f090179;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_main_frame = 0x7f0c001c;
        public static final int preference_activity = 0x7f0c006a;
    }
    public static final class menu {
        private menu() {}
        public static final int main = 0x7f0e0000;
        public static final int fenlalin_dummy_menu = 0x7f0e0001;
    }
    public static final class string {
        private string() {}
        public static final int action_credits = 0x7f11002b;
        public static final int action_gameinfo = 0x7f11002c;
        public static final int app_name = 0x7f110033;
        public static final int arrangement_userdefined = 0x7f110038;
        public static final int category_game = 0x7f110051;
        public static final int category_sound_graphics = 0x7f110052;
        public static final int computer_type = 0x7f110058;
        public static final int credits_dlg_title = 0x7f110065;
        public static final int credits_page_name = 0x7f110066;
        public static final int default_human_name = 0x7f110067;
        public static final int default_player_name = 0x7f110068;
        public static final int dlg_asktosave = 0x7f110069;
        public static final int dlg_choosecolor = 0x7f11006a;
        public static final int dlg_chooseimage = 0x7f11006b;
        public static final int dlg_currentgame = 0x7f11006c;
        public static final int dlg_drawgame = 0x7f11006d;
        public static final int dlg_gamefinished = 0x7f11006e;
        public static final int dlg_gamestatistics = 0x7f11006f;
        public static final int dlg_highscore = 0x7f110070;
        public static final int dlg_iswinner = 0x7f110071;
        public static final int dlg_iswinner_you = 0x7f110072;
        public static final int dlg_new_game = 0x7f110073;
        public static final int dlg_newgame = 0x7f110074;
        public static final int dlg_notshowagain = 0x7f110075;
        public static final int dlg_players = 0x7f110076;
        public static final int dlg_removescore = 0x7f110077;
        public static final int dlg_removestatistics = 0x7f110078;
        public static final int dlg_roundfinished = 0x7f110079;
        public static final int dlg_rules = 0x7f11007a;
        public static final int dlg_score = 0x7f11007b;
        public static final int dlg_turnfinished = 0x7f11007c;
        public static final int err_namewrong = 0x7f11007f;
        public static final int err_neednames = 0x7f110080;
        public static final int err_newround = 0x7f110082;
        public static final int err_newturn = 0x7f110083;
        public static final int err_readgame = 0x7f110084;
        public static final int err_startgame = 0x7f110085;
        public static final int err_writegame = 0x7f110086;
        public static final int game_arrangement = 0x7f110095;
        public static final int game_backcolor = 0x7f110096;
        public static final int game_background = 0x7f110097;
        public static final int game_board = 0x7f110098;
        public static final int game_cardset = 0x7f110099;
        public static final int game_close = 0x7f11009a;
        public static final int game_cover = 0x7f11009b;
        public static final int game_new = 0x7f11009c;
        public static final int game_next = 0x7f11009d;
        public static final int game_pieceset = 0x7f11009e;
        public static final int game_resume = 0x7f11009f;
        public static final int gamespeed_fast = 0x7f1100a0;
        public static final int gamespeed_normal = 0x7f1100a1;
        public static final int gamespeed_slow = 0x7f1100a2;
        public static final int gamespeed_values = 0x7f1100a3;
        public static final int help_gamehints = 0x7f1100a4;
        public static final int help_instructions = 0x7f1100a5;
        public static final int help_instructionsurl = 0x7f1100a6;
        public static final int help_fenlalin = 0x7f1100a7;
        public static final int hint_dontshow = 0x7f1100a9;
        public static final int human_number = 0x7f1100aa;
        public static final int player_name = 0x7f11011d;
        public static final int player_number = 0x7f110126;
        public static final int player_piececolor = 0x7f110127;
        public static final int settings_drawreflections = 0x7f110135;
        public static final int settings_drawshadows = 0x7f110136;
        public static final int settings_gamespeed = 0x7f110137;
        public static final int settings_parts = 0x7f110138;
        public static final int settings_playsound = 0x7f110139;
        public static final int settings_statepanel = 0x7f11013a;
        public static final int statepanel_auto = 0x7f110149;
        public static final int statepanel_bottom = 0x7f11014a;
        public static final int statepanel_left = 0x7f11014b;
        public static final int statepanel_none = 0x7f11014c;
        public static final int statepanel_right = 0x7f11014d;
        public static final int statepanel_top = 0x7f11014e;
        public static final int statepanel_values = 0x7f11014f;
        public static final int status_gamefinished = 0x7f110151;
        public static final int status_roundfinished = 0x7f110152;
        public static final int teaser_part_warning = 0x7f110153;
        public static final int teaser_player_warning = 0x7f110154;
        public static final int tooltip_gamesplayed = 0x7f110155;
        public static final int tooltip_gameswon = 0x7f110156;
        public static final int tooltip_scoregame = 0x7f110157;
        public static final int tooltip_scoreround = 0x7f110158;
        public static final int tooltip_scoreturn = 0x7f110159;
        public static final int type_computer = 0x7f11015b;
        public static final int type_easy = 0x7f110160;
        public static final int type_hard = 0x7f110161;
        public static final int type_human = 0x7f110162;
        public static final int type_medium = 0x7f110163;
        public static final int type_normal = 0x7f110164;
    }
    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 0x7f12000b;
        public static final int AppTheme = 0x7f12000c;
    }
    public static final class xml {
        private xml() {}
        public static final int preferences = 0x7f140001;
    }
}
