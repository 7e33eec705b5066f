/*
 * The price is a fixed string, and purchase only reads the static paid flag, which stays set until
 * something reassigns it.
 */
package stubs.billing;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid:
 * a purchase changes nothing unless a test itself sets paid.
 */
public final class Billing {
    public static boolean paid = false;

    public static String subscriptionPrice() {
        return "0.99";
    }

    /**
     * Whether the subscription purchase went through.
     */
    public static boolean purchase() {
        return paid;
    }
}
