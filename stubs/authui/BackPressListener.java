// Stand-in for the back-press listener of the China Mobile one-key-login SDK's authorisation page
// (no registry serves the SDK).
package authui;

public interface BackPressListener {
    void onBackPressed();
}
