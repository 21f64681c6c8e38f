package selection;

/**
 * Where the picker's camera shots go: public or app-private storage, the FileProvider authority
 * that shares them, and the directory under the pictures folder.
 */
public class DanmuAnimResProvider {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public DanmuAnimResProvider(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
