/*
 * Replacement server, academic and advance fees: student fee records, payments and receipts, transactions, fee configuration.
 */
package stubserver;

public class FeesArea {

    static void register(StubServer s) {
    }
}
