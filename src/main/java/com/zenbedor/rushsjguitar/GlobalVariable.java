/*
 * Holds process-wide static state: display size, sound-loading progress counters, the shared
 * preferences that AppRater reads, server and app settings, and a debug log switch. It also maps
 * numeric note codes to note images.
 */
package com.zenbedor.rushsjguitar;

import android.content.SharedPreferences;
import android.util.Log;

import com.zenbedor.framework.Image;

import java.util.HashMap;

public class GlobalVariable
{
	public static Boolean traceOn = false;
	public static int DisplayWidth;
	public static int DisplayHeight;
	public static int ResourceSoundLoadedCnt = 0;
	public static int ResourceSoundTot = 147;
	public static double ResourceLoadingPercent = 0.0;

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
	 * This logs only when traceOn is true, and traceOn starts as false.
	 */
	public static void xtrace(String tagname, String msg)
	{
		if (GlobalVariable.traceOn)
		{
			Log.d(tagname, msg);
		}
	}


	/**
	 * Each listed code maps to one image. Any other code falls back to note_16_4, the same image
	 * that code 164 gives. The codes 1001, 502, 503 and 252 appear in column 5 of Conductor's
	 * default pattern.
	 */
	public static Image getNoteImage(int noteCode) {
		return (noteCode == 1001) ? Assets.note_100_1
    		:(noteCode == 501) ? Assets.note_50_1
			:(noteCode == 502) ? Assets.note_50_2
			:(noteCode == 503) ? Assets.note_50_3
			:(noteCode == 504) ? Assets.note_50_4
    		:(noteCode == 509) ? Assets.note_50_p
			:(noteCode == 332) ? Assets.note_33_2
			:(noteCode == 333) ? Assets.note_33_3
			:(noteCode == 334) ? Assets.note_33_4
			:(noteCode == 251) ? Assets.note_25_1
			:(noteCode == 252) ? Assets.note_25_2
			:(noteCode == 253) ? Assets.note_25_3
			:(noteCode == 254) ? Assets.note_25_4
			:(noteCode == 2540) ? Assets.note_25_4L
			:(noteCode == 2541) ? Assets.note_25_4R
			:(noteCode == 162) ? Assets.note_16_2
			:(noteCode == 163) ? Assets.note_16_3
			:(noteCode == 164) ? Assets.note_16_4
			:(noteCode == 1640) ? Assets.note_16_4L
			:(noteCode == 1641) ? Assets.note_16_4R
			: Assets.note_16_4;
	}
}
