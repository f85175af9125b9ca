/*
 * Shows the shell command from the "content" extra, runs it through Shizuku as sh -c on a
 * background thread, and posts its output to the second text view on the UI thread. Standard
 * output is read to its end before standard error, so the two are never interleaved. If starting
 * or reading fails, the exception text is shown instead.
 */
package com.sybeto.newdeskadb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import rikka.shizuku.Shizuku;

public class ExecActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exec);
        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);

        String content = getIntent().getStringExtra("content");
        t1.setText(content);
        new Thread(() -> {
            String result;
            try {
                Process process = Shizuku.newProcess(new String[]{"sh", "-c", content}, null, null);
                result = read(process.getInputStream()) + read(process.getErrorStream());
            } catch (Exception e) {
                result = e.toString();
            }
            final String text = result;
            runOnUiThread(() -> t2.setText(text));
        }).start();
    }

    /**
     * Every line, the last included, gets a trailing newline, and an empty stream gives an empty
     * string.
     */
    private static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        return sb.toString();
    }

}
