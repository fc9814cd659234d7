/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's order screens.
 */
package stubserver;

class OrderEndpoints {
    static void register(StubServer server) {
    }
}
