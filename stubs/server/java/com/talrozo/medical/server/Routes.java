// Part of the server stand-in: the list of its route classes and seed files.
package com.talrozo.medical.server;

/**
 * The route classes of the server stand-in, one per area of the app, and their seed files
 * (stubs/server/resources/seed/NAME.json).
 */
final class Routes {

    static final String[] SEEDS = {"shell", "home", "exam", "goods", "learn"};

    static void registerAll(StubServer server) {
        ShellRoutes.register(server);
        UserRoutes.register(server);
        HomeRoutes.register(server);
        ExamRoutes.register(server);
        GoodsRoutes.register(server);
        LearnRoutes.register(server);
    }
}
