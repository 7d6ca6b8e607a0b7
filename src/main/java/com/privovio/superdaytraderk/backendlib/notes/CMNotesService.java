/*
 * Fetches notes from a notes server: getNotesByTags builds a query URL, reads the JSON through
 * Tools, throws ServerException on an "Error" field and maps the "Notes" array to NoteInfo with
 * Gson, while getNoteContentUrl only formats a page URL. Both append paths directly to
 * notesServer, so it must end with a slash.
 */
package com.privovio.superdaytraderk.backendlib.notes;

import android.text.TextUtils;

import com.privovio.superdaytraderk.backendlib.generaltools.ServerException;
import com.privovio.superdaytraderk.backendlib.generaltools.Tools;
import com.privovio.superdaytraderk.backendlib.notes.variable.NoteInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CMNotesService {

    public static ArrayList<NoteInfo> getNotesByTags(String notesServer, long lNoteID, int iFetchSize, int iFetchDay, String sBlogID, List<Long> alTag, boolean bShowAllFree) throws IOException, JSONException, ServerException {
        // Tags are comma-joined, e.g. [5, 9] gives tags=5,9; the boolean prints as true or false,
        // and every value is inserted as given, without URL encoding.
        String requestJSON = Tools.getWebRequest(String.format(Locale.TAIWAN, "%snotes/ashx/chipkapi.ashx?action=GetNotesByTags&noteid=%d&fetchsize=%d&fetchday=%d&blogid=%s&tags=%s&isshowallfree=%b", notesServer, lNoteID, iFetchSize, iFetchDay, sBlogID, TextUtils.join(",", alTag), bShowAllFree));
        JSONObject result = new JSONObject(requestJSON);

        Tools.checkErrorMessage(result);

        // A missing or non-array "Notes" yields an empty list, not null.
        JSONArray jsonArray = result.optJSONArray("Notes");
        if(jsonArray == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<NoteInfo>>() {
        }.getType());
    }

    public static String getNoteContentUrl(String notesServer, long lNoteID) {
        return String.format(Locale.TAIWAN, "%snotes/onlynotecontent.aspx?nid=%d", notesServer, lNoteID);
    }
}
