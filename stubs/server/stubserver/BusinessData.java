/*
 * The data of the business-server stand-in (BusinessServer): loads business.json, the account,
 * stations, orders, opened cards, bills and notices it answers from.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The records of business.json. Dates are stored as daysAgo plus a time of day and turned into
 * real dates against today's date when loaded, so the data always looks recent.
 */
class BusinessData {

    static final String FILE = "stubs/server/stubserver/business.json";

    static class Account {
        String mobile, password, businessName, email, address, proviceName, cityName, distinguishName;
    }

    static class Shop {
        String shopNum, type, name, address, phone, workingBeginTime, workingEndTime;
        String provinceName, cityName, distinguishName;
    }

    static class Dated {
        @SerializedName("daysAgo")
        int daysAgo;
        String time;
        transient LocalDateTime at;
    }

    static class Order extends Dated {
        String id, orderSn, totalPrice, status, type, shopNum, cardNum;
    }

    static class Card extends Dated {
        String id, shopNum, mobile, cardNum, activityTerminal;
    }

    /** A bill is the payment of one completed order; everything but the rebate comes from it. */
    static class Bill {
        String id, orderSn, rebate;
        transient Order order;
    }

    static class Notice extends Dated {
        String id, title, content;
        boolean read;
        int picture;
    }

    Account account;
    String hotline;
    List<Shop> shops = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();

    static BusinessData load() throws IOException {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        BusinessData data;
        try (Reader in = Files.newBufferedReader(Paths.get(FILE), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, BusinessData.class);
        }
        LocalDate today = LocalDate.now();
        List<Dated> dated = new ArrayList<>();
        dated.addAll(data.orders);
        dated.addAll(data.cards);
        dated.addAll(data.notices);
        for (Dated d : dated) {
            d.at = today.minusDays(d.daysAgo).atTime(LocalTime.parse(d.time));
        }
        for (Bill b : data.bills) {
            b.order = data.orderBySn(b.orderSn);
        }
        return data;
    }

    Shop shop(String shopNum) {
        for (Shop s : shops) {
            if (s.shopNum.equals(shopNum)) return s;
        }
        return null;
    }

    String shopName(String shopNum) {
        Shop s = shop(shopNum);
        return s == null ? "" : s.name;
    }

    Order orderBySn(String orderSn) {
        for (Order o : orders) {
            if (o.orderSn.equals(orderSn)) return o;
        }
        return null;
    }

    Card cardByNum(String cardNum) {
        for (Card c : cards) {
            if (c.cardNum.equals(cardNum)) return c;
        }
        return null;
    }
}
