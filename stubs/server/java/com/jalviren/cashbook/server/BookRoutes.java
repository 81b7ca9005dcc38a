/*
 * Stand-in for the app's own backend server: account books and their covers, categories (with
 * the small default set per book type every new user gets), asset accounts and their balances,
 * platform and task accounts, task types, members and platform-phone bindings.
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jalviren.cashbook.server.StandInServer.fail;

final class BookRoutes {
    private BookRoutes() {
    }

    static final String BRUSH = "WZZB";
    static final String NORMAL = "RCZB";

    /** Default categories: book type, category type, then groups of {parent, children…}. */
    private static final Object[][] DEFAULT_CATEGORIES = {
            {NORMAL, "pay", new String[][]{{"餐饮", "早餐", "午餐", "晚餐", "零食"}, {"交通", "公交地铁", "打车", "加油"},
                    {"购物", "日用品", "服饰"}, {"居住", "房租", "水电"}}},
            {NORMAL, "income", new String[][]{{"职业收入", "工资", "奖金"}, {"其他收入", "红包", "理财收益"}}},
            {BRUSH, "other", new String[][]{{"全部平台", "淘宝", "京东", "拼多多"}}},
            {BRUSH, "pay", new String[][]{{"任务支出", "垫付", "手续费"}}},
            {BRUSH, "income", new String[][]{{"任务收入", "佣金", "返款"}}},
    };
    private static final String[][] TASK_TYPES = {{"DF", "垫付单"}, {"LL", "浏览单"}, {"QT", "其他"}};
    /** The covers every user may pick: code, name and the plain picture the server serves (stubs/server/resources/covers). */
    private static final String[][] PRESET_COVERS = {{"PAGE_SKY", "蓝天", "sky.png"}, {"PAGE_FOREST", "森林", "forest.png"},
            {"PAGE_SUNSET", "晚霞", "sunset.png"}};
    /** The icon of each default category and its children, from the icon codes the app ships (CategoryDataLoader). */
    private static final Map<String, String> ICONS = Map.ofEntries(Map.entry("餐饮", "cy"), Map.entry("交通", "jt"),
            Map.entry("购物", "gw"), Map.entry("居住", "jj"), Map.entry("职业收入", "srgongzixinshui"), Map.entry("工资", "srgongzixinshui"),
            Map.entry("奖金", "srjiangjin"), Map.entry("其他收入", "srqitashouru"), Map.entry("红包", "srhongbao"), Map.entry("理财收益", "srlixi"),
            Map.entry("全部平台", "qt"), Map.entry("淘宝", "tb"), Map.entry("京东", "jd"), Map.entry("拼多多", "pdd"),
            Map.entry("任务支出", "principal"), Map.entry("垫付", "principal"), Map.entry("手续费", "payment"),
            Map.entry("任务收入", "commission"), Map.entry("佣金", "commission"), Map.entry("返款", "principal"));

    static int typeId(String typeCode) {
        return BRUSH.equals(typeCode) ? 1 : 2;
    }

    static String typeCode(long typeId) {
        return typeId == 1 ? BRUSH : NORMAL;
    }

    /** The default categories as flat rows (parents have parentCode "SYS"). */
    static List<JsonObject> defaultCategories() {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] d : DEFAULT_CATEGORIES) {
            String[][] groups = (String[][]) d[2];
            for (int g = 0; g < groups.length; g++) {
                // the platforms all sit under the one group the app adds new platforms to ("QBPT")
                String parent = "other".equals(d[1]) ? "QBPT" : d[0] + "_" + d[1] + "_" + (g + 1);
                out.add(category((String) d[0], (String) d[1], parent, groups[g][0], "SYS", "", g + 1));
                for (int c = 1; c < groups[g].length; c++) {
                    out.add(category((String) d[0], (String) d[1], parent + "_" + c, groups[g][c], parent, groups[g][0], c));
                    // the platforms (type "other") are the brush book's common picks from the start
                    if ("other".equals(d[1])) out.get(out.size() - 1).addProperty("isCommon", 1);
                }
            }
        }
        return out;
    }

    private static JsonObject category(String book, String type, String code, String name, String parentCode, String parentName, int sort) {
        return J.o("code", code, "name", name, "imgCode", ICONS.getOrDefault(name, ICONS.getOrDefault(parentName, code)), "parentCode", parentCode, "parentName", parentName, "type", type,
                "cashbookTypeCode", book, "firstLetter", "", "isCommon", 0, "isSelf", 0, "sort", sort, "state", 1, "userId", 0);
    }

    static List<JsonObject> taskTypes() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] t : TASK_TYPES) out.add(J.o("code", t[0], "name", t[1], "userId", 0));
        return out;
    }

    /** What a new user starts with: one book of each type, three asset accounts, default categories. */
    static void seed(Store st, Store.Account a) {
        Store.Table assets = a.t("assets");
        String[][] accounts = {{"现金", "cash"}, {"微信", "wechat"}, {"支付宝", "alipay"}};
        for (int i = 0; i < accounts.length; i++) {
            assets.add(J.o("name", accounts[i][0], "typeCode", accounts[i][1], "typeName", accounts[i][0], "code", "",
                    "parentTypeCode", "capital", "parentTypeName", "资金账户", "categoryType", "asset", "base", "0", "remark", "",
                    "state", 1, "isHide", 0, "isSum", 1, "sort", i + 1, "assetId", a.id));
        }
        long cash = J.l(assets.rows.get(0), "id", 0);
        a.t("books").add(newBook(a, 2, "日常账本", cash, 1));
        a.t("books").add(newBook(a, 1, "网赚账本", cash, 0));
        for (JsonObject c : defaultCategories()) {
            c.addProperty("userId", a.id);
            // the record screen of a signed-in user shows the "常用" group: the default subcategories start in it
            if (!"SYS".equals(J.s(c, "parentCode"))) c.addProperty("isCommon", 1);
            a.t("categories").add(c);
        }
        a.t("members").add(J.o("memberCode", "SELF", "memberName", "自己", "userId", a.id));
    }

    private static JsonObject newBook(Store.Account a, int typeId, String name, long asset, int isDefault) {
        return J.o("typeId", typeId, "typeCode", typeCode(typeId), "parentTypeId", typeId, "name", name, "budget", "0",
                "revenueTarget", "0", "pageUrl", "", "pageCode", "", "startDate", J.day(System.currentTimeMillis()), "isHide", 0,
                "isDefault", isDefault, "defaultMember", "SELF", "defaultAssetAccount", asset, "userId", a.id, "isDelete", 0);
    }

    /** The book of typeCode the user signs in to, else the default book. */
    static JsonObject defaultBook(Store.Account a, String typeCode) {
        for (JsonObject b : a.t("books").rows) if (typeCode != null && typeCode.equals(J.s(b, "typeCode"))) return b;
        for (JsonObject b : a.t("books").rows) if (J.i(b, "isDefault", 0) == 1) return b;
        return a.t("books").rows.get(0);
    }

    static JsonObject book(Store.Account a, JsonObject b) {
        JsonObject out = J.copy(b);
        JsonObject asset = a.t("assets").get(J.l(b, "defaultAssetAccount", -1));
        out.addProperty("defaultAssetAccountName", asset == null ? "" : J.s(asset, "name"));
        out.addProperty("isSync", 1);
        out.remove("categoryBudgetDtoList");
        return out;
    }

    static JsonObject bookOf(Store.Account a, long id) {
        JsonObject b = a.t("books").get(id);
        if (b == null) throw fail("账本不存在");
        return b;
    }

    /** A credit card's balance is what is owed on it: spending raises it and income lowers it. */
    static boolean owed(JsonObject row) {
        return "creditCard".equals(J.s(row, "parentTypeCode"));
    }

    /** An asset account with its balance, income and payment computed from its moves. */
    static JsonObject asset(Store.Account a, JsonObject row) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JsonObject m : moves(a, row)) {
            BigDecimal v = J.d(m, "change");
            if (v.signum() > 0) in = in.add(v);
            else out = out.subtract(v);
        }
        JsonObject o = J.copy(row);
        o.remove("base");
        o.addProperty("balance", J.money(owed(row) ? J.d(row, "base").subtract(in).add(out) : J.d(row, "base").add(in).subtract(out)));
        o.addProperty("income", J.money(in));
        o.addProperty("payment", J.money(out));
        return o;
    }

    /**
     * What moved an account's balance, oldest first, as history rows: its records (isAssetMod 0), transfers out of
     * and into it (isAssetMod 1, action "out"/"in", assetAccountName the source and transferAssetAccountName the
     * destination, as the transfer detail shows them) and balance changes (isAssetMod 1, action "mod"); each with
     * its signed "change" (what came in or went out) and the balance after it, "assetAccountBalance".
     */
    static List<JsonObject> moves(Store.Account a, JsonObject row) {
        long id = J.l(row, "id", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : a.t("records").rows) {
            if (J.i(r, "state", 1) != 1 || J.l(r, "assetAccountId", -2) != id) continue;
            int kind = J.i(r, "recordType", 2);
            if (kind != 2 && kind != 3) continue;
            BigDecimal v = J.d(r, "amount");
            if (kind == 2 && "pay".equals(J.s(r, "categoryType"))) v = v.negate();
            else if (kind == 2 ? !"income".equals(J.s(r, "categoryType")) : J.i(r, "received", J.i(r, "status", 0)) != 1) v = BigDecimal.ZERO;
            JsonObject m = RecordRoutes.out(r);
            m.addProperty("isAssetMod", 0);
            m.addProperty("change", J.money(v));
            list.add(m);
        }
        for (JsonObject t : a.t("transfers").rows) {
            boolean out = J.l(t, "outId", -1) == id;
            if (!out && J.l(t, "inId", -1) != id) continue;
            JsonObject from = a.t("assets").get(J.l(t, "outId", -1)), to = a.t("assets").get(J.l(t, "inId", -1));
            BigDecimal v = J.d(t, "money");
            list.add(J.o("id", t.get("id"), "eventDate", J.l(t, "time", 0), "amount", J.money(v), "remark", J.s(t, "remark", ""),
                    "isAssetMod", 1, "action", out ? "out" : "in", "categoryType", out ? "pay" : "income", "categoryCodeName", out ? "转出" : "转入",
                    "assetAccountId", id, "assetAccountName", from == null ? "" : J.s(from, "name"),
                    "transferAssetAccountName", to == null ? "" : J.s(to, "name"), "change", J.money(out ? v.negate() : v)));
        }
        for (JsonObject c : a.t("balanceChanges").where(x -> J.l(x, "assetAccountId", -2) == id)) {
            BigDecimal v = owed(row) ? J.d(c, "change").negate() : J.d(c, "change");
            list.add(J.o("id", c.get("id"), "eventDate", J.l(c, "time", 0), "amount", J.money(v.abs()), "remark", "",
                    "isAssetMod", 1, "action", "mod", "categoryType", v.signum() < 0 ? "pay" : "income", "categoryCodeName", "余额修改",
                    "assetAccountId", id, "assetAccountName", J.s(row, "name"), "change", J.money(v)));
        }
        list.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "eventDate", 0)));
        BigDecimal balance = J.d(row, "base");
        for (JsonObject m : list) {
            balance = owed(row) ? balance.subtract(J.d(m, "change")) : balance.add(J.d(m, "change"));
            m.addProperty("assetAccountBalance", J.money(balance));
        }
        return list;
    }

    static JsonObject assetList(Store.Account a) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO, debt = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>(a.t("assets").where(x -> J.i(x, "state", 1) == 1));
        rows.sort(Comparator.comparingInt(x -> J.i(x, "sort", 0)));
        for (JsonObject row : rows) {
            JsonObject acc = asset(a, row);
            BigDecimal bal = owed(acc) ? J.d(acc, "balance").negate() : J.d(acc, "balance");
            if (J.i(acc, "isSum", 1) == 1) {
                if (bal.signum() >= 0) total = total.add(bal);
                else debt = debt.add(bal.abs());
            }
            String code = J.s(acc, "parentTypeCode", "other");
            groups.computeIfAbsent(code, k -> J.o("code", k, "name", J.s(acc, "parentTypeName", "其他"), "accountList", new JsonArray()))
                    .getAsJsonArray("accountList").add(acc);
        }
        return J.o("id", a.id, "accounts", new ArrayList<>(groups.values()), "totalAssets", J.money(total), "debt", J.money(debt),
                "netAssets", J.money(total.subtract(debt)));
    }

    /** Categories of a book type and category type, grouped for the app ("SYS" parents with children). */
    static List<JsonObject> grouped(Store.Account a, String book, String type, boolean withCommon) {
        List<JsonObject> flat = a.t("categories").where(c -> J.i(c, "state", 1) == 1 && (book == null || book.equals(J.s(c, "cashbookTypeCode")))
                && (type == null || type.equals(J.s(c, "type"))));
        flat.sort(Comparator.comparingInt(c -> J.i(c, "sort", 0)));
        List<JsonObject> out = new ArrayList<>();
        if (withCommon) {
            List<JsonObject> common = new ArrayList<>();
            for (JsonObject c : flat) if (J.i(c, "isCommon", 0) == 1) common.add(J.copy(c));
            out.add(J.o("name", "常用", "code", "", "type", type, "cashbookTypeCode", book, "subCategoryList", common));
        }
        for (JsonObject p : flat) {
            if (!"SYS".equals(J.s(p, "parentCode"))) continue;
            JsonObject g = J.copy(p);
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject c : flat) if (J.s(p, "code").equals(J.s(c, "parentCode"))) subs.add(J.copy(c));
            g.add("subCategoryList", J.arr(subs));
            out.add(g);
        }
        return out;
    }

    static JsonObject categoryByCode(Store.Account a, String code) {
        return code == null ? null : a.t("categories").find("code", code);
    }

    /** The icon code of the category or platform with this code. */
    static String iconOf(Store.Account a, String code) {
        JsonObject c = categoryByCode(a, code);
        return c == null ? code : J.s(c, "imgCode", code);
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- books ----
        s.on("GET api/v1/cashbooks", r -> {
            List<JsonObject> shown = new ArrayList<>(), hidden = new ArrayList<>();
            for (JsonObject b : r.a.t("books").rows) (J.i(b, "isHide", 0) == 1 ? hidden : shown).add(book(r.a, b));
            return J.o("appersList", shown, "hideList", hidden);
        });
        s.on("POST api/v1/cashbooks", r -> {
            int typeId = (int) r.ql("cashbookTypeId", 2);
            long n = r.a.t("books").where(b -> J.i(b, "typeId", 0) == typeId).size() + 1;
            JsonObject b = newBook(r.a, typeId, (typeId == 1 ? "网赚账本" : "日常账本") + n,
                    J.l(defaultBook(r.a, null), "defaultAssetAccount", 0), 0);
            return book(r.a, r.a.t("books").add(b));
        });
        s.on("POST api/v1/cashbooks/del", r -> {
            JsonObject b = bookOf(r.a, r.ql("cashbookId", -1));
            if (r.a.t("books").rows.size() <= 1) throw fail("至少保留一个账本");
            r.a.t("books").remove(J.l(b, "id", 0));
            r.a.t("records").rows.removeIf(x -> J.l(x, "cashbookId", -1) == J.l(b, "id", 0));
            if (J.i(b, "isDefault", 0) == 1) r.a.t("books").rows.get(0).addProperty("isDefault", 1);
            return "删除成功";
        });
        s.on("POST api/v1/cashbooks/mod", r -> {
            JsonObject b = bookOf(r.a, J.l(r.o(), "id", -1));
            for (String k : new String[]{"name", "budget", "defaultAssetAccount", "defaultMember", "pageCode", "pageUrl", "revenueTarget",
                    "startDate", "categoryBudgetDtoList"}) {
                if (J.has(r.o(), k)) b.add(k, r.o().get(k));
            }
            return "修改成功";
        });
        s.on("POST api/v1/revenue/mod", r -> {
            bookOf(r.a, J.l(r.o(), "id", -1)).addProperty("revenueTarget", J.money(J.d(r.o(), "revenueTarget")));
            return "修改成功";
        });
        s.on("POST api/v1/cashbook/page", r -> {
            JsonObject b = bookOf(r.a, J.l(r.o(), "id", -1));
            b.addProperty("pageCode", J.s(r.o(), "pageCode", ""));
            b.addProperty("pageUrl", J.s(r.o(), "pageUrl", ""));
            return "设置成功";
        });
        for (String[] c : PRESET_COVERS) st.ship("covers/" + c[2]);
        s.on("GET api/v1/cashbook/pages", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < PRESET_COVERS.length; i++) {
                out.add(J.o("id", i + 1, "code", PRESET_COVERS[i][0], "name", PRESET_COVERS[i][1],
                        "url", s.baseUrl() + "cashbook/covers/" + PRESET_COVERS[i][2], "custom", false));
            }
            for (JsonObject c : r.a.t("covers").rows) {
                String book = r.q("cashbookTypeCode");
                if (book == null || book.equals(J.s(c, "cashbookTypeCode"))) out.add(J.o("id", c.get("id"), "code", J.s(c, "code"),
                        "name", J.s(c, "name", ""), "url", J.s(c, "url"), "custom", true));
            }
            return out;
        });
        s.on("POST api/v1/appCustomTheme", r -> {
            if (!J.has(r.o(), "url")) throw fail("请先上传图片");
            JsonObject c = J.copy(r.o());
            c.addProperty("code", "COVER" + st.nextId());
            r.a.t("covers").add(c);
            return J.o("code", J.s(c, "code"), "url", J.s(c, "url"));
        });
        s.on("DELETE api/v1/appCustomTheme", r -> {
            if (!r.a.t("covers").remove(r.ql("id", -1))) throw fail("封面不存在");
            return "删除成功";
        });

        // ---- categories ----
        s.open("GET api/v1/category/default", r -> J.arr(defaultCategories()));
        s.open("GET api/v1/task/type", r -> J.arr(taskTypes()));
        s.on("GET api/v1/category", r -> grouped(r.a, r.q("cashbookTypeCode"), r.q("categoryTypeCode"), true));
        s.on("GET api/v1/common/category", r -> grouped(r.a, r.q("cashbookTypeCode"), r.q("categoryTypeCode"), true).get(0));
        s.on("GET api/v1/used/category", r -> {
            // each type is one flat list of the pickable categories, whose codes the records carry (no "SYS" parents);
            // withdrawals carry the same platforms as orders
            String book = r.q("cashbookTypeCode");
            JsonObject out = new JsonObject();
            for (String type : new String[]{"income", "pay", "other", "withdraw"}) {
                String t = "withdraw".equals(type) ? "other" : type;
                out.add(type, J.arr(r.a.t("categories").where(c -> J.i(c, "state", 1) == 1 && !"SYS".equals(J.s(c, "parentCode"))
                        && t.equals(J.s(c, "type")) && (book == null || book.equals(J.s(c, "cashbookTypeCode"))))));
            }
            return out;
        });
        s.on("POST api/v1/category", r -> {
            JsonObject p = r.o();
            String name = J.s(p, "name");
            if (name == null) throw fail("请输入类别名称");
            String book = J.s(p, "cashbookTypeCode", typeCode(J.l(p, "cashbookTypeId", 2)));
            String parent = J.s(p, "parentCode", "SYS");
            for (JsonObject c : r.a.t("categories").rows) {
                if (name.equals(J.s(c, "name")) && parent.equals(J.s(c, "parentCode")) && book.equals(J.s(c, "cashbookTypeCode"))
                        && J.s(p, "type", "").equals(J.s(c, "type")) && J.i(c, "state", 1) == 1) throw fail("类别已存在");
            }
            String code = "U" + st.nextId();
            JsonObject c = category(book, J.s(p, "type", "pay"), code, name, parent, J.s(p, "parentName", ""), 100);
            c.addProperty("imgCode", J.s(p, "imgCode", code));
            c.addProperty("isSelf", 1);
            c.addProperty("userId", r.a.id);
            r.a.t("categories").add(c);
            return c;
        });
        s.on("PUT api/v1/category/mod", r -> {
            JsonObject c = categoryByCode(r.a, J.s(r.o(), "code"));
            if (c == null) throw fail("类别不存在");
            for (String k : new String[]{"name", "imgCode"}) if (J.has(r.o(), k)) c.addProperty(k, J.s(r.o(), k));
            return c;
        });
        s.on("POST api/v1/category/del", r -> {
            JsonObject c = categoryByCode(r.a, J.s(r.o(), "code"));
            if (c == null) throw fail("类别不存在");
            int n = 0;
            for (JsonObject x : r.a.t("categories").rows) {
                if (x == c || J.s(c, "code").equals(J.s(x, "parentCode"))) {
                    x.addProperty("state", 0);
                    n++;
                }
            }
            return n;
        });
        s.on("GET api/v1/category/del/list", r -> J.arr(r.a.t("categories").where(c -> J.i(c, "state", 1) == 0
                && eq(r.q("cashbookTypeCode"), c, "cashbookTypeCode") && eq(r.q("categoryTypeCode"), c, "type")
                && eq(r.q("parentCode"), c, "parentCode"))));
        s.on("POST api/v1/category/resume", r -> {
            for (String code : J.strings(r.o(), "codes")) {
                JsonObject c = categoryByCode(r.a, code);
                if (c != null) {
                    c.addProperty("state", 1);
                    JsonObject parent = categoryByCode(r.a, J.s(c, "parentCode"));
                    if (parent != null) parent.addProperty("state", 1);
                }
            }
            return "恢复成功";
        });
        s.on("POST api/v1/category/sort", r -> {
            JsonElement list = r.o().get("subCategoryList");
            int i = 1;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject c = categoryByCode(r.a, J.s(e.getAsJsonObject(), "code"));
                    if (c != null) c.addProperty("sort", i++);
                }
            }
            return "排序成功";
        });
        s.on("POST api/v1/category/favorite", r -> favorite(r, 1));
        s.on("POST api/v1/category/favorite/cancel", r -> favorite(r, 0));

        // ---- assets ----
        s.on("GET api/v1/asset", r -> assetList(r.a));
        s.on("GET api/v1/asset/account/name", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.a.t("assets").where(x -> J.i(x, "state", 1) == 1)) out.add(J.o("id", x.get("id"), "name", J.s(x, "name")));
            return out;
        });
        s.on("POST api/v1/asset/accounts", r -> {
            JsonObject row = J.copy(r.o());
            if (!J.has(row, "name")) throw fail("请输入账户名称");
            if (!r.a.t("assets").where(x -> J.i(x, "state", 1) == 1 && J.s(row, "name").equals(J.s(x, "name"))).isEmpty()) throw fail("账户名称已存在");
            for (String k : new String[]{"id", "tableId", "select", "userId", "income", "payment"}) row.remove(k);
            row.addProperty("base", J.money(J.d(r.o(), "balance")));
            row.remove("balance");
            row.addProperty("state", 1);
            row.addProperty("sort", r.a.t("assets").rows.size() + 1);
            if (!J.has(row, "isSum")) row.addProperty("isSum", 1);
            if (!J.has(row, "isHide")) row.addProperty("isHide", 0);
            return J.i(r.a.t("assets").add(row), "id", 0);
        });
        s.on("POST api/v1/asset/account/mod", r -> {
            JsonObject row = assetOf(r.a, J.l(r.o(), "id", -1));
            if (!r.a.t("assets").where(x -> x != row && J.i(x, "state", 1) == 1 && J.has(r.o(), "name") && J.s(r.o(), "name").equals(J.s(x, "name"))).isEmpty()) throw fail("账户名称已存在");
            for (String k : new String[]{"name", "code", "remark"}) if (J.has(r.o(), k)) row.addProperty(k, J.s(r.o(), k));
            if (J.has(r.o(), "balance")) setBalance(r.a, row, J.d(r.o(), "balance"), System.currentTimeMillis());
            return J.i(row, "id", 0);
        });
        s.on("POST api/v1/asset/account/amount/mod", r -> {
            setBalance(r.a, assetOf(r.a, r.ql("assetAccountId", -1)), J.d(r.q("amount")), r.ql("actionTime", System.currentTimeMillis()));
            return "修改成功";
        });
        s.on("POST api/v1/asset/account/del", r -> {
            JsonObject row = assetOf(r.a, r.ql("assetAccountId", -1));
            row.addProperty("state", 0);
            return r.a.t("records").where(x -> J.l(x, "assetAccountId", -2) == J.l(row, "id", -1)).size();
        });
        s.on("PUT api/v1/asset/sort", r -> {
            int i = 1;
            for (JsonElement e : arr(r)) {
                JsonObject row = r.a.t("assets").get(J.l(e.getAsJsonObject(), "id", -1));
                if (row != null) row.addProperty("sort", i++);
            }
            return "排序成功";
        });
        s.on("POST api/v1/asset/transfer", r -> {
            JsonObject p = r.o();
            assetOf(r.a, J.l(p, "outId", -1));
            assetOf(r.a, J.l(p, "inId", -1));
            if (J.l(p, "outId", -1) == J.l(p, "inId", -2)) throw fail("转出和转入账户不能相同");
            if (J.d(p, "money").signum() <= 0) throw fail("请输入转账金额");
            JsonObject t = J.copy(p);
            if (J.l(t, "time", 0) <= 0) t.addProperty("time", System.currentTimeMillis());
            r.a.t("transfers").add(t);
            return "转账成功";
        });
        s.on("GET api/v1/month/account/summary", r -> {
            JsonObject row = assetOf(r.a, r.ql("assetAccountId", -1));
            Map<String, BigDecimal[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject x : moves(r.a, row)) {
                BigDecimal[] m = months.computeIfAbsent(J.fmt(J.l(x, "eventDate", 0), "yyyyMM"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, null});
                BigDecimal v = J.d(x, "change");
                if (v.signum() > 0) m[0] = m[0].add(v);
                else m[1] = m[1].subtract(v);
                m[2] = J.d(x, "assetAccountBalance"); // the month's balance: the one after its last move
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> e : months.entrySet()) {
                list.add(J.o("month", e.getKey(), "income", J.money(e.getValue()[0]), "payment", J.money(e.getValue()[1]),
                        "balance", J.money(e.getValue()[2])));
            }
            JsonObject acc = asset(r.a, row);
            return J.o("balance", J.s(acc, "balance"), "income", J.s(acc, "income"), "pay", J.s(acc, "payment"), "monthAccountVoList", list);
        });
        s.on("POST api/v1/last/asset/account", r -> {
            JsonObject last = null;
            for (JsonObject x : r.a.t("records").rows) {
                if (J.i(x, "state", 1) != 1 || !J.has(x, "assetAccountId")) continue;
                if (r.q("cashbookId") != null && J.l(x, "cashbookId", -1) != r.ql("cashbookId", -2)) continue;
                if (r.q("platformCode") != null && !r.q("platformCode").equals(J.s(x, "platformCode"))) continue;
                if (r.q("recordType") != null && J.i(x, "recordType", 0) != r.ql("recordType", -1)) continue;
                if (last == null || J.l(x, "id", 0) > J.l(last, "id", 0)) last = x;
            }
            JsonObject asset = last == null ? null : r.a.t("assets").get(J.l(last, "assetAccountId", -1));
            if (asset == null) asset = r.a.t("assets").get(J.l(defaultBook(r.a, null), "defaultAssetAccount", -1));
            return asset == null ? new JsonObject() : J.o("assetAccountId", asset.get("id"), "name", J.s(asset, "name"));
        });

        // ---- platform accounts, task accounts, task types, members ----
        s.on("GET api/platform/v1/account", r -> J.arr(sorted(r.a.t("platformAccounts").where(x -> J.i(x, "state", 1) == 1
                && eq(r.q("platformCode"), x, "platformCode")))));
        s.on("POST api/platform/v1/account", r -> {
            String code = J.s(r.o(), "platformCode");
            if (!J.has(r.o(), "account")) throw fail("请输入账号");
            JsonObject cat = categoryByCode(r.a, code);
            JsonObject row = J.o("account", J.s(r.o(), "account"), "platformCode", code, "platformName", cat == null ? "" : J.s(cat, "name"),
                    "state", 1, "sort", r.a.t("platformAccounts").rows.size() + 1);
            r.a.t("platformAccounts").add(row);
            row.addProperty("id", String.valueOf(J.l(row, "id", 0)));
            return row;
        });
        s.on("PUT api/platform/v1/account", r -> {
            JsonObject row = r.a.t("platformAccounts").get(J.l(r.o(), "id", -1));
            if (row == null) throw fail("账号不存在");
            row.addProperty("account", J.s(r.o(), "account", J.s(row, "account")));
            return row;
        });
        s.on("PUT api/platform/v1/account/sort", r -> sort(r, "platformAccounts"));
        s.on("DELETE api/platform/v1/account", r -> softDelete(r, "platformAccounts"));
        s.on("GET api/v1/platform/account/recycle", r -> J.arr(r.a.t("platformAccounts").where(x -> J.i(x, "state", 1) == 0)));
        s.on("POST api/v1/platform/account/restore", r -> restore(r, "platformAccounts"));
        s.on("GET api/task/v1/account", r -> J.arr(sorted(r.a.t("taskAccounts").where(x -> J.i(x, "state", 1) == 1))));
        s.on("POST api/task/v1/account", r -> {
            if (!J.has(r.o(), "account")) throw fail("请输入账号");
            String code = J.s(r.o(), "categoryCode", "");
            String name = "";
            for (JsonObject t : taskTypes()) if (code.equals(J.s(t, "code"))) name = J.s(t, "name");
            return r.a.t("taskAccounts").add(J.o("account", J.s(r.o(), "account"), "categoryCode", code, "categoryCodeName", name,
                    "state", 1, "userId", r.a.id, "sort", r.a.t("taskAccounts").rows.size() + 1));
        });
        s.on("PUT api/task/v1/account", r -> {
            JsonObject row = r.a.t("taskAccounts").get(J.l(r.o(), "id", -1));
            if (row == null) throw fail("账号不存在");
            row.addProperty("account", J.s(r.o(), "account", J.s(row, "account")));
            // records show their task account's current name
            for (JsonObject rec : r.a.t("records").where(x -> J.l(x, "taskAccountId", -1) == J.l(row, "id", 0))) {
                rec.addProperty("taskAccountCode", J.s(row, "account"));
            }
            return "修改成功";
        });
        s.on("PUT api/task/v1/account/sort", r -> sort(r, "taskAccounts"));
        s.on("DELETE api/task/v1/account", r -> softDelete(r, "taskAccounts"));
        s.on("GET api/v1/task/account/recycle", r -> J.arr(r.a.t("taskAccounts").where(x -> J.i(x, "state", 1) == 0)));
        s.on("POST api/v1/task/account/restore", r -> restore(r, "taskAccounts"));
        s.on("POST api/v1/task/account", r -> {
            List<JsonObject> list = r.a.t("taskAccounts").where(x -> J.i(x, "state", 1) == 1 && eq(r.q("taskType"), x, "categoryCode"));
            return list.isEmpty() ? new JsonObject() : list.get(list.size() - 1);
        });
        s.on("GET api/member/v1", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.a.t("members").rows) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject x : r.a.t("records").rows) {
                    if (J.i(x, "state", 1) == 1 && ("," + J.s(x, "member", "") + ",").contains("," + J.s(m, "memberCode") + ",")) sum = sum.add(J.d(x, "amount"));
                }
                JsonObject o = J.copy(m);
                o.addProperty("amount", J.money(sum));
                out.add(o);
            }
            return out;
        });
        s.on("POST api/member/v1", r -> {
            String name = r.q("name");
            if (name == null) throw fail("请输入成员名称");
            if (r.a.t("members").find("memberName", name) != null) throw fail("成员已存在");
            return r.a.t("members").add(J.o("memberCode", "M" + st.nextId(), "memberName", name, "amount", "0.00", "userId", r.a.id));
        });
        s.on("DELETE api/member/v1", r -> {
            if (!r.a.t("members").rows.removeIf(m -> J.s(m, "memberCode", "").equals(r.q("code")))) throw fail("成员不存在");
            return "删除成功";
        });
        s.on("PUT api/member/v1", r -> "ok");

        // ---- platform phones bound to a book ----
        s.on("POST api/user/v1/bind/third/account", r -> {
            JsonObject f = r.o();
            if (!st.useSmsCode(J.s(f, "platformPhone"), J.s(f, "smsCode"))) throw fail("验证码错误");
            bindPlatforms(r.a, J.l(f, "cashbookId", -1), J.s(f, "platformPhone"), J.strings(f, "platformCodes"));
            return "绑定成功";
        });
        s.on("PUT api/user/v1/rebind/third/account", r -> {
            JsonObject f = r.o();
            if (!st.useSmsCode(J.s(f, "platformPhone"), J.s(f, "smsCode"))) throw fail("验证码错误");
            r.a.t("bindings").rows.removeIf(b -> J.s(b, "platformPhone", "").equals(J.s(f, "platformPhone"))
                    && J.l(b, "cashbookId", -1) == J.l(f, "oldCashbookId", -2));
            bindPlatforms(r.a, J.l(f, "newCashbookId", -1), J.s(f, "platformPhone"), J.strings(f, "platformCodes"));
            return "修改成功";
        });
        s.on("GET api/user/v1/bind/third/account/list", r -> {
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject b : r.a.t("bindings").rows) {
                JsonObject o = out.computeIfAbsent(J.s(b, "cashbookId") + "/" + J.s(b, "platformPhone"), k -> J.o("cashbookId", b.get("cashbookId"),
                        "cashbookName", J.s(b, "cashbookName"), "platformPhone", J.s(b, "platformPhone"), "count", 0));
                o.addProperty("count", J.i(o, "count", 0) + 1);
            }
            return new ArrayList<>(out.values());
        });
        // every platform of the user's earning books, bound (isBind 1) where this phone binds it to this book
        s.on("GET api/user/v1/bind/third/account/platform", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(r.a.t("categories").where(c -> J.i(c, "state", 1) == 1 && BRUSH.equals(J.s(c, "cashbookTypeCode"))
                    && "other".equals(J.s(c, "type")) && !"SYS".equals(J.s(c, "parentCode"))))) {
                boolean bound = r.q("platformPhone") != null && !r.a.t("bindings").where(b -> eq(r.q("platformPhone"), b, "platformPhone")
                        && eq(r.q("cashbookId"), b, "cashbookId") && J.s(c, "code").equals(J.s(b, "platformCode"))).isEmpty();
                out.add(J.o("platformCode", J.s(c, "code"), "platformCodeName", J.s(c, "name"), "isBind", bound ? 1 : 0));
            }
            return out;
        });
    }

    static boolean eq(String wanted, JsonObject row, String key) {
        return wanted == null || wanted.equals(J.norm(J.s(row, key)));
    }

    private static JsonObject assetOf(Store.Account a, long id) {
        JsonObject row = a.t("assets").get(id);
        if (row == null) throw fail("账户不存在");
        return row;
    }

    /** Stores a balance change (what the balance moves by) at time so that the account's computed balance becomes target. */
    private static void setBalance(Store.Account a, JsonObject row, BigDecimal target, long time) {
        BigDecimal change = target.subtract(J.d(asset(a, row), "balance"));
        if (change.signum() != 0) a.t("balanceChanges").add(J.o("assetAccountId", row.get("id"), "change", J.money(change), "time", time));
    }

    private static String favorite(StandInServer.Req r, int on) {
        JsonObject c = categoryByCode(r.a, J.s(r.o(), "code"));
        if (c == null) throw fail("类别不存在");
        c.addProperty("isCommon", on);
        return on == 1 ? "已设为常用" : "已取消常用";
    }

    private static JsonArray arr(StandInServer.Req r) {
        return r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt(x -> J.i(x, "sort", 0)));
        return rows;
    }

    private static String sort(StandInServer.Req r, String table) {
        int i = 1;
        for (JsonElement e : arr(r)) {
            JsonObject row = r.a.t(table).get(J.l(e.getAsJsonObject(), "id", -1));
            if (row != null) row.addProperty("sort", i++);
        }
        return "排序成功";
    }

    private static String softDelete(StandInServer.Req r, String table) {
        JsonObject row = r.a.t(table).get(r.ql("id", -1));
        if (row == null) throw fail("账号不存在");
        row.addProperty("state", 0);
        return "删除成功";
    }

    private static String restore(StandInServer.Req r, String table) {
        for (JsonElement e : arr(r)) {
            JsonObject row = r.a.t(table).get(e.getAsLong());
            if (row != null) row.addProperty("state", 1);
        }
        return "恢复成功";
    }

    private static void bindPlatforms(Store.Account a, long bookId, String phone, List<String> codes) {
        JsonObject book = bookOf(a, bookId);
        JsonObject asset = a.t("assets").get(J.l(book, "defaultAssetAccount", -1));
        for (String code : codes) {
            JsonObject cat = categoryByCode(a, code);
            a.t("bindings").rows.removeIf(b -> phone.equals(J.s(b, "platformPhone")) && code.equals(J.s(b, "platformCode")));
            a.t("bindings").add(J.o("recorderId", a.id, "recorderName", J.s(a.user, "nickName"), "phone", J.s(a.user, "mobile"),
                    "platformPhone", phone, "isBind", 1, "lastSyncTime", 0L, "cashbookId", bookId, "cashbookName", J.s(book, "name"),
                    "assetAccountId", asset == null ? 0 : J.l(asset, "id", 0), "assetAccountName", asset == null ? "" : J.s(asset, "name"),
                    "platformCode", code, "platformCodeName", cat == null ? code : J.s(cat, "name")));
        }
    }
}
