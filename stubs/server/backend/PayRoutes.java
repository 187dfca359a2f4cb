// Stand-in for the app's backend: the calls of cashier orders, card quick-pay and QR payments.
package backend;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(Backend backend) {
    }
}
