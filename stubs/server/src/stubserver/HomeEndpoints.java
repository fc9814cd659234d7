/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's home screens.
 */
package stubserver;

class HomeEndpoints {
    static void register(StubServer server) {
    }
}
