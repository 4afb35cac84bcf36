/*
 * Holds a text helper that the list and search screens apply to typed text before it meets stored
 * titles.
 */
package elbeto.valiasr.adapter;

public class Utility {
    /**
     * Maps the Arabic yeh and kaf that a keyboard may type to the Persian yeh and keheh that the
     * database stores; every other character stays, so the length does not change.
     */
    public static String normalizeString(String text) {
        return text.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9');
    }
}
