/*
 * Stand-in for the app's own backend server, shopping (TaoBaoKe) part: goods come from the small
 * goods.json the stand-in ships and are filtered, searched, sorted and paged for real; favourites,
 * footprints, order claims and share texts are kept per user. No affiliate network is reached, so
 * rebates and settled incomes stay at what the stored orders give (nothing is made up).
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.jalviren.cashbook.server.StandInServer.fail;

/**
 * Serves the shopping pages by registering routes on the given server. Goods are taken from the
 * store's goods list, filtered per route by platform, text, category or seller, optionally sorted,
 * and returned one page at a time, each item gaining its link, picture and platform code.
 * placeOrder puts an order into the store's shared platform pool tagged with the user id it came
 * through, and findBackOrder moves every pool order with that number and that user into the user's
 * own order table. The settlement routes add up the estimated rebate of those claimed orders over
 * a time range and platform, while settled-income fields are always "0.00". Favourites and
 * footprints are per-account tables keyed by the goods id, each holding at most one row per goods.
 */
final class ShopRoutes {
    private ShopRoutes() {
    }

    /** The app's codes ("0" Taobao, "1" Tmall, "2" JD, "3" PDD), "tb"/"jd"/"pdd" (it uses both) and the orders' platform names as the goods file's platform names. */
    static String platform(String p) {
        if (p == null) return null;
        switch (p.toLowerCase()) {
            case "3": case "pdd": case "拼多多": return "pdd";
            case "2": case "jd": case "京东": return "jd";
            case "0": case "1": case "tb": case "taobao": case "v2": case "淘宝": case "天猫": return "tb";
            default: return null;
        }
    }

    private static String platformType(JsonObject g) {
        return "pdd".equals(J.s(g, "platform")) ? "3" : "jd".equals(J.s(g, "platform")) ? "2" : J.s(g, "userType", "0");
    }

    private static String platformName(String p) {
        return "pdd".equals(p) ? "拼多多" : "jd".equals(p) ? "京东" : "淘宝";
    }

    /** The goods as the app's TaoBaoKeGoodInfo. */
    static JsonObject good(StandInServer s, JsonObject g) {
        JsonObject o = J.copy(g);
        o.addProperty("itemUrl", s.baseUrl() + "taoke/item/" + J.s(g, "taoId"));
        // the goods file has no pictures: each goods shows the one plain picture the stand-in serves
        o.addProperty("pictUrl", picture(s));
        o.addProperty("platformType", platformType(g));
        return o;
    }

    /** The one plain goods picture the stand-in serves, for every picture of the shopping and service pages. */
    static String picture(StandInServer s) {
        return s.baseUrl() + "cashbook/goods.png";
    }

    private static JsonObject detail(StandInServer s, JsonObject g) {
        JsonObject o = good(s, g);
        o.addProperty("quanhouJiage", J.s(g, "quanhoujiage"));
        o.addProperty("materialId", J.s(g, "taoId"));
        o.addProperty("linkUrl", J.s(o, "itemUrl"));
        o.addProperty("banner", J.s(o, "pictUrl"));
        o.add("pcDescContentList", new JsonArray());
        o.addProperty("pcDescContent", "");
        o.addProperty("typeOneId", J.s(g, "cid"));
        // a coupon runs for a month from today
        o.addProperty("couponStartTime", J.fmt(J.dayStart(System.currentTimeMillis(), 0), "yyyy-MM-dd"));
        o.addProperty("couponEndTime", J.fmt(J.dayStart(System.currentTimeMillis(), 30), "yyyy-MM-dd"));
        for (String k : new String[]{"score1", "score2", "score3"}) o.addProperty(k, "4.8");
        return o;
    }

    static JsonObject find(Store st, String id) {
        if (id == null) return null;
        for (JsonObject g : st.goods) if (id.equals(J.s(g, "taoId")) || id.contains(J.s(g, "taoId"))) return g;
        return null;
    }

