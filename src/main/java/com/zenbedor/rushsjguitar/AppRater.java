/*
 * Counts app launches and stored "remind later" delays in shared preferences, and shows a dialog
 * asking the user to rate the app. app_launched must run before the other methods, because it
 * fills the static activity, game, prefs and editor fields that they read. After the rate button
 * sets the "ratecompleted" flag, later launches return early and stop counting.
 */
package com.zenbedor.rushsjguitar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zenbedor.framework.Game;

public class AppRater
{
    private final static String APP_TITLE = "your_app_name";
    private static int DAYS_UNTIL_PROMPT = 2;
    private static int LAUNCHES_UNTIL_PROMPT = 5;
    private static String PACKAGE_NAME = "your_package_name";

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context context;
    private static Activity activity;
    private static Game game;
    private static long EXTRA_DAYS = 0;
    private static long EXTRA_LAUCHES = 0;

    public static String loc_rate_this_app;
    public static String loc_rate_now;
    public static String loc_remind_later;
    public static String loc_no_thanks;
    public static String loc_rate_this_comment;

    /**
     * Every launch that passes the early return adds one to "launch_count" and commits it at once.
     * It also loads the stored extra delays into the static fields.
     */
    public static void app_launched(Activity callerActivity, Game callerGame)
    {
        activity = callerActivity;
        game = callerGame;
        PACKAGE_NAME = activity.getPackageName();
        prefs = GlobalVariable.pf;
        // editor is assigned before the "ratecompleted" check, so both buttons can commit later.
        editor = prefs.edit();
        if (prefs.getBoolean("ratecompleted", false))
        {
            return;
        }

        EXTRA_DAYS = prefs.getLong("extra_days", 0);
        EXTRA_LAUCHES = prefs.getLong("extra_launches", 0);
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        editor.commit();
    }

    /**
     * The loc_ strings are read when the dialog is built, so they must be set before this call.
     * Because setCancelable(false) is used, the back key does not close the dialog, and the user
     * must press one of the two buttons.
     */
    public static void showRateDialog()
    {
        new AlertDialog.Builder(activity)
                .setTitle(loc_rate_this_app)
                .setMessage(loc_rate_this_comment)
                .setCancelable(false)
                .setNeutralButton(loc_remind_later, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Each press adds three days and ten launches to the stored totals, so
                        // repeated presses add up rather than replace each other.
                        AppRater.delayDays(3);
                        AppRater.delayLaunches(10);
                    }
                })
                .setPositiveButton(loc_rate_now, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (editor != null)
                        {
                            editor.putBoolean("ratecompleted", true);
                            editor.commit();
                        }
                        // The flag is committed before the game callback, so the dialog's result
                        // is stored even if the callback fails.
                        game.onRateButtonClicked();
                    }
                }).show();
    }

    private static void delayLaunches(int lauches)
    {
        long extra_launches = prefs.getLong("extra_launches", 0) + lauches;
        editor.putLong("extra_launches", extra_launches);
        editor.commit();
    }

    /**
     * The stored value is in milliseconds, not days: three days adds 3 × 86,400,000 = 259,200,000.
     */
    private static void delayDays(int days)
    {
        Long extra_days = prefs.getLong("extra_days", 0) + days * (1000 * 60 * 60 * 24);
        editor.putLong("extra_days", extra_days);
        editor.commit();
    }
}
