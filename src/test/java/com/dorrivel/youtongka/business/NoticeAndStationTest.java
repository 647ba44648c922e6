package com.dorrivel.youtongka.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeActivity;
import com.dorrivel.youtongka.business.ui.activity.NoticeDetailsActivity;
import com.dorrivel.youtongka.business.ui.activity.OilStationDetailActivity;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowView;

public class NoticeAndStationTest extends AppTestBase {

    private static List<JsonObject> data(String key) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        try (FileReader in = new FileReader("stubs/server/stubserver/business.json")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray(key)) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    private static String get(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The notices newest first, as their rows show them: unread ones start with the dot. */
    private static List<String> noticeRows() throws Exception {
        List<JsonObject> notices = data("notices");
        notices.sort(Comparator.comparingInt(n -> n.get("daysAgo").getAsInt()));
        List<String> rows = new ArrayList<>();
        for (JsonObject n : notices) {
            rows.add((n.get("read").getAsBoolean() ? "" : "|") + get(n, "title") + "|"
                    + date(n).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + "|");
        }
        return rows;
    }

    private static LocalDate date(JsonObject dated) {
        return LocalDate.now().minusDays(dated.get("daysAgo").getAsInt());
    }

    private MainActivity signIn() throws Exception {
        Activity login = launch(UserOperationActivity.class);
        type(login, R.id.user_name, MOBILE);
        type(login, R.id.password, PASSWORD);
        click(login.findViewById(R.id.login));
        waitUntil("sign-in", login::isFinishing);
        return (MainActivity) follow(login);
    }

    private Activity open(Activity from, View row) throws Exception {
        click(row);
        return follow(from);
    }

    /**
     * A downward drag on the refresh layout. The spinner's settle animation, at whose end the
     * listener is called, runs only while the layout draws its children, which Robolectric never
     * does; so the frames are drawn here.
     */
    private static void pull(ViewGroup layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        ShadowView.setUseRealViewAnimations(true);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        try {
            for (int frame = 0; frame < 20; frame++) {
                idle();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    drawChild.invoke(layout, new Canvas(), layout.getChildAt(i), SystemClock.uptimeMillis());
                }
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        waitUntil("refresh", () -> !((SwipeRefreshLayout) layout).isRefreshing());
    }

    @Test
    public void noticesListOpenDetailsAndAReadNoticeLosesItsDotAfterRefresh() throws Exception {
        MainActivity main = signIn();
        waitUntil("unread dot", () -> main.findViewById(R.id.dot).getVisibility() == View.VISIBLE);
        Activity notices = open(main, main.findViewById(R.id.notice));
        assertTrue(notices instanceof NoticeActivity);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil("notices", () -> !rows(list).isEmpty());
        List<String> expected = noticeRows();
        assertEquals(expected.subList(0, rows(list).size()), rows(list));

        Activity details = open(notices, list.getChildAt(0));
        assertTrue(details instanceof NoticeDetailsActivity);
        waitUntil("notice", () -> !text(details, R.id.title).isEmpty());
        JsonObject newest = data("notices").stream().min(Comparator.comparingInt(n -> n.get("daysAgo").getAsInt())).get();
        assertEquals(get(newest, "title"), text(details, R.id.title));
        assertEquals(date(newest).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(details, R.id.time));
        TextView content = details.findViewById(R.id.content);
        assertTrue(content.getText().toString().startsWith(get(newest, "content")));
        ImageSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(server.baseUrl() + "static/notice.png", pictures[0].getSource());
        BufferedImage picture = ImageIO.read(new URL(pictures[0].getSource()));
        waitUntil("picture", () -> pictures[0].getDrawable().getBounds()
                .equals(new Rect(0, 0, picture.getWidth(), picture.getHeight())));

        pull((ViewGroup) notices.findViewById(R.id.refresh));
        assertEquals(expected.get(0).substring(1), rows(list).get(0));
        notices.onBackPressed();
        returnResult(main, notices);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot).getVisibility());
    }

    @Test
    public void noticesLoadTheNextPageAtTheEndAndTheDotGoesOnceAllAreRead() throws Exception {
        MainActivity main = signIn();
        waitUntil("unread dot", () -> main.findViewById(R.id.dot).getVisibility() == View.VISIBLE);
        Activity notices = open(main, main.findViewById(R.id.notice));
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil("notices", () -> !rows(list).isEmpty());
        List<String> expected = noticeRows();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("next page", () -> list.getAdapter().getItemCount() > expected.size());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        String noMore = string(R.string.load_more_loaded_no_more) + "|";
        waitUntil("end", () -> rows(list).get(rows(list).size() - 1).equals(noMore));
        List<String> end = rows(list);
        assertEquals(expected.subList(expected.size() - end.size() + 1, expected.size()), end.subList(0, end.size() - 1));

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
        TabLayout tabs = main.findViewById(R.id.bottom_tabs);
        click((View) tabs.getTabAt(1).getCustomView().getParent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<JsonObject> shops = data("shops");
        List<String> names = new ArrayList<>();
        shops.forEach(s -> names.add(get(s, "name") + "||"));
        waitUntil("stations", () -> !rows(list).isEmpty());
        assertEquals(names, rows(list));
        pull((ViewGroup) main.findViewById(R.id.refresh));
        assertEquals(names, rows(list));

        Activity detail = open(main, list.getChildAt(1));
        assertTrue(detail instanceof OilStationDetailActivity);
        JsonObject shop = shops.get(1);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        waitUntil("station detail", () -> !rows(rows).isEmpty());
        List<String> expected = new ArrayList<>();
        expected.add(string(R.string.oil_station_name) + "|" + get(shop, "name") + "|");
        expected.add(string(R.string.address) + "|" + get(shop, "address") + "|");
        expected.add(string(R.string.phone) + "|" + get(shop, "phone") + "|");
        expected.add(string(R.string.working_hours) + "|" + get(shop, "working_begin_time") + "-"
                + get(shop, "working_end_time") + "|");
        expected.add(string(R.string.region) + "|" + get(shop, "province_name") + get(shop, "city_name")
                + get(shop, "distinguish_name") + "|");
        assertEquals(expected, rows(rows));
    }
}
