// Stand-in for the app's REST server: what anyone may read (AppSettingApi's master data and
// takeover banner, PromotionApi, StoreApi, FaqApi), FeedbackApi, and the member's notifications
// (NotificationApi: the seed's notifications, each member keeping which are read or deleted).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.objects;
import static backend.Backend.page;
import static backend.Backend.require;
import static backend.Backend.str;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(Backend b) {
        b.on("GET", "appSetting/getMasterData", false, c -> b.data.get("masterData"));
        b.on("GET", "appSetting/getTakeoverBanner", false, c -> b.data.get("takeoverBanners"));
        b.on("GET", "Faq", false, c -> b.data.get("faq"));
        b.on("GET", "Store", false, c -> b.data.get("stores"));
        b.on("GET", "Store/getTenant", false, c -> {
            require(b.data.getAsJsonObject("tenants").has(c.q("storeid")), "This store was not found.");
            return b.data.getAsJsonObject("tenants").get(c.q("storeid"));
        });
        b.on("POST", "Feedback", false, c -> {
            boolean knownType = false;
            for (JsonObject type : objects(b.data.getAsJsonObject("masterData").getAsJsonArray("contactUsTypes"))) {
                knownType |= str(type, "id").equals(c.b("subjectID"));
            }
            require(knownType, "Please choose what your enquiry is about.");
            require(!c.b("name").isEmpty() && c.b("email").contains("@") && !c.b("feedback").isEmpty(),
                    "Please fill in your name, email and message.");
            c.body.addProperty("date", Backend.today());
            list(b.data, "feedback").add(c.body);
            c.message = "Thank you, we have received your message.";
            return JsonNull.INSTANCE;
        });
        b.on("GET", "Promotion/getPromoList", false,
                c -> page(promotions(b, new JsonArray(), new JsonArray()), c.page("pageIndex", 1), c.page("pagesize", 10)));
        b.on("POST", "Promotion/getPromoListByFilter", false, c -> page(promotions(b, list(c.body, "storeList"),
                list(c.body, "promoTypeList")), c.page("pageIndex", 1), c.page("pagesize", 10)));
        b.on("GET", "Promotion/getFilterStoreList", false, c -> b.data.get("promotionFilters"));
        b.on("GET", "Promotion/getFeaturePromo", false, c -> {
            for (JsonObject promotion : objects(b.data.getAsJsonArray("promotions"))) {
                if (Backend.flag(promotion, "featured")) {
                    return promotion;
                }
            }
            return JsonNull.INSTANCE;
        });
        b.on("GET", "Promotion/getPromoDetail", false, c -> {
            for (JsonObject promotion : objects(b.data.getAsJsonArray("promotions"))) {
                if (str(promotion, "id").equals(c.q("id"))) {
                    return promotion;
                }
            }
            throw new Backend.Fail(1, "This promotion has ended.");
        });
        b.on("GET", "Promotion/getNewsLetterList", false,
                c -> page(objects(b.data.getAsJsonArray("newsletters")), c.page("pageIndex", 1), c.page("pagesize", 10)));
        b.on("GET", "Notification/getNotiList", true, c -> {
            List<JsonObject> shown = notifications(b, c.member);
            for (JsonObject notification : shown) {
                notification.addProperty("isRead", list(c.member, "readNotifications").contains(notification.get("id")));
            }
            return page(shown, c.page("pageIndex", 1), c.page("pageSize", 10));
        });
        b.on("GET", "Notification/checkUnreadNoti", true, c -> obj("hasUnread", hasUnread(b, c.member)));
        b.on("GET", "Notification/seen", true, c -> {
            boolean shown = false;
            for (JsonObject notification : notifications(b, c.member)) {
                shown |= str(notification, "id").equals(c.q("id"));
            }
            require(shown, "This notification was not found.");
            if (!list(c.member, "readNotifications").contains(new JsonPrimitive(c.q("id")))) {
                list(c.member, "readNotifications").add(c.q("id"));
            }
            return JsonNull.INSTANCE;
        });
        b.on("POST", "Notification/delete", true, c -> {
            list(c.member, "deletedNotifications").addAll(list(c.body, "idsList"));
            c.message = "Deleted.";
            return JsonNull.INSTANCE;
        });
    }

    /** The promotions of the given stores and promotion types (an empty list does not filter). */
    private static List<JsonObject> promotions(Backend b, JsonArray stores, JsonArray types) {
        List<JsonObject> promotions = objects(b.data.getAsJsonArray("promotions"));
        promotions.removeIf(promotion -> stores.size() > 0 && !stores.contains(promotion.get("storeId"))
                || types.size() > 0 && !types.contains(promotion.get("promoTypeId")));
        return promotions;
    }

    /** Copies of the seed's notifications that the member has not deleted, newest first. */
    private static List<JsonObject> notifications(Backend b, JsonObject member) {
        List<JsonObject> shown = objects(b.data.getAsJsonArray("notifications").deepCopy());
        shown.removeIf(notification -> list(member, "deletedNotifications").contains(notification.get("id")));
        return shown;
    }

    static boolean hasUnread(Backend b, JsonObject member) {
        for (JsonObject notification : notifications(b, member)) {
            if (!list(member, "readNotifications").contains(notification.get("id"))) {
                return true;
            }
        }
        return false;
    }
}
