package server;

import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The company-account (e-bill, "signing") side of the stand-in. The companies, their members (for
 * a company that opens by member id instead of phone), their tasks, fare codes, project ids and
 * memo options, and the e-bills that can be redeemed come from signing.json beside this file.
 *
 * <p>A member opens a company's account with the open step (openstep1V2), after an optional
 * company lookup (cominfo); the auth status (authstatus.ashx) and the account list (ppe_exec_sp's
 * procedure qrysigning) answer the member's opened accounts. Each account keeps its carpool
 * riders (the RiderInfo calls ADD, QRY and DEL; a rider is added by the QR that GenCorideQr gives
 * the rider's phone). An e-bill is redeemed by its id (GetEbillid) for one member, whose e-bills getebillinfo
 * lists. GET /__stub/signing?tel=... answers a member's accounts with their riders and e-bills.
 */
final class SigningService {
    static final String AUTHORISED = "已授權";

    /** An opened account: the member's phone, the company and its account number. */
    static final class Account {
        final String phone;
        final Map<String, Object> company;
        final String number;
        final String memberId;
        final List<String> riders = new ArrayList<>();

        Account(String phone, Map<String, Object> company, String number, String memberId) {
            this.phone = phone;
            this.company = company;
            this.number = number;
            this.memberId = memberId;
        }

        String comid() {
            return StubServer.Json.string(company, "comid");
        }

        /** The account as the app's PaySigningBean reads it. */
        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("ppe_comid", comid());
            json.put("id", number);
            json.put("cname", company.get("name"));
            json.put("depno", company.get("depno"));
            json.put("bill_type", "1");
            json.put("ver", "1");
            json.put("nego", "0");
            json.put("is_ridetm", "Y");
            json.put("task_coride_flag", "Y");
            json.put("memo_flag", list(company, "memo_options").isEmpty() ? "N" : "Y");
            json.put("app_task", "任務");
            json.put("app_costid", "專案代號");
            json.put("allow_fix_fare", "1");
            json.put("tip_charge_type", "company");
            json.put("mem_name", "");
            json.put("em_code", memberId);
            json.put("task", company.get("tasks"));
            return json;
        }
    }

    private final Consumer<String> log;
    private final Map<String, Map<String, Object>> companies = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> ebills = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    /** The phone that redeemed each e-bill. */
    private final Map<String, String> redeemed = new LinkedHashMap<>();
    private int nextNumber = 5001;

    @SuppressWarnings("unchecked")
    SigningService(Consumer<String> log) throws IOException {
        this.log = log;
        Map<String, Object> data = StubServer.Json.object(Files.readString(StubServer.dataFile("signing.json"), StandardCharsets.UTF_8));
        for (Object company : (List<Object>) data.get("companies")) {
            companies.put(StubServer.Json.string((Map<String, Object>) company, "comid"), (Map<String, Object>) company);
        }
        for (Object ebill : (List<Object>) data.get("ebills")) {
            ebills.put(StubServer.Json.string((Map<String, Object>) ebill, "id"), (Map<String, Object>) ebill);
        }
    }

    /** authstatus.ashx: form fields memid, app_type; the member's opened accounts. */
    synchronized StubServer.Reply authStatus(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Account account : accounts(field(call, "memid"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("com_name", account.company.get("name"));
            item.put("auth_status", AUTHORISED);
            item.put("bill_type", "簽單 " + account.number);
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("auth_result", list);
        return reply(200, answer);
    }

    /** cominfo.php: JSON body with tel, ppe_comid; the company, and whether it opens by member id. */
    synchronized StubServer.Reply companyInfo(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> company = companies.get(StubServer.Json.string(request, "ppe_comid"));
        if (company == null) {
            return reply(200, svc(0, "查無此企業代號：" + StubServer.Json.string(request, "ppe_comid")));
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("ppe_comid", company.get("comid"));
        payload.put("cname", company.get("name"));
        payload.put("not_tel", Boolean.TRUE.equals(company.get("not_tel")) ? "1" : "0");
        Map<String, Object> answer = svc(1, "");
        answer.put("payload", payload);
        return reply(200, answer);
    }

    /**
     * openstep1V2.php: JSON body with tel, ppe_comid, bindTel. A company that opens by phone opens
     * for tel; one that opens by member id takes tel as the member id and opens for bindTel.
     */
    synchronized StubServer.Reply openStep(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> company = companies.get(StubServer.Json.string(request, "ppe_comid"));
        if (company == null) {
            return reply(200, svc(0, "查無此企業代號"));
        }
        String name = StubServer.Json.string(company, "name");
        boolean byMemberId = Boolean.TRUE.equals(company.get("not_tel"));
        String phone = StubServer.Json.string(request, byMemberId ? "bindTel" : "tel");
        String memberId = byMemberId ? StubServer.Json.string(request, "tel") : "";
        String result;
        String message;
        if (byMemberId && !list(company, "members").contains(memberId)) {
            result = "ERR";
            message = "員工編號 " + memberId + " 不在" + name + "的名單中。";
        } else if (account(phone, StubServer.Json.string(company, "comid")) != null) {
            result = "OK";
            message = "您已開通" + name + "的企業簽單。";
        } else {
            Account account = new Account(phone, company, "PP" + nextNumber++, memberId);
            accounts.add(account);
            log.accept("signing " + account.number + " of " + name + " opened for " + phone);
            result = "OK";
            message = "已開通" + name + "的企業簽單，簽單號碼 " + account.number + "。";
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("result", result);
        payload.put("msg", message);
        payload.put("tel", phone);
        payload.put("ppe_comid", company.get("comid"));
        Map<String, Object> answer = svc(1, "");
        answer.put("payload", payload);
        return reply(200, answer);
    }

    /** ppe_exec_sp.php's procedure qrysigning: the opened accounts of the member tel. */
    synchronized StubServer.Reply accountList(Map<String, Object> request) {
        List<Object> rows = new ArrayList<>();
        for (Account account : accounts(StubServer.Json.string(request, "tel"))) {
            rows.add(account.json());
        }
        return rows(rows);
    }

    /** ppe_exec_sp.php's procedure qryfarecode: the fare codes of task_id whose name holds key. */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply fareCodes(Map<String, Object> request) {
        String key = StubServer.Json.string(request, "key");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> company : companies.values()) {
            for (Object code : list(company, "fare_codes")) {
                Map<String, Object> fareCode = (Map<String, Object>) code;
                if (StubServer.Json.string(fareCode, "task").equals(StubServer.Json.string(request, "task_id"))
                        && StubServer.Json.string(fareCode, "Name").contains(key)) {
                    rows.add(fareCode);
                }
            }
        }
        return rows(rows);
    }

    private static StubServer.Reply rows(List<Object> rows) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("pkt_json", rows);
        Map<String, Object> answer = svc(1, "");
        answer.put("payload", payload);
        return reply(200, answer);
    }

    /** PpeMemoOpt/{company id}: the company's memo options. */
    synchronized StubServer.Reply memoOptions(StubServer.Call call) {
        Map<String, Object> company = companies.get(call.path.substring(call.path.lastIndexOf('/') + 1));
        if (company == null) {
            return reply(404, svc(0, "查無此企業代號"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("memoFieldType", "list");
        answer.put("options", list(company, "memo_options"));
        return reply(200, answer);
    }

    /** prjcomplete.ashx: form fields comid, prj_code; the company's project ids that hold prj_code. */
    synchronized StubServer.Reply projects(StubServer.Call call) {
        Map<String, Object> company = companies.get(field(call, "comid"));
        List<Object> found = new ArrayList<>();
        if (company != null) {
            for (Object project : list(company, "projects")) {
                if (String.valueOf(project).toUpperCase().contains(field(call, "prj_code").toUpperCase())) {
                    found.add(project);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("prj_list", found);
        return reply(200, answer);
    }

    /**
     * RiderInfo.php (every host and version): JSON body with Cmd (ADD, QRY or DEL), PpeComid,
     * MainTel, PpeId; ADD with the QrData that a rider's phone shows (without it, it checks the
     * account), DEL with RiderTel. Answers the account's riders.
     */
    synchronized StubServer.Reply riders(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Account account = account(StubServer.Json.string(request, "MainTel"), StubServer.Json.string(request, "PpeComid"));
        if (account == null || !account.number.equals(StubServer.Json.string(request, "PpeId"))) {
            return reply(200, svc(0, "查無此簽單"));
        }
        String command = StubServer.Json.string(request, "Cmd");
        if (command.equals("ADD") && request.containsKey("QrData")) {
            Map<String, Object> qr = StubServer.Json.object(StubServer.Json.string(request, "QrData"));
            String rider = StubServer.Json.string(qr, "RiderTel");
            if (rider.isEmpty() || !account.comid().equals(StubServer.Json.string(qr, "PpeComid"))) {
                return reply(200, svc(0, "這不是本公司的共乘 QR 碼"));
            }
            if (rider.equals(account.phone)) {
                return reply(200, svc(0, "不能加入自己為共乘人"));
            }
            int most = (int) StubServer.number(task(account), "sh_max_pax");
            if (!account.riders.contains(rider) && account.riders.size() >= most) {
                return reply(200, svc(0, "共乘人數已達上限 " + most + " 人"));
            }
            if (!account.riders.contains(rider)) {
                account.riders.add(rider);
                log.accept("signing " + account.number + " carpool rider " + rider + " added");
            }
        } else if (command.equals("DEL")) {
            String rider = StubServer.Json.string(request, "RiderTel");
            if (!account.riders.remove(rider)) {
                return reply(200, svc(0, rider + " 不是共乘人"));
            }
            log.accept("signing " + account.number + " carpool rider " + rider + " removed");
        } else if (!command.equals("ADD") && !command.equals("QRY")) {
            return reply(200, svc(0, "Cmd must be ADD, QRY or DEL"));
        }
        Map<String, Object> answer = svc(1, "");
        List<Object> list = new ArrayList<>();
        for (String rider : account.riders) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("RiderTel", rider);
            list.add(item);
        }
        answer.put("RidersInfo", list);
        answer.put("CurrentQuotaAdded", -1);
        answer.put("MainTaskId", task(account).get("taskId"));
        answer.put("MainQuota", -1);
        answer.put("MainMeterFare", "Y");
        return reply(200, answer);
    }

    /** GenCorideQr.php: JSON body with PpeComid, RiderTel; the QR that the rider's phone shows. */
    synchronized StubServer.Reply carpoolQr(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> company = companies.get(StubServer.Json.string(request, "PpeComid"));
        if (company == null || StubServer.Json.string(request, "RiderTel").isEmpty()) {
            return reply(200, svc(0, "查無此企業代號"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("QrData", StubServer.Json.write(request));
        answer.put("QrHelpMsg", "請主乘客掃描此 QR 碼，將您加入" + company.get("name") + "的共乘。");
        return reply(200, answer);
    }

    /** getebillinfo: query field Phone; the member's redeemed e-bills (all unused here). */
    synchronized StubServer.Reply ebillInfo(StubServer.Call call) {
        List<Object> unused = new ArrayList<>();
        for (Map.Entry<String, String> entry : redeemed.entrySet()) {
            if (entry.getValue().equals(field(call, "Phone"))) {
                Map<String, Object> ebill = ebills.get(entry.getKey());
                Map<String, Object> company = companies.get(StubServer.Json.string(ebill, "comid"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("PpeName", company.get("name"));
                item.put("PpId", entry.getKey());
                item.put("TaskId", ebill.get("task"));
                item.put("TaskName", ebill.get("task_name"));
                item.put("PpeComid", company.get("comid"));
                unused.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("UnuseList", unused);
        answer.put("UsedList", new ArrayList<>());
        answer.put("VRList", new ArrayList<>());
        return reply(200, answer);
    }

    /**
     * GetEbillid: JSON body with qrid, tel, name; redeems the e-bill of that id for tel, and names
     * the page (the voucher screen) that shows it.
     */
    synchronized StubServer.Reply redeem(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String id = StubServer.Json.string(request, "qrid");
        String phone = StubServer.Json.string(request, "tel");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!ebills.containsKey(id)) {
            answer.put("Status", "Fail");
            answer.put("Message", "查無此電子簽單：" + id);
        } else if (redeemed.containsKey(id) && !redeemed.get(id).equals(phone)) {
            answer.put("Status", "Fail");
            answer.put("Message", "此電子簽單已被領取");
        } else {
            redeemed.put(id, phone);
            log.accept("e-bill " + id + " redeemed by " + phone);
            answer.put("Status", "Success");
            answer.put("Message", "");
            answer.put("PageId", "PAGE_MPAYVOUCHER");
        }
        return reply(200, answer);
    }

    /** GET /__stub/signing?tel=...: the member's accounts with their riders, and e-bills. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Account account : accounts(field(call, "tel"))) {
            Map<String, Object> item = account.json();
            item.put("riders", account.riders);
            list.add(item);
        }
        List<Object> mine = new ArrayList<>();
        for (Map.Entry<String, String> entry : redeemed.entrySet()) {
            if (entry.getValue().equals(field(call, "tel"))) {
                mine.add(entry.getKey());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accounts", list);
        answer.put("ebills", mine);
        return reply(200, answer);
    }

    private List<Account> accounts(String phone) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts) {
            if (account.phone.equals(phone)) {
                list.add(account);
            }
        }
        return list;
    }

    private Account account(String phone, String comid) {
        for (Account account : accounts(phone)) {
            if (account.comid().equals(comid)) {
                return account;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> task(Account account) {
        return (Map<String, Object>) list(account.company, "tasks").get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> object, String name) {
        Object value = object.get(name);
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /** This API's envelope: Svc 1 (answered), Api_ret 1 or 0 (done or refused), and Msg. */
    private static Map<String, Object> svc(int done, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Svc", 1);
        answer.put("Api_ret", done);
        answer.put("Msg", message);
        return answer;
    }
}