    /** Goods matching p, sorted by a sort code, as one page of TaoBaoKeGoodTotalInfo. */
    private static JsonObject list(StandInServer s, Predicate<JsonObject> p, String sort, JsonObject page, int minId) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : s.store.goods) if (p.test(g)) hits.add(g);
        Comparator<JsonObject> c = null;
        if (sort != null && sort.startsWith("price")) c = Comparator.comparing(g -> J.d(g, "quanhoujiage"));
        if (sort != null && sort.startsWith("sale_num")) c = Comparator.comparing(g -> J.d(g, "volume"));
        if (sort != null && sort.startsWith("commission_rate")) {
            c = Comparator.comparing(g -> J.d(g, "profit").divide(J.d(g, "quanhoujiage").max(BigDecimal.ONE), 4, RoundingMode.HALF_UP));
        }
        if (c != null) hits.sort(sort.endsWith("desc") ? c.reversed() : c);
        int size = J.i(page, "pageSize", 10) > 0 ? J.i(page, "pageSize", 10) : 10;
        int index = minId > 0 ? minId : Math.max(1, J.i(page, "pageIndex", 1));
        int from = Math.min((index - 1) * size, hits.size()), to = Math.min(from + size, hits.size());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : hits.subList(from, to)) out.add(good(s, g));
        return J.o("list", out, "isEnd", to >= hits.size() ? 1 : 0, "minId", index + 1, "pageNum", index, "pageSize", size, "total", hits.size());
    }

    private static boolean text(JsonObject g, String q) {
        return q == null || J.s(g, "title", "").contains(q) || J.s(g, "keywords", "").contains(q) || J.s(g, "shopTitle", "").contains(q)
                || J.s(g, "cname", "").contains(q);
    }

    private static boolean cid(JsonObject g, String... values) {
        for (String v : values) if (v != null && !v.equals(J.s(g, "cid")) && !v.equals(J.s(g, "cname"))) return false;
        return true;
    }

    /** The home page of a platform (null = all): bars and icons are the goods' categories. */
    private static JsonObject index(StandInServer s, String platform) {
        Map<String, String> cats = new LinkedHashMap<>();
        for (JsonObject g : s.store.goods) if (platform == null || platform.equals(J.s(g, "platform"))) cats.put(J.s(g, "cid"), J.s(g, "cname"));
        List<JsonObject> bars = new ArrayList<>(), icons = new ArrayList<>(), floors = new ArrayList<>(), others = new ArrayList<>();
        if (platform == null) icons.addAll(s.shopPageIcons);
        int sort = 1;
        for (Map.Entry<String, String> c : cats.entrySet()) {
            bars.add(J.o("id", c.getKey(), "title", c.getValue(), "cid", c.getKey(), "barType", "cid", "barTypeValue", c.getKey(), "positionCode", "bar", "barLogo", ""));
            icons.add(J.o("id", c.getKey(), "iconTitle", c.getValue(), "iconPic", picture(s), "iconType", "cid", "iconTypeValue", c.getKey(), "sort", sort,
                    "platformCode", platform == null ? "tb" : platform));
            floors.add(J.o("id", c.getKey(), "floorTitle", c.getValue(), "sort", sort, "floorPic", "", "floorType", "cid", "floorTypeValue", c.getKey()));
            others.add(J.o("id", c.getKey(), "title", c.getValue(), "sort", String.valueOf(sort), "cid", c.getKey(), "barSortLogo", picture(s),
                    "platformCode", platform == null ? "tb" : platform, "barType", "cid", "barTypeValue", c.getKey()));
            sort++;
        }
        return J.o("barList", bars, "iconVoList", icons, "floorVoList", floors, "otherBarSortVoList", others, "bannerVoList", new JsonArray(),
                "specialVoList", new JsonArray(), "formatDemoVoList", new JsonArray());
    }

    /** The share text of goods g; its link is the sharer's own rebate link when the app sends one. */
    private static JsonObject share(StandInServer s, JsonObject g, String text, String url) {
        String title = g == null ? text : J.s(g, "title");
        String price = g == null ? "" : "券后价 " + J.s(g, "quanhoujiage") + " 元";
        String link = g == null ? "" : url != null ? url : s.baseUrl() + "taoke/item/" + J.s(g, "taoId");
        String model = title + "\n" + price + "\n" + link;
        return J.o("model", model, "shareContent", model, "shareContentWx", title + " " + price);
    }

    /** The app's order tabs ("all", "no_handle", "finish", "cancel") as settlement status values. */
    private static final Map<String, String> SETTLEMENT = Map.of("no_handle", "1", "finish", "2", "lock", "3", "cancel", "4");

    private static List<JsonObject> orders(Store.Account a, JsonObject p) {
        String status = SETTLEMENT.get(String.valueOf(J.s(p, "orderStatus"))), pt = J.s(p, "platformType");
        String wq = J.s(p, "wq");
        // wq 1: the orders in a rights dispute (settlement status 8 or 9); 0: the others
        return a.t("shopOrders").where(o -> (status == null || status.equals(J.s(o, "settlementStatus")))
                && (pt == null || pt.equals(J.s(o, "orderTypeCode")))
                && (wq == null || "1".equals(wq) == java.util.Set.of("8", "9").contains(J.s(o, "settlementStatus"))));
    }

    /**
     * The platform takes an order for goods g through the rebate link of user via (the item page
     * opened with the user's relation id or pid). It waits in the platform's pool until the user
     * claims it with its order number.
     */
    static JsonObject placeOrder(StandInServer s, JsonObject g, String via) {
        String id = String.format("%d%06d", 26000000 + s.store.random.nextInt(1000000), s.store.nextId());
        String code = platformType(g);
        return s.store.platformOrders.add(J.o("tradeId", id, "tradeParentId", id, "via", via, "orderType", "1".equals(code) ? "天猫" : platformName(J.s(g, "platform")),
                "orderTypeCode", code, "taoId", J.s(g, "taoId"), "itemTitle", J.s(g, "title"), "itemImg", picture(s), "itemUrl", s.baseUrl() + "taoke/item/" + J.s(g, "taoId"),
                "sellerShopTitle", J.s(g, "shopTitle"), "payPrice", J.s(g, "quanhoujiage"), "pubSharePreFee", J.s(g, "profit"), "returnFee", J.s(g, "profit"),
                "tkStatus", "已付款", "settlementStatus", "1", "createTime", UserRoutes.now(), "tkCreateTime", UserRoutes.now(),
                "time", System.currentTimeMillis(), "orderLabel", 0));
    }

    /** The unclaimed orders with this number on this platform that were taken through user a's own rebate link. */
    private static List<JsonObject> unclaimed(Store st, Store.Account a, JsonObject p) {
        String id = J.s(p, "orderId"), pt = platform(J.s(p, "orderType"));
        return st.platformOrders.where(o -> id != null && id.trim().equals(J.s(o, "tradeParentId")) && String.valueOf(a.id).equals(J.s(o, "via"))
                && (pt == null || pt.equals(platform(J.s(o, "orderType")))));
    }

    private static BigDecimal fee(Store.Account a, long[] range, String platform) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : a.t("shopOrders").rows) {
            if (J.in(range, J.l(o, "time", 0)) && (platform == null || platform.equals(platform(J.s(o, "orderType"))))) sum = sum.add(J.d(o, "pubSharePreFee"));
        }
        return sum;
    }

    static void register(StandInServer s) {
        Store st = s.store;
        st.ship("goods.png");
        String[] searches = {"taoke/v2/appIndex/searchGoodsList", "tb", "taoke/pdd/index/searchGoodsList", "pdd", "taoke/jd/index/searchGoodsList", "jd"};
        for (int i = 0; i < searches.length; i += 2) {
            String p = searches[i + 1];
            s.open("POST " + searches[i], r -> {
                JsonObject q = r.o();
                return list(s, g -> p.equals(J.s(g, "platform")) && text(g, J.s(q, "q")) && (J.i(q, "youquan", 0) != 1 || J.d(g, "couponInfoMoney").signum() > 0),
                        J.s(q, "sort"), J.obj(q.get("page")), 0);
            });
        }
        for (String kind : new String[]{"banner", "bar", "icon", "special"}) {
            s.open("POST taoke/v2/appIndex/" + kind + "GoodsList", r -> {
                JsonObject q = r.o();
                String value = J.s(q, kind + "TypeValue", J.s(q, "cid"));
                return list(s, g -> cid(g, value), J.s(q, "sortType"), J.obj(q.get("page")), 0);
            });
        }
        s.open("POST taoke/v2/appIndex/floorList", r -> list(s, g -> cid(g, J.s(r.o(), "id")), null, J.obj(r.o().get("page")), J.i(r.o(), "minId", 0)));
        s.open("POST taoke/{platform}/index/cidGoodsList", r -> {
            String p = platform(r.q("platform"));
            JsonObject q = r.o();
            return list(s, g -> (p == null || p.equals(J.s(g, "platform"))) && cid(g, J.s(q, "cid")), J.s(q, "sortType"), J.obj(q.get("page")), 0);
        });
        s.open("POST taoke/v2/goodsApi/sellerGoods", r -> list(s, g -> J.s(g, "sellerId", "").equals(J.s(r.o(), "sellerId")), null, J.obj(r.o().get("page")), 0));
        s.open("POST taoke/v2/appIndex/index", r -> index(s, null));
        s.open("POST taoke/{platform}/index/config", r -> index(s, platform(r.q("platform"))));
        s.open("GET taoke/v2/appIndex/barList", r -> index(s, null).get("barList"));
        s.open("POST taoke/v2/appIndex/innerNotice", r -> {
            JsonObject top = st.goods.stream().max(Comparator.comparing(g -> J.d(g, "volume"))).orElse(new JsonObject());
            return J.o("title", "热销", "content", J.s(top, "title", ""), "id", J.s(top, "taoId", ""));
        });
        s.open("POST taoke/v2/appIndex/tklTag", r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject g : st.goods) if (!out.contains(platformName(J.s(g, "platform")))) out.add(platformName(J.s(g, "platform")));
            out.add("taoke/item/");
            return J.arr(out);
        });
        s.open("POST taoke/v2/appIndex/hotSearchList", r -> {
            List<JsonObject> sorted = new ArrayList<>(st.goods);
            sorted.sort(Comparator.comparing((JsonObject g) -> J.d(g, "volume")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sorted.subList(0, Math.min(8, sorted.size()))) out.add(J.o("keywords", J.s(g, "keywords")));
            return out;
        });
        s.open("POST taoke/v2/appIndex/suggest", r -> {
            List<String> out = new ArrayList<>();
            String q = J.s(r.o(), "content");
            for (JsonObject g : st.goods) if (q != null && text(g, q) && out.size() < 10) out.add(J.s(g, "title"));
            return J.arr(out);
        });
        s.on("POST taoke/v2/appIndex/properties", r -> J.o("relationId", "R" + r.a.id, "relationAuthUrl", s.baseUrl() + "privacy"));
        s.on("GET taoke/v2/auth/createPddAuthUrl", r -> s.baseUrl() + "privacy");
        s.open("GET taoke/v2/goodsApi/sellerLink", r -> {
            for (JsonObject g : st.goods) if (J.s(g, "sellerId", "").equals(r.q("sellerId"))) return s.baseUrl() + "taoke/shop/" + r.q("sellerId");
            throw fail("店铺不存在");
        });

        // goods details
        for (String path : new String[]{"goodsDetail", "goodsDetailPdd", "goodsDetailJD"}) {
            s.open("POST taoke/v2/goodsApi/" + path, r -> {
                JsonObject g = find(st, J.s(r.o(), "id", J.s(r.o(), "content")));
                if (g == null) throw fail("商品不存在或已下架");
                if (r.a != null) {
                    r.a.t("footprints").rows.removeIf(x -> J.s(g, "taoId").equals(J.s(x, "taoId")));
                    JsonObject f = good(s, g);
                    // the footprint list groups goods under the day they were viewed
                    f.addProperty("createTime", J.day(System.currentTimeMillis()));
                    r.a.t("footprints").add(f);
                }
                return detail(s, g);
            });
        }
        s.open("POST taoke/v2/goodsApi/sameTypeList", r -> {
            JsonObject g = find(st, J.s(r.o(), "id", J.s(r.o(), "content")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.goods) {
                if (g != null && x != g && (J.s(g, "cid").equals(J.s(x, "cid")) || J.s(r.o(), "typeOneId", "").equals(J.s(x, "cid")))) out.add(good(s, x));
            }
            return out;
        });
        s.open("GET taoke/v2/goodsApi/getPcDescContent", r -> {
            JsonObject g = find(st, r.q("id"));
            if (g == null) g = find(st, r.q("platformType"));
            if (g == null) throw fail("商品不存在");
            return J.o("imgs", "");
        });
        s.on("POST taoke/v2/goodsApi/formatTpwd", r -> {
            JsonObject g = null;
            String text = J.s(r.o(), "content", "");
            for (JsonObject x : st.goods) if (text.contains(J.s(x, "taoId")) || text.contains(J.s(x, "title"))) g = x;
            if (g == null) throw fail("未识别到商品");
            return J.o("data", detail(s, g));
        });
        s.on("POST taoke/v2/goodsApi/formatGoods", r -> {
            JsonObject g = find(st, J.s(r.o(), "taoId"));
            if (g == null) throw fail("商品不存在");
            return J.o("coupon_click_url", s.baseUrl() + "taoke/item/" + J.s(g, "taoId") + "?relationId=" + J.s(r.o(), "relationId", ""));
        });
        for (String path : new String[]{"pidGenerate", "pidGenerateJD"}) {
            s.on("POST taoke/v2/goodsApi/" + path, r -> {
                JsonObject g = find(st, J.s(r.o(), "taoId", J.s(r.o(), "materialId")));
                if (g == null) throw fail("商品不存在");
                String url = s.baseUrl() + "taoke/item/" + J.s(g, "taoId") + "?pid=" + r.a.id;
                return J.o("url", url, "shortURL", url);
            });
        }
        for (String path : new String[]{"tpwdCreateForShare", "jdLinkCreateForShare", "pddLinkCreateForShare"}) {
            s.on("POST taoke/v2/goodsApi/" + path, r -> share(s, find(st, J.s(r.o(), "taoId", J.s(r.o(), "materialId"))), J.s(r.o(), "title", ""), J.s(r.o(), "url")));
        }
        s.on("POST taoke/v2/goodsApi/tpwdCreateForShareWx", r -> {
            String text = J.s(r.o(), "content", "");
            JsonObject g = null;
            for (JsonObject x : st.goods) if (text.contains(J.s(x, "taoId")) || text.contains(J.s(x, "title"))) g = x;
            return g == null ? J.o("model", text, "shareContent", text, "shareContentWx", text) : share(s, g, text, text.matches("(?s).*(https?://\\S+).*") ? text.replaceAll("(?s).*?(https?://\\S+).*", "$1") : null);
        });
        s.on("POST taoke/v2/memberGoodsApi/gyzl", r -> {
            String text = r.q("tkl") == null ? "" : r.q("tkl");
            List<JsonObject> goods = new ArrayList<>();
            StringBuilder converted = new StringBuilder();
            for (JsonObject g : st.goods) {
                if (!text.contains(J.s(g, "taoId")) && !text.contains(J.s(g, "title"))) continue;
                goods.add(J.o("title", J.s(g, "title"), "pic", picture(s), "afterCoupon", J.s(g, "quanhoujiage"), "beforePrice", J.s(g, "size"),
                        "coupon", J.s(g, "couponInfoMoney"), "estimate", J.s(g, "profit"), "platformType", platformType(g), "sales", J.s(g, "volume"),
                        "shopTitle", J.s(g, "shopTitle")));
                converted.append(J.s(share(s, g, "", null), "model")).append("\n");
            }
            int lines = Math.max(1, text.split("\n").length);
            return J.o("tkl", converted.toString().trim(), "goods", goods, "successCount", String.valueOf(goods.size()),
                    "failCount", String.valueOf(Math.max(0, lines - goods.size())));
        });

        // favourites ("F") and footprints ("T")
        s.on("POST taoke/v2/memberGoodsApi/addUserGoods", r -> {
            JsonObject g = find(st, J.s(r.o(), "taoId"));
            if (g == null) throw fail("商品不存在");
            String table = "T".equals(J.s(r.o(), "memberType")) ? "footprints" : "favorites";
            r.a.t(table).rows.removeIf(x -> J.s(g, "taoId").equals(J.s(x, "taoId")));
            JsonObject f = good(s, g);
            f.addProperty("createTime", "footprints".equals(table) ? J.day(System.currentTimeMillis()) : UserRoutes.now());
            r.a.t(table).add(f);
            return "收藏成功";
        });
        s.on("POST taoke/v2/memberGoodsApi/checkUserGoods", r -> {
            String table = "T".equals(J.s(r.o(), "memberType")) ? "footprints" : "favorites";
            List<String> ids = J.strings(r.o(), "ids");
            if (!ids.isEmpty()) {
                r.a.t(table).rows.removeIf(x -> ids.contains(J.s(x, "taoId")));
                return "";
            }
            return r.a.t(table).find("taoId", J.s(r.o(), "taoId")) != null ? "T" : "F";
        });
        s.on("POST taoke/v2/memberGoodsApi/delUserGoods", r -> {
            String table = "T".equals(J.s(r.o(), "memberType")) ? "footprints" : "favorites";
            List<String> ids = J.strings(r.o(), "ids");
            r.a.t(table).rows.removeIf(x -> J.s(x, "taoId").equals(J.s(r.o(), "taoId")) || ids.contains(J.s(x, "taoId")));
            return "已取消收藏";
        });
        s.on("POST taoke/v2/memberGoodsApi/userGoodsList", r -> {
            List<JsonObject> rows = new ArrayList<>(r.a.t("T".equals(J.s(r.o(), "memberType")) ? "footprints" : "favorites").rows);
            java.util.Collections.reverse(rows);
            return J.arr(rows);
        });

        // orders the user claims back, red packets and settlement
        s.on("POST taoke/v2/orderApi/findBackOrder", r -> {
            String id = J.s(r.o(), "orderId");
            if (id == null || !id.matches("\\d{6,}")) throw fail("请输入正确的订单号");
            if (r.a.t("shopOrders").find("tradeParentId", id) != null) throw fail("该订单已找回");
            List<JsonObject> found = unclaimed(st, r.a, r.o());
            if (found.isEmpty()) throw fail("未找到该订单，请核对订单号和平台");
            for (JsonObject o : found) {
                st.platformOrders.rows.remove(o);
                r.a.t("shopOrders").add(o);
            }
            return "找回成功";
        });
        s.on("POST taoke/v2/orderApi/getBackOrder", r -> J.arr(unclaimed(st, r.a, r.o())));
        s.on("POST taoke/v2/orderApi/queryOrder", r -> {
            JsonObject page = J.obj(r.o().get("page"));
            JsonObject p = UserRoutes.page(orders(r.a, r.o()), J.i(page, "pageIndex", 1), J.i(page, "pageSize", 10), "list", "pages");
            return J.o("list", p.get("list"), "pageNum", Math.max(1, J.i(page, "pageIndex", 1)), "pageSize", J.i(page, "pageSize", 10), "total", p.get("total"));
        });
        s.on("POST taoke/redPacket/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.a.t("shopRedPackets").rows) {
                JsonObject o = J.copy(p);
                if (J.i(p, "statusCode", 0) == 0 && J.l(p, "endTime", 0) < System.currentTimeMillis()) o.addProperty("statusCode", -1);
                out.add(o);
            }
            return out;
        });
        s.on("GET taoke/v2/settle/summary", r -> {
            long now = System.currentTimeMillis();
            return J.o("total", J.money(fee(r.a, null, null)), "todayIncome", J.money(fee(r.a, J.range("today", null, 0, 0), null)),
                    "monthIncome", J.money(fee(r.a, J.month(now, 0), null)), "lastMonthIncome", J.money(fee(r.a, J.month(now, -1), null)),
                    "monthDetermineIncome", "0.00", "lastMonthDetermineIncome", "0.00", "waitDetermineIncome", J.money(fee(r.a, null, null)));
        });
        s.on("GET taoke/v2/settle/queryUserMoneyInfo", r -> {
            String[] types = {"today", "yesterday", "month", "lastMonth"};
            long[] range = J.range(types[(int) Math.min(Math.max(r.ql("queryType", 1) - 1, 0), 3)], null, 0, 0);
            List<JsonObject> channels = new ArrayList<>();
            for (String p : new String[]{"tb", "pdd", "jd"}) {
                channels.add(J.o("platformName", platformName(p), "platformType", platformType(J.o("platform", p)),
                        "totalOrderNum", String.valueOf(r.a.t("shopOrders").where(o -> J.in(range, J.l(o, "time", 0)) && p.equals(platform(J.s(o, "orderType")))).size()),
                        "totalPaidIncome", J.money(fee(r.a, range, p)), "totalSettlementIncome", "0.00"));
            }
            return J.o("totalOrderNum", String.valueOf(r.a.t("shopOrders").where(o -> J.in(range, J.l(o, "time", 0))).size()),
                    "totalPaidIncome", J.money(fee(r.a, range, null)), "totalSettlementIncome", "0.00", "channelIncomes", channels);
        });
        s.on("GET taoke/v2/settle/platformMoneyDetail", r -> {
            String p = platform(r.q("platform"));
            List<JsonObject> out = new ArrayList<>();
            String[] types = {"today", "yesterday", "month", "lastMonth"};
            for (int i = 0; i < types.length; i++) {
                long[] range = J.range(types[i], null, 0, 0);
                out.add(J.o("platformType", r.q("platform"), "queryType", i + 1, "totalPaidIncome", J.money(fee(r.a, range, p)), "totalSettlementIncome", "0.00",
                        "totalOrderNum", String.valueOf(r.a.t("shopOrders").where(o -> J.in(range, J.l(o, "time", 0)) && (p == null || p.equals(platform(J.s(o, "orderType"))))).size())));
            }
            return out;
        });
        s.on("GET taoke/v2/settle/historySummary", r -> {
            // type 1: months (yyyyMM); 2: the days of the month in time; 3: the day in time (yyyyMMdd)
            boolean byMonth = "1".equals(r.q("type"));
            long[] range = r.q("time") == null ? null : J.range("3".equals(r.q("type")) ? "day" : "month", r.q("time"), 0, 0);
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (JsonObject o : r.a.t("shopOrders").where(o -> range == null || J.in(range, J.l(o, "time", 0))))
                months.computeIfAbsent(J.fmt(J.l(o, "time", 0), byMonth ? "yyyyMM" : "yyyyMMdd"), k -> new ArrayList<>()).add(o);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> m : months.entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject o : m.getValue()) sum = sum.add(J.d(o, "pubSharePreFee"));
                out.add(J.o("time", m.getKey(), "orderNum", String.valueOf(m.getValue().size()), "pubShareFee", J.money(sum)));
            }
            return out;
        });
        s.on("GET taoke/v2/settle/historyDetails", r -> {
            long[] range = J.range("1".equals(r.q("type")) ? "month" : "day", r.q("time"), 0, 0);
            List<JsonObject> platforms = new ArrayList<>();
            int total = 0;
            for (String p : new String[]{"tb", "pdd", "jd"}) {
                int n = r.a.t("shopOrders").where(o -> J.in(range, J.l(o, "time", 0)) && p.equals(platform(J.s(o, "orderType")))).size();
                total += n;
                platforms.add(J.o("platformName", platformName(p), "orderNum", String.valueOf(n), "pubShareFee", J.money(fee(r.a, range, p))));
            }
            return J.o("orderNum", String.valueOf(total), "pubShareFee", J.money(fee(r.a, range, null)), "platformList", platforms);
        });
    }
}
