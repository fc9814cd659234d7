/*
 * Part of the stand-in backend (stubs/server): registers each area's endpoints.
 */
package stubserver;

class Areas {
    static void registerAll(StubServer server) {
        AccountEndpoints.register(server);
        AddressEndpoints.register(server);
        ProductEndpoints.register(server);
        ShopEndpoints.register(server);
        OrderEndpoints.register(server);
        RebateEndpoints.register(server);
        RewardEndpoints.register(server);
        JoinEndpoints.register(server);
        HomeEndpoints.register(server);
    }
}
