package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;

/**
 * Part of the stand-in for the restaurant web service (see RestaurantBackend): the restaurant's
 * members (members.json) with their phone and PIN, e-mail and password, customer groups and
 * favourite dishes, and the validation codes sent to phone numbers during sign-up.
 */
final class Members {

    static final class Member {
        final long id;
        String firstName;
        String phone;
        String pin;
        String email;
        String password;
        int[] groups;
        /** Favourite records by dish id, in the order they were added. */
        final Map<Integer, JsonObject> favourites = new LinkedHashMap<>();

        Member(long id) {
            this.id = id;
        }

        boolean inGroup(int group) {
            for (int g : groups) {
                if (g == group) {
                    return true;
                }
            }
            return false;
        }
    }

    private final List<Member> members = new ArrayList<>();
    private final Map<String, String> codesByPhone = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Random random = new Random();
    private long nextId;
    private int nextFavouriteId = 1;

    Members(String json, String now) {
        JsonArray list = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("members");
        for (JsonElement element : list) {
            JsonObject record = element.getAsJsonObject();
            Member member = new Member(record.get("id").getAsLong());
            member.firstName = record.get("first_name").getAsString();
            member.phone = phone(record.get("phone_number").getAsString());
            member.pin = record.get("pin").getAsString();
            member.email = record.get("email").getAsString();
            member.password = record.get("password").getAsString();
            JsonArray groups = record.getAsJsonArray("user_group_id");
            member.groups = new int[groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                member.groups[i] = groups.get(i).getAsInt();
            }
            for (JsonElement dish : record.getAsJsonArray("favourites")) {
                addFavourite(member, dish.getAsInt(), now);
            }
            members.add(member);
            nextId = Math.max(nextId, member.id + 1);
        }
    }

    /**
     * Phone numbers are compared by their digits; the app may send a leading '+' or an area code
     * joined with "%20" (CreateMemberPageAdapter.createUserAction).
     */
    static String phone(String number) {
        return number == null ? "" : number.replace("%20", "").replaceAll("[^0-9]", "");
    }

    synchronized Member byPhone(String number) {
        String digits = phone(number);
        if (digits.length() < 6) {
            return null;
        }
        for (Member member : members) {
            // A number sent with or without the area code finds its member.
            if (member.phone.equals(digits) || digits.endsWith(member.phone) || member.phone.endsWith(digits)) {
                return member;
            }
        }
        return null;
    }

    synchronized Member byEmail(String email) {
        for (Member member : members) {
            if (email != null && member.email.equalsIgnoreCase(email.trim())) {
                return member;
            }
        }
        return null;
    }

    synchronized Member byId(long id) {
        for (Member member : members) {
            if (member.id == id) {
                return member;
            }
        }
        return null;
    }

    /** A new four-digit validation code for the number, replacing any earlier one. */
    synchronized String newCode(String number) {
        String code = String.format("%04d", random.nextInt(10000));
        codesByPhone.put(phone(number), code);
        return code;
    }

    /** A number whose code was entered correctly is verified and may get an account. */
    synchronized boolean codeMatches(String number, String code) {
        boolean matches = code != null && code.equals(codesByPhone.get(phone(number)));
        if (matches) {
            verifiedPhones.add(phone(number));
        }
        return matches;
    }

    synchronized boolean verified(String number) {
        return verifiedPhones.contains(phone(number));
    }

    synchronized Member create(String firstName, String number, String pin, String email) {
        Member member = new Member(nextId++);
        member.firstName = firstName;
        member.phone = phone(number);
        member.pin = pin;
        member.email = email == null ? "" : email;
        member.password = "";
        member.groups = new int[0];
        members.add(member);
        codesByPhone.remove(member.phone);
        verifiedPhones.remove(member.phone);
        return member;
    }

    synchronized String newPin(Member member) {
        member.pin = String.format("%04d", random.nextInt(10000));
        return member.pin;
    }

    synchronized String newPassword(Member member) {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        }
        member.password = password.toString();
        return member.password;
    }

    /** False when the dish already was a favourite. */
    synchronized boolean addFavourite(Member member, int dishId, String now) {
        if (member.favourites.containsKey(dishId)) {
            return false;
        }
        JsonObject favourite = new JsonObject();
        favourite.addProperty("id", nextFavouriteId++);
        favourite.addProperty("dish_id", dishId);
        favourite.addProperty("customer_id", member.id);
        favourite.addProperty("created_by", String.valueOf(member.id));
        favourite.addProperty("created_at", now);
        favourite.addProperty("created_in_app", "eMenu");
        favourite.addProperty("is_active", true);
        member.favourites.put(dishId, favourite);
        return true;
    }

    synchronized boolean removeFavourite(Member member, int dishId) {
        return member.favourites.remove(dishId) != null;
    }

    /** How many members hold the dish as a favourite. */
    synchronized int favouriteCount(int dishId) {
        int count = 0;
        for (Member member : members) {
            if (member.favourites.containsKey(dishId)) {
                count++;
            }
        }
        return count;
    }

    synchronized Map<Integer, Integer> favouriteCounts() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Member member : members) {
            for (Integer dishId : member.favourites.keySet()) {
                counts.put(dishId, counts.containsKey(dishId) ? counts.get(dishId) + 1 : 1);
            }
        }
        return counts;
    }

    /** The reply model Customer: id, first_name, is_existed, is_success, user_group_id. */
    static JsonObject customer(Member member, boolean existed, boolean success) {
        JsonObject customer = new JsonObject();
        if (member != null) {
            customer.addProperty("id", member.id);
            customer.addProperty("first_name", member.firstName);
            JsonArray groups = new JsonArray();
            for (int group : member.groups) {
                groups.add(group);
            }
            customer.add("user_group_id", groups);
        }
        customer.addProperty("is_existed", existed);
        customer.addProperty("is_success", success);
        return customer;
    }
}
