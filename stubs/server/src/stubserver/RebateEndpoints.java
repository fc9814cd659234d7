/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's rebate screens.
 */
package stubserver;

class RebateEndpoints {
    static void register(StubServer server) {
    }
}
