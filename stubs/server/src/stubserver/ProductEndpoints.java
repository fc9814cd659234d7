/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's product screens.
 */
package stubserver;

class ProductEndpoints {
    static void register(StubServer server) {
    }
}
