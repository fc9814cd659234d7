/*
 * Part of the stand-in backend (stubs/server): registers each area's endpoints.
 */
package stubserver;

class Areas {
    static void registerAll(StubServer server) {
    }
}
