/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's account screens.
 */
package stubserver;

class AccountEndpoints {
    static void register(StubServer server) {
    }
}
