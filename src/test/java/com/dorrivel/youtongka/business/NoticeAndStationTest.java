/*
 * Drives the notice list, notice details and station screens of the app and checks what they show
 * against the JSON records from records(...). Each expected row is built as a string with "|"
 * after every field, the shape rows(list) is compared against. The notice tests depend on server
 * state: opening a notice's details while signed in marks it read on the stub server. That change
 * is what later hides a row's dot after a refresh, and hides the main screen's dot once every
 * notice is read. The station test ends by stopping the server, so its last refresh must fail.
 */
package com.dorrivel.youtongka.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeDetailsActivity;
import com.dorrivel.youtongka.business.ui.activity.OilStationDetailActivity;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class NoticeAndStationTest extends AppTestBase {

    /** The notices newest first, as their rows show them: unread ones start with the dot. */
    private static List<String> noticeRows() throws Exception {
        List<String> rows = new ArrayList<>();
        for (JsonObject n : newest(records("notices"), n -> true)) {
            rows.add((n.get("read").getAsBoolean() ? "" : "|") + s(n, "title") + "|"
                    + date(n).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "|");
        }
        return rows;
    }

    @Test
    public void noticesListOpenDetailsAndAReadNoticeLosesItsDotAfterRefresh() throws Exception {
        MainActivity main = mainScreen();
        waitUntil("unread dot", () -> main.findViewById(R.id.dot).getVisibility() == View.VISIBLE);
        Activity notices = open(main, R.id.notice);
        assertTrue(notices instanceof NoticeActivity);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil("notices", () -> !rows(list).isEmpty());
        List<String> expected = noticeRows();
        // Only the first page is on screen at first, so only that many of the expected rows,
        // counted from the newest, are compared.
        assertEquals(expected.subList(0, rows(list).size()), rows(list));

        List<JsonObject> newestFirst = newest(records("notices"), n -> true);
        // The test needs at least one notice with a picture count; without one, get() throws and
        // the test fails here.
        JsonObject withPicture = newestFirst.stream().filter(n -> n.has("picture")).findFirst().get();
        int row = newestFirst.indexOf(withPicture);
        // The child index equals the list position only while the list is still scrolled to its
        // top and the row is among the laid-out children.
        Activity details = open(notices, list.getChildAt(row));
        assertTrue(details instanceof NoticeDetailsActivity);
        waitUntil("notice", () -> !text(details, R.id.title).isEmpty());
        assertEquals(s(withPicture, "title"), text(details, R.id.title));
        assertEquals(date(withPicture).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(details, R.id.time));
        TextView content = details.findViewById(R.id.content);
        assertTrue(content.getText().toString().startsWith(s(withPicture, "content")));
        ImageSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(withPicture.get("picture").getAsInt(), pictures.length);
        List<Rect> sizes = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            // Pictures are numbered from 1 in the order they appear in the content; the stub
            // server draws notice-N.png 160 wide and 90×N high, so notice-2 is 160×180.
            assertEquals(server.baseUrl() + "static/notice-" + (i + 1) + ".png", pictures[i].getSource());
            BufferedImage picture = ImageIO.read(new URL(pictures[i].getSource()));
            sizes.add(new Rect(0, 0, picture.getWidth(), picture.getHeight()));
        }
        // The real PNG sizes read just above are the target: each ImageSpan's drawable must end up
        // with bounds of exactly its own picture, not a shared or placeholder size.
        waitUntil("each picture at its own size", () -> IntStream.range(0, pictures.length)
                .allMatch(i -> pictures[i].getDrawable().getBounds().equals(sizes.get(i))));

        pull(notices.findViewById(R.id.refresh));
        // The chosen notice must have been unread: substring(1) drops the leading dot marker, so
        // after opening it and pulling to refresh, its row must show as read.
        assertEquals(expected.get(row).substring(1), rows(list).get(row));
        notices.onBackPressed();
        returnResult(main, notices);
        // Other notices are still unread, so the main screen's dot must stay visible after
        // returning.
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot).getVisibility());
    }

    @Test
    public void noticesLoadTheNextPageAtTheEndAndTheDotGoesOnceAllAreRead() throws Exception {
        MainActivity main = mainScreen();
        waitUntil("unread dot", () -> main.findViewById(R.id.dot).getVisibility() == View.VISIBLE);
        Activity notices = open(main, R.id.notice);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil("notices", () -> !rows(list).isEmpty());
        List<String> expected = noticeRows();
        // Scrolling to the last item is what makes the list ask for its next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The item count only exceeds the number of all notices once every page is in and an extra
        // item past them is shown.
        waitUntil("next page", () -> list.getAdapter().getItemCount() > expected.size());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        String noMore = string(R.string.load_more_loaded_no_more) + "|";
        waitUntil("end", () -> rows(list).get(rows(list).size() - 1).equals(noMore));
        List<String> end = rows(list);
        // The footer row is left out, and the rows still bound at the end must equal the tail of
        // the expected list; e.g. with 12 notices and 5 rows ending in the footer, expected[8..12)
        // is compared with end[0..4).
        assertEquals(expected.subList(expected.size() - end.size() + 1, expected.size()), end.subList(0, end.size() - 1));

        // Each notice is opened in turn because the server marks one read only when its details
        // are fetched by a signed-in client; only then can the unread count fall to zero.
        for (int i = 0; i < expected.size(); i++) {
            list.scrollToPosition(i);
            idle();
            Activity details = open(notices, list.findViewHolderForAdapterPosition(i).itemView);
            waitUntil("notice " + i, () -> !text(details, R.id.title).isEmpty());
        }
        notices.onBackPressed();
        returnResult(main, notices);
        waitUntil("dot hidden", () -> main.findViewById(R.id.dot).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void stationsTabListsStationsRefreshesAndOpensTheirDetails() throws Exception {
        MainActivity main = launch(MainActivity.class);
        bottomTab(main, 1);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<JsonObject> shops = records("shops");
        List<String> names = new ArrayList<>();
        // The server's station list carries only the number and the name, so each row is expected
        // as the name followed by an empty field.
        shops.forEach(o -> names.add(s(o, "name") + "||"));
        waitUntil("stations", () -> !rows(list).isEmpty());
        assertEquals(names, rows(list));
        pull(main.findViewById(R.id.refresh));
        assertEquals(names, rows(list));

        // Child 1 is the second row, matched with shops.get(1); this holds because the list is at
        // its top and in record order.
        Activity detail = open(main, list.getChildAt(1));
        assertTrue(detail instanceof OilStationDetailActivity);
        JsonObject shop = shops.get(1);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        waitUntil("station detail", () -> !rows(rows).isEmpty());
        List<String> expected = new ArrayList<>();
        expected.add(string(R.string.oil_station_name) + "|" + s(shop, "name") + "|");
        expected.add(string(R.string.address) + "|" + s(shop, "address") + "|");
        expected.add(string(R.string.phone) + "|" + s(shop, "phone") + "|");
        expected.add(string(R.string.working_hours) + "|" + s(shop, "working_begin_time") + "-"
                + s(shop, "working_end_time") + "|");
        // Province, city and district are joined with no separator.
        expected.add(string(R.string.region) + "|" + s(shop, "province_name") + s(shop, "city_name")
                + s(shop, "distinguish_name") + "|");
        assertEquals(expected, rows(rows));

        // With the server stopped, the refresh must fail: the list keeps its old rows and a
        // request-failed toast appears.
        server.stop();
        pull(main.findViewById(R.id.refresh));
        assertEquals(names, rows(list));
        assertEquals(string(R.string.request_failed), toast());
    }
}
