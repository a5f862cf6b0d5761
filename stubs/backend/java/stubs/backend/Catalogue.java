package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data file (stubs/backend/catalogue.json on the class path): products with brands,
 * categories, prices, offers, variants, stock, placeholder image file names and reviews, plus the
 * launch data (config values, bottom navigation, quick-navigation tabs, users).
 */
public final class Catalogue {

    public List<Product> products = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** Config key -> value; "{base}" stands for the server's base URL. */
    public Map<String, String> config = new LinkedHashMap<>();
    public List<NavItem> bottom_navigation = new ArrayList<>();
    public Map<String, String> skin_analyser_deeplinks = new LinkedHashMap<>();
    public List<Coupon> coupons = new ArrayList<>();
    /** Elite membership plans: products of the bag that no listing shows. */
    public List<Product> memberships = new ArrayList<>();
    /** The beauty-profile quiz (BeautyProfileArea): the gender question first, then each gender's questions. */
    public List<BeautyQuestion> beauty_questions = new ArrayList<>();
    /** The app languages (LanguageArea), in the order the chooser lists them. */
    public List<Language> languages = new ArrayList<>();
    /** Free-gift offers: a bag holding product_id may take select_product_count of the gifts (catalogue products) free. */
    public List<FreebieOffer> freebie_offers = new ArrayList<>();
    /** Steal deals of the bag: once its subtotal reaches slab_amount, one of the products may join it at deal_price. */
    public List<StealDeal> steal_deals = new ArrayList<>();

    public static final class FreebieOffer {
        public String offer_id;
        public String product_id;
        /** Set for an upsell offer: the applied coupon, instead of a bag product, opens it. */
        public String coupon;
        public String head_text;
        public int select_product_count;
        public List<String> gifts = new ArrayList<>();
    }

    public static final class StealDeal {
        public String offer_id;
        public String title;
        public int slab_amount;
        public int deal_price;
        public List<String> products = new ArrayList<>();
    }

    public static final class Product {
        public String id;
        public String name;
        public Brand brand;
        public String category;
        public int price;
        public int offer_price;
        public String offer;
        public String description;
        public int stock;
        public List<String> images = new ArrayList<>();
        public List<Variant> variants = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
        /** The sellers that offer the product (its product_seller list); none for most. */
        public List<Seller> sellers = new ArrayList<>();
        /** Questions asked about the product, each with the answers given (ProductArea's qna). */
        public List<Question> questions = new ArrayList<>();

        public int discount() {
            return price <= 0 ? 0 : Math.round(100f * (price - offer_price) / price);
        }

        public String rating() {
            if (reviews.isEmpty()) return "0";
            double sum = 0;
            for (Review review : reviews) sum += review.rating;
            return String.format(java.util.Locale.ROOT, "%.1f", sum / reviews.size());
        }

        public String image() {
            return images.isEmpty() ? null : images.get(0);
        }
    }

    public static final class Brand {
        public String id;
        public String name;
    }

    public static final class Category {
        public String id;
        public String name;
        public String slug;
        public String image;
    }

    public static final class Variant {
        public String id;
        public String name;
        public String color;
    }

    public static final class Question {
        public String question;
        public List<String> answers = new ArrayList<>();
    }

    public static final class Seller {
        public String id;
        public String name;
        public String address;
        public String email;
        public int offer_price;
        public boolean fulfilled;
    }

    public static final class Review {
        /** Set on reviews a signed-in user writes (ReviewArea): the review's id and its author. */
        public String id;
        public String user_id;
        public String user;
        public int rating;
        public String title;
        public String text;
        /** A buyer of the product (the reviews screen's certified-buyer filter), the review's photos and its date. */
        public boolean certified;
        public List<String> images = new ArrayList<>();
        public String date;
        /** The id of the variant (shade, size) the reviewer bought, for the reviews' variant filter. */
        public String variant;
    }

    public static final class User {
        public String id;
        public String name;
        public String lastname;
        public String email;
        public String mobile;
        public String dob;
        public String sex;
        /** The profile photo's URL (EditProfileImageActivity's updateprofile with image_action add or remove). */
        public String profile_image;
        public int is_elite;
        public int wallet_balance;
        /** 1 once the mobile is verified (VerifyMobileNumberFragment's verify_otp sets it). */
        public int is_phone_verified = 1;
        /** The account's password (PasswordArea's changepassword checks and replaces it; the built login is by OTP). */
        public String password;
        /** The user may switch the app's language (aboutme's vernacular_enable). */
        public boolean vernacular_enable;
        /** The language the user chose (add-user-preference sets it; aboutme's user_language_code). */
        public String language_code = "en";
        /** Beauty-profile answers: question id -> option ids (BeautyProfileArea). */
        public Map<String, List<String>> beauty_answers = new LinkedHashMap<>();
    }

    /** A beauty-profile question with its options (id and title); gender "" for the gender question itself. */
    public static final class BeautyQuestion {
        public String question_id;
        public String question_category;
        public String question;
        public String gender;
        public List<Map<String, String>> options = new ArrayList<>();
    }

    /** An app language as the chooser shows it (LanguageItem's fields); is_coming_soon 1 cannot be chosen yet. */
    public static final class Language {
        public String id;
        public String language_char_icon;
        public String native_name;
        public String name;
        public String language_code;
        public int is_enabled = 1;
        public int is_coming_soon;
        public String choose_lang_title;
        public String choose_lang_desc;
        public String continue_btn_txt;
        public String lang_caution_txt;
        public String view_all_txt;
        public String quick_continue_btn_txt;
        public String vernacular_lite_enable = "none";
    }

    public Language language(String code) {
        for (Language language : languages) if (language.language_code.equalsIgnoreCase(code)) return language;
        return null;
    }

    /** A bag coupon: percent off (or a flat amount) of the bag's subtotal at min_total or more. */
    public static final class Coupon {
        public String code;
        public String text;
        public String detail;
        public int percent;
        public int flat;
        public int min_total;
    }

    public Coupon coupon(String code) {
        for (Coupon coupon : coupons) if (coupon.code.equalsIgnoreCase(code)) return coupon;
        return null;
    }

    public static final class NavItem {
        public String type;
        public String name;
        public String icon;
        public String deeplink;
    }

    public Product product(String id) {
        for (Product product : products) if (product.id.equals(id)) return product;
        for (Product plan : memberships) if (plan.id.equals(id)) return plan;
        return null;
    }

    public Category category(String slugOrId) {
        for (Category category : categories) {
            if (category.slug.equalsIgnoreCase(slugOrId) || category.id.equals(slugOrId)) return category;
        }
        return null;
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stubs/backend/catalogue.json")) {
            if (in == null) throw new IllegalStateException("stubs/backend/catalogue.json is not on the class path");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
