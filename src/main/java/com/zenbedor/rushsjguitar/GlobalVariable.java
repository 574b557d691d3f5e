package com.zenbedor.rushsjguitar;

import android.content.SharedPreferences;
import android.util.Log;

import com.zenbedor.framework.Image;

import java.util.HashMap;

/**
 * Process-wide static settings and shared handles.
 */
public class GlobalVariable
{
	public static Boolean traceOn = false;
	public static int DisplayWidth;
	public static int DisplayHeight;
	public static int ResourceSoundLoadedCnt = 0;
	public static int ResourceSoundTot = 147;
	public static double ResourceLoadingPercent = 0.0;

	/**
	 * Must be assigned before AppRater.app_launched, which reads it without a null check.
	 */
	public static SharedPreferences pf;
	public static SharedPreferences.Editor pf_editor;
	public static String userManualUrl = "";
	public static HashMap<String, String> DB_VARIABLES = new HashMap<String, String>();
	public static String deviceLanguage = "ko";
	public static String gIpAddress = "service.example/nearshow3";
	public static String app_id = "3";
	public static String youTubeUrl = "";
	public static String appFormattedPrice = "";


	/**
	 * Logs only while traceOn is true. Otherwise the message is dropped.
	 */
	public static void xtrace(String tagname, String msg)
	{
		if (GlobalVariable.traceOn)
		{
			Log.d(tagname, msg);
		}
	}


	/**
	 * Any unlisted code, including 0 or negative values, falls back to note_16_4.
	 */
	public static Image getNoteImage(int arg1) {
		return (arg1 == 1001) ? Assets.note_100_1
    		:(arg1 == 501) ? Assets.note_50_1
			:(arg1 == 502) ? Assets.note_50_2
			:(arg1 == 503) ? Assets.note_50_3
			:(arg1 == 504) ? Assets.note_50_4
    		:(arg1 == 509) ? Assets.note_50_p
			:(arg1 == 332) ? Assets.note_33_2
			:(arg1 == 333) ? Assets.note_33_3
			:(arg1 == 334) ? Assets.note_33_4
			:(arg1 == 251) ? Assets.note_25_1
			:(arg1 == 252) ? Assets.note_25_2
			:(arg1 == 253) ? Assets.note_25_3
			:(arg1 == 254) ? Assets.note_25_4
			:(arg1 == 2540) ? Assets.note_25_4L
			:(arg1 == 2541) ? Assets.note_25_4R
			:(arg1 == 162) ? Assets.note_16_2
			:(arg1 == 163) ? Assets.note_16_3
			:(arg1 == 164) ? Assets.note_16_4
			:(arg1 == 1640) ? Assets.note_16_4L
			:(arg1 == 1641) ? Assets.note_16_4R
			: Assets.note_16_4;
	}
}
