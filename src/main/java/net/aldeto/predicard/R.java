package net.aldeto.predicard;

/**
 * Fichier stockant l'ensemble des éléments issus du fichier xml.
 */
public final class R {
    private R() {
    }
    public static final class anim {
        private anim() {
        }
        /* Animations de slide */
        public static int slide_out_left = 0x7f010019;
        public static int slide_out_right = 0x7f01001a;
    }
    public static final class color {
        private color() {
        }
        /* Couleurs */
        public static int black = 0x7f050021;
        public static int ic_launcher_background = 0x7f050036;
        public static int purple_200 = 0x7f05004d;
        public static int purple_500 = 0x7f05004e;
        public static int purple_700 = 0x7f05004f;
        public static int teal_200 = 0x7f05005c;
        public static int teal_700 = 0x7f05005d;
        public static int white = 0x7f050062;
    }
    public static final class drawable {
        private drawable() {
        }
        /* Ressources graphiques drawable */
        public static int ace_of_clubs = 0x7f070050;
        public static int ace_of_clubs_fr = 0x7f070051;
        public static int ace_of_diamonds = 0x7f070052;
        public static int ace_of_diamonds_fr = 0x7f070053;
        public static int ace_of_hearts = 0x7f070054;
        public static int ace_of_hearts_fr = 0x7f070055;
        public static int ace_of_spades2 = 0x7f070056;
        public static int ace_of_spades_fr = 0x7f070057;
        public static int button_background = 0x7f070060;
        public static int ic_launcher_background = 0x7f070067;
        public static int ic_launcher_foreground = 0x7f070068;
        public static int icon_lps = 0x7f070069;
        public static int jack_of_clubs2 = 0x7f07006a;
        public static int jack_of_clubs_fr = 0x7f07006b;
        public static int jack_of_diamonds2 = 0x7f07006c;
        public static int jack_of_diamonds_fr = 0x7f07006d;
        public static int jack_of_hearts2 = 0x7f07006e;
        public static int jack_of_hearts_fr = 0x7f07006f;
        public static int jack_of_spades2 = 0x7f070070;
        public static int jack_of_spades_fr = 0x7f070071;
        public static int king_of_clubs2 = 0x7f070072;
        public static int king_of_clubs_fr = 0x7f070073;
        public static int king_of_diamonds2 = 0x7f070074;
        public static int king_of_diamonds_fr = 0x7f070075;
        public static int king_of_hearts2 = 0x7f070076;
        public static int king_of_hearts_fr = 0x7f070077;
        public static int king_of_spades2 = 0x7f070078;
        public static int king_of_spades_fr = 0x7f070079;
        public static int logo = 0x7f07007a;
        public static int logo_da = 0x7f07007b;
        public static int noticev1 = 0x7f07007c;
        public static int noticev2 = 0x7f07007d;
        public static int noticev3 = 0x7f07007e;
        public static int queen_of_clubs2 = 0x7f07008c;
        public static int queen_of_clubs_fr = 0x7f07008d;
        public static int queen_of_diamonds2 = 0x7f07008e;
        public static int queen_of_diamonds_fr = 0x7f07008f;
        public static int queen_of_hearts2 = 0x7f070090;
        public static int queen_of_hearts_fr = 0x7f070091;
        public static int queen_of_spades2 = 0x7f070092;
        public static int queen_of_spades_fr = 0x7f070093;
        public static int rounded_box = 0x7f070094;
    }
    public static final class id {
        private id() {
        }
        /* Identifiants des vues */
        public static int close_button = 0x7f080047;
        public static int delay_checkbox = 0x7f080051;
        public static int demo_version_textview = 0x7f080052;
        public static int help_image_view = 0x7f08005d;
        public static int help_layout = 0x7f08005e;
        public static int main_background = 0x7f08006f;
        public static int main_container = 0x7f080070;
        public static int quit_button = 0x7f080080;
        public static int settings_background = 0x7f080094;
        public static int settings_button = 0x7f080095;
        public static int start_main_activity_button = 0x7f0800a0;
        public static int start_splash_activity_button = 0x7f0800a1;
        public static int v1_radiobutton = 0x7f0800c0;
        public static int v2_radiobutton = 0x7f0800c1;
        public static int v3_radiobutton = 0x7f0800c2;
        public static int version_radiogroup = 0x7f0800c3;
        public static int vibrate_checkbox = 0x7f0800c4;
    }
    public static final class layout {
        private layout() {
        }
        /* Layouts utilisés */
        public static int activity_help = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_revelation = 0x7f0b001e;
        public static int activity_settings = 0x7f0b001f;
    }
    public static final class mipmap {
        private mipmap() {
        }
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_foreground = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;
    }
    public static final class string {
        private string() {
        }
        /* Chaines de caractères utilisées */
        public static int app_name = 0x7f0d001c;
        public static int demo_expired_message = 0x7f0d0029;
        public static int demo_expired_title = 0x7f0d002a;
        public static int demo_version = 0x7f0d002b;
        public static int help_dialog_close_button = 0x7f0d002f;
        public static int help_dialog_message = 0x7f0d0030;
        public static int help_dialog_title = 0x7f0d0031;
        public static int home_button_quit = 0x7f0d0032;
        public static int home_button_settings = 0x7f0d0033;
        public static int home_button_start = 0x7f0d0034;
        public static int home_button_start_delay = 0x7f0d0035;
        public static int home_button_usage = 0x7f0d0036;
        public static int ok = 0x7f0d003c;
        public static int settings_close = 0x7f0d0042;
        public static int settings_delay = 0x7f0d0043;
        public static int settings_version_1 = 0x7f0d0044;
        public static int settings_version_2 = 0x7f0d0045;
        public static int settings_version_3 = 0x7f0d0046;
        public static int settings_vibrate = 0x7f0d0047;
        public static int welcome_image_description = 0x7f0d004c;
    }
    public static final class style {
        private style() {
        }
        /* Styles et Animations */
        public static int AppTheme_SlideLeft = 0x7f0e0005;
        public static int AppTheme_SlideRight = 0x7f0e0006;
        public static int FullScreenTheme = 0x7f0e00a6;
        public static int WindowAnimation_SwipeLeft = 0x7f0e0164;
        public static int WindowAnimation_SwipeRight = 0x7f0e0165;
    }
    public static final class xml {
        private xml() {
        }
        public static int backup_rules = 0x7f100000;
        public static int data_extraction_rules = 0x7f100001;
    }
}
