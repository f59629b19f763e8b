/*
 * Shows the feedback screen, whose toolbar reuses the order-editing menu. Pressing OK opens a
 * progress dialog that a Handler dismisses 2000 ms later, and then a long success toast appears.
 */
package com.valdeza.alatrip;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class FeedbackActivity extends AppCompatActivity {

    private  ProgressDialog addialog;

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener feedbackmenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_ok:
                     // The last two arguments make the dialog indeterminate and not cancelable, so
                     // the user cannot close it; only the delayed runnable dismisses it.
                     addialog = ProgressDialog.show(FeedbackActivity.this,"正在上传...", "请稍等...", true, false);
                    // A Handler created here binds to the current thread's looper, which is the UI
                    // thread inside this menu callback, so the runnable can safely touch the
                    // dialog and show the toast.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            addialog.dismiss();
                            Toast toast = Toast.makeText(FeedbackActivity.this,"上传成功", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    }, 2000);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_edithorder);
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(feedbackmenu);
    }

}
