/*
 * Replacement server, files: uploads and downloads that many screens share.
 */
package stubserver;

public class FilesArea {

    static void register(StubServer s) {
    }
}
