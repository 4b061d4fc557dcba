package com.fenlalin.hosnowe;

/* Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int help_instructions = 0x7f08008c;
        public static final int ic_launcher = 0x7f080097;
        public static final int main_menu = 0x7f0800ac;
        public static final int main_menu_button = 0x7f0800ad;
        public static final int sound_off = 0x7f0800f5;
        public static final int sound_on = 0x7f0800f6;
        public static final int welcome = 0x7f0800ff;
    }
    public static final class id {
        private id() {}
        public static final int action_about = 0x7f090038;
        public static final int action_preferences = 0x7f09004a;
        public static final int help_gamehints = 0x7f0900c8;
        public static final int help_instructions = 0x7f0900c9;
        public static final int help_fenlalin = 0x7f0900ca;
        public static final int link_facebook = 0x7f0900e6;
        public static final int link_twitter = 0x7f0900e7;
        public static final int settings_playsound = 0x7f090179;
    }
    public static final class menu {
        private menu() {}
        public static final int main = 0x7f0e0000;
    }
    public static final class string {
        private string() {}
        public static final int ACE_TEN_FACE = 0x7f110000;
        public static final int ALL_31 = 0x7f110001;
        public static final int COLOR = 0x7f110002;
        public static final int EVERY_SYMBOL = 0x7f110003;
        public static final int HOSNOWE = 0x7f110004;
        public static final int KNACK = 0x7f110005;
        public static final int LOWEST_SYMBOL = 0x7f110006;
        public static final int NONE = 0x7f110007;
        public static final int NO_SKIP = 0x7f110008;
        public static final int SCHNAUZ = 0x7f110009;
        public static final int SKIP_ALWAYS = 0x7f11000a;
        public static final int SKIP_ONCE = 0x7f11000b;
        public static final int SKIP_TWICE = 0x7f11000c;
        public static final int USERDEFINED = 0x7f11000d;
        public static final int VALUE = 0x7f11000e;
        public static final int allskipnewtalon = 0x7f110030;
        public static final int app_description = 0x7f110032;
        public static final int arrangement_classic = 0x7f110035;
        public static final int arrangement_ornaments = 0x7f110036;
        public static final int arrangement_std = 0x7f110037;
        public static final int arrangement_vintage = 0x7f110039;
        public static final int back_wood = 0x7f11003a;
        public static final int back_wood2 = 0x7f11003b;
        public static final int blitzrule = 0x7f11003c;
        public static final int cardsortingorder = 0x7f110050;
        public static final int classic = 0x7f110056;
        public static final int computer_type1 = 0x7f110059;
        public static final int computer_type2 = 0x7f11005a;
        public static final int computer_type3 = 0x7f11005b;
        public static final int computer_type4 = 0x7f11005c;
        public static final int computer_type5 = 0x7f11005d;
        public static final int computer_type6 = 0x7f11005e;
        public static final int computer_type7 = 0x7f11005f;
        public static final int computer_type8 = 0x7f110060;
        public static final int cover_blue_classic = 0x7f110061;
        public static final int cover_ornaments = 0x7f110062;
        public static final int cover_red_classic = 0x7f110063;
        public static final int cover_vintage = 0x7f110064;
        public static final int dlg_newgame = 0x7f110074;
        public static final int endonsecondlock = 0x7f11007e;
        public static final int err_needplayername = 0x7f110081;
        public static final int exchangealllocks = 0x7f11008b;
        public static final int fire3aces = 0x7f110093;
        public static final int fireallpay = 0x7f110094;
        public static final int infoCopyright = 0x7f1100ac;
        public static final int infoUrl = 0x7f1100ad;
        public static final int link_facebook = 0x7f1100af;
        public static final int link_twitter = 0x7f1100b0;
        public static final int lockfirstround = 0x7f1100b1;
        public static final int ornaments = 0x7f110116;
        public static final int part_stake = 0x7f110117;
        public static final int player_name1 = 0x7f11011e;
        public static final int player_name2 = 0x7f11011f;
        public static final int player_name3 = 0x7f110120;
        public static final int player_name4 = 0x7f110121;
        public static final int player_name5 = 0x7f110122;
        public static final int player_name6 = 0x7f110123;
        public static final int player_name7 = 0x7f110124;
        public static final int player_name8 = 0x7f110125;
        public static final int playercategory = 0x7f110128;
        public static final int rulescategory = 0x7f11012a;
        public static final int ruleset = 0x7f11012b;
        public static final int scoreblitz = 0x7f11012c;
        public static final int scorefire = 0x7f11012d;
        public static final int scoresamesymbol = 0x7f11012e;
        public static final int shakespeare = 0x7f11013b;
        public static final int showcardscore = 0x7f11013c;
        public static final int skiprule = 0x7f11013f;
        public static final int stake_button = 0x7f110140;
        public static final int stake_euro_10c = 0x7f110141;
        public static final int stake_euro_1c = 0x7f110142;
        public static final int stake_euro_1e = 0x7f110143;
        public static final int stake_euro_20c = 0x7f110144;
        public static final int stake_euro_2c = 0x7f110145;
        public static final int stake_euro_2e = 0x7f110146;
        public static final int stake_euro_50c = 0x7f110147;
        public static final int stake_euro_5c = 0x7f110148;
        public static final int tripletrule = 0x7f11015a;
        public static final int type_computer_difficult = 0x7f11015c;
        public static final int type_computer_easy = 0x7f11015d;
        public static final int type_computer_medium = 0x7f11015e;
        public static final int type_computer_veryeasy = 0x7f11015f;
        public static final int vintage = 0x7f110166;
        public static final int weathered = 0x7f110167;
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
