/*
 * Runs the song search through to an order. SearchMusicPrintActivity sends song/config,
 * SearchMusicResultActivity then lists songs from song/search/list, and tapping a row's status
 * posts song/save and finishes both screens. song/config answers with a Base64 list address that
 * points back at the stub's ext/songs, so the whole chain stays on the stub server.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by song: the list address from song/config, the songs found, and picking one. */
public class SearchMusicPrintActivityTest extends AppTest {

    @Test
    public void searchesSongsAndPicksOne() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The address is the Base64 of the stub's ext/songs URL in UTF-8, the form searchListUrl
        // is given in here.
        String listUrl = Base64.getEncoder().encodeToString((server.baseUrl() + "ext/songs").getBytes(StandardCharsets.UTF_8));
        answer("song/config", "{\"searchListUrl\":\"" + listUrl + "\"}");
        answer("ext/songs", "{\"query\":\"晴天\"}");
        answer("song/search/list", "{\"list\":[{\"songName\":\"晴天\"},{\"songName\":\"七里香\"}]}");
        // as SearchMusicPrintActivity.start builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMusicPrintActivity.class).putExtra("searchMusic", true);
        SearchMusicPrintActivity search = Robolectric.buildActivity(SearchMusicPrintActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.edt_search);
        shadowOf(search).setCurrentFocus(edit); // as showKeyboard gives it (Robolectric keeps its own)
        // A keyword of only spaces must be refused before any request, so song/config stays
        // unrecorded.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(server.last("song/config"));

        edit.setText("晴天");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("晴天", server.last("song/config").param("keyword"));
        SearchMusicResultActivity result = follow(search, SearchMusicResultActivity.class);
        settle();
        // The search list request carries the keyword inside its data parameter.
        assertTrue(server.last("song/search/list").param("data").contains("晴天"));
        RecyclerView songs = result.findViewById(R.id.search_list_recycler);
        assertEquals(2, Clicks.size(songs));

        // Row 1 is 七里香, so that name must appear in the save body.
        Clicks.item(songs, 1).findViewById(R.id.tv_song_status).performClick();
        settle();
        assertTrue(server.last("song/save").body.contains("七里香"));
        assertEquals("点播成功", ShadowToast.getTextOfLatestToast());
        // After a successful order, both the result screen and the search screen are finishing.
        assertTrue(result.isFinishing());
        assertTrue(search.isFinishing());
    }
}
