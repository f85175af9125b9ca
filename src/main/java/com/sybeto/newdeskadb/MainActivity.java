/*
 * Single screen that, on a button tap, checks that the Shizuku service is reachable, gets its
 * permission, and then hands a fixed shell command to ExecActivity. A Shizuku permission-result
 * listener is registered in onCreate and removed in onDestroy. That listener only reports the
 * outcome with a toast, so once permission is granted the user must tap again to run the command.
 * If the Shizuku binder does not answer, a MsgDialog asks the user to start it first.
 */
package com.sybeto.newdeskadb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import rikka.shizuku.Shizuku;

public class MainActivity extends Activity {

    private Button activeBtn;

    /**
     * Kept in a field so the same instance is passed to both add and remove, because two separate
     * method references are not guaranteed to be equal when the listener is removed.
     */
    private final Shizuku.OnRequestPermissionResultListener resultListener = this::onRequestPermissionsResult;

    /**
     * Ignores requestCode and grantResult and queries the permission again, so the toast shows the
     * current state.
     */
    private void onRequestPermissionsResult(int requestCode, int grantResult) {
        if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.shizuku_success), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.need_agree_shizuku), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activeBtn = findViewById(R.id.active_btn);

        Window window = getWindow();
        //允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //改变状态栏的颜色
        window.setStatusBarColor(getColor(R.color.white));
        //改变导航栏颜色
        window.setNavigationBarColor(getColor(android.R.color.white));
        //状态栏文字使用深色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Shizuku.addRequestPermissionResultListener(resultListener);

        activeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Shizuku.pingBinder()) {
                    //Shizuku未运行，提示先启动
                    MsgDialog msgDialog = new MsgDialog(MainActivity.this);
                    // show() must come first, because it runs MsgDialog.onCreate, which finds the
                    // title and content views that the setters below write to.
                    msgDialog.show();
                    msgDialog.setTitleTV(getString(R.string.hint));
                    msgDialog.setContentTV(getString(R.string.hint_start_shizuku));
                    msgDialog.setOnListener(new MsgDialog.OnListener() {
                        @Override
                        public void onOk() {

                        }
                    });
                } else {
                    activeOrCheck();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        Shizuku.removeRequestPermissionResultListener(resultListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void check() {
        try {
            if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is never checked, and the answer arrives in resultListener.
                Shizuku.requestPermission(0);
            }
        } catch (Exception e) {
            checkSelfPermission("moe.shizuku.manager.permission.API_V23");
            // Only an IllegalStateException is reported, as Shizuku not running; any other
            // exception is dropped without feedback.
            if (e.getClass() == IllegalStateException.class) {
                Toast.makeText(this, "Shizuku未运行", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void activeOrCheck() {
        try {
            if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ExecActivity.class);
                // The script path is fixed and is passed to ExecActivity under the "content" extra
                // key.
                intent.putExtra("content", "sh /storage/emulated/0/Android/data/com.helpercow.newdesk/files/start.sh");
                startActivity(intent);
            } else {
                check();
            }
        } catch (Exception e) {
            if (e.getClass() == IllegalStateException.class) {
                Toast.makeText(this, "Shizuku未运行", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
