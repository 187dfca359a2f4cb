// Stand-in for the app's backend: the calls of real-name verification (ID and bank card) and the safe-payment step.
package backend;

final class VerifyRoutes {

    private VerifyRoutes() {
    }

    static void register(Backend backend) {
    }
}
