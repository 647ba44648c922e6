package com.dorrivel.library.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    public static void replace(int containerId, FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * The replace goes onto the back stack under the name, so back returns to the fragment before.
     */
    public static void replace(int containerId, FragmentManager manager, Fragment fragment, String backStackName) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(backStackName).commit();
    }

    /**
     * Pops the top of the back stack at once; false when it was empty.
     */
    public static boolean popBackStack(FragmentManager manager) {
        return manager.popBackStackImmediate();
    }
}
