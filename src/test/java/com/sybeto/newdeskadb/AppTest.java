package com.sybeto.newdeskadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rikka.shizuku.Shizuku;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Clears any binder left by a previous test, since Shizuku keeps it in static state.
        Shizuku.onBinderReceived(null, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenHasWhiteBars() {
        Window window = main.getWindow();
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertEquals(Color.WHITE, window.getNavigationBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility());
    }

    @Test
    public void tapWithoutShizukuShowsHintDialog() {
        Start.tap(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog takes 90 percent of the screen width and 50 percent of its height, cut down
        // by the int cast, so a 320-pixel-wide screen gives 288.
        assertEquals((int) (main.getResources().getDisplayMetrics().widthPixels * 0.9f), dialog.getWindow().getAttributes().width);
        assertEquals((int) (main.getResources().getDisplayMetrics().heightPixels * 0.5f), dialog.getWindow().getAttributes().height);
        assertEquals(main.getString(R.string.hint), text(dialog.findViewById(R.id.title_tv)));
        assertEquals(main.getString(R.string.hint_start_shizuku), text(dialog.findViewById(R.id.content_tv)));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionAnswerIsToasted() {
        assertEquals(main.getString(R.string.shizuku_success), Start.tapWithServer(main, true));
        assertEquals(main.getString(R.string.need_agree_shizuku), Start.tapWithServer(main, false));
    }

    @Test
    public void grantedTapStartsTheStartScript() {
        Start.tapWithServer(main, true);
        // With permission granted, the tap is expected to launch ExecActivity carrying the start
        // script command.
        Start.tap(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExecActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sh /storage/emulated/0/Android/data/com.helpercow.newdesk/files/start.sh", intent.getStringExtra("content"));
    }

    @Test
    public void execShowsCommandAndWhatItPrinted() throws InterruptedException {
        Start.connect(main, true);
        String command = "echo out; no-such-command";
        Intent intent = new Intent(main, ExecActivity.class).putExtra("content", command);
        ExecActivity exec = Robolectric.buildActivity(ExecActivity.class, intent).setup().get();
        // Output comes before error because ExecActivity reads the streams one after the other,
        // and the not-found wording is that of the test machine's sh.
        assertEquals("out\nsh: 1: no-such-command: not found\n", Start.awaitOutput(exec));
        assertEquals(command, text(exec.findViewById(R.id.t1)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void msgDialogSizeInDp() {
        MsgDialog dialog = new MsgDialog(main);
        dialog.setWidthAndHeight(300, 200);
        dialog.show();
        assertEquals(600, dialog.getWindow().getAttributes().width);
        assertEquals(400, dialog.getWindow().getAttributes().height);
    }

    @Test
    public void shizukuGoneWhileCheckingIsToasted() {
        Start.connect(main, false);
        // Dropping the binder after connecting makes Shizuku look stopped when activeOrCheck runs,
        // which should toast the fixed message.
        Shizuku.onBinderReceived(null, null);
        main.activeOrCheck();
        assertEquals("Shizuku未运行", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
