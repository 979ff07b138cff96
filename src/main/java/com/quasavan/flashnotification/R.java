package com.quasavan.flashnotification;

public final class R {
    public static final class anim {
        public static final int dialog_items_anim=0x7f040000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int add2=0x7f020001;
        public static final int add_selected_contact_btn_selector=0x7f020002;
        public static final int addcontactbuttonselector=0x7f020003;
        public static final int addcontactsbutton=0x7f020004;
        public static final int addcontactsbuttonselected=0x7f020005;
        public static final int addcontactstext=0x7f020006;
        public static final int allcontactstext=0x7f020007;
        public static final int app_notification_buton=0x7f020008;
        public static final int apps_settings_btn_selector=0x7f020009;
        public static final int bg=0x7f02000a;
        public static final int blinckcounttext=0x7f02000b;
        public static final int buttonfoucs=0x7f02000c;
        public static final int buttonfoucs2=0x7f02000d;
        public static final int caller_name_speaker_icon=0x7f02000e;
        public static final int check_box_selector=0x7f02000f;
        public static final int checkbox=0x7f020010;
        public static final int delet=0x7f020011;
        public static final int delet2=0x7f020012;
        public static final int dialog_button_bg_selector=0x7f020013;
        public static final int enabalcalltext=0x7f020014;
        public static final int enable_app_text=0x7f020015;
        public static final int enablesmstext=0x7f020016;
        public static final int flashnotification_text=0x7f020017;
        public static final int headerlineup=0x7f020018;
        public static final int home_app_notify_selector=0x7f020019;
        public static final int home_button_bg=0x7f02001a;
        public static final int home_header_bg=0x7f02001b;
        public static final int home_incall_selector=0x7f02001c;
        public static final int home_insms_selector=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int icon_love_calculator=0x7f02001f;
        public static final int incomming_call_buton=0x7f020020;
        public static final int incomming_sms_buton=0x7f020021;
        public static final int layout_bg=0x7f020022;
        public static final int layout_bg1=0x7f020023;
        public static final int like=0x7f020024;
        public static final int like_button_selector=0x7f020025;
        public static final int list2=0x7f020026;
        public static final int manage_contact_btn=0x7f020027;
        public static final int manage_contact_btn_pressed=0x7f020028;
        public static final int manage_contact_btn_selector=0x7f020029;
        public static final int managecontactstext=0x7f02002a;
        public static final int namelist=0x7f02002b;
        public static final int notext=0x7f02002c;
        public static final int off=0x7f02002d;
        public static final int on=0x7f02002e;
        public static final int on_off_selector=0x7f02002f;
        public static final int quick_led_torch_icon=0x7f020030;
        public static final int remove_selected_contact_btn_selector=0x7f020031;
        public static final int round_button=0x7f020032;
        public static final int savecontactstext=0x7f020033;
        public static final int selected_contact_checkbox_selector=0x7f020034;
        public static final int selected_contact_list_item_bg=0x7f020035;
        public static final int selected_contacts_checked_checkbox=0x7f020036;
        public static final int selected_contacts_unchecked_checkbox=0x7f020037;
        public static final int selectedcontactstyext=0x7f020038;
        public static final int settingbutton=0x7f020039;
        public static final int share=0x7f02003a;
        public static final int share_button_selector=0x7f02003b;
        public static final int slider_bar=0x7f02003c;
        public static final int slider_thumb=0x7f02003d;
        public static final int slider_thumb_pressed=0x7f02003e;
        public static final int speedtext=0x7f02003f;
        public static final int squarbutton=0x7f020040;
        public static final int thumb=0x7f020041;
        public static final int uncheckbox=0x7f020042;
        public static final int unfill_slider_bar=0x7f020043;
        public static final int unsavecontactstext=0x7f020044;
        public static final int yestext=0x7f020045;
    }
    public static final class id {
        public static final int action_settings=0x7f0a003c;
        public static final int addContactsButtonimageView=0x7f0a0032;
        public static final int addSelectedContactsBtnLayout=0x7f0a0031;
        public static final int addsLayout=0x7f0a0005;
        public static final int adsLayout=0x7f0a002b;
        public static final int adsLinearLayout=0x7f0a0015;
        public static final int allContactsCheckBox=0x7f0a002c;
        public static final int appIconImageView=0x7f0a0012;
        public static final int appListlistView=0x7f0a0019;
        public static final int appNameTextView=0x7f0a0013;
        public static final int appSelectionCheckBox=0x7f0a0014;
        public static final int appsCountsliderView11=0x7f0a0011;
        public static final int appsEnableDisablecheckBox=0x7f0a0017;
        public static final int appsspeedsliderView1=0x7f0a000f;
        public static final int background1=0x7f0a0000;
        public static final int callenableDisablecheckBox=0x7f0a0027;
        public static final int callerNAmeSpeakerIconimageView=0x7f0a0022;
        public static final int callsliderView1=0x7f0a0028;
        public static final int confirmationDialogMessegetextView=0x7f0a000b;
        public static final int dialogCancelbutton=0x7f0a0026;
        public static final int dialogExitbutton=0x7f0a0025;
        public static final int dialogItemCallerNameSpeaker=0x7f0a0021;
        public static final int dialogItemLoveCalculator=0x7f0a001b;
        public static final int dialogItemQuickLed=0x7f0a001e;
        public static final int dialolgAdsLayout=0x7f0a001a;
        public static final int extendedNumbersLayout=0x7f0a0035;
        public static final int imageView1=0x7f0a0003;
        public static final int imageView11=0x7f0a000e;
        public static final int imageView2=0x7f0a0008;
        public static final int imageView21=0x7f0a0018;
        public static final int imageView3=0x7f0a0009;
        public static final int imageView4=0x7f0a0004;
        public static final int imageView41=0x7f0a0010;
        public static final int imageView5=0x7f0a002f;
        public static final int imageView6=0x7f0a0029;
        public static final int imageView7=0x7f0a002a;
        public static final int linearLayout1=0x7f0a0002;
        public static final int linearLayout11=0x7f0a0036;
        public static final int loveCalculatorIconimageView=0x7f0a001c;
        public static final int nametextView=0x7f0a0034;
        public static final int numbersContainerLayout=0x7f0a000a;
        public static final int quickLedTorchIconimageView=0x7f0a001f;
        public static final int removeContactsButtonimageView=0x7f0a0037;
        public static final int removeDialogCancelButtonimageView=0x7f0a000d;
        public static final int removeDialogOkButtonimageView=0x7f0a000c;
        public static final int saveContactsCheckBox=0x7f0a002d;
        public static final int scrollView1=0x7f0a0007;
        public static final int selectedContactsCheckBox=0x7f0a0030;
        public static final int selectedContactsListView=0x7f0a0038;
        public static final int selectedContactsnameLayout=0x7f0a0033;
        public static final int settingButtonLinearLayout=0x7f0a0016;
        public static final int smsCountsliderView11=0x7f0a003b;
        public static final int smsenableDisablecheckBox=0x7f0a0039;
        public static final int smsspeedsliderView1=0x7f0a003a;
        public static final int textView2=0x7f0a001d;
        public static final int textView21=0x7f0a0020;
        public static final int textView211=0x7f0a0023;
        public static final int threeLayoutViewGroup1=0x7f0a0006;
        public static final int titleLayout=0x7f0a0001;
        public static final int toolstextView=0x7f0a0024;
        public static final int unSaveContactsCheckBox=0x7f0a002e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int add_contact_dialog_layout=0x7f030001;
        public static final int app_settings_layout=0x7f030002;
        public static final int apps_list_layout=0x7f030003;
        public static final int apps_screen=0x7f030004;
        public static final int back_pressed_dialog_layout=0x7f030005;
        public static final int call_screen=0x7f030006;
        public static final int manage_contacts_screen=0x7f030007;
        public static final int selected_contact_list_item_layout=0x7f030008;
        public static final int selected_contacts_list_layout=0x7f030009;
        public static final int sms_screen=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int accessibility_service_description=0x7f070004;
        public static final int accessibility_service_label=0x7f070003;
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int caller_name_speaker_app=0x7f070008;
        public static final int cancel=0x7f07000b;
        public static final int exit=0x7f07000a;
        public static final int hello_world=0x7f070001;
        public static final int love_calculator_app=0x7f070006;
        public static final int quick_led_torch_app=0x7f070007;
        public static final int sure_to_exit=0x7f070009;
        public static final int sure_to_remove=0x7f070005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int accessibility_service_config=0x7f050000;
    }
}
