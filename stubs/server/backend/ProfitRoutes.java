// Stand-in for the app's backend: the calls of profit, withdrawals and their records, bills, rates.
package backend;

final class ProfitRoutes {

    private ProfitRoutes() {
    }

    static void register(Backend backend) {
    }
}
