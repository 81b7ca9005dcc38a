/*
 * Stand-in for the app's own backend server: sign-in (SMS code, password, WeChat), the user's
 * profile and settings, VIP state and orders (never paid here), wallet and withdrawals, invites,
 * messages, feedback, reminders, clock-in, version and the small configuration calls.
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.jalviren.cashbook.server.StandInServer.fail;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- sign-in ----
        s.open("GET code/{type}", r -> {
            String mobile = r.q("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String code = st.newSmsCode(mobile);
            StandInServer.log("SMS code for " + mobile + ": " + code);
            return "验证码已发送";
        });
        s.open("POST authentication/mobile", r -> {
            JsonObject f = r.o();
            String mobile = J.s(f, "mobile");
            if (!st.useSmsCode(mobile, J.s(f, "smsCode"))) throw fail("验证码错误");
            Store.Account a = st.byField("mobile", mobile);
            if (a == null) {
                a = register(st, mobile);
                // Signed up through a friend's invite link: the friend's invite code.
                if (J.has(f, "inviter")) a.user.addProperty("parentAccount", J.s(f, "inviter"));
            }
            // The register screen sends the password chosen there with the code.
            if (J.has(f, "password")) {
                a.password = J.s(f, "password");
                a.user.addProperty("passwordSet", 1);
            }
            if ("true".equals(J.s(f, "bindWx"))) bindWx(st, a, f);
            return login(st, a, r, "mobile");
        });
        s.open("POST authentication/form", r -> {
            JsonObject f = r.o();
            Store.Account a = st.byField("account", J.s(f, "username"));
            if (a == null) a = st.byField("mobile", J.s(f, "username"));
            if (a == null) throw new StandInServer.Fail(StandInServer.ACCOUNT_ERROR, "账号不存在");
            if (a.password == null || !a.password.equals(J.s(f, "password"))) {
                throw new StandInServer.Fail(StandInServer.PASSWORD_ERROR, "密码错误");
            }
            return login(st, a, r, "password");
        });
        s.open("POST authentication/weixin", r -> {
            JsonObject f = r.o();
            String union = J.s(f, "unionId", J.s(f, "openId"));
            if (union == null) throw fail("微信授权失败");
            Store.Account a = st.byField("unionId", union);
            if (a == null) {
                a = register(st, null);
                bindWx(st, a, f);
            }
            return login(st, a, r, "weixin");
        });
        s.open("GET api/user/v2/wx/been/bound", r -> st.byField("unionId", r.q("unionId")) != null
                || st.byField("openId", r.q("openId")) != null);
        s.open("POST api/user/v1/login/check", r -> {
            JsonObject last = st.lastLoginByDevice.get(J.s(r.o(), "uuid", r.header("deviceId")));
            String account = J.s(r.o(), "account");
            boolean same = last == null || account == null || account.equals(J.s(last, "lastLoginAccount"));
            return J.o("isSameUser", same ? 1 : 0, "lastLoginAccount", last == null ? "" : J.s(last, "lastLoginAccount"),
                    "lastLoginType", last == null ? "" : J.s(last, "lastLoginType"));
        });
        // Open: it also ends the session of an account that was just cancelled.
        s.open("GET authentication/logout", r -> {
            String auth = r.header("authorization");
            if (auth != null && auth.length() > 7) st.tokens.remove(auth.substring(7).trim());
            return "已退出登录";
        });
        s.on("POST api/user/v1/log/out", r -> {
            st.tokens.values().removeIf(id -> id == r.a.id);
            st.users.remove(r.a.id);
            return "账号已注销";
        });

        // ---- profile ----
        s.on("GET api/user/detail", r -> user(r.a));
        s.on("PUT api/user/v1", r -> {
            for (String k : new String[]{"nickName", "avatar"}) if (J.has(r.o(), k)) r.a.user.addProperty(k, J.s(r.o(), k));
            return "修改成功";
        });
        s.on("PUT api/user/loginAccount", r -> {
            String account = r.q("account");
            if (account == null) throw fail("账号不能为空");
            Store.Account other = st.byField("account", account);
            if (other != null && other != r.a) throw fail("该账号已被使用");
            r.a.user.addProperty("account", account);
            return "修改成功";
        });
        s.on("PUT api/user/password", r -> {
            if (r.q("password") == null) throw fail("密码不能为空");
            r.a.password = r.q("password");
            r.a.user.addProperty("passwordSet", 1);
            return "设置成功";
        });
        s.on("PUT api/user/v1/reset/pwd", r -> {
            if (r.a.password != null && !r.a.password.equals(r.q("oldPwd"))) {
                throw new StandInServer.Fail(StandInServer.PASSWORD_ERROR, "原密码错误");
            }
            r.a.password = r.q("newPwd");
            r.a.user.addProperty("passwordSet", 1);
            return "修改成功";
        });
        s.open("PUT api/user/v1/retrieve/pwd", r -> {
            JsonObject f = r.o();
            Store.Account a = st.byField("mobile", J.s(f, "mobile"));
            if (!st.useSmsCode(J.s(f, "mobile"), J.s(f, "smsCode"))) throw fail("验证码错误");
            if (a == null) throw new StandInServer.Fail(StandInServer.ACCOUNT_ERROR, "账号不存在");
            a.password = J.s(f, "newPwd");
            a.user.addProperty("passwordSet", 1);
            return "密码已重置";
        });
        // 1: the number is free to bind; 0: another account has it already.
        s.on("GET api/user/v1/mobile/check", r -> st.byField("mobile", r.q("mobile")) == null ? 1 : 0);
        s.on("POST api/user/v1/bind/mobile", r -> {
            String mobile = J.s(r.o(), "mobile");
            if (!st.useSmsCode(mobile, J.s(r.o(), "smsCode"))) throw fail("验证码错误");
            Store.Account other = st.byField("mobile", mobile);
            if (other != null && other != r.a) throw fail("该手机号已绑定其他账号");
            r.a.user.addProperty("mobile", mobile);
            return "绑定成功";
        });
        s.on("POST api/user/v1/wx/bind", r -> {
            Store.Account other = st.byField("unionId", J.s(r.o(), "unionId"));
            if (other != null && other != r.a) throw fail("该微信已绑定其他账号");
            bindWx(st, r.a, r.o());
            return user(r.a);
        });
        s.on("POST api/user/terminal", r -> {
            r.a.t("terminals").add(J.copy(r.o()));
            return "ok";
        });
        s.on("GET api/user/v1/lastRecordTime", r -> {
            long last = 0;
            for (JsonObject rec : r.a.t("records").rows) last = Math.max(last, J.l(rec, "createTime", 0));
            return last == 0 ? "" : J.fmt(last, "yyyy-MM-dd HH:mm:ss");
        });
        s.on("POST api/user/v1/user/custom", r -> merge(r.a.custom, r.o(), "保存成功"));
        s.on("POST api/user/v1/user/record/item", r -> merge(r.a.recordItem, r.o(), "保存成功"));
        s.on("POST api/user/v1/wechat/custom", r -> {
            // a push is sent to the bound WeChat: turning one on without it answers "WeChat not bound"
            boolean turnsOn = r.o().entrySet().stream().anyMatch(e -> e.getValue().isJsonPrimitive() && "1".equals(e.getValue().getAsString()));
            if (turnsOn && J.s(r.a.user, "unionId", "").isEmpty()) throw new StandInServer.Fail(StandInServer.WECHAT_NOT_BOUND, "未绑定微信");
            merge(r.a.weChat, r.o(), "");
            return r.a.weChat;
        });
        s.on("GET api/notice/v1/record/notice", r -> J.arr(r.a.reminders));
        s.on("POST api/notice/v1/record/notice", r -> {
            r.a.reminders.clear();
            // hours are kept as the app wrote them ("08"): it matches them as text
            if (J.has(r.o(), "noticeTime")) for (JsonElement h : r.o().getAsJsonArray("noticeTime")) r.a.reminders.add(h.getAsString());
            return "保存成功";
        });

        // ---- configuration ----
        s.open("POST api/properties/v1/list", r -> {
            JsonObject out = new JsonObject();
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement k : r.body.getAsJsonArray()) out.addProperty(k.getAsString(), "vipEnable".equals(k.getAsString()) ? 1 : 0);
            }
            return out;
        });
        // Ads run only where the operator turned them on, and never for a VIP.
        s.open("GET api/v1/ad/strategy", r -> st.adStrategy != null && (r.a == null || vipStatus(r.a) == 0) ? st.adStrategy.deepCopy()
                : J.o("isEnable", 0, "isEnableCustom", 0, "adTimeInterval", 0,
                "adPositionVoList", new JsonArray(), "customAdPositionVoList", new JsonArray()));
        s.open("GET api/v1/ad/times", r -> "ok");
        s.open("POST api/v1/ad/custom/total", r -> "ok");
        s.open("POST api/v1/buried", r -> {
            st.buried.add(J.o("other", r.q("other"), "buriedType", r.q("buriedType"), "info", r.q("info")));
            return "ok";
        });
        s.open("POST api/crash/v1", r -> {
            StandInServer.log("crash report: " + J.s(r.o(), "exception", "").split("\n")[0]);
            st.crashReports.add(r.o().deepCopy());
            return "ok";
        });
        // A campaign shows to a signed-in user until they answered it once (api/dialog/count).
        st.ship("campaign.png");
        st.ship("campaign-button.png");
        s.open("GET api/dialog/findByPosition", r -> {
            for (JsonObject c : st.campaigns.rows) {
                if (r.a != null && J.s(c, "position", "").equals(r.q("position"))
                        && r.a.t("campaignAnswers").where(x -> J.l(x, "dialogId", -1) == J.l(c, "id", -2)).isEmpty()) {
                    JsonObject out = c.deepCopy();
                    out.addProperty("show", 1);
                    return out;
                }
            }
            return J.o("show", 0, "position", r.q("position"), "enforce", 0);
        });
        s.on("GET api/dialog/count", r -> {
            JsonObject c = st.campaigns.get(r.ql("dialogId", -1));
            if (c == null) throw fail("弹窗不存在");
            r.a.t("campaignAnswers").add(J.o("dialogId", J.l(c, "id", 0), "callbackType", r.ql("dialogCallbackType", 0),
                    "buttonId", r.ql("id", 0), "time", System.currentTimeMillis()));
            JsonObject out = c.deepCopy();
            out.addProperty("show", 0);
            return out;
        });
        // The H5 entries of the service screen: type 0 the icon row, type 1 the banner.
        s.open("GET api/h5menu/v1/all", r -> J.arr(java.util.Arrays.asList(
                J.o("name", "帮助中心", "url", s.baseUrl() + "api/help/v1/center", "type", 0, "iconUrl", ShopRoutes.picture(s)),
                J.o("name", "会员帮助", "url", s.baseUrl() + "api/help/v1/vip/center", "type", 0, "iconUrl", ShopRoutes.picture(s)),
                J.o("name", "任务帮助", "url", s.baseUrl() + "api/help/v1/dqbh/center", "type", 1, "iconUrl", s.baseUrl() + "cashbook/covers/sky.png"))));
        s.on("GET api/v1/open/task/check", r -> 0);
        s.open("GET v1/config/contact/info", r -> J.o("qqKey", ""));
        s.open("GET v1/config/help", r -> J.o("question", new JsonArray()));
        s.open("GET v1/config/v1/version", r -> {
            int num = (int) r.ql("versionNum", 0);
            if (s.release != null && J.i(s.release, "versionNum", 0) > num) return J.copy(s.release);
            return J.o("version", "", "versionNum", num, "isNeed", 0, "isNotice", 0, "url", "", "description", "已是最新版本");
        });
        s.open("PUT v1/config/v1/version/updated", r -> "ok");
        s.on("GET api/excel/v1/cashbook/{id}", r -> {
            String email = r.q("email");
            if (email == null || !email.contains("@")) throw fail("请输入正确的邮箱");
            // the records of the chosen cycle (this month, this quarter or all) and record type
            int inQuarter = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) % 3;
            long now = System.currentTimeMillis();
            long[] range = "month".equals(r.q("cycle")) ? J.month(now, 0)
                    : "quarter".equals(r.q("cycle")) ? new long[]{J.month(now, -inQuarter)[0], J.month(now, 2 - inQuarter)[1]} : null;
            long count = r.a.t("records").where(x -> J.l(x, "cashbookId", -1) == r.ql("id", -2) && J.i(x, "state", 1) == 1
                    && (r.q("recordType") == null || J.i(x, "recordType", 0) == r.ql("recordType", 0)) && J.in(range, J.l(x, "eventDate", 0))).size();
            StandInServer.log("export of cashbook " + r.q("id") + " (" + count + " records) for " + email);
            s.mails.put(email, "账单导出：" + J.s(BookRoutes.bookOf(r.a, r.ql("id", -2)), "name") + "，" + count + "条记录");
            return "导出成功，请稍后查收邮件";
        });
        s.on("POST api/excel/v1/import", r -> {
            byte[] file = r.parts.get("file");
            if (file == null) throw fail("请选择文件");
            // a bill sheet, an Excel workbook or saved as text: a header row, then "date,category,amount" rows of the book
            List<String[]> lines = new ArrayList<>();
            if (file.length > 1 && file[0] == 'P' && file[1] == 'K') {
                try (org.apache.poi.ss.usermodel.Workbook book = org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.ByteArrayInputStream(file))) {
                    org.apache.poi.ss.usermodel.DataFormatter text = new org.apache.poi.ss.usermodel.DataFormatter();
                    for (org.apache.poi.ss.usermodel.Row row : book.getSheetAt(0)) {
                        String[] f = new String[3];
                        for (int c = 0; c < f.length; c++) {
                            org.apache.poi.ss.usermodel.Cell cell = row.getCell(c);
                            f[c] = cell != null && cell.getCellType() == org.apache.poi.ss.usermodel.CellType.NUMERIC && org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)
                                    ? J.fmt(cell.getDateCellValue().getTime(), "yyyy-MM-dd") : text.formatCellValue(cell);
                        }
                        lines.add(f);
                    }
                }
            } else {
                for (String line : new String(file, java.nio.charset.StandardCharsets.UTF_8).split("\r?\n")) lines.add(line.split(","));
            }
            int n = 0;
            for (int i = 1; i < lines.size(); i++) {
                String[] f = lines.get(i);
                if (f.length < 3 || f[0].trim().isEmpty()) continue;
                JsonObject cat = r.a.t("categories").find("name", f[1].trim());
                long when;
                try {
                    when = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(f[0].trim()).getTime();
                } catch (java.text.ParseException e) {
                    throw fail("第" + (i + 1) + "行日期有误");
                }
                RecordRoutes.save(r.a, J.o("cashbookId", r.ql("cashbookId", -1), "amount", f[2].trim(), "eventDate", when,
                        "categoryType", cat == null ? "pay" : J.s(cat, "type"), "categoryCode", cat == null ? null : J.s(cat, "code")), RecordRoutes.CASH, null);
                n++;
            }
            return "已导入 " + n + " 条";
        });

        // ---- feedback and messages ----
        s.on("POST api/feedback/v1/add", r -> {
            if (!J.has(r.o(), "content")) throw fail("请输入反馈内容");
            r.a.t("feedback").add(J.o("content", J.s(r.o(), "content"), "imgUrl", J.s(r.o(), "imgUrl", ""),
                    "type", J.s(r.o(), "type", ""), "createTime", now()));
            return "提交成功";
        });
        s.on("GET api/feedback/v1", r -> {
            List<JsonObject> list = new ArrayList<>(r.a.t("feedback").rows);
            java.util.Collections.reverse(list);
            return J.arr(list);
        });
        s.on("GET api/message/v1/user", r -> {
            String type = r.q("type");
            List<JsonObject> list = r.a.t("messages").where(m -> type == null || type.equals(J.s(m, "type")));
            java.util.Collections.reverse(list);
            return page(list, (int) r.ql("pageIndex", 1), (int) r.ql("pageSize", 20), "list", "totalPage");
        });
        s.on("GET api/message/v1/user/unread", r -> J.o("total", String.valueOf(r.a.t("messages").where(m -> J.i(m, "isRead", 0) == 0).size())));
        s.on("PUT api/message/v1/read", r -> {
            List<String> ids = J.strings(r.o(), "ids");
            String type = J.s(r.o(), "type");
            for (JsonObject m : r.a.t("messages").rows) {
                if (ids.isEmpty() ? type == null || type.equals(J.s(m, "type")) : ids.contains(J.s(m, "id"))) m.addProperty("isRead", 1);
            }
            return "ok";
        });

        // ---- VIP: packages and unpaid orders ----
        s.open("GET api/vip/package", r -> J.arr(packages()));
        s.on("GET api/vip/status", r -> vipStatus(r.a));
        s.on("GET api/vip/vipCardInfo", r -> {
            int vip = vipStatus(r.a);
            long until = J.l(r.a.user, "vipExpireTime", 0);
            long members = st.users.values().stream().filter(x -> vipStatus(x) == 1).count();
            return J.o("defaultPackageInfo", packages().get(1), "vipStatus", vip,
                    // 1 never a member, 2 expired, 3 ends within 7 days, 4 a member
                    "expireStatus", until == 0 ? 1 : vip == 0 ? 2 : until - System.currentTimeMillis() < 7 * 86_400_000L ? 3 : 4,
                    "expireTime", until > 0 ? J.fmt(until, "yyyy-MM-dd") : "", "privilegeNums", 6, "joinedNum", String.valueOf(members));
        });
        // Each way is a VipBecomeData.WayBean: the app shows a way only when open is 1.
        s.on("GET api/vip/rules", r -> {
            // The date a membership of the default package would run to, counted from today or
            // from the current expiry if that is later.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(Math.max(System.currentTimeMillis(), J.l(r.a.user, "vipExpireTime", 0)));
            c.add(java.util.Calendar.MONTH, J.i(packages().get(1), "packageDuration", 12));
            String expire = J.fmt(c.getTimeInMillis(), "yyyy-MM-dd");
            return J.o("buy", J.o("open", 1, "title", "购买会员", "description", "选择会员套餐并支付后开通",
                            "expireTimeDescription", expire, "concessionsPackage", J.i(packages().get(1), "concessionsPackage", 0)),
                    "invite", J.o("open", 1, "title", "邀请好友", "description", "邀请好友注册即可获得会员时长",
                            "expireTimeDescription", expire, "concessionsPackage", 0),
                    "task", J.o("open", 1, "title", "完成任务", "description", "完成任务即可获得会员时长",
                            "expireTimeDescription", expire, "concessionsPackage", 0),
                    "hasUnread", 0);
        });
        s.on("GET api/vip/history", r -> J.arr(r.a.t("vipOrders").where(o -> J.i(o, "payStatus", 1) == 2)));
        s.on("POST jbh/v1/vip/pay/order", r -> {
            JsonObject pkg = null;
            for (JsonObject p : packages()) if (p.get("packageCode").getAsString().equals(J.s(r.o(), "packageCode"))) pkg = p;
            if (pkg == null) throw fail("套餐不存在");
            String orderNo = "VIP" + System.currentTimeMillis() + st.nextId();
            JsonObject order = J.o("orderNo", orderNo, "payStatus", 1, "packageCode", J.s(pkg, "packageCode"),
                    "price", J.s(pkg, "packagePrice"), "payWay", J.i(r.o(), "payWay", 0), "createTime", now(),
                    "bizContent", "out_trade_no=" + orderNo + "&total_amount=" + J.s(pkg, "packagePrice") + "&subject=" + J.s(pkg, "packageName"));
            r.a.t("vipOrders").add(order);
            StandInServer.log("VIP order " + orderNo + " created, unpaid");
            return order;
        });
        s.on("GET jbh/v1/vip/pay/order", r -> {
            JsonObject order = r.a.t("vipOrders").find("orderNo", r.q("orderNo"));
            if (order == null) throw fail("订单不存在");
            return order;
        });

        // ---- wallet ----
        s.on("GET jbh/v1/user/balance", r -> wallet(r.a));
        s.on("GET jbh/v1/alipay/auth", r -> "");
        s.on("GET jbh/v1/alipay/bind", r -> {
            JsonObject bind = r.a.t("alipay").rows.isEmpty() ? null : r.a.t("alipay").rows.get(0);
            return J.o("bind", bind != null, "alipayUserInfo", bind == null ? null : J.o("account", J.s(bind, "account"), "name", J.s(bind, "name")));
        });
        s.on("POST jbh/v1/alipay/info", r -> {
            JsonObject bind = r.a.t("alipay").rows.isEmpty() ? new JsonObject() : r.a.t("alipay").rows.get(0);
            return J.o("account", J.s(bind, "account", ""), "name", J.s(bind, "name", ""));
        });
        s.on("POST jbh/v1/alipay/bind", r -> {
            JsonObject f = r.o();
            if (!st.useSmsCode(J.s(f, "mobile"), J.s(f, "smsCode"))) throw fail("验证码错误");
            if (!J.has(f, "account") || !J.has(f, "name")) throw fail("请填写支付宝账号和姓名");
            r.a.t("alipay").rows.clear();
            r.a.t("alipay").add(J.o("account", J.s(f, "account"), "name", J.s(f, "name")));
            return "绑定成功";
        });
        s.on("POST jbh/v1/cash/withdraw", r -> {
            BigDecimal cash = J.d(r.o(), "cash");
            if (cash.signum() <= 0) throw fail("请输入提现金额");
            if (r.a.t("alipay").rows.isEmpty()) throw fail("请先绑定支付宝");
            if (cash.compareTo(J.d(wallet(r.a), "balance")) > 0) throw fail("余额不足");
            JsonObject bind = r.a.t("alipay").rows.get(0);
            r.a.t("walletWithdraws").add(J.o("cash", J.money(cash), "createTime", now(), "month", J.fmt(System.currentTimeMillis(), "yyyy-MM"),
                    "payAccountCode", J.s(bind, "account"), "payAccountUsername", J.s(bind, "name"),
                    "processingStatus", 0, "processingStatusName", "审核中", "remark", ""));
            return "提现申请已提交";
        });
        s.on("POST jbh/v1/cash/withdrawList", r -> {
            String month = J.s(r.o(), "month");
            List<JsonObject> list = r.a.t("walletWithdraws").where(w -> month == null || month.equals(J.s(w, "month")));
            java.util.Collections.reverse(list);
            return pageInfo(list, J.i(r.o(), "pageNum", 1), J.i(r.o(), "pageSize", 20));
        });

        // ---- invites ----
        s.on("GET api/user/v1/invite", r -> s.baseUrl() + "signprotocol?inviter=" + inviteCode(r.a));
        // one poster background, a preset cover: the app draws the invite link's QR code on it
        s.on("POST api/user/v1/invite/poster", r -> J.arr(java.util.Collections.singletonList(s.baseUrl() + "cashbook/covers/sky.png")));
        s.on("GET api/user/v1/user/friend/summary", r -> {
            List<Store.Account> friends = friends(st, r.a);
            long active = friends.stream().filter(f -> !f.t("records").rows.isEmpty()).count();
            return J.o("total", String.valueOf(friends.size()), "active", String.valueOf(active), "inactive", String.valueOf(friends.size() - active));
        });
        s.on("GET api/user/v1/user/friend/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            String phone = r.q("phone");
            for (Store.Account f : friends(st, r.a)) {
                // The app's codes: 1 has recorded (active), 3 has not yet.
                int status = f.t("records").rows.isEmpty() ? 3 : 1;
                if (phone != null && !J.s(f.user, "mobile", "").contains(phone)) continue;
                if (r.q("status") != null && status != r.ql("status", -1)) continue;
                list.add(J.o("name", J.s(f.user, "nickName"), "phone", J.s(f.user, "mobile", ""), "headUrl", J.s(f.user, "avatar", ""),
                        "status", status, "inviteGiftSuccess", status == 1 ? 1 : 0, "createTimeByLong", J.l(f.user, "createTime", 0)));
            }
            return page(list, (int) r.ql("pageNum", 1), (int) r.ql("pageSize", 20), "list", "totalPage");
        });
        s.on("GET api/user/v1/team/summary", r -> {
            List<Store.Account> friends = friends(st, r.a);
            long today = J.dayStart(System.currentTimeMillis(), 0);
            long[] week = J.range("week", null, 0, 0);
            return J.o("total", String.valueOf(friends.size()),
                    "today", String.valueOf(friends.stream().filter(f -> J.l(f.user, "createTime", 0) >= today).count()),
                    "thisWeek", String.valueOf(friends.stream().filter(f -> J.in(week, J.l(f.user, "createTime", 0))).count()));
        });
        s.on("GET api/user/v1/team/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Account f : friends(st, r.a)) {
                list.add(J.o("name", J.s(f.user, "nickName"), "phone", J.s(f.user, "mobile", ""), "headUrl", J.s(f.user, "avatar", ""),
                        "createTime", J.fmt(J.l(f.user, "createTime", 0), "yyyy-MM-dd HH:mm")));
            }
            JsonObject p = page(list, (int) r.ql("pageNum", 1), (int) r.ql("pageSize", 20), "list", "totalPage");
            p.addProperty("isLastPage", r.ql("pageNum", 1) >= p.get("totalPage").getAsInt());
            return p;
        });

        // ---- clock-in ----
        s.on("GET share/v1/cash/record/template", r -> J.arr(r.a.t("clockTemplates").rows));
        s.on("POST share/v1/cash/record/template", r -> {
            if (r.q("name") == null) throw fail("请输入名称");
            r.a.t("clockTemplates").add(J.o("code", "C" + st.nextId(), "name", r.q("name"), "value", ""));
            return "添加成功";
        });
        s.on("DELETE share/v1/cash/record/template", r -> {
            r.a.t("clockTemplates").rows.removeIf(t -> J.s(t, "code", "").equals(r.q("code")));
            return "删除成功";
        });
        s.on("POST share/v1/cash/record/share", r -> {
            r.a.t("clockShares").add(J.o("time", System.currentTimeMillis(), "name", J.s(r.o(), "name", "")));
            return "ok";
        });
        s.on("POST share/v1/cash/record/summary", r -> {
            JsonObject p = r.o();
            long[] range = J.range(J.s(p, "dateType", "today"), null, J.l(p, "eventDateBegin", 0), J.l(p, "eventDateEnd", 0));
            // platformCodes, when sent, keeps only the orders of the picked platforms
            List<String> codes = J.strings(p, "platformCodes");
            List<JsonObject> recs = r.a.t("records").where(x -> J.i(x, "state", 1) == 1 && J.i(x, "recordType", 0) == 1
                    && J.in(range, J.l(x, "eventDate", 0)) && (codes.isEmpty() || codes.contains(J.s(x, "platformCode", ""))));
            // the card is dated by its period: the day, or the first and last day
            String date = range == null ? J.day(System.currentTimeMillis()) : range[1] - range[0] <= 86_400_000L ? J.day(range[0])
                    : J.day(range[0]) + " 至 " + J.day(range[1] - 1);
            BigDecimal commission = BigDecimal.ZERO;
            for (JsonObject x : recs) commission = commission.add(J.d(x, "commission"));
            List<JsonObject> customs = new ArrayList<>();
            for (JsonObject t : r.a.t("clockTemplates").rows) customs.add(J.o("code", J.s(t, "code"), "name", J.s(t, "name"), "value", ""));
            return J.o("commission", J.money(commission), "recordNum", String.valueOf(recs.size()), "name", J.s(r.a.user, "nickName"),
                    "date", date, "shareTimes", String.valueOf(r.a.t("clockShares").rows.size()), "customs", customs);
        });
    }

    static String now() {
        return J.fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static JsonObject user(Store.Account a) {
        JsonObject u = J.copy(a.user);
        u.addProperty("vipStatus", vipStatus(a));
        return u;
    }

    static int vipStatus(Store.Account a) {
        return J.i(a.user, "vipStatus", 0) == 1 && J.l(a.user, "vipExpireTime", 0) > System.currentTimeMillis() ? 1 : 0;
    }

    /** A new user with the starting data every user gets. */
    static Store.Account register(Store st, String mobile) {
        int id = (int) st.nextId();
        String tail = mobile == null ? String.valueOf(id) : mobile.substring(mobile.length() - 4);
        // The login account stays empty until the user sets one (PUT api/user/loginAccount).
        JsonObject u = J.o("id", id, "account", "", "mobile", mobile == null ? "" : mobile,
                "nickName", "用户" + tail, "avatar", "", "bindWx", "", "parentAccount", "", "passwordSet", 0, "vipStatus", 0,
                "createTime", System.currentTimeMillis());
        Store.Account a = st.new Account(id, u);
        // sortType 1 (orders grouped by platform) is the app's own default; the app lists no orders for 0.
        // sumItem 3 (principal and commission) too: for 0 Home's header leaves 未返款 and 已返款 unwritten;
        // and mode 1 (Home opens on the 网赚 tab; the app sends 1 or 2 and reads all but 1 as 提现)
        a.custom = J.o("id", id, "recorderId", id, "isLastAccount", 0, "isShowNum", 1, "isShowPlatformImg", 1, "isShowStatus", 1,
                "isShowTarget", 1, "isSum", 1, "mode", 1, "sortType", 1, "sumDate", "month", "sumItem", 3);
        a.recordItem = J.o("id", id, "recorderId", id, "status", 1);
        for (String k : new String[]{"asset", "commission", "goodReturn", "goods", "isRebates", "orderElectricity", "orderTask",
                "paymentMethod", "platformAccount", "principal", "received", "remark", "shop", "taskAccount", "taskType"}) {
            a.recordItem.addProperty(k, 1);
        }
        a.weChat = J.o("exceptionTaskPush", 1, "productTaskPush", 1, "reservationTaskPush", 1, "taskAuditPush", 1, "withdrawPush", 1);
        st.users.put(id, a);
        BookRoutes.seed(st, a);
        a.t("messages").add(J.o("type", "2", "title", "欢迎使用", "content", "账号已创建，开始记账吧。", "isRead", 0, "isUrl", 0,
                "url", "", "createTime", now()));
        StandInServer.log("registered user " + id + (mobile == null ? "" : " (" + mobile + ")"));
        return a;
    }

    private static void bindWx(Store st, Store.Account a, JsonObject f) {
        a.user.addProperty("unionId", J.s(f, "unionId", J.s(f, "openId", "")));
        a.user.addProperty("openId", J.s(f, "openId", ""));
        // bindWx carries the bound WeChat's name; it is empty while none is bound.
        a.user.addProperty("bindWx", J.s(f, "nickName", "微信"));
        if (J.has(f, "nickName")) a.user.addProperty("nickName", J.s(f, "nickName"));
        if (J.has(f, "headerUrl")) a.user.addProperty("avatar", J.s(f, "headerUrl"));
    }

    /** The LoginDataItem of a sign-in: a new token and the user's starting data. */
    private static JsonObject login(Store st, Store.Account a, StandInServer.Req r, String type) {
        String device = r.header("deviceId");
        JsonObject last = device == null ? null : st.lastLoginByDevice.get(device);
        String account = J.s(a.user, "account", "");
        if (account.isEmpty()) account = J.s(a.user, "mobile", "");
        if (account.isEmpty()) account = J.s(a.user, "openId", "");
        JsonObject lastInfo = J.o("isSameUser", last == null || account.equals(J.s(last, "lastLoginAccount")) ? 1 : 0,
                "lastLoginAccount", last == null ? account : J.s(last, "lastLoginAccount"),
                "lastLoginType", last == null ? type : J.s(last, "lastLoginType"));
        if (device != null) st.lastLoginByDevice.put(device, J.o("lastLoginAccount", account, "lastLoginType", type));
        String token = st.issueToken(a);
        JsonObject book = BookRoutes.defaultBook(a, r.header("cashbookTypeCode"));
        JsonObject asset = a.t("assets").get(J.l(book, "defaultAssetAccount", -1));
        if (asset == null && !a.t("assets").rows.isEmpty()) asset = a.t("assets").rows.get(0);
        StandInServer.log("user " + a.id + " signed in by " + type);
        return J.o("token", J.o("access_token", token, "token_type", "bearer", "refresh_token", token, "expires_in", 30L * 24 * 3600, "scope", "all"),
                "data", J.o("userDetail", user(a), "defaultCashbook", BookRoutes.book(a, book),
                        "defaultAssetAccount", asset == null ? null : BookRoutes.asset(a, asset), "lastLoginInfo", lastInfo,
                        "userCustom", a.custom, "userRecordItem", a.recordItem, "weChatCustom", a.weChat,
                        "adVo", J.o("isEnable", 0, "isEnableCustom", 0, "adTimeInterval", 0)));
    }

    private static String merge(JsonObject into, JsonObject from, String answer) {
        for (String k : from.keySet()) if (!"id".equals(k) && !from.get(k).isJsonNull()) into.add(k, from.get(k));
        return answer;
    }

    static List<JsonObject> packages() {
        List<JsonObject> out = new ArrayList<>();
        Object[][] rows = {{"MONTH", "月卡", 1, "12.00", "12.00"}, {"YEAR", "年卡", 12, "98.00", "8.17"}, {"QUARTER", "季卡", 3, "30.00", "10.00"}};
        int id = 1;
        for (Object[] p : rows) {
            out.add(J.o("id", id, "packageCode", p[0], "packageName", p[1], "packageDuration", p[2], "packagePrice", p[3],
                    "normalMonthPrice", "12.00", "concessionsMonthPrice", p[4], "concessionsPackage", id == 2 ? 1 : 0,
                    "associatedPackageCode", 0, "packageAutoRenewal", 0, "defaultPackage", id == 2 ? 1 : 0,
                    // a discounted package's introduction is its full price, which the join screen strikes through
                    "packageIntroduction", id == 2 ? "原价" + J.money(new BigDecimal("12.00").multiply(BigDecimal.valueOf((Integer) p[2]))) + "元" : p[1] + "会员",
                    "packageIntroductionForCard", p[1] + "会员"));
            id++;
        }
        return out;
    }

    /** The task-reward wallet: incomes of the journal minus withdrawals asked for. */
    static JsonObject wallet(Store.Account a) {
        BigDecimal task = BigDecimal.ZERO, red = BigDecimal.ZERO, taskToday = BigDecimal.ZERO, redToday = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        // income, taskIncome and redPacketIncome are today's: the wallet and balance screens show them as 今日收入
        long[] today = J.range("today", null, 0, 0);
        for (JsonObject j : a.t("journal").rows) {
            BigDecimal v = J.d(j, "income");
            boolean isToday = J.in(today, J.l(j, "time", 0));
            if ("3".equals(J.s(j, "businessType"))) {
                red = red.add(v);
                if (isToday) redToday = redToday.add(v);
            } else {
                task = task.add(v);
                if (isToday) taskToday = taskToday.add(v);
            }
        }
        for (JsonObject w : a.t("walletWithdraws").rows) withdrawn = withdrawn.add(J.d(w, "cash"));
        BigDecimal total = task.add(red);
        return J.o("id", a.id, "balance", J.money(total.subtract(withdrawn)), "totalIncome", J.money(total), "income", J.money(taskToday.add(redToday)),
                "totalWithdraw", J.money(withdrawn), "withdraw", J.money(withdrawn), "selfIncome", J.money(total),
                "primaryIncome", "0.00", "secondaryIncome", "0.00", "taskIncome", J.money(taskToday), "totalTask", J.money(task),
                "redPacketIncome", J.money(redToday), "totalRedPacket", J.money(red), "sumDate", J.fmt(System.currentTimeMillis(), "yyyy-MM"),
                "totalShoppingRebate", "0.00", "estimatedShoppingRebateIncome", "0.00");
    }

    /** The code an invite link carries: the login account, or the mobile while no account is set. */
    static String inviteCode(Store.Account a) {
        return J.s(a.user, "account", "").isEmpty() ? J.s(a.user, "mobile", "") : J.s(a.user, "account");
    }

    static List<Store.Account> friends(Store st, Store.Account a) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account x : st.users.values()) if (!inviteCode(a).isEmpty() && inviteCode(a).equals(J.s(x.user, "parentAccount"))) out.add(x);
        return out;
    }

    /** One page of a list, as {listKey:[…], pagesKey:n}. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize, String listKey, String pagesKey) {
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        int pages = (all.size() + pageSize - 1) / pageSize;
        return J.o(listKey, all.subList(from, Math.min(from + pageSize, all.size())), pagesKey, pages, "total", all.size());
    }

    /** One page as {data:[…], pageInfo:{totalPage}}. */
    static JsonObject pageInfo(List<JsonObject> all, int pageNum, int pageSize) {
        JsonObject p = page(all, pageNum, pageSize, "data", "totalPage");
        return J.o("data", p.get("data"), "pageInfo", J.o("totalPage", p.get("totalPage"), "total", p.get("total")));
    }
}
