package com.google.example.games.mainlibproj;

public final class R {
   	
	public static final class styleable {		
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] LoadingImageView = {
			attr.imageAspectRatioAdjust, attr.imageAspectRatio, attr.circleCrop
		};
		
		/* Button styles */
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int[] SignInButton = {
			attr.buttonSize, attr.colorScheme, attr.scopeUris
		};
	}
	
	public static final class string {
		public static final int app_name = 2131099726;
		
		public static final int common_google_play_services_unknown_issue = 2131099692;
		
		public static final int common_google_play_services_enable_button = 2131099685;
		public static final int common_google_play_services_enable_text = 2131099686;
		public static final int common_google_play_services_enable_title = 2131099687;
		public static final int common_google_play_services_install_button = 2131099688;
		public static final int common_google_play_services_install_text = 2131099689;
		public static final int common_google_play_services_install_title = 2131099690;
		public static final int common_google_play_services_notification_ticker = 2131099691;		
		public static final int common_google_play_services_unsupported_text = 2131099693;
		public static final int common_google_play_services_update_button = 2131099694;
		public static final int common_google_play_services_update_text = 2131099695;
		public static final int common_google_play_services_update_title = 2131099696;
		public static final int common_google_play_services_updating_text = 2131099697;
		public static final int common_google_play_services_wear_update_text = 2131099698;
		public static final int common_open_on_phone = 2131099699;
		public static final int common_signin_button_text = 2131099700;
		public static final int common_signin_button_text_long = 2131099701;
	}
	
	public static final class integer {
		public static final int google_play_services_version = 2131492867;
	}
	
	public static final class id {
		public static final int adjust_height = 2131427357;
		public static final int adjust_width = 2131427358;
		public static final int none = 2131427342;
		
		/* Sign in button. */
		public static final int auto = 2131427367;
		public static final int dark = 2131427368;
		public static final int icon_only = 2131427364;
		public static final int light = 2131427369;
		public static final int standard = 2131427365;
		public static final int wide = 2131427366;
	}
	
	
	/* This section contains ids for drawables, mainly Google Sign in button images. */
	public static final class drawable {
		
		public static final int common_full_open_on_phone = 2130837611;
		public static final int common_google_signin_btn_icon_dark = 2130837612;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837613;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837614;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837615;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837616;
		public static final int common_google_signin_btn_icon_light = 2130837617;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837618;
		public static final int common_google_signin_btn_icon_light_focused = 2130837619;
		public static final int common_google_signin_btn_icon_light_normal = 2130837620;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837621;
		public static final int common_google_signin_btn_text_dark = 2130837622;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837623;
		public static final int common_google_signin_btn_text_dark_focused = 2130837624;
		public static final int common_google_signin_btn_text_dark_normal = 2130837625;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837626;
		public static final int common_google_signin_btn_text_light = 2130837627;
		public static final int common_google_signin_btn_text_light_disabled = 2130837628;
		public static final int common_google_signin_btn_text_light_focused = 2130837629;
		public static final int common_google_signin_btn_text_light_normal = 2130837630;
		public static final int common_google_signin_btn_text_light_pressed = 2130837631;		
	}
	
	/* This section contains ids for Google Sign in button text colors. */	
	public static final class color{
		
		public static final int common_google_signin_btn_text_dark = 2131361901;
		public static final int common_google_signin_btn_text_light = 2131361902;
		
		public static final int common_google_signin_btn_text_dark_default = 2131361833;
		public static final int common_google_signin_btn_text_dark_disabled = 2131361834;
		public static final int common_google_signin_btn_text_dark_focused = 2131361835;
		public static final int common_google_signin_btn_text_dark_pressed = 2131361836;
		
		public static final int common_google_signin_btn_text_light_default = 2131361837;
		public static final int common_google_signin_btn_text_light_disabled = 2131361838;
		public static final int common_google_signin_btn_text_light_focused = 2131361839;
		public static final int common_google_signin_btn_text_light_pressed = 2131361840;		
	}
	
	public static final class attr {
		public static final int circleCrop = 2130772155;
		public static final int imageAspectRatio = 2130772154;
		public static final int imageAspectRatioAdjust = 2130772153;
		
		public static final int buttonSize = 2130772177;
		public static final int colorScheme = 2130772178;
		public static final int scopeUris= 2130772179;
	}
}
