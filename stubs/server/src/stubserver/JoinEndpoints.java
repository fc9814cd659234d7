/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's join screens.
 */
package stubserver;

class JoinEndpoints {
    static void register(StubServer server) {
    }
}
