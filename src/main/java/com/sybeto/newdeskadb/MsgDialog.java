/*
 * Simple alert dialog with a title, a message and one confirm button, sized either as fractions of
 * the screen or as a fixed size in dp. All layout work happens in init(), which runs from onCreate
 * on the first show(). So the size setters must be called before show(), and the text setters only
 * after it. Tapping confirm calls the optional OnListener and then dismisses the dialog.
 */
package com.sybeto.newdeskadb;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MsgDialog extends Dialog {

    /**
     * Fractions of the screen's pixel size, used whenever either dp dimension is still -1.
     */
    private float widthRatio = 0.9f;
    private float heightRatio = 0.5f;
    /**
     * Fixed size in dp, where -1 means unset; both must be set for dp sizing to apply.
     */
    private float width = -1;
    private float height = -1;


    private TextView titleTV;
    private TextView contentTV;
    private TextView confirmTV;

    private OnListener listener;

    private Context context;

    public MsgDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public MsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MsgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);

        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        final Window window = getWindow();

        final WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // With a 1080x2340 px screen and the default ratios this gives 972 x 1170 px; calling only
        // setWidth keeps this ratio branch because height stays -1.
        if (width != -1 && height != -1) {
            wl.width = DensityUtil.dip2px(context, width);
            wl.height = DensityUtil.dip2px(context, height);
        } else {
            wl.width = (int) (dm.widthPixels * widthRatio);
            wl.height = (int) (dm.heightPixels * heightRatio);
        }
        window.setAttributes(wl);


        titleTV = view.findViewById(R.id.title_tv);
        contentTV = view.findViewById(R.id.content_tv);
        confirmTV = view.findViewById(R.id.confirm_tv);

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog dismisses either way.
                if (listener != null) {
                    listener.onOk();
                }
                dismiss();
            }
        });

    }

    public void setWidthRatio(float widthRatio) {
        // Clears any dp size so that init() takes the ratio branch.
        width = -1;
        height = -1;
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        width = -1;
        height = -1;
        this.heightRatio = heightRatio;
    }

    public void setWidthAndHeight(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * titleTV is null until init() has run, so this needs show() first.
     */
    public void setTitleTV(String title) {
        titleTV.setText(title);
    }

    public void setContentTV(String content) {
        contentTV.setText(content);
    }


    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }


    public interface OnListener {
        void onOk();
    }

}
