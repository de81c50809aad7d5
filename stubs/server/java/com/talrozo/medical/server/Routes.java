package com.talrozo.medical.server;

/**
 * The route classes of the server stand-in, one per area of the app, and their seed files
 * (stubs/server/resources/seed/NAME.json).
 */
final class Routes {

    static final String[] SEEDS = {"shell"};

    static void registerAll(StubServer server) {
        ShellRoutes.register(server);
    }
}
