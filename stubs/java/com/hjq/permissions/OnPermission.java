// Stand-in for the XXPermissions library (com.hjq.permissions, 8.x/9.x callback API): the result of
// XXPermissions.request; written from the app's calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all of the requested permissions are granted; all is true when none was denied. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions were denied; never is true when one of them was denied for good. */
    void noPermission(List<String> denied, boolean never);
}
