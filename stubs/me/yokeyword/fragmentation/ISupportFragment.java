/*
 * Stand-in for the Fragmentation library's ISupportFragment (not served here): the type of the
 * fragments SupportActivity shows; SupportFragment implements it.
 */
package me.yokeyword.fragmentation;

/**
 * Declares no methods here, unlike the library's interface.
 */
public interface ISupportFragment {
}
