// Stand-in for the app's REST server: the member endpoints (HomeApi, the profile and card calls of
// MemberProfileApi, WalletApi, CreditCardApi, GiftVoucherApi, PurchaseHistoryApi) and the member
// views (profile, balances, cards) that the login replies carry too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.Call;
import static backend.Backend.flag;
import static backend.Backend.inMonths;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.objects;
import static backend.Backend.page;
import static backend.Backend.past;
import static backend.Backend.require;
import static backend.Backend.str;
import static backend.Backend.today;
import static backend.Backend.within30Days;

final class MemberRoutes {
    /** ProfileDataResponse.memberTier is the index of the main card's tier here. */
    static final List<String> TIERS = List.of("", "INSIDER", "PRIVILEGE", "PLATINUM");

    private MemberRoutes() {
    }

    static void register(Backend b) {
        b.on("POST", "appSetting/GetHome", true, c -> obj("homeData", home(b, c.member), "memberInfo", profile(b, c.member)));
        b.on("GET", "member/memberProfile", true, c -> profile(b, c.member));
        b.on("GET", "member/getMemberEditProfile", true, c -> editableProfile(b, c.member));
        b.on("POST", "member/updateProfile", true, c -> updateProfile(b, c));
        b.on("POST", "member/deleteMembership", true, c -> {
            require(str(c.member, "password").equals(c.b("password")), "Your password is incorrect.");
            b.members.remove(c.member);
            b.endSessions(c.member);
            c.message = "Your membership has been deleted.";
            return JsonNull.INSTANCE;
        });
        b.on("GET", "member/getCardList", true, c -> {
            JsonArray cards = new JsonArray();
            for (JsonObject card : objects(list(c.member, "cards"))) {
                cards.add(cardView(b, c.member, card));
            }
            return obj("cardList", cards);
        });
        b.on("GET", "member/getCardInfo", true, c -> cardInfo(card(c, c.q("id"))));
        b.on("POST", "member/addMemberCard", true, c -> addMemberCard(b, c));
        b.on("POST", "member/convertEr", true, c -> convertEr(c));
        b.on("GET", "member/getMyWallet", true, c -> wallet(b, card(c, c.q("id"))));
        b.on("GET", "GiftVoucher/detail", true, c -> voucherDetail(b, c));
        b.on("GET", "member/getTransHistory", true, c -> {
            JsonObject card = card(c, c.q("cardid"));
            int index = c.page("pageindex", 1);
            int size = c.page("pagesize", 10);
            return obj("issuedTransactions", page(objects(list(card, "issued")), index, size),
                    "redeemedTransactions", page(objects(list(card, "redeemed")), index, size));
        });
        b.on("GET", "member/getPurchaseHistory", true,
                c -> page(objects(list(c.member, "purchases")), c.page("pageindex", 1), c.page("pagesize", 10)));
        b.on("GET", "member/creditCardInfo", true, c -> {
            if (c.member.get("creditCard") == null) {
                throw new Backend.Fail(409, "You have no saved card.");
            }
            return c.member.get("creditCard");
        });
        b.on("POST", "member/addCreditCard", true, c -> {
            require(!c.b("stripeToken").isEmpty(), "Your card could not be verified.");
            c.member.add("creditCard", obj("stripeCustomerID", Backend.newToken("cus"), "cardNumber", c.b("cardNumber"),
                    "expire", c.b("expire"), "cardType", c.b("cardType"), "cardHolderName", name(c.member)));
            c.message = "Your card has been saved.";
            return JsonNull.INSTANCE;
        });
        b.on("GET", "member/deleteCreditCard", true, c -> {
            require(c.member.remove("creditCard") != null, "You have no saved card.");
            c.message = "Your card has been removed.";
            return JsonNull.INSTANCE;
        });
        b.on("POST", "member/upgradeMembership", true, c -> upgrade(b, c));
        b.on("GET", "GiftVoucher", false, c -> b.data.get("giftVouchers"));
        b.on("POST", "GiftVoucher/checkDiscount", true, c -> discount(b, c, card(c, c.b("cardid"))));
        b.on("POST", "GiftVoucher/purchase", true, c -> purchase(b, c));
    }

    // Views of a member

