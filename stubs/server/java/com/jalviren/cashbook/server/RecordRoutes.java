/*
 * Stand-in for the app's own backend server: the three record kinds (1 task/brush order, 2 cash,
 * 3 withdrawal) in one generic table: saving, settling, deleting to the recycle bin and back,
 * filtered and paged lists, tab summaries, calendars, voice entry and the offline sync calls.
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.jalviren.cashbook.server.StandInServer.fail;

final class RecordRoutes {
    private RecordRoutes() {
    }

    static final int TASK = 1, CASH = 2, WITHDRAW = 3;

    /** List-valued filters of RecordParams and CalendarCheckParams, and the record field each one matches. */
    private static final String[][] LIST_FILTERS = {{"cashbookIds", "cashbookId"}, {"categoryCodes", "categoryCode"},
            {"categoryTypes", "categoryType"}, {"assetAccountIds", "assetAccountId"}, {"platformCodes", "platformCode"},
            {"platformAccountIdList", "platformAccountId"}, {"taskAccountIdList", "taskAccountId"}, {"taskTypes", "taskType"}};
    private static final String[] EQ_FILTERS = {"isClearCommission", "isClearPrincipal", "isDoubt", "received", "withdrawType",
            "paymentMethod", "taskClass"};
    private static final String[] LOCAL_ONLY = {"tableId", "isSelect", "isSync", "isDelete", "userId", "id"};

    // ---------------------------------------------------------------- saving

    /** Saves a record of the given kind from the app's MainNormalSectionItem, filling what the server derives. */
    /** The given field of each of the record's members, joined by commas. */
    static String members(JsonObject r, String field) {
        StringBuilder out = new StringBuilder();
        if (J.has(r, "memberInfoList") && r.get("memberInfoList").isJsonArray()) {
            for (JsonElement m : r.getAsJsonArray("memberInfoList")) out.append(out.length() == 0 ? "" : ",").append(J.s(m.getAsJsonObject(), field, ""));
        }
        return out.toString();
    }

    static JsonObject save(Store.Account a, JsonObject in, int kind, JsonObject row) {
        JsonObject r = row == null ? new JsonObject() : row;
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!java.util.Arrays.asList(LOCAL_ONLY).contains(e.getKey()) && !e.getValue().isJsonNull()) r.add(e.getKey(), e.getValue());
        }
        long now = System.currentTimeMillis();
        long when = J.l(r, "eventDate", 0) > 0 ? J.l(r, "eventDate", 0) : now;
        JsonObject book = J.has(r, "cashbookId") ? a.t("books").get(J.l(r, "cashbookId", -1))
                : BookRoutes.defaultBook(a, kind == CASH ? BookRoutes.NORMAL : BookRoutes.BRUSH);
        if (book == null) throw fail("账本不存在");
        if (kind == CASH) {
            if (J.d(r, "amount").signum() <= 0) throw fail("请输入金额");
            // a borrow's repayments and collections come without a type: DEBITIN_ codes are money in, DEBITOUT_ codes money out
            if (!J.has(r, "categoryType") && J.s(r, "categoryCode", "").startsWith("DEBIT")) {
                r.addProperty("categoryType", J.s(r, "categoryCode").startsWith("DEBITIN_") ? "income" : "pay");
            }
            if (!"pay".equals(J.s(r, "categoryType")) && !"income".equals(J.s(r, "categoryType"))) throw fail("请选择收支类型");
            r.addProperty("categoryTypeName", "pay".equals(J.s(r, "categoryType")) ? "支出" : "收入");
        } else if (kind == TASK) {
            if (J.d(r, "principal").signum() <= 0 && J.d(r, "commission").signum() <= 0) throw fail("请输入本金或佣金");
            for (String k : new String[]{"isClearPrincipal", "isClearCommission", "isDoubt"}) if (!J.has(r, k)) r.addProperty(k, 0);
            r.addProperty("principal", J.money(J.d(r, "principal")));
            r.addProperty("commission", J.money(J.d(r, "commission")));
        } else {
            if (J.d(r, "amount").signum() <= 0) throw fail("请输入提现金额");
            setReceived(r, receivedOf(r, 0));
        }
        if (J.has(r, "amount")) r.addProperty("amount", J.money(J.d(r, "amount")));
        r.addProperty("recordType", kind);
        r.addProperty("userId", a.id);
        r.addProperty("state", 1);
        if (J.has(r, "memberInfoList")) r.addProperty("member", members(r, "memberCode"));
        r.addProperty("eventDate", when);
        r.addProperty("year", J.fmt(when, "yyyy"));
        r.addProperty("month", J.fmt(when, "MM"));
        r.addProperty("day", J.fmt(when, "dd"));
        r.addProperty("date", J.day(when));
        r.addProperty("dayOfWeek", J.fmt(when, "EEEE"));
        r.addProperty("time", J.fmt(when, "HH:mm"));
        r.addProperty("cashbookId", J.l(book, "id", 0));
        r.addProperty("cashbookName", J.s(book, "name"));
        r.addProperty("cashbookTypeCode", J.s(book, "typeCode"));
        r.addProperty("cashbookTypeId", J.i(book, "typeId", 2));
        JsonObject cat = BookRoutes.categoryByCode(a, J.s(r, "categoryCode"));
        if (cat != null) {
            r.addProperty("categoryCodeName", J.s(cat, "name"));
            r.addProperty("imgCode", J.s(cat, "imgCode"));
        }
        JsonObject platform = BookRoutes.categoryByCode(a, J.s(r, "platformCode"));
        if (platform != null) r.addProperty("platformName", J.s(platform, "name"));
        JsonObject asset = a.t("assets").get(J.l(r, "assetAccountId", -1));
        if (asset != null) r.addProperty("assetAccountName", J.s(asset, "name"));
        for (JsonObject t : BookRoutes.taskTypes()) if (J.s(t, "code").equals(J.s(r, "taskType"))) r.addProperty("taskTypeName", J.s(t, "name"));
        JsonObject ta = a.t("taskAccounts").get(J.l(r, "taskAccountId", -1));
        if (ta != null) r.addProperty("taskAccountCode", J.s(ta, "account"));
        JsonObject pa = a.t("platformAccounts").get(J.l(r, "platformAccountId", -1));
        if (pa != null) r.addProperty("platformAccountCode", J.s(pa, "account"));
        if (!J.has(in, "lastUpdateTime")) r.addProperty("lastUpdateTime", now); // a recurring bill's copies count from the time the app sends
        if (row == null) {
            r.addProperty("createTime", now);
            a.t("records").add(r);
        }
        return r;
    }

    /** The app's withdrawal status is 1 (not yet received) or 2 (received), and wins over received (0 or 1). */
    private static int receivedOf(JsonObject o, int otherwise) {
        if (J.has(o, "status")) return J.i(o, "status", 1) == 2 ? 1 : 0;
        return J.has(o, "received") ? J.i(o, "received", 0) : otherwise;
    }

    private static void setReceived(JsonObject r, int received) {
        r.addProperty("received", received);
        r.addProperty("status", received == 1 ? 2 : 1);
        r.addProperty("statusStr", received == 1 ? "已到账" : "未到账");
    }

    static JsonObject out(JsonObject r) {
        JsonObject o = J.copy(r);
        o.remove("createTime");
        o.addProperty("isSync", 1);
        return o;
    }

    static List<JsonObject> out(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) list.add(out(r));
        return list;
    }

    static JsonObject recordOf(Store.Account a, long id, int kind) {
        JsonObject r = a.t("records").get(id);
        if (r == null || (kind != 0 && J.i(r, "recordType", 0) != kind)) throw fail("记录不存在");
        return r;
    }

    /** The borrow or lend record a cash record belongs to: the one its debitRefId names, else itself. */
    private static JsonObject debitRoot(Store.Account a, JsonObject r) {
        return J.l(r, "debitRefId", 0) > 0 ? recordOf(a, J.l(r, "debitRefId", 0), CASH) : r;
    }

    /** The app's RecordBorrowInfo: the borrow or lend record, its repayment or collection entries (newest first) and their sum. */
    private static JsonObject debitInfo(Store.Account a, JsonObject record) {
        JsonObject root = debitRoot(a, record);
        long rootId = J.l(root, "id", 0);
        List<JsonObject> entries = a.t("records").where(x -> J.i(x, "state", 1) == 1 && J.l(x, "debitRefId", 0) == rootId);
        entries.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "eventDate", 0)).reversed());
        BigDecimal back = BigDecimal.ZERO;
        for (JsonObject x : entries) back = back.add(J.d(x, "amount"));
        return J.o("debitRecordRootId", rootId, "debitRecordRoot", out(root), "inCategoryCode", J.s(root, "categoryCode"),
                "inDebitAmount", J.money(J.d(root, "amount")), "outDebitAmount", J.money(back), "listDetail", out(entries),
                "debitStatus", J.i(root, "debitStatus", 0), "debitName", J.s(root, "debitName", ""), "debitPredictTime", J.l(root, "debitPredictTime", 0));
    }

    private static JsonObject update(StandInServer.Req r, int kind) {
        return out(save(r.a, r.o(), kind, recordOf(r.a, J.l(r.o(), "id", -1), kind)));
    }

    /** Moves records to the recycle bin; ids as "1,2,3" or a JSON list. */
    private static int delete(Store.Account a, List<String> ids, int kind) {
        int n = 0;
        for (String id : ids) {
            JsonObject x = a.t("records").get(Long.parseLong(id));
            if (x != null && J.i(x, "recordType", 0) == kind && J.i(x, "state", 1) == 1) {
                x.addProperty("state", 0);
                x.addProperty("deleteTime", System.currentTimeMillis());
                n++;
            }
        }
        return n;
    }

    /** Moves one record of a kind to the recycle bin; fails when there is none. */
    private static long deleteOne(Store.Account a, long id, int kind) {
        recordOf(a, id, kind);
        delete(a, java.util.Collections.singletonList(String.valueOf(id)), kind);
        return id;
    }

    /** Applies a change to each record of a kind named in the body's "ids"; says how many. */
    private static String changeEach(StandInServer.Req r, int kind, java.util.function.Consumer<JsonObject> change) {
        int n = 0;
        for (String id : J.strings(r.o(), "ids")) {
            JsonObject row = r.a.t("records").get(Long.parseLong(id));
            if (row == null || J.i(row, "recordType", 0) != kind) continue;
            change.accept(row);
            n++;
        }
        return "已修改" + n + "条";
    }

    private static List<JsonObject> restore(Store.Account a, JsonObject p, int kind) {
        List<JsonObject> back = new ArrayList<>();
        for (String id : J.strings(p, "ids")) {
            JsonObject x = a.t("records").get(Long.parseLong(id));
            if (x != null && J.i(x, "recordType", 0) == kind && J.i(x, "state", 1) == 0) {
                x.addProperty("state", 1);
                back.add(out(x));
            }
        }
        return back;
    }

    // ---------------------------------------------------------------- reading

    /** Records of a kind (0 = all kinds) matching the app's filter parameters, newest first. */
    static List<JsonObject> filter(Store.Account a, JsonObject p, int kind, int state) {
        long[] range = J.range(J.s(p, "dateType"), J.s(p, "sumDate"), J.l(p, "eventDateBegin", 0), J.l(p, "eventDateEnd", 0));
        List<String> days = J.strings(p, "eventDates");
        String keyword = J.s(p, "keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : a.t("records").rows) {
            if ((kind != 0 && J.i(r, "recordType", 0) != kind) || J.i(r, "state", 1) != state) continue;
            long when = J.l(r, "eventDate", 0);
            if (!J.in(range, when)) continue;
            if (!days.isEmpty() && !days.contains(J.day(when)) && !days.contains(J.fmt(when, "yyyyMMdd"))
                    && !days.contains(String.valueOf(J.dayStart(when, 0)))) continue;
            if (!matches(r, p)) continue;
            if (J.has(p, "members") && J.strings(p, "members").stream().noneMatch(m -> ("," + J.s(r, "member", "") + ",").contains("," + m + ","))) continue;
            if (!between(r, p, "amount", "Amount") || !between(r, p, "principal", "Principal") || !between(r, p, "commission", "Commission")) continue;
            if (keyword != null && !containsKeyword(r, keyword)) continue;
            out.add(r);
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> J.l(r, "eventDate", 0)).thenComparingLong(r -> J.l(r, "id", 0)).reversed());
        return out;
    }

    static boolean matches(JsonObject r, JsonObject p) {
        for (String[] f : LIST_FILTERS) {
            List<String> wanted = J.strings(p, f[0]);
            if (!wanted.isEmpty() && !wanted.contains(J.norm(J.s(r, f[1])))) return false;
        }
        for (String f : EQ_FILTERS) {
            if (J.has(p, f) && !J.norm(J.s(p, f)).equals(J.norm(J.s(r, f, "0")))) return false;
        }
        if (J.has(p, "status") && J.i(r, "recordType", 0) == WITHDRAW && receivedOf(p, -1) != J.i(r, "received", 0)) return false;
        return true;
    }

    private static boolean between(JsonObject r, JsonObject p, String field, String suffix) {
        BigDecimal v = J.d(r, field);
        if (J.has(p, "min" + suffix) && v.compareTo(J.d(p, "min" + suffix)) < 0) return false;
        return !J.has(p, "max" + suffix) || v.compareTo(J.d(p, "max" + suffix)) <= 0;
    }

    private static boolean containsKeyword(JsonObject r, String keyword) {
        for (String k : new String[]{"remark", "categoryCodeName", "platformName", "taskShop", "taskName", "assetAccountName",
                "amount", "principal", "commission", "taskExternalId", "taskTypeName", "cashbookName"}) {
            if (J.s(r, k, "").contains(keyword)) return true;
        }
        return false;
    }

    /** Money sums of a set of records; index by name. */
    static final class Sums {
        BigDecimal income = BigDecimal.ZERO, pay = BigDecimal.ZERO, principal = BigDecimal.ZERO, commission = BigDecimal.ZERO,
                clearPrincipal = BigDecimal.ZERO, clearCommission = BigDecimal.ZERO, withdraw = BigDecimal.ZERO, received = BigDecimal.ZERO;
        int orders, doubt;

        Sums(List<JsonObject> rows) {
            for (JsonObject r : rows) {
                int kind = J.i(r, "recordType", 0);
                if (kind == CASH) {
                    if ("income".equals(J.s(r, "categoryType"))) income = income.add(J.d(r, "amount"));
                    else pay = pay.add(J.d(r, "amount"));
                } else if (kind == TASK) {
                    orders++;
                    if (J.i(r, "isDoubt", 0) == 1) doubt++;
                    principal = principal.add(J.d(r, "principal"));
                    commission = commission.add(J.d(r, "commission"));
                    if (J.i(r, "isClearPrincipal", 0) == 1) clearPrincipal = clearPrincipal.add(J.d(r, "principal"));
                    if (J.i(r, "isClearCommission", 0) == 1) clearCommission = clearCommission.add(J.d(r, "commission"));
                } else if (kind == WITHDRAW) {
                    withdraw = withdraw.add(J.d(r, "amount"));
                    if (J.i(r, "received", 0) == 1) received = received.add(J.d(r, "amount"));
                }
            }
        }

        JsonObject taskTab(int books) {
            return J.o("commission", J.money(commission), "principal", J.money(principal), "commissionRefund", J.money(clearCommission),
                    "principalRefund", J.money(clearPrincipal), "commissionUnrefunded", J.money(commission.subtract(clearCommission)),
                    "principalUnrefunded", J.money(principal.subtract(clearPrincipal)), "orderQuantity", orders,
                    "abnormalOrderQuantity", doubt, "cashbookNum", books);
        }
    }

    /** The app's RecordListData: whole-set totals plus one page of days (beginDate cursor, size records a page). */
    static JsonObject listData(Store.Account a, JsonObject p, int kind, int state) {
        List<JsonObject> all = filter(a, p, kind, state);
        Sums sums = new Sums(all);
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        String begin = J.s(p, "beginDate"); // the cursor goes out and comes back as yyyyMMdd, as the app parses it
        for (JsonObject r : all) if (begin == null || J.s(r, "date").replace("-", "").compareTo(begin) <= 0) days.computeIfAbsent(J.s(r, "date"), k -> new ArrayList<>()).add(r);
        int size = J.i(p, "size", 100) > 0 ? J.i(p, "size", 100) : 100;
        List<JsonObject> dayVos = new ArrayList<>();
        int taken = 0;
        String next = "";
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            if (taken >= size) {
                next = d.getKey().replace("-", "");
                break;
            }
            dayVos.add(dayVo(d.getKey() + " " + J.s(d.getValue().get(0), "dayOfWeek"), d.getValue())); // the app shows and splits "yyyy-MM-dd 星期X"
            taken += d.getValue().size();
        }
        long[] range = J.range(J.s(p, "dateType"), J.s(p, "sumDate"), J.l(p, "eventDateBegin", 0), J.l(p, "eventDateEnd", 0));
        long ref = range == null || range[0] == Long.MIN_VALUE ? System.currentTimeMillis() : range[0];
        JsonObject out = J.o("dayVos", dayVos, "isEnd", next.isEmpty() ? 1 : 0, "nextBeginDate", next,
                "year", Integer.parseInt(J.fmt(ref, "yyyy")), "month", Integer.parseInt(J.fmt(ref, "M")),
                "income", J.money(sums.income), "pay", J.money(sums.pay), "balance", J.money(sums.income.subtract(sums.pay)),
                "principal", J.money(sums.principal), "commission", J.money(sums.commission), "clearPrincipal", J.money(sums.clearPrincipal),
                "clearCommission", J.money(sums.clearCommission), "principalBalance", J.money(sums.principal.subtract(sums.clearPrincipal)),
                "commissionBalance", J.money(sums.commission.subtract(sums.clearCommission)), "totalOrderNum", sums.orders,
                "doubtOrderNum", sums.doubt, "withdrawAmount", J.money(sums.withdraw), "clearWithdrawAmount", J.money(sums.received),
                "withdrawAmountBalance", J.money(sums.withdraw.subtract(sums.received)),
                "taskRecordTabSummaryVo", sums.taskTab(J.strings(p, "cashbookIds").size()));
        if (kind == CASH) out.add("budgetVo", budgetVo(a, J.strings(p, "cashbookIds"), sums.pay));
        return out;
    }

    static JsonObject budgetVo(Store.Account a, List<String> bookIds, BigDecimal pay) {
        BigDecimal budget = BigDecimal.ZERO;
        for (JsonObject b : a.t("books").rows) {
            if (bookIds.isEmpty() ? J.i(b, "typeId", 0) == 2 : bookIds.contains(J.s(b, "id"))) budget = budget.add(J.d(b, "budget"));
        }
        return J.o("budget", J.money(budget), "pay", J.money(pay), "usedRate", J.rate(pay, budget));
    }

    static JsonObject dayVo(String date, List<JsonObject> rows) {
        Sums s = new Sums(rows);
        List<JsonObject> cash = new ArrayList<>(), task = new ArrayList<>(), withdraws = new ArrayList<>();
        for (JsonObject r : rows) {
            int kind = J.i(r, "recordType", 0);
            (kind == CASH ? cash : kind == TASK ? task : withdraws).add(out(r));
        }
        return J.o("date", date, "income", J.money(s.income), "pay", J.money(s.pay), "principal", J.money(s.principal),
                "commission", J.money(s.commission), "received", J.money(s.received), "unreceived", J.money(s.withdraw.subtract(s.received)),
                "cashRecordListVos", cash, "taskRecordListVos", task, "withdraws", withdraws);
    }

    /** {dateType, cashbookId} of the tab-summary calls as filter parameters. */
    private static JsonObject tabParams(StandInServer.Req r) {
        JsonObject p = J.o("dateType", r.q("dateType") == null ? "month" : r.q("dateType"));
        if (r.q("cashbookId") != null) p.add("cashbookIds", J.arr(java.util.Collections.singletonList(r.q("cashbookId"))));
        return p;
    }

    // ---------------------------------------------------------------- calendars

    /** The day the calendar shows: beginDate, else the range's start when today is outside it. */
    private static String selectedDay(JsonObject p) {
        String day = J.s(p, "beginDate");
        if (day != null && day.matches("\\d{4}-\\d{2}-\\d{2}.*")) return day.substring(0, 10);
        if (day != null && day.matches("\\d{9,}")) return J.day(Long.parseLong(day));
        if (day != null && day.matches("\\d{8}")) return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
        long[] range = J.range(J.s(p, "dateType"), null, J.l(p, "eventDateBegin", 0), J.l(p, "eventDateEnd", 0));
        long now = System.currentTimeMillis();
        return J.day(range == null || J.in(range, now) || range[0] == Long.MIN_VALUE ? now : range[0]);
    }

    private static JsonObject withoutDay(JsonObject p) {
        JsonObject q = J.copy(p);
        q.remove("beginDate");
        q.remove("status");
        return q;
    }

    /** Days with records in the month, and the summaries of the selected day for each record kind. */
    static JsonObject calendar(Store.Account a, JsonObject p, int kind) {
        List<JsonObject> month = filter(a, withoutDay(p), kind, 1);
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject r : month) days.add(J.s(r, "date").replace("-", "")); // the calendars read days as yyyyMMdd
        String day = selectedDay(p);
        List<JsonObject> ofDay = new ArrayList<>();
        for (JsonObject r : filter(a, p.has("status") ? statusOnly(p) : withoutDay(p), kind, 1)) if (day.equals(J.s(r, "date"))) ofDay.add(r);
        JsonObject d = dayVo(day, ofDay);
        return J.o("days", new ArrayList<>(days),
                "cashRecordDaySummary", J.o("date", day, "income", d.get("income"), "pay", d.get("pay"), "cashRecordListVos", d.get("cashRecordListVos")),
                "withdrawRecordDaySummary", J.o("date", day, "received", d.get("received"), "unreceived", d.get("unreceived"), "withdraws", d.get("withdraws")),
                "taskRecordDaySummary", J.o("date", day, "principal", d.get("principal"), "commission", d.get("commission"),
                        "taskRecordListVos", d.get("taskRecordListVos")));
    }

    private static JsonObject statusOnly(JsonObject p) {
        JsonObject q = withoutDay(p);
        q.add("status", p.get("status"));
        return q;
    }

    /** Task records of the month grouped by platform, then by day; paged by pageSize platforms after lastPlatformCode. */
    static JsonObject platformSummary(Store.Account a, JsonObject p) {
        JsonObject q = withoutDay(p);
        if (J.i(p, "wholeMonth", 1) == 0) q.add("eventDates", J.arr(java.util.Collections.singletonList(selectedDay(p))));
        Map<String, List<JsonObject>> byPlatform = new LinkedHashMap<>();
        for (JsonObject r : filter(a, q, TASK, 1)) byPlatform.computeIfAbsent(J.s(r, "platformCode", ""), k -> new ArrayList<>()).add(r);
        List<String> seen = J.strings(p, "lastPlatformCode");
        int pageSize = J.i(p, "pageSize", 0) > 0 ? J.i(p, "pageSize", 0) : Integer.MAX_VALUE;
        List<JsonObject> list = new ArrayList<>();
        int left = 0;
        for (Map.Entry<String, List<JsonObject>> e : byPlatform.entrySet()) {
            if (seen.contains(e.getKey())) continue;
            if (list.size() >= pageSize) {
                left++;
                continue;
            }
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject r : e.getValue()) byDay.computeIfAbsent(J.s(r, "date"), k -> new ArrayList<>()).add(r);
            List<JsonObject> daysOut = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> d : byDay.entrySet()) {
                Sums s = new Sums(d.getValue());
                daysOut.add(J.o("date", d.getKey(), "principal", J.money(s.principal), "commission", J.money(s.commission),
                        "taskRecordListVos", out(d.getValue())));
            }
            Sums s = new Sums(e.getValue());
            JsonObject first = e.getValue().get(0);
            list.add(J.o("platformCode", e.getKey(), "platformName", J.s(first, "platformName", ""), "imgCode", BookRoutes.iconOf(a, J.s(first, "platformCode", "")),
                    "principal", J.money(s.principal), "commission", J.money(s.commission), "taskRecordDaySummaries", daysOut));
        }
        return J.o("isEnd", left == 0 ? 1 : 0, "taskRecordPlatformDetailSummaries", list);
    }

    /** Withdrawals of the month grouped by asset account, then by day; paged after ignoreAssetAccountIds. */
    static JsonObject assetSummary(Store.Account a, JsonObject p) {
        JsonObject q = withoutDay(p);
        if (J.i(p, "wholeMonth", 1) == 0) q.add("eventDates", J.arr(java.util.Collections.singletonList(selectedDay(p))));
        if (p.has("status")) q.addProperty("received", receivedOf(p, 0));
        Map<String, List<JsonObject>> byAsset = new LinkedHashMap<>();
        for (JsonObject r : filter(a, q, WITHDRAW, 1)) byAsset.computeIfAbsent(J.s(r, "assetAccountId", "0"), k -> new ArrayList<>()).add(r);
        List<String> seen = J.strings(p, "ignoreAssetAccountIds");
        int pageSize = J.i(p, "pageSize", 0) > 0 ? J.i(p, "pageSize", 0) : Integer.MAX_VALUE;
        List<JsonObject> list = new ArrayList<>();
        int left = 0;
        for (Map.Entry<String, List<JsonObject>> e : byAsset.entrySet()) {
            if (seen.contains(J.norm(e.getKey()))) continue;
            if (list.size() >= pageSize) {
                left++;
                continue;
            }
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject r : e.getValue()) byDay.computeIfAbsent(J.s(r, "date"), k -> new ArrayList<>()).add(r);
            List<JsonObject> daysOut = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> d : byDay.entrySet()) {
                Sums s = new Sums(d.getValue());
                daysOut.add(J.o("date", d.getKey(), "received", J.money(s.received), "unreceived", J.money(s.withdraw.subtract(s.received)),
                        "withdrawRecordVos", out(d.getValue())));
            }
            Sums s = new Sums(e.getValue());
            list.add(J.o("assetsAccountId", Integer.parseInt(J.norm(e.getKey())), "assetsAccountName", J.s(e.getValue().get(0), "assetAccountName", ""),
                    "received", J.money(s.received), "unreceived", J.money(s.withdraw.subtract(s.received)), "withdrawRecordDaySummaries", daysOut));
        }
        return J.o("isEnd", left == 0 ? 1 : 0, "withdrawRecordAssetsDetailSummaryList", list);
    }

    // ---------------------------------------------------------------- voice entry

    /** A record prefilled from spoken text: the first number is the amount (an order's principal), the one after 佣金 an order's commission, a category or platform named in it is chosen. */
    private static JsonObject voice(StandInServer.Req r, int kind) {
        String text = r.q("remark") == null ? "" : r.q("remark");
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)?)").matcher(text);
        String amount = m.find() ? J.money(new BigDecimal(m.group(1))) : "0.00";
        String book = r.q("cashbookTypeCode") == null ? BookRoutes.typeCode(r.ql("cashbookTypeId", 2)) : r.q("cashbookTypeCode");
        String type = kind != CASH ? "other" : r.q("categoryTypeCode") == null ? "pay" : r.q("categoryTypeCode");
        JsonObject hit = null, first = null;
        for (JsonObject c : r.a.t("categories").rows) {
            if (J.i(c, "state", 1) != 1 || !book.equals(J.s(c, "cashbookTypeCode")) || !type.equals(J.s(c, "type"))) continue;
            boolean leaf = kind != CASH || !"SYS".equals(J.s(c, "parentCode"));
            if (leaf && first == null) first = c;
            if (leaf && text.contains(J.s(c, "name")) && (hit == null || J.s(c, "name").length() > J.s(hit, "name").length())) hit = c;
        }
        JsonObject c = hit != null ? hit : first;
        JsonObject bookRow = BookRoutes.defaultBook(r.a, book);
        JsonObject item = J.o("amount", amount, "remark", text, "eventDate", System.currentTimeMillis(), "recordType", kind,
                "cashbookId", bookRow.get("id"), "cashbookName", J.s(bookRow, "name"), "cashbookTypeCode", book,
                "cashbookTypeId", BookRoutes.typeId(book), "assetAccountId", bookRow.get("defaultAssetAccount"));
        if (kind == TASK) item.addProperty("principal", amount);
        Matcher commission = Pattern.compile("佣金(\\d+(?:\\.\\d+)?)").matcher(text);
        if (kind == TASK && commission.find()) item.addProperty("commission", J.money(new BigDecimal(commission.group(1))));
        if (c != null && kind != CASH) {
            item.addProperty("platformCode", J.s(c, "code"));
            item.addProperty("platformName", J.s(c, "name"));
        } else if (c != null) {
            item.addProperty("categoryType", type);
            item.addProperty("categoryCode", J.s(c, "code"));
            item.addProperty("categoryCodeName", J.s(c, "name"));
            item.addProperty("imgCode", J.s(c, "imgCode"));
        }
        return item;
    }

    // ---------------------------------------------------------------- sync

    private static JsonObject syncPage(StandInServer.Req r, int kind, String cursorKey, String endKey, String listKey) {
        long cursor = r.ql(cursorKey, 0);
        long[] range = J.range(null, null, r.ql("eventDateBegin", 0), r.ql("eventDateEnd", 0));
        List<JsonObject> rows = r.a.t("records").where(x -> J.i(x, "recordType", 0) == kind && J.i(x, "state", 1) == 1
                && J.l(x, "id", 0) > cursor && J.in(range, J.l(x, "eventDate", 0)));
        rows.sort(Comparator.comparingLong(x -> J.l(x, "id", 0)));
        int pageSize = 100;
        List<JsonObject> page = rows.subList(0, Math.min(pageSize, rows.size()));
        long max = page.isEmpty() ? cursor : J.l(page.get(page.size() - 1), "id", cursor);
        int end = rows.size() <= pageSize ? 1 : 0;
        JsonObject out = J.o("isEnd", end, "isCashRecordEnd", 1, "isTaskRecordEnd", 1, "isWithdrawEnd", 1,
                "cashRecordList", new JsonArray(), "taskRecordList", new JsonArray(), "withdrawRecordList", new JsonArray(),
                "maxCashRecordId", 0L, "maxTaskRecordId", 0L, "maxWithdrawRecordId", 0L);
        out.addProperty(endKey, end);
        out.add(listKey, J.arr(out(page)));
        out.addProperty(cursorKey, max);
        return out;
    }

    private static List<JsonObject> months(Store.Account a, int kind) {
        TreeSet<String> months = new TreeSet<>();
        for (JsonObject x : a.t("records").rows) {
            if (J.i(x, "recordType", 0) == kind && J.i(x, "state", 1) == 1) months.add(J.fmt(J.l(x, "eventDate", 0), "yyyy-MM"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String m : months) {
            long[] range = J.month(J.parse(m, "yyyy-MM"), 0);
            out.add(J.o("month", m, "beginEventDate", range[0], "endEventDate", range[1] - 1));
        }
        return out;
    }

    private static List<JsonObject> syncOffline(Store.Account a, JsonObject p) {
        List<JsonObject> statuses = new ArrayList<>();
        Object[][] lists = {{"cashRecordList", CASH}, {"taskRecordList", TASK}, {"withdrawRecordList", WITHDRAW}};
        for (Object[] l : lists) {
            JsonElement list = p.get((String) l[0]);
            if (list == null || !list.isJsonArray()) continue;
            int kind = (Integer) l[1];
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject status = J.o("offlineId", J.i(item, "tableId", 0), "recordType", kind, "success", false, "id", J.l(item, "id", 0),
                        "cashbookId", J.i(item, "cashbookId", 0), "cashbookTypeCode", J.s(item, "cashbookTypeCode", ""));
                try {
                    JsonObject row = J.l(item, "id", 0) > 0 ? a.t("records").get(J.l(item, "id", 0)) : null;
                    if (row != null && J.i(row, "recordType", 0) != kind) row = null;
                    boolean deleted = J.has(item, "state") && J.i(item, "state", 1) == 0 || J.i(item, "isDelete", 0) == 1;
                    if (deleted) {
                        if (row != null) row.addProperty("state", 0);
                    } else {
                        row = save(a, item, kind, row);
                    }
                    status.addProperty("success", true);
                    if (row != null) {
                        status.addProperty("id", J.l(row, "id", 0));
                        status.addProperty("cashbookId", J.i(row, "cashbookId", 0));
                        status.addProperty("cashbookTypeCode", J.s(row, "cashbookTypeCode"));
                    }
                } catch (StandInServer.Fail f) {
                    StandInServer.log("sync: record " + status.get("offlineId") + " refused: " + f.getMessage());
                }
                statuses.add(status);
            }
        }
        return statuses;
    }

    // ---------------------------------------------------------------- routes

    static void register(StandInServer s) {
        // cash records
        s.on("POST api/v1/cash/records", r -> out(save(r.a, r.o(), CASH, null)));
        s.on("POST api/v1/cash/record/mod", r -> update(r, CASH));
        s.on("POST api/v1/cash/record/del", r -> deleteOne(r.a, r.ql("cashRecordId", -1), CASH));
        s.on("DELETE api/v1/cash/record/batch/del", r -> "已删除" + delete(r.a, J.strings(r.o(), "ids"), CASH) + "条");
        s.on("POST api/v1/cash/record/list", r -> listData(r.a, r.o(), CASH, 1));
        s.on("POST api/v1/cash/record/search", r -> listData(r.a, r.o(), CASH, 1));
        s.on("POST api/v1/cash/date/record/list", r -> listData(r.a, r.o(), J.i(r.o(), "recordType", CASH), 1));
        s.on("GET api/v1/cash/record/summary", r -> {
            JsonObject p = tabParams(r);
            Sums sums = new Sums(filter(r.a, p, CASH, 1));
            return J.o("income", J.money(sums.income), "pay", J.money(sums.pay), "balance", J.money(sums.income.subtract(sums.pay)),
                    "budgetVo", budgetVo(r.a, J.strings(p, "cashbookIds"), sums.pay));
        });
        s.on("GET api/v1/record/detail", r -> out(recordOf(r.a, r.q("cId") != null ? r.ql("cId", -1) : r.ql("tId", -1), 0)));
        s.on("GET api/v1/cash/record/debit", r -> debitInfo(r.a, recordOf(r.a, r.ql("cashRecordId", -1), CASH)));
        s.on("POST api/v1/cash/record/debit/finish", r -> {
            debitRoot(r.a, recordOf(r.a, r.ql("cashRecordId", -1), CASH)).addProperty("debitStatus", 1);
            return "已结束";
        });
        s.on("POST api/v1/cash/record/asset", r -> {
            List<JsonObject> rows = filter(r.a, r.o(), CASH, 1);
            rows.addAll(filter(r.a, r.o(), WITHDRAW, 1));
            List<JsonObject> list = out(rows);
            Map<Long, JsonObject> records = new HashMap<>();
            for (JsonObject x : list) {
                x.addProperty("isAssetMod", 0); // a record, not a balance change or transfer
                records.put(J.l(x, "id", -1), x);
            }
            long[] range = J.range(J.s(r.o(), "dateType"), J.s(r.o(), "sumDate"), J.l(r.o(), "eventDateBegin", 0), J.l(r.o(), "eventDateEnd", 0));
            for (String id : J.strings(r.o(), "assetAccountIds")) {
                JsonObject asset = r.a.t("assets").get(Long.parseLong(id));
                if (asset == null) continue;
                // the account's transfers and balance changes join its records; each row shows the balance after it
                for (JsonObject m : BookRoutes.moves(r.a, asset)) {
                    m.remove("change");
                    if (J.i(m, "isAssetMod", 0) == 1) {
                        if (J.in(range, J.l(m, "eventDate", 0))) list.add(m);
                    } else if (records.containsKey(J.l(m, "id", -2))) {
                        records.get(J.l(m, "id", -2)).add("assetAccountBalance", m.get("assetAccountBalance"));
                    }
                }
            }
            list.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "eventDate", 0)).reversed());
            return J.arr(list);
        });
        s.on("GET api/v1/voice/category", r -> voice(r, BookRoutes.BRUSH.equals(r.q("cashbookTypeCode")) ? TASK : CASH));
        s.on("GET api/withdraw/v1/voice/category", r -> voice(r, WITHDRAW));
        s.on("POST api/v1/cash/record/calendar", r -> calendar(r.a, r.o(), CASH));

        // task records
        s.on("POST api/v1/task/records", r -> out(save(r.a, r.o(), TASK, null)));
        s.on("POST api/v1/task/record/mod", r -> update(r, TASK));
        s.on("POST api/v1/task/record/del", r -> {
            deleteOne(r.a, r.ql("taskRecordId", -1), TASK);
            return "删除成功";
        });
        s.on("DELETE api/v1/task/record/batch/del", r -> "已删除" + delete(r.a, J.strings(r.o(), "ids"), TASK) + "条");
        s.on("POST api/v1/task/record/list", r -> listData(r.a, r.o(), TASK, 1));
        s.on("POST api/v1/task/record/search", r -> listData(r.a, r.o(), TASK, 1));
        s.on("POST api/v1/task/record/summary", r -> {
            JsonObject data = listData(r.a, r.o(), TASK, 1);
            JsonObject platforms = platformSummary(r.a, r.o());
            data.add("taskRecordPlatformDetailSummaries", platforms.get("taskRecordPlatformDetailSummaries"));
            boolean calendarCall = r.o().has("wholeMonth") || r.o().has("lastPlatformCode") || r.o().has("pageSize");
            if (calendarCall) data.add("isEnd", platforms.get("isEnd"));
            return data;
        });
        s.on("GET api/v1/task/summary", r -> {
            JsonObject p = tabParams(r);
            Sums sums = new Sums(filter(r.a, p, TASK, 1));
            JsonObject book = r.q("cashbookId") == null ? null : r.a.t("books").get(r.ql("cashbookId", -1));
            BigDecimal target = book == null ? BigDecimal.ZERO : J.d(book, "revenueTarget");
            JsonObject t = sums.taskTab(1);
            // the month target's rate: this month's commission in percent of it, a figure the header formats and follows with %
            JsonObject month = tabParams(r);
            month.addProperty("dateType", "month");
            String rate = J.rate(new Sums(filter(r.a, month, TASK, 1)).commission, target).replace("%", "");
            return J.o("commission", t.get("commission"), "commissionRefund", t.get("commissionRefund"),
                    "commissionUnrefunded", t.get("commissionUnrefunded"), "principal", t.get("principal"), "principalRefund", t.get("principalRefund"),
                    "principalUnrefunded", t.get("principalUnrefunded"), "orderQuantity", String.valueOf(sums.orders),
                    "abnormalOrderQuantity", String.valueOf(sums.doubt), "revenueTarget", J.money(target), "rate", rate);
        });
        s.on("PUT api/v1/task/record/status", r -> {
            JsonObject row = recordOf(r.a, J.l(r.o(), "id", -1), TASK);
            for (String k : new String[]{"isClearPrincipal", "isClearCommission", "isDoubt"}) if (J.has(r.o(), k)) row.addProperty(k, J.i(r.o(), k, 0));
            row.addProperty("lastUpdateTime", System.currentTimeMillis());
            return "修改成功";
        });
        s.on("PUT api/v1/task/record/status/batch", r -> changeEach(r, TASK, row -> {
            for (String k : new String[]{"isClearPrincipal", "isClearCommission"}) if (J.has(r.o(), k)) row.addProperty(k, J.i(r.o(), k, 0));
        }));
        s.on("POST api/v1/task/record/calendar", r -> calendar(r.a, r.o(), TASK));
        s.on("POST api/v2/task/record/calendar", r -> {
            JsonObject c = calendar(r.a, r.o(), TASK);
            c.add("taskRecordPlatformSummary", platformSummary(r.a, r.o()));
            return c;
        });

        // withdrawals
        s.on("POST api/withdraw/v1", r -> out(save(r.a, r.o(), WITHDRAW, null)));
        s.on("PUT api/withdraw/v1", r -> update(r, WITHDRAW));
        s.on("DELETE api/withdraw/v1", r -> {
            deleteOne(r.a, r.ql("id", -1), WITHDRAW);
            return "删除成功";
        });
        s.on("DELETE api/withdraw/v1/batch", r -> "已删除" + delete(r.a, J.strings(r.o(), "ids"), WITHDRAW) + "条");
        s.on("POST api/withdraw/v1/list", r -> listData(r.a, r.o(), WITHDRAW, 1));
        s.on("POST api/withdraw/v1/search", r -> listData(r.a, r.o(), WITHDRAW, 1));
        s.on("POST api/withdraw/v1/record/summary", r -> listData(r.a, r.o(), WITHDRAW, 1));
        s.on("GET api/withdraw/v1/summary", r -> {
            List<JsonObject> rows = filter(r.a, tabParams(r), WITHDRAW, 1);
            Sums sums = new Sums(rows);
            long platforms = rows.stream().map(x -> J.s(x, "platformCode", "")).distinct().count();
            return J.o("withdraw", J.money(sums.withdraw), "receivedWithdraw", J.money(sums.received),
                    "unreceivedWithdraw", J.money(sums.withdraw.subtract(sums.received)), "platformCount", String.valueOf(platforms));
        });
        s.on("PUT api/withdraw/v1/status", r -> {
            JsonObject row = recordOf(r.a, J.l(r.o(), "id", -1), WITHDRAW);
            setReceived(row, receivedOf(r.o(), 1 - J.i(row, "received", 0)));
            return out(row);
        });
        s.on("PUT api/withdraw/v1/status/batch", r -> changeEach(r, WITHDRAW, row -> setReceived(row, receivedOf(r.o(), 1))));
        s.on("POST api/withdraw/v1/calendar", r -> {
            JsonObject c = calendar(r.a, r.o(), WITHDRAW);
            c.add("withdrawRecordAssetsSummary", assetSummary(r.a, r.o()));
            return c;
        });
        s.on("POST api/withdraw/v1/calendar/refresh", r -> assetSummary(r.a, r.o()));

        // recycle bin
        s.on("POST api/v1/cash/record/recycle/list", r -> listData(r.a, r.o(), CASH, 0));
        s.on("POST api/v1/task/record/recycle/list", r -> listData(r.a, r.o(), TASK, 0));
        s.on("POST api/v1/withdraw/record/recycle/list", r -> listData(r.a, r.o(), WITHDRAW, 0));
        s.on("PUT api/v1/cash/record/restore", r -> J.arr(restore(r.a, r.o(), CASH)));
        s.on("PUT api/v1/task/record/restore", r -> J.arr(restore(r.a, r.o(), TASK)));
        s.on("PUT api/v1/withdraw/record/restore", r -> J.arr(restore(r.a, r.o(), WITHDRAW)));
        s.on("GET api/v1/recycle", r -> J.o("cashRecordNum", filter(r.a, new JsonObject(), CASH, 0).size(),
                "taskRecordNum", filter(r.a, new JsonObject(), TASK, 0).size(), "withdrawRecordNum", filter(r.a, new JsonObject(), WITHDRAW, 0).size(),
                "platformAccountNum", r.a.t("platformAccounts").where(x -> J.i(x, "state", 1) == 0).size(),
                "taskAccountNum", r.a.t("taskAccounts").where(x -> J.i(x, "state", 1) == 0).size()));

        // sync
        s.on("GET api/sync/cashbook/others", r -> {
            List<JsonObject> shown = new ArrayList<>(), hidden = new ArrayList<>();
            for (JsonObject b : r.a.t("books").rows) (J.i(b, "isHide", 0) == 1 ? hidden : shown).add(BookRoutes.book(r.a, b));
            return J.o("asset", BookRoutes.assetList(r.a), "cashbook", J.o("appersList", shown, "hideList", hidden),
                    "categories", r.a.t("categories").where(c -> J.i(c, "state", 1) == 1), "members", r.a.t("members").rows,
                    "taskAccountVos", r.a.t("taskAccounts").where(x -> J.i(x, "state", 1) == 1), "taskTypes", BookRoutes.taskTypes(),
                    "records", J.o("isEnd", 1, "isCashRecordEnd", 1, "isTaskRecordEnd", 1, "isWithdrawEnd", 1,
                            "cashRecordList", new JsonArray(), "taskRecordList", new JsonArray(), "withdrawRecordList", new JsonArray()));
        });
        s.on("GET api/sync/v1/record/summary/all", r -> J.o("cashRecordEventDateVos", months(r.a, CASH),
                "taskRecordEventDateVos", months(r.a, TASK), "withdrawEventDateVos", months(r.a, WITHDRAW)));
        s.on("GET api/sync/cashbook/cash/records", r -> syncPage(r, CASH, "maxCashRecordId", "isCashRecordEnd", "cashRecordList"));
        s.on("GET api/sync/cashbook/task/records", r -> syncPage(r, TASK, "maxTaskRecordId", "isTaskRecordEnd", "taskRecordList"));
        s.on("GET api/sync/cashbook/withdraw/records", r -> syncPage(r, WITHDRAW, "maxWithdrawRecordId", "isWithdrawEnd", "withdrawRecordList"));
        s.on("POST api/sync/offline/record", r -> J.arr(syncOffline(r.a, r.o())));
    }
}
