/*
 * Drives MainActivity through the base class's helpers, checking the four bottom tabs, switching
 * tabs by tap and by local broadcast, the income statement header, and its station and date
 * filters. Each filter test opens a filter screen from a header view, acts on it, hands its result
 * back to the main screen with returnResult, then checks the title or time line and waits until
 * every report WebView has loaded HTML naming the station, report type and range. Expected ranges
 * are all computed from TODAY, and station names come from the shops records in order.
 */
package com.dorrivel.youtongka.business;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.fragment.main.BillCenterFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.IncomeListFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.OilStationListFragment;
import com.dorrivel.youtongka.business.ui.fragment.main.PersonalCenterFragment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestBase {
    /**
     * ISO is the date form inside the report HTML; CN is the form shown in the time line.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CN = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Names keep record order: index 0 is the station shown by default, index 1 the one picked in
     * the station filter test.
     */
    private final List<String> shops = records("shops").stream().map(o -> s(o, "name")).collect(toList());

    /**
     * Waits with an empty range, which every page contains, so only the station and report
     * headings are checked.
     */
    private MainActivity income() throws Exception {
        MainActivity main = launch(MainActivity.class);
        waitReports(main, shops.get(0), "");
        return main;
    }

    /** Waits until each tab's WebView shows the stand-in's report of its type for the station and range. */
    private static void waitReports(Activity main, String station, String range) {
        String[] types = main.getResources().getStringArray(R.array.benefit_report);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Each pass restarts the check over all pages, so the condition holds only once every page
        // matches at the same moment.
        waitUntil("reports of " + station + range, () -> {
            for (int i = 0; i < types.length; i++) {
                // Checked inside the loop so the pager holding fewer pages than report types reads
                // as not ready instead of indexing a missing child.
                if (pager.getChildCount() != types.length) return false;
                WebView h5 = pager.getChildAt(i).findViewById(R.id.h5);
                // A WebView that has not loaded yet yields "", which fails the contains checks and
                // keeps the wait going.
                String page = shadowOf(h5).getLastLoadDataWithBaseURL() == null ? ""
                        : shadowOf(h5).getLastLoadDataWithBaseURL().data;
                if (!page.contains("<h3>" + station + " " + types[i] + "</h3>") || !page.contains(range)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * For a seven-day range this gives "<p>", the first day in ISO form, " 至 ", the last day in
     * ISO form and "</p>", the paragraph the report HTML is expected to contain.
     */
    private static String range(LocalDate from, LocalDate to) {
        return "<p>" + from.format(ISO) + " 至 " + to.format(ISO) + "</p>";
    }

    /**
     * Two CN-formatted dates joined by a hyphen, matching the text of R.id.time.
     */
    private static String timeLine(LocalDate from, LocalDate to) {
        return from.format(CN) + "-" + to.format(CN);
    }

    private static void switchTab(Activity main, Intent intent) {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // see it; idle() follows before the caller asserts.
        LocalBroadcastManager.getInstance(main).sendBroadcast(intent);
        idle();
    }

    private static Intent switchTo(int title) {
        // The extra carries a tab title's string resource id, not a tab index.
        return new Intent("android.intent.action.MainActivity.SwitchTab").putExtra("main_activity_switch_tab", title);
    }

    @Test
    public void mainScreenShowsFourTabsAndBackMovesTaskToBack() {
        MainActivity main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.bottom_tabs);
        String[] titles = main.getResources().getStringArray(R.array.bottom_tab_titles);
        TypedArray icons = main.getResources().obtainTypedArray(R.array.bottom_tab_icons);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tab)).getText().toString());
            // Icons are compared by the resource id the drawable was created from, taken from the
            // icons array at the same index as the title.
            assertEquals(icons.getResourceId(i, 0),
                    shadowOf(((ImageView) tab.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(IncomeListFragment.class, shown(main).getClass());
        assertEquals(0, tabs.getSelectedTabPosition());

        // Dispatches a full back press, both down and up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachTabTitleMapsToItsScreenByTapAndBroadcastAndABroadcastWithoutTabIsIgnored() {
        MainActivity main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.bottom_tabs);
        TypedArray titles = main.getResources().obtainTypedArray(R.array.bottom_tab_titles);
        List<Class<?>> screens = Arrays.asList(IncomeListFragment.class, OilStationListFragment.class,
                BillCenterFragment.class, PersonalCenterFragment.class);
        // Runs from the last tab down so the first tap already changes the screen, since index 0
        // is selected at launch.
        for (int i = screens.size() - 1; i >= 0; i--) {
            bottomTab(main, i);
            assertEquals(screens.get(i), shown(main).getClass());
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            // The title's resource id from the titles array is the value the broadcast must carry
            // for tab i.
            switchTab(main, switchTo(titles.getResourceId(i, 0)));
            assertEquals(screens.get(i), shown(main).getClass());
            assertEquals(i, tabs.getSelectedTabPosition());
        }
        // With no extra the screen stays on the first tab where the loop above left it.
        switchTab(main, new Intent("android.intent.action.MainActivity.SwitchTab"));
        assertEquals(IncomeListFragment.class, shown(main).getClass());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void incomeStatementShowsFirstStationLastSevenDaysReportsAndUnreadDot() throws Exception {
        MainActivity main = mainScreen();
        waitReports(main, shops.get(0), "");
        assertEquals(shops.get(0) + string(R.string.income_statement), text(main, R.id.title));
        // The default range reaches seven days back from today.
        assertEquals(timeLine(TODAY.minusDays(7), TODAY), text(main, R.id.time));
        TabLayout types = main.findViewById(R.id.tab_layout);
        String[] titles = main.getResources().getStringArray(R.array.benefit_report);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], types.getTabAt(i).getText());
        }
        waitUntil("unread dot", () -> main.findViewById(R.id.dot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stationFilterReloadsTitleAndTabsForThePickedStation() throws Exception {
        MainActivity main = income();
        Activity filter = open(main, R.id.title);
        assertEquals(615, filter.getIntent().getIntExtra("filter_type", 0));
        RecyclerView list = filter.findViewById(R.id.branch);
        // Rows load asynchronously, so the test waits until one row exists per station; each row
        // reads as its name followed by "|".
        waitUntil("stations", () -> rows(list).size() == shops.size());
        List<String> rows = new ArrayList<>();
        shops.forEach(name -> rows.add(name + "|"));
        assertEquals(rows, rows(list));
        // Child 1 is the second station; determine confirms the choice.
        click(list.getChildAt(1));
        click(filter.findViewById(R.id.determine));
        assertTrue(filter.isFinishing());
        returnResult(main, filter);
        assertEquals(shops.get(1) + string(R.string.income_statement), text(main, R.id.title));
        waitReports(main, shops.get(1), "");
    }

    @Test
    public void stationFilterMarksTheCurrentStationConfirmKeepsItAndResetThenConfirmJustCloses() throws Exception {
        MainActivity main = income();
        String title = text(main, R.id.title);
        Activity filter = open(main, R.id.title);
        RecyclerView list = filter.findViewById(R.id.branch);
        waitUntil("stations", () -> rows(list).size() == shops.size());
        // Only the current station, index 0, starts selected.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 0, list.getChildAt(i).isSelected());
        }
        click(filter.findViewById(R.id.determine));
        returnResult(main, filter);
        assertEquals(title, text(main, R.id.title));

        Activity again = open(main, R.id.title);
        RecyclerView list2 = again.findViewById(R.id.branch);
        waitUntil("stations", () -> rows(list2).size() == shops.size());
        // After reset no row is selected, and confirming then closes with RESULT_CANCELED, leaving
        // the title unchanged.
        click(again.findViewById(R.id.reset));
        for (int i = 0; i < list2.getChildCount(); i++) {
            assertFalse(list2.getChildAt(i).isSelected());
        }
        click(again.findViewById(R.id.determine));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        returnResult(main, again);
        assertEquals(title, text(main, R.id.title));
    }

    @Test
    public void eachQuickRangeReturnsItsDaysAtOnce() throws Exception {
        MainActivity main = income();
        TypedArray names = main.getResources().obtainTypedArray(R.array.select_dates);
        LocalDate yesterday = TODAY.minusDays(1);
        // Quick ranges in row order: yesterday alone, then seven days, one month, three months and
        // one year, each ending today.
        List<LocalDate[]> ranges = Arrays.asList(new LocalDate[] {yesterday, yesterday},
                new LocalDate[] {TODAY.minusDays(7), TODAY}, new LocalDate[] {TODAY.minusMonths(1), TODAY},
                new LocalDate[] {TODAY.minusMonths(3), TODAY}, new LocalDate[] {TODAY.minusYears(1), TODAY});
        for (int i = 0; i < ranges.size(); i++) {
            // Reopened every pass because tapping a quick range finishes the filter at once,
            // without determine.
            Activity filter = open(main, R.id.filter);
            RecyclerView quick = filter.findViewById(R.id.recycler_view);
            assertEquals(string(names.getResourceId(i, 0)) + "|", rows(quick).get(i));
            click(quick.getChildAt(i));
            assertTrue(filter.isFinishing());
            returnResult(main, filter);
            assertEquals(timeLine(ranges.get(i)[0], ranges.get(i)[1]), text(main, R.id.time));
        }
        // Only the last range picked, one year, is checked against the reports.
        waitReports(main, shops.get(0), range(TODAY.minusYears(1), TODAY));
    }

    @Test
    public void customRangeNeedsStartThenEndNotBeforeItAndResetReturnsNoRange() throws Exception {
        MainActivity main = income();
        Activity filter = open(main, R.id.filter);
        // With no start date, both determine and the end date field show the start-date toast, and
        // no picker opens.
        click(filter.findViewById(R.id.determine));
        assertEquals(string(R.string.select_start_date), toast());
        click(filter.findViewById(R.id.end_date));
        assertEquals(string(R.string.select_start_date), toast());
        assertNull(ShadowDialog.getLatestDialog());

        LocalDate start = TODAY.minusDays(20);
        LocalDate end = TODAY.minusDays(3);
        click(filter.findViewById(R.id.start_date));
        pickDate(start);
        assertEquals(start.format(ISO), text(filter, R.id.start_date));
        // With only a start date, determine asks for the end date and the filter stays open.
        click(filter.findViewById(R.id.determine));
        assertEquals(string(R.string.select_end_date), toast());
        assertFalse(filter.isFinishing());
        click(filter.findViewById(R.id.end_date));
        DatePickerDialog endPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end picker's minimum is the start day's local midnight in epoch milliseconds, so no
        // end before the start can be picked, and the picker opens on the start's day.
        assertEquals(start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                endPicker.getDatePicker().getMinDate());
        assertEquals(start.getDayOfMonth(), endPicker.getDatePicker().getDayOfMonth());
        pickDate(end);
        assertEquals(end.format(ISO), text(filter, R.id.end_date));
        click(filter.findViewById(R.id.determine));
        assertTrue(filter.isFinishing());
        returnResult(main, filter);
        assertEquals(timeLine(start, end), text(main, R.id.time));
        waitReports(main, shops.get(0), range(start, end));

        Activity again = open(main, R.id.filter);
        // Reopening shows the previous custom dates; reset finishes at once and restores the
        // default seven-day range.
        assertEquals(start.format(ISO), text(again, R.id.start_date));
        assertEquals(end.format(ISO), text(again, R.id.end_date));
        click(again.findViewById(R.id.reset));
        assertTrue(again.isFinishing());
        returnResult(main, again);
        assertEquals(timeLine(TODAY.minusDays(7), TODAY), text(main, R.id.time));
        waitReports(main, shops.get(0), range(TODAY.minusDays(7), TODAY));
    }
}