    static JsonObject profile(Backend b, JsonObject member) {
        JsonObject main = mainCard(member);
        String expiry = str(main, "expiredDate");
        return obj("ipc", str(member, "ipc"), "memberTier", TIERS.indexOf(str(main, "tier")), "name", name(member),
                "gender", str(member, "gender"), "dateOfBirth", str(member, "dob"), "telephone", "", "handphone", str(member, "mobile"),
                "email", str(member, "email"), "address", str(member, "address"), "buildingName", str(member, "buildingName"),
                "unitNo", str(member, "unitNo"), "postalCode", str(member, "postalCode"), "phoneCall", flag(member, "phoneCall"),
                "sendSMS", flag(member, "sendSMS"), "sendEmail", flag(member, "sendEmail"), "sendMail", flag(member, "sendMail"),
                "registerDate", str(member, "registerDate"), "ipcExpiryDate", expiry, "nationality", num(member, "nationality"),
                "facebookID", str(member, "facebookId"), "googleID", str(member, "googleId"), "appleID", str(member, "appleId"),
                "ipc_status", past(expiry) ? "EXPIRED" : "ACTIVE", "lastToken", "");
    }

    /** HomeDataResponse: the balances of the main card. */
    static JsonObject home(Backend b, JsonObject member) {
        JsonObject main = mainCard(member);
        boolean erExpiring = false;
        for (JsonObject rebate : objects(list(main, "rebates"))) {
            erExpiring |= within30Days(str(rebate, "expiredDate"));
        }
        return obj("ipcPointsBalance", num(main, "points"), "eR_BalanceTotal", total(main, "rebates"), "epC_BalanceTotal", total(main, "epc"),
                "giftVoucherTotal", total(main, "vouchers"), "ipcExpired", past(str(main, "expiredDate")),
                "membershipExpiring", within30Days(str(main, "expiredDate")), "ipcPointsExpiring", within30Days(str(main, "pointExpiryDate")),
                "erExpiring", erExpiring, "cardFaceImageUrl", cardFace(b, main), "currentPeriodEndDate", str(main, "pointExpiryDate"),
                "backgroundImageUrl", str(b.data, "cardBackground"), "barcodeImageUrl", "", "fontColor", str(main, "fontColor"),
                "unreadNoti", ContentRoutes.hasUnread(b, member));
    }

    /** CardDataResponse; an expired card has status 3 and block reason EXPIRE. */
    private static JsonObject cardView(Backend b, JsonObject member, JsonObject card) {
        boolean expired = past(str(card, "expiredDate"));
        return obj("id", str(card, "id"), "memberName", name(member), "clubId", str(card, "id"), "tier", str(card, "tier"),
                "status", expired ? 3 : 1, "blockReason", expired ? "EXPIRE" : "", "expiredDate", str(card, "expiredDate"),
                "cardFaceImageUrl", cardFace(b, card), "backgroundImageUrl", str(b.data, "cardBackground"),
                "fontColor", str(card, "fontColor"), "membershipExpiring", within30Days(str(card, "expiredDate")),
                "mainCard", flag(card, "mainCard"));
    }

    /** CardInfoDataResponse: points and the balance of each voucher type (the credits under "EPV", as Home reads them). */
    private static JsonObject cardInfo(JsonObject card) {
        JsonArray summaries = new JsonArray();
        String[][] types = {{"ERV", "rebates", "eRebates"}, {"EPV", "epc", "E-Privilege Credits"}, {"EGV", "vouchers", "E-Gift Vouchers"}};
        for (String[] type : types) {
            summaries.add(obj("type", type[0], "description", type[2], "quantity", usable(card, type[1]).size(),
                    "remainingAmount", total(card, type[1])));
        }
        return obj("points", num(card, "points"), "pointExpiryDate", str(card, "pointExpiryDate"), "voucherSummaryByTypes", summaries);
    }

