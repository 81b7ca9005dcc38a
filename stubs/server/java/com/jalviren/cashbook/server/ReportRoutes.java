/*
 * Stand-in for the app's own backend server: statistics, chart reports, budgets, the yearly book
 * summary and the user summary, all computed from the records the app stored.
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static com.jalviren.cashbook.server.RecordRoutes.CASH;
import static com.jalviren.cashbook.server.RecordRoutes.TASK;
import static com.jalviren.cashbook.server.RecordRoutes.WITHDRAW;

final class ReportRoutes {
    private ReportRoutes() {
    }

    /** StatisticalParams / ReportParams as record filter parameters. */
    private static JsonObject filterOf(JsonObject p) {
        JsonObject f = J.o("dateType", J.s(p, "dateType"), "sumDate", J.s(p, "sumDate"),
                "eventDateBegin", J.l(p, "beginDate", 0) > 0 ? J.l(p, "beginDate", 0) : null,
                "eventDateEnd", J.l(p, "endDate", 0) > 0 ? J.l(p, "endDate", 0) : null);
        if (J.has(p, "cashbookIdList") && J.i(p, "isAll", 0) != 1) f.add("cashbookIds", p.get("cashbookIdList"));
        return f;
    }

    /** Time points of a range: months of a year-long range, else days. */
    private static boolean byMonth(JsonObject f) {
        long[] range = J.range(J.s(f, "dateType"), J.s(f, "sumDate"), J.l(f, "eventDateBegin", 0), J.l(f, "eventDateEnd", 0));
        return range == null || range[0] == Long.MIN_VALUE || range[1] - range[0] > 40L * 24 * 3600 * 1000;
    }

    private static String point(JsonObject r, boolean byMonth) {
        return J.fmt(J.l(r, "eventDate", 0), byMonth ? "yyyy-MM" : "yyyy-MM-dd");
    }

    /** A detail row's name: a month of a year as the year screens read it ("3月"), else the day. */
    private static String detailName(long time, boolean byMonth) {
        return byMonth ? J.fmt(time, "M") + "月" : J.fmt(time, "yyyy-MM-dd");
    }

    private static <K> Map<K, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, K> key) {
        Map<K, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject r : rows) out.computeIfAbsent(key.apply(r), k -> new ArrayList<>()).add(r);
        return out;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject r : rows) s = s.add(J.d(r, field));
        return s;
    }

    private static List<JsonObject> ofType(List<JsonObject> rows, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (type.equals(J.s(r, "categoryType"))) out.add(r);
        return out;
    }

    /** The top-level ("SYS") category a record's category belongs to. */
    private static JsonObject bigCategory(Store.Account a, JsonObject r) {
        JsonObject c = BookRoutes.categoryByCode(a, J.s(r, "categoryCode"));
        if (c != null && !"SYS".equals(J.s(c, "parentCode"))) {
            JsonObject p = BookRoutes.categoryByCode(a, J.s(c, "parentCode"));
            if (p != null) return p;
        }
        return c == null ? J.o("code", J.s(r, "categoryCode", ""), "name", J.s(r, "categoryCodeName", "其他"), "imgCode", J.s(r, "imgCode", "")) : c;
    }

    /** Report items of rows grouped by key: amount, count, rate and the largest marked. */
    private static List<JsonObject> items(List<JsonObject> rows, Function<JsonObject, String[]> key, String field, String outstandingFlag) {
        Map<String, String[]> names = new LinkedHashMap<>();
        Map<String, List<JsonObject>> groups = group(rows, r -> {
            String[] k = key.apply(r);
            names.put(k[0], k);
            return k[0];
        });
        BigDecimal total = sum(rows, field);
        List<JsonObject> out = new ArrayList<>();
        BigDecimal max = BigDecimal.ZERO;
        int maxCnt = 0;
        for (List<JsonObject> g : groups.values()) {
            max = max.max(sum(g, field));
            maxCnt = Math.max(maxCnt, g.size());
        }
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            BigDecimal amount = sum(e.getValue(), field);
            BigDecimal outstanding = BigDecimal.ZERO;
            if (outstandingFlag != null) for (JsonObject r : e.getValue()) if (J.i(r, outstandingFlag, 0) == 0) outstanding = outstanding.add(J.d(r, field));
            String[] n = names.get(e.getKey());
            // with a settled flag, amount is the settled part (the earning pie detail shows it beside the outstanding)
            out.add(J.o("itemCode", n[0], "itemName", n[1], "imgCode", n[2], "amount", J.money(amount.subtract(outstanding)), "totalAmount", J.money(amount),
                    "outstandingAmount", J.money(outstanding), "recordCnt", e.getValue().size(), "rate", J.rate(amount, total),
                    "isMaxAmount", amount.compareTo(max) == 0 ? 1 : 0, "isMaxRecordCnt", e.getValue().size() == maxCnt ? 1 : 0, "maxAmount", J.money(max)));
        }
        out.sort((x, y) -> J.d(y, "amount").compareTo(J.d(x, "amount")));
        return out;
    }

    private static JsonObject itemTotal(List<JsonObject> pay, List<JsonObject> income, Function<JsonObject, String[]> key, String payField,
                                        String incomeField, String outstandingFlag) {
        BigDecimal p = sum(pay, payField), i = sum(income, incomeField);
        return J.o("totalPay", J.money(p), "totalIncome", J.money(i), "totalBalance", J.money(i.subtract(p)), "totalAmount", J.money(i.add(p)),
                "payItemList", items(pay, key, payField, outstandingFlag), "incomeItemList", items(income, key, incomeField, outstandingFlag));
    }

    /** Income, pay and balance per month (or day) of the range, with averages and ups and downs. */
    private static JsonObject periods(List<JsonObject> rows, boolean byMonth, String incomeField, String payField, boolean task) {
        Map<String, List<JsonObject>> groups = new TreeMap<>(group(rows, r -> point(r, byMonth)));
        List<JsonObject> vos = new ArrayList<>();
        BigDecimal lastIncome = null, lastPay = null, lastBalance = null;
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            List<JsonObject> in = task ? e.getValue() : ofType(e.getValue(), "income"), out = task ? e.getValue() : ofType(e.getValue(), "pay");
            BigDecimal income = sum(in, incomeField), pay = sum(out, payField), bal = income.subtract(pay);
            String key = e.getKey();
            vos.add(J.o("month", Integer.parseInt(key.replace("-", "")), "date", key, "income", J.money(income), "pay", J.money(pay),
                    "balance", J.money(bal), "isIncomeAsc", lastIncome == null || income.compareTo(lastIncome) >= 0 ? 1 : 0,
                    "isPayAsc", lastPay == null || pay.compareTo(lastPay) >= 0 ? 1 : 0, "isBalanceAsc", lastBalance == null || bal.compareTo(lastBalance) >= 0 ? 1 : 0,
                    "incomeRateInfo", lastIncome == null ? "" : J.rate(income.subtract(lastIncome), lastIncome),
                    "payRateInfo", lastPay == null ? "" : J.rate(pay.subtract(lastPay), lastPay),
                    "balanceRateInfo", lastBalance == null ? "" : J.rate(bal.subtract(lastBalance), lastBalance.abs())));
            lastIncome = income;
            lastPay = pay;
            lastBalance = bal;
        }
        BigDecimal income = sum(task ? rows : ofType(rows, "income"), incomeField), pay = sum(task ? rows : ofType(rows, "pay"), payField);
        BigDecimal n = BigDecimal.valueOf(Math.max(1, groups.size()));
        return J.o("totalIncome", J.money(income), "totalPay", J.money(pay), "totalBalance", J.money(income.subtract(pay)),
                "totalCommission", J.money(sum(rows, "commission")), "incomeAverage", J.money(income.divide(n, 2, RoundingMode.HALF_UP)),
                "payAverage", J.money(pay.divide(n, 2, RoundingMode.HALF_UP)), "incomeRemark", "", "payRemark", "",
                "beginMonth", groups.isEmpty() ? "" : groups.keySet().iterator().next(), "endMonth", groups.isEmpty() ? "" : ((TreeMap<String, ?>) groups).lastKey(),
                "itemVos", vos);
    }

    private static JsonObject report(Store.Account a, JsonObject params, boolean task, boolean byDay) {
        JsonObject f = filterOf(params);
        List<JsonObject> rows = RecordRoutes.filter(a, f, task ? TASK : CASH, 1);
        String in = task ? "commission" : "amount", out = task ? "principal" : "amount";
        List<JsonObject> pay = task ? rows : ofType(rows, "pay"), income = task ? rows : ofType(rows, "income");
        Function<JsonObject, String[]> small = r -> new String[]{J.s(r, "categoryCode", ""), J.s(r, "categoryCodeName", "其他"), J.s(r, "imgCode", "")};
        Function<JsonObject, String[]> big = r -> {
            JsonObject c = bigCategory(a, r);
            return new String[]{J.s(c, "code", ""), J.s(c, "name", ""), J.s(c, "imgCode", "")};
        };
        Function<JsonObject, String[]> account = r -> new String[]{J.s(r, "assetAccountId", "0"), J.s(r, "assetAccountName", "未选择账户"), ""};
        Function<JsonObject, String[]> member = r -> new String[]{J.s(r, "member", ""), J.s(r, "member", "").isEmpty() ? "无成员" : RecordRoutes.members(r, "memberName"), ""};
        Function<JsonObject, String[]> platform = r -> new String[]{J.s(r, "platformCode", ""), J.s(r, "platformName", "其他"), BookRoutes.iconOf(a, J.s(r, "platformCode", ""))};
        BigDecimal ti = sum(income, in), tp = sum(pay, out);
        JsonObject period = periods(rows, !byDay, in, out, task);
        JsonObject rep = J.o("balanceAggregate", J.o("totalIncome", J.money(ti), "totalPay", J.money(tp), "balance", J.money(ti.subtract(tp)),
                        "remark", "", "itemList", new ArrayList<>()),
                "monthAggregate", period, "dayAggregate", byDay ? period : periods(rows, false, in, out, task),
                "smallCategoryPay", itemTotal(pay, new ArrayList<>(), small, out, in, null),
                "smallCategoryIncome", itemTotal(new ArrayList<>(), income, small, out, in, null),
                "bigCategoryPay", itemTotal(pay, new ArrayList<>(), big, out, in, null),
                "bigCategoryIncome", itemTotal(new ArrayList<>(), income, big, out, in, null),
                "accountPay", itemTotal(pay, new ArrayList<>(), account, out, in, null),
                "accountIncome", itemTotal(new ArrayList<>(), income, account, out, in, null),
                "memberPay", itemTotal(pay, new ArrayList<>(), member, out, in, null),
                "memberIncome", itemTotal(new ArrayList<>(), income, member, out, in, null),
                "platformPay", itemTotal(pay, new ArrayList<>(), platform, out, in, task ? "isClearPrincipal" : null),
                "platformIncome", itemTotal(new ArrayList<>(), income, platform, out, in, task ? "isClearCommission" : null));
        List<JsonObject> platforms = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(rows, r -> J.s(r, "platformCode", "")).entrySet()) {
            platforms.add(J.o("platformCode", e.getKey(), "platformName", J.s(e.getValue().get(0), "platformName", ""), "imgCode", BookRoutes.iconOf(a, e.getKey()),
                    "num", e.getValue().size()));
        }
        List<JsonObject> types = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(rows, r -> J.s(r, "taskType", "")).entrySet()) {
            List<JsonObject> accounts = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> acc : group(e.getValue(), r -> J.s(r, "taskAccountCode", "")).entrySet()) {
                accounts.add(J.o("accountCode", acc.getKey(), "num", acc.getValue().size()));
            }
            types.add(J.o("taskTypeCode", e.getKey(), "taskTypeName", J.s(e.getValue().get(0), "taskTypeName", ""), "imgCode", e.getKey(),
                    "num", e.getValue().size(), "accountNumItemVos", accounts));
        }
        rep.add("platformOrderNum", J.o("totalNum", task ? rows.size() : 0, "itemVos", task ? platforms : new ArrayList<>()));
        rep.add("taskOrderNum", J.o("totalNum", task ? rows.size() : 0, "itemVos", task ? types : new ArrayList<>()));
        return rep;
    }

    private static JsonObject cashSide(Store.Account a, List<JsonObject> rows, boolean byMonth) {
        BigDecimal total = sum(rows, "amount");
        List<JsonObject> big = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(rows, r -> J.s(bigCategory(a, r), "code", "")).entrySet()) {
            JsonObject c = bigCategory(a, e.getValue().get(0));
            BigDecimal v = sum(e.getValue(), "amount");
            big.add(J.o("name", J.s(c, "name", ""), "imgCode", J.s(c, "imgCode", ""), "amount", J.money(v), "rate", J.rate(v, total)));
        }
        big.sort((x, y) -> J.d(y, "amount").compareTo(J.d(x, "amount")));
        List<JsonObject> points = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : new TreeMap<>(group(rows, r -> point(r, byMonth))).entrySet()) {
            points.add(J.o("name", e.getKey(), "amount", J.money(sum(e.getValue(), "amount"))));
        }
        return J.o("totalAmount", J.money(total), "bigCategorySummaryVoList", big, "timePointSummaryVoList", points);
    }

    /** Budget, income and pay of books in a month. */
    private static JsonObject budget(Store.Account a, List<JsonObject> books, String month) {
        List<String> ids = new ArrayList<>();
        BigDecimal budget = BigDecimal.ZERO;
        for (JsonObject b : books) {
            ids.add(J.s(b, "id"));
            budget = budget.add(J.d(b, "budget"));
        }
        JsonObject f = J.o("sumDate", month == null ? J.fmt(System.currentTimeMillis(), "yyyyMM") : month, "dateType", "month", "cashbookIds", ids);
        JsonObject first = books.isEmpty() ? new JsonObject() : books.get(0);
        // an earning book counts its orders: commission as income, principal as pay (as its year list does)
        boolean brush = BookRoutes.BRUSH.equals(J.s(first, "typeCode"));
        RecordRoutes.Sums s = new RecordRoutes.Sums(RecordRoutes.filter(a, f, brush ? TASK : CASH, 1));
        BigDecimal income = brush ? s.commission : s.income, pay = brush ? s.principal : s.pay;
        return J.o("cashbookId", J.i(first, "id", 0), "cashbookName", J.s(first, "name", ""), "cashbookTypeCode", J.s(first, "typeCode", ""),
                "budget", J.money(budget), "income", J.money(income), "payment", J.money(pay), "pay", J.money(pay),
                "balance", J.money(income.subtract(pay)), "budgetBalance", J.money(budget.subtract(pay)), "usedRate", J.rate(pay, budget));
    }

    private static List<JsonObject> books(Store.Account a, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : a.t("books").rows) {
            if (ids == null ? J.i(b, "typeId", 0) == 2 : java.util.Arrays.asList(ids.split(",")).contains(J.s(b, "id"))) out.add(b);
        }
        return out;
    }

    /** Per pay category: its budget from the book's categoryBudgetDtoList and what was paid in the month. */
    private static List<JsonObject> categoryBudgets(Store.Account a, JsonObject book, String month, boolean onlyBudgeted) {
        Map<String, BigDecimal> budgets = new LinkedHashMap<>();
        if (book.has("categoryBudgetDtoList") && book.get("categoryBudgetDtoList").isJsonArray()) {
            for (com.google.gson.JsonElement e : book.getAsJsonArray("categoryBudgetDtoList")) {
                JsonObject c = J.obj(e);
                String key = J.s(c, "categoryCode", J.s(c, "code", J.s(c, "categoryName", J.s(c, "name"))));
                if (key != null) budgets.put(key, J.d(c, "budget"));
            }
        }
        JsonObject f = J.o("sumDate", month == null ? J.fmt(System.currentTimeMillis(), "yyyyMM") : month, "dateType", "month",
                "cashbookIds", java.util.Collections.singletonList(J.s(book, "id")), "categoryTypes", java.util.Collections.singletonList("pay"));
        List<JsonObject> rows = RecordRoutes.filter(a, f, CASH, 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : BookRoutes.grouped(a, J.s(book, "typeCode"), "pay", false)) {
            BigDecimal b = budgets.getOrDefault(J.s(c, "code"), budgets.getOrDefault(J.s(c, "name"), BigDecimal.ZERO));
            if (onlyBudgeted && b.signum() == 0) continue;
            BigDecimal paid = BigDecimal.ZERO;
            for (JsonObject r : rows) if (J.s(c, "code").equals(J.s(bigCategory(a, r), "code"))) paid = paid.add(J.d(r, "amount"));
            out.add(J.o("categoryCode", J.s(c, "code"), "categoryName", J.s(c, "name"), "imgCode", J.s(c, "imgCode"), "budget", J.money(b),
                    "payment", J.money(paid), "budgetBalance", J.money(b.subtract(paid))));
        }
        return out;
    }

    static void register(StandInServer s) {
        s.on("POST api/v1/aggregate", r -> report(r.a, r.o(), false, false));
        s.on("POST api/v1/day/aggregate", r -> report(r.a, r.o(), true, true));
        s.on("POST api/v1/task/aggregate", r -> report(r.a, r.o(), true, false));
        s.on("POST api/statistics/v1/summaryCash", r -> {
            JsonObject f = filterOf(r.o());
            List<JsonObject> rows = RecordRoutes.filter(r.a, f, CASH, 1);
            return J.o("incomeCashSummaryVo", cashSide(r.a, ofType(rows, "income"), byMonth(f)), "payCashSummaryVo", cashSide(r.a, ofType(rows, "pay"), byMonth(f)));
        });
        s.on("POST api/statistics/v1/detailsCash", r -> {
            JsonObject f = filterOf(r.o());
            List<JsonObject> rows = RecordRoutes.filter(r.a, f, CASH, 1);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : group(rows, x -> detailName(J.l(x, "eventDate", 0), byMonth(f))).entrySet()) {
                RecordRoutes.Sums sm = new RecordRoutes.Sums(e.getValue());
                list.add(J.o("name", e.getKey(), "income", J.money(sm.income), "pay", J.money(sm.pay), "balance", J.money(sm.income.subtract(sm.pay))));
            }
            RecordRoutes.Sums all = new RecordRoutes.Sums(rows);
            return J.o("income", J.money(all.income), "pay", J.money(all.pay), "balance", J.money(all.income.subtract(all.pay)), "detailsVoList", list);
        });
        s.on("POST api/statistics/v1/summary", r -> {
            JsonObject f = filterOf(r.o());
            List<JsonObject> tasks = RecordRoutes.filter(r.a, f, TASK, 1), withdraws = RecordRoutes.filter(r.a, f, WITHDRAW, 1);
            RecordRoutes.Sums t = new RecordRoutes.Sums(tasks), w = new RecordRoutes.Sums(withdraws);
            long openCommission = tasks.stream().filter(x -> J.i(x, "isClearCommission", 0) == 0).count();
            long openPrincipal = tasks.stream().filter(x -> J.i(x, "isClearPrincipal", 0) == 0).count();
            long notGot = withdraws.stream().filter(x -> J.i(x, "received", 0) == 0).count();
            return J.o("commissionSummaryVo", J.o("commission", J.money(t.commission), "cost", J.money(t.principal),
                            "notReceiveCommission", J.money(t.commission.subtract(t.clearCommission)), "notReceiveCommissionCount", String.valueOf(openCommission),
                            "notReceiveCost", J.money(t.principal.subtract(t.clearPrincipal)), "notReceiveCostCount", String.valueOf(openPrincipal),
                            "exceptionTaskCount", String.valueOf(t.doubt)),
                    "withdrawSummaryVo", J.o("withdrawIncome", J.money(w.withdraw), "alreadyGet", J.money(w.received),
                            "noGet", J.money(w.withdraw.subtract(w.received)), "notGetCount", String.valueOf(notGot)));
        });
        s.on("POST api/statistics/v1/commission/details", r -> {
            JsonObject f = filterOf(r.o());
            boolean byPlatform = J.i(r.o(), "isPlatform", 0) == 1;
            List<JsonObject> rows = RecordRoutes.filter(r.a, f, TASK, 1);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : group(rows, x -> byPlatform ? J.s(x, "platformName", "其他") : detailName(J.l(x, "eventDate", 0), byMonth(f))).entrySet()) {
                list.add(J.o("name", e.getKey(), "commission", J.money(sum(e.getValue(), "commission")), "orderCount", String.valueOf(e.getValue().size()),
                        "platformCount", String.valueOf(e.getValue().stream().map(x -> J.s(x, "platformCode", "")).distinct().count())));
            }
            return J.o("commission", J.money(sum(rows, "commission")), "orderCount", String.valueOf(rows.size()),
                    "platformCount", String.valueOf(rows.stream().map(x -> J.s(x, "platformCode", "")).distinct().count()), "detailsVoList", list);
        });
        s.on("POST api/statistics/v1/withdraw/details", r -> {
            JsonObject f = filterOf(r.o());
            // the month screen asks for platforms (isPlatform 1) or asset accounts (0); the year screen for months
            String by = !J.has(r.o(), "isPlatform") ? null : J.i(r.o(), "isPlatform", 0) == 1 ? "platformName" : "assetAccountName";
            List<JsonObject> rows = RecordRoutes.filter(r.a, f, WITHDRAW, 1);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : group(rows, x -> by != null ? J.s(x, by, "其他") : detailName(J.l(x, "eventDate", 0), byMonth(f))).entrySet()) {
                list.add(withdrawStats(e.getKey(), e.getValue()));
            }
            JsonObject all = withdrawStats(J.s(r.o(), "sumDate", ""), rows);
            all.add("detailsVoList", J.arr(list));
            return all;
        });
        s.on("POST jbh/v1/statistics/balance/summary", r -> {
            JsonObject w = UserRoutes.wallet(r.a);
            long[] range = J.range(J.s(r.o(), "dateType"), J.s(r.o(), "sumDate"), 0, 0);
            BigDecimal task = BigDecimal.ZERO, red = BigDecimal.ZERO;
            for (JsonObject j : r.a.t("journal").rows) {
                if (!J.in(range, J.l(j, "time", 0))) continue;
                if ("3".equals(J.s(j, "businessType"))) red = red.add(J.d(j, "income"));
                else task = task.add(J.d(j, "income"));
            }
            // the statistics tab shows the chosen month's or year's task and red envelope income
            w.addProperty("income", J.money(task.add(red)));
            w.addProperty("totalTask", J.money(task));
            w.addProperty("selfIncome", J.money(task));
            w.addProperty("totalRedPacket", J.money(red));
            w.addProperty("sumDate", J.s(r.o(), "sumDate", ""));
            w.addProperty("last", "");
            return w;
        });
        s.on("POST jbh/v1/statistics/balance/details", r -> {
            long[] range = J.range(J.s(r.o(), "dateType"), J.s(r.o(), "sumDate"), 0, 0);
            boolean months = range == null || range[1] - range[0] > 40L * 24 * 3600 * 1000;
            List<JsonObject> rows = r.a.t("journal").where(j -> J.in(range, J.l(j, "time", 0)));
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : group(rows, j -> detailName(J.l(j, "time", 0), months)).entrySet()) {
                list.add(J.o("name", e.getKey(), "totalIncome", J.money(sum(e.getValue(), "income")), "totalPrimaryIncome", "0.00", "totalSecondaryIncome", "0.00"));
            }
            return J.o("totalIncome", J.money(sum(rows, "income")), "totalPrimaryIncome", "0.00", "totalSecondaryIncome", "0.00", "detailsVoList", list);
        });
        s.on("GET api/v1/cashbook/summary", r -> {
            String year = r.q("year") == null ? J.fmt(System.currentTimeMillis(), "yyyy") : r.q("year");
            JsonObject f = J.o("sumDate", year);
            if (r.q("cashbookId") != null) f.add("cashbookIds", J.arr(java.util.Collections.singletonList(r.q("cashbookId"))));
            boolean brush = BookRoutes.BRUSH.equals(r.q("cashbookType")) || "1".equals(r.q("cashbookType"));
            List<JsonObject> rows = RecordRoutes.filter(r.a, f, brush ? TASK : CASH, 1);
            List<JsonObject> months = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : new TreeMap<>(group(rows, x -> point(x, true))).descendingMap().entrySet()) {
                months.add(yearItem(e.getKey().replace("-", ""), e.getValue(), brush));
            }
            JsonObject out = yearItem(year, rows, brush);
            out.add("voList", J.arr(months));
            return out;
        });
        s.on("GET api/v1/budget", r -> budget(r.a, books(r.a, r.q("cashbookIds")), r.q("month")));
        s.on("GET api/v1/month/cashbook/summary", r -> {
            List<JsonObject> out = new ArrayList<>();
            // the balance list (isBudget 0) lists every book, earning books too; the budget list the daily books with a budget
            boolean budgets = r.ql("isBudget", 0) == 1;
            for (JsonObject b : budgets || r.q("cashbookIds") != null ? books(r.a, r.q("cashbookIds")) : r.a.t("books").rows) {
                if (budgets && J.d(b, "budget").signum() == 0) continue;
                out.add(budget(r.a, java.util.Collections.singletonList(b), r.q("month")));
            }
            return out;
        });
        s.on("GET api/v1/budget/cashbook/{cashbookId}", r -> J.arr(categoryBudgets(r.a, BookRoutes.bookOf(r.a, r.ql("cashbookId", -1)), r.q("month"), true)));
        s.on("GET api/v1/budget/category", r -> J.arr(categoryBudgets(r.a, BookRoutes.bookOf(r.a, r.ql("cashbookId", -1)), null, false)));
        s.on("GET api/v1/userSummary", r -> {
            List<JsonObject> all = RecordRoutes.filter(r.a, new JsonObject(), 0, 1);
            RecordRoutes.Sums total = new RecordRoutes.Sums(all);
            JsonObject month = budget(r.a, books(r.a, null), null);
            JsonObject assets = BookRoutes.assetList(r.a);
            return J.o("totalIncome", J.money(total.income), "totalPay", J.money(total.pay), "totalBalance", J.money(total.income.subtract(total.pay)),
                    "recordNumber", String.valueOf(all.size()), "recordDays", String.valueOf(all.stream().map(x -> J.s(x, "date")).distinct().count()),
                    "budget", J.s(month, "budget"), "budgetBalance", J.s(month, "budgetBalance"),
                    // the daily books' spending this month: Mine shows it as the budget used and its share of the budget
                    "dailyPayment", J.s(month, "payment"),
                    "totalAssets", J.s(assets, "totalAssets"), "debt", J.s(assets, "debt"), "netAssets", J.s(assets, "netAssets"));
        });
    }

    private static JsonObject withdrawStats(String name, List<JsonObject> rows) {
        RecordRoutes.Sums w = new RecordRoutes.Sums(rows);
        long waiting = rows.stream().filter(x -> J.i(x, "received", 0) == 0).count();
        return J.o("name", name, "totalWithdraw", J.money(w.withdraw), "alreadySuccessWithdraw", J.money(w.received),
                "alreadySuccessIncome", J.money(w.received), "alreadySuccessOrderCount", String.valueOf(rows.size() - waiting),
                "waitSuccessWithdraw", J.money(w.withdraw.subtract(w.received)), "waitSuccessIncome", J.money(w.withdraw.subtract(w.received)),
                "waitSuccessOrderCount", String.valueOf(waiting));
    }

    private static JsonObject yearItem(String date, List<JsonObject> rows, boolean brush) {
        RecordRoutes.Sums s = new RecordRoutes.Sums(rows);
        BigDecimal income = brush ? s.commission : s.income, pay = brush ? s.principal : s.pay;
        return J.o("date", date, "income", J.money(income), "payment", J.money(pay), "balance", J.money(income.subtract(pay)),
                "taskNum", String.valueOf(brush ? s.orders : rows.size()),
                "platformNum", String.valueOf(rows.stream().map(x -> J.s(x, "platformCode", "")).filter(x -> !x.isEmpty()).distinct().count()));
    }
}
