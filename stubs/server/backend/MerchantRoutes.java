// Stand-in for the app's backend: the calls of membership upgrade, merchant onboarding, copy library and the other screens.
package backend;

final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(Backend backend) {
    }
}
