/*
 * Keeps lists of newspaper JSON objects in app-private files, stored as the text of a JSON array
 * and matched by their "id" string. Each operation reads the whole file, parses it, and writes it
 * back in full. A missing, empty or unparseable file counts as an empty list. addNewspaper first
 * removes every entry that has the same id, so adding an entry again moves it to the end instead
 * of duplicating it.
 */
package com.garlano.mynews.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class NewspaperStorage {

    public static String loadDataFromFile(Context context, String filename) {
        String jsonData = "";
        // Lines are joined without separators, which JSON text tolerates, and a missing file
        // leaves the result as "".
        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(context.openFileInput(filename)))) {
            StringBuilder stringBuffer = new StringBuilder();
            String inputString;
            while ((inputString = inputReader.readLine()) != null) {
                stringBuffer.append(inputString);
            }
            jsonData = stringBuffer.toString();

        } catch (FileNotFoundException e) {
            Log.d("FileCache", "Cache not found!");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    public static void writeDataToFile(Context context, String filename, String data) {
        try {
            // MODE_PRIVATE replaces the file's previous contents, and the text is written in the
            // platform default charset.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(data.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("FileCache", "Cache not found!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void addNewspaper(Context context, String filename, JSONObject newspaper) {
        // An add reads the file up to three times: once for the check, once for the removal and
        // once here.
        if (isNewspaperInFile(context, filename, newspaper)) {
            removeNewspaper(context, filename, newspaper);
        }
        String localData = NewspaperStorage.loadDataFromFile(context, filename);
        JSONArray jsonLocalData;
        try {
            // The "" returned for a missing or cleared file fails to parse and falls back to an
            // empty array.
            jsonLocalData = new JSONArray(localData);
        } catch (JSONException e) {
            jsonLocalData = new JSONArray();
        }
        jsonLocalData.put(newspaper);
        NewspaperStorage.writeDataToFile(context, filename, jsonLocalData.toString());
    }

    public static void removeNewspaper(Context context, String filename, JSONObject newspaper) {
        String localData = loadDataFromFile(context, filename);
        JSONArray jsonLocalData;
        try {
            jsonLocalData = new JSONArray(localData);
        } catch (JSONException e) {
            jsonLocalData = new JSONArray();
        }
        try {
            JSONArray newJsonData = new JSONArray();
            for (int i = 0; i < jsonLocalData.length(); i++) {
                // If any entry or the argument lacks "id", getString throws, the write is skipped
                // and the file stays unchanged. For stored ids 1, 2 and 3, removing 2 writes [1,
                // 3].
                if (!jsonLocalData.getJSONObject(i).getString("id").equals(newspaper.getString("id"))) {
                    newJsonData.put(jsonLocalData.get(i));
                }
            }
            writeDataToFile(context, filename, newJsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static boolean isNewspaperInFile(Context context, String filename, JSONObject newspaper) {
        String localData = loadDataFromFile(context, filename);
        JSONArray jsonLocalData;
        try {
            jsonLocalData = new JSONArray(localData);

            for (int i = 0; i < jsonLocalData.length(); i++) {
                // A parse failure or a missing "id" during the scan both end in false.
                if (jsonLocalData.getJSONObject(i).getString("id").equals(newspaper.getString("id"))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.d("NewspaperStorage", "file is empty or corrupted");
        }
        return false;
    }

    public static void clearFile(Context context, String filename) {
        // Writes "" rather than "[]", and every reader above treats that as an empty list.
        writeDataToFile(context, filename, "");
    }
}
