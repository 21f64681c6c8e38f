// Stand-in for the ByteDance app-conversion SDK's Android-id supplier (no registry serves the
// SDK): the app hands it in, and the SDK asks it for the Android id.
package appconvertids;

public interface AndroidIdProvider {
    String get();
}
