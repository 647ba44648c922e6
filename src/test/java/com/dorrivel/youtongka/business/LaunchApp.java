/*
 * Launches the app's launcher activity in Robolectric and prints the server URL, the name of the
 * first screen and the visible text of its view tree. launch() resolves the activity class from
 * the package's launch intent, and print() walks the window's decor view depth-first, writing one
 * line for each visible TextView that has text or a hint.
 */
package com.dorrivel.youtongka.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher icon does, against the stand-in server, and prints what the first
 * screen shows. Not part of the test run: `mvn -q test -Dtest=LaunchApp`.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // The launch intent is read from the package manager, so whichever activity the manifest
        // marks as launcher is the one started.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The component's class name is loaded reflectively and narrowed to Activity so it can be
        // passed with the same intent to the base class's launch().
        Activity first = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
    }

    /**
     * Invisible and gone views return at once, so nothing under a hidden parent is printed; other
     * views that are neither a TextView with content nor a ViewGroup print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            // Real text wins over the hint; a TextView with empty text but a hint prints the hint
            // in parentheses.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
