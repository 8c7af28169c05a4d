package com.my;

public final class R {
   	
	public static final class styleable {		
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;		
		public static final int[] LoadingImageView = {
			attr.imageAspectRatioAdjust, attr.imageAspectRatio, attr.circleCrop
		};
	}
	
	public static final class string {
		
		public static final int common_google_play_services_unknown_issue = 2131099692;
	}
	
	public static final class integer {
		public static final int google_play_services_version = 2131492867;
	}
	
	public static final class id {
		public static final int adjust_height = 2131427357;
		public static final int adjust_width = 2131427358;
		public static final int none = 2131427342;
	}
	
	public static final class attr {
		public static final int circleCrop = 2130772155;
		public static final int imageAspectRatio = 2130772154;
		public static final int imageAspectRatioAdjust = 2130772153;		
	}
}
