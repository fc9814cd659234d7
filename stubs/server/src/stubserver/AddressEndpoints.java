/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's address screens.
 */
package stubserver;

class AddressEndpoints {
    static void register(StubServer server) {
    }
}
