/*
 * Gives binding variables integer ids that InnerBrLookup maps back to names.
 */
package com.raltevia.ptcl.smarteye;

public class BR {
    public static final int _all = 0;
    public static final int dto = 1;
}
