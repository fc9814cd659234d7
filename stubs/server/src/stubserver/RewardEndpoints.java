/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's reward screens.
 */
package stubserver;

class RewardEndpoints {
    static void register(StubServer server) {
    }
}
