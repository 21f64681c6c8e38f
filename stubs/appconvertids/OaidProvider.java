// Stand-in for the ByteDance app-conversion SDK's OAID supplier (no registry serves the SDK):
// the app hands it in, and the SDK asks it for the device's OAID.
package appconvertids;

public interface OaidProvider {
    String get();
}
