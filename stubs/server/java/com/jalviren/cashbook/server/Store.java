/*
 * Stand-in for the app's own backend server (its data): everything is held in memory, one
 * generic table of JSON rows per record kind and user, plus users, sessions and SMS codes.
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    private long seq = 1000;
    final SecureRandom random = new SecureRandom();
    final Map<Integer, Account> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, JsonObject> lastLoginByDevice = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The task module's task orders ("indents") per module user id. */
    final Map<String, Table> catIndents = new HashMap<>();
    final List<JsonObject> goods = loadGoods();
    /** Orders the shopping platforms took through the users' rebate links and no user has claimed yet. */
    final Table platformOrders = new Table();
    /** Campaign pop-ups the operator set up, each for one position of the app. */
    final Table campaigns = new Table();
    /** Crash reports the app sent (api/crash/v1) and its event reports (api/v1/buried), in order. */
    final Table crashReports = new Table();
    final Table buried = new Table();
    /** The ad strategy the operator set for users without VIP; VIP users get no ads. */
    JsonObject adStrategy;

    long nextId() {
        return ++seq;
    }

    /** Rows of one record kind; every row has a numeric "id" unique across the server. */
    final class Table {
        final List<JsonObject> rows = new ArrayList<>();

        JsonObject add(JsonObject row) {
            if (!J.has(row, "id") || J.l(row, "id", 0) <= 0) row.addProperty("id", nextId());
            rows.add(row);
            return row;
        }

        JsonObject get(long id) {
            for (JsonObject r : rows) if (J.l(r, "id", -1) == id) return r;
            return null;
        }

        JsonObject find(String key, String value) {
            for (JsonObject r : rows) if (value != null && value.equals(J.norm(J.s(r, key)))) return r;
            return null;
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) if (p.test(r)) out.add(r);
            return out;
        }

        boolean remove(long id) {
            return rows.removeIf(r -> J.l(r, "id", -1) == id);
        }
    }

    /** One user and all of the user's data. */
    final class Account {
        final int id;
        final JsonObject user;
        String password;
        JsonObject custom;
        JsonObject recordItem;
        JsonObject weChat;
        final Map<String, Table> tables = new HashMap<>();
        final List<String> reminders = new ArrayList<>();

        Account(int id, JsonObject user) {
            this.id = id;
            this.user = user;
        }

        Table t(String name) {
            return tables.computeIfAbsent(name, k -> new Table());
        }
    }

    Account user(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return token;
    }

    Account byField(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Account a : users.values()) if (value.equals(J.s(a.user, key))) return a;
        return null;
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Checks and spends the code last sent to mobile. */
    boolean useSmsCode(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    /** Serves a picture the stand-in ships (stubs/server/resources/name) as the file name. */
    void ship(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            files.put(name, in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the shipped goods file from the classpath, else from the file the property standin.goods names (default stubs/server/resources/goods.json). */
    private static List<JsonObject> loadGoods() {
        List<JsonObject> out = new ArrayList<>();
        try {
            InputStream in = Store.class.getResourceAsStream("/goods.json");
            Path file = Paths.get(System.getProperty("standin.goods", "stubs/server/resources/goods.json"));
            if (in == null && Files.exists(file)) in = Files.newInputStream(file);
            if (in == null) return out;
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonArray a = JsonParser.parseReader(r).getAsJsonArray();
                for (JsonElement e : a) out.add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            System.err.println("stand-in server: goods.json not read: " + e);
        }
        return out;
    }
}
