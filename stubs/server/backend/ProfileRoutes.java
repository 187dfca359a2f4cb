// Stand-in for the app's backend: the calls of bank cards, account management, password, profile, my team.
package backend;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Backend backend) {
    }
}
