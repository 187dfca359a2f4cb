// Stand-in for the app's backend: the calls of start and auto-login, log in, register, reset password, app update, settings.
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend backend) {
    }
}
