/*
 * Robolectric tests of the bill centre: the order list, the opened-card records and the
 * reconciliation bills, each with its filters, paging, pull-to-refresh, details screen and failure
 * handling. Expected rows are built from business.json records with filters that mirror the app's
 * (see is and newest), then formatted the way each list shows them. Displayed rows are read with
 * cols, which scrolls through the whole adapter. shows() polls until the screen matches, because
 * data arrives from the server on other threads. loadAll pages through a list by scrolling to its
 * end.
 */
package com.dorrivel.youtongka.business;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.ui.activity.ActivateCardRecordActivity;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.OrderDetailsActivity;
import com.dorrivel.youtongka.business.ui.activity.OrderListActivity;
import com.dorrivel.youtongka.business.ui.activity.ReconciliationDetailsActivity;
import com.dorrivel.youtongka.business.ui.activity.ReconciliationListActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.BusinessServer;

public class BillCentreTest extends AppTestBase {
    /**
     * The text views read from each order row, in the order that orderRows joins its values.
     */
    private static final int[] ORDER = {R.id.order_month, R.id.order_num, R.id.order_status, R.id.order_detail,
            R.id.order_money, R.id.order_time};
    /**
     * For each card row: station, activation time and mobile.
     */
    private static final int[] CARD = {R.id.title, R.id.time, R.id.mobile};
    /**
     * For each bill row: type, time, amount and signed rebate, as in billRows.
     */
    private static final int[] BILL = {R.id.reconciliation_detail, R.id.reconciliation_time,
            R.id.reconciliation_money, R.id.reconciliation_rebate};
    /**
     * Indexed like the order tabs: all, pending ("0"), completed ("1") and canceled ("2"). null
     * means no filter.
     */
    private static final String[] ORDER_STATUS = {null, "0", "1", "2"};
    /**
     * Indexed like the bill tabs: all, consumption ("1") and recharge ("2").
     */
    private static final String[] BILL_TYPE = {null, "1", "2"};
    /**
     * Fixed when the class loads, in the yyyy-MM-dd form that the reconciliation screen shows.
     */
    private static final String TODAY = LocalDate.now().toString();

    private static JsonObject find(String key, String field, String value) {
        // Returns the first record with an exactly equal field, or null when none matches.
        return records(key).stream().filter(o -> s(o, field).equals(value)).findFirst().orElse(null);
    }

    private static String shop(String num) {
        return s(find("shops", "shop_num", num), "name");
    }

    /**
     * A null filter matches everything. Otherwise the filter is a prefix, so a yyyy-MM month
     * matches every time within that month and a yyyy-MM-dd day matches that single day.
     */
    private static boolean is(String filter, String value) {
        return filter == null || value.startsWith(filter);
    }

    /**
     * Orders matching all four filters, newest first.
     */
    private static List<JsonObject> orders(String status, String month, String type, String shop) {
        return newest(records("orders"), o -> is(status, s(o, "status")) && is(type, s(o, "type"))
                && is(shop, s(o, "shop_num")) && is(month, when(o)));
    }

    private static List<JsonObject> cards(String day, String shop) {
        return newest(records("cards"), c -> is(shop, s(c, "shop_num")) && is(day, when(c)));
    }

