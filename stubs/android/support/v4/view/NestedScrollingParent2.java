package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingParent2, which no registry here serves: the
 * served two-level refresh header (io.github.scwang90:refresh-header-two-level 2.1.0, built
 * against the support library) implements it. It is AndroidX's interface under the old name.
 */
public interface NestedScrollingParent2 extends androidx.core.view.NestedScrollingParent2 {
}
