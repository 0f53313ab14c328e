/*
 * Fetches a JSON object with an HTTP POST request and caches both the raw body and the parsed
 * result in static fields shared by every instance.
 */
package app.effects;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

  public static String cachedRaw = "";
  public static JSONObject cachedJson = null;

  /**
   * Reads the whole body line by line, dropping the line breaks, then parses it. A connection or
   * read failure returns null and leaves both caches untouched. A parse failure still stores the
   * raw text but returns whatever cachedJson already held, which is null if no earlier parse
   * succeeded.
   */
  public JSONObject fetchJson(String APIURL) {

    URL url = null;
    HttpURLConnection conn = null;
    StringBuilder response = new StringBuilder();
    try {
      url = new URL(APIURL);
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestProperty("Authorization", "YOUR_API_KEY");
      conn.setRequestMethod("POST");

      BufferedReader in = new BufferedReader(
          new InputStreamReader(new BufferedInputStream(conn.getInputStream())));
      String line = null;

      while ((line = in.readLine()) != null) {
        response.append(line);
      }
    } catch (Exception e) {
      Log.e("JsonParser.java", "Error fetching data " + e.toString());
      return null;
    } finally {
      conn.disconnect();
    }

    cachedRaw = response.toString();
    try {
      cachedJson = new JSONObject(cachedRaw);
    } catch (JSONException je) {
      Log.e("JsonParser.java", "Error parsing data " + je.toString());
    }
    return cachedJson;
  }
}
