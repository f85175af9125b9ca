// The start: runs the app under Robolectric with the Shizuku stand-in and prints what each screen shows.
package com.sybeto.newdeskadb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.ShizukuServerStandIn;
import rikka.shizuku.Shizuku;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(dialog.findViewById(R.id.title_tv), dialog.findViewById(R.id.content_tv));
        dialog.findViewById(R.id.confirm_tv).performClick();

        System.out.println(tapWithServer(main, true));

        tap(main);
        ExecActivity exec = Robolectric.buildActivity(ExecActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        awaitOutput(exec);
        print(exec.findViewById(R.id.t1), exec.findViewById(R.id.t2));
    }

    static void connect(MainActivity main, boolean userAllows) {
        Shizuku.onBinderReceived(null, null);
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(new ShizukuServerStandIn(userAllows)));
        main.getContentResolver().call(Uri.parse("content://com.sybeto.newdeskadb.shizuku"), "sendBinder", null, extras);
    }

    static void tap(MainActivity main) {
        main.findViewById(R.id.active_btn).performClick();
    }

    static String tapWithServer(MainActivity main, boolean userAllows) {
        connect(main, userAllows);
        tap(main);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String awaitOutput(ExecActivity exec) throws InterruptedException {
        TextView t2 = exec.findViewById(R.id.t2);
        for (int i = 0; i < 100 && t2.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return t2.getText().toString();
    }

    private static void print(TextView title, TextView content) {
        System.out.println(title.getText() + "\n" + content.getText());
    }
}