    private static JsonObject wallet(Backend b, JsonObject card) {
        JsonArray rebates = new JsonArray();
        JsonArray credits = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonObject rebate : usable(card, "rebates")) {
            rebates.add(obj("expiredDate", str(rebate, "expiredDate"), "amount", num(rebate, "amount")));
        }
        for (JsonObject credit : usable(card, "epc")) {
            credits.add(obj("expiredDate", str(credit, "expiredDate"), "amount", num(credit, "amount")));
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject voucher : usable(card, "vouchers")) {
            details.add(obj("voucherImage", voucherImage(b, voucher), "voucherNo", str(voucher, "voucherNo"), "amount", num(voucher, "amount"),
                    "expiredDate", str(voucher, "expiredDate"), "issuedDate", str(voucher, "issuedDate")));
            JsonObject group = groups.computeIfAbsent(num(voucher, "amount") + "|" + str(voucher, "expiredDate"), key -> obj(
                    "expiredDate", str(voucher, "expiredDate"), "totalAmount", 0, "denomination", num(voucher, "amount"), "qty", 0));
            group.addProperty("qty", num(group, "qty") + 1);
            group.addProperty("totalAmount", num(group, "totalAmount") + num(voucher, "amount"));
        }
        JsonArray balances = new JsonArray();
        groups.values().forEach(balances::add);
        return obj("eR_BALANCE", rebates, "epC_BALANCE", credits, "egV_BALANCE", balances,
                "totalEGVAmount", total(card, "vouchers"), "egV_Detail", details);
    }

    private static JsonObject voucherDetail(Backend b, Call c) {
        for (JsonObject card : objects(list(c.member, "cards"))) {
            for (JsonObject voucher : objects(list(card, "vouchers"))) {
                if (str(voucher, "voucherNo").equals(c.q("voucherid"))) {
                    return obj("title", "$" + num(voucher, "amount") + " E-Gift Voucher", "amount", String.valueOf(num(voucher, "amount")),
                            "status", num(voucher, "status"), "issuedDate", str(voucher, "issuedDate"),
                            "isExpired", past(str(voucher, "expiredDate")), "expiredDate", str(voucher, "expiredDate"),
                            "serialNo", str(voucher, "voucherNo"), "barcodeImage", "", "redeemedDate", str(voucher, "redeemedDate"),
                            "shareURL", "", "image", voucherImage(b, voucher));
                }
            }
        }
        throw new Backend.Fail(1, "This voucher was not found in your wallet.");
    }

    /** The seed's card face of the card's tier. */
    private static String cardFace(Backend b, JsonObject card) {
        return str(b.data.getAsJsonObject("cardFaces"), str(card, "tier"));
    }

    /** The picture of the e-gift voucher type that the voucher was bought as (its price is the voucher's amount). */
    private static String voucherImage(Backend b, JsonObject voucher) {
        for (JsonObject type : objects(b.data.getAsJsonArray("giftVouchers"))) {
            if (num(type, "price") == num(voucher, "amount")) {
                return str(type, "image");
            }
        }
        return "";
    }

    private static JsonObject editableProfile(Backend b, JsonObject member) {
        JsonObject nationality = nationality(b, str(member, "nationality"));
        return obj("email", str(member, "email"), "firstName", str(member, "firstName"), "lastName", str(member, "lastName"),
                "mobileCode", str(member, "mobileCode"), "mobile", str(member, "mobile"), "dateOfBirth", str(member, "dob"),
                "gender", "M".equals(str(member, "gender")) ? 1 : 2, "nationality", str(nationality, "name"),
                "nationalityCode", str(nationality, "nationalityCode"), "city", str(member, "city"), "country", str(member, "country"),
                "address", str(member, "address"), "unitNo", str(member, "unitNo"), "buildingName", str(member, "buildingName"),
                "postalCode", str(member, "postalCode"), "phoneCall", flag(member, "phoneCall"), "sendSms", flag(member, "sendSMS"),
                "sendEmail", flag(member, "sendEmail"), "sendMail", flag(member, "sendMail"),
                "isLinkApple", !str(member, "appleId").isEmpty(), "isLinkFacebook", !str(member, "facebookId").isEmpty(),
                "isLinkGoogle", !str(member, "googleId").isEmpty());
    }

    // Changes

    private static JsonElement updateProfile(Backend b, Call c) {
        JsonObject member = c.member;
        JsonObject owner = b.memberBy("email", c.b("email"));
        require(c.b("email").contains("@") && (owner == null || owner == member), "This email cannot be used.");
        require(!c.b("firstName").isEmpty(), "Please enter your name.");
        for (String key : new String[] {"email", "firstName", "lastName", "mobileCode", "mobile", "city", "country", "address",
                "unitNo", "buildingName", "postalCode", "phoneCall", "sendSMS", "sendEmail", "sendMail"}) {
            if (c.body.has(key)) {
                member.add(key, c.body.get(key));
            }
        }
        if (!c.b("dateOfBirth").isEmpty()) {
            member.addProperty("dob", Backend.day(c.b("dateOfBirth")).format(Backend.DAY));
        }
        member.addProperty("gender", "1".equals(c.b("gender")) || "M".equals(c.b("gender")) ? "M" : "F");
        member.addProperty("nationality", nationalityId(b, c.b("nationalityCode").isEmpty() ? c.b("nationality") : c.b("nationalityCode")));
        c.message = "Your profile has been updated.";
        return obj("homeData", home(b, member), "memberInfo", profile(b, member));
    }

    private static JsonElement addMemberCard(Backend b, Call c) {
        for (JsonObject card : objects(b.data.getAsJsonArray("spareCards"))) {
            if (str(card, "id").equals(c.q("cardNumber"))) {
                b.data.getAsJsonArray("spareCards").remove(card);
                card.addProperty("mainCard", list(c.member, "cards").size() == 0);
                list(c.member, "cards").add(card);
                c.message = "Your card has been added.";
                return JsonNull.INSTANCE;
            }
        }
        for (JsonObject member : objects(b.members)) {
            for (JsonObject card : objects(list(member, "cards"))) {
                require(!str(card, "id").equals(c.q("cardNumber")), "This card is already registered to an account.");
            }
        }
        throw new Backend.Fail(1, "We could not find this card number.");
    }

    /**
     * The exchange steps of the app's exchange screen: 300 points for $10, 400 for $15, 500 for $25,
     * and each further 100 points for $5 more; Insider cards and expired cards cannot exchange.
     */
    private static JsonElement convertEr(Call c) {
        JsonObject card = card(c, c.b("cardID"));
        int points = num(c.body, "iPoint_Used");
        int dollars = points == 300 ? 10 : points == 400 ? 15 : points >= 500 && points % 100 == 0 ? 25 + (points - 500) / 20 : -1;
        require(!"INSIDER".equals(str(card, "tier")), "Upgrade to a Privilege membership to exchange points for eRebates.");
        require(!past(str(card, "expiredDate")), "Your membership has expired.");
        require(dollars > 0 && dollars == num(c.body, "rebateAmount"), "This exchange amount is not available.");
        require(points <= num(card, "points"), "You do not have enough points.");
        card.addProperty("points", num(card, "points") - points);
        list(card, "rebates").add(obj("amount", dollars, "expiredDate", inMonths(12)));
        prepend(card, "redeemed", obj("date", today(), "storeName", "", "amount", String.valueOf(points),
                "description", "Points exchanged for eRebates", "type", "Exchange", "voucherAmount", String.valueOf(dollars)));
        c.message = "You have exchanged " + points + " points for $" + dollars + " eRebates.";
        return JsonNull.INSTANCE;
    }

    /** Paid with the saved card: an Insider card becomes Privilege, an expired card is renewed. */
    private static JsonElement upgrade(Backend b, Call c) {
        JsonObject card = card(c, c.q("cardid"));
        require(c.member.get("creditCard") != null, "Please add a credit card to pay.");
        charge();
        boolean renewal = !"INSIDER".equals(str(card, "tier"));
        require(!renewal || past(str(card, "expiredDate")), "Your membership is already active.");
        JsonObject prices = b.data.getAsJsonObject("masterData").getAsJsonObject("membershipPrice");
        int price = num(prices, "PLATINUM".equals(str(card, "tier")) ? "platinum" : "ipc");
        card.addProperty("tier", renewal ? str(card, "tier") : "PRIVILEGE");
        card.addProperty("expiredDate", inMonths(12));
        prepend(c.member, "purchases", obj("id", Backend.newToken("mb"), "date", today(), "amount", "$" + price + ".00",
                "description", (renewal ? "Membership renewal " : "Membership upgrade ") + str(card, "id")));
        c.message = renewal ? "Your membership has been renewed." : "Welcome to the Privilege membership!";
        return JsonNull.INSTANCE;
    }

    /** CheckDiscountDataResponse: the price of the selection and what is payable after the tier's discount. */
    private static JsonObject discount(Backend b, Call c, JsonObject card) {
        int original = 0;
        int quantity = 0;
        for (JsonObject item : objects(c.body.getAsJsonArray("purchaseGift"))) {
            JsonObject type = voucherType(b, str(item, "eGiftVoucherID"));
            require(num(item, "qty") > 0, "Please choose how many vouchers you want.");
            original += num(type, "price") * num(item, "qty");
            quantity += num(item, "qty");
        }
        JsonObject discounts = b.data.getAsJsonObject("memberDiscounts");
        Integer percent = past(str(card, "expiredDate")) || !discounts.has(str(card, "tier")) ? null : num(discounts, str(card, "tier"));
        return obj("eGiftVoucherID", "", "qty", quantity, "discountAmount", percent == null ? original : original - original * percent / 100,
                "discountPercent", percent, "originalPrice", original);
    }

    private static JsonElement purchase(Backend b, Call c) {
        JsonObject card = card(c, c.b("cardid"));
        require(!past(str(card, "expiredDate")), "Your membership has expired. Renew it to buy gift vouchers.");
        require(c.member.get("creditCard") != null, "Please add a credit card to pay.");
        JsonObject bill = discount(b, c, card);
        require(num(bill, "qty") > 0, "Please choose how many vouchers you want.");
        charge();
        for (JsonObject item : objects(c.body.getAsJsonArray("purchaseGift"))) {
            JsonObject type = voucherType(b, str(item, "eGiftVoucherID"));
            for (int i = 0; i < num(item, "qty"); i++) {
                b.data.addProperty("voucherSerial", num(b.data, "voucherSerial") + 1);
                list(card, "vouchers").add(obj("voucherNo", "EGV" + num(b.data, "voucherSerial"), "amount", num(type, "price"),
                        "issuedDate", today(), "expiredDate", inMonths(num(type, "validMonths")), "status", 0, "redeemedDate", ""));
            }
        }
        prepend(c.member, "purchases", obj("id", c.b("GenerateID").isEmpty() ? Backend.newToken("gv") : c.b("GenerateID"),
                "date", today(), "amount", "$" + num(bill, "discountAmount") + ".00", "description", num(bill, "qty") + " E-Gift Vouchers"));
        c.message = "Thank you! Your gift vouchers are in your wallet.";
        return JsonNull.INSTANCE;
    }

    // Helpers

    /** Charging the saved card is billing: it answers unpaid (declined) unless the tests switched billing to paid. */
    private static void charge() {
        require(com.stripe.android.StripeKt.paid(), "Your card was declined.");
    }

    static String name(JsonObject member) {
        return (str(member, "firstName") + " " + str(member, "lastName")).trim();
    }

    private static JsonObject mainCard(JsonObject member) {
        List<JsonObject> cards = objects(list(member, "cards"));
        for (JsonObject card : cards) {
            if (flag(card, "mainCard")) {
                return card;
            }
        }
        return cards.isEmpty() ? new JsonObject() : cards.get(0);
    }

    private static JsonObject card(Call c, String id) {
        for (JsonObject card : objects(list(c.member, "cards"))) {
            if (str(card, "id").equals(id)) {
                return card;
            }
        }
        throw new Backend.Fail(1, "This card is not one of your member cards.");
    }

    /** The entries of a balance list that are unexpired and (for vouchers) unredeemed. */
    private static List<JsonObject> usable(JsonObject card, String key) {
        List<JsonObject> entries = objects(list(card, key));
        entries.removeIf(entry -> past(str(entry, "expiredDate")) || num(entry, "status") != 0);
        return entries;
    }

    private static int total(JsonObject card, String key) {
        int sum = 0;
        for (JsonObject entry : usable(card, key)) {
            sum += num(entry, "amount");
        }
        return sum;
    }

    private static JsonObject voucherType(Backend b, String id) {
        for (JsonObject type : objects(b.data.getAsJsonArray("giftVouchers"))) {
            if (str(type, "id").equals(id)) {
                return type;
            }
        }
        throw new Backend.Fail(1, "This gift voucher is no longer on sale.");
    }

    /** The master-data nationality whose id, name or code is the given value, or null. */
    private static JsonObject nationality(Backend b, String value) {
        for (JsonObject entry : objects(b.data.getAsJsonObject("masterData").getAsJsonArray("nationalityList"))) {
            if (value.equals(str(entry, "id")) || value.equalsIgnoreCase(str(entry, "name")) || value.equalsIgnoreCase(str(entry, "nationalityCode"))) {
                return entry;
            }
        }
        return null;
    }

    static int nationalityId(Backend b, String value) {
        JsonObject entry = nationality(b, value);
        return entry == null ? 0 : num(entry, "id");
    }

    /** Adds an entry in front, so history lists stay newest first. */
    private static void prepend(JsonObject owner, String key, JsonObject entry) {
        JsonArray entries = new JsonArray();
        entries.add(entry);
        entries.addAll(list(owner, key));
        owner.add(key, entries);
    }
}
