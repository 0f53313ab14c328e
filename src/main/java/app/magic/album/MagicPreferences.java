/*
 * Keeps two values in shared preferences. A single date is stored as formatted text in the private
 * "RecentmagicData" file. A list of integers is stored as Gson JSON in the default preferences.
 * Each load reverses its matching save and returns a default when nothing is stored.
 */
package app.magic.album;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MagicPreferences {

    /**
     * Twelve-hour clock with an AM/PM marker in Locale.US. Saving and loading share this one
     * instance, so stored text must match this pattern to parse.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.US);

    public static void saveRecentDate(Context ctx, Date date) {
        SharedPreferences preferences = ctx.getSharedPreferences("RecentmagicData", Context.MODE_PRIVATE);
        // Stored at one-second precision, because the pattern drops milliseconds.
        preferences.edit().putString("mydatemagicData", dateFormat.format(date)).apply();


    }

    // falls back to the current time when nothing was saved yet
    public static Date loadRecentDate(Context ctx) {
        try {
            SharedPreferences preferences = ctx.getSharedPreferences("RecentmagicData", Context.MODE_PRIVATE);
            Log.d("gfhfg","preferences "+preferences);

            // With nothing saved, the current time is formatted and parsed back, so the fallback
            // also loses its milliseconds.
            Date date = dateFormat.parse(preferences.getString("mydatemagicData", dateFormat.format(Calendar.getInstance().getTime())));
            Log.d("gfhfg","date "+date);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void saveMagicData(Context context, ArrayList<Integer> id) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEdit1 = sp.edit();
            Gson gson = new Gson();
            // Written as a JSON array; for example, ids 3 and 7 become [3,7].
            String json = gson.toJson(id);
            mEdit1.putString("NEW_GSON_MAGIC_DATA", json).apply();
            Log.v("saveArray: ", json);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Integer> loadMagicData(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<Integer> defaultList = new ArrayList<>();
        String json = sp.getString("NEW_GSON_MAGIC_DATA", null);
        // No stored value yields an empty list. Otherwise the JSON is parsed back into Integers
        // using the TypeToken's generic type.
        ArrayList<Integer> arrayList = json == null ? new ArrayList<Integer>() : new Gson().fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
        return arrayList;
    }

}
