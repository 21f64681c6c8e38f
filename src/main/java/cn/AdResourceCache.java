package cn;

/**
 * The type of an @-mention that AtInfo stands for (AtInfo implements it next to Parcelable).
 * Callers use AtInfo's own members; the type itself declares none.
 */
public interface AdResourceCache {
}
