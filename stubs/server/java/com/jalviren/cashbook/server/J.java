/*
 * Stand-in for the app's own backend server (JSON helpers of the stand-in): building and reading
 * the Gson trees the app sends and receives, money as "0.00" strings and the app's date strings.
 */
package com.jalviren.cashbook.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {
    static final Gson GSON = new Gson();

    private J() {
    }

    /** An object from key, value pairs; null values are left out, as Gson leaves them out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) tree(items == null ? new ArrayList<>() : items);
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && !(o.get(k).isJsonPrimitive() && o.get(k).getAsString().isEmpty());
    }

    static String s(JsonObject o, String k) {
        return has(o, k) ? (o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString()) : null;
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static long l(JsonObject o, String k, long def) {
        try {
            return has(o, k) ? new BigDecimal(o.get(k).getAsString()).longValue() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return (int) l(o, k, def);
    }

    static BigDecimal d(JsonObject o, String k) {
        try {
            return has(o, k) ? new BigDecimal(o.get(k).getAsString().trim()) : BigDecimal.ZERO;
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal d(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Percent text of part in whole, "0.00%" when whole is zero. */
    static String rate(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) return "0.00%";
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** A list-valued field as strings (numbers normalised, so 3 and 3.0 match). */
    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (!has(o, k)) return out;
        JsonElement e = o.get(k);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(norm(x.getAsString()));
        } else {
            for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(norm(x.trim()));
        }
        return out;
    }

    static String norm(String v) {
        if (v == null) return null;
        try {
            BigDecimal b = new BigDecimal(v);
            if (b.stripTrailingZeros().scale() <= 0) return b.toBigInteger().toString();
        } catch (RuntimeException ignored) {
        }
        return v;
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    static String day(long ms) {
        return fmt(ms, "yyyy-MM-dd");
    }

    static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Start of the day of ms, plus the given number of days. */
    static long dayStart(long ms, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis();
    }

    /** [begin, end) of the month of ms moved by plusMonths. */
    static long[] month(long ms, int plusMonths) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(ms, 0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, plusMonths);
        long b = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{b, c.getTimeInMillis()};
    }

    static long[] year(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        long b = c.getTimeInMillis();
        c.add(Calendar.YEAR, 1);
        return new long[]{b, c.getTimeInMillis()};
    }

    /**
     * The [begin, end) range the app means by a dateType (today, yesterday, lastThree, lastSeven,
     * lastThirty, week, lastWeek, month, lastMonth, quarter, lastQuarter, year, lastYear, all, custom),
     * a sumDate ("yyyy", "yyyyMM", "yyyy-MM", "yyyy-MM-dd") or explicit eventDateBegin/eventDateEnd
     * (both ends included). Null means no limit.
     */
    static long[] range(String dateType, String sumDate, long begin, long end) {
        long now = System.currentTimeMillis();
        if (begin > 0 || end > 0) {
            return new long[]{begin > 0 ? begin : Long.MIN_VALUE, end > 0 ? end + 1 : Long.MAX_VALUE};
        }
        if (sumDate != null && !sumDate.isEmpty()) {
            String dg = sumDate.replaceAll("[^0-9]", "");
            if (dg.length() == 4) return year(Integer.parseInt(dg));
            if (dg.length() == 6) return month(parse(dg, "yyyyMM"), 0);
            if (dg.length() == 5) return month(parse(dg.substring(0, 4) + "0" + dg.substring(4), "yyyyMM"), 0);
            if (dg.length() == 8) {
                long d = parse(dg, "yyyyMMdd");
                return "month".equals(dateType) ? month(d, 0) : new long[]{d, dayStart(d, 1)};
            }
        }
        if (dateType == null) return null;
        switch (dateType) {
            case "today":
                return new long[]{dayStart(now, 0), dayStart(now, 1)};
            case "yesterday":
                return new long[]{dayStart(now, -1), dayStart(now, 0)};
            case "lastThree":
                return new long[]{dayStart(now, -2), dayStart(now, 1)};
            case "lastSeven":
                return new long[]{dayStart(now, -6), dayStart(now, 1)};
            case "lastThirty":
                return new long[]{dayStart(now, -29), dayStart(now, 1)};
            case "week":
            case "lastWeek": {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(dayStart(now, 0));
                int dow = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                long monday = dayStart(now, -dow);
                return "week".equals(dateType) ? new long[]{monday, dayStart(monday, 7)} : new long[]{dayStart(monday, -7), monday};
            }
            case "month":
                return month(now, 0);
            case "lastMonth":
                return month(now, -1);
            case "quarter":
            case "lastQuarter": {
                int back = Calendar.getInstance().get(Calendar.MONTH) % 3 + ("quarter".equals(dateType) ? 0 : 3);
                return new long[]{month(now, -back)[0], month(now, 3 - back)[0]};
            }
            case "year":
                return year(Calendar.getInstance().get(Calendar.YEAR));
            case "lastYear":
                return year(Calendar.getInstance().get(Calendar.YEAR) - 1);
            default:
                return null;
        }
    }

    static boolean in(long[] range, long t) {
        return range == null || (t >= range[0] && t < range[1]);
    }
}
