/*
 * Stand-in for the app's own backend server, reward-task part: the zero-price tasks (jbh/v1/task…)
 * and red-envelope tasks with their orders, submissions and income journal, the task module's
 * signed calls for its app tries and games (cattask/…, body AES-encrypted as the module's
 * RequestHelper sends it, answered as {"code":0,"message":"…","data":…}) and the H5 game list
 * (getGameInfoList).
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.jalviren.cashbook.server.StandInServer.fail;

final class TaskRoutes {
    private TaskRoutes() {
    }

    /** The task catalogue: id, type (2, a hall task to the app), name, commission, audited (1) or passed at once (0), duration in minutes. */
    private static final Object[][] TASKS = {
            {101, 2, "下载并注册应用", "1.50", 1, 30}, {102, 2, "关注公众号", "0.50", 0, 10}, {103, 2, "填写问卷", "2.00", 1, 60},
            {104, 2, "浏览商品页面", "0.30", 0, 5}};
    /** Red-envelope tasks: id, name, commission, clicks needed. */
    private static final Object[][] RED = {{501, "每日签到红包", "0.10", 1}, {502, "浏览广告红包", "0.20", 3}};
    /** Task-module app tries: taskId, name, type (CTCCpaTaskType), reward. */
    private static final Object[][] CPA = {{9001, "试玩记账小游戏", 4, "0.80"}, {9002, "截图答题任务", 2, "1.20"}, {9003, "极速体验", 3, "0.30"}};
    /** Task-module games (CPL): cpl_id, name, total reward, promotion line, tags ("1" high, "2" award), days left. */
    private static final Object[][] GAMES = {{"7001", "记账消消乐", "12.50", "新手三关即得奖励", "1", 30}, {"7002", "财富大亨", "36.00", "冲级赢大奖", "2", 15},
            {"7003", "星际农场", "8.80", "", "", 7}};

    private static Object[] task(long id) {
        for (Object[] t : TASKS) if (((Integer) t[0]) == id) return t;
        return null;
    }

    /** A task as the app lists it: durations in seconds, as the app counts them; incomeTimeStr the working days of review. */
    private static JsonObject taskData(StandInServer s, Object[] t, int num) {
        return J.o("id", t[0], "type", t[1], "typeName", "限量任务", "name", t[2], "appName", t[2],
                "commision", t[3], "taskCommision", t[3], "subTaskCommision", "0.00", "isAudit", t[4],
                "duration", ((Integer) t[5]) * 60, "cancelDuration", ((Integer) t[5]) * 60,
                "num", num, "status", 1, "statusName", "进行中", "remark", "", "taskNote", "按步骤完成后提交", "difficultyLevel", "简单",
                "passRate", 90, "headImgUrl", ShopRoutes.picture(s), "isContainSubtask", 0, "incomeTime", t[4], "incomeTimeStr", String.valueOf(t[4]), "externalLinkUrl", "",
                "externalCommitUrl", "", "isCheckProcessing", 0, "sort", t[0]);
    }

    /** The task module's app tries as the hall lists them (type 6): the task module runs them. */
    private static List<JsonObject> appTries(StandInServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] c : CPA) {
            JsonObject t = taskData(s, new Object[]{c[0], 6, c[1], c[3], 1, 60}, 100);
            t.addProperty("typeName", "试玩任务");
            out.add(t);
        }
        return out;
    }

    private static JsonObject orderOf(Store.Account a, long id) {
        JsonObject o = a.t("taskOrders").get(id);
        if (o == null) throw fail("任务订单不存在");
        return o;
    }

    /** An income in the journal; its businessType as the app asks for it: "2" task income, "3" red envelopes. */
    private static void credit(StandInServer s, Store.Account a, String type, String description, String amount) {
        a.t("journal").add(J.o("businessType", type, "description", description, "income", amount, "imgUrl", ShopRoutes.picture(s),
                "updateTime", UserRoutes.now(), "time", System.currentTimeMillis(), "month", J.fmt(System.currentTimeMillis(), "yyyy-MM")));
    }

    private static JsonObject detail(StandInServer s, Store.Account a, Object[] t, JsonObject order) {
        List<JsonObject> form = new ArrayList<>();
        // The app sends its form as JSON, each key to its value.
        String sent = order == null ? "" : J.s(order, "content", "");
        form.add(J.o("key", "content", "keyName", "提交内容", "title", "完成后填写的内容", "type", "text",
                "value", sent.isEmpty() ? "" : J.s(JsonParser.parseString(sent).getAsJsonObject(), "content", ""), "imgInfo", "", "imgUrl", ""));
        List<JsonObject> steps = new ArrayList<>();
        steps.add(J.o("imageUrl", ShopRoutes.picture(s), "remark", "领取任务后按说明完成：" + t[2]));
        steps.add(J.o("imageUrl", ShopRoutes.picture(s), "remark", "完成后在" + t[5] + "分钟内提交"));
        return J.o("taskFormInfo", form, "taskStatementInfo", t[2] + "，佣金 " + t[3] + " 元", "taskSteps", steps);
    }

    private static List<JsonObject> available(StandInServer s, Store.Account a, JsonObject p, int type, boolean cancelled) {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] t : TASKS) {
            if (type != 0 && ((Integer) t[1]) != type) continue;
            List<JsonObject> orders = a.t("taskOrders").where(o -> J.l(o, "taskId", -1) == ((Integer) t[0]));
            boolean open = orders.stream().anyMatch(o -> J.i(o, "status", 0) >= 1 && J.i(o, "status", 0) <= 3);
            boolean wasCancelled = orders.stream().anyMatch(o -> J.i(o, "status", 0) == 5);
            if (cancelled ? wasCancelled && !open : !open) out.add(taskData(s, t, 100 - orders.size()));
        }
        if (J.i(p, "expensive", 0) == 1) out.sort((x, y) -> J.d(y, "commision").compareTo(J.d(x, "commision")));
        int size = J.i(p, "size", 0);
        return size > 0 && out.size() > size ? out.subList(0, size) : out;
    }

    private static JsonObject red(Store st, Store.Account a, Object[] t) {
        JsonObject o = null;
        long today = J.dayStart(System.currentTimeMillis(), 0);
        java.util.function.Predicate<JsonObject> takenToday = x -> J.l(x, "taskId", -1) == ((Integer) t[0]) && J.l(x, "time", 0) >= today;
        for (JsonObject x : a.t("redOrders").rows) if (takenToday.test(x)) o = x;
        int done = o == null ? 0 : J.i(o, "completedTimes", 0);
        // joined: the users who took this envelope today
        long joined = st.users.values().stream().filter(u -> u.t("redOrders").rows.stream().anyMatch(takenToday)).count();
        return J.o("id", t[0], "subId", t[0], "name", t[1], "commission", t[2], "cycle", String.valueOf(t[3]),
                "completedTimes", String.valueOf(done), "completeStatus", done >= (Integer) t[3] ? 1 : 0,
                "receiveStatus", o == null ? 0 : J.i(o, "received", 0), "description", "完成 " + t[3] + " 次即可领取", "taskNote", "每天一次",
                "type", "redPacket", "joinedNum", String.valueOf(joined), "adCompany", "BYTE_DANCE", "adSpaceCode", "red" + t[0], "secondAdCompany", "TENCENT", "secondAdSpaceCode", "red2" + t[0]);
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("POST jbh/v1/task/list", r -> J.o("taskInfoList", available(s, r.a, r.o(), J.i(r.o(), "type", 0), false), "pendTaskInfoList", new JsonArray()));
        s.on("POST jbh/v1/task/canceled/list", r -> J.o("taskInfoList", available(s, r.a, r.o(), J.i(r.o(), "type", 0), true), "pendTaskInfoList", new JsonArray()));
        // The hall's tasks (type 2) in taskInfoList, the app tries (type 6) in beeTaskInfoList, as the app reads them.
        s.on("POST jbh/v1/task/mixed/list", r -> J.i(r.o(), "type", 0) == 6
                ? J.o("taskInfoList", new JsonArray(), "beeTaskInfoList", appTries(s))
                : J.o("taskInfoList", available(s, r.a, r.o(), 2, false), "beeTaskInfoList", appTries(s)));
        s.on("POST jbh/v1/task/orders", r -> {
            long id = J.l(r.o(), "taskId", -1);
            for (Object[] t : RED) {
                if (((Integer) t[0]) != id) continue;
                JsonObject cur = null;
                for (JsonObject x : r.a.t("redOrders").rows) if (J.l(x, "taskId", -1) == id && J.l(x, "time", 0) >= J.dayStart(System.currentTimeMillis(), 0)) cur = x;
                if (cur == null) cur = r.a.t("redOrders").add(J.o("taskId", id, "completedTimes", 0, "received", 0, "time", System.currentTimeMillis()));
                return J.i(cur, "id", 0);
            }
            Object[] t = task(id);
            if (t == null) throw fail("任务不存在");
            if (r.a.t("taskOrders").where(o -> J.l(o, "taskId", -1) == id && J.i(o, "status", 0) <= 3).size() > 0) throw fail("您已领取过该任务");
            JsonObject o = r.a.t("taskOrders").add(J.o("taskId", id, "type", t[1], "status", 1, "orderTime", UserRoutes.now(),
                    "time", System.currentTimeMillis(), "content", ""));
            return J.i(o, "id", 0);
        });
        s.on("POST jbh/v1/task/order/cancel", r -> {
            JsonObject o = J.has(r.o(), "id") ? orderOf(r.a, J.l(r.o(), "id", -1)) : r.a.t("taskOrders").where(x -> J.l(x, "taskId", -1) == J.l(r.o(), "taskId", -2)
                    && J.i(x, "status", 0) == 1).stream().findFirst().orElseThrow(() -> fail("没有进行中的任务"));
            if (J.i(o, "status", 0) != 1) throw fail("该任务已提交，不能取消");
            o.addProperty("status", 5);
            return J.i(o, "id", 0);
        });
        s.on("GET jbh/v1/task/orders/processing/{userId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.a.t("taskOrders").where(o -> J.i(o, "status", 0) == 1)) {
                Object[] t = task(J.l(o, "taskId", -1));
                long left = J.l(o, "time", 0) + ((Integer) t[5]) * 60_000L - System.currentTimeMillis();
                out.add(J.o("id", o.get("id"), "taskId", J.s(o, "taskId"), "taskName", t[2], "type", t[1], "duration", Math.max(0, left) / 1000, "taskInfo", taskData(s, t, 0)));
            }
            return out;
        });
        s.on("GET jbh/v1/task/orders/auditing/{userId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            String[] names = {"", "进行中", "审核中", "已通过", "未通过", "已取消"};
            for (JsonObject o : r.a.t("taskOrders").where(o -> J.i(o, "status", 0) >= 2 && J.i(o, "status", 0) <= 4)) {
                Object[] t = task(J.l(o, "taskId", -1));
                // The app's codes for a submitted order: 3 under review, 4 passed, 5 not passed.
                out.add(J.o("id", J.s(o, "id"), "taskId", J.s(o, "taskId"), "taskName", t[2], "type", t[1], "status", J.i(o, "status", 0) + 1,
                        "commission", t[3], "orderTime", J.s(o, "orderTime"), "commitTime", J.s(o, "commitTime", ""), "taskImgUrl", ShopRoutes.picture(s),
                        "passRange", "90", "remark", J.s(o, "remark", names[J.i(o, "status", 0)])));
            }
            return out;
        });
        s.on("GET jbh/v1/task/{taskId}", r -> {
            Object[] t = task(r.ql("taskId", -1));
            if (t == null) throw fail("任务不存在");
            return detail(s, r.a, t, r.q("taskOrderId") == null ? null : r.a.t("taskOrders").get(r.ql("taskOrderId", -1)));
        });
        s.on("GET jbh/v1/task/orders/{taskOrderId}", r -> {
            JsonObject o = orderOf(r.a, r.ql("taskOrderId", -1));
            return detail(s, r.a, task(J.l(o, "taskId", -1)), o);
        });
        s.on("POST jbh/v1/task/orders/contents", r -> {
            JsonObject p = r.o();
            if (p.has("click")) {
                JsonObject o = r.a.t("redOrders").get(J.l(p, "taskOrderId", -1));
                if (o == null) throw fail("请先领取红包任务");
                Object[] t = RED[J.l(o, "taskId", 0) == 501 ? 0 : 1];
                int done = Math.min(J.i(o, "completedTimes", 0) + 1, (Integer) t[3]);
                o.addProperty("completedTimes", done);
                return J.o("completedTimes", done, "cycle", t[3], "shouldClickNext", done < (Integer) t[3] ? 1 : 0, "status", done >= (Integer) t[3] ? 1 : 0);
            }
            return submit(s, r.a, p, false);
        });
        s.on("POST jbh/v1/task/orders/contents/recommit", r -> submit(s, r.a, r.o(), true));
        s.on("POST jbh/v1/task/orders/readPacket/contents", r -> {
            JsonObject o = r.a.t("redOrders").get(J.l(r.o(), "taskOrderId", -1));
            // The app claims by the red envelope's id: today's order of that envelope.
            for (JsonObject x : r.a.t("redOrders").rows) {
                if (o == null && J.l(x, "taskId", -1) == J.l(r.o(), "taskId", -2) && J.l(x, "time", 0) >= J.dayStart(System.currentTimeMillis(), 0)) o = x;
            }
            if (o == null) throw fail("红包不存在");
            Object[] t = RED[J.l(o, "taskId", 0) == 501 ? 0 : 1];
            if (J.i(o, "completedTimes", 0) < (Integer) t[3]) throw fail("任务尚未完成");
            if (J.i(o, "received", 0) == 1) throw fail("红包已领取");
            o.addProperty("received", 1);
            credit(s, r.a, "3", (String) t[1], (String) t[2]);
            return "领取成功";
        });
        s.on("POST jbh/v1/task/list/redPacket", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] t : RED) out.add(red(st, r.a, t));
            return out;
        });
        s.on("POST jbh/v1/cash/journalList", r -> {
            JsonObject p = r.o();
            String type = J.s(p, "businessType"), month = J.s(p, "month");
            List<JsonObject> rows = r.a.t("journal").where(j -> (type == null || type.equals(J.s(j, "businessType")))
                    && (month == null || J.s(j, "month", "").equals(month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : month)));
            java.util.Collections.reverse(rows);
            if (!p.has("enablePage") || p.get("enablePage").getAsBoolean()) return UserRoutes.pageInfo(rows, J.i(p, "pageNum", 1), J.i(p, "pageSize", 20));
            return J.o("data", rows, "pageInfo", J.o("totalPage", 1));
        });
        s.on("GET jbh/v1/user/primary/summary", r -> J.o("balance", J.s(UserRoutes.wallet(r.a), "balance"),
                "taskNum", String.valueOf(r.a.t("taskOrders").where(o -> J.i(o, "status", 0) == 3).size()),
                "totalTask", J.s(UserRoutes.wallet(r.a), "totalTask"),
                "teamMemberNum", String.valueOf(UserRoutes.friends(st, r.a).size())));
    }

    /** The operator reviews a submitted order: passed pays its commission, not passed gives the reason. */
    static void review(StandInServer s, Store.Account a, boolean pass, String reason) {
        for (JsonObject o : a.t("taskOrders").where(o -> J.i(o, "status", 0) == 2)) {
            Object[] t = task(J.l(o, "taskId", -1));
            o.addProperty("status", pass ? 3 : 4);
            o.addProperty("remark", pass ? "" : reason);
            if (pass) credit(s, a, "2", (String) t[2], (String) t[3]);
        }
    }

    private static String submit(StandInServer s, Store.Account a, JsonObject p, boolean again) {
        JsonObject o = orderOf(a, J.l(p, "taskOrderId", -1));
        int status = J.i(o, "status", 0);
        if (again ? status != 4 : status != 1) throw fail(again ? "该任务无需重新提交" : "该任务不在进行中");
        if (J.has(p, "mobile") && !s.store.useSmsCode(J.s(p, "mobile"), J.s(p, "smsCode"))) throw fail("验证码错误");
        if (!J.has(p, "content")) throw fail("请填写提交内容");
        Object[] t = task(J.l(o, "taskId", -1));
        o.addProperty("content", J.s(p, "content"));
        o.addProperty("commitTime", UserRoutes.now());
        if (((Integer) t[4]) == 0) {
            o.addProperty("status", 3);
            credit(s, a, "2", (String) t[2], (String) t[3]);
            return "提交成功，佣金已到账";
        }
        o.addProperty("status", 2);
        return "提交成功，等待审核";
    }

    // ---------------------------------------------------------------- task module (cattask/…)

    private static final byte[] KEY = "CatTaskCoreKey16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "0000000000000000".getBytes(StandardCharsets.UTF_8);

    /** The module's request parameters: {"params": base64(AES/CBC(json))} as its RequestHelper builds them. */
    private static JsonObject params(StandInServer.Req r) throws Exception {
        String sealed = J.s(r.o(), "params");
        if (sealed == null) return r.o();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return JsonParser.parseString(new String(c.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Object[] cpa(long id) {
        for (Object[] t : CPA) if (((Integer) t[0]) == id) return t;
        return null;
    }

    private static JsonObject cpaItem(Object[] t, long indent) {
        return J.o("taskId", t[0], "indentId", indent, "name", t[1], "img", "", "taskType", t[2], "num", 100, "currency", "元", "showPrice", t[3]);
    }

    /** The module counts an order's time down from outTime: the milliseconds left until it runs out. */
    private static long left(JsonObject indent) {
        return Math.max(0, J.l(indent, "outTime", 0) - System.currentTimeMillis());
    }

    private static JsonObject tasking(Store.Table indents) {
        for (JsonObject i : indents.rows) {
            if (J.i(i, "status", 0) == 1) return J.o("isTask", 1, "indentId", J.i(i, "id", 0), "task", cpaItem(cpa(J.l(i, "taskId", 0)), J.l(i, "id", 0)));
        }
        return J.o("isTask", 0, "indentId", 0, "task", cpaItem(CPA[0], 0));
    }

    private static long gameEnd(Object[] g) {
        return J.dayStart(System.currentTimeMillis(), (Integer) g[5]);
    }

    /** A game's detail: its reward stages, the first paying a fifth of the total and the second the rest. */
    private static JsonObject game(Object[] g) {
        BigDecimal total = J.d((String) g[2]), first = total.divide(BigDecimal.valueOf(5), 2, RoundingMode.DOWN);
        List<JsonObject> awards = new ArrayList<>();
        awards.add(J.o("event", "注册并进入游戏", "progress", "去完成", "money", J.money(first), "unit", "元", "num", 1, "groupname", ""));
        awards.add(J.o("event", "角色达到 20 级", "progress", "去完成", "money", J.money(total.subtract(first)), "unit", "元", "num", 2, "groupname", ""));
        return J.o("baseInfo", J.o("adid", Integer.parseInt((String) g[0]), "adName", g[1], "userId", 0, "pageName", "", "limit", 0, "appSize", "50M",
                        "appAMoney", g[2], "unit", "元", "appReg", false, "stopTime", J.fmt(gameEnd(g), "yyyy-MM-dd HH"), "imgUrl", "",
                        "appShowMsg", "下载" + g[1] + "，按阶段完成即得奖励"),
                "appDownLoadInfo", J.o("APPUrl", "", "appPackageName", ""),
                "awardList", Collections.singletonList(J.o("title", "新手奖励", "awardType", 1, "list", awards)),
                "customerUrl", "", "redPacketUrl", "", "welfareUrl", "", "cpl_id", g[0]);
    }

    static JsonObject catTask(StandInServer s, StandInServer.Req r) {
        try {
            JsonObject p = params(r);
            String user = J.s(p, "userId", J.s(p, "user_id", ""));
            if (user.isEmpty()) return J.o("code", 401, "message", "用户未登录");
            synchronized (s) {
                Store.Table indents = s.store.catIndents.computeIfAbsent(user, k -> s.store.new Table());
                long indent = J.l(p, "indentId", J.l(p, "indent_id", -1));
                long taskId = J.l(p, "taskId", J.l(p, "task_id", -1));
                Object data;
                switch (r.path.substring("cattask/".length())) {
                    case "getAppTaskList": {
                        List<JsonObject> mine = new ArrayList<>(), open = new ArrayList<>();
                        for (JsonObject i : indents.where(i -> J.i(i, "status", 0) == 1)) mine.add(cpaItem(cpa(J.l(i, "taskId", 0)), J.l(i, "id", 0)));
                        for (Object[] t : CPA) if (indents.where(i -> J.l(i, "taskId", 0) == (Integer) t[0] && J.i(i, "status", 0) != 3).isEmpty()) open.add(cpaItem(t, 0));
                        data = J.o("indent", mine, "task", open, "labelBean", new JsonArray());
                        break;
                    }
                    case "getDoingTaskList": {
                        List<JsonObject> doing = new ArrayList<>();
                        for (JsonObject i : indents.where(i -> J.i(i, "status", 0) <= 2)) {
                            Object[] t = cpa(J.l(i, "taskId", 0));
                            doing.add(J.o("adName", t[1], "appIcon", "", "description", "进行中", "currency", "元", "totalMoney", t[3], "incomeMoney", "0.00",
                                    "outTime", left(i), "status", J.i(i, "status", 0), "type", t[2], "stageId", 0, "cpl_id", "", "isCpl", 0));
                        }
                        data = J.o("tasking", doing);
                        break;
                    }
                    case "checkDoingTask":
                        data = tasking(indents);
                        break;
                    case "sdkCheckCpaTasking": {
                        // Nothing in progress: the tapped task is taken and its order comes back for the detail.
                        data = tasking(indents);
                        if (J.i((JsonObject) data, "isTask", 0) == 0 && cpa(taskId) != null) {
                            JsonObject i = indents.add(J.o("taskId", taskId, "status", 1, "outTime", System.currentTimeMillis() + 3600_000L));
                            data = J.o("isTask", 0, "indentId", J.i(i, "id", 0), "task", cpaItem(cpa(taskId), J.l(i, "id", 0)));
                        }
                        break;
                    }
                    case "grabCpaTask":
                    case "sdkGrabCpaTask": {
                        Object[] t = cpa(taskId);
                        if (t == null) return J.o("code", 1, "message", "任务不存在");
                        if (J.i(tasking(indents), "isTask", 0) == 1) return J.o("code", 1, "message", "请先完成进行中的任务");
                        JsonObject i = indents.add(J.o("taskId", taskId, "status", 1, "outTime", System.currentTimeMillis() + 3600_000L));
                        data = J.o("isTask", 1, "indentId", J.i(i, "id", 0), "task", cpaItem(t, J.l(i, "id", 0)));
                        break;
                    }
                    case "getCpaTaskDetail":
                    case "getSdkCpaTaskDetail": {
                        JsonObject i = indents.get(indent);
                        if (i == null) return J.o("code", 1, "message", "任务订单不存在");
                        Object[] t = cpa(J.l(i, "taskId", 0));
                        List<JsonObject> steps = new ArrayList<>();
                        steps.add(J.o("id", 1, "title", "下载并打开应用", "openType", 1, "isUpload", 0, "exampleImg", "", "uploadImage", "", "url", ""));
                        steps.add(J.o("id", 2, "title", "截图上传", "openType", 0, "isUpload", 1, "exampleImg", "", "uploadImage", J.s(i, "screenshot", ""), "url", ""));
                        data = J.o("indentId", J.i(i, "id", 0), "depthId", "", "product", J.o("name", t[1], "img", "", "packageName", "", "url", "", "openType", 1),
                                "task", J.o("title", t[1], "describe", "按步骤完成即可获得奖励", "fulfillDayNum", 1, "taskLabel", "", "taskType", t[2],
                                        "outTime", left(i), "tryTime", 60, "showPrice", t[3], "currency", "元", "isCheck", J.i(i, "status", 0) == 2 ? 1 : 0),
                                "list", steps, "appStore", J.o("name", "", "icon", "", "url", "", "appraise", "", "packageName", "", "appRanking", 0,
                                        "appKeyword", "", "asoType", 0), "userCheckInfo", new JsonArray());
                        break;
                    }
                    case "giveUp":
                    case "sdkGiveUp": {
                        JsonObject i = indents.get(indent);
                        if (i == null || J.i(i, "status", 0) != 1) return J.o("code", 1, "message", "没有可放弃的任务");
                        i.addProperty("status", 4);
                        data = "已放弃";
                        break;
                    }
                    case "submit": {
                        JsonObject i = indents.get(indent);
                        if (i == null || J.i(i, "status", 0) != 1) return J.o("code", 1, "message", "任务不在进行中");
                        JsonElement answers = p.get("json");
                        i.addProperty("screenshot", answers == null ? "" : answers.isJsonPrimitive() ? answers.getAsString() : answers.toString());
                        i.addProperty("status", 2);
                        data = "提交成功，等待审核";
                        break;
                    }
                    case "submitFastTask":
                    case "submitIndent": {
                        JsonObject i = indents.get(indent);
                        if (i == null || J.i(i, "status", 0) != 1) return J.o("code", 1, "message", "任务不在进行中");
                        Object[] t = cpa(J.l(i, "taskId", 0));
                        i.addProperty("status", 3);
                        data = J.o("money", t[3], "currency", "元");
                        break;
                    }
                    case "getSdkHomePageList": {
                        List<JsonObject> games = new ArrayList<>();
                        for (Object[] g : GAMES) games.add(J.o("cpl_id", g[0], "adName", g[1], "appIcon", "", "earn", g[2], "mediaCurrencyName", "元",
                                "tags", g[4], "promoteTitle", g[3], "endTime", gameEnd(g), "taskTotalReward", g[2]));
                        data = J.o("list", games);
                        break;
                    }
                    case "getSdkHomePageGameDetail":
                    case "getGameDetail": {
                        Object[] g = null;
                        for (Object[] x : GAMES) if (x[0].equals(J.s(p, "cpl_id"))) g = x;
                        if (g == null) return J.o("code", 1, "message", "游戏不存在");
                        data = game(g);
                        break;
                    }
                    default:
                        return J.o("code", 404, "message", "no such call: " + r.path);
                }
                return J.o("code", 0, "message", "ok", "data", data);
            }
        } catch (Exception e) {
            return J.o("code", 1002, "message", "bad request: " + e.getMessage());
        }
    }

    /** The H5 game list in its own envelope (success is result 1, payload in "list"; no list while the games are off). */
    static JsonObject gameList(StandInServer s, StandInServer.Req r) {
        if (s.gamesOff) return J.o("result", 1, "msg", "ok");
        JsonArray games = new JsonArray();
        games.add(J.o("id", "1001", "name", "消消乐", "sub", "轻松消除赢奖励", "icon", ShopRoutes.picture(s)));
        games.add(J.o("id", "1002", "name", "数独", "sub", "每日一题", "icon", ShopRoutes.picture(s)));
        return J.o("result", 1, "msg", "ok", "list", games);
    }
}
