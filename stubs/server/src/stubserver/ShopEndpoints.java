/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's shop screens.
 */
package stubserver;

class ShopEndpoints {
    static void register(StubServer server) {
    }
}
