/*
 * Hand-use categories whose ordinals 0, 1 and 2 index ConfigInterpreter's multiplier arrays, so
 * their order matters.
 */
package eva.ambi.config.enums;

public enum Handy {
    DUAL, ONE_HAND, TWO_HAND
}
