// Stand-in for the app's backend: the calls of orders and after-sales, addresses, coupons, points, messages.
package backend;

final class OrderMessageRoutes {

    private OrderMessageRoutes() {
    }

    static void register(Backend backend) {
    }
}
