// Stand-in for the app's backend: the calls of home feed, online shop, sharing, direct register, customer service.
package backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend backend) {
    }
}