    /** The bills of a type on a day, each as its order with the bill added. */
    private static List<JsonObject> bills(String type, String day) {
        // Every bill's order_sn must name an order, or find returns null and the add throws. The
        // records are read again on each call, so the attached "bill" field changes only this
        // call's copies.
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject b : records("bills")) {
            orders.add(find("orders", "order_sn", s(b, "order_sn")));
            orders.get(orders.size() - 1).add("bill", b);
        }
        return newest(orders, o -> is(type, s(o, "type")) && is(day, when(o)));
    }

    private static String total(String day) {
        // Sums total_price over both bill types for the day, to two decimals: 100.5 and 20 give
        // "￥120.50". setScale without a rounding mode throws if a price has more than two
        // decimals.
        return "￥" + bills(null, day).stream().map(o -> new BigDecimal(s(o, "total_price")))
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2);
    }

    /** The latest day before today with a consumption bill: it has two pages of bills. */
    private static String pastBillDay() {
        // Consumption bills are newest first, so the first one not dated today gives the latest
        // earlier day; the first ten characters are its date.
        return when(bills("1", null).stream().filter(o -> !is(TODAY, when(o))).findFirst().get()).substring(0, 10);
    }

    private static <T> List<T> firstPage(List<T> all) {
        // A page holds ten rows; a shorter list is returned whole.
        return all.subList(0, Math.min(10, all.size()));
    }

    private static boolean recharge(JsonObject order) {
        return s(order, "type").equals("2");
    }

    private static String rebate(JsonObject bill) {
        // A recharge adds the rebate and a consumption subtracts it, so the sign goes in front of
        // the bill's rebate.
        return (recharge(bill) ? "+" : "-") + s(bill.getAsJsonObject("bill"), "rebate");
    }

    private static List<String> strings(int... ids) {
        return Arrays.stream(ids).mapToObj(AppTestBase::string).collect(toList());
    }

    /**
     * The month header appears only on the first order of each month in the sorted list. The
     * current month shows R.string.this_month instead of yyyy-MM. For example, three orders in one
     * earlier month give the header on the first row and "" on the other two. Status "1" shows no
     * status text.
     */
    private static List<String> orderRows(List<JsonObject> orders) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            JsonObject o = orders.get(i);
            String month = when(o).substring(0, 7);
            String header = i > 0 && when(orders.get(i - 1)).startsWith(month) ? ""
                    : month.equals(YearMonth.now().toString()) ? string(R.string.this_month) : month;
            String status = s(o, "status").equals("0") ? string(R.string.stay)
                    : s(o, "status").equals("2") ? string(R.string.take) : "";
            rows.add(String.join("|", header, s(o, "order_sn"), status, string(recharge(o)
                    ? R.string.youtong_card_recharge : R.string.youtong_card_consumption), s(o, "total_price"), when(o)));
        }
        return rows;
    }

    private static List<String> cardRows(List<JsonObject> cards) {
        return cards.stream().map(c -> String.join("|", shop(s(c, "shop_num")), when(c), s(c, "mobile")))
                .collect(toList());
    }

    private static List<String> billRows(List<JsonObject> bills) {
        return bills.stream().map(o -> String.join("|", string(recharge(o) ? R.string.recharge : R.string.consumption),
                when(o), s(o, "total_price"), rebate(o))).collect(toList());
    }

    /** Detail rows "title|value"; a null value is a row that isn't shown. */
    private static List<String> pairs(Object... titlesAndValues) {
        // Even positions hold string resource ids and odd positions hold values. A null value
        // drops the pair, while "" keeps it as a row with an empty value.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < titlesAndValues.length; i += 2) {
            if (titlesAndValues[i + 1] != null) {
                out.add(string((Integer) titlesAndValues[i]) + "|" + titlesAndValues[i + 1]);
            }
        }
        return out;
    }

    /**
     * The payment method row exists only for a paid ("1") consumption order. Status "0" maps to
     * pending payment, "1" to completed, and any other value to canceled.
     */
    private static List<String> orderDetails(JsonObject o) {
        String status = s(o, "status");
        return pairs(R.string.order_number, s(o, "order_sn"), R.string.create_time, when(o),
                R.string.money, s(o, "total_price"), R.string.order_status, string(status.equals("0")
                        ? R.string.pending_payment : status.equals("1") ? R.string.payment_completed : R.string.cancel),
                R.string.commodity_information, string(recharge(o) ? R.string.youtong_card_recharge
                        : R.string.youtong_card_consumption), R.string.trading_oil_station, shop(s(o, "shop_num")),
                R.string.payment_method, !recharge(o) && status.equals("1") ? string(R.string.youtong_card_payment) : null,
                R.string.youtong_card_number, s(o, "card_num"));
    }

    /**
     * The station rows appear only for a recharge. The bound station is "" when the bill's card is
     * not among the card records. The header amount is total_price plus the signed rebate: a
     * recharge of 100 with rebate 5 shows 105, and a consumption of 100 with rebate 5 shows 95,
     * within 0.005.
     */
    private static void assertBillDetails(Activity details, JsonObject o) {
        boolean recharge = recharge(o);
        JsonObject card = find("cards", "card_num", s(o, "card_num"));
        shows(pairs(recharge ? R.string.recharge_amount : R.string.consumption_amount, s(o, "total_price"),
                recharge ? R.string.zhongjing_rebate : R.string.zhongjing_extract, rebate(o),
                R.string.create_time, when(o), R.string.youtong_card_number, s(o, "card_num"),
                R.string.order_number, s(o, "order_sn"), R.string.commodity_information, string(recharge
                        ? R.string.youtong_card_recharge : R.string.youtong_card_consumption),
                R.string.recharge_oil_station, recharge ? shop(s(o, "shop_num")) : null,
                R.string.bound_oil_station, recharge ? card == null ? "" : shop(s(card, "shop_num")) : null),
                () -> details(details));
        assertEquals(string(recharge ? R.string.oil_card_recharge : R.string.oil_card_consume),
                text(details, R.id.reconciliation_type));
        assertEquals(new BigDecimal(s(o, "total_price")).add(new BigDecimal(rebate(o))).doubleValue(),
                Double.parseDouble(text(details, R.id.reconciliation_money)), 0.005);
    }

    /** Per row of the list (scrolled through), the texts of the given views ("" when hidden). */
    private static List<String> cols(RecyclerView list, int... ids) {
        // Only rows that are laid out have view holders, so each position is scrolled into view
        // before it is read. Rows without the first id, hidden rows and rows of zero height are
        // skipped, and a hidden view gives "".
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) { // a new adapter came in after the last layout: read that one
                return cols(list, ids);
            }
            View row = holder.itemView;
            if (row.findViewById(ids[0]) != null && row.isShown() && row.getHeight() > 0) {
                List<String> texts = new ArrayList<>();
                for (int id : ids) {
                    TextView view = row.findViewById(id);
                    texts.add(view.isShown() ? view.getText().toString() : "");
                }
                rows.add(String.join("|", texts));
            }
        }
        // Scrolls back to the top so that callers using getChildAt(0) afterwards reach the first
        // row.
        list.scrollToPosition(0);
        idle();
        return rows;
    }

    private static List<String> details(Activity activity) {
        return cols(activity.findViewById(R.id.recycler_view), R.id.title, R.id.status);
    }

    /**
     * Every child is assumed to be a TextView, and only laid-out children are checked.
     */
    private static List<String> selected(RecyclerView list) {
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> (TextView) list.getChildAt(i))
                .filter(View::isSelected).map(item -> item.getText().toString()).collect(toList());
    }

    /**
     * Uses the text's position in the select_date column as the child index. This assumes every
     * laid-out child carries that column, so the two positions agree.
     */
    private static void clickRow(RecyclerView list, String text) {
        waitUntil(text, () -> cols(list, R.id.select_date).contains(text));
        click(list.getChildAt(cols(list, R.id.select_date).indexOf(text)));
    }

    /** Waits for the screen to show the expected value, then compares. */
    private static <T> void shows(T expected, Supplier<T> actual) {
        // On a timeout, the screen is read once more and compared, so the failure shows the
        // expected and actual values rather than only the timeout message.
        try {
            waitUntil(String.valueOf(expected), () -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    private Activity billCentre() {
        // MainActivity is launched directly without signing in. Tab index 2 is the bill centre.
        Activity main = launch(MainActivity.class);
        bottomTab(main, 2);
        return main;
    }

    private Activity billScreen(int row) throws Exception {
        Activity main = billCentre();
        // Row 0 opens the orders, row 1 the opened cards and row 2 the reconciliation, in the
        // order the first test checks.
        return open(main, ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(row));
    }

    private static List<String> tabTitles(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        return IntStream.range(0, tabs.getTabCount()).mapToObj(i -> tabs.getTabAt(i).getText().toString())
                .collect(toList());
    }

    /** Selects a tab and returns the list its page shows. */
    private static RecyclerView tab(Activity activity, int index) {
        // The list is taken from the view of the page fragment that the pager adapter's getItem
        // returns for the current page.
        click(((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).view);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.recycler_view);
    }

    /**
     * Keeps going until the adapter holds more items than there are records, one beyond them. Each
     * round scrolls to the last item to ask for the next page, waits for the count to grow, and
     * scrolls back. If a page never comes, waitUntil fails after ten seconds.
     */
    private static void loadAll(RecyclerView list, int total) {
        waitUntil("the first page", () -> list.getAdapter() != null);
        while (list.getAdapter().getItemCount() <= total) {
            int count = list.getAdapter().getItemCount();
            list.smoothScrollToPosition(count - 1);
            waitUntil("the next page", () -> list.getAdapter().getItemCount() > count);
            list.scrollToPosition(0);
            idle();
        }
    }

    /**
     * The icon is the left compound drawable of each title (index 0), matched by the resource it
     * was created from.
     */
    @Test
    public void billCentreRowsShowTheirTitlesAndIcons() {
        Activity main = billCentre();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        int[] icons = {R.drawable.ic_order_list, R.drawable.ic_activate_card_record, R.drawable.ic_reconciliation};
        assertEquals(strings(R.string.order_list, R.string.activate_card_record, R.string.reconciliation),
                cols(list, R.id.title));
        for (int i = 0; i < 3; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            assertEquals(icons[i], shadowOf(title.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    /**
     * Each status tab's first page must match its filtered orders. The first row of the all-orders
     * tab must open the details of the newest order.
     */
    @Test
    public void ordersShowEachStatusByMonthAndOpenDetails() throws Exception {
        Activity orders = billScreen(0);
        assertEquals(strings(R.string.all_orders, R.string.pending_payment, R.string.completed, R.string.canceled),
                tabTitles(orders));
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(orders, i);
            shows(orderRows(firstPage(orders(ORDER_STATUS[i], null, null, null))), () -> cols(list, ORDER));
        }
        Activity details = open(orders, tab(orders, 0).getChildAt(0));
        shows(orderDetails(orders(null, null, null, null).get(0)), () -> details(details));
    }

    /**
     * Without a filter, both counters equal the number of all card records.
     */
    @Test
    public void openedCardsShowTotalsAndListAndOpenDetails() throws Exception {
        Activity cards = billScreen(1);
        List<JsonObject> all = cards(null, null);
        shows(String.valueOf(all.size()), () -> text(cards, R.id.total_card_count_value));
        assertEquals(String.valueOf(all.size()), text(cards, R.id.number_of_cards_value));
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        shows(cardRows(firstPage(all)), () -> cols(list, CARD));
        Activity details = open(cards, list.getChildAt(0));
        JsonObject card = all.get(0);
        shows(pairs(R.string.activate_oil_station, shop(s(card, "shop_num")), R.string.activate_date, when(card),
                R.string.mobile_number, s(card, "mobile"), R.string.youtong_card_number, s(card, "card_num"),
                R.string.activate_terminal, s(card, "activity_terminal")), () -> details(details));
        click(details.findViewById(R.id.back));
        assertTrue(details.isFinishing());
    }

    /**
     * The screen starts on today's date, with today's total and bills on each type tab.
     */
    @Test
    public void reconciliationShowsTodaysTotalAndBillsAndOpensDetails() throws Exception {
        Activity bills = billScreen(2);
        assertEquals(TODAY, text(bills, R.id.time));
        shows(total(TODAY), () -> text(bills, R.id.money));
        assertEquals(strings(R.string.all, R.string.oil_card_consume, R.string.oil_card_recharge), tabTitles(bills));
        for (int i = 0; i < 3; i++) {
            RecyclerView list = tab(bills, i);
            shows(billRows(bills(BILL_TYPE[i], TODAY)), () -> cols(list, BILL));
        }
        Activity details = open(bills, tab(bills, 0).getChildAt(0));
        assertBillDetails(details, bills(null, TODAY).get(0));
    }

    /**
     * After every page has loaded, a refresh must drop the list back to the first ten orders.
     */
    @Test
    public void orderPagesLoadAtTheEndUnderMonthHeadersAndRefreshToTheFirstPage() throws Exception {
        RecyclerView list = tab(launch(OrderListActivity.class), 0);
        List<JsonObject> all = orders(null, null, null, null);
        loadAll(list, all.size());
        assertEquals(orderRows(all), cols(list, ORDER));
        pull((SwipeRefreshLayout) list.getParent());
        assertEquals(orderRows(firstPage(all)), cols(list, ORDER));
    }

    /**
     * The target is a paid consumption order from outside the current month, so picking its date
     * sets a month filter that differs from the default. All four tabs must reload with the same
     * month, type and station. After the result is handed back, the filter reopens with those
     * choices. Reset clears them, and confirming reloads unfiltered orders.
     */
    @Test
    public void orderFilterReloadsEveryTabIsOfferedAgainAndResets() throws Exception {
        Activity orders = launch(OrderListActivity.class);
        Activity filter = open(orders, R.id.toolbar_menu);
        RecyclerView types = filter.findViewById(R.id.consumption_type);
        assertEquals(strings(R.string.all, R.string.recharge, R.string.consumption), cols(types, R.id.select_date));
        assertEquals(strings(R.string.all), selected(types));
        JsonObject target = orders("1", null, "1", null).stream()
                .filter(o -> !is(YearMonth.now().toString(), when(o))).findFirst().get();
        String month = when(target).substring(0, 7);
        String station = s(target, "shop_num");
        click(filter.findViewById(R.id.filter_time_layout));
        pickDate(date(target));
        assertEquals(month, text(filter, R.id.filter_time));
        clickRow(types, string(R.string.consumption));
        clickRow(filter.findViewById(R.id.branch), shop(station));
        click(filter.findViewById(R.id.determine));
        assertTrue(filter.isFinishing());
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(orders, i);
            shows(orderRows(firstPage(orders(ORDER_STATUS[i], month, "1", station))), () -> cols(list, ORDER));
        }
        returnResult(orders, filter);

        Activity again = open(orders, R.id.toolbar_menu);
        RecyclerView stations = again.findViewById(R.id.branch);
        assertEquals(month, text(again, R.id.filter_time));
        assertEquals(strings(R.string.consumption), selected(again.findViewById(R.id.consumption_type)));
        shows(Arrays.asList(shop(station)), () -> selected(stations));
        click(again.findViewById(R.id.reset));
        assertEquals("", text(again, R.id.filter_time));
        assertEquals(strings(R.string.all), selected(again.findViewById(R.id.consumption_type)));
        assertEquals(strings(), selected(stations));
        click(again.findViewById(R.id.determine));
        RecyclerView list = tab(orders, 0);
        shows(orderRows(firstPage(orders(null, null, null, null))), () -> cols(list, ORDER));
    }

    @Test
    public void orderDetailsShowThePaymentRowOnlyForAPaidConsumption() {
        // Paid, pending and canceled consumption orders; orderDetails expects the payment row only
        // for the paid one.
        for (String[] statusAndType : new String[][] {{"1", "1"}, {"0", "1"}, {"2", "1"}}) {
            JsonObject order = orders(statusAndType[0], null, statusAndType[1], null).get(0);
            Activity details = launch(OrderDetailsActivity.class,
                    intent(OrderDetailsActivity.class).putExtra("order_id", s(order, "id")));
            shows(orderDetails(order), () -> details(details));
        }
    }

    /**
     * Loads every page and refreshes to the first one, then filters by the station and day of a
     * card not activated today. The total counter follows only the station, while the day's
     * counter and the list follow both station and day.
     */
    @Test
    public void cardListPagesRefreshesAndItsFilterReloadsTotalsAndList() throws Exception {
        Activity cards = launch(ActivateCardRecordActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        List<JsonObject> all = cards(null, null);
        loadAll(list, all.size());
        assertEquals(cardRows(all), cols(list, CARD));
        pull((SwipeRefreshLayout) list.getParent());
        assertEquals(cardRows(firstPage(all)), cols(list, CARD));

        Activity filter = open(cards, R.id.toolbar_menu);
        JsonObject target = all.stream().filter(c -> !is(TODAY, when(c))).findFirst().get();
        String day = when(target).substring(0, 10);
        String station = s(target, "shop_num");
        click(filter.findViewById(R.id.filter_time_layout));
        pickDate(date(target));
        assertEquals(day, text(filter, R.id.filter_time));
        clickRow(filter.findViewById(R.id.branch), shop(station));
        click(filter.findViewById(R.id.determine));
        assertTrue(filter.isFinishing());
        shows(String.valueOf(cards(null, station).size()), () -> text(cards, R.id.total_card_count_value));
        shows(String.valueOf(cards(day, station).size()), () -> text(cards, R.id.number_of_cards_value));
        shows(cardRows(cards(day, station)), () -> cols(list, CARD));
    }

    /**
     * The chosen day has two pages of bills, so the tabs show first pages, the all tab loads every
     * page, and a refresh returns to the first page.
     */
    @Test
    public void reconciliationPickedDayReloadsTotalAndPagedTabsAndRefreshes() throws Exception {
        Activity bills = launch(ReconciliationListActivity.class);
        String day = pastBillDay();
        click(bills.findViewById(R.id.toolbar_menu));
        pickDate(LocalDate.parse(day));
        assertEquals(day, text(bills, R.id.time));
        shows(total(day), () -> text(bills, R.id.money));
        for (int i = 0; i < 3; i++) {
            RecyclerView list = tab(bills, i);
            shows(billRows(firstPage(bills(BILL_TYPE[i], day))), () -> cols(list, BILL));
        }
        RecyclerView all = tab(bills, 0);
        List<JsonObject> dayBills = bills(null, day);
        loadAll(all, dayBills.size());
        assertEquals(billRows(dayBills), cols(all, BILL));
        pull((SwipeRefreshLayout) all.getParent());
        shows(billRows(firstPage(dayBills)), () -> cols(all, BILL));
    }

    /**
     * The newest consumption bill is opened directly by its bill id. assertBillDetails expects the
     * station rows to be hidden and the rebate to be subtracted.
     */
    @Test
    public void consumptionBillDetailsSubtractTheRebateAndHideStationRows() {
        JsonObject bill = bills("1", null).get(0);
        assertBillDetails(launch(ReconciliationDetailsActivity.class, intent(ReconciliationDetailsActivity.class)
                .putExtra("reconciliation_id", s(bill.getAsJsonObject("bill"), "id"))), bill);
    }

    /**
     * After recreation, the fragment manager must hold only the fragment in the container, and the
     * first tab must still show its rows.
     */
    @Test
    public void orderAndBillTabPagesGoWithTheirScreenWhenItIsRecreated() {
        for (Class<? extends Activity> type : Arrays.asList(OrderListActivity.class, ReconciliationListActivity.class)) {
            Activity screen = launch(type);
            waitUntil("rows", () -> tab(screen, 0).getAdapter() != null);
            FragmentActivity again = (FragmentActivity) controller(screen).recreate().get();
            idle();
            assertEquals(Arrays.asList(shown(again)), again.getSupportFragmentManager().getFragments());
            shows(type == OrderListActivity.class ? orderRows(firstPage(orders(null, null, null, null)))
                    : billRows(bills(null, TODAY)), () -> cols(tab(again, 0), type == OrderListActivity.class ? ORDER : BILL));
        }
    }

    /**
     * The past day is picked first so that the reconciliation list, like the other two lists, has
     * more than one page (over ten items).
     */
    @Test
    public void aNextPageThatFailsLoadsAgainOnceTheServerIsBack() throws Exception {
        Activity bills = launch(ReconciliationListActivity.class);
        click(bills.findViewById(R.id.toolbar_menu));
        pickDate(LocalDate.parse(pastBillDay()));
        List<RecyclerView> lists = Arrays.asList(tab(launch(OrderListActivity.class), 0),
                launch(ActivateCardRecordActivity.class).findViewById(R.id.recycler_view), tab(bills, 0));
        List<List<String>> expected = Arrays.asList(orderRows(orders(null, null, null, null)),
                cardRows(cards(null, null)), billRows(bills(null, pastBillDay())));
        int[][] columns = {ORDER, CARD, BILL};
        for (RecyclerView list : lists) {
            waitUntil("a full first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);
        }
        // The new server is started on the same port, so the address the app holds stays valid.
        int port = server.port();
        server.stop();
        for (RecyclerView list : lists) {
            ShadowToast.reset();
            // With the server down, each next-page request must fail with the request_failed
            // toast. loadAll afterwards must reach every record, so a failed page is asked for
            // again.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil("the failure", () -> string(R.string.request_failed).equals(toast()));
            list.scrollToPosition(0);
        }
        server = new BusinessServer(port);
        server.start();
        for (int i = 0; i < lists.size(); i++) {
            loadAll(lists.get(i), expected.get(i).size());
            assertEquals(expected.get(i), cols(lists.get(i), columns[i]));
        }
    }

    /**
     * With the server stopped, pull must still see the refresh end within its wait, and the rows
     * shown before the pull must stay unchanged.
     */
    @Test
    public void listsKeepTheirRowsAndStopRefreshingWhenTheServerFails() throws Exception {
        List<RecyclerView> lists = Arrays.asList(tab(launch(OrderListActivity.class), 0),
                launch(ActivateCardRecordActivity.class).findViewById(R.id.recycler_view),
                tab(launch(ReconciliationListActivity.class), 0));
        for (RecyclerView list : lists) {
            waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        }
        server.stop();
        for (RecyclerView list : lists) {
            List<String> rows = rows(list);
            pull((SwipeRefreshLayout) list.getParent());
            assertEquals(rows, rows(list));
        }
    }
}
